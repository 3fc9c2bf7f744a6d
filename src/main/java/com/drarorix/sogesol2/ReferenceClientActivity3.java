/*
 * Shows and saves the reference section of a credit renewal request: bank accounts, earlier
 * credit, a contact person with a department, arrondissement, ville and quartier address, phone
 * numbers and two suppliers. onCreate fills the spinners from ListasDao and DepartementDao and
 * wires cascading listeners so each address level reloads the level below it. It then binds the
 * checkboxes and Oui/Non spinners that enable or clear their dependent fields, and calls
 * fillReference to load the stored Reference into the static ref and the widgets. The save button
 * reloads the request, validates with checkVar, builds a fresh Reference from the widgets and
 * stores it on the client and in ReferenceDaoBase before opening MainMenuActivity. The static ref
 * and the request statics on TabHostActivity3 and the list screens are shared with other screens.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sydero.bean.Arrondissement;
import com.sydero.bean.Departement;
import com.sydero.bean.Quartier;
import com.sydero.bean.Reference;
import com.sydero.bean.ReferenceListas;
import com.sydero.bean.ReferenceSListas;
import com.sydero.bean.Ville;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.ArrondissementDAO;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.CoTipoidDao;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.DepartementDao;
import com.sydero.dao.ListasDao;
import com.sydero.dao.QuartierDao;
import com.sydero.dao.ReferenceDaoBase;
import com.sydero.dao.VilleDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity permettant d'activer le layout activity_reference_client.xml
 */
public class ReferenceClientActivity3 extends Activity {

	/**
	 * ref is the reference being shown: fillReference replaces it with the stored one, the cascade
	 * listeners read its codes to restore address selections, and the save button replaces it with
	 * a newly built Reference.
	 */
	public static Reference ref, refs;
	public static int counter = 0;
	ListasDao ldao;
	/**
	 * Set to true by onPause; nothing in this class sets it back to false.
	 */
	public static boolean onPause = false;
	int countEvent = 0;
	/**
	 * Label lists for the spinners; each starts with an empty label at index 0 so the spinner can
	 * show no choice.
	 */
	List<String> nomReferences, nomReference, nomVille;
	/**
	 * Cached description/code lists from ListasDao; getCodeRef, getCodeRefs, getDescriptionRef and
	 * getDescriptionRefs reload them on every call, so they always reflect the database.
	 */
	List<ReferenceSListas> mListReferences;
	List<ReferenceListas> mListReference;
	EditText et2ePrenomRefCli, etAdFournisseurRefCli,etAdFournisseurRefCli2, etContactFournisseurRefCli, etContactFournisseurRefCli2,
			etFournisseurRefCli, etFournisseurRefCli2, etHabitationRefCli, etInstitutionBancaire1, etInstitutionBancaire2,
			etLocaliteRefCli, etNoCompteAutre, etNoCompteCourant, etNoCompteCreditCarte, etNoCompteEpargne1, etNomFamilleRefCli,
			etNumeroRefCli, etPrenomRefCli, etRueNumeroRefCli, etRuePrincipalRefCli, etTelephone1RefCli, etTelephone2RefCli,
			etTelFournisseurRefCli, etTelFournisseurRefCli2, etDetailAdresseRefCli ;
	CheckBox cbAutreCompteRefCli, cbCarteCreditRefCli2, cbCompteCourantRefCli, cbCompteEpargneRefCli; 
	Button btGenererRefCli;
	Spinner spArrondissementRefCli, spCompteEnBank, spContactRefCli, spContactRefCli1, spDepartementRefCli, spObtentionCreditOuiNon,
			spRefCli, spSectionRuralRefCli;
	public boolean onCancel=false;
	public boolean onClickYes=false,onClickNo=false;
	Spinner spVilleRefCli ;
	/**
	 * Filled only by getDescriptionVille; getCodeSectionRurale and getDescriptionSectionRurale
	 * read it, so one of those two needs getDescriptionVille to have run first.
	 */
	List<Quartier> mQuartier ;
	List<Ville> mVille ;
	List<Arrondissement> mArrondissement;
	/**
	 * After onCreate this holds the department list with a blank entry at index 0 that backs the
	 * department spinner; getCodeDept replaces it with a fresh list without that blank entry.
	 */
	List<Departement> mDepartement;
	
