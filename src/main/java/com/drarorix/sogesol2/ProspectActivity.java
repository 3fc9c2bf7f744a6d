/*
 * Android screen for entering a new prospect or editing an existing one. It loads reference lists
 * from the local DAOs into spinners, captures the form, validates it and writes a Prospect through
 * ProspectDaoBase before returning to ListeProspectActivity. Location spinners cascade: a
 * department loads its arrondissements, an arrondissement its villes and a ville its quartiers,
 * each list headed by a blank placeholder. The "prospectmodifie" intent extra selects edit mode,
 * where fillProspect exposes that record through the static prospect field and the lock flags let
 * each cascade level restore the saved choice once. initialiserVar must run before a save, because
 * it snapshots field text into static variables and installs the listeners that turn displayed
 * labels into stored codes.
 */
package com.drarorix.sogesol2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.Arrondissement;
import com.sydero.bean.CoTipoid;
import com.sydero.bean.Departement;
import com.sydero.bean.PVDecision;
import com.sydero.bean.ProduitAgPro;
import com.sydero.bean.Prospect;
import com.sydero.bean.Quartier;
import com.sydero.bean.SCouVal;
import com.sydero.bean.TypeActiv;
import com.sydero.bean.TypeActivBis;
import com.sydero.bean.Ville;
import com.sydero.dao.ArrondissementDAO;
import com.sydero.dao.CoTipoidDao;
import com.sydero.dao.DepartementDao;
import com.sydero.dao.ListasDao;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProduitAgProDaoBase;
import com.sydero.dao.ProspectDaoBase;
import com.sydero.dao.QuartierDao;
import com.sydero.dao.TypeActivBisDao;
import com.sydero.dao.TypeActivDao;
import com.sydero.dao.VilleDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * NewApi lint warnings are suppressed for the whole class, so API-level checks on calls made here
 * are not reported by lint.
 */
@SuppressLint("NewApi")
public class ProspectActivity extends Activity{
	 Button btGenererProspect;
	 /**
	  * Set to 2 whenever the department, ville or quartier spinner is touched.
	  */
	 private int countEvent = 0;
	 /**
	  * One-shot guards for edit mode: lockArnd, lockVille and lockQrt let a cascade level restore
	  * the saved prospect's choice the first time its list loads, then keep later reloads on the
	  * user's own selection.
	  */
	 private boolean lockDpt = false, lockArnd = false, lockVille = false, lockQrt = false;
	 Spinner spSexe,spCorrespondance,spDepartement, spArrondissement, spVilleCodePostalProspect, spQuartierProspect;
	 TypeActivDao tad;
	 TypeActivBisDao tadb;
	 ProduitAgProDaoBase padb;
	 LinearLayout llDateProbable;
	 ListasDao ldao;
	 EditText etNoVente,etAlias,etPremierPrenom,etNomFamille,etNumeroProspect,etRuePrincipale,etRueEtNumero,etDateRendevous,etMontantSollicite,etDetailsAdresseProspect,etAutreRaisonProspect;
	 MaskedEditText etPieceIdentite;
	 EditText etTelephone1,etTelephone2,etDateProbable;
	 /**
	  * Static snapshot of the form, written by initialiserVar and the spinner listeners and read
	  * by the button handler; being static, the values outlive this instance and are shared with
	  * any other instance of the screen.
	  */
	 static String noVente,premierPrenom,nomFamille,alias,pieceIdentite,agentCredit,numeroDomicile,rueNumeroDomicile,ruePrincipale,quartier,arrondissement,departement,villeCodePostal , detailsAdresseProspect;
	 static String telephone1,telephone2,PI,sexe,produit,correspondance,typologie, dateRendezVous,activite, decisionProspect;
	 /**
	  * Parsed by initialiserVar from the currency-formatted amount field; 0 when the field is
	  * blank, and checkVar treats anything not above 0 as missing for an interested prospect.
	  */
	 static float montantSollicite;
	 /**
	  * Holds the code of the chosen reason, not its label; the reason spinner listener converts
	  * through getCodeRaisonProspect, so the blank placeholder gives an empty string.
	  */
	 String raisonProspect = "";
	 TextView tvRaisonProspect, tvNoVente,tvProduit,tvClient,tvSgs,tvDemande,tvSuccursale, tvAgentCredit, tvDate, tvDateVenteProspect, tvDateRendeVousProspect, tvMontantSolliciteProspect, lblDate;
	 Spinner spRaisonProspect,spTypologie,spPI,spActivite,spProduit,spDecisionProspect;
	 DepartementDao deptDao;
	 ArrondissementDAO arrondissementDAO;
	 VilleDao villeDao;
	 QuartierDao quartierDao;
	 CoTipoidDao coTipoidDao;
	 public static boolean isAltered = false;
	 /**
	  * Record received through the "prospectmodifie" extra; null selects create mode in the button
	  * handler, non-null selects edit mode.
	  */
	 Prospect prospectModifier;
	 /**
	  * Static current prospect: fillProspect points it at prospectModifier in edit mode, the
	  * create branch builds a new one, and the click handler and onDestroy clear it. While it is
	  * non-null, the location listeners restore saved selections.
	  */
	 public static Prospect prospect = null;
	 TextWatcher tw,twd,twCin,twPass;
	 LinearLayout llAutreRaisonProspect;
	 
	 ArrayAdapter<String> typeActiviteBisAdapter ;
	 List<String> nomQuartier,nomVille;
	 List<String> listNomProduit,listNomTypeActiv,listNomTypeBisActiv,mListDescriptionDecision, listRaisonPossible;
	 List<Departement> mDepartement;
	 List<Arrondissement> mArrondissement;
	 List<Ville> mVille;
	 List<CoTipoid> mCoTipoid;
	 List<Quartier> mQuartier;
	 List<ProduitAgPro> mListProduit;
	 List<TypeActiv> listTypeActiv;
	 List<TypeActivBis> listTypeBisActiv ;
	 List<PVDecision> mListDecision;
	 List<SCouVal> mListRaison;
	 
