/*
 * Lists the report rows ("suivis") stored in the local database and uploads them to the server
 * from a landscape screen inside TabHostRapportActivity2's tabs. The filter spinner chooses which
 * rows the query returns: all of them, the transferred ones, or the ones still to transfer. The
 * date spinner and the search box narrow that query further. Every reload replaces
 * mTblStrategyBean and lv's adapter together, and each filter also decides whether the row context
 * menu is registered and whether several rows can be checked. Opening the context menu stores the
 * pressed row in the static tblStrategyBean, which the context actions then act on. Uploads run in
 * MaClassAsyUp over the batch in lTblStrategyBean, which must be filled before execute is called.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.TblStrategyBean;
import com.sydero.bean.ValeurRetour;
import com.sydero.dao.DOAHttp;
import com.sydero.dao.NotreBase;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.TblStrategyBeanDao;

import java.util.ArrayList;
import java.util.List;

public class UploadObjectActivity2 extends Activity {
	/**
	 * Item ids for the row context menu. onCreateContextMenu adds UPLOAD_DOSSIER,
	 * UPLOAD_STATUS_EN_COURS and UPLOAD_CLIENT, and onContextItemSelected handles those three plus
	 * VOIR_DOSSIER.
	 */
	private final static int UPLOAD_DOSSIER = 1;
	private final static int UPLOAD_CLIENT = 2;
	private final static int UPLOAD_STATUS_EN_COURS = 3;
	private final static int VOIR_DOSSIER = 4;	
	private final static int VOIR_DOSSIER_EVALUATION = 5;
	
	/**
	 * These strings are both the filter spinner's labels and the keys the listeners compare the
	 * selection against with equalsIgnoreCase, so editing a label also changes what the listeners
	 * match.
	 */
	final public static String VALEUR_SPIN_UP = "Voir suivi(s) transféré(s)";
	final public static String VALEUR_SPIN_NON_UP = "Voir suivi(s) à transférer" ;
	final public static String VALEUR_SPIN_ALL = "Tous les suivis" ;

	/**
	 * Result codes returned by MaClassAsyUp.doInBackground and checked in onPostExecute to pick
	 * the dismissal message and decide whether the list is refreshed.
	 */
	public static final int OPERATION_END = 1;
	public static final int CONNEXION_NON = 0;
	public static final int CONNEXION_ERROR = 2;
	public static boolean modifierDemande=false;
	public static boolean readOnly = false;
	boolean transfere = false;
	/**
	 * The branches that show the to-transfer list set this true, and the other filter branches set
	 * it false. The batch upload menu item proceeds only when it is true, so that checked
	 * positions refer to dpa's rows.
	 */
	boolean atransfere = false;
	boolean tttransfere = false;
	
	 TextView tvAgentCredit,tvSuccursale,tvDate,tvClient,tvSgs,tvDemande,tvProduit,tvNoVente;
	ProgressDialog PrBar = null;
	DOAHttp httpd = null;
	/**
	 * Batch consumed by MaClassAsyUp. It is rebuilt just before each execute, either from the
	 * single context-menu row or from the checked rows.
	 */
	List<TblStrategyBean> lTblStrategyBean = null;
	/**
	 * Rows currently bound to lv. onCreateContextMenu indexes it by the pressed position, which is
	 * why every reload assigns it together with lv's adapter.
	 */
	List<TblStrategyBean> mTblStrategyBean;
	ListView lv;
	/**
	 * Adapter of the to-transfer list. The batch upload reads rows from it by checked position.
	 */
	UploadDemandeAdapter2_1 dpa;	
	EditText edEtRechercheUploadMultipleClient;
	Button btUploadObjet;
	/**
	 * Row captured by the last context-menu opening and read by the context actions and their
	 * dialogs. Reloads that find no rows reset it to null.
	 */
	public static TblStrategyBean tblStrategyBean;
	
	TextView lblUploadDemande, lblUploadClient, lblUploadAvaliseur, lblUploadProspect,lblReference, 	lblDenree, lblGarantie, lblAnalyse, lblEvaluation,lblRatio;
	Spinner spFiltreUpload;
	Spinner spRaprtDu;	
	List<String> listDateRapportDu;	
	ArrayAdapter<String> rapportDuAdapter;
	
	/**
	 * After VOIR_DOSSIER this refers to the same object as tblStrategyBean, so changes made
	 * through it also change the row held in mTblStrategyBean.
	 */
	public static TblStrategyBean r;
	
	@Override
	protected void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_object_activity2);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	

		edEtRechercheUploadMultipleClient = (EditText)findViewById(R.id.etRechercheUploadMultipleClient);
		
		// The order fixes the spinner indexes: 0 is all, 1 is transferred, 2 is to transfer.
		// onResume relies on index 2.
		List<String> listFilter = new ArrayList<String>();
		listFilter.add(VALEUR_SPIN_ALL);
		listFilter.add(VALEUR_SPIN_UP);
		listFilter.add(VALEUR_SPIN_NON_UP);
		
		spFiltreUpload = (Spinner)findViewById(R.id.spFiltreUpload);
		ArrayAdapter<String> adaptSpin = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, listFilter);
         // Drop down layout style - list view with radio button
			adaptSpin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 spFiltreUpload.setAdapter(adaptSpin);	
		   
			 // The screen starts on the to-transfer filter.
			 Tools.setSelection(VALEUR_SPIN_NON_UP, spFiltreUpload);

			spRaprtDu = (Spinner)findViewById(R.id.spRapportDu2);
		 // Each header label keeps its layout text as a prefix and appends the agent's name,
		 // today's date or the branch name found through OficinasDao. An exception is only
		 // printed, and it skips the remaining lines of this try block.
		 try{				
		 tvAgentCredit = (TextView)findViewById(R.id.lblUtilisateur);
		 tvSuccursale = (TextView)findViewById(R.id.lblSuccursale);
		 tvDate = (TextView)findViewById(R.id.lblDate);
		 tvClient = (TextView)findViewById(R.id.lblNomClient);
		 tvSgs = (TextView)findViewById(R.id.lblClient);
		 tvDemande = (TextView)findViewById(R.id.lblDemande);
		 tvProduit = (TextView)findViewById(R.id.lblProduit);
		 tvNoVente = (TextView)findViewById(R.id.lblNoVente);

		 tvAgentCredit.setText(tvAgentCredit.getText().toString()+LoginActivity.agentCredit.getNomAg()+" "+LoginActivity.agentCredit.getPrenomAg());
		 tvDate.setText(tvDate.getText().toString()+Tools.dateCourante());
		 tvSuccursale.setText(tvSuccursale.getText().toString()+new OficinasDao(this).findOneOficina( LoginActivity.agentCredit.getSucursalAg() ).getCrofi_nombre());
		 
		 // Labels that describe a single client are hidden while this screen lists many rows.
		 tvClient.setVisibility(TextView.GONE);
		 tvSgs.setVisibility(TextView.GONE);
		 tvDemande.setVisibility(TextView.GONE);
		 tvProduit.setVisibility(TextView.GONE);
		 tvNoVente.setVisibility(TextView.GONE);
		 
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
			
			// Loads the distinct dates from the DAO into the date spinner before its listener is
			// attached below.
			fillDate();

			// Reloads the list for the chosen date while keeping the current filter and search
			// text. The date is converted by inverseDate before the query, so "1/2/3" is queried
			// as "3-2-1".
			spRaprtDu.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
						
					String valSpin = arg0.getSelectedItem().toString();
					// "All" branch: it uses the non-checkable adapter UploadDemandeAdapter2_2,
					// clears the host's filter flags and unregisters the context menu, so rows
					// cannot be acted on.
					if ( spFiltreUpload.getSelectedItem().toString().equalsIgnoreCase(VALEUR_SPIN_ALL) )
					{
						TabHostRapportActivity2.FILTRE_TOUT = false;
						TabHostRapportActivity2.FILTRE_TRANSFERES = false;
						
						atransfere = false;
						
						mTblStrategyBean = new ArrayList<TblStrategyBean>();
						mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStrategyTerminer_custom(edEtRechercheUploadMultipleClient.getText().toString(),inverseDate(valSpin));
						lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
						// A null result and an empty result are handled the same way: a toast, no
						// selected row, and no adapter on lv.
						if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
						{								
							UploadDemandeAdapter2_2 dpa2 = new UploadDemandeAdapter2_2(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);	
							lv.setAdapter(dpa2);
							unregisterForContextMenu(lv);
						}
						else
						{
							Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
							tblStrategyBean = null;
							lv.setAdapter(null);
						}
					}
					else
					if ( spFiltreUpload.getSelectedItem().toString().equalsIgnoreCase(VALEUR_SPIN_UP) )
					{
						atransfere = false;
						
						TabHostRapportActivity2.FILTRE_TOUT = false;
						TabHostRapportActivity2.FILTRE_TRANSFERES = false;

						lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
						mTblStrategyBean = new ArrayList<TblStrategyBean>();
						mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStategyTerminerListUp_custom(edEtRechercheUploadMultipleClient.getText().toString(),inverseDate(valSpin));
						if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
						{
							UploadDemandeAdapter2_2 dpa2 = new UploadDemandeAdapter2_2(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);
							lv.setAdapter(dpa2);
							registerForContextMenu(lv);
						}
						else
						{
							Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
							tblStrategyBean = null;
							lv.setAdapter(null);
						}
					}
					else
					if ( spFiltreUpload.getSelectedItem().toString().equalsIgnoreCase(VALEUR_SPIN_NON_UP) )
					{
						atransfere = true;
						
						TabHostRapportActivity2.FILTRE_TOUT = true;
						TabHostRapportActivity2.FILTRE_TRANSFERES = true;

						mTblStrategyBean = new ArrayList<TblStrategyBean>();
						mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStrategyTerminerListNonUp_custom(edEtRechercheUploadMultipleClient.getText().toString(),inverseDate(valSpin));
						lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
						if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
						{
							dpa = new UploadDemandeAdapter2_1(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);
							// Items are made non-focusable so a tap on a row toggles its checked
							// state instead of giving focus to a child view.
							lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
							lv.setItemsCanFocus(false);
							lv.setAdapter(dpa);
							registerForContextMenu(lv);
							
						}
						else
						{
							Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
							tblStrategyBean = null;
							lv.setAdapter(null);
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});	
			
			
			// Runs the same three-way reload as the date listener on every edit, using the new
			// text and the date spinner's current item.
			edEtRechercheUploadMultipleClient.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
					if ( spFiltreUpload.getSelectedItem().toString().equalsIgnoreCase(VALEUR_SPIN_ALL) )
					{
						TabHostRapportActivity2.FILTRE_TOUT = false;
						TabHostRapportActivity2.FILTRE_TRANSFERES = false;
						
						atransfere = false;
						
						mTblStrategyBean = new ArrayList<TblStrategyBean>();
						// The date spinner must hold an item here, otherwise getSelectedItem
						// returns null and toString throws.
						mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStrategyTerminer_custom(s.toString(),inverseDate(spRaprtDu.getSelectedItem().toString()));
						lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
						if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
						{								
							UploadDemandeAdapter2_2 dpa2 = new UploadDemandeAdapter2_2(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);	
							lv.setAdapter(dpa2);
							unregisterForContextMenu(lv);
						}
						else
						{
							Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
							tblStrategyBean = null;
							lv.setAdapter(null);
						}
					}
					else
					if ( spFiltreUpload.getSelectedItem().toString().equalsIgnoreCase(VALEUR_SPIN_UP) )
					{
						atransfere = false;
						
						TabHostRapportActivity2.FILTRE_TOUT = false;
						TabHostRapportActivity2.FILTRE_TRANSFERES = false;
						

						lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
						mTblStrategyBean = new ArrayList<TblStrategyBean>();
						mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStategyTerminerListUp_custom(s.toString(),inverseDate(spRaprtDu.getSelectedItem().toString()));
						if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
						{
							UploadDemandeAdapter2_2 dpa2 = new UploadDemandeAdapter2_2(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);
							lv.setAdapter(dpa2);
							registerForContextMenu(lv);
						}
						else
						{
							Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
							tblStrategyBean = null;
							lv.setAdapter(null);
						}
					}
					else
					if ( spFiltreUpload.getSelectedItem().toString().equalsIgnoreCase(VALEUR_SPIN_NON_UP) )
					{
						atransfere = true;
						
						TabHostRapportActivity2.FILTRE_TOUT = true;
						TabHostRapportActivity2.FILTRE_TRANSFERES = true;						

						mTblStrategyBean = new ArrayList<TblStrategyBean>();
						mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStrategyTerminerListNonUp_custom(s.toString(),inverseDate(spRaprtDu.getSelectedItem().toString()));
						lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
						if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
						{
							dpa = new UploadDemandeAdapter2_1(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);
							lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
							lv.setItemsCanFocus(false);
							lv.setAdapter(dpa);
							registerForContextMenu(lv);
							
						}
						else
						{
							Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
							tblStrategyBean = null;
							lv.setAdapter(null);
						}
					}				
					
				}
			});
			
			lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
			
			// Switching the filter resets the date spinner and clears the search, then loads that
			// filter's unfiltered query. Clearing the text fires the TextWatcher, which first runs
			// the filtered query. The assignment further down then replaces that list.
			spFiltreUpload.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// Reset first; only the to-transfer branch sets it back to true.
					atransfere = false;
					// Labels are trimmed on both sides here, unlike in the other listeners.
					if(arg0.getSelectedItem().toString().trim().equalsIgnoreCase(VALEUR_SPIN_UP.trim()))
					{
						 TabHostRapportActivity2.FILTRE_TOUT = false;
						 TabHostRapportActivity2.FILTRE_TRANSFERES = false;
						 
						 try {
							Tools.setSelection("", spRaprtDu);
						} catch (Exception e) {
							e.printStackTrace();
						}
						 
						edEtRechercheUploadMultipleClient.setText("");
						
						lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
						mTblStrategyBean = new ArrayList<TblStrategyBean>();
						// Unfiltered query for transferred rows. In this branch the context menu
						// is unregistered, whereas the date and search reloads register it.
						mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStrtegyTerminerListUp();
						if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
						{
							UploadDemandeAdapter2_2 dpa2 = new UploadDemandeAdapter2_2(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);
							lv.setAdapter(dpa2);
							unregisterForContextMenu(lv);
						}
						else
						{
							Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
							tblStrategyBean = null;
							lv.setAdapter(null);
						}
						 					
					}
					else
					if(arg0.getSelectedItem().toString().trim().equalsIgnoreCase(VALEUR_SPIN_NON_UP.trim()))
					{
						TabHostRapportActivity2.FILTRE_TOUT = true;
						TabHostRapportActivity2.FILTRE_TRANSFERES = true;
						
						try {
							Tools.setSelection("", spRaprtDu);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						atransfere = true;
						edEtRechercheUploadMultipleClient.setText("");

						mTblStrategyBean = new ArrayList<TblStrategyBean>();
						// Unfiltered query for rows still to transfer. The batch task's
						// onPostExecute reuses the same query to refresh the list.
						mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStrategyTerminerListNonUp();
						lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
						if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
						{
							dpa = new UploadDemandeAdapter2_1(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);
							lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
							lv.setItemsCanFocus(false);
							lv.setAdapter(dpa);
							registerForContextMenu(lv);
							
						}
						else
						{
							Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
							tblStrategyBean = null;
							lv.setAdapter(null);
						}
					}
					else
					if(arg0.getSelectedItem().toString().trim().equalsIgnoreCase(VALEUR_SPIN_ALL.trim()))
					{
						TabHostRapportActivity2.FILTRE_TOUT = false;
						TabHostRapportActivity2.FILTRE_TRANSFERES = false;
						
						atransfere = false;
						
						try {
							Tools.setSelection("", spRaprtDu);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						edEtRechercheUploadMultipleClient.setText("");
						
						mTblStrategyBean = new ArrayList<TblStrategyBean>();
						mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStrategyTerminer();
						lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
						if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
						{								
							UploadDemandeAdapter2_2 dpa2 = new UploadDemandeAdapter2_2(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);	
							lv.setAdapter(dpa2);
							unregisterForContextMenu(lv);
						}
						else
						{
							Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
							tblStrategyBean = null;
							lv.setAdapter(null);
						}
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});				
	}
	
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		 // The actions below work on tblStrategyBean, captured when the menu was created, rather
		 // than on a position read here.
		 AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		 
		 
		 switch(item.getItemId()) {
		 // "Annuler" changes nothing; choosing it only closes the menu.
		 case UPLOAD_CLIENT :
			 
			 break;
		 // After confirmation, updateToUpdate changes the row's status using its fecha_cierre and
		 // operacion as the key. The list is then re-queried with the current filter, search text
		 // and date so the change appears.
		 case UPLOAD_STATUS_EN_COURS:
			 AlertDialog.Builder build = new AlertDialog.Builder(this);
			 build.setTitle("Confirmation");
			 build.setMessage("Êtes-vous sûr de vouloir changer le statut de ce suivi ?");
			 build.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					(new TblStrategyBeanDao(UploadObjectActivity2.this)).updateToUpdate(tblStrategyBean.getCrrcs_fecha_cierre(), tblStrategyBean.getCrrcs_operacion());
					
					// Same three-way reload as the listeners, except that atransfere and the host
					// flags are left as they are.
					if ( spFiltreUpload.getSelectedItem().toString().equalsIgnoreCase(VALEUR_SPIN_ALL) )
					{
						mTblStrategyBean = new ArrayList<TblStrategyBean>();
						mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStrategyTerminer_custom(edEtRechercheUploadMultipleClient.getText().toString(),inverseDate(spRaprtDu.getSelectedItem().toString()));
						lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
						if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
						{								
							UploadDemandeAdapter2_2 dpa2 = new UploadDemandeAdapter2_2(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);	
							lv.setAdapter(dpa2);
							unregisterForContextMenu(lv);
						}
						else
						{
							Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
							tblStrategyBean = null;
							lv.setAdapter(null);
						}
					}
					else
					if ( spFiltreUpload.getSelectedItem().toString().equalsIgnoreCase(VALEUR_SPIN_UP) )
					{
						lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
						mTblStrategyBean = new ArrayList<TblStrategyBean>();
						mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStategyTerminerListUp_custom(edEtRechercheUploadMultipleClient.getText().toString(),inverseDate(spRaprtDu.getSelectedItem().toString()));
						if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
						{
							UploadDemandeAdapter2_2 dpa2 = new UploadDemandeAdapter2_2(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);
							lv.setAdapter(dpa2);
							// In this reload the transferred filter unregisters the context menu,
							// unlike the date and search reloads.
							unregisterForContextMenu(lv);
						}
						else
						{
							Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
							tblStrategyBean = null;
							lv.setAdapter(null);
						}
					}
					else
					if ( spFiltreUpload.getSelectedItem().toString().equalsIgnoreCase(VALEUR_SPIN_NON_UP) )
					{
						mTblStrategyBean = new ArrayList<TblStrategyBean>();
						mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStrategyTerminerListNonUp_custom(edEtRechercheUploadMultipleClient.getText().toString(),inverseDate(spRaprtDu.getSelectedItem().toString()));
						lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
						if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
						{
							dpa = new UploadDemandeAdapter2_1(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);
							lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
							lv.setItemsCanFocus(false);
							lv.setAdapter(dpa);
							registerForContextMenu(lv);
							
						}
						else
						{
							Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
							tblStrategyBean = null;
							lv.setAdapter(null);
						}
					}
					
					// Shown after whichever reload branch ran, even when that reload found no
					// rows.
					Toast.makeText(getApplicationContext(),"Opération réussie !",Toast.LENGTH_LONG).show();
				}
			});
			 
			 build.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					dialog.dismiss();	
				}
			});
			 
			 AlertDialog alert2 = build.create();
			 alert2.show();
			 
			 
		 break;
		 // Single upload: after confirmation the captured row goes through the same task used for
		 // batches.
		 case UPLOAD_DOSSIER :
			 AlertDialog.Builder builde = new AlertDialog.Builder(this);
			 builde.setTitle("Transfert");
			 builde.setMessage("Êtes-vous sûr de vouloir transférer ce suivi ?");
			 builde.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Wrapping the row in a new list lets MaClassAsyUp handle it like a batch of
					// one. The task still skips it if its datePost is not "0-0-0".
					lTblStrategyBean = null;
					lTblStrategyBean = new ArrayList<TblStrategyBean>();
					lTblStrategyBean.add(tblStrategyBean);
					
					MaClassAsyUp maClassAsy2 =  new MaClassAsyUp();
					// doInBackground does not read this argument.
					maClassAsy2.execute("ll");
				}
			});
			 
			 builde.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			 
			 AlertDialog alert3 = builde.create();
			 alert3.show();
		 break;
		 // Opens the captured row in the report tab: it is handed to RapportActivity2 through
		 // static fields, marked as being updated, and the host is switched to tab 1 in read-only
		 // mode.
		 case VOIR_DOSSIER:
			 	r = new TblStrategyBean();
			 	r = tblStrategyBean;
			 
			 	RapportActivity2.r = new TblStrategyBean();
			 	RapportActivity2.r = r;
			 	RapportActivity2.switchLate = true;
			 	
			 	// r, tblStrategyBean and the list entry are one object, so this state change is
			 	// also visible in mTblStrategyBean.
			 	r.setEtat_strgt(NotreBase.STRG_UPDATE);//changement d'etat

			 	RapportActivity2.r = RapportWrapperActivity2.rapportInteractif2;
			 	// The report is filled before the tab switch so that tab 1 opens with its data
			 	// already set.
			 	RapportWrapperActivity2.fillRapport();
			 	RapportActivity2.switchTab = true;
			 	TabHostRapportActivity2.tabhost.setCurrentTab(1);
		 	
			 	readOnly = true;
		 break;
		 }
		// Returns the superclass result for every item id, including the ones handled above.
		return super.onContextItemSelected(item);
	}	

	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		// Captures the pressed row into tblStrategyBean before any item is chosen, and shows its
		// apellidos followed by its nombres as the header.
		super.onCreateContextMenu(menu, v, menuInfo);
		
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		
		tblStrategyBean = new TblStrategyBean();
		
		menu.setHeaderTitle(mTblStrategyBean.get(info.position).getCrrcs_apellidos() + " "+ mTblStrategyBean.get(info.position).getCrrcs_nombres());
		tblStrategyBean = mTblStrategyBean.get(info.position);
		// Only rows whose datePost is "0-0-0" get items; any other datePost leaves the menu with
		// only a header.
		if(mTblStrategyBean.get(info.position).getDatePost().trim().equalsIgnoreCase("0-0-0".trim()))//on ne peut pas modifier un rapport déjà transféré
		{
			// Upload is offered only to rows in state STRG_TERMINER. For example, an unposted row
			// in another state is offered only "Retourner le suivi" and "Annuler".
			if(mTblStrategyBean.get(info.position).getEtat_strgt().trim().equalsIgnoreCase(NotreBase.STRG_TERMINER) && 
					mTblStrategyBean.get(info.position).getDatePost().trim().equalsIgnoreCase("0-0-0"))//on ne peut faire un upload que si le suivi d'état est à terminé.
				menu.add(0, UPLOAD_DOSSIER, 0, "Upload suivi");
		
			
				menu.add(0, UPLOAD_STATUS_EN_COURS, 0, "Retourner le suivi");				
				menu.add(0, UPLOAD_CLIENT, 0, "Annuler");
			
					
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.upload_object_activity2, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every case except home falls through to the superclass call at the end.
        boolean b = true;
        switch (item.getItemId()) {
        // Checks every position in lv. setItemChecked has no effect while the list has no choice
        // mode, so this only works on the to-transfer list.
        case R.id.selectionnerttu:
        	try
    		{
    			for (int i = 0; i < lv.getCount(); i++)  
    				lv.setItemChecked(i, true);
    		}
    		catch(Exception e){e.printStackTrace();}
        
        	break;
        // Batch upload: it runs only while the to-transfer filter is active, and it keeps only
        // checked rows that are terminated and not yet posted.
        case R.id.uploadtt:
        	if(atransfere)
			{
        		try {
            		List<TblStrategyBean> tblStrategyBeanSelectionne = new ArrayList<TblStrategyBean>();
            		
            		lTblStrategyBean = null;
            		
            		// The loop requires each entry's value to be true as well as the row
            		// conditions, so the key set alone does not decide selection.
            		SparseBooleanArray checkedItems = lv.getCheckedItemPositions();
                	int checkedItemsCount = checkedItems == null ? 0 : checkedItems.size();
                	
                	for (int i = 0; i < checkedItemsCount; i++) {
						int position = checkedItems.keyAt(i);
						
						if ( (checkedItems.valueAt(i)) && (dpa.getItem(position).getEtat_strgt().trim().equalsIgnoreCase(NotreBase.STRG_TERMINER.trim())) 
								&& (dpa.getItem(position).getDatePost().trim().equalsIgnoreCase("0-0-0")))
						{
							tblStrategyBeanSelectionne.add( dpa.getItem(position) );
						}
					}
                	
                	// Both checks lead to the same toast. For example, 2 rows checked but both
                	// already posted gives count 2 and 0 kept, so the inner else shows the
                	// message.
                	if ( (checkedItemsCount == 0) && (tblStrategyBeanSelectionne.size() == 0) )
                	{
                		Toast.makeText(UploadObjectActivity2.this, "Aucun suivi selectionné !", Toast.LENGTH_SHORT).show();
                	}
                	else
                	{
                		if (tblStrategyBeanSelectionne.size() > 0)
                		{
                			// Filled before the dialog is shown, because the "Oui" handler starts
                			// the task without rebuilding the batch.
                			lTblStrategyBean = tblStrategyBeanSelectionne;
                			
                			AlertDialog.Builder builder = new AlertDialog.Builder(UploadObjectActivity2.this);
                    		
                			builder.setTitle("Upload");
                    		builder.setMessage("Êtes-vous sûr de vouloir transférer le(s) suivi(s) selectionné(s) ?");
                    		builder.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
        						
        						@Override
        						public void onClick(DialogInterface dialog, int which) {
        				 			
        							MaClassAsyUp maClassAsy2 =  new MaClassAsyUp();
        				 			maClassAsy2.execute("ll");
        						}
        					});
                    		 
                    		 builder.setNegativeButton("Non", new DialogInterface.OnClickListener() {
        						
        						@Override
        						public void onClick(DialogInterface dialog, int which) {
        							dialog.dismiss();
        						}
        					});
                    		 
                			 builder.create();
                			 builder.show();
                			 
                		}
                		else
                		{
                			Toast.makeText(UploadObjectActivity2.this, "Aucun suivi selectionné !", Toast.LENGTH_SHORT).show();
                		}
                	}
            		
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
			}
			else
			{
				Toast.makeText(UploadObjectActivity2.this, "Opération échouée !\n Veuillez selectionner le filtre ["+VALEUR_SPIN_NON_UP+"]", Toast.LENGTH_SHORT).show();
			}
        	break;
            // Returns directly, so the superclass call below is not made for home.
            case android.R.id.home:
            	NavUtils.navigateUpFromSameTask(this);
            	return b;
            case R.id.menuPrincipalOptU:
				// The activity finishes before the main menu activity is started.
				finish();
				startActivity(new Intent(this, MainMenuActivity.class));
				break;
            case R.id.quitterApplicationOptU:
				Tools.exitFromApp(this);
				break;
            default:
                break;
        }
        b = super.onOptionsItemSelected(item);
        return b;
    }
	
	/**
	 * Uploads lTblStrategyBean row by row on a background thread, reports progress through PrBar,
	 * and refreshes the list on the UI thread when it ends.
	 */
	class MaClassAsyUp extends AsyncTask<String, String, Integer> {

       
        @Override
        protected Integer doInBackground(String... params) {

        	 // Counts every row reached, including skipped and failed ones, so "2 / 3" means the
        	 // second row of a batch of three.
        	 int compteurDossier = 0;

        	 for ( TblStrategyBean Selectionne : lTblStrategyBean)
        	 {
        		
        		 compteurDossier++;

        		 String infoDossier =  " Upload Dossier  " + compteurDossier + " / " + 
        				 lTblStrategyBean.size()+ "  \n" ;
        	
        	 
        		 // A new DOAHttp is created and the connection checked for each row. If the
        		 // connection is lost mid-batch, the task returns CONNEXION_NON, and rows uploaded
        		 // before that keep their posted state.
        		 httpd = new DOAHttp(UploadObjectActivity2.this);

        		 if(! httpd.isconnect(UploadObjectActivity2.this))//s'il n ya pas de connexion
        		 { 	
        			 return CONNEXION_NON;//on sort immédiatement de la méthode, pas envoyée
        		 }

        		 
        		 // Rows that are null or already posted are skipped without a progress message.
        		 if( (Selectionne == null) || (!Selectionne.getDatePost().equalsIgnoreCase("0-0-0")))
        		 {
        			 continue;
        		 }
        			
        		 ValeurRetour valeurRetourPr = httpd.upTblStrategyBean(Selectionne,LoginActivity.agentCredit);

        		 // A null reply, a null answer or "echec" leaves the row unposted, shows a dotted
        		 // progress message and moves on to the next row.
        		 if((valeurRetourPr == null) || (valeurRetourPr.getReponseOper() == null) || (valeurRetourPr.getReponseOper().trim().equalsIgnoreCase("echec"))){

        			 publishProgress(".................." );
        			 continue;
        		 }

        		 // A server error stops the whole batch; the remaining rows are not attempted.
        		 if(valeurRetourPr.getReponseOper().equalsIgnoreCase("errorserver")){           	
        			 return CONNEXION_ERROR;
        		 }

        		 // Stores the date returned by the server, which takes the row out of the
        		 // to-transfer queries. The row is then saved with updateAfterUp and its status
        		 // set with updateToUpload.
        		 Selectionne.setDatePost(valeurRetourPr.getDatePost());
        		 (new TblStrategyBeanDao(UploadObjectActivity2.this)).updateAfterUp(Selectionne);
        		 (new TblStrategyBeanDao(UploadObjectActivity2.this)).updateToUpload(Selectionne.getCrrcs_fecha_cierre(), Selectionne.getCrrcs_operacion());
        		
        		 publishProgress(infoDossier+ " ( Upload rapport ..... )" );
        	 }	
	         // Also returned for a batch in which every row failed or was skipped.
	         return OPERATION_END;
        }
        
        @Override
        protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
		
			// On success the to-transfer list is reloaded without the search or date filter, then
			// the date spinner is refilled and the filter set back to "to transfer".
			if(result == OPERATION_END){			
				
				PrBar.dismiss();   
				Toast.makeText(getApplicationContext(),"Operation Terminée !", Toast.LENGTH_SHORT).show();
				
				mTblStrategyBean = new ArrayList<TblStrategyBean>();
				mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStrategyTerminerListNonUp();
				if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
				{
					dpa = new UploadDemandeAdapter2_1(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);
					lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
					lv.setItemsCanFocus(false);
					lv.setAdapter(dpa);
					registerForContextMenu(lv);
					
				}
				else
				{
					Toast.makeText(UploadObjectActivity2.this, "Aucune information n'a été retrouvée !", Toast.LENGTH_SHORT).show();
					tblStrategyBean = null;
					lv.setAdapter(null);
				}
				
				fillDate();
				Tools.setSelection(VALEUR_SPIN_NON_UP, spFiltreUpload);
			}
			else{
				
				// On the two failure codes only the dialog is closed and a message shown; the list
				// and the batch stay as they were.
				if(result == CONNEXION_NON  ){

					PrBar.dismiss();
					Toast.makeText(getApplicationContext(),"Pas de connexion ", Toast.LENGTH_SHORT).show();
					
				}
				else if(result == CONNEXION_ERROR  ){

					PrBar.dismiss();
					Toast.makeText(getApplicationContext(),"Erreur de connexion retry ", Toast.LENGTH_SHORT).show();
				}
			}		
		}

		@Override
		protected void onPreExecute(){

                super.onPreExecute(); 
                myProDia();
        }
       
		
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			
			// Only the first value is used, and it replaces the dialog's whole message.
			PrBar.setMessage(values[0]);				
		}	
       }
	
	
	
	/**
	 * Creates a dialog that cannot be cancelled, stores it in PrBar and shows it. Calling this
	 * again replaces the reference held in PrBar.
	 */
	public void  myProDia(){

		PrBar = new ProgressDialog(this);
		PrBar.setCancelable(false);
		PrBar.setTitle("Connexion");
		PrBar.setMessage("patientez....");
		PrBar.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		switch (keyCode) {
		// Back switches the host to tab 0 and consumes the event, so this activity does not finish
		// on back.
		case KeyEvent.KEYCODE_BACK:
			TabHostRapportActivity2.tabhost.setCurrentTab(0);
			b = true;
			break;
		default:
			b = super.onKeyDown(keyCode, event);
			break;
		}
		return b;
	}
	
	
	
	   @Override
	    protected void onResume() {		
		   
		super.onResume();
		   
		   // The dates are reloaded so rows added or uploaded since the last visit appear in the
		   // date spinner.
		   fillDate();		   
		   
		 TabHostRapportActivity2.tvClient.setVisibility(TextView.GONE);
		 TabHostRapportActivity2.tvDemande.setVisibility(TextView.GONE);
		 
		
		// Index 2 is the to-transfer label, given the order used in onCreate, so the to-transfer
		// branch below runs. That branch does not set atransfere itself.
		spFiltreUpload.setSelection(2);//pour qu'il soit le selectionné d'office.
		
		 if(spFiltreUpload.getSelectedItem().toString().equalsIgnoreCase(VALEUR_SPIN_ALL))
		 {
			 TabHostRapportActivity2.FILTRE_TOUT = false;
			 TabHostRapportActivity2.FILTRE_TRANSFERES = false; 
			 
			 mTblStrategyBean = new ArrayList<TblStrategyBean>();
				mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStrategyTerminer_custom(edEtRechercheUploadMultipleClient.getText().toString(),inverseDate(spRaprtDu.getSelectedItem().toString()));
				lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
				if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
				{
					UploadDemandeAdapter2_2 dpa2 = new UploadDemandeAdapter2_2(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);
					lv.setAdapter(dpa2);
					unregisterForContextMenu(lv);
				}
				else
				{
					// The empty-result message in onResume differs from the one used by the
					// listeners.
					Toast.makeText(UploadObjectActivity2.this, "DataBase Vide", Toast.LENGTH_SHORT).show();
					tblStrategyBean = null;
					lv.setAdapter(null);
				}
		 }
		 else
		 if(spFiltreUpload.getSelectedItem().toString().equalsIgnoreCase(VALEUR_SPIN_UP))
		 {
			TabHostRapportActivity2.FILTRE_TOUT = false;
			TabHostRapportActivity2.FILTRE_TRANSFERES = false;
			
			lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
			mTblStrategyBean = new ArrayList<TblStrategyBean>();
			mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStategyTerminerListUp_custom(edEtRechercheUploadMultipleClient.getText().toString(),inverseDate(spRaprtDu.getSelectedItem().toString()));
			if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
			{
				UploadDemandeAdapter2_2 dpa2 = new UploadDemandeAdapter2_2(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);
				lv.setAdapter(dpa2);
				registerForContextMenu(lv);
			}
			else
			{
				Toast.makeText(UploadObjectActivity2.this, "DataBase Vide", Toast.LENGTH_SHORT).show();
				tblStrategyBean = null;
				lv.setAdapter(null);
			}
		 }
		 else		 
		 if(spFiltreUpload.getSelectedItem().toString().equalsIgnoreCase(VALEUR_SPIN_NON_UP))
		 {
			TabHostRapportActivity2.FILTRE_TOUT = true;
			TabHostRapportActivity2.FILTRE_TRANSFERES = true;
			
			mTblStrategyBean = new ArrayList<TblStrategyBean>();
			mTblStrategyBean = (new TblStrategyBeanDao(UploadObjectActivity2.this)).findAllStrategyTerminerListNonUp_custom(edEtRechercheUploadMultipleClient.getText().toString(),inverseDate(spRaprtDu.getSelectedItem().toString()));
			lv = (ListView)findViewById(R.id.listViewUploadMultipleClient);
			if(mTblStrategyBean != null && mTblStrategyBean.size() != 0)
			{
				dpa = new UploadDemandeAdapter2_1(UploadObjectActivity2.this, R.layout.row_rapport_interactif_layout,mTblStrategyBean);
				lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				lv.setItemsCanFocus(false);
				lv.setAdapter(dpa);
				registerForContextMenu(lv);
				
			}
			else
			{
				Toast.makeText(UploadObjectActivity2.this, "DataBase Vide", Toast.LENGTH_SHORT).show();
				tblStrategyBean = null;
				lv.setAdapter(null);
			}
		 }
	  }
	
	/**
	 * Fills the date spinner from findAllDate. When that returns null or an empty list, the
	 * previous adapter and selection are kept.
	 */
	public void fillDate()
	{
		 // définir les informations d'un spinner sans tableau , les informations seront prises de la base de données.
		 
		 listDateRapportDu = (new TblStrategyBeanDao(getApplicationContext())).findAllDate();	
		 
		 if( (listDateRapportDu != null) && (listDateRapportDu.size() > 0) ){

			 rapportDuAdapter = new ArrayAdapter<String>(this,
					 android.R.layout.simple_spinner_item, listDateRapportDu);
			 
			 rapportDuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 spRaprtDu.setAdapter(rapportDuAdapter);
			 Tools.setSelection("", spRaprtDu);
		 }
		 
	}
	
	/**
	 * Turns a slash-separated date into dash-separated parts in reverse order, for example "1/2/3"
	 * becomes "3-2-1". A null or empty input gives "". The input must have at least three parts,
	 * and any parts after the third are dropped.
	 */
	public String inverseDate(String oDate)
	{
		String newDate = "";
		String[] donee;
		
		if ( (oDate != null) && (!oDate.equalsIgnoreCase("")) )
		{
			donee = oDate.split("/");
			newDate = donee[2]+"-"+donee[1]+"-"+donee[0];
		}		
		
		return newDate;
	}
	
	/**
	 * Reverse of inverseDate: "3-2-1" becomes "1/2/3". A null or empty input gives "", and at
	 * least three dash-separated parts are required.
	 */
	public String inverseDate2(String oDate)
	{
		String newDate = "";
		String[] donee;
		
		if ( (oDate != null) && (!oDate.equalsIgnoreCase("")) )
		{
			donee = oDate.split("-");
			newDate = donee[2]+"/"+donee[1]+"/"+donee[0];
		}
		
		return newDate;
	}

		
	
}