	DepartementDao deptDao ;
	ArrondissementDAO arrondissementDAO ;
	VilleDao villeDao ;
	QuartierDao quartierDao;
	/**
	 * lockArnd, lockVille and lockQrt turn true the first time their spinner gets a list, so the
	 * stored code in ref is applied only once and later changes by the user are not forced back to
	 * the stored value.
	 */
	private boolean lockDpt=false,lockArnd=false,lockVille=false,lockQrt=false;
	/**
	 * Current spinner choices: ContactRefCli, ContactRefCli1 and RefCli hold codes translated from
	 * the selected label, while CompteEnBank and ObtentionCreditOuiNon hold the raw selected label
	 * such as "Oui".
	 */
	String CompteEnBank,ContactRefCli,ContactRefCli1,ObtentionCreditOuiNon,RefCli,DepartementRefCli,
				VilleRefCli,SectionRuralRefCli;
	 CoTipoidDao coTipoidDao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reference_client);
		// The screen is always shown in landscape, whatever the device orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		deptDao=new DepartementDao(this);
		/* Instancier le Dao ListasDao*/
		ldao = new ListasDao(this);
		
		/* Instantiation de la liste resultat */
		mListReferences = new ArrayList<ReferenceSListas>();
		nomReferences = new ArrayList<String>();
		// The empty first label maps back to code "" through getCodeRefs, which returns "" for a
		// blank description.
		nomReferences.add("");
		mListReferences = ldao.findReferenceSListas();
		for (int i = 0; i < mListReferences.size(); i++) {
			nomReferences.add(mListReferences.get(i).getDescriptionL());
		}
		spContactRefCli = (Spinner) findViewById(R.id.spContactRefCli);
		spContactRefCli1 = (Spinner) findViewById(R.id.spContactRefCli1);
		// One adapter backs both contact spinners, so both offer the same labels in the same
		// order.
		ArrayAdapter<String> refsAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, nomReferences);
		refsAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spContactRefCli.setAdapter(refsAdapter);
		spContactRefCli1.setAdapter(refsAdapter);

		/* Instantiation de la liste resultat */
		mListReference = new ArrayList<ReferenceListas>();
		nomReference = new ArrayList<String>();
		nomReference.add("");
		mListReference = ldao.findReferenceListas();
		for (int i = 0; i < mListReference.size(); i++) {
			nomReference.add(mListReference.get(i).getDescriptionL());
		}
		spRefCli = (Spinner) findViewById(R.id.spRefCli);
		ArrayAdapter<String> refAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, nomReference);
		refAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spRefCli.setAdapter(refAdapter);
		
		/* Instantiation de la liste resultat */
		mDepartement = deptDao.findAll();
		List<String> nomDept = new ArrayList<String>();
		for (int i = 0; i < mDepartement.size(); i++) {
			nomDept.add(mDepartement.get(i).getNom());
		}
		
		spDepartementRefCli = (Spinner) findViewById(R.id.spDepartementRefCli);
		etInstitutionBancaire1 = (EditText) findViewById(R.id.etInstitutionBancaire1);
		etNoCompteEpargne1 = (EditText) findViewById(R.id.etNoCompteEpargne1);
		etNoCompteCourant = (EditText) findViewById(R.id.etNoCompteCourant);
		etNoCompteCreditCarte = (EditText) findViewById(R.id.etNoCompteCreditCarte);
		etNoCompteAutre = (EditText) findViewById(R.id.etNoCompteAutre);
		etInstitutionBancaire2 = (EditText) findViewById(R.id.etInstitutionBancaire2);
		etNomFamilleRefCli = (EditText) findViewById(R.id.etNomFamilleRefCli);
		etPrenomRefCli = (EditText) findViewById(R.id.etPrenomRefCli);
		et2ePrenomRefCli = (EditText) findViewById(R.id.et2ePrenomRefCli);
		etRueNumeroRefCli = (EditText) findViewById(R.id.etRueNumeroRefCli);
		etDetailAdresseRefCli = (EditText) findViewById(R.id.etDetailAdresseRefCli);
		etLocaliteRefCli = (EditText) findViewById(R.id.etLocaliteRefCli);
		etHabitationRefCli = (EditText) findViewById(R.id.etHabitationRefCli);
		etTelephone1RefCli = (EditText) findViewById(R.id.etTelephone1RefCli);
		// LengthFilter(8) stops typing after 8 characters, so a complete number is exactly 8
		// characters; the focus listener marks the field when it is left with fewer, and for this
		// required phone an empty field is marked too, since 0 is less than 8.
		etTelephone1RefCli.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		etTelephone1RefCli.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(!etTelephone1RefCli.hasFocus()){
					if(etTelephone1RefCli.getText().toString().trim().length()<8){
						etTelephone1RefCli.setError("Numéro de téléphone incomplet !");
					}
				}			
			}
		});
		etTelephone2RefCli = (EditText) findViewById(R.id.etTelephone2RefCli);
		etTelephone2RefCli.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		etTelephone2RefCli.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(!etTelephone2RefCli.hasFocus()){
					// The second phone is optional: "" passes, while a 7-character entry such as
					// "5091234" gets the error.
					if(etTelephone2RefCli.getText().toString().trim().length()>0 && etTelephone2RefCli.getText().toString().trim().length()<8){
						etTelephone2RefCli.setError("Numéro de téléphone incomplet !");
					}
				}			
			}
		});
		etRuePrincipalRefCli = (EditText) findViewById(R.id.etRuePrincipalRefCli);
		etFournisseurRefCli = (EditText) findViewById(R.id.etFournisseurRefCli);
		etContactFournisseurRefCli = (EditText) findViewById(R.id.etContactFournisseurRefCli);
		etFournisseurRefCli2 = (EditText) findViewById(R.id.etFournisseurRefCli2);
		etContactFournisseurRefCli2 = (EditText) findViewById(R.id.etContactFournisseurRefCli2);
		etAdFournisseurRefCli2 = (EditText) findViewById(R.id.etAdFournisseurRefCli2);
		etAdFournisseurRefCli = (EditText) findViewById(R.id.etAdFournisseurRefCli);
		etTelFournisseurRefCli2 = (EditText) findViewById(R.id.etTelFournisseurRefCli2);
		etTelFournisseurRefCli2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		
		arrondissementDAO=new ArrondissementDAO(this);
		villeDao=new VilleDao(this);
		quartierDao=new QuartierDao(this);
		coTipoidDao = new CoTipoidDao(this);
		
		spDepartementRefCli = (Spinner) findViewById(R.id.spDepartementRefCli);
		spArrondissementRefCli = (Spinner) findViewById(R.id.spArrondissementRefCli);
		spVilleRefCli = (Spinner) findViewById(R.id.spVilleRefCli);
		spSectionRuralRefCli = (Spinner) findViewById(R.id.spSectionRuralRefCli);
		etNumeroRefCli = (EditText) findViewById(R.id.etNumeroRefCli);
		
		// Second, separate load of departments; a blank Departement with nom "" and numProv ""
		// goes first so the spinner opens on no department, and the blank is only added when the
		// DAO returns a list.
		mDepartement = deptDao.findAll();
			Departement departementx=new Departement();
			departementx.setNom("");
			departementx.setNumProv("");
			if(mDepartement!=null){
				mDepartement.add(0,departementx);
			}
		
		// ArrayAdapter shows each Departement through its toString, and getSelectedItem later
		// returns the Departement object itself, which the listener and checkVar cast back.
		ArrayAdapter<Departement> deptAdapter=new ArrayAdapter<Departement>(this,android.R.layout.simple_spinner_item,mDepartement);
		deptAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spDepartementRefCli.setAdapter(deptAdapter);
		
		// Department change drives the cascade: a null selection or null numProv clears the three
		// lower spinners, otherwise arrondissements of that numProv are loaded with type "A" and,
		// with a blank entry first, set on the arrondissement spinner, whose own listener then
		// reloads the ville level.
		spDepartementRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
				Departement dpts=new Departement();
				 dpts=(Departement) arg0.getSelectedItem();
				 if(dpts==null){
					 spArrondissementRefCli.setAdapter(null);
					 spVilleRefCli.setAdapter(null);
					 spSectionRuralRefCli.setAdapter(null);
				 }else	if(dpts.getNumProv()==null){
					 spArrondissementRefCli.setAdapter(null);
					 spVilleRefCli.setAdapter(null);
					 spSectionRuralRefCli.setAdapter(null);
					
				}else	if(dpts.getNumProv().toString().trim()!=""){				
					mArrondissement = null;
					mArrondissement=arrondissementDAO.findAllOfOne(dpts.getNumProv(), "A");
				Arrondissement ar = new Arrondissement();
				ar.setNom("");
				ar.setNumA("");
				if(mArrondissement!=null){
					mArrondissement.add(0, ar);
					
					ArrayAdapter<Arrondissement> arndAdapter;
					arndAdapter =new ArrayAdapter<Arrondissement>(ReferenceClientActivity3.this,android.R.layout.simple_spinner_item,mArrondissement);
					arndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spArrondissementRefCli.setAdapter(arndAdapter);	
					// Only on the first load is ref's stored arrondissement code looked up with
					// Tools.getIndexOfArnd; after lockArnd is set, a department change leaves the
					// new list on whatever the spinner selects by default.
					if(!lockArnd){
					
					if (ref != null) {
						
						spArrondissementRefCli.setSelection(Tools
								.getIndexOfArnd(spArrondissementRefCli,
										ref.getCrref_per_ug_arrondissement()));
					}
					lockArnd = true;
					}
					
					}
					
			}else{
				 spArrondissementRefCli.setAdapter(null);
				 spVilleRefCli.setAdapter(null);
				 spSectionRuralRefCli.setAdapter(null);
			}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
	});
		
		// Arrondissement change: with a non-blank numA, villes are fetched by the arrondissement's
		// numPr and numA with type "C"; a null or empty result clears both the ville and quartier
		// spinners so no stale lower choice remains.
		spArrondissementRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					
					Arrondissement arn=new Arrondissement();
					arn = (Arrondissement) arg0.getSelectedItem() ;
					if(arn==null){
						spVilleRefCli.setAdapter(null);
						spSectionRuralRefCli.setAdapter(null);
						
					}else	if(arn.getNumA()!=null && arn.getNumA().toString().trim()!=""){					
						
					List<Ville> lVils = new ArrayList<Ville>();
					lVils	=	villeDao.findAllOfOne(arn.getNumPr(),arn.getNumA(), "C");
					if (lVils != null && lVils.size() != 0)
					{
						// Blank Ville first, so an empty numV marks "no ville" for checkVar and
						// the listener below.
						lVils.add(0, new Ville("","", null));
					ArrayAdapter<Ville> vilAdapter;
					vilAdapter = new ArrayAdapter<Ville>(ReferenceClientActivity3.this, android.R.layout.simple_spinner_item, lVils);
					vilAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spVilleRefCli.setAdapter(vilAdapter);
					
					if (!lockVille) {

						if (ref != null) {

							// First ville load only: ref's ville code is turned into a position by
							// Tools.getIndexOfVille.
							spVilleRefCli.setSelection(Tools
									.getIndexOfVille(spVilleRefCli,
											ref.getVilleCode()));
						}
						lockVille = true;
					}} else {
						spVilleRefCli.setAdapter(null);
						spSectionRuralRefCli.setAdapter(null);
					}
				}else{
					spVilleRefCli.setAdapter(null);
					spSectionRuralRefCli.setAdapter(null);
				}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		// Ville change: quartiers are fetched with the ville's numP, numA and numV and type "Q"; a
		// null ville or an empty result clears the quartier spinner.
		spVilleRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					
				Ville vl=new Ville();
				vl = (Ville) arg0.getSelectedItem();
					if(vl==null){
						spSectionRuralRefCli.setAdapter(null);						
					}else	if(vl.getNumV()!=null && vl.getNumV().toString().trim()!=""){					
					
					List<Quartier> lQuartiers = new ArrayList<Quartier>();
					lQuartiers	=	quartierDao.findAllofOne(vl.getNumP(),vl.getNumA(),vl.getNumV(), "Q");
					if (lQuartiers != null && lQuartiers.size() != 0)
					{
						lQuartiers.add(0, new Quartier("", ""));
						ArrayAdapter<Quartier> quartiersAdapter;
						quartiersAdapter = new ArrayAdapter<Quartier>(ReferenceClientActivity3.this, android.R.layout.simple_spinner_item, lQuartiers);
						quartiersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spSectionRuralRefCli.setAdapter(quartiersAdapter);
						if (!lockQrt) {

							if (ref != null) {

								// First quartier load only: ref's quartier code picks the
								// position, then lockQrt stops later reloads from reapplying it.
								spSectionRuralRefCli.setSelection(Tools
										.getIndexOfQuartier(spSectionRuralRefCli,
												ref.getQuartierCrdt()));
							}
							lockQrt = true;
						}} else {
							spSectionRuralRefCli.setAdapter(null);
						}
					
				}else{
					spSectionRuralRefCli.setAdapter(null);
				}
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
		});

		// Nothing happens on quartier change; the save button reads the selected Quartier
		// directly.
		spSectionRuralRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {}
				
			@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		
		// Same optional 8-character rule as the second phone; the length filter for this field was
		// set when it was looked up.
		etTelFournisseurRefCli2.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(!etTelFournisseurRefCli2.hasFocus()){
					if(etTelFournisseurRefCli2.getText().toString().trim().length()>0 && etTelFournisseurRefCli2.getText().toString().trim().length()<8){
						etTelFournisseurRefCli2.setError("Numéro de téléphone incomplet !");
					}
				}			
			}
		});
		
		etTelFournisseurRefCli =  (EditText) findViewById(R.id.etTelFournisseurRefCli);
		etTelFournisseurRefCli.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		etTelFournisseurRefCli.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(!etTelFournisseurRefCli.hasFocus()){
					if(etTelFournisseurRefCli.getText().toString().trim().length()>0 && etTelFournisseurRefCli.getText().toString().trim().length()<8){
						etTelFournisseurRefCli.setError("Numéro de téléphone incomplet !");
					}
				}			
			}
		});
		
		
		 cbCompteEpargneRefCli = (CheckBox)findViewById(R.id.cbCompteEpargneRefCli);
		 cbCompteCourantRefCli = (CheckBox)findViewById(R.id.cbCompteCourantRefCli);
		 cbCarteCreditRefCli2 = (CheckBox)findViewById(R.id.cbCarteCreditRefCli2);
		 cbAutreCompteRefCli = (CheckBox)findViewById(R.id.cbAutreCompteRefCli);
		 spCompteEnBank = (Spinner) findViewById(R.id.spCompteEnBank);
		 spObtentionCreditOuiNon = (Spinner) findViewById(R.id.spObtentionCreditOuiNon);
		 spVilleRefCli = (Spinner)findViewById(R.id.spVilleRefCli);
		 spSectionRuralRefCli = (Spinner)findViewById(R.id.spSectionRuralRefCli);
		 
		 // Loads the request and pushes ref into the widgets before the checkbox and spinner
		 // listeners below are attached; spinner selection callbacks are delivered after layout,
		 // so the cascade listeners already see the loaded ref.
		 fillReference();
		 
		 // Unchecking clears the number as well as disabling it, which matters because the save
		 // step derives each account flag from whether its number text is empty.
		 cbCompteEpargneRefCli.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(((CheckBox) v).isChecked()) {
					etNoCompteEpargne1.setEnabled(true);
				} else {
					etNoCompteEpargne1.setText("");
					etNoCompteEpargne1.setEnabled(false);
				}
				
			}
		});
		
		cbCompteCourantRefCli.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(((CheckBox) v).isChecked()) {
					etNoCompteCourant.setEnabled(true);
				} else {
					etNoCompteCourant.setText("");
					etNoCompteCourant.setEnabled(false);
				}
				
			}
		});
		
		cbCarteCreditRefCli2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(((CheckBox) v).isChecked()) {
					etNoCompteCreditCarte.setEnabled(true);
				} else {
					etNoCompteCreditCarte.setText("");
					etNoCompteCreditCarte.setEnabled(false);
				}
				
			}
		});
		
		cbAutreCompteRefCli.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(((CheckBox) v).isChecked()) {
					etNoCompteAutre.setEnabled(true);
				} else {
					etNoCompteAutre.setText("");
					etNoCompteAutre.setEnabled(false);
				}
				
			}
		});

		 // The selected label is replaced by its code; the blank label gives "".
		 spContactRefCli1.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					ContactRefCli1 = arg0.getSelectedItem().toString();
					ContactRefCli1 = getCodeRefs(ContactRefCli1);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

		 spContactRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					ContactRefCli = arg0.getSelectedItem().toString();
					ContactRefCli = getCodeRefs(ContactRefCli);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		 
		 // Only "Oui" enables the institution field and the four account checkboxes; any other
		 // label clears and disables them. setChecked(false) does not fire the checkboxes'
		 // OnClickListener, so the account numbers are cleared here explicitly.
		 spCompteEnBank.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					CompteEnBank = "";
					
					CompteEnBank = arg0.getSelectedItem().toString();
					if(CompteEnBank.trim().equalsIgnoreCase("Oui")){
						
						etInstitutionBancaire1.setEnabled(true);
						cbCompteEpargneRefCli.setEnabled(true);
						cbCompteCourantRefCli.setEnabled(true);
						cbCarteCreditRefCli2.setEnabled(true);
						cbAutreCompteRefCli.setEnabled(true);
					}else{
						
						etInstitutionBancaire1.setText("");
						cbCompteEpargneRefCli.setChecked(false);
						etNoCompteEpargne1.setText("");
						cbCompteCourantRefCli.setChecked(false);
						etNoCompteCourant.setText("");
						etNoCompteCreditCarte.setText("");
						cbCarteCreditRefCli2.setChecked(false);
						etNoCompteAutre.setText("");
						cbAutreCompteRefCli.setChecked(false);
						
						etInstitutionBancaire1.setEnabled(false);
						cbCompteEpargneRefCli.setEnabled(false);
						cbCompteCourantRefCli.setEnabled(false);
						cbCarteCreditRefCli2.setEnabled(false);
						cbAutreCompteRefCli.setEnabled(false);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

		 // Same pattern for earlier credit: only "Oui" enables the second institution field, any
		 // other label empties and disables it.
		 spObtentionCreditOuiNon.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					ObtentionCreditOuiNon = arg0.getSelectedItem().toString();
					if(ObtentionCreditOuiNon.trim().equalsIgnoreCase("Oui")){
						
						etInstitutionBancaire2.setEnabled(true);
					}else{
						
						etInstitutionBancaire2.setText("");
						etInstitutionBancaire2.setEnabled(false);
						
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

		 // Stores the code of the chosen reference type, or "" for the blank label.
		 spRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					RefCli = arg0.getSelectedItem().toString();
					RefCli = getCodeRef(RefCli);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

		btGenererRefCli = (Button) findViewById(R.id.btGenererRefCli);
		// Save: reload the request, require both new ids, validate, build a new Reference, store
		// it on the client, then update or insert it and go back to the main menu.
		btGenererRefCli.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
					// The request is reloaded by number from
					// ClassValeurStatic.demandeCredStatRenew, so the ids checked below come from
					// the database and not from the copy loaded by fillReference.
					TabHostActivity3.demandeCredMod = new DemandeCredDaoBase(ReferenceClientActivity3.this).findOne_re(ClassValeurStatic.demandeCredStatRenew.getNoDemande());
					
				// Both the client's new_id and the request's new_id must be set; otherwise nothing
				// is saved and the "Impossible d'effectuer l'enregistrement" toast is shown.
				if(TabHostActivity3.demandeCredMod.getClient().getNew_id() != null&&TabHostActivity3.demandeCredMod.getNew_id() !=null){
						if(checkVar()){
						// A fresh Reference is built, so any field not set below keeps whatever a
						// new Reference holds, not the stored value.
						ref = new Reference();
						ref.setNoRefeCl((TabHostActivity3.demandeCredMod.getClient().getNew_id()));
						ref.setHaveCmptBnk(spCompteEnBank.getSelectedItem().toString().trim());
						ref.setHaveCrdt(spObtentionCreditOuiNon.getSelectedItem().toString().trim());
						ref.setHaveCmptBnk(CompteEnBank);
						// The bank flag ends as "S" when CompteEnBank is "Oui" (any case, trimmed)
						// and "N" otherwise; the credit flag below follows the same rule.
						if (((String)CompteEnBank.trim()).equalsIgnoreCase("Oui")) {
							ref.setHaveCmptBnk("S");
						} else{
							ref.setHaveCmptBnk("N");
							}
						if (((String)ObtentionCreditOuiNon.trim()).equalsIgnoreCase("Oui")) {
							ref.setHaveCrdt("S");
						} else{
							ref.setHaveCrdt("N");
							}
						ref.setInstitu(etInstitutionBancaire1.getText().toString());
						// Each account flag comes from its number text, not from its checkbox: a
						// savings number "12345" gives "S" and an empty one gives "N"; checkVar
						// already rejects a checked box with an empty number when the bank answer
						// is "Oui".
						if (etNoCompteEpargne1.getText().toString().trim().equalsIgnoreCase("")) {
							ref.setComptEparg("N");
						} else{
							ref.setComptEparg("S");
							}
						if (etNoCompteCourant.getText().toString().trim().equalsIgnoreCase("")) {
							ref.setComptCrnt("N");
						} else{
							ref.setComptCrnt("S");
							}
						if (etNoCompteCreditCarte.getText().toString().trim().equalsIgnoreCase("")) {
							ref.setCartCrdt("N");
						} else{
							ref.setCartCrdt("S");
							}
						if (etNoCompteAutre.getText().toString().trim().equalsIgnoreCase("")) {
							ref.setAutreSpe("N");
						} else{
							ref.setAutreSpe("S");
							}
						// Creator code and branch come from the static agent set by LoginActivity,
						// so this needs a logged-in agent.
						ref.setCrref_usu_cre(LoginActivity.agentCredit.getCodeAg());
						ref.setCrref_fecha_cam(Tools.currentDateTime());
						ref.setCrref_sucursal(LoginActivity.agentCredit.getSucursalAg());
						
						ref.setNumEparg(etNoCompteEpargne1.getText().toString());
						ref.setNumCrnt(etNoCompteCourant.getText().toString());
						ref.setNumAutre(etNoCompteAutre.getText().toString());
						ref.setNumCartCrdt(etNoCompteCreditCarte.getText().toString());
						ref.setInstCrdt(etInstitutionBancaire2.getText().toString());
						ref.setNomFCrdt(etNomFamilleRefCli.getText().toString());
						ref.setpPrenomCrdt(etPrenomRefCli.getText().toString());
						ref.setdPrenomCrdt(et2ePrenomRefCli.getText().toString());
						ref.setReferenceCrdt(RefCli);
						ref.setRmDomCrdt(etRueNumeroRefCli.getText().toString());
						ref.setRprinCrdt(etRuePrincipalRefCli.getText().toString());
						ref.setCrref_per_numero(etNumeroRefCli.getText().toString());
						// checkVar has already required non-blank department, arrondissement and
						// ville selections, so these three selected items are present.
						ref.setDepartement(((Departement)spDepartementRefCli.getSelectedItem()).getNumProv());
						ref.setCrref_per_ug_arrondissement(((Arrondissement)spArrondissementRefCli.getSelectedItem()).getNumA());
						ref.setVilleCode(((Ville)spVilleRefCli.getSelectedItem()).getNumV());
						// The quartier is optional: no selection is saved as "".
						Quartier qrt = (Quartier)spSectionRuralRefCli.getSelectedItem();
						ref.setQuartierCrdt(qrt != null ? qrt.getNumQ() : "");
						
						ref.setPhone1Crdt(etTelephone1RefCli.getText().toString());
						ref.setPhone2Crdt(etTelephone2RefCli.getText().toString());
						ref.setFournisseur1(etFournisseurRefCli.getText().toString());
						ref.setFournisseur2(etFournisseurRefCli2.getText().toString());
						ref.setReference1(ContactRefCli);
						ref.setReference2(ContactRefCli1);
						ref.setDetAdreRef(etDetailAdresseRefCli.getText().toString());
						ref.setLocaliteRef(etLocaliteRefCli.getText().toString());
						ref.setHabitaRef(etHabitationRefCli.getText().toString());
						ref.setContactRef1(etContactFournisseurRefCli.getText().toString());
						ref.setContactRef2(etContactFournisseurRefCli2.getText().toString());
						ref.setAdresseFournisseur1(etAdFournisseurRefCli.getText().toString());
						ref.setAdresseFournisseur2(etAdFournisseurRefCli2.getText().toString());
						ref.setTelFournisseur1(etTelFournisseurRefCli.getText().toString());
						ref.setTelFournisseur2(etTelFournisseurRefCli2.getText().toString());
						
						// Trace: with CompteEnBank "Oui" the flag is already "S" and stays "S";
						// with "Non" the first test sets "N".
						if (CompteEnBank.trim().equalsIgnoreCase("Non")
								|| ref.getHaveCmptBnk().trim().contains("n")
								|| ref.getHaveCmptBnk().trim().equalsIgnoreCase("Non")
								|| ref.getHaveCmptBnk().trim().equalsIgnoreCase("")) {
							
							ref.setHaveCmptBnk("N");
						} else {
							
							ref.setHaveCmptBnk("S");
						}
						// Trace: with ObtentionCreditOuiNon "Oui" the flag stays "S"; with "Non"
						// it becomes "N".
						if (ObtentionCreditOuiNon.trim().equalsIgnoreCase("Non")
								|| ref.getHaveCrdt().trim().contains("n")
								|| ref.getHaveCrdt().trim().equalsIgnoreCase("Non")
								|| ref.getHaveCrdt().trim().equalsIgnoreCase("")) {
							
							ref.setHaveCrdt("N");
						} else {
							
							ref.setHaveCrdt("S");
						}
						
						// The client record is updated with the new reference before, and
						// whichever way, the reference table is written below.
						TabHostActivity3.demandeCredMod.getClient().setReference(ref); 
						ClientDaoBase clientDao2 = new ClientDaoBase(getApplicationContext());
						clientDao2.update(TabHostActivity3.demandeCredMod.getClient());
						
						//Verifier id  existant ou pas
						ReferenceDaoBase refBd = new ReferenceDaoBase(getApplicationContext());
							// checkCode on the client's new id decides between updating the
							// existing reference row and inserting a new one.
							if(refBd.checkCode(ref.getNoRefeCl())) {
							ReferenceDaoBase referenceDaoBase = new ReferenceDaoBase(
									getApplicationContext());
							referenceDaoBase.update(ref);
							ReferenceClientActivity3.this.finish();
							Toast.makeText(getApplicationContext(),
									"Opération réussie !", Toast.LENGTH_SHORT)
									.show();
							ReferenceClientActivity3.this.startActivity(new Intent(
									ReferenceClientActivity3.this,
									MainMenuActivity.class));
							// The shared request statics are cleared so the next screen does not
							// pick up this request.
							TabHostActivity3.demandeCredMod = null;
							ListeDemandePretActivity.demandeCreditFromList =  null;
							ListeClientARenouveler.demandeARen = null;
				
						} else {

							ReferenceDaoBase referenceDaoBase = new ReferenceDaoBase(
									getApplicationContext());
							// No row yet: insert the reference, then call updateOldId_re with the
							// client's sgsId, first paired with itself and then with the request's
							// new id.
							referenceDaoBase.inserer(ref);
							
							ReferenceDaoBase clientDaoBase = new ReferenceDaoBase(
									getApplicationContext());
							clientDaoBase.updateOldId_re(
									TabHostActivity3.demandeCredMod.getClient().getSgsId(), TabHostActivity3.demandeCredMod.getClient()
									.getSgsId());
							
							clientDaoBase.updateOldId_re(
									TabHostActivity3.demandeCredMod.getClient().getSgsId(), TabHostActivity3.demandeCredMod.getNew_id());
							
							TabHostActivity3.demandeCredMod = null;
							ListeDemandePretActivity.demandeCreditFromList =  null;
							ListeClientARenouveler.demandeARen = null;
							ReferenceClientActivity3.this.finish();
							Toast.makeText(getApplicationContext(),
									"Opération réussie !", Toast.LENGTH_SHORT).show();
							ReferenceClientActivity3.this.startActivity(new Intent(ReferenceClientActivity3.this,
									MainMenuActivity.class));
							
				} } 
			else{
				// checkVar has already marked each failing field or shown a toast; this toast only
				// summarises.
				Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !",Toast.LENGTH_SHORT) .show();
				
			}
				}else{
					Toast.makeText(getApplicationContext(), "Impossible d'effectuer l'enregistrement",Toast.LENGTH_SHORT) .show();
				}
							}
			
		});
		
		 fillReference();
		
	}

	/**
	 * Reverse lookup from label to code over a freshly loaded ReferenceListas list: the first
	 * entry whose DescriptionL equals the trimmed label, ignoring case, gives its CodigoL; a blank
	 * label or no match returns "", and the label must not be null.
	 */
	public String getCodeRef(String description) {
		String result = "";
		mListReference = ldao.findReferenceListas();
		for (int i = 0; i < mListReference.size(); i++) {
			if (description.trim().equalsIgnoreCase("")) {
				// Rien a faire

			} else if (description.trim().equalsIgnoreCase(
					mListReference.get(i).getDescriptionL())) {

				result = mListReference.get(i).getCodigoL();

				// Sortir si condition vérifiée
				break;
			}
		}

		return result;
	}
	/**
	 * Same label-to-code lookup as getCodeRef, but over ReferenceSListas, the list behind the two
	 * contact spinners.
	 */
	public String getCodeRefs(String description) {
		String result = "";
		mListReferences = ldao.findReferenceSListas();
		for (int i = 0; i < mListReferences.size(); i++) {
			if (description.trim().equalsIgnoreCase("")) {
				// Rien a faire

			} else if (description.trim().equalsIgnoreCase(
					mListReferences.get(i).getDescriptionL())) {

				result = mListReferences.get(i).getCodigoL();

				// Sortir si condition vérifiée
				break;
			}
		}

		return result;
	}
	/**
	 * Reloads departments into mDepartement and returns the numProv of the first department whose
	 * name matches, ignoring case; a blank name or no match returns "".
	 */
	public String getCodeDept(String nomDepartement) {
		mDepartement=deptDao.findAll();
		String result = "";
		if(nomDepartement.trim().equalsIgnoreCase("")){
			//rien a faire
		}else{
			for (int i = 0; i < mDepartement.size(); i++) {
				if (nomDepartement.trim().equalsIgnoreCase(mDepartement.get(i).getNom())) {	
					
					result = mDepartement.get(i).getNumProv();
					break;				
				}
			}
		}
		return result;
	}
	/**
	 * Runs every check without stopping early, so all missing fields get their error marks in one
	 * pass; returns true only if every check passed.
	 */
	public boolean checkVar() {
		Departement dps=new Departement();
		Arrondissement arns;
		Ville vls;
		boolean result = true;
		if (etNomFamilleRefCli.getText().toString().trim().equalsIgnoreCase("")) {
			etNomFamilleRefCli.setError("Veuillez bien remplir ce champ !");
			result = false;
		}
		if (etPrenomRefCli.getText().toString().trim().equalsIgnoreCase("")) {
			etPrenomRefCli.setError("Veuillez bien remplir ce champ !");
			result = false;
		}
		if (etRueNumeroRefCli.getText().toString().trim().equalsIgnoreCase("")) {		
			etRueNumeroRefCli.setError("Veuillez bien remplir ce champ !");
			result = false;
		}
		if (etRuePrincipalRefCli.getText().toString().trim().equalsIgnoreCase("")) {		
			etRuePrincipalRefCli.setError("Veuillez bien remplir ce champ !");
			result = false;
		}

		// The blank placeholder Departement has numProv "", so leaving the spinner on index 0
		// fails this check.
		dps	=	(Departement)spDepartementRefCli.getSelectedItem();
		
				if(dps==null||dps.getNumProv().toString().trim().equalsIgnoreCase("")){
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [ Département] !",Toast.LENGTH_LONG).show();				
					result = false;
				}
				
				arns = (Arrondissement) spArrondissementRefCli.getSelectedItem();
				if (arns == null || arns.getNumA().toString().trim().equalsIgnoreCase("")) {
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [ Arrondissement] !",Toast.LENGTH_LONG).show();
					result = false;
				}
				vls = (Ville) spVilleRefCli.getSelectedItem();
				if (vls == null	|| vls.getNumV().toString().trim().equalsIgnoreCase("")) {				
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [ Ville] !", Toast.LENGTH_LONG).show();
					result = false;
				}
		
		// The first phone is required and must have 8 characters; the length filter caps it at 8,
		// so anything shorter but non-empty is incomplete.
		if (etTelephone1RefCli.getText().toString().trim().equalsIgnoreCase("")) {		
			etTelephone1RefCli.setError("Veuillez bien remplir ce champ !");
			result = false;
		}else{
			if (etTelephone1RefCli.getText().toString().trim().length()>0) {
				if (etTelephone1RefCli.getText().toString().trim().length()<8) {
					etTelephone1RefCli.setError("Numéro de téléphone incomplet !");
					result = false;
				}
			}
		}
		
		if (etTelephone2RefCli.getText().toString().trim().length()>0) {
			if (etTelephone2RefCli.getText().toString().trim().length()<8) {
				etTelephone2RefCli.setError("Numéro de téléphone incomplet !");
				result = false;
			}
		}
		
		if (etTelFournisseurRefCli.getText().toString().trim().length()>0) {
			if (etTelFournisseurRefCli.getText().toString().trim().length()<8) {
				etTelFournisseurRefCli.setError("Numéro de téléphone incomplet !");
				result = false;
			}
		}
		
		if (etTelFournisseurRefCli2.getText().toString().trim().length()>0) {
			if (etTelFournisseurRefCli2.getText().toString().trim().length()<8) {
				etTelFournisseurRefCli2.setError("Numéro de téléphone incomplet !");
				result = false;
			}
		}
		
		
		// A blank bank answer fails with a toast; with "Oui", the institution is required and each
		// checked account type needs its number, while any other answer needs nothing more.
		if (!spCompteEnBank.getSelectedItem().toString().equalsIgnoreCase("")) {
			if (spCompteEnBank.getSelectedItem().toString().equalsIgnoreCase("Oui")) {
				
				if (etInstitutionBancaire1.getText().toString().trim().equalsIgnoreCase("")) {
					etInstitutionBancaire1.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				
				if (cbCompteEpargneRefCli.isChecked()&&etNoCompteEpargne1.getText().toString().trim().equalsIgnoreCase("")) {
					etNoCompteEpargne1.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				
				if (cbCarteCreditRefCli2.isChecked()&&etNoCompteCreditCarte.getText().toString().trim().equalsIgnoreCase("")) {
					etNoCompteCreditCarte.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				
				if (cbCompteCourantRefCli.isChecked()&&etNoCompteCourant.getText().toString().trim().equalsIgnoreCase("")) {
					result = false;
					etNoCompteCourant.setError("Veuillez bien remplir ce champ !");
				}
				
				if (cbAutreCompteRefCli.isChecked()&&etNoCompteAutre.getText().toString().trim().equalsIgnoreCase("")) {
					result = false;
					etNoCompteAutre.setError("Veuillez bien remplir ce champ !");
					cbAutreCompteRefCli.setError("Veuillez bien remplir ce champ !");
				}
				
				
			} 
		} else {
			Toast.makeText(getApplicationContext(), "Veuillez selectionner le champ[Avez vous un compte en banque]!",Toast.LENGTH_LONG).show();
			result = false;
		}
		return result;
	}
	
	/**
	 * Reloads the request, picks the reference to show and copies it into the widgets; any
	 * exception is printed and stops the filling, leaving the remaining widgets as they were.
	 */
	public void fillReference() {
		 ref = new Reference();
		TabHostActivity3.demandeCredMod = new DemandeCredDaoBase(this).findOne_re(ClassValeurStatic.demandeCredStatRenew.getNoDemande());
		// Without a client new_id the reference stored on the client is used; with one, the
		// ReferenceDaoBase row for that id is preferred and the client's reference is the fallback
		// when no row is found.
		if (TabHostActivity3.demandeCredMod.getClient().getNew_id() == null) {
			ref = TabHostActivity3.demandeCredMod.getClient().getReference();
		} else {
			ref = new ReferenceDaoBase(this).findOne(TabHostActivity3.demandeCredMod.getClient().getNew_id());
			if (ref == null)
			{
				ref = TabHostActivity3.demandeCredMod.getClient().getReference();
			}
			
		}
		try {

			// Flags are turned into labels inside ref itself: "S" becomes "Oui" and any other
			// value, such as "N" or "", becomes "Non", so after this call ref holds labels rather
			// than flags.
			if (ref.getHaveCmptBnk().trim().equalsIgnoreCase("S")) {
				ref.setHaveCmptBnk("Oui");
			} else {
				ref.setHaveCmptBnk("Non");
			}
			
			
			if (ref.getHaveCrdt().trim().equalsIgnoreCase("S")) {
				ref.setHaveCrdt("Oui");
			} else {
				ref.setHaveCrdt("Non");
			}
			
			Tools.setSelection(ref.getHaveCmptBnk(), spCompteEnBank);
			// Bank details are loaded only for "Oui"; each account type whose flag is "S" gets its
			// box checked and its number filled and enabled.
			if(ref.getHaveCmptBnk().trim().equalsIgnoreCase("Oui")){
				etInstitutionBancaire1.setText(ref.getInstitu());
				if (ref.getComptEparg().trim().equalsIgnoreCase("S")) {
					cbCompteEpargneRefCli.setChecked(true);
					etNoCompteEpargne1.setText(ref.getNumEparg());
					etNoCompteEpargne1.setEnabled(true);
				}
				if (ref.getComptCrnt().trim().equalsIgnoreCase("S")) {
					cbCompteCourantRefCli.setChecked(true);
					etNoCompteCourant.setText(ref.getNumCrnt());
					etNoCompteCourant.setEnabled(true);
				}
				if (ref.getCartCrdt().trim().equalsIgnoreCase("S")) {
					cbCarteCreditRefCli2.setChecked(true);
					etNoCompteCreditCarte.setText(ref.getNumCartCrdt());
					etNoCompteCreditCarte.setEnabled(true);
				}
				if (ref.getAutreSpe().trim().equalsIgnoreCase("S")) {
					cbAutreCompteRefCli.setChecked(true);
					etNoCompteAutre.setText(ref.getNumAutre());
					etNoCompteAutre.setEnabled(true);
				}
				
			}
			Tools.setSelection(ref.getHaveCrdt(), spObtentionCreditOuiNon);
			if(ref.getHaveCrdt().trim().equalsIgnoreCase("Oui")){
				etInstitutionBancaire2.setText(ref.getInstCrdt());
			}
			
			
			etNomFamilleRefCli.setText(ref.getNomFCrdt());
			etPrenomRefCli.setText(ref.getpPrenomCrdt());
			et2ePrenomRefCli.setText(ref.getdPrenomCrdt());
			
			// The stored reference type is a code, so it is turned back into its label before the
			// spinner is set.
			Tools.setSelection(getDescriptionRef(ref.getReferenceCrdt()), spRefCli);
			
			etRueNumeroRefCli.setText(ref.getRmDomCrdt());
			etRuePrincipalRefCli.setText(ref.getRprinCrdt());
			etNumeroRefCli.setText(ref.getCrref_per_numero());
			// Selecting the stored department fires the department listener, which then uses ref
			// to restore the arrondissement, ville and quartier.
			spDepartementRefCli.setSelection(Tools.getIndexOfDpt(spDepartementRefCli, ref.getDepartement()));		
			etTelephone1RefCli.setText(ref.getPhone1Crdt());
			etTelephone2RefCli.setText(ref.getPhone2Crdt());
			
			etFournisseurRefCli.setText(ref.getNomFCrdt());
			etFournisseurRefCli.setText(ref.getFournisseur1());
			etFournisseurRefCli2.setText(ref.getFournisseur2());
			Tools.setSelection(getDescriptionRefs(ref.getReference1()), spContactRefCli);
			Tools.setSelection(getDescriptionRefs(ref.getReference2()), spContactRefCli1);
			etAdFournisseurRefCli.setText(ref.getAdresseFournisseur1());
			etAdFournisseurRefCli2.setText(ref.getAdresseFournisseur2());
			etTelephone1RefCli.setText(ref.getPhone1Crdt());
			etTelephone2RefCli.setText(ref.getPhone2Crdt());
			etContactFournisseurRefCli.setText(ref.getContactRef1());
			etContactFournisseurRefCli2.setText(ref.getContactRef2());
			etDetailAdresseRefCli.setText(ref.getDetAdreRef());
			etLocaliteRefCli.setText(ref.getLocaliteRef());
			etHabitationRefCli.setText(ref.getHabitaRef());
			etTelFournisseurRefCli.setText(ref.getTelFournisseur1());
			etTelFournisseurRefCli2.setText(ref.getTelFournisseur2());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Code-to-name lookup over mDepartement as currently held; a blank code returns "" before the
	 * loop, so the blank placeholder never matches.
	 */
	public String getDescriptionDept(String code) {
		String result = "";
		if(code.trim().equalsIgnoreCase("")){
			//rien a faire
		}
		else{
			for (int i = 0; i < mDepartement.size(); i++) {
				if (code.trim().equalsIgnoreCase(mDepartement.get(i).getNumProv())) {				
					result = mDepartement.get(i).getNom();
					break;				
				}
				}
			}
			System.out.println("DESCRIPTION d"+result);
		return result;
		}
	
	
	/**
	 * Name-to-code lookup over mVille: the first ville whose name matches, ignoring case, gives
	 * its numV; a blank name or no match returns "".
	 */
	public String getCodeVille(String nomVilles) {
		String result = "";
		if(nomVilles.trim().equalsIgnoreCase("")){
			//rien a faire
		}else{
			for (int i = 0; i < mVille.size(); i++) {
				if (nomVilles.trim().equalsIgnoreCase(mVille.get(i).getNomV())) {
					result = mVille.get(i).getNumV();
					break;
				}
			}}

		return result;
		}
	
	/**
	 * Code-to-name lookup over mVille that also stores the matched ville's quartier list in
	 * mQuartier; unlike the other lookups, a blank code is compared too, and the result is
	 * trimmed.
	 */
	public String getDescriptionVille(String code) {
		String result = "";
			for (int i = 0; i < mVille.size(); i++) {
				if (code.trim().equalsIgnoreCase(mVille.get(i).getNumV())) {
					result = mVille.get(i).getNomV();
					mQuartier = mVille.get(i).getListQuartier();
					break;
				}
	
			}
			return result.trim();
		}

	/**
	 * Name-to-code lookup over mQuartier, the list left by getDescriptionVille; a blank name or no
	 * match returns "".
	 */
	public String getCodeSectionRurale(String description) {
		String result = "";
		for (int i = 0; i < mQuartier.size(); i++) {
			if (description.trim().equalsIgnoreCase("")) {
				// Rien a faire

			} else
				if (description.trim().equalsIgnoreCase(
						mQuartier.get(i).getNomQ())) {
					result = mQuartier.get(i).getNumQ();
					// Sortir si condition vérifiée
					break;
				}
		}
		return result;
	}
	
	/**
	 * Code-to-name lookup over mQuartier; no match returns "".
	 */
	public String getDescriptionSectionRurale(String code) {
		String result = "";
		for (int i = 0; i < mQuartier.size(); i++) {
			if (code.trim().equalsIgnoreCase(mQuartier.get(i).getNumQ())) {
				result = mQuartier.get(i).getNomQ();
				// Sortir si condition vérifiée
				break;
			}

		}
		return result;
	}

	/**
	 * The argument is compared with CodigoL, so it is a code: the matching entry's DescriptionL is
	 * returned, and a blank code or no match returns "".
	 */
	public String getDescriptionRef(String description) {
		
		String result = "";
		
		mListReference = ldao.findReferenceListas();
		for (int i = 0; i < mListReference.size(); i++) {
			if (description.trim().equalsIgnoreCase("")) {
				// Rien a faire

			} else if (description.trim().equalsIgnoreCase(
					mListReference.get(i).getCodigoL())) {

				result = mListReference.get(i).getDescriptionL();

				// Sortir si condition vérifiée
				break;
			}
		}

		return result;
	}
	
	/**
	 * Code-to-label lookup like getDescriptionRef, over the ReferenceSListas list used by the
	 * contact spinners.
	 */
	public String getDescriptionRefs(String description) {
		
		String result = "";
		mListReferences = ldao.findReferenceSListas();
		for (int i = 0; i < mListReferences.size(); i++) {
			if (description.trim().equalsIgnoreCase("")) {
				// Rien a faire

			} else if (description.trim().equalsIgnoreCase(
					mListReferences.get(i).getCodigoL())) {

				result = mListReferences.get(i).getDescriptionL();

				// Sortir si condition vérifiée
				break;
			}
		}

		return result;
	}
	/************* LES MENU OPTION **************/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuforallactivities, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button navigates up and returns true at once; the main-menu item finishes this
		// screen and opens MainMenuActivity; the quit item calls Tools.exitFromApp; those two and
		// any other item then reach the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;

		case R.id.menuPrincipalOpt:
			this.finish();
			startActivity(new Intent(this, MainMenuActivity.class));
			break;
		case R.id.quitterApplicationOpt:
			Tools.exitFromApp(this);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Records that the screen has been paused at least once.
		onPause=true;
		
	}
}
