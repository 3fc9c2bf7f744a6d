/*
 * Displays the locally stored loan reports (Rapport) in a list, narrowed by a search box and by a
 * spinner of five filters, and refreshes that store from the server on demand. Every list refresh
 * goes through rechercheRap, which loads rows matching the keyword from
 * RapportDaoBase.findSuperCustom and then filters them according to the spinner text, the
 * day-count fields and the date fields. The download button runs MaClassAsy4, which replaces the
 * whole local table with the server result and rebuilds the adapter. The static fields
 * mListRapport, r, switchTab and switchLate are shared with TabHostRapportActivity and
 * RapportWrapperActivity. Tapping a row publishes it in r and switches the host to tab 1.
 */
package com.drarorix.sogesol2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.Rapport;
import com.sydero.dao.DOAHttp;
import com.sydero.dao.RapportDaoBase;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class RapportActivity extends Activity {
	
	/**
	 * Static so that the listeners and the background task can read the current keyword;
	 * rechercheRap callers always pass its text.
	 */
	static TextView etRechercheRapport;
	static TextView lblDateToday;
	static TextView tvClient;
	static TextView tvSgs;
	static TextView tvDemande;
	static TextView tvProduit;
	static TextView tvNoVente;
	static TextView tvSuccursale;
	static TextView tvDate;
	static TextView tvAgentCredit;
	ListView lvRapport;
	/**
	 * Report chosen by a row tap or by the context menu, assigned just before
	 * RapportWrapperActivity.fillRapport() is called.
	 */
	public static Rapport r;
	/**
	 * These labels must match the spinner entries in tblFiltre, because rechercheRap picks its
	 * branch by a case-insensitive comparison with the selected text.
	 */
	public static final String INTERVAL_RETARD = "Par intervalle sur le nombre de jours de retard";
	public static final String PERIODE_PAIEMENT = "Par période sur la date de paiement";
	public static final String PERIODE_MATURITE = "Par période sur la date de maturité";
	public static final String CLIENT_RETARD = "Clients en retard";
	public static final String NO_FILTRE = "Pas de filtre";
	
	/**
	 * Set to true on each row tap and never reset in this class.
	 */
	public static boolean switchTab = false;
	/**
	 * Set to true when the tapped report is 30 or more days late; nothing in this class sets it
	 * back to false.
	 */
	public static boolean switchLate = false;
	
	public static final CharSequence[] FILTRES = {CLIENT_RETARD,INTERVAL_RETARD," Par période sur la date de paiement"," Par période sur la date de maturité"};
	
    public static final String MESSAGE_LISTE_VIDE = "Aucune information n'a été retrouvée !";
	
	/**
	 * Menu item ids compared in onContextItemSelected.
	 */
	private static final int VISUALISER_RAPPORT = 1;

	private static final int TELECHARGER_RAPPORT = 4;

	private static final int ANNULER = 2;

	Rapport rapport;

	/**
	 * Static list of the reports currently shown. The spinner, the search box, the magnifier and
	 * the background task each replace it, and onResume reads its first row for the header.
	 */
	static List<Rapport> mListRapport;
	
	RapportAdapter ra;
	
	Spinner spFilter;
	
	/**
	 * Result codes returned by MaClassAsy4.doInBackground and dispatched in onPostExecute.
	 */
	public static final int CONNEXION_NON = 0;
	public static final int OPERATION_END = 1;
	public static final int CONNEXION_ERROR = 2;
	

	
	// Propriété pour le bar de la progression
	ProgressDialog PrBar = null;
		
	// Propriétés concernant les filtres
	EditText etDebut,etFin,etJourDebutFilter, etJourFinFilter;
	LinearLayout llFilter;
	ImageView imLoup;
	ImageView ivFilter;
	
	String dateFin = null;
	String dateDebut = null;
	
	/**
	 * Spinner entries. Their order is the switch index in onItemSelected: 0 no filter, 1 late
	 * clients, 2 day interval, 3 payment period, 4 maturity period.
	 */
	String[] tblFiltre = {NO_FILTRE,CLIENT_RETARD,INTERVAL_RETARD,PERIODE_PAIEMENT,PERIODE_MATURITE};
	/**
	 * Inclusive day-late bounds read by the INTERVAL_RETARD branch of rechercheRap. They stay -1
	 * until spinner case 2 or the magnifier stores values, and an empty field stores 0.
	 */
	int minRetard = -1;
	int maxRetard = -1;
	
	/**
	 * Recomputed from etDebut and etFin on every PERIODE_PAIEMENT search.
	 */
	Date minPeriodePaiment = null;
	Date maxPeriodePaiment = null;
	
	/**
	 * Recomputed from etDebut and etFin on every PERIODE_MATURITE search.
	 */
	Date minPeriodeMaturite = null;
	Date maxPeriodeMaturite = null;
	
	// Bouton des rapports
	ImageButton  btDownloadRapport;
	
	TextView tvMax,tvMin,tvNbreLigne;
	
	/**
	 * Rewrites the loan count and the host's download-date label from the current list, so they
	 * reflect any change made while the activity was paused.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		if(mListRapport != null && mListRapport.size() != 0){
			tvNbreLigne.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));
			// The first row's download date is turned from yyyy-MM-dd into dd/MM/yyyy by
			// inverseDate2.
			TabHostRapportActivity.tvClient.setText("Date de téléchargement : "+inverseDate2(mListRapport.get(0).getDate_tel_rap().toString()));
		}
		else{
			TabHostRapportActivity.tvClient.setText("Date de téléchargement : ");
		}
				
		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rapport);
		
		// passage en mode paysage
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		// Temporary views that keep these static fields non-null until the layout views are
		// assigned further down.
		tvAgentCredit = new TextView(getApplicationContext());
		tvSuccursale = new TextView(getApplicationContext());
		tvDate = new TextView(getApplicationContext());
				
		// Bouton des rapports
		btDownloadRapport = (ImageButton) findViewById(R.id.btDownloadRapport);
		
		// gestion du filtre d'ou propriété du button de filtre
		
		ivFilter = (ImageButton) findViewById(R.id.btFilter);
		
		// propriété des filtres date
		
		etDebut= (EditText) findViewById(R.id.etDateDebutFilter);
		etFin = (EditText) findViewById(R.id.etDateFinFilter);
		llFilter = (LinearLayout) findViewById(R.id.llFilter);
		
			
		
		
		// View lookups and listener setup for the range fields. Any exception here is printed and
		// onCreate continues with the filter spinner.
		try {
			
			tvMin = (TextView) findViewById(R.id.tvMin);
			tvMax = (TextView) findViewById(R.id.tvMax);
			tvNbreLigne = (TextView) findViewById(R.id.tvNbreLigne);
			
			// propriété des filtres textuel
			etJourDebutFilter= (EditText) findViewById(R.id.etJourDebutFilter);
			etJourFinFilter= (EditText) findViewById(R.id.etJourFinFilter);
				
			etJourDebutFilter.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
					 
				}
								
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {}
				
				@Override
				public void afterTextChanged(Editable arg0) {
					
						etJourFinFilter.getText().toString().trim().equalsIgnoreCase("");
					
				}
			});
			
			etJourFinFilter.addTextChangedListener(new TextWatcher() {				
				@Override
				public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
					
				}
								
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {}
				
				@Override
				public void afterTextChanged(Editable arg0) {
					
						etJourDebutFilter.getText().toString().trim().equalsIgnoreCase("");
					
				}
			});
			
			
			// Inserts the slashes of a dd/MM/yyyy date while the user types, and validates the
			// start date once it is complete.
			etDebut.addTextChangedListener(new TextWatcher() {
				int lend=0;
				@Override
				public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
					 
				}
								
				@Override
				public void beforeTextChanged(CharSequence s, int arg1,int arg2, int arg3) {
					String total=etDebut.getText().toString();
					lend=total.length();
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {
					String total=etDebut.getText().toString();
					// Trace: the text grows from "1" to "12", so length 2 is greater than lend 1
					// and a slash is appended. That append re-enters this watcher, whose
					// beforeTextChanged sets lend to 2, so the remaining loop passes fail the lend
					// test and only one slash is added. Deleting back to length 2 adds nothing,
					// because lend is then larger.
					for(int i=0;i<total.length();i++){
						if(total.length()==2 && lend < total.length()){
							etDebut.append("/");
						}
						if(total.length()==5 && lend < total.length()){
							etDebut.append("/");
						}
					}
					
					// Only a full ten-character date is validated. A valid one is stored in
					// dateDebut; an invalid one puts an error on the field.
					if(total.length()==10){
						if(Tools.validerDate(etDebut.getText().toString().trim())){
							
							// Debut de la verification
							
							dateDebut = etDebut.getText().toString().trim();							
							// Start and end are compared only when the end field is complete and
							// both stored strings are non-empty. dateFin is set only by the
							// end-field watcher.
							if((etFin.getText().toString().trim().length() == 10) && (dateDebut != null && dateFin != null && !dateDebut.trim().equalsIgnoreCase("") && !dateFin.trim().equalsIgnoreCase(""))){
								try{
								    Date _dateDebut = new Date(java.util.Date.parse(etDebut.getText().toString().trim()));	
								    Date _dateFin = new Date(java.util.Date.parse(etFin.getText().toString().trim()));
								    
								    
								    // Only an end date earlier than the start date produces
								    // feedback, a toast. Equal or later dates pass silently.
								    if(_dateFin.compareTo(_dateDebut) < 0){
								    	Toast toast = Toast.makeText(getApplicationContext(), "Veuillez respecter l'ordre de saisie [Min - Max]", Toast.LENGTH_LONG);
								    	toast.show();
								    }else if(_dateFin.compareTo(_dateDebut) == 0){
								    }else if(_dateFin.compareTo(_dateDebut) > 0){
								    }
								    
							    }catch(Exception e){
							    	e.printStackTrace();
							    }
							
							}
						}else{
							etDebut.setError("Date incorrecte !");
						}
					}
				}
			});
			
			//************************************************ debut filter date fin
			
			etFin.addTextChangedListener(new TextWatcher() {
				int lend=0;
				@Override
				public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
					 
				}
								
				@Override
				public void beforeTextChanged(CharSequence s, int arg1,int arg2, int arg3) {
					String total=etFin.getText().toString();
					lend=total.length();
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {					
					String total=etFin.getText().toString();
					for(int i=0;i<total.length();i++){
						if(total.length()==2 && lend < total.length()){
							etFin.append("/");
						}
						if(total.length()==5 && lend < total.length()){
							etFin.append("/");
						}
					}
					
					// Validation waits until both fields hold ten characters, so the order can
					// only be checked against a complete start date.
					if(etFin.getText().toString().length() == 10 && etDebut.getText().toString().length() == 10){
						if(Tools.validerDate(etFin.getText().toString())){
							
							// Debut de la verification
							
							dateFin = etFin.getText().toString().trim();
							// dateDebut is set only by the start watcher once its text is a valid
							// date; until then no comparison is made.
							if(dateDebut != null && dateFin != null && !dateDebut.trim().equalsIgnoreCase("") && !dateFin.trim().equalsIgnoreCase("")){
							
							try{
							    Date _dateDebut = new Date(java.util.Date.parse(etDebut.getText().toString().trim()));	
							    Date _dateFin = new Date(java.util.Date.parse(etFin.getText().toString().trim()));
							    
							    
							    if(_dateFin.compareTo(_dateDebut) < 0){
							    	Toast toast = Toast.makeText(getApplicationContext(), "Veuillez respecter l'ordre de saisie [Min - Max]", Toast.LENGTH_LONG);
							    	toast.show();
							    }else if(_dateFin.compareTo(_dateDebut) == 0){
							    }else if(_dateFin.compareTo(_dateDebut) > 0){
							    }
							    
							    }catch(Exception e){
							    	e.printStackTrace();
							    }
							
							}
						}else{
							etFin.setError("Date incorrecte !");
						}
					}					
				}
			});
			
			//****************************************************************** debut zone des details ****************************************************
			// Gestion de l'affichage dans le lviewRapport
			
			tvAgentCredit = (TextView) findViewById(R.id.lblUtilisateur);
			tvSuccursale = (TextView) findViewById(R.id.lblSuccursale);
			tvDate = (TextView) findViewById(R.id.lblDate);
			lblDateToday = (TextView) findViewById(R.id.lblDateToday);
			
			tvClient = (TextView) findViewById(R.id.lblNomClient);
			tvSgs = (TextView) findViewById(R.id.lblClient);
			tvDemande = (TextView) findViewById(R.id.lblDemande);
			tvProduit= (TextView) findViewById(R.id.lblProduit);
			tvNoVente = (TextView) findViewById(R.id.lblNoVente);
			
			imLoup = (ImageView) findViewById(R.id.ivLoupe);
			
			
			// Gestion de l'affichage pour afficher la succursale de l'agent de credit pour y avoir accès
			
			TabHostRapportActivity.tvSuccursale.setText(tvSuccursale.getText().toString()+ LoginActivity.agentCredit.getSucursalAg());
			
			// The client detail labels are hidden in this list tab.
			tvClient.setVisibility(View.GONE);
			tvSgs.setVisibility(View.GONE);
			tvDemande.setVisibility(View.GONE);
			tvProduit.setVisibility(View.GONE);
			tvNoVente.setVisibility(View.GONE);
			
			tvDate = (TextView) findViewById(R.id.lblDate);
			lblDateToday = (TextView) findViewById(R.id.lblDateToday);
						
			if(mListRapport != null && mListRapport.size() != 0){
				
				// The first row's download date is shown here in its raw toString form; onResume
				// later sets the host's tvClient label through inverseDate2.
				TabHostRapportActivity.tvDate.setText("Date de téléchargement : "+mListRapport.get(0).getDate_tel_rap().toString());
			}
			else{
				TabHostRapportActivity.tvDate.setText("Date de  téléchargement : ");
			}
				
				TabHostRapportActivity.lblDateToday.setVisibility(View.VISIBLE);
				// The current date with dashes turned into slashes.
				TabHostRapportActivity.lblDateToday.setText(Tools.dateCourante().replace("-", "/"));
			}catch (Exception e) {
				e.printStackTrace();
			}
		
		// Gestion des filtres
		
		spFilter = (Spinner) findViewById(R.id.spFilter);
		
		// selection du filtre  via le spinner
				
		ArrayAdapter<String> filterAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, tblFiltre);
		filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spFilter.setAdapter(filterAdapter);
					
		spFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {				
				
				String filtre = arg0.getSelectedItem().toString();				
				// Text that matches no entry gives 0, so it behaves as "Pas de filtre".
				int position = getPosition(tblFiltre, filtre);
				
				switch (position) {
				// Hides every range field and clears the dates. A cleared field is shorter than
				// ten characters, so its watcher validates nothing.
				case 0:	// Pas de filtre
					etDebut.setVisibility(View.GONE);
					etFin.setVisibility(View.GONE);
					tvMin.setVisibility(View.GONE);
					tvMax.setVisibility(View.GONE);
					etJourDebutFilter.setVisibility(View.GONE);
					etJourFinFilter.setVisibility(View.GONE);
					etDebut.setText("");
					etFin.setText("");
					
					
					String motCle = etRechercheRapport.getText().toString();
					
					// A null list clears the adapter and shows the empty message; otherwise a new
					// adapter replaces the old one and the count is updated.
					mListRapport = rechercheRap(motCle);
					
					if(mListRapport == null){
						lvRapport.setAdapter(null);
						Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
					}else{
						RapportAdapter ra = new RapportAdapter(mListRapport,RapportActivity.this);
						tvNbreLigne.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));
						lvRapport.setAdapter(ra);
						registerForContextMenu(lvRapport);
					}
					
					break;
				// Same layout as case 0. rechercheRap keeps only reports with more than zero days
				// late.
				case 1:	// Client en retard
					
					etDebut.setVisibility(View.GONE);
					etFin.setVisibility(View.GONE);
					tvMin.setVisibility(View.GONE);
					tvMax.setVisibility(View.GONE);
					etJourDebutFilter.setVisibility(View.GONE);
					etJourFinFilter.setVisibility(View.GONE);
					etDebut.setText("");
					etFin.setText("");
					
					String mot = etRechercheRapport.getText().toString();
					
					mListRapport = rechercheRap(mot);
					
					if(mListRapport == null){
						lvRapport.setAdapter(null);
						Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
					}else{
						tvNbreLigne.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));
						RapportAdapter ra = new RapportAdapter(mListRapport,RapportActivity.this);
						lvRapport.setAdapter(ra);
						registerForContextMenu(lvRapport);
					}
				
					break;
					
				// Shows the day-count fields. Their values are stored in minRetard and maxRetard
				// before rechercheRap reads them.
				case 2: // par intervalle sur le nombre de jours de retard
					
					etDebut.setVisibility(View.GONE);
					etFin.setVisibility(View.GONE);
					tvMin.setVisibility(View.VISIBLE);
					tvMax.setVisibility(View.VISIBLE);
					etJourDebutFilter.setVisibility(View.VISIBLE);
					etJourFinFilter.setVisibility(View.VISIBLE);
					etDebut.setText("");
					etFin.setText("");
									
					// enregistrement de l'interval du nombre de jours de retard
					
					if(etJourDebutFilter.getText().toString().trim().equalsIgnoreCase("")){
						minRetard = 0;
					}else{
						minRetard = Integer.valueOf(etJourDebutFilter.getText().toString().trim());
					}
					
					
					if(etJourFinFilter.getText().toString().trim().equalsIgnoreCase("")){
						maxRetard = 0;
					}else{
						maxRetard = Integer.valueOf(etJourFinFilter.getText().toString().trim());
					}
					
					// Example: min 10 and max 30 keep reports late by 10 through 30 days
					// inclusive. Min 30 and max 10 only show the order toast and leave the list as
					// it was.
					if(maxRetard >= minRetard){
						mListRapport = rechercheRap(etRechercheRapport.getText().toString());
						
						if(mListRapport == null){
							lvRapport.setAdapter(null);
							Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
						}else{
							RapportAdapter ra = new RapportAdapter(mListRapport,RapportActivity.this);
							lvRapport.setAdapter(ra);
							
							tvNbreLigne.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));
							registerForContextMenu(lvRapport);
						}
					}else{
						Toast.makeText(getApplicationContext(), "Veuillez Respectez l'ordre de saisie [Min - Max]!", Toast.LENGTH_LONG).show();
					}
					
					break;
					
				// Shows the date fields and pre-fills both with today. The first search therefore
				// covers only today's payment date, and the setText calls also run the date
				// watchers.
				case 3:	// par période sur la date de paiement
					
					etJourDebutFilter.setVisibility(View.GONE);
					etJourFinFilter.setVisibility(View.GONE);
					tvMin.setVisibility(View.VISIBLE);
					tvMax.setVisibility(View.VISIBLE);
					etDebut.setVisibility(View.VISIBLE);
					etFin.setVisibility(View.VISIBLE);
					
					etDebut.setText(Tools.dateCourante().replace("-", "/"));
					etFin.setText(Tools.dateCourante().replace("-", "/"));
					
					mListRapport = rechercheRap(etRechercheRapport.getText().toString());
					
					if(mListRapport == null){
						lvRapport.setAdapter(null);
						Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
					}else{
						RapportAdapter ra = new RapportAdapter(mListRapport,RapportActivity.this);
						lvRapport.setAdapter(ra);
						
						registerForContextMenu(lvRapport);
					}
					
					break;
					
				// Same as case 3, but rechercheRap compares maturity dates.
				case 4: // par période sur la date de maturité
					
					tvMin.setVisibility(View.VISIBLE);
					tvMax.setVisibility(View.VISIBLE);
					etDebut.setVisibility(View.VISIBLE);
					etFin.setVisibility(View.VISIBLE);
					etJourDebutFilter.setVisibility(View.GONE);
					etJourFinFilter.setVisibility(View.GONE);
					
					etDebut.setText(Tools.dateCourante().replace("-", "/"));
					etFin.setText(Tools.dateCourante().replace("-", "/"));
					
					mListRapport = rechercheRap(etRechercheRapport.getText().toString());
					
					if(mListRapport == null){
						lvRapport.setAdapter(null);
						Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
					}else{
						RapportAdapter ra = new RapportAdapter(mListRapport,RapportActivity.this);
						lvRapport.setAdapter(ra);
						registerForContextMenu(lvRapport);
					}
					
					break;
				}					
						
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		// ********************************** end filter ********************************************************
		
		mListRapport = new ArrayList<Rapport>();
		// The list starts with every locally stored report, with no keyword and no filter.
		lvRapport = (ListView) findViewById(R.id.listViewRapport);
		
		mListRapport = new RapportDaoBase(this).findAll();
		
		// A null result from findAll leaves the list without an adapter and shows the empty
		// message.
		if(mListRapport == null){
			Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
		}else{
			ra = new RapportAdapter(mListRapport,this);
			
			try {
				// This reads the first row. With an empty list the exception is caught and
				// the header keeps its text.
				TabHostRapportActivity.tvSgs.setText("Rapport du:"+inverseDate2(mListRapport.get(0).getCrrak_date_transfert().toString()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			lvRapport.setAdapter(ra);
			registerForContextMenu(lvRapport);
		}
		
		
		// Publishes the tapped report in r, lets RapportWrapperActivity fill its view, sets the
		// flags and moves the host to tab 1.
		lvRapport.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				r = new Rapport();
				r = (Rapport) lvRapport.getItemAtPosition(position);
				
				RapportWrapperActivity.fillRapport();
				
				switchTab = true;
				
				if(r.getCrrak_jours_retard() >= 30){
					switchLate = true;
				}
				
				TabHostRapportActivity.tabhost.setCurrentTab(1);
			}		
			
		});
		
		// Reruns the search for the three range filters after the user edits the bounds. Returning
		// false leaves the touch unconsumed, and onTouch is called for every motion event of a
		// tap.
		imLoup.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				
				String filtreSelect = spFilter.getSelectedItem().toString();
				
				// Here an empty result is treated like null: the adapter is cleared and the empty
				// message shown.
				if(filtreSelect.equalsIgnoreCase(PERIODE_PAIEMENT)){
							
					mListRapport = rechercheRap(etRechercheRapport.getText().toString());
					
					if(mListRapport == null || mListRapport.size() == 0){
						lvRapport.setAdapter(null);
						Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
					}else{
						RapportAdapter ra = new RapportAdapter(mListRapport,RapportActivity.this);
						lvRapport.setAdapter(ra);
						registerForContextMenu(lvRapport);
					}
				}else if(filtreSelect.equalsIgnoreCase(PERIODE_MATURITE)){
					
					mListRapport = rechercheRap(etRechercheRapport.getText().toString());
					
					if(mListRapport == null || mListRapport.size() == 0){
						lvRapport.setAdapter(null);
						Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
					}else{
						RapportAdapter ra = new RapportAdapter(mListRapport,RapportActivity.this);
						lvRapport.setAdapter(ra);
						
						registerForContextMenu(lvRapport);
					}
				}else if(filtreSelect.equalsIgnoreCase(INTERVAL_RETARD)){
					
					// Rereads both day bounds, so edits made after choosing the filter take
					// effect; an empty field counts as 0.
					if(etJourDebutFilter.getText().toString().trim().equalsIgnoreCase("")){
						minRetard = 0;
					}else{
						minRetard = Integer.valueOf(etJourDebutFilter.getText().toString().trim());
					}
					
					
					if(etJourFinFilter.getText().toString().trim().equalsIgnoreCase("")){
						maxRetard = 0;
					}else{
						maxRetard = Integer.valueOf(etJourFinFilter.getText().toString().trim());
					}
					
					if(maxRetard >= minRetard){
						mListRapport = rechercheRap(etRechercheRapport.getText().toString());
						
						if(mListRapport == null || mListRapport.size() == 0){
							lvRapport.setAdapter(null);
							Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
						}else{
							RapportAdapter ra = new RapportAdapter(mListRapport,RapportActivity.this);
							
							tvNbreLigne.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));
							lvRapport.setAdapter(ra);
							registerForContextMenu(lvRapport);
						}
					}
					else{
						Toast.makeText(getApplicationContext(), "Veuillez Respectez l'ordre de saisie [Min - Max]!", Toast.LENGTH_LONG).show();
					}
				}
				
				return false;
			}
		});
		
		// *************************************************************************************
		
		etRechercheRapport = (TextView) findViewById(R.id.etRechercheRapport);
		// Each change to the search text reruns rechercheRap with the new text under the current
		// spinner filter.
		etRechercheRapport.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				 
			}
							
			@Override
			public void beforeTextChanged(CharSequence s, int arg1,int arg2, int arg3) {}
			
			@Override
			public void afterTextChanged(Editable s) {	
				
				mListRapport = rechercheRap(s.toString());
				
				// A null result resets the count to 0 as well as clearing the list.
				if(mListRapport == null){
					tvNbreLigne.setText("Nombre de prêt (s) : 0");
					lvRapport.setAdapter(null);
					Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
				}else{					
					tvNbreLigne.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));
					RapportAdapter ra = new RapportAdapter(mListRapport,RapportActivity.this);
					lvRapport.setAdapter(ra);
					registerForContextMenu(lvRapport);
				}
				
			}
		});
		
		// fin recherche tools
		
		// gestion des boutons
		
		
		btDownloadRapport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Starts the download task; the progress dialog appears in onPreExecute.
				MaClassAsy4 maClassAsy4 = new MaClassAsy4();
				maClassAsy4.execute(new String[]{"ll"});
				
			}
		});
			
	}	
	

	
	/**
	 * Dispatches on VISUALISER_RAPPORT, TELECHARGER_RAPPORT and ANNULER; every path ends by
	 * returning the superclass result.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int menuId;
		
		menuId = item.getItemId();
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		
		switch (item.getItemId()) {
		case VISUALISER_RAPPORT:
			// Publishes the field rapport, which onCreateContextMenu set to a new Rapport, then
			// switches the host to tab 1.
			if (rapport != null) {
				r = rapport;
				RapportWrapperActivity.fillRapport();
				   
				TabHostRapportActivity.tabhost.setCurrentTab(1);
			}
			break;

		case TELECHARGER_RAPPORT:
			 RapportDaoBase rapportDaoBase = new RapportDaoBase(this);
			
			
			Toast.makeText(this, "Opération réussie !", Toast.LENGTH_SHORT).show();
			break;
		case ANNULER:
			break;
		}
		return super.onContextItemSelected(item);

	}

	/**
	 * Each time the context menu opens, rapport is set to a new Rapport.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

		rapport = new Rapport();
	}
	
	/**
	 * Runs the server download off the UI thread. onPreExecute creates PrBar, so onPostExecute can
	 * dismiss it for each of the three result codes.
	 */
	class MaClassAsy4 extends AsyncTask<String, String, Integer>{
		
		
		@Override
		protected Integer doInBackground(String... params) {
			
			int reponse;
		
	  	    DOAHttp doaHttp = new DOAHttp(RapportActivity.this);
	  	    
	  	  // With no connection the local table is left untouched and CONNEXION_NON is returned.
	  	  if(doaHttp.isconnect(RapportActivity.this)){
			
			mListRapport = doaHttp.searchReport(etRechercheRapport.getText().toString(), LoginActivity.agentCredit);
			
			
			if(mListRapport != null){
			
				
				// All local rows are deleted before the fetched ones are inserted one by one, so
				// the table then holds exactly the server result. A null fetch skips this and
				// keeps the old rows.
				RapportDaoBase rapportDaoBase = new RapportDaoBase(RapportActivity.this);
				rapportDaoBase.deleteAll();
				
				for(Rapport rap : mListRapport ){					

					rapportDaoBase.inserer(rap);	
				}
				
				reponse = OPERATION_END;
				
			}else{
				
				reponse = CONNEXION_ERROR;
			}
	  	  }else{
	  		reponse = CONNEXION_NON;
	  	  }
					
			
			return reponse;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			
			if(result == OPERATION_END){
				
				PrBar.dismiss();	
			
				Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_SHORT).show();
				
				// The adapter is rebuilt from the downloaded list, not from rechercheRap, so the
				// spinner filter and the keyword are not applied to this refresh.
				ra = new RapportAdapter(mListRapport, RapportActivity.this);
				
				System.out.println("valeur adater nan onpost execute"+mListRapport.size());
				
				lvRapport.setAdapter(ra);
				
				// An empty download clears the date from the download label and leaves the count
				// label as it was.
				if(mListRapport != null && mListRapport.size() != 0){
					tvNbreLigne.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));
					TabHostRapportActivity.tvClient.setText("Date de téléchargement : "+inverseDate2(mListRapport.get(0).getDate_tel_rap().toString()));
					TabHostRapportActivity.tvSgs.setText("Rapport du: "+inverseDate2(mListRapport.get(0).getCrrak_date_transfert().toString()));
				}
				else{
					TabHostRapportActivity.tvClient.setText("Date de téléchargement : ");
				}
			}else if(result == CONNEXION_NON){
				
				PrBar.dismiss();
				
				Toast.makeText(getApplicationContext(), "Pas de connexion ", Toast.LENGTH_SHORT).show();
			}else if(result == CONNEXION_ERROR){
				
				PrBar.dismiss();
				
				Toast.makeText(getApplicationContext(), "Erreur de connexion retry ", Toast.LENGTH_SHORT).show();
			}
			
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			myProDia();
		}
		 @Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			
			// Replaces the dialog message with the first progress value.
			PrBar.setMessage(values[0]);
		}
		
	}
			
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		// The up arrow is enabled only on API 11 and later, where getActionBar exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menuforallactivities, menu);		
		return true;
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home navigates up. The main-menu item finishes this activity before starting
		// MainMenuActivity. Quit goes through Tools.exitFromApp.
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.menuPrincipalOpt :
	    	finish(); 
	    	startActivity(new Intent(RapportActivity.this, MainMenuActivity.class));
			break;
		case R.id.quitterApplicationOpt :
			Tools.exitFromApp(this);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Builds a dialog the user cannot dismiss and stores it in PrBar, the field MaClassAsy4
	 * dismisses when it finishes.
	 */
	public void myProDia() {			
			PrBar = new ProgressDialog(this);
			PrBar.setCancelable(false);
			PrBar.setTitle("Connexion");
			PrBar.setMessage("patientez....");
			PrBar.show();
		}
	
	// Verifie la position d'un mot dans un tableau de chaine de caractère
	
	public int getPosition(String[] tab, String val){
		// Returns the first index whose entry equals the trimmed value, ignoring case, or 0 when
		// none matches. Example: " Clients en retard " gives 1.
		int index=0;
		
		for(int j=0;j<tab.length;j++){
			if(val.trim().equalsIgnoreCase(tab[j])){
				index =j;
				break;
			}
		}
		
		return index;
	}
	
	// recherche personnalisé sur les rapports
	
	public List<Rapport> rechercheRap(String val){
		
		// Picks the filter by comparing the spinner text with the label constants. Text matching
		// none of them returns null at the end.
		String filtreSelect = spFilter.getSelectedItem().toString();
		
		if(filtreSelect.equalsIgnoreCase(NO_FILTRE)){
			// recherche normal sans filtre
			
			RapportDaoBase rapDao = new RapportDaoBase(this);
			List<Rapport> lRapport = new ArrayList<Rapport>();
			// Each branch starts from the keyword search. A null from the DAO makes every branch
			// return null.
			lRapport = rapDao.findSuperCustom(val);
			return lRapport;
			
		}else if(filtreSelect.equalsIgnoreCase(CLIENT_RETARD)){
			// recherche sur les comptes en retard
			
			RapportDaoBase rapDao = new RapportDaoBase(this);
			List<Rapport> lRapport = new ArrayList<Rapport>();
			lRapport = rapDao.findSuperCustom(val);
			List<Rapport> lRapClientEnRt = new ArrayList<Rapport>();
			
			if(lRapport != null){
				
				for(Rapport rapport : lRapport){
					// Only reports with more than zero days late are kept.
					if(rapport.getCrrak_jours_retard() > 0){
						lRapClientEnRt.add(rapport);
					}
				}
				
				return lRapClientEnRt;
				
			}else{
				return null;
			}
			
			
		}else if(filtreSelect.equalsIgnoreCase(INTERVAL_RETARD)){
			
			// recherche sur les comptes en retard dans un intervalle 		
			
			
			RapportDaoBase rapDao = new RapportDaoBase(this);
			List<Rapport> lRapport = new ArrayList<Rapport>();
			lRapport = rapDao.findSuperCustom(val);
			
			// traitement sur l'ensemble des resultats (du motCle)
			
			if(lRapport != null){
				
				List<Rapport> lRapClientEnRtRetr = new ArrayList<Rapport>();
				
				for(Rapport rapport : lRapport){
					// Inclusive bounds, taken from the fields as last stored by spinner case 2 or
					// by the magnifier touch.
					if(rapport.getCrrak_jours_retard() >= minRetard && rapport.getCrrak_jours_retard() <= maxRetard){
						lRapClientEnRtRetr.add(rapport);
					}
				}
				
				return lRapClientEnRtRetr;
				
			}else{
				return null;
			}
			
		}else if(filtreSelect.equalsIgnoreCase(PERIODE_PAIEMENT)){
			
			// recherche par période sur la date de paiement
			
			RapportDaoBase rapDao = new RapportDaoBase(this);
			List<Rapport> lRapport = new ArrayList<Rapport>();
			lRapport = rapDao.findSuperCustom(val);
			
			// traitement de la période de saisie ;
			
			if(etDebut.getText().toString().trim().equalsIgnoreCase("")){
				minPeriodePaiment = Date.valueOf("1804-01-01");
			}else{
				try{
					System.out.println("GOD first date "+inverseDate(etDebut.getText().toString().trim()));	
					minPeriodePaiment = Date.valueOf(inverseDate(etDebut.getText().toString().trim()));
				}catch(RuntimeException e){
					minPeriodePaiment = Date.valueOf("1804-01-01");
				}
			}
			
			// The end bound falls back in the same way, to a fixed late bound.
			if(etFin.getText().toString().trim().equalsIgnoreCase("")){
				maxPeriodePaiment =Date.valueOf("2200-01-01");
			}else{
				try{
					System.out.println("GOD first date "+inverseDate(etFin.getText().toString().trim()));
					maxPeriodePaiment = Date.valueOf(inverseDate(etFin.getText().toString().trim()));
				}catch(RuntimeException e){
					maxPeriodePaiment = Date.valueOf("2200-01-01");
				}
			}
			
			System.out.println("GOD ww date 1"+minPeriodePaiment.toString());
			
			// An inverted range shows a toast and returns the keyword results with no date
			// filtering.
			if(minPeriodePaiment.before(maxPeriodePaiment) || minPeriodePaiment.equals(maxPeriodePaiment)){
				
				System.out.println("GOD ww date "+minPeriodePaiment.toString());
			 
				// traitement sur l'ensemble des resultats (du motCle)
				
				if(lRapport != null){
					
					List<Rapport> lRapClientEnRtRetr = new ArrayList<Rapport>();
					
					for(Rapport rapport : lRapport){
						// The last payment date must lie within the bounds, both ends included.
						if((rapport.getCrrak_date_dernier_paiement().after(minPeriodePaiment) || rapport.getCrrak_date_dernier_paiement().equals(minPeriodePaiment)) && (rapport.getCrrak_date_dernier_paiement().before(maxPeriodePaiment)|| rapport.getCrrak_date_dernier_paiement().equals(maxPeriodePaiment))){
							lRapClientEnRtRetr.add(rapport);
						}
					}
					
					return lRapClientEnRtRetr;
					
				}else{
					return null;
				}
				
			}else{
				Toast.makeText(getApplicationContext(), "Veuillez Respectez l'ordre de saisie [Min - Max]!", Toast.LENGTH_LONG).show();
				return lRapport;
			}
			
		}else if(filtreSelect.equalsIgnoreCase(PERIODE_MATURITE)){
			// recherche par période sur la date de maturité
			
			RapportDaoBase rapDao = new RapportDaoBase(this);
			List<Rapport> lRapport = new ArrayList<Rapport>();
			lRapport = rapDao.findSuperCustom(val);
			
			// traitement de la période de saisie ;
			
			if(etDebut.getText().toString().trim().equalsIgnoreCase("")){
				minPeriodeMaturite = Date.valueOf("1804-01-01");
			}else{
				try{
					System.out.println("GOD first date "+inverseDate(etDebut.getText().toString().trim()));	
					minPeriodeMaturite = Date.valueOf(inverseDate(etDebut.getText().toString().trim()));
				}catch(RuntimeException e){
					minPeriodeMaturite = Date.valueOf("1804-01-01");
				}
			}
			
			if(etFin.getText().toString().trim().equalsIgnoreCase("")){
				maxPeriodeMaturite =Date.valueOf("2200-01-01");
			}else{
				try{
					System.out.println("GOD first date "+inverseDate(etFin.getText().toString().trim()));
					maxPeriodeMaturite = Date.valueOf(inverseDate(etFin.getText().toString().trim()));
				}catch(RuntimeException e){
					maxPeriodeMaturite = Date.valueOf("2200-01-01");
				}
			}
			
			if(minPeriodeMaturite.before(maxPeriodeMaturite) || minPeriodeMaturite.equals(maxPeriodeMaturite)){
				
				// traitement sur l'ensemble des resultats (du motCle)
				
				if(lRapport != null){
					
					List<Rapport> lRapClientEnRtRetr = new ArrayList<Rapport>();
					
					for(Rapport rapport : lRapport){
						// The maturity date must lie within the bounds, both ends included.
						if((rapport.getCrrak_date_maturite().after(minPeriodeMaturite) || rapport.getCrrak_date_maturite().equals(minPeriodeMaturite)) && (rapport.getCrrak_date_maturite().before(maxPeriodeMaturite)|| rapport.getCrrak_date_maturite().equals(maxPeriodeMaturite))){
							lRapClientEnRtRetr.add(rapport);
						}
					}
					
					return lRapClientEnRtRetr;
					
				}else{
					return null;
				}
				
			}else{
				Toast.makeText(getApplicationContext(), "Veuillez Respectez l'ordre de saisie [Min - Max]!", Toast.LENGTH_LONG).show();
				return lRapport;
			}
			
		}
		
		
		return null;
	}
	
	/**
	 * Reverses the three slash-separated parts and joins them with dashes: dd/MM/yyyy becomes
	 * yyyy-MM-dd. Fewer than three parts throw ArrayIndexOutOfBoundsException, which rechercheRap
	 * catches as a RuntimeException.
	 */
	public String inverseDate(String oDate) {	
		
		String[] donee = oDate.split("/");		
		String retour = donee[2]+"-"+donee[1]+"-"+donee[0];		
		return retour;
	}
	
	/**
	 * Reverses the three dash-separated parts and joins them with slashes: yyyy-MM-dd becomes
	 * dd/MM/yyyy.
	 */
	public String inverseDate2(String oDate) {	
		
		String[] donee = oDate.split("-");		
		String retour = donee[2]+"/"+donee[1]+"/"+donee[0];		
		return retour;
	}
}