	 int len = 0;
	 /**
	  * Adjusted only in onPause, from isPISwitched.
	  */
	 private static int countPISwitch = 0;
	 private static boolean isPISwitched = false;
	
	
	/**
	 * Builds the screen in one pass: reference lists and spinners, field listeners, the save
	 * button, the location cascade, then fillProspect when editing. initialiserVar runs before the
	 * save button is wired and before fillProspect selects saved values, so the label-to-code
	 * listeners are in place when those selections are reported.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_prospect);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		btGenererProspect  = (Button) findViewById(R.id.btGenererProspect);
		llDateProbable = (LinearLayout) findViewById(R.id.llDateProbable);
		llAutreRaisonProspect = (LinearLayout) findViewById(R.id.llAutreRaisonProspect);
		 padb = new ProduitAgProDaoBase(ProspectActivity.this);
		 deptDao = new DepartementDao(ProspectActivity.this);
		 arrondissementDAO = new ArrondissementDAO(ProspectActivity.this);
		 villeDao = new VilleDao(ProspectActivity.this);
		 quartierDao = new QuartierDao(ProspectActivity.this);
		 tad = new TypeActivDao(ProspectActivity.this);
		 tadb = new TypeActivBisDao(ProspectActivity.this);
		 mDepartement = new ArrayList<Departement>();
		 mVille = new ArrayList<Ville>();
		 mQuartier = new ArrayList<Quartier>();
		 mListProduit  = new ArrayList<ProduitAgPro>();
		 coTipoidDao = new CoTipoidDao(ProspectActivity.this);
		 mListDecision = new ArrayList<PVDecision>();
		 mListDescriptionDecision = new ArrayList<String>();
		 // Index 0 of the decision list is a blank entry, so the spinner starts empty; the DAO
		 // descriptions follow in mListDecision order, shifted by one position.
		 mListDescriptionDecision.add("");
		 
		 ldao = new ListasDao(ProspectActivity.this);
		 mListRaison = new ArrayList<SCouVal>();
		 listRaisonPossible = new ArrayList<String>();
		 listRaisonPossible.add("");
		 
		 // mListRaison keeps the code and description pairs used by getCodeRaisonProspect and
		 // getDescriptionRaisonProspect, while the spinner shows only descriptions after its own
		 // blank first entry.
		 mListRaison = ldao.findPvRaison();
		 for(int i=0;i<mListRaison.size();i++)
			 listRaisonPossible.add(mListRaison.get(i).getDescriptionL());
		 
		 spRaisonProspect  = (Spinner) findViewById(R.id.etRaisonProspect);
		 ArrayAdapter<String>raisonAdapter = new ArrayAdapter<String>(ProspectActivity.this, android.R.layout.simple_spinner_item, listRaisonPossible);
		 raisonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 spRaisonProspect.setAdapter(raisonAdapter);
		 
		 mListDecision = ldao.findPVDecision();
		 for(int i=0;i<mListDecision.size();i++)
			 mListDescriptionDecision.add(mListDecision.get(i).getDescriptionL());
		 spDecisionProspect = (Spinner) findViewById(R.id.spDecisionProspect);
		 ArrayAdapter<String>decisionAdapter = new ArrayAdapter<String>(ProspectActivity.this, android.R.layout.simple_spinner_item, mListDescriptionDecision);
		 decisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 spDecisionProspect.setAdapter(decisionAdapter);
		 
		 tvRaisonProspect = (TextView)  findViewById(R.id.tvRaisonProspect);
		 tvDateVenteProspect = (TextView)  findViewById(R.id.tvDateVenteProspect);
		 tvAgentCredit = (TextView)  findViewById(R.id.lblUtilisateur);
		 tvMontantSolliciteProspect = (TextView)  findViewById(R.id.tvMontantSolliciteProspect);
		 tvDateRendeVousProspect = (TextView)  findViewById(R.id.tvDateRendeVousProspect);
		 tvSuccursale = (TextView)  findViewById(R.id.lblSuccursale);
		 tvDate = (TextView)  findViewById(R.id.lblDate);
		 tvClient = (TextView)  findViewById(R.id.lblNomClient);
		 tvSgs = (TextView)  findViewById(R.id.lblClient);
		 tvDemande = (TextView)  findViewById(R.id.lblDemande);
		 tvProduit = (TextView)  findViewById(R.id.lblProduit);
		 tvNoVente = (TextView)  findViewById(R.id.lblNoVente);
		 
		 // The header labels get the agent's name, today's date and the branch name appended to
		 // their existing text. Any failure, for example no logged-in agent or no matching branch
		 // record, is caught so the screen still opens, and a toast asks for the agent data to be
		 // checked.
		 try{
			 tvClient.setVisibility(View.GONE);
			 tvSgs.setVisibility(View.GONE);
			 tvDemande.setVisibility(View.GONE);
			 tvProduit.setVisibility(View.GONE);
			 tvNoVente.setVisibility(View.GONE);
			 
			 tvAgentCredit.setText(tvAgentCredit.getText().toString() + LoginActivity.agentCredit.getNomAg() + " " + LoginActivity.agentCredit.getPrenomAg());
			 tvDate.setText(tvDate.getText().toString() + Tools.dateCourante());
			 tvSuccursale.setText(tvSuccursale.getText().toString() + new OficinasDao(ProspectActivity.this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_nombre());
		 }catch(Exception e){
			 e.printStackTrace();
			 Toast.makeText(getApplicationContext(), "Veuillez verifier les données relatives à l'officier de crédit - Espace d'administration!", Toast.LENGTH_LONG).show();
		 }
		 
		 // The sale-date label shows today's date for display; the stored sale date is taken from
		 // Tools.currentDateTime when saving.
		 tvDateVenteProspect.setText(tvDateVenteProspect.getText().toString() + Tools.dateCourante());
		 etDetailsAdresseProspect = (EditText)findViewById(R.id.etDetailsAdresseProspect);
		 
		 etPieceIdentite = (MaskedEditText) findViewById(R.id.etNifCinPasseportProspect);
		 etPremierPrenom = (EditText)findViewById(R.id.etpremierPrenomProspect);
		 etNomFamille = (EditText) findViewById(R.id.etNomFamilleProspect);
		 etAlias = (EditText) findViewById(R.id.etAliasProspect);
		 etNumeroProspect =(EditText) findViewById(R.id.etNumeroProspect);
		 etRueEtNumero  = (EditText) findViewById(R.id.etRueNumeroProspect);
		 etRuePrincipale = (EditText) findViewById(R.id.etRuePrincipalProspect);
		 etTelephone1  = (EditText) findViewById(R.id.etTelephone1Prospect);
		 // Phone numbers are capped at 8 characters; with the focus check below and checkVar, a
		 // filled number has to be exactly 8 characters long.
		 etTelephone1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		 
		 etDateProbable  = (EditText) findViewById(R.id.etDateProbable);
		 etAutreRaisonProspect  = (EditText) findViewById(R.id.etAutreRaisonProspect);
		 // On losing focus, a number shorter than 8 characters, an empty one included, gets an
		 // error marker; the text itself is kept.
		 etTelephone1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!etTelephone1.hasFocus())
					{
						if(etTelephone1.getText().toString().trim().length() < 8)
							etTelephone1.setError("Numéro de téléphone incomplet !");
					}
				}
			});
		 
		 etTelephone2  = (EditText) findViewById(R.id.etTelephone2Prospect);
		 etTelephone2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		 // Same 8-character blur check for the second number; an empty field is flagged here too,
		 // although checkVar accepts an empty second number.
		 etTelephone2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!etTelephone2.hasFocus())
					{
						if(etTelephone2.getText().toString().trim().length() < 8)
							etTelephone2.setError("Numéro de téléphone incomplet !");
					}
				}
			});
		 
		 spActivite = (Spinner) findViewById(R.id.spActiviteProspect);
		 spCorrespondance = (Spinner) findViewById(R.id.spCorrespondanceProspect);
		 
		 
		 etDateRendevous = (EditText) findViewById(R.id.etDateRendeVousProspect);
		 // Ten characters fit two digits, a slash, two digits, a slash and four digits, matching
		 // the slash positions added by the watcher.
		 etDateRendevous.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		 
		 //On rajoute les '/' automatiquement
		 etDateRendevous.addTextChangedListener(new TextWatcher() {
		 	// Length of the text before the current edit, captured in beforeTextChanged; a slash
		 	// is only added when the text grew, so deleting back over a slash does not add it
		 	// again.
		 	int lend=0;
	     public void afterTextChanged(Editable s) 
	     {
	     	// A slash is appended when the text grows to 2 or 5 characters. Typing 1 then 2 gives
	     	// "12", which becomes "12/"; the append re-enters the watcher, whose beforeTextChanged
	     	// sets lend to 2, so the remaining loop passes add nothing more. Continuing with 3 and
	     	// 4 yields "12/34/", and the length filter stops at "12/34/5678".
	     	String date = etDateRendevous.getText().toString();
	         for(int i = 0; i<date.length(); i++){
	         	if(date.length()==2 && lend<date.length()){
	         		etDateRendevous.append("/");
	         	}
	         	if(date.length()==5&& lend<date.length()){
	         		etDateRendevous.append("/");
	            }
	         }
	         int len = date.length();
	     }

	     public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			 {
	         String date = etDateRendevous.getText().toString();
	         lend = date.length();
	     }

	     
	     public void onTextChanged(CharSequence s, int start, int before, int count) 
	     {

	     }
		 
		 });

		 // When the field loses focus, text that Tools.validerDate rejects, or for which
		 // Tools.checkDate returns an empty string, is shown in a toast, cleared and marked; an
		 // exception from either check is handled the same way.
		 etDateRendevous.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		     
		     @Override
		     public void onFocusChange(View v, boolean hasFocus) {
		      try {   
		    	  if(!etDateRendevous.hasFocus()) {   
		    		  if(!Tools.validerDate(etDateRendevous.getText().toString().trim()) || (Tools.checkDate(etDateRendevous.getText().toString().trim()).equalsIgnoreCase(""))) {   
		    			  Toast.makeText(getApplicationContext(), "Verifier la date !\n [" + etDateRendevous.getText().toString().trim()+"]",Toast.LENGTH_LONG).show();
		    			  etDateRendevous.setText("");
		    			  etDateRendevous.setError("Masque incorrect !");
		    		  
		    		  } 
		    	  }
		    	  }catch(Exception e) {
		    		  Toast.makeText(getApplicationContext(), "Verifier la date !\n [" + etDateRendevous.getText().toString().trim()+"]",Toast.LENGTH_LONG).show();
	    			  etDateRendevous.setText("");
	    			  etDateRendevous.setError("Masque incorrect !");
		    		  e.printStackTrace();
		    	  }
		    	  
		     }
		 });
		 //--------------------Date probable----------------
		 etDateProbable.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		 
		 //On rajoute les '/' automatiquement
		 etDateProbable.addTextChangedListener(new TextWatcher() {
		 	// Same automatic slash insertion as the appointment-date watcher, applied to the
		 	// probable date.
		 	int lend=0;
	     public void afterTextChanged(Editable s) 
	     {
	     	String date = etDateProbable.getText().toString();
	         for(int i = 0; i<date.length(); i++){
	         	if(date.length()==2 && lend<date.length()){
	         		etDateProbable.append("/");
	         	}
	         	if(date.length()==5&& lend<date.length()){
	         		etDateProbable.append("/");
	            }
	         }
	         int len = date.length();
	     }

	     public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			 {
	         String date = etDateProbable.getText().toString();
	         lend = date.length();
	     }

	     
	     public void onTextChanged(CharSequence s, int start, int before, int count) 
	     {

	     }
		 
		 });

		 // Same blur validation as the appointment date: rejected text is reported, cleared and
		 // marked with an error.
		 etDateProbable.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		     
		     @Override
		     public void onFocusChange(View v, boolean hasFocus) {
		      try{   
		    	  if(!etDateProbable.hasFocus()) {   
		    		  if(!Tools.validerDate(etDateProbable.getText().toString().trim()) || (Tools.checkDate(etDateProbable.getText().toString().trim()).equalsIgnoreCase(""))) {   
		    			  Toast.makeText(getApplicationContext(), "Verifier la date !\n [" + etDateProbable.getText().toString().trim()+"]",Toast.LENGTH_LONG).show();
		    			  etDateProbable.setText("");
		    			  etDateProbable.setError("Masque incorrect !");
		    		  } 
		    	  }
		    	  }
		    	  catch(Exception e){
		    		  Toast.makeText(getApplicationContext(), "Verifier la date !\n [" + etDateProbable.getText().toString().trim()+"]",Toast.LENGTH_LONG).show();
		    		  etDateProbable.setText("");
	    			  etDateProbable.setError("Masque incorrect !");
		    		  e.printStackTrace();
		    	  }
		    	  
		     }
		 });
		 
		 etMontantSollicite = (EditText) findViewById(R.id.etMontantSolliciteProspect);
		 // The amount is reformatted as currency after every change; initialiserVar removes commas
		 // before parsing, so the display grouping does not change the stored value.
		 etMontantSollicite.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				try{Tools.setEditTextFormatCurrency(etMontantSollicite);}catch(Exception e){e.printStackTrace();}
			}
		});
		 spSexe = (Spinner) findViewById(R.id.spSexeProspect);
		 spProduit = (Spinner) findViewById(R.id.spProduitProspect);
		 spPI = (Spinner) findViewById(R.id.spPIProspect);
		 
		 spTypologie = (Spinner) findViewById(R.id.spTypologieProspect);
		
		 spDepartement = (Spinner) findViewById(R.id.spDepartementProspect);
		 spArrondissement = (Spinner) findViewById(R.id.spArrondissementProspect);
		 spVilleCodePostalProspect = (Spinner) findViewById(R.id.spVilleCodePostalProspect);
		 spQuartierProspect = (Spinner) findViewById(R.id.spQuartierProspect);
		 
		 // Departments from the DAO get a blank placeholder at index 0, whose empty number stands
		 // for "no department" in checkVar.
		 mDepartement = deptDao.findAll();
		 Departement dpex = new Departement();
		 dpex.setNom("");
		 dpex.setNumProv("");
		 mDepartement.add(0,dpex);
			
		 ArrayAdapter<Departement> deptAdapter = new ArrayAdapter<Departement>(ProspectActivity.this, android.R.layout.simple_spinner_item, mDepartement);
		 deptAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 spDepartement.setAdapter(deptAdapter);
			
		 // Selecting a department reloads the arrondissement spinner from
		 // arrondissementDAO.findAllOfOne with that department's number and "A", again behind a
		 // blank first entry; the arrondissement listener then continues the cascade to villes and
		 // quartiers.
		 spDepartement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					// While a saved prospect is set, the correspondence choice is reapplied here,
					// because the activity listener may have replaced the correspondence spinner's
					// adapter in the meantime.
					if(prospect!=null) {
						Tools.setSelection(getDescriptionCorrespondance(prospect.getCorrespondance()), spCorrespondance);
					}
					Departement dpts = new Departement();
					dpts = (Departement) arg0.getSelectedItem();
					if(dpts != null) {
						if((dpts.getNumProv()!= null) && (dpts.getNumProv().toString().trim() != "")) {
							mArrondissement = null;
							// The old list is dropped before reloading; a null result leaves the
							// arrondissement spinner on its previous adapter.
							mArrondissement = arrondissementDAO.findAllOfOne(dpts.getNumProv(), "A");
							Arrondissement ar = new Arrondissement();
							ar.setNom(""); ar.setNumA("");
							if(mArrondissement != null){
								mArrondissement.add(0, ar);
								ArrayAdapter<Arrondissement> arndAdapter = new ArrayAdapter<Arrondissement>(ProspectActivity.this, android.R.layout.simple_spinner_item, mArrondissement);
								arndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spArrondissement.setAdapter(arndAdapter);
								System.out.println("GOD ,.,.,., " + spArrondissement.getCount());
								// In edit mode the saved arrondissement is selected once; lockArnd
								// then stops later department reloads from forcing it back.
								if(!lockArnd && prospect!=null)
								{
									spArrondissement.setSelection(Tools.getIndexOfArnd(spArrondissement, prospect.getExploitation().getCrcli_neg_arrondissement()));
									lockArnd = true;
								}
							}
						}
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		 // The department is fixed to the logged-in agent's department and the spinner is disabled
		 // for the user; fillSpinLocalisation can still select the saved department
		 // programmatically in edit mode.
		 spDepartement.setSelection(Tools.getIndexOfDpt(spDepartement, LoginActivity.agentCredit.getDepartement()));
		 spDepartement.setEnabled(false);
		 listNomProduit = new ArrayList<String>();
		 listNomProduit.add("");
		 // The typology spinner shows product names from findAllWithoutX behind a blank entry, but
		 // mListProduit is later replaced by findAll, and that fuller list is what
		 // getCodeTypeProduit and getDescriptionTypeProduit search.
		 mListProduit = padb.findAllWithoutX();
		 for(int g = 0; g<mListProduit.size(); g++)
			 listNomProduit.add(mListProduit.get(g).getNomb());
		 // The product spinner offers one fixed label; the product code saved is "KG" in both
		 // branches of the button handler, and getDescriptionProduit maps that code back to this
		 // label.
		 ArrayAdapter<String>produitAdapter = new ArrayAdapter<String>(ProspectActivity.this, android.R.layout.simple_spinner_item, new String[]{"KREDI AGRIKOL"});
		 produitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 ArrayAdapter<String>typologieAdapter = new ArrayAdapter<String>(ProspectActivity.this, android.R.layout.simple_spinner_item, listNomProduit);
		 typologieAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 spProduit.setAdapter(produitAdapter);
		 // Activity descriptions are listed without a blank entry; the listener installed by
		 // initialiserVar converts the chosen label to its code and loads that activity's
		 // sub-types into the correspondence spinner.
		 listTypeActiv = tad.findAll();
		 listNomTypeActiv = new ArrayList<String>();
		 for(int g = 0; g< listTypeActiv.size(); g++)
			 listNomTypeActiv.add(listTypeActiv.get(g).getDescr());
		 ArrayAdapter<String> typeActiviteAdapter = new ArrayAdapter<String>(ProspectActivity.this, android.R.layout.simple_spinner_item, listNomTypeActiv);
		 typeActiviteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 spActivite.setAdapter(typeActiviteAdapter);
		 // The activity spinner defaults to the "Agri-business" entry through Tools.setSelection.
		 Tools.setSelection("Agri-business", spActivite, listNomTypeActiv);
		 // Until an activity is selected, the correspondence lookups search the full sub-type list
		 // from tadb.findAll; the activity listener then narrows listTypeBisActiv to that
		 // activity's own sub-types.
		 listTypeBisActiv = tadb.findAll();
		 listNomTypeBisActiv = new ArrayList<String>();
		 listNomTypeBisActiv.add("");
		 mListProduit = padb.findAll();
		 spTypologie.setAdapter(typologieAdapter);
		 
		 if(true){ 
			 // Registers the sexe, product, typology, activity, correspondence and decision
			 // listeners before the first selections are reported; it also snapshots the
			 // still-empty fields.
			 initialiserVar();
		 }
		 // A Parcelable extra under "prospectmodifie" switches the screen to edit mode; without it
		 // the button creates a new prospect.
		 prospectModifier = getIntent().getParcelableExtra("prospectmodifie");
		 btGenererProspect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refreshes the static snapshot from the current field text before building the
				// record; it also reinstalls the spinner listeners, replacing the previous ones.
				initialiserVar();
				if(prospectModifier==null) 
				{
					
					// Create mode: every field is copied into a fresh Prospect first and written
					// only if checkVar passes, so a failed check saves nothing and the user can
					// correct the form and press again.
					prospect = new Prospect();
					// A new sale number is generated on each create-mode click, including clicks
					// that then fail validation.
					prospect.setNoVente(randomCodeVente());
					prospect.setPrenom(premierPrenom);
					prospect.setNom(nomFamille);
					prospect.setSexe(sexe);
					prospect.setAlias(alias);
					prospect.setActiviteProsp(activite);
					prospect.setCorrespondance(correspondance);
					prospect.setIdentification(pieceIdentite);
					CoTipoid coTipoidx =null;
					// The identity type code comes from the selected CoTipoid; with no selection
					// the type is left unset.
					if((coTipoidx = (CoTipoid) spPI.getSelectedItem())!=null)prospect.setTypyIdenti(coTipoidx.getCotip_code_type());
					prospect.setDateRDV(dateRendezVous);
					prospect.setRaison(raisonProspect);
					prospect.setMontant(montantSollicite);
					prospect.setAgentDeCred(LoginActivity.agentCredit.getCodeAg());
					prospect.getExploitation().setCrcli_neg_numero(numeroDomicile);
					prospect.getExploitation().setRueEtNumExp(rueNumeroDomicile);
					prospect.getExploitation().setRuePrinciExp(ruePrincipale);
					// Location codes come from the selected spinner items; the blank placeholders
					// contribute empty codes, which checkVar rejects where the field is mandatory.
					if(spDepartement.getSelectedItem()!=null)prospect.getExploitation().setDeparteExp(((Departement)spDepartement.getSelectedItem()).getNumProv());
					if(spArrondissement.getSelectedItem()!=null)prospect.getExploitation().setCrcli_neg_arrondissement(((Arrondissement)spArrondissement.getSelectedItem()).getNumA());
					if(spVilleCodePostalProspect.getSelectedItem()!=null)prospect.getExploitation().setVilleExp(((Ville)spVilleCodePostalProspect.getSelectedItem()).getNumV());
					if(spQuartierProspect.getSelectedItem()!=null)prospect.getExploitation().setSectionRuExp(((Quartier)spQuartierProspect.getSelectedItem()).getNumQ());
					prospect.setProduit("KG");
					prospect.setDateVent(Tools.currentDateTime());
					prospect.getExploitation().setDetailAdExp(etDetailsAdresseProspect.getText().toString());
					prospect.setDeciProsp(decisionProspect);
					prospect.setTypologie(typologie);
					prospect.getExploitation().setTelephoneExp(etTelephone1.getText().toString());
					prospect.getExploitation().setTelephoneExp2(etTelephone2.getText().toString());
					
					prospect.setCrven_fecha_probabilitad(etDateProbable.getText().toString());
					prospect.setCrven_autres_raisons(etAutreRaisonProspect.getText().toString());
					// New records start with updated flag "N" and no modifying user or date, while
					// the creating agent and the current time fill the user and sale-date fields.
					prospect.setUpdated("N");
					prospect.setCrven_user(LoginActivity.agentCredit.getCodeAg());
					prospect.setCrven_fecha_venta(Tools.currentDateTime());
					//Utilisateur modifiant 
					prospect.setCrven_user_mod(null);
					prospect.setCrven_fecha_mod(null);
					
					if(checkVar()){
						ProspectDaoBase ProspectBase= new ProspectDaoBase(getApplicationContext());
						ProspectBase.inserer(prospect);
						Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_SHORT).show();
						// The form is finished before the list screen starts, so back navigation
						// from the list does not return to this form.
						finish();
						startActivity(new Intent(getApplicationContext(),ListeProspectActivity.class));
						
					}
					else{
						Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !", Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					// Edit mode: changes are applied only when the record's updated flag is "Y";
					// with any other flag the click only refreshes the snapshot and clears
					// prospect.
					if(prospectModifier!=null)
					{
						if(prospectModifier.getUpdated().trim().equalsIgnoreCase("Y"))
						{
							initialiserVar();
							prospectModifier.setNoVente(prospectModifier.getNoVente());
							prospectModifier.setPrenom(premierPrenom);
							prospectModifier.setNom(nomFamille);
							prospectModifier.setSexe(sexe);
							prospectModifier.setAlias(alias);
							prospectModifier.setActiviteProsp(activite);
							prospectModifier.setCorrespondance(correspondance);
							prospectModifier.setIdentification(pieceIdentite);
							CoTipoid coTipoidx = null;
							if((coTipoidx = (CoTipoid) spPI.getSelectedItem()) !=null)prospectModifier.setTypyIdenti(coTipoidx.getCotip_code_type());
							prospectModifier.setAgentDeCred(LoginActivity.agentCredit.getCodeAg());
							prospectModifier.setDateRDV(dateRendezVous);
							prospectModifier.setRaison(raisonProspect);
							prospectModifier.setMontant(montantSollicite);
							prospectModifier.getExploitation().setCrcli_neg_numero(numeroDomicile);
							prospectModifier.getExploitation().setRueEtNumExp(rueNumeroDomicile);
							prospectModifier.getExploitation().setRuePrinciExp(ruePrincipale);
							if(spDepartement.getSelectedItem()!=null)prospectModifier.getExploitation().setDeparteExp(((Departement)spDepartement.getSelectedItem()).getNumProv());
							if(spArrondissement.getSelectedItem()!=null)prospectModifier.getExploitation().setCrcli_neg_arrondissement(((Arrondissement)spArrondissement.getSelectedItem()).getNumA());
							if(spVilleCodePostalProspect.getSelectedItem()!=null)prospectModifier.getExploitation().setVilleExp(((Ville)spVilleCodePostalProspect.getSelectedItem()).getNumV());
							if(spQuartierProspect.getSelectedItem()!=null)prospectModifier.getExploitation().setSectionRuExp(((Quartier)spQuartierProspect.getSelectedItem()).getNumQ());
							
							prospectModifier.setProduit("KG");
							prospectModifier.setDateVent(Tools.currentDateTime());
							if(quartier!=null)prospectModifier.getExploitation().setLocaliteExp(quartier);
							prospectModifier.getExploitation().setDetailAdExp(etDetailsAdresseProspect.getText().toString());
							prospectModifier.setDeciProsp(decisionProspect);
							prospectModifier.setTypologie(typologie);
							prospectModifier.getExploitation().setTelephoneExp(etTelephone1.getText().toString());
							prospectModifier.getExploitation().setTelephoneExp2(etTelephone2.getText().toString());
							
							// Both the creating and the modifying user are set to the current
							// agent, and the sale date is reset to now along with the modification
							// date.
							prospectModifier.setCrven_user(LoginActivity.agentCredit.getCodeAg());
							
							prospectModifier.setCrven_user_mod(LoginActivity.agentCredit.getCodeAg());
							prospectModifier.setCrven_fecha_mod(Tools.currentDateTime());
							prospectModifier.setCrven_fecha_venta(Tools.currentDateTime());
							prospectModifier.setCrven_fecha_probabilitad(etDateProbable.getText().toString());
							prospectModifier.setCrven_autres_raisons(etAutreRaisonProspect.getText().toString());

							if(checkVar()){
								// The flag goes to "N" before writing; if any DAO call throws, it
								// is set back to "Y" so the record can be edited and saved again.
								prospectModifier.setUpdated("N");
								try{
								// A status of "p" or "np" is sent through its matching update
								// before the general update. Any other status gets only the
								// general update. A null status gets only the general update.
								if("p".equalsIgnoreCase(prospectModifier.getStat_prosp())){
									prospectModifier.setStat_prosp("p");
									new ProspectDaoBase(getApplicationContext()).updateToProsP(prospectModifier);
								}
								else if("np".equalsIgnoreCase(prospectModifier.getStat_prosp())){
									prospectModifier.setStat_prosp("np");
									new ProspectDaoBase(getApplicationContext()).updateToProsNP(prospectModifier);
								}
								// The general update runs after any status-specific update; on
								// success the form finishes and the prospect list opens.
								new ProspectDaoBase(getApplicationContext()).update(prospectModifier);
								Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_LONG).show();
								prospectModifier = null;
								finish();
								startActivity(new Intent(getApplicationContext(),ListeProspectActivity.class));
								} catch (Exception e) {
									e.printStackTrace();
									prospectModifier.setUpdated("Y");
									Toast.makeText(getApplicationContext(), "Échec de l'opération !", Toast.LENGTH_LONG).show();
								}
							}
							
							else{ 
								Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !", Toast.LENGTH_SHORT).show();
							}
							} 
					}
				}
				// At the end of the click handler, whichever branch ran, the static prospect is
				// cleared, so the spinner listeners stop restoring saved selections from then on.
				prospect = null;
			}
		});
		 // Identity document types; the default selection is the entry
		 // Tools.getIndexOfIdentification finds for "N".
		 mCoTipoid = coTipoidDao.findAll();
		 ArrayAdapter<CoTipoid>coTipoidAdapter = new ArrayAdapter<CoTipoid>(ProspectActivity.this, android.R.layout.simple_spinner_item, mCoTipoid);
		 coTipoidAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 spPI.setAdapter(coTipoidAdapter);
		 spPI.setSelection(Tools.getIndexOfIdentification(spPI, "N"));
		 spPI.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// Each identity type carries an input mask for the masked field: a mask containing
				// "*" switches the keyboard to text input, any other non-null mask to the phone
				// keypad.
				if(arg0.getSelectedItem() != null) {
					CoTipoid coTipoid = (CoTipoid) arg0.getSelectedItem();
					etPieceIdentite.setMask(coTipoid.getCotip_mask_edit());
					if((coTipoid != null) &&
							(coTipoid.getCotip_mask_edit()!= null))	{
						if(coTipoid.getCotip_mask_edit().contains("*")) {
								etPieceIdentite.setInputType(InputType.TYPE_CLASS_TEXT);
						
						
						} else {
								etPieceIdentite.setInputType(InputType.TYPE_CLASS_PHONE);
							}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}

			});
		 
		 // Touching the department spinner sets countEvent to 2; returning false leaves the touch
		 // to the spinner's normal handling.
		 spDepartement.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					countEvent =2;
					return false;
				}
			});
		 
		// A real arrondissement loads its villes by province number, arrondissement number and
		// "C", behind a blank Ville. An empty result or the blank arrondissement clears both the
		// ville and quartier spinners, so no lower-level choice survives a change higher up.
		spArrondissement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					Arrondissement arrondi = (Arrondissement) arg0.getSelectedItem();
					if(arrondi != null) {
							if((arrondi.getNumA() != null) && (!arrondi.getNumA().toString().trim().equals(""))){
								List<Ville> lVils = villeDao.findAllOfOne(arrondi.getNumPr(), 
										arrondi.getNumA(), "C");
								if((lVils != null) && (lVils.size() != 0)){
									lVils.add(0, new Ville("", "", null));
									ArrayAdapter<Ville> vilAdapter = new ArrayAdapter<Ville>(ProspectActivity.this, android.R.layout.simple_spinner_item, lVils);
									vilAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									spVilleCodePostalProspect.setAdapter(vilAdapter);
									// Edit mode restores the saved ville once, guarded by
									// lockVille.
									if(!lockVille && prospect!=null)
									{
										spVilleCodePostalProspect.setSelection(Tools.getIndexOfVille(spVilleCodePostalProspect, prospect.getExploitation().getVilleExp()));
										lockVille = true;
									}
								}
								else{
									spVilleCodePostalProspect.setAdapter(null);
									spQuartierProspect.setAdapter(null);
								}
							}
							else{
								spVilleCodePostalProspect.setAdapter(null);
								spQuartierProspect.setAdapter(null);
							}
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			
			// Same countEvent marker as the department spinner, for the ville spinner.
			spVilleCodePostalProspect.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					countEvent =2;
					return false;
				}
			});
		 // A real ville loads its quartiers by province, arrondissement and ville numbers and "Q",
		 // behind a blank Quartier; otherwise the quartier spinner is emptied.
		 spVilleCodePostalProspect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					Ville vil= (Ville) arg0.getSelectedItem();
					if(vil != null){
						if((vil.getNumV() != null) && (!vil.getNumV().toString().trim().equals(""))) {
							List<Quartier> lQuartiers = quartierDao.findAllofOne(vil.getNumP(), vil.getNumA(), vil.getNumV(), "Q");
							if((lQuartiers != null) && (lQuartiers.size() != 0)){
								lQuartiers.add(0, new Quartier("", ""));
								ArrayAdapter<Quartier> quartiersAdapter = new ArrayAdapter<Quartier>(ProspectActivity.this, android.R.layout.simple_spinner_item, lQuartiers);
								quartiersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spQuartierProspect.setAdapter(quartiersAdapter);
								// The saved quartier is restored once in edit mode; lockQrt keeps
								// later reloads on the user's choice.
								if(!lockQrt && prospect!=null)
								{
									spQuartierProspect.setSelection(Tools.getIndexOfQuartier(spQuartierProspect, prospect.getExploitation().getSectionRuExp()));
									lockQrt  = true;
								}
							}
							else
								spQuartierProspect.setAdapter(null);
						}
						else
							spQuartierProspect.setAdapter(null);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		 
		 // The reason label is converted to its code at once, so raisonProspect holds a code. A
		 // label containing "AUTRES" opens the free-text reason box; any other label clears and
		 // hides it, so no leftover text is saved.
		 spRaisonProspect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					raisonProspect = arg0.getSelectedItem().toString();
					raisonProspect = getCodeRaisonProspect(raisonProspect);
					System.out.println(raisonProspect);
					if(arg0.getSelectedItem().toString().trim().contains("AUTRES")){
						llAutreRaisonProspect.setVisibility(View.VISIBLE);
					}
					else{
						etAutreRaisonProspect.setText("");
						llAutreRaisonProspect.setVisibility(View.GONE);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
		 spQuartierProspect.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					countEvent =2;
					return false;
				}
			});
		 // Quartier changes need no handling here; the button handler reads the selected item
		 // directly.
		 spQuartierProspect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		 
		 if(prospectModifier!=null)
		 {
			 fillProspect();
		 }
		 
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Sets countPISwitch to 1 on every pause, or to 0 when isPISwitched is true; both are
		// static and survive this instance.
		countPISwitch = 1;
		if(isPISwitched)
		{
			countPISwitch = 0;
		}
		
		System.out.println("on pause" + countPISwitch);
	}
	
	/**
	 * Runs every rule without stopping at the first failure, so several errors can be marked in
	 * one pass, and returns true only when none failed. The decision code picks between the rules
	 * for an interested prospect (code "I") and those for any other decision.
	 */
	public boolean checkVar(){
		boolean result = true;
		
		
			
			// The identity number is required for every decision; the masked field's getText(true)
			// result is what is tested.
			if(etPieceIdentite.getText(true).toString().trim().equalsIgnoreCase(""))
			{
				etPieceIdentite.setError("Veuillez bien remplir ce champ !");
				result = false;
			}
			
			// getCodeDecision turns the displayed label into its code; the blank placeholder maps
			// to "", so no decision falls into the second branch, where it is reported.
			if(getCodeDecision(spDecisionProspect.getSelectedItem().toString().trim()).trim().equalsIgnoreCase("I"))
			{
				if(etNomFamille.getText().toString().trim().equalsIgnoreCase(""))
				{
					etNomFamille.setError("Veuillez bien remplir ce champ !");
					result = false;   
				}

				if((etTelephone2.getText().toString().trim().length() > 0) && etTelephone2.getText().toString().trim().length() < 8){
					etTelephone2.setError("Numéro de téléphone incomplet !");
					result = false;
				}

				if(etPremierPrenom.getText().toString().trim().equalsIgnoreCase(""))
				{
					etPremierPrenom.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				if(etAlias.getText().toString().trim().equalsIgnoreCase("")){
					etAlias.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				if(etDateRendevous.getText().toString().trim().equalsIgnoreCase("")){
					etDateRendevous.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				
				// Besides being non-empty, the appointment date must pass both Tools checks;
				// failing text is cleared so the user re-enters it.
				if(!Tools.validerDate(etDateRendevous.getText().toString().trim()) || (Tools.checkDate(etDateRendevous.getText().toString().trim()).equalsIgnoreCase(""))) {   
					Toast.makeText(getApplicationContext(), "Verifier la date !\n [" + etDateRendevous.getText().toString().trim()+"]",Toast.LENGTH_LONG).show();
					  etDateRendevous.setText("");
					  etDateRendevous.setError("Masque incorrect !");
					  result = false;
				  
				  } 
					
				// Uses the value parsed by initialiserVar, not the field text; a blank amount
				// parses to 0 and fails here.
				if(montantSollicite <= 0f)
				{
					etMontantSollicite.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				if(etRueEtNumero.getText().toString().trim().equalsIgnoreCase(""))
				{
					etRueEtNumero.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				if(etRuePrincipale.getText().toString().trim().equalsIgnoreCase(""))
				{
					etRuePrincipale.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				if(spProduit.getSelectedItem().toString().trim().equalsIgnoreCase("")){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Produit] !",Toast.LENGTH_LONG).show();
					result = false;
				}
				if(spCorrespondance.getSelectedItem().toString().trim().equalsIgnoreCase("")){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [correspondance]",Toast.LENGTH_SHORT).show();
					result = false;
				}
				
				if(spActivite.getSelectedItem().toString().trim().equalsIgnoreCase(""))
				{
					result = false;
				}
				
				if(spTypologie.getSelectedItem().toString().trim().equalsIgnoreCase("")){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Typologie] !",Toast.LENGTH_LONG).show();
					result = false;
				}
				// The blank placeholders carry empty numbers, so choosing one counts as missing
				// just like having no selection.
				if((spDepartement.getSelectedItem() == null) || (((Departement)spDepartement.getSelectedItem()).getNumProv().trim().equalsIgnoreCase(""))){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Departement] !",Toast.LENGTH_LONG).show();
					result = false;
				}
				
				if((spArrondissement.getSelectedItem() == null) || (((Arrondissement)spArrondissement.getSelectedItem()).getNumA().trim().equalsIgnoreCase(""))){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Arrondissement] !",Toast.LENGTH_LONG).show();
					result = false;
				}
				
				if((spVilleCodePostalProspect.getSelectedItem() == null) || (((Ville)spVilleCodePostalProspect.getSelectedItem()).getNumV().trim().equalsIgnoreCase(""))){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Ville] !",Toast.LENGTH_LONG).show();
					result = false;
				}
				if(spSexe.getSelectedItem().toString().trim().equalsIgnoreCase(""))
				{
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Sexe] !",Toast.LENGTH_LONG).show();
					result = false;
				}
				// The first phone number is mandatory and must reach 8 characters; the second is
				// optional but must also be 8 long when filled. For example "5091234" gets the
				// incomplete-number marker and "50912345" passes.
				if(etTelephone1.getText().toString().trim().equalsIgnoreCase(""))
				{
					etTelephone1.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				else if(etTelephone1.getText().toString().trim().length() < 8)
				{
					etTelephone1.setError("Numéro de téléphone incomplet !");
					result = false;
				}
				if((etTelephone2.getText().toString().trim().length() > 0) && etTelephone2.getText().toString().trim().length() < 8){
					etTelephone2.setError("Numéro de téléphone incomplet !");
					result = false;
				}
				if((etTelephone1.getText().toString().trim().length() > 0) && etTelephone1.getText().toString().trim().length() < 8){
					etTelephone1.setError("Numéro de téléphone incomplet !");
					result = false;
				}
			}
			else
			{
				//Si la decision prise sur un prospect est différente de "interesse"
				
				
				if(spDecisionProspect.getSelectedItem().toString().trim().contains("REFLECH"))
				{
					
					// For a decision whose label contains "REFLECH", the probable date becomes
					// mandatory.
					if(etDateProbable.getText().toString().trim().equalsIgnoreCase(""))
					{
						etDateProbable.setError("Veuillez bien remplir ce champ !");
						result = false;
					}
				}
				
				// For "PAS INTERESSE" combined with the reason "AUTRES", the free-text reason is
				// required.
				if(spDecisionProspect.getSelectedItem().toString().trim().equalsIgnoreCase("PAS INTERESSE"))
				{
					if((spRaisonProspect.getSelectedItem().toString().trim().equalsIgnoreCase("AUTRES") && etAutreRaisonProspect.getText().toString().trim().equalsIgnoreCase("")))
					{
						result = false;
						etAutreRaisonProspect.setError("Veuillez bien remplir ce champ !");
					}
				}
				
				if(spDecisionProspect.getSelectedItem().toString().trim().equalsIgnoreCase("PAS INTERESSE"))
				{
					if((spRaisonProspect.getSelectedItem().toString().trim().equalsIgnoreCase("AUTRES")) && etAutreRaisonProspect.getText().toString().trim().equalsIgnoreCase(""))
					{
						result = false;
						etAutreRaisonProspect.setError("Veuillez bien remplir ce champ !");
					}
				}
				
				if(spSexe.getSelectedItem().toString().trim().equalsIgnoreCase(""))
				{
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Sexe] !",Toast.LENGTH_LONG).show();
					result = false;
				}
				
				// A decision and a reason are required here; the blank placeholders fail these
				// tests.
				if(spDecisionProspect.getSelectedItem().toString().trim().equalsIgnoreCase(""))
				{
					result = false;
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Décision du Prospect] !",Toast.LENGTH_LONG).show();	
				}
				
				if(spRaisonProspect.getSelectedItem().toString().trim().equalsIgnoreCase(""))
				{
					result = false;
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Raison possible] !",Toast.LENGTH_LONG).show();
				}
				
