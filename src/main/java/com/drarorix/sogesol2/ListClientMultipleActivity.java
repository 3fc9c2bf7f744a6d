/*
 * Shows the logged-in credit agent a checkable list of loans that can be renewed ("N") or
 * refinanced ("R"), fetched from the server, and stores the full files of the chosen loans
 * locally. The download image or the single-choice dialog starts MaClassAsy3. That task replaces
 * listRenovados with the server listing, leaves out rows for which checkCodeRenew returns true,
 * and sorts the rest by nom. The search box filters that master list into
 * listRenovadosToGetSearch, which is the list the row context menu indexes. Selecting rows, from
 * the options menu or the context menu, serialises them with Gson and runs MaClassAsynRenew. That
 * task saves each returned request with its related records, then removes the sent rows from the
 * master list.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.CycleAgri;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.Renovado;
import com.sydero.dao.AdrServeurDao;
import com.sydero.dao.AnalyseDao;
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.ClassCreditoEvalDao;
import com.sydero.dao.ClassDenreeDao;
import com.sydero.dao.ClassExploitationAgriDao;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.CycleAgriDao;
import com.sydero.dao.DOAHttp;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.GarrantieObDaoBase;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ReferenceDaoBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * listRenovados, listRenovadosToGetSearch, clientSelectionne, nbp and PrBar are fields shared by
 * the UI callbacks and both AsyncTask inner classes. MaClassAsy3 reassigns listRenovados on its
 * background thread, and the adapter is rebuilt from it only in onPostExecute on the UI thread.
 */
public class ListClientMultipleActivity extends Activity
{
	/**
	 * Result code returned by MaClassAsy3 when the server's version_online differs from this
	 * package's versionCode. Its handler calls AdrServeurDao.updateLockOrFree(1) and then leaves
	 * through exitFromApp.
	 */
	public static final int UPDATE_VERSION_KAM = 111;

	/**
	 * Result codes returned by both tasks' doInBackground and matched in their onPostExecute.
	 * OPERATION_END shares the value 1 with TELECHARGER_DOSSIER, but the two sets are only
	 * compared in separate methods.
	 */
	public static final int CONNEXION_NON = 0;
	public static final int CONNEXION_ERROR = 2;
	public static final int JSON_ERROR = 4;
	public static final int NO_RENEW = 3;
	public static final int OPERATION_END = 1;
	
	/*
	 * 
	 *      Inflate Control
	 */
	
	TextView tvRaisonProspect,tvDateVenteProspect,tvAgentCredit,tvMontantSolliciteProspect,tvDateRendeVousProspect,tvSuccursale,tvDate;
	
	ImageView ivLoupe,btDownloadRenouvellement;
	
	TextView tvClient,tvSgs,tvDemande,tvProduit,tvNoVente;

	Button btDownloatMultipleClient;
	TextView lblDate;

	// ArrayList<DemandeCred>
	 ArrayList<DemandeCred> listeDemande;

	// ProgressDialog
	ProgressDialog PrBar = null;
	 /**
	  * Replaced by a new adapter on every filter, reset and reload. The options-menu download
	  * reads the checked rows through it, so it has to wrap the same list that
	  * listRenovadosToGetSearch points to.
	  */
	 MultipleClientAdapter mAdapter;
	 DemandeClientAdapter dca;
	/*
	 * LA LISTVIEW
	 */
	ListView lv = null;
	/*
	 * LE SPINNER
	 */
	Spinner spin = null;
	
	 /**
	  * Item ids added to the row context menu in onCreateContextMenu and matched in
	  * onContextItemSelected.
	  */
	 public static final int TELECHARGER_DOSSIER = 1;
	 public static final int ANNULER_TELECHARGEMENT = 2;

	 /**
	  * Master listing from the last successful MaClassAsy3 run, sorted by nom. The search box
	  * filters it, and each successful download removes the sent rows from it.
	  */
	 List<Renovado> listRenovados = new ArrayList<Renovado>();

	// SUPER Renov
	 List<Renovado> listRenovadosToGetSearch = new ArrayList<Renovado>();

	 /**
	  * Rows sent by the last download. MaClassAsynRenew.onPostExecute removes exactly these from
	  * listRenovados, so this list must not be replaced while that task is running.
	  */
	 List<Renovado> clientSelectionne = null;

	// pour pourvoir renouveler les foutus clients apres
	// cette demande
	 Renovado demandeARenouveler;
	
	 /**
	  * Mode of the last listing request, "N" or "R". It is set just before MaClassAsy3 starts and
	  * is used only to word the count label; the empty starting value gives the plain label.
	  */
	 public  String nbp = "";
	// spin dialog
		 public static final String RENOUVEL = "Renouvellement";
		 public static final String REFIN = "Refinancement";
	
		
		 /**
		  * Choices for the spinner; index 0, RENOUVEL, is selected in onCreate.
		  */
		 private String[] arraySpinner;

		 /**
		  * Set to true by the first spinner selection and never reset afterwards.
		  */
		 private boolean dialogTel = false;
		
