/*
 * Loan-application form screen for entering a client's personal reference, bank accounts, credit
 * history and supplier contacts. Lookup lists from several DAOs fill the spinners, and the
 * department, arrondissement, ville and quartier spinners are chained, so each selection reloads
 * the next list. When the shared request in TabHostActivity2 already carries a reference,
 * fillReference loads it into the widgets and the chained listeners restore the saved location
 * codes. The save button runs checkVar, builds a new Reference from the widgets, writes the
 * client, request and reference through their DAOs, clears the static request holders and returns
 * to the main menu.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

public class ReferenceClientActivity2  extends Activity{

	/**
	 * Values captured by the spinner listeners and read by the save handler. RefCli, ContactRefCli
	 * and ContactRefCli1 hold lookup codes rather than displayed text, while CompteEnBank and
	 * ObtentionCreditOuiNon hold the raw selected text.
	 */
	String ContactRefCli, RefCli,ObtentionCreditOuiNon ,CompteEnBank, VilleRefCli,
	DepartementRefCli, SectionRuralRefCli, ContactRefCli1;
	EditText etNomFamilleRefCli, etPrenomRefCli, et2ePrenomRefCli, etRueNumeroRefCli,
	etRuePrincipalRefCli, etTelephone1RefCli, etTelephone2RefCli,
	etFournisseurRefCli2, etLocaliteRefCli, etHabitationRefCli,
	etContactFournisseurRefCli, etContactFournisseurRefCli2, etDetailAdresseRefCli,
	etFournisseurRefCli, etAdFournisseurRefCli, etTelFournisseurRefCli2,
	etAdFournisseurRefCli2, etTelFournisseurRefCli, etNumeroRefCli;
	Spinner  spSectionRuralRefCli, spVilleRefCli,  spDepartementRefCli,spRefCli,
	spObtentionCreditOuiNon, spCompteEnBank, spContactRefCli, spContactRefCli1, spArrondissementRefCli;
	CheckBox cbAutreCompteRefCli, cbCompteEpargneRefCli, cbCompteCourantRefCli, cbCarteCreditRefCli2;
	EditText etInstitutionBancaire1, etNoCompteEpargne1, etInstitutionBancaire2, etNoCompteCourant,
	etNoCompteCreditCarte, etNoCompteAutre;
	/**
	 * Static, so it outlives this activity instance. fillReference sets it to the reference being
	 * edited, the location listeners read it to restore saved codes, and the save handler replaces
	 * it with a freshly built Reference.
	 */
	public static Reference ref, refs;
	ListasDao ldao;
	/**
	 * Cached lookup rows and their display strings. The getCode and getDescription helpers reload
	 * these lists from ldao on every call.
	 */
	List<ReferenceListas> mListReference;
	List<String> nomReference;
	List<ReferenceSListas> mListReferences;
	List<String> nomReferences;
	List<String> nomVille;
	List<Arrondissement> mArrondissement;
	List <Ville> mVille;
	List<Quartier> mQuartier;
	List<Departement> mDepartement;
	ArrondissementDAO arrondissementDAO;
	CoTipoidDao coTipoidDao;
	DepartementDao deptDao;
	VilleDao villeDao;
	QuartierDao quartierDao;
	/**
	 * Written by the department spinner's touch listener.
	 */
	int countEvent = 0;


	Button btGenererRefCli;

	/**
	 * Wires every widget and listener, loads an existing reference when one is present, and sets
	 * up the save button.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reference_client);
		// Locks the screen to landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		deptDao = new DepartementDao(this);
		ldao= new ListasDao(this);

		mListReferences= new ArrayList<ReferenceSListas>();
		nomReferences = new ArrayList<String>();

		// Blank first entry so index 0 means no choice has been made. getCodeRefs maps that blank
		// text to an empty code.
		nomReferences.add("");
		mListReferences = ldao.findReferenceSListas();
		for (int i = 0; i < mListReferences.size(); i++) {
			nomReferences.add(mListReferences.get(i).getDescriptionL());
		}
		spContactRefCli = (Spinner)findViewById(R.id.spContactRefCli);
		spContactRefCli1 = (Spinner)findViewById(R.id.spContactRefCli1);

		ArrayAdapter<String> refsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, nomReferences);
		refsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spContactRefCli.setAdapter(refsAdapter);
		// Both contact spinners share one adapter and one list, so they always offer the same
		// choices.
		spContactRefCli1.setAdapter(refsAdapter);
		mListReference = new ArrayList<ReferenceListas>();
		nomReference = new ArrayList<String>();

		nomReference.add("");
		mListReference = ldao.findReferenceListas();
		for (int i = 0; i < mListReference.size(); i++) {
			nomReference.add(mListReference.get(i).getDescriptionL());
		}
		spRefCli = (Spinner)findViewById(R.id.spRefCli);
		ArrayAdapter<String> refAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, nomReference);
		refAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spRefCli.setAdapter(refAdapter);

		mDepartement = deptDao.findAll();
		List<String> nomDept = new ArrayList<String>();

		nomDept.add("");

		for (int i = 0; i < mDepartement.size(); i++) {
			nomDept.add(mDepartement.get(i).getNom());
		}

		spDepartementRefCli = (Spinner) findViewById(R.id.spDepartementRefCli);

		etInstitutionBancaire1 = (EditText)findViewById(R.id.etInstitutionBancaire1);
		etNoCompteEpargne1 = (EditText)findViewById(R.id.etNoCompteEpargne1);
		etNoCompteCourant = (EditText)findViewById(R.id.etNoCompteCourant);
		etNoCompteCreditCarte = (EditText)findViewById(R.id.etNoCompteCreditCarte);
		etNoCompteAutre = (EditText)findViewById(R.id.etNoCompteAutre);
		etInstitutionBancaire2 = (EditText)findViewById(R.id.etInstitutionBancaire2);
		etNomFamilleRefCli = (EditText)findViewById(R.id.etNomFamilleRefCli);
		etPrenomRefCli = (EditText)findViewById(R.id.etPrenomRefCli);
		et2ePrenomRefCli = (EditText)findViewById(R.id.et2ePrenomRefCli);
		etRueNumeroRefCli = (EditText)findViewById(R.id.etRueNumeroRefCli);
		etDetailAdresseRefCli = (EditText)findViewById(R.id.etDetailAdresseRefCli);
		etLocaliteRefCli = (EditText)findViewById(R.id.etLocaliteRefCli);
		etHabitationRefCli = (EditText)findViewById(R.id.etHabitationRefCli);
		etTelephone1RefCli = (EditText)findViewById(R.id.etTelephone1RefCli);
		// The 8-character filter caps the length of the number. The focus check flags anything
		// shorter once focus leaves. This first phone is mandatory, so an empty field (length 0 <
		// 8) is flagged too.
		etTelephone1RefCli.setFilters( new InputFilter[] {new InputFilter.LengthFilter(8)});
		this.etTelephone1RefCli.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!etTelephone1RefCli.hasFocus() && etTelephone1RefCli.getText().toString().trim().length() < 8){
					etTelephone1RefCli.setError("Numéro de téléphone incomplet !");
				}
			}
		});
		etTelephone2RefCli = (EditText)findViewById(R.id.etTelephone2RefCli);
		etTelephone2RefCli.setFilters( new InputFilter[] {new InputFilter.LengthFilter(8)});
		this.etTelephone2RefCli.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The second phone is optional: only 1 to 7 characters is flagged, and an empty
				// field passes.
				if (!etTelephone2RefCli.hasFocus() && etTelephone2RefCli.getText().toString().trim().length() > 0 && etTelephone2RefCli.getText().toString().trim().length() < 8){
					etTelephone2RefCli.setError("Numéro de téléphone incomplet !");
				}
			}
		});
		etRuePrincipalRefCli = (EditText)findViewById(R.id.etRuePrincipalRefCli);
		etFournisseurRefCli = (EditText)findViewById(R.id.etFournisseurRefCli);
		etContactFournisseurRefCli = (EditText)findViewById(R.id.etContactFournisseurRefCli);
		etFournisseurRefCli2 = (EditText)findViewById(R.id.etFournisseurRefCli2);
		etContactFournisseurRefCli2 = (EditText)findViewById(R.id.etContactFournisseurRefCli2);
		etAdFournisseurRefCli2 = (EditText)findViewById(R.id.etAdFournisseurRefCli2);
		etAdFournisseurRefCli = (EditText)findViewById(R.id.etAdFournisseurRefCli);
		etTelFournisseurRefCli2 = (EditText)findViewById(R.id.etTelFournisseurRefCli2);
		etTelFournisseurRefCli2.setFilters( new InputFilter[] {new InputFilter.LengthFilter(8)});

		arrondissementDAO = new ArrondissementDAO(this);
		villeDao = new VilleDao(this);
		quartierDao = new QuartierDao(this);

		coTipoidDao = new CoTipoidDao(this);

		spDepartementRefCli = (Spinner)findViewById(R.id.spDepartementRefCli);
		spArrondissementRefCli = (Spinner)findViewById(R.id.spArrondissementRefCli);
		spVilleRefCli = (Spinner)findViewById(R.id.spVilleRefCli);
		spSectionRuralRefCli = (Spinner)findViewById(R.id.spSectionRuralRefCli);
		etNumeroRefCli = (EditText)findViewById(R.id.etNumeroRefCli);
		
		
		// The department list is queried again here and gets a blank placeholder at index 0.
		// checkVar treats that placeholder as no department selected.
		mDepartement = deptDao.findAll();

		Departement departementx = new Departement();
		departementx.setNom("");
		departementx.setNumProv("");

		// The placeholder is inserted only when the DAO returned a list.
		if (mDepartement != null) {
			mDepartement.add(0, departementx);
		}
		ArrayAdapter<Departement> deptAdapter = new ArrayAdapter<Departement>(this, android.R.layout.simple_spinner_item, mDepartement);
		deptAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spDepartementRefCli.setAdapter(deptAdapter);
		
		

		// First link of the location chain. A department choice rebuilds the arrondissement list.
		// A null selection, or a department that fails the province-number test, clears all three
		// dependent spinners.
		spDepartementRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Departement dpts = new Departement();
				dpts = (Departement) arg0.getSelectedItem();
				if (dpts == null) {
					spArrondissementRefCli.setAdapter(null);
					spVilleRefCli.setAdapter(null);
					spSectionRuralRefCli.setAdapter(null);
				}
				else{
					if (dpts.getNumProv() != null && dpts.getNumProv().toString().trim() != "") {
						mArrondissement = null;

						// Loads the arrondissements that belong to the selected department's
						// province number.
						mArrondissement = arrondissementDAO.findAllOfOne(dpts.getNumProv(), "A");

						// Blank placeholder at index 0, so a newly loaded list starts with no
						// arrondissement chosen.
						Arrondissement ar = new Arrondissement();
						ar.setNom("");
						ar.setNumA("");
						if (mArrondissement != null) {
							mArrondissement.add(0, ar);

							ArrayAdapter<Arrondissement> arndAdapter = new ArrayAdapter<Arrondissement>(ReferenceClientActivity2.this, android.R.layout.simple_spinner_item, mArrondissement);
							arndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			                   
							spArrondissementRefCli.setAdapter(arndAdapter);

							// The saved arrondissement is restored only on the first load. Later
							// department changes leave the new list at its blank entry.
							if (lockArnd == false) {
								if (ref !=null) {
									spArrondissementRefCli.setSelection(Tools.getIndexOfArnd(spArrondissementRefCli, ref.getCrref_per_ug_arrondissement()));
								}
								
								lockArnd = true;
							}

						}
					}
					else{
						spArrondissementRefCli.setAdapter(null);
						spVilleRefCli.setAdapter(null);
						spSectionRuralRefCli.setAdapter(null);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Second link of the chain. An arrondissement choice loads its villes by province and
		// arrondissement numbers. A null, empty or missing list clears the ville and quartier
		// spinners.
		spArrondissementRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Arrondissement arn = new Arrondissement();
				arn = (Arrondissement) arg0.getSelectedItem();
				
				if (arn == null) {
					spVilleRefCli.setAdapter(null);
					spSectionRuralRefCli.setAdapter(null);
				}
				else{
					if (arn.getNumA() != null && arn.getNumA().toString().trim() != "") {

						List<Ville> lVils = villeDao.findAllOfOne(arn.getNumPr(), arn.getNumA(), "C");
						if (lVils != null && lVils.size()!=0) {

							// Blank Ville placeholder at index 0, matching the department and
							// arrondissement lists.
							lVils.add(0, new Ville("","", null));
							ArrayAdapter<Ville> vilAdapter = new ArrayAdapter<Ville>(ReferenceClientActivity2.this, android.R.layout.simple_spinner_item, lVils);
							vilAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spVilleRefCli.setAdapter(vilAdapter);

							// Restores the saved ville code once, the same way as the
							// arrondissement.
							if (lockVille == false) { 
								if (ref !=null) {
									spVilleRefCli.setSelection(Tools.getIndexOfVille(spVilleRefCli, ref.getVilleCode()));
								}
								
								lockVille = true;
							}
						}
						else{
							spVilleRefCli.setAdapter(null);
							spSectionRuralRefCli.setAdapter(null);
						}
					}
					else{
						spVilleRefCli.setAdapter(null);
						spSectionRuralRefCli.setAdapter(null);
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Third link of the chain. A ville choice loads its quartiers using the province,
		// arrondissement and ville numbers together.
		spVilleRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				Ville vl = new Ville();
				vl = (Ville) arg0.getSelectedItem();
				if (vl == null) {
					spSectionRuralRefCli.setAdapter(null);
				}
				else{
					if (vl.getNumV() != null && vl.getNumV().toString().trim() != "") {

						List<Quartier> lQuartiers = quartierDao.findAllofOne(vl.getNumP(),vl.getNumA(),vl.getNumV(),"Q");

						if (lQuartiers !=null && lQuartiers.size()!=0) {

							// Blank Quartier placeholder. Quartier is optional at save time, so
							// this entry can be saved as-is.
							lQuartiers.add(0, new Quartier("", ""));

							ArrayAdapter<Quartier> quartiersAdapter = new ArrayAdapter<Quartier>(ReferenceClientActivity2.this, android.R.layout.simple_spinner_item, lQuartiers);
							quartiersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);         
							spSectionRuralRefCli.setAdapter(quartiersAdapter);

							// Restores the saved quartier code once.
							if (lockQrt == false) {
								if (ref !=null) {
									spSectionRuralRefCli.setSelection(Tools.getIndexOfQuartier(spSectionRuralRefCli, ref.getQuartierCrdt()));
								}
								
								lockQrt = true;
							}
						}
						else{
							spSectionRuralRefCli.setAdapter(null);
						}
					}
					else{
						spSectionRuralRefCli.setAdapter(null);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		// Selecting a quartier triggers no further loading.
		spSectionRuralRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Same optional-number rule as the second phone: only 1 to 7 characters is flagged.
		this.etTelFournisseurRefCli2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!etTelFournisseurRefCli2.hasFocus() && etTelFournisseurRefCli2.getText().toString().trim().length() > 0 && etTelFournisseurRefCli2.getText().toString().trim().length() < 8){
					etTelFournisseurRefCli2.setError("Numéro de téléphone incomplet !");
				}
			}
		});

		etTelFournisseurRefCli = (EditText)findViewById(R.id.etTelFournisseurRefCli);
		etTelFournisseurRefCli.setFilters( new InputFilter[] {new InputFilter.LengthFilter(8)});
		this.etTelFournisseurRefCli.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!etTelFournisseurRefCli.hasFocus() && etTelFournisseurRefCli.getText().toString().trim().length() > 0 && etTelFournisseurRefCli.getText().toString().trim().length() < 8){
					etTelFournisseurRefCli.setError("Numéro de téléphone incomplet !");
				}
			}
		});

		cbCompteEpargneRefCli = (CheckBox)findViewById(R.id.cbCompteEpargneRefCli);
		cbCompteCourantRefCli = (CheckBox)findViewById(R.id.cbCompteCourantRefCli);
		cbCarteCreditRefCli2 = (CheckBox)findViewById(R.id.cbCarteCreditRefCli2);
		cbAutreCompteRefCli = (CheckBox)findViewById(R.id.cbAutreCompteRefCli);
		spCompteEnBank = (Spinner)findViewById(R.id.spCompteEnBank);
		spObtentionCreditOuiNon = (Spinner)findViewById(R.id.spObtentionCreditOuiNon);
		spVilleRefCli = (Spinner)findViewById(R.id.spVilleRefCli);
		spSectionRuralRefCli = (Spinner)findViewById(R.id.spSectionRuralRefCli);

		// An existing reference is loaded either when the client already holds one or when the
		// request has a new_id (a renewal), and otherwise the form starts blank. This runs after
		// the location listeners are attached, so the department selection made by fillReference
		// starts the chained reload and restore.
		if (TabHostActivity2.demandeCredMod.getClient().getReference() != null) {

			fillReference();

		}
		else{
			if (TabHostActivity2.demandeCredMod.getNew_id() != null) {
				fillReference();
			}
		}


		// Ticking a checkbox enables its account-number field. Unticking clears the number and
		// disables the field, so a stale number cannot be saved.
		cbCompteEpargneRefCli.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((CheckBox)v).isChecked()) {
					etNoCompteEpargne1.setEnabled(true);
				}
				else{
					etNoCompteEpargne1.setText("");
					etNoCompteEpargne1.setEnabled(false);
				}

			}
		});
		cbCompteCourantRefCli.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((CheckBox)v).isChecked()) {
					etNoCompteCourant.setEnabled(true);
				}
				else{
					etNoCompteCourant.setText("");
					etNoCompteCourant.setEnabled(false);
				}

			}
		});
		cbCarteCreditRefCli2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((CheckBox)v).isChecked()) {
					etNoCompteCreditCarte.setEnabled(true);
				}
				else{
					etNoCompteCreditCarte.setText("");
					etNoCompteCreditCarte.setEnabled(false);
				}

			}
		});
		cbAutreCompteRefCli.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((CheckBox)v).isChecked()) {
					etNoCompteAutre.setEnabled(true);
				}
				else{
					etNoCompteAutre.setText("");
					etNoCompteAutre.setEnabled(false);
				}

			}
		});

		// Stores the code, not the displayed text. A blank or unmatched description gives an empty
		// code.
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
		// Any answer other than "Oui" clears and disables every bank widget, so a reference marked
		// without an account carries no account data.
		spCompteEnBank.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				CompteEnBank = "";
				CompteEnBank = arg0.getSelectedItem().toString();

				if (CompteEnBank.trim().equalsIgnoreCase("Oui")) {
					etInstitutionBancaire1.setEnabled(true);
					cbCompteEpargneRefCli.setEnabled(true);
					cbCompteCourantRefCli.setEnabled(true);
					cbCarteCreditRefCli2.setEnabled(true);
					cbAutreCompteRefCli.setEnabled(true);
				}
				else{
					// The number fields are cleared here directly, because setChecked(false) does
					// not invoke the checkboxes' click listeners that would otherwise clear them.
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

		// Only a "Oui" answer keeps the credit-institution field editable. Any other answer
		// empties and disables it.
		spObtentionCreditOuiNon.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				ObtentionCreditOuiNon = arg0.getSelectedItem().toString();
				if (ObtentionCreditOuiNon.trim().equalsIgnoreCase("Oui")) {
					etInstitutionBancaire2.setEnabled(true);
				}
				else{
					etInstitutionBancaire2.setText("");
					etInstitutionBancaire2.setEnabled(false);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Converts the chosen relationship description into its lookup code for the save handler.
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

		// Sets countEvent to 2 on touch. Returning false leaves the event unconsumed, so the
		// spinner still opens normally.
		spDepartementRefCli.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				countEvent = 2;
				return false;
			}
		});

		btGenererRefCli = (Button)findViewById(R.id.btGenererRefCli);
		// The save button stays visible only while the request's post date is "0-0-0". Any other
		// date hides it, so the form can no longer be saved.
		if (!TabHostActivity2.demandeCredMod.getDatePost().trim().equalsIgnoreCase("0-0-0")
		            ) {
			btGenererRefCli.setVisibility(View.GONE);
		} 
		btGenererRefCli.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			// Nothing is built or written unless checkVar passes. Otherwise a single toast asks
			// for the missing fields.
			if (checkVar()) {
					
				ref = new  Reference();
				
				// The client's sgsId becomes the reference key that checkCode later looks up.
				ref.setNoRefeCl(TabHostActivity2.demandeCredMod.getClient().getSgsId());

				ref.setHaveCmptBnk(spCompteEnBank.getSelectedItem().toString().trim());
				ref.setHaveCrdt(spObtentionCreditOuiNon.getSelectedItem().toString().trim());
				

				// The raw selection is immediately replaced by a one-letter flag: "Oui" becomes
				// "S", and anything else, including "Non", becomes "N".
				ref.setHaveCmptBnk(CompteEnBank);
				if( CompteEnBank.trim().equalsIgnoreCase("Oui"))
				{
					ref.setHaveCmptBnk("S");
				}else
				{
					ref.setHaveCmptBnk("N");
				}

				if(ObtentionCreditOuiNon.trim().equalsIgnoreCase("Oui"))
				{
					ref.setHaveCrdt("S");
				}else
				{
					ref.setHaveCrdt("N");
				}
				ref.setInstitu(etInstitutionBancaire1.getText().toString());
				
				// Each account flag comes from whether its number field is empty after trimming,
				// not from the checkbox. For example, "  " gives "N" and "123" gives "S".
				if( etNoCompteEpargne1.getText().toString().trim().equalsIgnoreCase("")){
					ref.setComptEparg("N");
				}else {ref.setComptEparg("S");}
				if( etNoCompteCourant.getText().toString().trim().equalsIgnoreCase("")){
					ref.setComptCrnt("N");
				}else {ref.setComptCrnt("S");}
				if( etNoCompteCreditCarte.getText().toString().trim().equalsIgnoreCase("")){
					ref.setCartCrdt("N");
				}else {ref.setCartCrdt("S");}
				if( etNoCompteAutre.getText().toString().trim().equalsIgnoreCase("")){
					ref.setAutreSpe("N");
				}else {ref.setAutreSpe("S");}
				
				// The creating and changing agent both come from the logged-in agent, and the
				// change timestamp is the current time.
				ref.setCrref_usu_cre(LoginActivity.agentCredit.getCodeAg());
				ref.setCrref_usu_cam(LoginActivity.agentCredit.getCodeAg());
				ref.setCrref_fecha_cam(Tools.currentDateTime());
				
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
				// checkVar has already rejected a null selection on these three spinners, so these
				// casts receive real items.
				ref.setDepartement(((Departement)spDepartementRefCli.getSelectedItem()).
						getNumProv());
				ref.setCrref_per_ug_arrondissement(((Arrondissement)spArrondissementRefCli.getSelectedItem()).
						getNumA());
				
				ref.setVilleCode(((Ville)spVilleRefCli.getSelectedItem()).
						getNumV());
				// Quartier is optional, so a missing selection is stored as an empty code instead
				// of being dereferenced.
				ref.setQuartierCrdt(spSectionRuralRefCli.getSelectedItem() == null ? "" :
						((Quartier)spSectionRuralRefCli.getSelectedItem()).getNumQ());
				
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
				
				ref.setCrref_usu_cam(LoginActivity.agentCredit.getCodeAg());
				ref.setCrref_sucursal(LoginActivity.agentCredit.getSucursalAg());
				ref.setCrref_fecha_cam(Tools.currentDateTime());
				
				// Re-derives the bank flag from CompteEnBank and the flag set above. For example,
				// "Oui" sets the flag to "S", all four tests pass and the result stays "S", while
				// "Non" fails the first test and gives "N".
				if (!CompteEnBank.trim().equalsIgnoreCase("Non") &&
						!ref.getHaveCmptBnk().trim().contains("n") &&
						!ref.getHaveCmptBnk().trim().equalsIgnoreCase("Non") &&
						!ref.getHaveCmptBnk().trim().equalsIgnoreCase("")) {
					ref.setHaveCmptBnk("S");
				}
				else{
					ref.setHaveCmptBnk("N");
				}

				// Same re-derivation for the credit flag, based on ObtentionCreditOuiNon.
				if(
						!ObtentionCreditOuiNon.trim().equalsIgnoreCase("Non") &&
						!ref.getHaveCrdt().trim().contains("n") &&
						!ref.getHaveCrdt().trim().equalsIgnoreCase("Non") &&
						!ref.getHaveCrdt().trim().equalsIgnoreCase("")){
					ref.setHaveCrdt("S");}
					else{
						ref.setHaveCrdt("N");
					}
				// Attaches the new reference to the in-memory client before the client row is
				// written, so both stay in step.
				TabHostActivity2.demandeCredMod.getClient().setReference(ref);
				
				
				new ClientDaoBase(getApplicationContext()).update(TabHostActivity2.demandeCredMod.getClient());

				// If checkCode returns true for the client's key, the reference row is updated and
				// the request date is refreshed. Otherwise the request is updated and a new
				// reference row is inserted.
				if(new ReferenceDaoBase(getApplicationContext()).checkCode(ref.getNoRefeCl())){ 

					new ReferenceDaoBase(getApplicationContext()).update(ref);
					
					TabHostActivity2.demandeCredMod.setDateDemande(Tools.currentDateTime());
					new DemandeCredDaoBase(getApplicationContext()).update(TabHostActivity2.demandeCredMod);

					finish();
					Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(ReferenceClientActivity2.this, MainMenuActivity.class));

					// Clears the static request holders shared with other screens, so the next
					// screen does not pick up this finished request.
					TabHostActivity2.demandeCredMod = null;
					ListeDemandePretActivity.demandeCreditFromList = null;
					ListeClientARenouveler.demandeARen = null;


				}

				else {
					new DemandeCredDaoBase(getApplicationContext()).update(TabHostActivity2.demandeCredMod);
					new ReferenceDaoBase(getApplicationContext()).inserer(ref);
					TabHostActivity2.demandeCredMod = null;
					ListeDemandePretActivity.demandeCreditFromList = null;
					ListeClientARenouveler.demandeARen = null;
					
					// Both branches end the same way: this screen closes, a success toast appears
					// and the main menu opens.
					finish();
					Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(ReferenceClientActivity2.this, MainMenuActivity.class));

				}

			}
			else{
				Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !", Toast.LENGTH_SHORT).show();
			}
			}
		});

	}
	
	// The saved selection of each location spinner is restored only on its first load
	private boolean lockDpt = false;
	/**
	 * Set to true inside the department listener after the first arrondissement list loads. The
	 * next two flags play the same role for the ville and quartier lists.
	 */
	private boolean lockArnd = false;
	private boolean lockVille = false;
	private boolean lockQrt = false;
	


	/**
	 * Maps a relationship description to its code by reloading the list and comparing
	 * case-insensitively with the trimmed input. A blank input never matches, so both blank and
	 * unknown descriptions give "".
	 */
	public String getCodeRef (String description) {


		String result = "";

		mListReference = ldao.findReferenceListas();
		for (int i = 0; i < mListReference.size(); i++) {
			if (!description.trim().equalsIgnoreCase("")) {
				if (description.trim().equalsIgnoreCase(mListReference.get(i).getDescriptionL())) {
					result = mListReference.get(i).getCodigoL(); 
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Same lookup as getCodeRef, but over the contact-reference list used by the two contact
	 * spinners.
	 */
	public String getCodeRefs (String description) {


		String result = "";

		mListReferences = ldao.findReferenceSListas();
		for (int i = 0; i < mListReferences.size(); i++) {
			if (!description.trim().equalsIgnoreCase("")) {
				if (description.trim().equalsIgnoreCase(mListReferences.get(i).getDescriptionL())) {
					result = mListReferences.get(i).getCodigoL(); 
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Finds a department's province number by its name, after reloading all departments. A blank
	 * name or no match gives "".
	 */
	public String getCodeDept (String nomDepartement) {

		mDepartement = deptDao.findAll();

		String result = "";
		if (!nomDepartement.trim().equalsIgnoreCase("")) {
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
	 * Validates the whole form. Every check runs even after a failure, so all bad fields are
	 * flagged in one pass, and the result is true only if none failed.
	 */
	public boolean checkVar() {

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

		// The index-0 placeholder has a blank code, so leaving a location spinner on it fails the
		// same way as having no selection.
		Departement dps = (Departement) spDepartementRefCli.getSelectedItem();
		if (dps == null || dps.getNumProv().toString().trim().equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [ Département] !", Toast.LENGTH_LONG).show();
			result = false;
		}

		Arrondissement arns = (Arrondissement) spArrondissementRefCli.getSelectedItem();
		if (arns == null || arns.getNumA().toString().trim().equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [ Arrondissement] !", Toast.LENGTH_LONG).show();
			result = false;
		}
		
		Ville vls = (Ville) spVilleRefCli.getSelectedItem();
		if (vls == null || vls.getNumV().toString().trim().equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [ Ville] !", Toast.LENGTH_LONG).show();
			result = false;
		}
		
		
		// An empty first phone gets the fill-in error. The length check below then skips it,
		// because it applies only to 1 to 7 characters.
		if (etTelephone1RefCli.getText().toString().trim().equalsIgnoreCase("")) {
			etTelephone1RefCli.setError("Veuillez bien remplir ce champ !");
			result = false;
		}
		
		if (etTelephone1RefCli.getText().toString().trim().length()>0 && etTelephone1RefCli.getText().toString().trim().length() < 8){
			etTelephone1RefCli.setError("Numéro de téléphone incomplet !");
			result =false;
		}

		if (etTelephone2RefCli.getText().toString().trim().length()>0 && etTelephone2RefCli.getText().toString().trim().length() < 8){
			etTelephone2RefCli.setError("Numéro de téléphone incomplet !");
			result =false;
		}

		if (etTelFournisseurRefCli.getText().toString().trim().length()>0 && etTelFournisseurRefCli.getText().toString().trim().length() < 8){
			etTelFournisseurRefCli.setError("Numéro de téléphone incomplet !");
			result =false;
		}

		if (etTelFournisseurRefCli2.getText().toString().trim().length()>0 && etTelFournisseurRefCli2.getText().toString().trim().length() < 8){
			etTelFournisseurRefCli2.setError("Numéro de téléphone incomplet !");
			result =false;
		}

		// An empty bank answer fails with a toast. "Oui" requires an institution and a number for
		// each ticked account type, while any other answer adds no bank checks.
		if (!spCompteEnBank.getSelectedItem().toString().equalsIgnoreCase("")) {

			if(spCompteEnBank.getSelectedItem().toString().equalsIgnoreCase("Oui")){
				
				if (etInstitutionBancaire1.getText().toString().trim().equalsIgnoreCase("")) {
					etInstitutionBancaire1.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				if (cbCompteEpargneRefCli.isChecked() && etNoCompteEpargne1.getText().toString().trim().equalsIgnoreCase("")) {
					etNoCompteEpargne1.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				if (cbCarteCreditRefCli2.isChecked() && etNoCompteCreditCarte.getText().toString().trim().equalsIgnoreCase("")) {
					etNoCompteCreditCarte.setError("Veuillez bien remplir ce champ !");
					result = false; 
				}
				if (cbCompteCourantRefCli.isChecked() && etNoCompteCourant.getText().toString().trim().equalsIgnoreCase("")) {
					result = false;
					etNoCompteCourant.setError("Veuillez bien remplir ce champ !");
				}
				// For the "other" account type, the checkbox itself also gets the error mark, in
				// addition to the number field.
				if (cbAutreCompteRefCli.isChecked() && etNoCompteAutre.getText().toString().trim().equalsIgnoreCase("")) {
					result = false;
					etNoCompteAutre.setError("Veuillez bien remplir ce champ !");
					cbAutreCompteRefCli.setError("Veuillez bien remplir ce champ !");
				}
				
			}
			
		}
		else{
			Toast.makeText(getApplicationContext(), "Veuillez selectionner le champ[Avez vous un compte en banque]!", Toast.LENGTH_LONG).show();
			result = false; 
		}
		return result;
	}

	/**
	 * Chooses which reference to display, turns its S/N flags into the spinners' Oui/Non text, and
	 * pushes each stored value into its widget.
	 */
	public void fillReference() {

		// Without a new_id, the client's own reference is shown. With a new_id, a reference the
		// client lacks is loaded by the client's old id and attached to the client, so a later
		// save sees it.
		if (TabHostActivity2.demandeCredMod.getNew_id() == null ) {
			ref = new  Reference();
			ref = TabHostActivity2.demandeCredMod.getClient().getReference();
		}

		else {
			if (TabHostActivity2.demandeCredMod.getClient().getReference() == null) {
				ref = new  Reference();
				ref = new ReferenceDaoBase(this).findOne_re(TabHostActivity2.demandeCredMod.getClient().getOldId());
				TabHostActivity2.demandeCredMod.getClient().setReference(ref);
			}
			else{
				ref = new  Reference();
				ref = TabHostActivity2.demandeCredMod.getClient().getReference();
			}
		}

		// Any exception, such as a null ref or a null field, stops filling at that point and
		// leaves the remaining widgets as they were.
		try {

			// Rewrites the flag in place: "S" or "Oui" becomes "Oui" and anything else becomes
			// "Non". The in-memory reference therefore holds spinner text until the save handler
			// converts it back to S/N.
			if (ref.getHaveCmptBnk().trim().equalsIgnoreCase("S") || ref.getHaveCmptBnk().trim().equalsIgnoreCase("Oui")) {
				ref.setHaveCmptBnk("Oui");
			}
			else{
				ref.setHaveCmptBnk("Non");
			}
			if (ref.getHaveCrdt().trim().equalsIgnoreCase("S") || ref.getHaveCrdt().trim().equalsIgnoreCase("Oui")) {
				ref.setHaveCrdt("Oui");
			}
			else{
				ref.setHaveCrdt("Non");
			}

			// Selecting the bank answer also triggers that spinner's listener, which enables or
			// clears the bank widgets to match.
			Tools.setSelection(ref.getHaveCmptBnk(),spCompteEnBank);

			if (ref.getHaveCmptBnk().trim().equalsIgnoreCase("Oui")) {

				etInstitutionBancaire1.setText(ref.getInstitu());

				// Each account is restored only if its flag is "S", and its field is re-enabled so
				// the shown number can be edited.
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

			if (ref.getHaveCrdt().trim().equalsIgnoreCase("Oui")) {
				etInstitutionBancaire2.setText(ref.getInstCrdt());
			}

			etNomFamilleRefCli.setText(ref.getNomFCrdt());

			etPrenomRefCli.setText(ref.getpPrenomCrdt());

			et2ePrenomRefCli.setText(ref.getdPrenomCrdt());

			// The stored code is turned back into its description, because the spinner lists
			// descriptions.
			Tools.setSelection(getDescriptionRef(ref.getReferenceCrdt()), spRefCli);

			etRueNumeroRefCli.setText(ref.getRmDomCrdt());

			etRuePrincipalRefCli.setText(ref.getRprinCrdt());

			etNumeroRefCli.setText(ref.getCrref_per_numero());
			// Selecting the saved department starts the chained location listeners, which restore
			// the arrondissement, ville and quartier from ref.
			spDepartementRefCli.setSelection(Tools.getIndexOfDpt(spDepartementRefCli, ref.getDepartement()));

			etTelephone1RefCli.setText(ref.getPhone1Crdt());
			etTelephone2RefCli.setText(ref.getPhone2Crdt());
			etFournisseurRefCli.setText(ref.getNomFCrdt());
			etFournisseurRefCli.setText(ref.getFournisseur1());
			etFournisseurRefCli2.setText(ref.getFournisseur2());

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
			// Both contact spinners are restored by turning their stored codes back into
			// descriptions.
			Tools.setSelection(getDescriptionRefs(ref.getReference1()), spContactRefCli);
			Tools.setSelection(getDescriptionRefs(ref.getReference2()),spContactRefCli1);

		} catch (Exception e) {
			// The failure is only printed, and the screen stays usable with whatever was filled
			// before it.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the department name for a province number from the current mDepartement list. A
	 * match also resets mVille to an empty list.
	 */
	public String getDescriptionDept(String code) {

		String result = "";
		if (!code.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mDepartement.size(); i++) {
				if (code.trim().equalsIgnoreCase(mDepartement.get(i).getNumProv())) {
					result = mDepartement.get(i).getNom();
					mVille = new ArrayList<Ville>();
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Looks up a ville code by its name in mVille. A blank name or no match gives "".
	 */
	public String getCodeVille(String nomVilles) {

		String result = "";
		if (!nomVilles.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mVille.size(); i++) {
				if (nomVilles.trim().equalsIgnoreCase(mVille.get(i).getNomV())) {
					result = mVille.get(i).getNumV();
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Returns the trimmed ville name for a code. A match also loads that ville's quartiers into
	 * mQuartier, which the quartier helpers below read.
	 */
	public String getDescriptionVille(String code) {

		String result = "";

		if (mVille!=null) {

			for (int i = 0; i < mVille.size(); i++) {
				if (code.trim().equalsIgnoreCase(mVille.get(i).getNumV().toString().trim())) {
					result = mVille.get(i).getNomV();
					mQuartier = mVille.get(i).getListQuartier();
					break; 
				}
			}
		}

		return result.trim();
	}

	/**
	 * Looks up a quartier code by its name in mQuartier. A blank name or no match gives "".
	 */
	public String getCodeSectionRurale(String description) {

		String result = "";

		for (int i = 0; i < mQuartier.size(); i++) {
			if (!description.trim().equalsIgnoreCase("")) {
				if (description.trim().equalsIgnoreCase(mQuartier.get(i).getNomQ())) {
					result = mQuartier.get(i).getNumQ(); 
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Returns the quartier name for a code. A null code gives "" without searching.
	 */
	public String getDescriptionSectionRurale(String code) {

		String result = "";
		if (code!=null) {
			for (int i = 0; i < mQuartier.size(); i++) {
				if (code.trim().equalsIgnoreCase(mQuartier.get(i).getNumQ())) {
					result = mQuartier.get(i).getNomQ();
					break;
				}
			}
		}

		return result;
	}
	/**
	 * Reverse of getCodeRef: maps a code to its description after reloading the list. A blank code
	 * gives "".
	 */
	public String getDescriptionRef(String description) {

		String result = "";	
		mListReference = ldao.findReferenceListas();

		for (int i = 0; i < mListReference.size(); i++) {
			if (!description.trim().equalsIgnoreCase("")) {
				if (description.trim().equalsIgnoreCase(mListReference.get(i).getCodigoL())) {
					result = mListReference.get(i).getDescriptionL();
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Reverse of getCodeRefs. This one checks for null instead of blank, so a null stored code
	 * gives "" instead of failing.
	 */
	public String getDescriptionRefs(String description) {

		String result = "";	


		mListReferences = ldao.findReferenceSListas();

		for (int i = 0; i < mListReferences.size(); i++) {
			if (description!=null) {
				if (description.trim().equalsIgnoreCase(mListReferences.get(i).getCodigoL())) {
					result = mListReferences.get(i).getDescriptionL();
					break;
				}
			}
		}

		return result;
	}


	/**
	 * Adds the menu shared by the app's screens to the action bar.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuforallactivities, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home navigates up and consumes the event. The other two items still fall through to the
		// superclass call.
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;

		// Closes this screen and opens the main menu without saving the form.
		case R.id.menuPrincipalOpt:
			finish();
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

}