				if(etNomFamille.getText().toString().trim().equalsIgnoreCase(""))
				{
					etNomFamille.setError("Veuillez bien remplir ce champ !");
					result = false;   
				}

				if(etPremierPrenom.getText().toString().trim().equalsIgnoreCase(""))
				{
					etPremierPrenom.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				if(etAlias.getText().toString().trim().equalsIgnoreCase(""))
				{
					etAlias.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				
				
				if(etRueEtNumero.getText().toString().trim().equalsIgnoreCase(""))
				{
					etRueEtNumero.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				if(etRuePrincipale.getText().toString().trim().equalsIgnoreCase(""))
				{
					etRuePrincipale.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				if(spCorrespondance.getSelectedItem().toString().trim().equalsIgnoreCase("")){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Correspondance]",Toast.LENGTH_SHORT).show();
					result = false;
				}
				
				if(spProduit.getSelectedItem().toString().trim().equalsIgnoreCase(""))
				{
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Produit]",Toast.LENGTH_SHORT).show();
					result = false;
				}
				if(spActivite.getSelectedItem().toString().trim().equalsIgnoreCase(""))
				{
					result = false;
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Activité]",Toast.LENGTH_SHORT).show();
				}
				
				if(spTypologie.getSelectedItem().toString().trim().equalsIgnoreCase("")){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Typologie]",Toast.LENGTH_SHORT).show();
					result = false;
				}
				// In this branch the department and ville are judged by the selected item's text
				// rather than by its number.
				if((spDepartement.getSelectedItem() == null) || (spDepartement.getSelectedItem().toString().trim().equalsIgnoreCase(""))){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Departement]",Toast.LENGTH_SHORT).show();
					result = false;
				}
				
				if((spArrondissement.getSelectedItem() == null) || (((Arrondissement)spArrondissement.getSelectedItem()).getNumA().trim().equalsIgnoreCase(""))){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Arrondissement] !",Toast.LENGTH_LONG).show();
					result = false;
				}
				
				if((spVilleCodePostalProspect.getSelectedItem() == null) || (spVilleCodePostalProspect.getSelectedItem().toString().trim().equalsIgnoreCase(""))){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Ville]",Toast.LENGTH_SHORT).show();
					result = false;
				}
				// The quartier is mandatory in this branch. The first phone number's length is
				// checked only when a quartier is chosen, so with no quartier only the quartier
				// toast is raised for these two fields.
				if((spQuartierProspect.getSelectedItem() == null) || (((Quartier)spQuartierProspect.getSelectedItem()).getNumQ().trim().equalsIgnoreCase(""))){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Quartier] !",Toast.LENGTH_LONG).show();
					result = false;
				}
				else{
					if(etTelephone1.getText().toString().trim().length() < 8)
					{
						etTelephone1.setError("Numéro de téléphone incomplet !");
						result = false;
					}	
				}
				
				if((etTelephone2.getText().toString().trim().length() > 0) && etTelephone2.getText().toString().trim().length() < 8){
					etTelephone2.setError("Numéro de téléphone incomplet !");
					result = false;
				}
				
			}
			
		
		return result;
	}
	
	/**
	 * Builds "PRO-" plus the absolute value of a random int, for example "PRO-184467". When
	 * ProspectDaoBase.checkCode returns true for that code, one more random number is appended and
	 * the longer code is not checked again. With a logged-in agent, "_" and getNumInuk follow,
	 * giving e.g. "PRO-184467_12".
	 */
	public String randomCodeVente(){
		String codeVente = "PRO-";
		Random code =  new Random();
		codeVente += String.valueOf(Math.abs(code.nextInt()));
		ProspectDaoBase p = new ProspectDaoBase(getApplicationContext());
		if(p.checkCode(codeVente))
			codeVente +=  String.valueOf(Math.abs(code.nextInt()));
		
		if(LoginActivity.agentCredit != null)
		codeVente += "_" + LoginActivity.agentCredit.getNumInuk();
		return codeVente;
	}
	
	/**
	 * Copies the current field text into the static snapshot and reinstalls the listeners of six
	 * spinners. It has to run again before each save, because the snapshot is not updated while
	 * the user types.
	 */
	public void initialiserVar()
	{
		noVente = "";
		premierPrenom = etPremierPrenom.getText().toString();
		nomFamille = etNomFamille.getText().toString();
		alias = etAlias.getText().toString();
		pieceIdentite = etPieceIdentite.getText().toString();
		dateRendezVous  = etDateRendevous.getText().toString();
		etDateRendevous.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

		
		// Commas from the currency formatting are removed before parsing, so "1,250,000" becomes
		// 1250000.0f. Text that is still not a number makes Float.valueOf throw
		// NumberFormatException out of this method.
		if(etMontantSollicite.getText().toString().trim().equalsIgnoreCase("")){ montantSollicite = 0; }
		else montantSollicite = Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""));
		
		agentCredit = etPremierPrenom.getText().toString();
		
		numeroDomicile  = etNumeroProspect.getText().toString();
		rueNumeroDomicile = etRueEtNumero.getText().toString();
		ruePrincipale = etRuePrincipale.getText().toString();
		detailsAdresseProspect = etDetailsAdresseProspect.getText().toString();
		telephone1 = etTelephone1.getText().toString();
		telephone2 = etTelephone2.getText().toString();
		// Sexe is kept as the displayed text with no code lookup; fillProspect selects it back by
		// that same text.
		spSexe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				sexe = arg0.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		 
		// Whatever label is chosen, the product code kept is "KG".
		spProduit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				produit = arg0.getSelectedItem().toString();
				produit = "KG";
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});

		// A blank typology stays ""; any other label is replaced by its product id from
		// mListProduit, or by "" when none matches.
		spTypologie.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				typologie = arg0.getSelectedItem().toString();
				if(!typologie.trim().equalsIgnoreCase("")){
					typologie = getCodeTypeProduit(typologie);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		 
		// Maps the activity label to its code, finds the activity with that code and rebuilds the
		// correspondence spinner from its sub-types behind a blank entry. listTypeBisActiv is
		// replaced too, so the correspondence lookups afterwards search only that activity's
		// sub-types; with no matching activity the spinner keeps its current adapter.
		spActivite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				activite = arg0.getSelectedItem().toString();
				activite = getCodeTypeActivite(activite);
				System.out.println(activite);
				for(int i=0;i<listTypeActiv.size();i++)
				{
					if(activite.trim().equalsIgnoreCase(listTypeActiv.get(i).getCodigo()))
					{
						listTypeBisActiv = listTypeActiv.get(i).getlTypeActivBis();
						listNomTypeBisActiv = new ArrayList<String>();
						listNomTypeBisActiv.add("");
						for(int g = 0; g< listTypeBisActiv.size(); g++)
							listNomTypeBisActiv.add(listTypeBisActiv.get(g).getDescr2());
						
						
						typeActiviteBisAdapter = new ArrayAdapter<String>(ProspectActivity.this,
				                   android.R.layout.simple_spinner_item, listNomTypeBisActiv);
						typeActiviteBisAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spCorrespondance.setAdapter(typeActiviteBisAdapter);
						break;
					}
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// Keeps the trimmed code of the chosen correspondence, or "" for the blank entry or an
		// unknown label.
		spCorrespondance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				correspondance = arg0.getSelectedItem().toString();
				correspondance = getCodeCorrespondance(correspondance).trim();
				System.out.println(correspondance);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// Stores the decision code and switches the form between the interested layout and the
		// reason-based layout.
		spDecisionProspect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				String decision = arg0.getSelectedItem().toString();
				decisionProspect = getCodeDecision(decision);
				
				if(raisonProspect.trim().equalsIgnoreCase("D") && decision.equalsIgnoreCase("PAS INTERESSE"))
				{
					llAutreRaisonProspect.setVisibility(View.VISIBLE);
				}
				else
				{
					llAutreRaisonProspect.setVisibility(View.GONE);
				}
				
				// The test is on the displayed label: "I" or "Interesse" shows the appointment
				// date and amount, hides the reason spinner, resets it to its blank first entry
				// and clears the probable-date and other-reason inputs.
				if((decision.trim().equalsIgnoreCase("I")) || (decision.trim().equalsIgnoreCase("Interesse")))
				{
					tvDateRendeVousProspect.setVisibility(View.VISIBLE);
					tvMontantSolliciteProspect.setVisibility(View.VISIBLE);
					etDateRendevous.setVisibility(View.VISIBLE);
					etMontantSollicite.setVisibility(View.VISIBLE);
					spRaisonProspect.setVisibility(View.GONE);
					tvRaisonProspect.setVisibility(View.GONE);
					spRaisonProspect.setSelection(0);
					llDateProbable.setVisibility(View.GONE);
					etDateProbable.setText("");
					llAutreRaisonProspect.setVisibility(View.GONE);
					etAutreRaisonProspect.setText("");
				}
				else
				{
					// Any other decision clears and hides the appointment date and amount, so
					// values typed under an earlier interested choice are not saved.
					etDateRendevous.setText("");
					tvDateRendeVousProspect.setVisibility(View.GONE);
					etDateRendevous.setVisibility(View.GONE);
					etMontantSollicite.setVisibility(View.GONE);
					tvMontantSolliciteProspect.setVisibility(View.GONE);
					
					// Labels containing "REFLECH" show the probable date; labels containing "PAS
					// INTE" show the other-reason box and clear the probable date; any other label
					// hides and clears both.
					if(decision.trim().contains("REFLECH")){
						llDateProbable.setVisibility(View.VISIBLE);
					}
					else if(decision.trim().contains("PAS INTE")){
						llAutreRaisonProspect.setVisibility(View.VISIBLE);
						etDateProbable.setText("");
						llDateProbable.setVisibility(View.GONE);
					}
					else
					{
						etDateProbable.setText("");
						llDateProbable.setVisibility(View.GONE);
						llAutreRaisonProspect.setVisibility(View.GONE);
						etAutreRaisonProspect.setText("");
					}
					try{
						etDateRendevous.setText("");
						etMontantSollicite.setText("");
					}catch(Exception e){e.printStackTrace();}
					// The reason spinner and its label are shown for every decision handled in
					// this branch.
					spRaisonProspect.setVisibility(View.VISIBLE);
					tvRaisonProspect.setVisibility(View.VISIBLE);
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menuforallactivities, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// The main-menu item finishes this screen and opens the main menu, the quit item calls
		// Tools.exitFromApp, and both then return the superclass result.
		switch(item.getItemId()){
			case R.id.menuPrincipalOpt:
				finish();
				startActivity(new Intent(ProspectActivity.this,MainMenuActivity.class));
				break;
			case R.id.quitterApplicationOpt:
				Tools.exitFromApp(this);
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Maps a typology label to its product id by a trimmed, case-insensitive comparison over
	 * mListProduit, first match winning, and returns "" when nothing matches; a null description
	 * throws NullPointerException.
	 */
	public String getCodeTypeProduit(String description){
		String result = "";
		for(int g = 0; g< mListProduit.size(); g++){
			if(description.trim().equalsIgnoreCase(mListProduit.get(g).getNomb()))
			{
				result = mListProduit.get(g).getIdpro();
				break;
			}
		}
		return result;
	}
	
	/**
	 * Reverse of getCodeTypeProduit; a blank code returns "" without searching.
	 */
	public String getDescriptionTypeProduit(String code){
		String result = "";
		if(!code.trim().equalsIgnoreCase("")){
			for(int g = 0; g< mListProduit.size(); g++){
				if(code.trim().equalsIgnoreCase(mListProduit.get(g).getIdpro()))
				{
					result = mListProduit.get(g).getNomb();
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Label-to-code lookup over listTypeActiv with the same trimmed, case-insensitive, first-match
	 * rules; "" when the label is unknown.
	 */
	public String getCodeTypeActivite(String description){
		String result = "";
		for(int i=0;i<listTypeActiv.size();i++)
		{
			if(description.trim().equalsIgnoreCase(listTypeActiv.get(i).getDescr()))
			{
				result = listTypeActiv.get(i).getCodigo();
				break;
			}
		}
		return result;
	}
	
	/**
	 * Code-to-label lookup over listTypeActiv, used by fillProspect to reselect a saved activity.
	 */
	public String getDescriptionTypeActivite(String code){
		String result = "";
		for(int i=0;i<listTypeActiv.size();i++)
		{
			if(code.trim().equalsIgnoreCase(listTypeActiv.get(i).getCodigo()))
			{
				result = listTypeActiv.get(i).getDescr();
				break;
			}
		}
		return result;
	}
	
	/**
	 * Searches listTypeBisActiv, whose content depends on the last selected activity; before any
	 * selection it holds the full list from tadb.findAll.
	 */
	public String getCodeCorrespondance(String description){
		String result = "";
		for(int i=0;i<listTypeBisActiv.size();i++)
		{
			if(description.trim().equalsIgnoreCase(listTypeBisActiv.get(i).getDescr2()))
			{
				result = listTypeBisActiv.get(i).getCodigo2();
				break;
			}
		}
		return result;
	}
	
	/**
	 * Reverse correspondence lookup over the same current listTypeBisActiv, so a code from another
	 * activity's sub-types returns "".
	 */
	public String getDescriptionCorrespondance(String code){
		String result = "";
		for(int i=0;i<listTypeBisActiv.size();i++)
		{
			if(code.trim().equalsIgnoreCase(listTypeBisActiv.get(i).getCodigo2()))
			{
				result = listTypeBisActiv.get(i).getDescr2();
				break;
			}
		}
		return result;
	}
	
	/**
	 * Maps a decision label to its code through mListDecision; the spinner's blank entry is not in
	 * that list, so it maps to "".
	 */
	public String getCodeDecision(String description){
		String result = "";
		for(int i=0;i<mListDecision.size();i++)
		{
			if(description.trim().equalsIgnoreCase(mListDecision.get(i).getDescriptionL()))
			{
				result = mListDecision.get(i).getCodigoL();
				break;
			}
		}
		return result;
	}
	
	/**
	 * Code-to-label decision lookup; a blank code returns "" without searching.
	 */
	public String getDescriptionDecision(String code){
		String result = "";
		if(!code.trim().equalsIgnoreCase(""))
		{
			for(int i=0;i<mListDecision.size();i++)
			{
				if(code.trim().equalsIgnoreCase(mListDecision.get(i).getCodigoL()))
				{
					result = mListDecision.get(i).getDescriptionL();
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Loads prospectModifier into the form for editing. prospect is pointed at the same object,
	 * which arms the one-shot restore logic in the location listeners, and selecting the saved
	 * department starts that cascade. An exception stops the fill where it happened and is only
	 * printed, so the form can be left partly filled.
	 */
	public void fillProspect(){
		try{
			setTitle("KAM | Prospect - Mis à jour");
			btGenererProspect.setText("Modifier ");
		prospect = new Prospect();
		prospect = prospectModifier;
		
		etDetailsAdresseProspect.setText(prospect.getExploitation().getDetailAdExp());
		etPieceIdentite.setText(prospect.getIdentification());
		etPremierPrenom.setText(prospect.getPrenom());
		etNomFamille.setText(prospect.getNom());
		etAlias.setText(prospect.getAlias());
		etNumeroProspect.setText(prospect.getExploitation().getCrcli_neg_numero());
		etRueEtNumero.setText(prospect.getExploitation().getRueEtNumExp());
		etRuePrincipale.setText(prospect.getExploitation().getRuePrinciExp());
		fillSpinLocalisation(prospect);
		
		etTelephone1.setText(prospect.getExploitation().getTelephoneExp());
		etTelephone2.setText(prospect.getExploitation().getTelephoneExp2());
		// Interested records get their formatted amount and appointment date; other records get
		// their decision, reason, probable date for a "REFLECH" decision, free text for reason
		// "AUTRES", and an empty amount.
		if(prospectModifier.getDeciProsp().trim().equalsIgnoreCase("I") || prospectModifier.getDeciProsp().trim().equalsIgnoreCase("Interesse"))
		{
			Tools.setSelection(getDescriptionDecision(prospect.getDeciProsp()), spDecisionProspect);
			etMontantSollicite.setText(Tools.formatAsCurrency(Float.valueOf(prospectModifier.getMontant())));
			etDateRendevous.setText(prospectModifier.getDateRDV());	
		}
		else
		{
			try{
				Tools.setSelection(getDescriptionDecision(prospect.getDeciProsp()), spDecisionProspect);
				Tools.setSelection(getDescriptionRaisonProspect(prospect.getRaison()), spRaisonProspect);
				if(getDescriptionDecision(prospect.getDeciProsp()).contains("REFLECH")){
				etDateProbable.setText(prospect.getCrven_fecha_probabilitad());
				}
				if(getDescriptionRaisonProspect(prospect.getRaison()).trim().equalsIgnoreCase("AUTRES")){
					System.out.println("fill " + prospect.getCrven_autres_raisons());
					etAutreRaisonProspect.setText(prospect.getCrven_autres_raisons());
				}
				etMontantSollicite.setText("");
			}catch(Exception e){e.printStackTrace();}
		}
		Tools.setSelection(getDescriptionTypeActivite(prospect.getActiviteProsp()), spActivite);
		spPI.setSelection(Tools.getIndexOfIdentification(spPI, prospect.getTypyIdenti()));
		Tools.setSelection(getDescriptionTypeProduit(prospect.getTypologie()), spTypologie);
		// The correspondence is selected twice: first through Tools.setSelection, then by position
		// from getIndex in the spinner's current adapter.
		Tools.setSelection(getDescriptionCorrespondance(prospect.getCorrespondance()), spCorrespondance);
		int indx = getIndex(spCorrespondance, getDescriptionCorrespondance(prospect.getCorrespondance()));
		spCorrespondance.setSelection(indx);
		Tools.setSelection(prospect.getSexe(), spSexe);
		if(getDescriptionRaisonProspect(prospect.getRaison()).trim().equalsIgnoreCase("AUTRES")){
			System.out.println("fill " + prospect.getCrven_autres_raisons());
			etAutreRaisonProspect.setText(prospect.getCrven_autres_raisons());
		}
		}catch(Exception e){e.printStackTrace();}
		
		
	}
	
	/**
	 * Returns the position of value in the spinner's adapter, used as an ArrayAdapter of strings;
	 * ArrayAdapter.getPosition gives -1 for an absent value. Any exception, for instance from a
	 * null adapter, is printed and 0 is returned.
	 */
	public int getIndex(Spinner sp,String value){
		int index=0;
		try{
			ArrayAdapter<String> adp = (ArrayAdapter<String>) sp.getAdapter();
			index = adp.getPosition(value);
			
		}catch(Exception e){e.printStackTrace();}
		return index;
	}
	
	/**
	 * Label-to-code lookup over mListRaison; "" for the blank entry or an unknown label.
	 */
	public String getCodeRaisonProspect(String description){
		String result = "";
		for(int i=0;i<mListRaison.size();i++)
		{
			if(description.trim().equalsIgnoreCase(mListRaison.get(i).getDescriptionL()))
			{
				result = mListRaison.get(i).getCodigoL();
				break;
			}
		}
		return result;
	}
	
	/**
	 * Code-to-label lookup over mListRaison; fillProspect compares its result with "AUTRES" to
	 * decide whether to restore the free-text reason.
	 */
	public String getDescriptionRaisonProspect(String code){
		String result = "";
		for(int i=0;i<mListRaison.size();i++)
		{
			if(code.trim().equalsIgnoreCase(mListRaison.get(i).getCodigoL()))
			{
				result = mListRaison.get(i).getDescriptionL();
				break;
			}
		}
		return result;
	}
	
	/**
	 * Only "KG" has a label here; any other code returns "".
	 */
	public String getDescriptionProduit(String code){
		String result = "";
		
			if(code.trim().equalsIgnoreCase("KG"))
			{
				result = "KREDI AGRIKOL";
			}
		
		return result;
	}
	
	/**
	 * Selecting the saved department lets the department listener reload and restore the
	 * arrondissement, and the chain continues to ville and quartier.
	 */
	public void fillSpinLocalisation(Prospect prospect){
		spDepartement.setSelection(Tools.getIndexOfDpt(spDepartement, prospect.getExploitation().getDeparteExp()));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static prospect keeps a later instance of this screen from restoring the
		// selections of a finished edit.
		prospect = null;
	}
	
}