		 /**
		  * Single-choice dialog offering the same two modes as the spinner. Picking one sets nbp
		  * and runs MaClassAsy3 with "N" or "R", exactly as the download image does.
		  */
		 AlertDialog.Builder builderSingle;
		 ArrayAdapter<String> arrayAdapter;
		 
		 //Combine Search widget
		 EditText rechercheClientOnline;
		 /**
		  * Count label. Each reload, filter or removal rewrites it with the size of the list
		  * currently shown.
		  */
		 TextView qttDss;
		 EditText filtreDate;
	/**
	 * Binds the views, fills the header from LoginActivity.agentCredit, and wires the download
	 * image, spinner, search box and mode dialog. No listing is fetched until the user starts one.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_client_multiple);
		// The screen is locked to landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		tvRaisonProspect	  	= (TextView) findViewById(R.id.tvRaisonProspect);
		tvDateVenteProspect 	= (TextView) findViewById(R.id.tvDateVenteProspect);
		tvAgentCredit 			= (TextView) findViewById(R.id.lblUtilisateur);
		tvMontantSolliciteProspect = (TextView) findViewById(R.id.tvMontantSolliciteProspect);
		tvDateRendeVousProspect	= (TextView) findViewById(R.id.tvDateRendeVousProspect);
		tvSuccursale 			= (TextView) findViewById(R.id.lblSuccursale);
		
		tvDate 					= (TextView) findViewById(R.id.lblDate);
		
		ivLoupe 				= (ImageView) findViewById(R.id.ivLoupe);

		btDownloadRenouvellement = (ImageView) findViewById(R.id.btDownloadRenouvellement);
		
		tvClient 				= (TextView) findViewById(R.id.lblNomClient);
		tvSgs 					= (TextView) findViewById(R.id.lblClient);
		tvDemande 				= (TextView) findViewById(R.id.lblDemande);
		tvProduit 				= (TextView) findViewById(R.id.lblProduit);
		tvNoVente 				= (TextView) findViewById(R.id.lblNoVente);
		
		rechercheClientOnline = (EditText) findViewById(R.id.etRechercheMultipleClient);
		qttDss = (TextView) findViewById(R.id.qttDss);
		
		spin = (Spinner) findViewById(R.id.choiceD);
		
		// Any exception in this block is printed and skips the remaining header lines, which then
		// keep their layout text. A null LoginActivity.agentCredit is one example. The rest of
		// onCreate still runs.
		try
		{
			tvClient.setVisibility(View.GONE);
			tvSgs.setVisibility(View.GONE);
			tvDemande.setVisibility(View.GONE);
			tvProduit.setVisibility(View.GONE);
			tvNoVente.setVisibility(View.GONE);
			
			
			// The agent's nom and prenom are appended to whatever label text the layout already
			// holds.
			tvAgentCredit.setText(	tvAgentCredit.getText().toString()
									+LoginActivity.agentCredit.getNomAg()+
									" "+
									LoginActivity.agentCredit.getPrenomAg()
								 );
			
			tvDate.setText(tvDate.getText().toString()+Tools.dateCourante());
			
			tvSuccursale.setText(	tvSuccursale.getText().toString() +
										new OficinasDao(this).findOneOficina( LoginActivity.agentCredit.getSucursalAg()  ).getCrofi_nombre()
								);
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		//the listener
		ivLoupe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				System.out.println("ouiiiiiiiiiii");
			}
		});
		
		/*
		 *  Le minus telechargement
		 *  
		 */
		btDownloadRenouvellement.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// The spinner decides the mode: the RENOUVEL item sends "N" and any other item
				// sends "R". nbp is set before the task starts so that onPostExecute can word the
				// count label.
				if(spin.getSelectedItem().equals(RENOUVEL))
				{
					nbp="N";
					MaClassAsy3 maClassAsy3 = new MaClassAsy3();
					maClassAsy3.execute(new String[] { "N" });
				}else
				{
					nbp="R";
					MaClassAsy3 maClassAsy3 = new MaClassAsy3();
					maClassAsy3.execute(new String[] { "R" });
				}
			}
		});
		
		// les clients renouvlee
		listeDemande = new ArrayList<DemandeCred>();
		new DemandeCredDaoBase(this);

		// lancer
		lv = (ListView) findViewById(R.id.listViewMultipleClient);

		// The adapter wraps listRenovados, which is still empty here. Rows appear only once a
		// MaClassAsy3 run installs a new adapter.
		mAdapter = new MultipleClientAdapter(this,
				R.layout.multipleclient_layout, listRenovados);

		// Choix tous
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Rows take no focus, so a tap reaches the ListView and toggles the row's checked state in
		// multiple-choice mode.
		lv.setItemsCanFocus(false);

		lv.setAdapter(mAdapter);
		// Shows "0" loans until the first listing arrives.
		qttDss.setText("Nombre de prêt(s) : "+listRenovados.size());
		// Registration is made on the ListView itself, so the context menu keeps working after
		// later setAdapter calls.
		registerForContextMenu(lv);
		
		arraySpinner = new String[] 
		        {
					RENOUVEL,REFIN
		        };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, arraySpinner);
		spin.setAdapter(adapter);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setSelection(0);
		spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
			{
				// the first selection comes from the initial setup, no dialog for it
				if (dialogTel == false)
				{
					dialogTel = true;
				} else
				{
					String myMessage = "";
					if (spin.getSelectedItem().equals(RENOUVEL))
					{
						myMessage = "Cette option vous donne la possibilité de télécharger seulement la liste des dossiers à renouveler ";
					} else
					{
						myMessage = "Cette option vous donne la possibilité de télécharger seulement la liste des dossiers à refinancer ";
					}
					
					final AlertDialog alertDialog = new AlertDialog.Builder(ListClientMultipleActivity.this).create();
					alertDialog.setTitle("Information");
					alertDialog.setIcon(android.R.drawable.ic_dialog_info);
					alertDialog.setMessage(myMessage);
					alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

					alertDialog.show();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		
		rechercheClientOnline.addTextChangedListener(new TextWatcher() 
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) 
			{	
				// Reset on every edit. Each branch below then points it at the list now behind the
				// adapter, which keeps context-menu positions aligned with the visible rows.
				listRenovadosToGetSearch = new ArrayList<Renovado>();
				// if suppression then filter not applicable
				if( !rechercheClientOnline.getText().toString().trim().equalsIgnoreCase("") )
				{
					List<Renovado> lCrt = new ArrayList<Renovado>();
					// The typed text becomes a case-insensitive "contains" test. For example,
					// "jean" matches "Jean-Pierre" in the name, first name, client code or request
					// code. The typed text is quoted, so every character, regex ones included,
					// is searched literally.
					String vaRgex = ".*"
							+ Pattern.quote(rechercheClientOnline.getText().toString()) + ".*";
					// Always scans the full master list, not the previous filter result, so
					// deleting characters widens the match again.
					for (Renovado renovado : listRenovados)
					{
						try
						{
							// Each field is tested with matches() against the .*text.* pattern in
							// the order request code, client code, nom, prenom. The first field
							// that matches adds the row once, so a row matching several fields is
							// not duplicated.
							if ((Pattern
									.compile(vaRgex, Pattern.CASE_INSENSITIVE)
									.matcher(renovado.getCrrek_solicitud())
									.matches())
									|| (Pattern
											.compile(vaRgex,
													Pattern.CASE_INSENSITIVE)
											.matcher(renovado
													.getCrrek_cliente())
											.matches())
									|| (Pattern
											.compile(vaRgex,
													Pattern.CASE_INSENSITIVE)
											.matcher(renovado.getNom())
											.matches())
									|| (Pattern
											.compile(vaRgex,
													Pattern.CASE_INSENSITIVE)
											.matcher(renovado.getPrenom())
											.matches())
									) {
								lCrt.add(renovado);
							}
						} catch (Exception e)
						{
							// Any exception while matching empties the result and stops the scan,
							// so the user gets the "nothing found" toast. One example is a null
							// field reaching matcher().
							lCrt = new ArrayList<Renovado>();
							break;
						}
					}
					if (lCrt == null || lCrt.size() == 0) 
					{
						Toast.makeText(ListClientMultipleActivity.this,
								"Aucune information n'a été retrouvée !",
								Toast.LENGTH_SHORT).show();
					}

					// now lets replace by updates
					mAdapter = new MultipleClientAdapter(
							ListClientMultipleActivity.this,
							R.layout.multipleclient_layout, lCrt);

					// important set data !
					listRenovadosToGetSearch = lCrt;

					// Choix tous
					lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
					lv.setItemsCanFocus(false);

					// The filtered list becomes the adapter's data, so checked positions and
					// context-menu positions now refer to lCrt.
					lv.setAdapter(mAdapter);
					qttDss.setText("Nombre de prêt(s) : "+lCrt.size());
					registerForContextMenu(lv);

				}else
				{

					// Blank or whitespace-only text restores the full master list.
					// listRenovadosToGetSearch then becomes the same object as listRenovados, not
					// a copy.
					mAdapter = new MultipleClientAdapter(
							ListClientMultipleActivity.this,
							R.layout.multipleclient_layout, listRenovados);

					// Choix tous
					lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
					lv.setItemsCanFocus(false);

					lv.setAdapter(mAdapter);
					// just put back all
					listRenovadosToGetSearch = listRenovados;
					
					qttDss.setText("Nombre de prêt(s) : "+listRenovados.size());
					registerForContextMenu(lv);

				}
			}
		});
		/*
		 * Le builer du spinner
		 */
		builderSingle = new AlertDialog.Builder(ListClientMultipleActivity.this);
		// The dialog's items hold the same RENOUVEL and REFIN strings that the click handler
		// compares against.
		builderSingle.setTitle("Renouvellement / Refinancement");

		arrayAdapter = new ArrayAdapter<String>(
				ListClientMultipleActivity.this, android.R.layout.select_dialog_singlechoice);
		arrayAdapter.add(RENOUVEL);
		arrayAdapter.add(REFIN);


		builderSingle.setAdapter(arrayAdapter,new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The tapped item's text picks the mode. Any other text would start no task and
				// leave the dialog open.
				String strName = arrayAdapter.getItem(which);

				// ICI AU CLIC SUR UN MENU
				if (RENOUVEL.equals(strName))
				{
					dialog.dismiss();

					nbp="N";

					MaClassAsy3 maClassAsy3 = new MaClassAsy3();
					maClassAsy3.execute(new String[] { "N" });

				}
				else if (REFIN.equals(strName))
				{
					dialog.dismiss();

					nbp="R";

					MaClassAsy3 maClassAsy3 = new MaClassAsy3();
					maClassAsy3.execute(new String[] { "R" });

				}
			}
		});

	}

	/************* ITEM SELECTED ************ */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// pour recuperer la position exacte du client
		int itemId = ((android.widget.AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo()).position;
		// pour recuperer la position exacte du client
		demandeARenouveler = new Renovado();
		// The menu position is a row index in the adapter's list, which listRenovadosToGetSearch
		// must match. After a filter that list is lCrt, not listRenovados.
		demandeARenouveler = listRenovadosToGetSearch.get(itemId);

		switch (item.getItemId())
		{
		case TELECHARGER_DOSSIER:

			// A context-menu download sends exactly one row. It replaces any earlier selection, so
			// only this row is removed on success.
			clientSelectionne = new ArrayList<Renovado>();
			clientSelectionne.add(demandeARenouveler);

			// The client leaves the master list only when the task ends with OPERATION_END,
			// which also rebuilds the visible rows from listRenovados.

			demandeARenouveler.setStatut("old");

			// savons localement les clients ...
			Gson gson = new Gson();
			// The one-element list is serialised to a JSON array string, the same form the
			// options-menu download sends, and passed as the task's only parameter.
			String convert = gson.toJson(clientSelectionne);

			MaClassAsynRenew classAsynRenew = new MaClassAsynRenew();
			classAsynRenew.execute(new String[] { convert });

			break;

		case ANNULER_TELECHARGEMENT:

			break;
		default:
			break;
		}
		// Both menu items end here without reporting the event as consumed, so the call is passed
		// on to the superclass.
		return super.onContextItemSelected(item);
	}

	/****************** Menu for one List Item on Selection ***************** */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{

		super.onCreateContextMenu(menu, v, menuInfo);

		// info.position indexes listRenovadosToGetSearch, the same list onContextItemSelected
		// reads later. Both depend on that list being the one behind the adapter.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

		// Au clic sur une ligne de la liste
		menu.setHeaderTitle(listRenovadosToGetSearch.get(info.position).getNom()
				+ " "
				+ listRenovadosToGetSearch.get(info.position).getPrenom());

		// Choix du DOSSIER courant ...
		demandeARenouveler = listRenovadosToGetSearch.get(info.position);

		// The item ids are the TELECHARGER_DOSSIER and ANNULER_TELECHARGEMENT constants, which
		// onContextItemSelected switches on.
		menu.add(Menu.NONE, TELECHARGER_DOSSIER, Menu.NONE,
				"Télécharger demande ");
		menu.add(Menu.NONE, ANNULER_TELECHARGEMENT, Menu.NONE,
				"Annuler");
	}

	/************************* THE MENU ******************************** */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list_client_multiple, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// Checks every row the ListView currently holds, whether the list is filtered or not.
		// Exceptions are only printed.
		case R.id.selectionLCM:
			try
			{
				for (int i = 0; i < lv.getCount(); i++)
				{
					lv.setItemChecked(i, true);
				}
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}

			break;
		case R.id.menuPrincipalLCM:
			startActivity(new Intent(ListClientMultipleActivity.this,
					MainMenuActivity.class));
			break;
		case R.id.quitterApplicationLCM:
			Tools.exitFromApp(this);
			break;
		case R.id.telechargerLCM:

			// A fresh selection is built from the ListView's check state, not from the
			// context-menu row.
			clientSelectionne = new ArrayList<Renovado>();
			SparseBooleanArray checked = lv.getCheckedItemPositions();
			int size = checked.size(); // number of name-value pairs in the
										// array

			
			
			for (int i = 0; i < size; i++)
			{
				int key = checked.keyAt(i);
				boolean value = checked.valueAt(i);
				// getCheckedItemPositions can also hold positions that were set back to false, so
				// only true values are taken. For example, keys 0, 2 and 5 with 2 unchecked yield
				// rows 0 and 5.
				if (value)
				{
					// Extraire le client ...
					Renovado renovado = mAdapter.getItem(key);

					// Rows are read through mAdapter, so each key maps to the list currently
					// shown, filtered or full.
					clientSelectionne.add(renovado);

					System.out.println("GOD val selectionne in renovado /"+ key + "/"+ renovado.getNom()+"/"+ renovado.getPrenom());
				}
			}

			// savons localement les clients ...
			Gson gson = new Gson();
			String convert = gson.toJson(clientSelectionne);

			// An empty selection still runs the task and sends an empty JSON array.
			MaClassAsynRenew classAsynRenew = new MaClassAsynRenew();
			classAsynRenew.execute(new String[] { convert });

			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	

	/**
	 * Uploads a JSON array of selected Renovado rows through DOAHttp.clientRenew. Each element of
	 * the reply's "resultat" array becomes a DemandeCred, which is written locally with its
	 * related records. The task returns CONNEXION_NON when offline, CONNEXION_ERROR on a null
	 * reply, JSON_ERROR on a malformed reply, and otherwise OPERATION_END.
	 */
	class MaClassAsynRenew extends AsyncTask<String, String, Integer>
	{
		@Override
		protected Integer doInBackground(String... params)
		{
			DOAHttp doaHttp = new DOAHttp(ListClientMultipleActivity.this);
			if (doaHttp.isconnect(ListClientMultipleActivity.this))
			{
				String ouput = doaHttp.clientRenew(params[0],
						LoginActivity.agentCredit);

				if (ouput == null)
				{
					return CONNEXION_ERROR;
				} else
				{
					int compteurDo = 0;

					JSONArray jsonArray = new JSONArray();
					JSONObject jo = null;

					JSONArray jsonArrayT = null;
					JSONObject jsonObjectT = null;

					try
					{
						// The reply must be a JSON array whose first object holds a "resultat"
						// array. An empty outer array or a missing key returns JSON_ERROR.
						jsonArrayT = new JSONArray(ouput);

						jsonObjectT = jsonArrayT.getJSONObject(0);
					} catch (JSONException e)
					{
						e.printStackTrace();
						return JSON_ERROR;
					}

					/*
					 * Redirection sur l'attribut du wrapper
					 */
					try
					{
						jsonArray = jsonObjectT.getJSONArray("resultat");
					} catch (JSONException e)
					{
						e.printStackTrace();
						return JSON_ERROR;
					}

					// Reset before parsing, so only this reply's requests are saved below. Saving
					// starts only after the parse loop, so a bad element returns JSON_ERROR before
					// anything is stored.
					listeDemande = new ArrayList<DemandeCred>();

					for (int i = 0; i < jsonArray.length(); i++)
					{
						compteurDo++;

						try
						{
							jo = jsonArray.getJSONObject(i);
						} catch (JSONException e)
						{
							e.printStackTrace();
							return JSON_ERROR;
						}

						if (jo != null)
						{
							// Chaque JsonObject vers un BEAN
							DemandeCred dc = doaHttp.convertJsonToDemand(jo);

							// Elements that convertJsonToDemand turns into null are skipped
							// without notice and are not saved.
							if (dc != null)
							{
								listeDemande.add(dc);
								// Calcul de la progressBar
								publishProgress("Téléchargement des dosssiers ...........");
							}
						}
						// Pauses one second at every third index, starting at 0. For example, a
						// reply of 7 elements sleeps at i = 0, 3 and 6, adding about three
						// seconds.
						if (i % 3 == 0)
						{
							try
							{
								Thread.sleep(1000);
							} catch (InterruptedException e)
							{
								e.printStackTrace();
							}
						}

					}
					/*
					 * **************************** SAUVEGARDE
					 * LOCALEMENT******************
					 */
					for (DemandeCred credRn : listeDemande)
					{
						// Each request is stored in a fixed order: client, request, guarantor,
						// guarantees, client reference, then the credit evaluation, denree,
						// exploitation and cycle lists, and finally the analysis.
						publishProgress("Enregistrement des dosssiers ...........");

						// Insert
						// client renew
						
						ClientDaoBase cdb = new ClientDaoBase(
								ListClientMultipleActivity.this);
						cdb.inserer_re(credRn.getClient());

						// Une demande

						DemandeCredDaoBase dcdb = new DemandeCredDaoBase(
								ListClientMultipleActivity.this);
						dcdb.inserer_re(credRn);

						// un Avaliseur
						AvaliseurDaoBase cdbA = new AvaliseurDaoBase(
								ListClientMultipleActivity.this);
						cdbA.inserer_re(credRn.getAvaliseurDem());

						// GARANTIES
						try
						{
							// Each guarantee has its own try, so one failing insert is printed and
							// the others still go in. The outer try also catches a failure of the
							// iteration itself, such as a null guarantee list.
							for (GarrantieOb ggaa : credRn.getlGarrantieOb())
							{
								try
								{
									GarrantieObDaoBase ggdb = new GarrantieObDaoBase(
											ListClientMultipleActivity.this);
									ggdb.inserer_re(ggaa);
								} catch (Exception e)
								{
									e.printStackTrace();
								}
							}
						} catch (Exception e)
						{
							e.printStackTrace();
						}

						// REF
						try
						{
							ReferenceDaoBase rdb = new ReferenceDaoBase(
									ListClientMultipleActivity.this);
							// Failures here, including getClient() returning null, are printed and
							// do not stop the inserts that follow.
							rdb.inserer_re(credRn.getClient().getReference());
						} catch (Exception e)
						{
							e.printStackTrace();
						}

						// CLASS CREDITO EVAL
						for (ClassCreditoEval cce : credRn.getlCreditoEval())
						{
							// Unlike the guarantees and the reference, these list loops and the
							// analysis insert are not wrapped in a try here, so an exception from
							// them leaves doInBackground.
							ClassCreditoEvalDao ccv = new ClassCreditoEvalDao(
									ListClientMultipleActivity.this);
							ccv.inserer_re(cce);
						}

						// CLASS DENREE
						for (ClassDenree cd : credRn.getlClassDenrees())
						{
							ClassDenreeDao cdd = new ClassDenreeDao(
									ListClientMultipleActivity.this);
							cdd.inserer_re(cd);
						}

						// CLASS ExploitationAgri
						for (ClassExploitationAgri ceg : credRn
								.getLiClassExploitationAgris())
						{
							ClassExploitationAgriDao cedd = new ClassExploitationAgriDao(
									ListClientMultipleActivity.this);
							cedd.inserer_re(ceg);
						}

						// CYCLE AGRI _ cdb_r
						for (CycleAgri nm : credRn.getlCycleAgri())
						{
							CycleAgriDao cdb_r = new CycleAgriDao(ListClientMultipleActivity.this);
							cdb_r.inserer_re(nm);
						}

						// ANALYSE
						AnalyseDao analyseDao = new AnalyseDao(ListClientMultipleActivity.this);
						analyseDao.inserer_re(credRn.getAnalyse());
					}

					return OPERATION_END;
				}
			} else
			{
				return CONNEXION_NON;
			}
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			myProDia();
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			super.onPostExecute(result);

			// Only OPERATION_END changes the list. The sent rows are removed from listRenovados
			// and the search list is pointed back at it, so the rows shown drop any filter even
			// though the search box keeps its text.
			if (result == OPERATION_END)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Operation Terminée ",
						Toast.LENGTH_SHORT).show();

				/*
				 * CHARGE LA LISTE VIEW WITH REMAINING CLIENT
				 */
				// ICI demande pour rechercherOnline
				listRenovados.removeAll(clientSelectionne);
				listRenovadosToGetSearch = new ArrayList<Renovado>();
				listRenovadosToGetSearch = listRenovados;

				 mAdapter = new MultipleClientAdapter(
				 ListClientMultipleActivity.this,
				 R.layout.multipleclient_layout, listRenovados);

				// Choix tous
				lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				lv.setItemsCanFocus(false);

				lv.setAdapter(mAdapter);
				qttDss.setText("Nombre de prêt(s) : "+listRenovados.size());
				registerForContextMenu(lv);
				/*
				 * END OF LOADING
				 */
			} else if(result == JSON_ERROR)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Json error",
						Toast.LENGTH_SHORT).show();
				
			}else if (result == CONNEXION_ERROR)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Erreur de connexion ",
						Toast.LENGTH_SHORT).show();
			} else if (result == CONNEXION_NON)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Erreur de connexion ",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onProgressUpdate(String... values)
		{
			// The dialog shows only the latest stage message, not a count.
			PrBar.setMessage(values[0]);
		}
	}

	/**
	 * Fetches the listing for the logged-in agent in mode "N" or "R" and checks the server
	 * version. It then rebuilds listRenovados from the "resultat" rows, leaving out those for
	 * which checkCodeRenew returns true, and sorts the rest by nom.
	 */
	class MaClassAsy3 extends AsyncTask<String, String, Integer>
	{
		@Override
		protected Integer doInBackground(String... params)
		{
			DOAHttp doaHttp = new DOAHttp(ListClientMultipleActivity.this);
			if (doaHttp.isconnect(ListClientMultipleActivity.this))
			{
				DemandeCredDaoBase dc1 = new DemandeCredDaoBase(
						ListClientMultipleActivity.this);
				
				// params[0] is the mode letter that the download image or the dialog passes in.
				String valeurJson = doaHttp.listingClientRenew(
						LoginActivity.agentCredit, params[0]);
				if (valeurJson == null)
				{
					System.out.println("GOD li nulll");
					return CONNEXION_ERROR;
				} else
				{
					// The previous list is kept so that a version mismatch or a JSON error can
					// restore it. The field itself is replaced on this background thread, before
					// the UI adapter is rebuilt.
					List<Renovado> listePrecedente = listRenovados;
					listRenovados = new ArrayList<Renovado>();
					try
					{
						JSONArray jsonArrayPrincipal = new JSONArray(valeurJson);
						
						JSONObject jsonObjectPrincipal = jsonArrayPrincipal.getJSONObject(0);
						
						/*
						 * KAM VERSIONNING
						 */
						
						PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
						int versionCode = pinfo.versionCode;
						
						// version_online must be an integer string. Any difference from the
						// installed versionCode, higher or lower, returns UPDATE_VERSION_KAM
						// before any row is read, so listRenovados keeps the previous listing.
						int  version_online = Integer.valueOf( jsonObjectPrincipal.getString("version_online")) ;
						
						if(versionCode != version_online)
						{
							listRenovados = listePrecedente;
							return UPDATE_VERSION_KAM;
						}
						/*
						 * END KAM VERSIONNING
						 */
						JSONArray jsonArrayResultat = jsonObjectPrincipal.getJSONArray("resultat");

						for (int i = 0; i < jsonArrayResultat.length(); i++)
						{
							JSONObject jsonObjectRenovado = jsonArrayResultat.getJSONObject(i);
							
							Renovado renovado = new Renovado();

							// Every field is read with getString, so a row missing any of these
							// keys throws JSONException. The whole listing then ends as JSON_ERROR
							// with the previous list restored.
							renovado.setCrsf_fecha_otorgamiento(jsonObjectRenovado.getString("crsf_fecha_otorgamiento"));
							renovado.setCrrek_cliente(jsonObjectRenovado.getString("crrek_cliente"));
							renovado.setCrrek_solicitud(jsonObjectRenovado.getString("crrek_solicitud"));
							renovado.setCrrek_garante(jsonObjectRenovado.getString("crrek_garante"));
							renovado.setCrrek_oficial(jsonObjectRenovado.getString("crrek_oficial"));
							renovado.setCrrek_sucursal(jsonObjectRenovado.getString("crrek_sucursal"));
							renovado.setCrrek_es_efectivo(jsonObjectRenovado.getString("crrek_es_efectivo"));
							renovado.setCrrek_es_derogacion(jsonObjectRenovado.getString("crrek_es_derogacion"));
							renovado.setNom(jsonObjectRenovado.getString("crcli_apellidos"));
							renovado.setPrenom(jsonObjectRenovado.getString("crcli_nombres"));
							renovado.setNomGrnt(jsonObjectRenovado.getString("grrnt_nom"));
							renovado.setPrenomGrnt(jsonObjectRenovado.getString("grrnt_prenom"));
							
							try
							{
								// The amount is read as a double and narrowed to float. A missing
								// or non-numeric value is only printed and leaves the Renovado's
								// default amount.
								renovado.setMontant(		(float) jsonObjectRenovado.getDouble("crsf_total_a_recibir") 	);
							}catch (Exception ex)
							{
								ex.printStackTrace();
							}

							// si le dossier nést pas encore telecharge
							if (!dc1
								.checkCodeRenew(renovado.getCrrek_solicitud()))
							{

								// Ajout à la liste
								listRenovados.add(renovado);
							}
						}
					} catch (JSONException e)
					{
						e.printStackTrace();
						listRenovados = listePrecedente;
						return JSON_ERROR;
					} catch (PackageManager.NameNotFoundException e)
					{
						// getPackageInfo throws before any row is read, so listRenovados stays the
						// new empty list and the task ends with NO_RENEW.
						e.printStackTrace();
					}

					if (listRenovados == null)
					{
						return CONNEXION_ERROR;
					} 
					else if (listRenovados != null
								&& listRenovados.size() > 0)
					{
						// Sorted by nom with String.compareTo, which is case-sensitive. For
						// example, "Zola" comes before "abel" because uppercase letters order
						// before lowercase ones.
						Collections.sort(listRenovados,
								new Comparator<Renovado>() {
									@Override
									public int compare(Renovado lhs, Renovado rhs)
									{
										return lhs.getNom().compareTo(rhs.getNom());
									}

								});
						return OPERATION_END;
					} else
					{
						// An empty listing, including one where every row was left out by
						// checkCodeRenew, ends here.
						return NO_RENEW;
					}
				}
			} else
			{
				return CONNEXION_NON;
			}
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			myProDia();
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			super.onPostExecute(result);

			// OPERATION_END is returned only with a non-empty list. This branch installs a new
			// adapter over listRenovados and makes the search list the same object.
			if (result == OPERATION_END)
			{
				PrBar.dismiss();
				if (listRenovados != null && listRenovados.size() != 0)
				{

					Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_SHORT).show();

					mAdapter = new MultipleClientAdapter(ListClientMultipleActivity.this,R.layout.multipleclient_layout, listRenovados);

					// Choix tous
					lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

					lv.setAdapter(mAdapter);
					
					// nbp picks the wording of the count label, for example "à renouveler : 12"
					// after an "N" listing with 12 rows.
					if (nbp.equals("N"))
					{
						qttDss.setText("Nombre de prêt(s) à renouveler : "+listRenovados.size());
					}
					else if (nbp.equals("R"))
					{
						qttDss.setText("Nombre de prêt(s) à refinancer : "+listRenovados.size());
					}else
					{
						qttDss.setText("Nombre de prêt(s) : "+listRenovados.size());
					}
					
					listRenovadosToGetSearch = new ArrayList<Renovado>();
					listRenovadosToGetSearch = listRenovados;

				} else
				{
					listRenovadosToGetSearch = new ArrayList<Renovado>();
					Toast.makeText(getApplicationContext(),"Veuillez bien remplir ce champ !", Toast.LENGTH_SHORT).show();
				}
			} else if (result == CONNEXION_NON)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Pas de connexion ",Toast.LENGTH_SHORT).show();
			} else if (result == CONNEXION_ERROR)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(),"Erreur de connexion retry ", Toast.LENGTH_SHORT).show();
			}else if (result == NO_RENEW)
			{
				PrBar.dismiss();
				
				// With a null adapter no rows are shown, and the label is set to 0 in the wording
				// of the current mode.
				lv.setAdapter(null);
				
				if (nbp.equals("N"))
				{
					qttDss.setText("Nombre de prêt(s) à renouveler : "+0);
					
					Toast.makeText(getApplicationContext(), "Pas de renouvellement disponible ", Toast.LENGTH_SHORT).show();
				}
				else if (nbp.equals("R"))
				{
					qttDss.setText("Nombre de prêt(s) à refinancer : "+0);
					Toast.makeText(getApplicationContext(), "Pas de refinacement disponible ", Toast.LENGTH_SHORT).show();
				}else
				{
					qttDss.setText("Nombre de prêt(s) : "+0);
					Toast.makeText(getApplicationContext(), "Pas de renouvellement disponible ", Toast.LENGTH_SHORT).show();
				}
				
				
			}
			else if (result == JSON_ERROR)
			{
				PrBar.dismiss();
				
				Toast.makeText(getApplicationContext(), "Erreur au niveau du JSON ", Toast.LENGTH_SHORT).show();
				
			}else if (result == UPDATE_VERSION_KAM)
			{
				// updateLockOrFree(1) runs before the dialog is dismissed and the app is left
				// through exitFromApp.
				AdrServeurDao adrSDao = new AdrServeurDao(ListClientMultipleActivity.this);
				adrSDao.updateLockOrFree(1);
				
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Une Nouvelle version du KAM est disponible sur le play store , veuillez mettre à jour votre application  ", Toast.LENGTH_LONG).show();
				exitFromApp();
			
			}
		}

		@Override
		protected void onProgressUpdate(String... values)
		{
			super.onProgressUpdate(values);
			PrBar.setMessage(values[0]);

		}
	}

	/**
	 * Creates a new non-cancelable dialog in PrBar each time a task starts. Both tasks reach it
	 * through this field in onProgressUpdate and onPostExecute, so it always refers to the most
	 * recently started task's dialog.
	 */
	public void myProDia()
	{
		PrBar = new ProgressDialog(this);
		PrBar.setCancelable(false);
		PrBar.setTitle("Connexion");
		PrBar.setMessage("patientez....");
		PrBar.show();
	}

	/*
	 * Generer un code dossier unique 
	 */

	public String randomCodeDemande()
	{
		// Builds "DOS-" followed by a non-negative random int, for example "DOS-5821". While
		// checkCode finds the code, another number is appended, for example "DOS-5821907", so the
		// code only grows. The agent's getNumInuk is added with "_" after the check.
		String codeSgs = "DOS-";

		Random code = new Random();
		codeSgs += String.valueOf(Math.abs(code.nextInt()));

		// Check in dossiers table
		DemandeCredDaoBase c = new DemandeCredDaoBase(getApplicationContext());
		while (c.checkCode(codeSgs))
		{
			codeSgs += String.valueOf(Math.abs(code.nextInt()));
		}
		// ADD AGENT USER
		if (LoginActivity.agentCredit != null)
		{
			codeSgs += "_" + LoginActivity.agentCredit.getNumInuk();
		}

		return codeSgs;
	}


	/*
	 * Generer un code client unique
	 */
	public String randomSGS()
	{
		// Same scheme as randomCodeDemande with the prefix "CLI-". It repeats the check against
		// ClientDaoBase until an unused code is found.
		String codeSgs = "CLI-";

		Random code = new Random();
		codeSgs += String.valueOf(Math.abs(code.nextInt()));

		// Check in clients table
		ClientDaoBase c = new ClientDaoBase(getApplicationContext());
		while (c.checkCode(codeSgs))
		{
			codeSgs += String.valueOf(Math.abs(code.nextInt()));
		}
		// ADD AGENT USER
		if (LoginActivity.agentCredit != null)
		{
			codeSgs += "_" + LoginActivity.agentCredit.getNumInuk();
		}

		return codeSgs;
	}

	/*
	 * Generer un code client unique (clients et avaliseurs)
	 */
	public String randomSGSA()
	{
		// Checks both ClientDaoBase and AvaliseurDaoBase but, unlike randomSGS, appends at most
		// one extra number. It also joins the agent number with "-" rather than "_".
		String codeSgs = "CLI-";

		Random code = new Random();
		codeSgs += String.valueOf(Math.abs(code.nextInt()));

		// Check in clients and avaliseurs tables, one retry only
		if (new ClientDaoBase(getApplicationContext()).checkCode(codeSgs)
				|| new AvaliseurDaoBase(getApplicationContext()).checkCode(codeSgs))
		{
			codeSgs += String.valueOf(Math.abs(code.nextInt()));
		}
		// ADD AGENT USER
		if (LoginActivity.agentCredit != null)
		{
			codeSgs += "-" + LoginActivity.agentCredit.getNumInuk();
		}

		return codeSgs;
	}
	/*
	 * Quitter la kam
	 */
	public void exitFromApp()
	{
		// Finishes this activity, starts LoginActivity, and finally fires an ACTION_VIEW intent
		// for the market details page of this package. Because that intent is started last, it
		// opens after the login screen.
		finish();
		
		Intent loginIntent = new Intent(ListClientMultipleActivity.this,LoginActivity.class);
		startActivity(loginIntent);
		finish();
		
		final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
		startActivity(intent);
	}
	

}
