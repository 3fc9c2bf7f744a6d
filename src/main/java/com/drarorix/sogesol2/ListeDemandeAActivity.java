/*
 * Shows a searchable list of credit requests in landscape, loaded off the UI thread by AsyncList
 * and reloaded each time the search text changes. Tapping a row opens the harvest-insurance tab
 * screen only when the request's insurance decision is "Y". Before opening it, the tap sets the
 * static flags requestUpdate and FormulaireAdhesionActivity.isSaved according to whether the
 * adhesion-form DAO recognizes the request number. A long press on a row with a form offers
 * editing, or deletion behind a yes/no prompt and a credential check. The static fields demande,
 * form and forma carry the selected request and form between these handlers and other screens.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.DemandeCred;
import com.sydero.bean.FormulairAdhesionObj;
import com.sydero.dao.AgentCreditDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.FormulaireAdhesionDao;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProductionAssureeDao;

import java.util.ArrayList;
import java.util.List;

public class ListeDemandeAActivity extends Activity {

	/**
	 * Holds the most recent loading task so that it can be cancelled before a new search replaces
	 * it.
	 */
	AsyncList asyncList = null ;
	ProgressBar PrBar = null;
	
	/**
	 * Selected request, set by a row tap or a long press; the context-menu actions read its
	 * number.
	 */
	public static DemandeCred demande = null;
	/**
	 * form is loaded for editing and opening the tab screen, while forma is the form that the
	 * delete confirmation removes.
	 */
	public static FormulairAdhesionObj form = null;
	public static FormulairAdhesionObj forma = null;
	
	List<DemandeCred> lDemandeCreds = null;
	TextView tvAgentCredit, tvSuccursale, tvDate, tvClient, tvSgs, tvDemande, 
	         tvProduit, tvNoVente;
	
	TextView etRechercheUploadMultipleClient; 
	Button btUploadObjet;
	ListView lv; 
	
	/** Menu contextuel **/
	private static final int ASSURER_RECOLTE = Menu.FIRST;
	/**
	 * Item ids used by onContextItemSelected to tell entries apart; ANNULER has no case there, so
	 * it only reaches the superclass.
	 */
	private static final int MODIFIER_DOSSIER = Menu.FIRST + 1;
	private static final int SUPPRIMER = Menu.FIRST + 3;
	private static final int ANNULER = Menu.FIRST + 4;

	/**
	 * This class only ever sets this flag to true, when a form is found for the chosen request.
	 */
	public static boolean requestUpdate = false;
	
	
	TextView lblReference, lblDenree, lblAnalyse, lblEvaluation, 
	         lblGarantie, lblRatio;
	
	
	/** Filtre d'assurance récolte ***/
	TextView lblUploadClient, lblUploadDemande;
	TextView lblUploadAvaliseur, lblUploadProspect;
	Spinner spFiltreUpload;
	ImageView filterBarAA;
	
	ListeAssuranceAdapter dpa;
	List<DemandeCred> mListDemandeCreds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_upload_object);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		filterBarAA=(ImageView) findViewById(R.id.filterBarAAi);
		spFiltreUpload=(Spinner) findViewById(R.id.spFiltreUpload);
		// The filter spinner and its icon are hidden, so on this screen the search box is the only
		// filter.
		spFiltreUpload.setVisibility(View.GONE);
		filterBarAA.setVisibility(View.GONE);
		
		tvAgentCredit = new TextView(this.getApplicationContext());
		tvSuccursale = new TextView(this.getApplicationContext());
		tvDate = new TextView(this.getApplicationContext());
		PrBar=(ProgressBar) findViewById(R.id.prbrDmdUp);
		
		// Any failure while filling the header labels is printed and skipped, so the screen still
		// opens with partial labels.
		try {
			tvAgentCredit = (TextView) findViewById(R.id.lblUtilisateur);
			tvSuccursale = (TextView) findViewById(R.id.lblSuccursale);
			tvDate = (TextView) findViewById(R.id.lblDate);
			tvClient = (TextView) findViewById(R.id.lblNomClient);
			tvSgs = (TextView) findViewById(R.id.lblClient);
			tvDemande = (TextView) findViewById(R.id.lblDemande);
			tvProduit = (TextView) findViewById(R.id.lblProduit);
			tvNoVente = (TextView) findViewById(R.id.lblNoVente);
			etRechercheUploadMultipleClient = (TextView) findViewById(R.id.etRechercheUploadMultipleClient);
			 				
			// Appends to the label's existing text, so the layout text acts as a prefix, e.g.
			// "Agent: " becomes "Agent: Nom Prenom".
			tvAgentCredit.setText(tvAgentCredit.getText().toString() + 
					LoginActivity.agentCredit.getNomAg() + " " + 
					LoginActivity.agentCredit.getPrenomAg());
			tvDate.setText(tvDate.getText().toString() + Tools.dateCourante());		
			// The branch name comes from OficinasDao, looked up by the logged-in agent's branch
			// code.
			tvSuccursale.setText(tvSuccursale.getText().toString() + 
					new OficinasDao(this).findOneOficina
					(LoginActivity.agentCredit.getSucursalAg()).getCrofi_nombre());
			
			tvClient.setVisibility(View.GONE);
			tvSgs.setVisibility(View.GONE);
					tvDemande.setVisibility(View.GONE);
					tvProduit.setVisibility(View.GONE);
					tvNoVente.setVisibility(View.GONE);
					
		}catch (Exception e) {
			e.printStackTrace();
		}

		lv = (ListView) findViewById(R.id.listViewUploadMultipleClient);
		// Registering the list makes a long press on a row call onCreateContextMenu.
		this.registerForContextMenu(lv);
		
		// On first creation asyncList is still null, so cancel throws; the exception is caught and
		// printed, and the first load runs with an empty search string.
		try {
			asyncList.cancel(true);
		}catch (Exception e) {
			e.printStackTrace();
		}
		asyncList = new AsyncList () ;
		asyncList.execute(new String [] {""});
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) { 
				// The request is reloaded from the database by its number rather than taken from
				// the adapter row, so the screens opened next see the stored values.
				demande = new DemandeCred();
				demande = new DemandeCredDaoBase(ListeDemandeAActivity.this)
				          .findOne(
						((DemandeCred)lv.getItemAtPosition(position))
						.getNoDemande());
				// When the form DAO's checkCode accepts the number, the stored form is loaded and
				// the screen opens in update mode with isSaved true.
				if (new FormulaireAdhesionDao(ListeDemandeAActivity.this) 
					.checkCode(demande.getNoDemande()))
			   {
				//Autoriser l'update
					requestUpdate = true;
					form = new FormulaireAdhesionDao(getApplicationContext())
					       .findOne(demande.getNoDemande());
					// The decision is trimmed and compared without case, so " y " also qualifies;
					// a missing form or other decision only shows the toast.
					if (form!=null  
						&& demande.getDecisionAssurance() != null
						&& demande.getDecisionAssurance().trim()
							  .equalsIgnoreCase("Y"))
					{
						FormulaireAdhesionActivity.isSaved = true;
						startActivity(new Intent(
								ListeDemandeAActivity.this,
								TabHostAssuranceRecoltActivity.class));
					}else
					{
						Toast.makeText(getApplicationContext(), 
								"Cette demande n'est pas éligible pour l'assurance récolte", 
								Toast.LENGTH_SHORT).show();
					}
				} else
				{
					// If the decision is null, trim throws; the catch prints the error, and
					// neither the screen nor the toast appears.
					try {
						if (demande.getDecisionAssurance().trim()
									    .equalsIgnoreCase("Y"))
						{
						  FormulaireAdhesionActivity.isSaved = false;
						  startActivity(new Intent(
						  ListeDemandeAActivity.this,
						  TabHostAssuranceRecoltActivity.class));	
						}else
						{
							Toast.makeText(getApplicationContext(), 
								"Cette demande n'est pas éligible pour l'assurance récolte", 
							     Toast.LENGTH_SHORT).show();
						}
					
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		// Every edit cancels the running load and starts a new one with the full text, so typing
		// "abc" starts three searches. A cancelled AsyncTask never reaches onPostExecute.
		etRechercheUploadMultipleClient.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			public void afterTextChanged(Editable s) {
				
				try {
					asyncList.cancel(true);
				}catch (Exception e) {
					e.printStackTrace();
				}
				
				asyncList = new AsyncList () ;
				asyncList.execute(new String [] {s.toString()});
				
			}
		});
		
		
	}
	
	
	private static final Integer OPERATION_END = 1;
	
	/**
	 * Relies on demande having been set by onCreateContextMenu for the row that was long-pressed.
	 */
	public boolean onContextItemSelected(MenuItem item) {
		item.getItemId();
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) 
				item
				.getMenuInfo(); 
		switch (item.getItemId()) {
	
		case MODIFIER_DOSSIER :
			requestUpdate = true;
			try {
				// The form is fetched again at selection time; if none exists, a toast replaces
				// opening the tab screen.
				form = new FormulaireAdhesionDao(getApplicationContext())
				.findOne(demande.getNoDemande());
				
				if (form!=null)  
				{  
					startActivity(new Intent(this, 
							TabHostAssuranceRecoltActivity.class));
				} else  
				{
					Toast.makeText(getApplicationContext(), 
							"Cette demande n'est pas éligible pour l'assurance recolte", 
							Toast.LENGTH_SHORT).show();
				}  
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case SUPPRIMER :
			try {
				// The form is captured before any dialog opens so the later OK handler deletes
				// records for this request number.
				forma = new FormulairAdhesionObj();
				forma = new FormulaireAdhesionDao(this)
					   .findOne(demande.getNoDemande());
			
				// Deletion takes two steps: YES opens a second dialog that asks for a user name
				// and password.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Suppression d'assurance ");
				builder.setMessage("Êtes-vous sûr de vouloir supprimer ce dossier ?");
				builder.setPositiveButton("YES", new DialogInterface.OnClickListener() 
				 {
					public void onClick(final DialogInterface dialog, int which) {
						LayoutInflater factory = LayoutInflater.from(ListeDemandeAActivity.this); 
						final View alertDialogView = factory.inflate(R.layout.custom_dialog_confirmation, null); 
						AlertDialog.Builder adb = new AlertDialog.Builder(
								ListeDemandeAActivity.this);
						adb.setView(alertDialogView); 
						adb.setTitle("Autorisation"); 
						adb.setIcon(android.R.drawable.ic_dialog_alert); 
						adb.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
							public void onClick(DialogInterface dialog, int which) {
								EditText user = (EditText) alertDialogView.findViewById(R.id.editUtilisateurCustomDialog);
								EditText pass = (EditText) alertDialogView.findViewById(R.id.editPassCustomDialog);
								
								String utilisateur = user.getText().toString().trim();
								String motdepasse = pass.getText().toString().trim();
								
								// searchForConnect returns null when no agent matches the trimmed
								// credentials, and then nothing is deleted.
								if(new AgentCreditDaoBase(ListeDemandeAActivity.this)
								   .searchForConnect(
										utilisateur, motdepasse) == null)
								{
									Toast.makeText(ListeDemandeAActivity.this, 
											       "Mauvais Login ou mot de passe !",
											       Toast.LENGTH_LONG).show();
								}else										
								{
									if(forma!=null)
									{
										// Removes the adhesion form and the insured-production
										// records for the request, then closes this screen and
										// returns to the main menu.
										new FormulaireAdhesionDao(ListeDemandeAActivity.this).delete(
												forma.getNoDemande());
										new ProductionAssureeDao(ListeDemandeAActivity.this).delete(
												forma.getNoDemande());
										ListeDemandeAActivity.this.finish();
										Intent i = new Intent(ListeDemandeAActivity.this, MainMenuActivity.class);
										ListeDemandeAActivity.this.startActivity(i);
										dialog.dismiss();
									}
								}
							}
						 }); 
			
						adb.setNegativeButton("Annuler", new DialogInterface.OnClickListener() { 
							public void onClick(DialogInterface dialog, int which) { 
							} 
						});	
						adb.show();
					}
				 }); 
			
				builder.setNegativeButton("NO", new DialogInterface.OnClickListener() 
				 {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
					AlertDialog alert = builder.create();
					alert.show();
					
				} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		}
		// The superclass result is returned for every item, handled or not.
		return super.onContextItemSelected(item);
	}	
	

	/**Listener sur le menu contextuel**/
	public void onCreateContextMenu(ContextMenu menu, View v, 
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		demande = new DemandeCred();
		// The header uses the in-memory list at the pressed position, so it requires the list
		// loaded by AsyncList.
		menu.setHeaderTitle(mListDemandeCreds.get(info.position).getClient().getNom() 
				            + " " 
				+ mListDemandeCreds.get(info.position).getClient().getPrenom());
		
		// The selected request is reloaded from the database and stored in demande for
		// onContextItemSelected.
		demande = new DemandeCredDaoBase(this).
				   findOne(mListDemandeCreds.get(info.position).getNoDemande());
	
		// Menu entries are added only when checkCode accepts the request number; other rows get a
		// header but no entries.
		if (new FormulaireAdhesionDao(this) 
			.checkCode(demande.getNoDemande()))
		{    
			menu.add(0, MODIFIER_DOSSIER, 0, "Modifier dossier assurance");
			menu.add(0, SUPPRIMER, 0, "Supprimer assurance"); 
			menu.add(0, ANNULER, 0, "Annuler"); 
		}
	}
	
		
	/**
	 * Runs the search in doInBackground, writing mListDemandeCreds from the worker thread, then
	 * binds it to the list on the UI thread in onPostExecute.
	 */
	class AsyncList extends AsyncTask<String, DemandeCred, Integer>
	{	
		@Override
		protected Integer doInBackground(String... params) {
			
			// params[0] is the search text; the first load passes "".
			mListDemandeCreds = new DemandeCredDaoBase(ListeDemandeAActivity.this)
				.findAllDemandeEncourAssurableCustom_aff(params[0]);
			
			// The result value is constant and onPostExecute ignores it.
			return OPERATION_END;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Reverses myProDia: hides the progress bar and shows the list again.
			PrBar.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			try {
				// A null or empty result clears demande, shows a toast and binds an empty adapter,
				// so rows from an earlier search disappear.
				if (mListDemandeCreds!=null 
						&& mListDemandeCreds.size() >=1 ) {
					
					dpa = new ListeAssuranceAdapter(
							ListeDemandeAActivity.this, 
							R.layout.ligne_assurancerecolte_layout, 
							mListDemandeCreds);
					lv.setAdapter(dpa);
					
				}else {
					demande = null;
					Toast.makeText(getApplicationContext(), 
							"Aucune information n'a été retrouvée !",
							Toast.LENGTH_LONG).show();
					mListDemandeCreds = new ArrayList<DemandeCred> ();
					
					dpa = new ListeAssuranceAdapter(
							ListeDemandeAActivity.this, 
							R.layout.ligne_assurancerecolte_layout, 
							mListDemandeCreds); 
					lv.setAdapter(dpa);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the spinner and hides the list before the worker thread starts.
			myProDia();
		}
		
		@Override
		protected void onProgressUpdate(DemandeCred... values) {
			
		}
		
	}
	
	/**
	 * Swaps the list for the progress bar while a load is running.
	 */
	public void myProDia()
	{
		PrBar.setVisibility(View.VISIBLE);
		lv.setVisibility(View.GONE);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		// Inflate the menu items for use in the action bar
		getMenuInflater().inflate(R.menu.menuforallactivities, menu); 
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		// Handle presses on the action bar items			
		switch (item.getItemId()) { 

		// The options menu can exit the application or return to the main menu.
		case R.id.quitterApplicationOpt:
			Tools.exitFromApp(this);
			break;
	
		case R.id.menuPrincipalOpt:
			// The screen finishes before the main menu starts, so it is not left in the back
			// stack.
			finish();
			Intent i = new Intent(ListeDemandeAActivity.this, MainMenuActivity.class);
			startActivity(i);
			break;		
		}
		
		return super.onOptionsItemSelected(item);
	}	
	
  }
