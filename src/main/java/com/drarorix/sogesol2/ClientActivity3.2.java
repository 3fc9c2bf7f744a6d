package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.Arrondissement;
import com.sydero.bean.Client;
import com.sydero.bean.CoTipoid;
import com.sydero.bean.Departement;
import com.sydero.bean.EtatCivil;
import com.sydero.bean.NaciPais;
import com.sydero.bean.Nationalidad;
import com.sydero.bean.NiveauInstr;
import com.sydero.bean.Profesion;
import com.sydero.bean.Quartier;
import com.sydero.bean.Ville;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.ArrondissementDAO;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.CoTipoidDao;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.DepartementDao;
import com.sydero.dao.ListasDao;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.QuartierDao;
import com.sydero.dao.VilleDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Client form of a credit request, shown in landscape. The activity receives its own GPS updates,
 * and on save it writes the client through ClientDaoBase.
 */
public class ClientActivity3 extends Activity implements LocationListener {

	LocationManager locaPr = null;
	
	/**
	 * Set to true once the client section has been loaded from a request in progress or saved.
	 */
	public static boolean switchTabClient = false;

	/**
	 * Replaced by a new Client on every save click, before validation runs.
	 */
	public static Client c = null;

	ImageButton ibCamera, ibCamerac, ibLocationExp;

	ImageView piThumbnail, piThumbnailc;

	private String img_path = null;
	private String img_pathc = null;

	Uri uri;

	Button btCopier, btSauvegarderClient;

	LinearLayout groupeConjoint;
	TextView tvClient, tvDate, tvSgs, tvProduit, tvDemande, tvLongitude, tvLatitude;
	EditText etRueEtNumeroClient, etRuePrincipaleClient, etTelephone1Client, etTelephone2Client,
			etNumeroDomicileClient, etDateNaissanceClient, etPremierPrenomClient, etNomFamilleClient,
			etDeuxiemePrenom, etAliasClient, etNomJeuneFilleClient, etAdrEmployeurClient, etNomEmployeurClient,
			etRueNumeroEmployeurClient, etRuePrincipalEmployeurClient, etNumeroEmployeurClient,
			etRueNumeroExploitationClient, etRuePrincipalExploitationClient, etNumeroExploitationClient;

	MaskedEditText etPieceIdentiteClient;

	EditText etHabitationDomClient, etLocaliteDomClient, etHabitationExpClient, etLocaliteExpClient,
			etDetailAdrDom, etDetailAdrExp;

	EditText etNomEmployeurConjointClient, etNomJFilleConjclient, etAliasConjointClient, etDatenaisConjointClient,
			etDeuxiemePrenomConjClient, etAliasClientConj, etPremierPrenomConjointClient, etNomFamilleConjClient,
			etAdresseEmployeurConjointClient;

	String etatCivil, natonaliteClient, professionClient, sexeConjoint, sexe, natonaliteConjClient,
			professionConjClient, niveauInstructionClient, niveauInstructionConjClient;

	MaskedEditText etPieceIdentiteConjointClient;

	Spinner spEtatCivilClient, spNationaliteClient, spProfessionClient, spNiveauInstruction, spNiveauInstructionConj,
			spProfessionConjClient, spDepartementDom, spArrondissementDomClient, spDepartementExp,
			spArrondissementExploitationClient, spVilleExploitationClient, spPaysNaciClient, spDepNaciClient,
			spArrondissementNaciClient, spVilleCodePostalNaciClient, spSectionNaciClient, spPaysNaciConjoint,
			spDepNaciConjoint, spArrondissementNaciConjoint, spVilleCodePostalNaciConjoint, spSectionNaciConjoint,
			spDepEmployeurClient, spArrondissementEmployeurClient, spVilleEmployeurClient,
			spSectionRuralEmployeurClient, spSexe, spTypologieClient, spConjSexe, spConjNationalite, spPI, spPIConj,
			spVilleCodePostalClient, spSectionRDom, spSectionRExp;

	// variable pour les informations de l'adresse de domiciale du Client
	List<Arrondissement> mArrondissement;

	DepartementDao deptDao;
	ArrondissementDAO arrondissementDAO;
	VilleDao villeDao;
	QuartierDao quartierDao;
	CoTipoidDao coTipoidDao;

	String sgs;

	List<CoTipoid> mCoTipoid;

	/**
	 * Counts client ID-type selections. It is reset to 1 when a request in progress is loaded.
	 */
	private static int isPISwitched = 0;
	public static int isPISwitchedc = 0;

	List<EtatCivil> mListEtatCivil;
	List<Departement> mDepartement;
	List<NiveauInstr> mListNiveauInst;
	List<Profesion> mListProfesion;
	List<Nationalidad> mListNationalite;
	List<String> mListDescNationalite, nomProfession;
	List<String> mListDecriptionEtatCivil;
	List<String> mListNiveauInstructionStr;

	ListasDao ldao;

	TextView tvNomJeuneConjointFilleClient, tvNomJeuneFilleClient;

	TextWatcher tw, twCin, twPass, twc, twCinc, twPassc;

	List<NaciPais> lNaciPais;
	File nfile;

	/**
	 * Refers to the last saved client object.
	 */
	static Client clients;

	/**
	 * Builds every list and cascade first. The stored request is filled in only after all
	 * listeners exist, and the save button is wired last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		locaPr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		tvLongitude = (TextView) findViewById(R.id.tvLongitude);
		tvLatitude = (TextView) findViewById(R.id.tvLatitude);

		ibLocationExp = (ImageButton) findViewById(R.id.ibLocationExp);

		ibLocationExp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Updates are delivered to this activity at most every 5 s or every 0.5 m of
				// movement, and the async task starts alongside.
				if (locaPr.isProviderEnabled(nomp)) {
					locaPr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0.5f, ClientActivity3.this);
					maClassAsy = new MaClassAsyLoca1();
					maClassAsy.execute("ll");

				} else {
					// With the provider off, the system location settings open instead. The button
					// must be pressed again after returning.
					Intent inte = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(inte);
				}
			}
		});
		ctrlSpin = false;

		tvDate = (TextView) findViewById(R.id.lblDate);
		tvClient = (TextView) findViewById(R.id.lblNomClient);
		tvSgs = (TextView) findViewById(R.id.lblClient);
		tvDemande = (TextView) findViewById(R.id.lblDemande);
		tvProduit = (TextView) findViewById(R.id.lblProduit);

		tvNomJeuneConjointFilleClient = (TextView) findViewById(R.id.tvNomJeuneConjointFilleClient);
		tvNomJeuneFilleClient = (TextView) findViewById(R.id.tvNomJeuneFilleClient);

		Boolean isInternetPresent = false;

		ldao = new ListasDao(this);
		deptDao = new DepartementDao(this);
		arrondissementDAO = new ArrondissementDAO(this);
		villeDao = new VilleDao(this);
		quartierDao = new QuartierDao(this);
		coTipoidDao = new CoTipoidDao(this);
		
	
		spNationaliteClient = (Spinner) findViewById(R.id.spNationaliteClient);
		mListNationalite = new ArrayList<Nationalidad>();
		mListNationalite = ldao.findNationalidad();
		mListDescNationalite = new ArrayList<String>();
		// A blank entry at index 0 lets the spinner show no choice. Spinner positions are
		// therefore one more than the matching mListNationalite index.
		mListDescNationalite.add("");
		mListNationalite = ldao.findNationalidad();
		for (int i = 0; i < mListNationalite.size(); i++) {
			mListDescNationalite.add(mListNationalite.get(i).getDescriptionL());
		}
		ArrayAdapter<String> nationaliteAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mListDescNationalite);
		nationaliteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spNationaliteClient.setAdapter(nationaliteAdapter);

		// Section pour l'adresse personnelle client
		spDepartementDom = (Spinner) findViewById(R.id.spDepDomClient);
		spDepartementExp = (Spinner) findViewById(R.id.spDepartementExploitationClient);
		spArrondissementExploitationClient = (Spinner) findViewById(R.id.spArrondissementExploitationClient);
		spArrondissementDomClient = (Spinner) findViewById(R.id.spArrondissementDomClient);

		// pays naissance
		spPaysNaciClient = (Spinner) findViewById(R.id.spPaysNaciClient);
		spDepNaciClient = (Spinner) findViewById(R.id.spDepNaciClient);
		spArrondissementNaciClient = (Spinner) findViewById(R.id.spArrondissementNaciClient);
		spVilleCodePostalNaciClient = (Spinner) findViewById(R.id.spVilleCodePostalNaciClient);
		spSectionNaciClient = (Spinner) findViewById(R.id.spSectionNaciClient);

		spPaysNaciConjoint = (Spinner) findViewById(R.id.spPaysNaciConjoint);
		spDepNaciConjoint = (Spinner) findViewById(R.id.spDepNaciConjoint);
		spArrondissementNaciConjoint = (Spinner) findViewById(R.id.spArrondissementNaciConjoint);
		spVilleCodePostalNaciConjoint = (Spinner) findViewById(R.id.spVilleCodePostalNaciConjoint);
		spSectionNaciConjoint = (Spinner) findViewById(R.id.spSectionNaciConjoint);

		spDepEmployeurClient = (Spinner) findViewById(R.id.spDepEmployeurClient);
		spArrondissementEmployeurClient = (Spinner) findViewById(R.id.spArrondissementEmployeurClient);
		spVilleEmployeurClient = (Spinner) findViewById(R.id.spVilleEmployeurClient);
		spSectionRuralEmployeurClient = (Spinner) findViewById(R.id.spSectionRuralEmployeurClient);

		etNumeroEmployeurClient = (EditText) findViewById(R.id.etNumeroEmployeurClient);
		etRueNumeroEmployeurClient = (EditText) findViewById(R.id.etRueNumeroEmployeurClient);
		etRuePrincipalEmployeurClient = (EditText) findViewById(R.id.etRuePrincipalEmployeurClient);

		// depatement
		mDepartement = deptDao.findAll();
		lNaciPais = ldao.findNaciPais();

		// A blank country goes first so that no birth country is chosen by default.
		NaciPais naciPaisx = new NaciPais();
		naciPaisx.setCodigoL("");
		naciPaisx.setTabla("");
		naciPaisx.setDescriptionL("");
		if (ldao != null) {
			lNaciPais.add(0, naciPaisx);
		}
		// A blank department goes first. This one adapter backs the domicile, exploitation, both
		// birth-place and employer department spinners, so they all share one list.
		Departement departementx = new Departement();
		departementx.setNom("");
		departementx.setNumProv("");
		if (mDepartement != null) {
			mDepartement.add(0, departementx);
		}
		ArrayAdapter<Departement> deptAdapter = new ArrayAdapter<Departement>(this,
				android.R.layout.simple_spinner_item, mDepartement);
		deptAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spDepartementDom.setAdapter(deptAdapter);
		spDepartementExp.setAdapter(deptAdapter);
		spDepartementDom.setAdapter(deptAdapter);
		spDepartementExp.setAdapter(deptAdapter);

		// pays
		ArrayAdapter<NaciPais> naciPaisAdapter = new ArrayAdapter<NaciPais>(this,
				android.R.layout.simple_spinner_item, lNaciPais);
		naciPaisAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spPaysNaciClient.setAdapter(naciPaisAdapter);
		spPaysNaciConjoint.setAdapter(naciPaisAdapter);
		// dept
		spDepNaciClient.setAdapter(deptAdapter);
		spDepNaciConjoint.setAdapter(deptAdapter);
		spDepEmployeurClient.setAdapter(deptAdapter);

		// Domicile and exploitation departments are fixed to the logged-in agent's department and
		// then disabled, so the user cannot change them.
		spDepartementExp.setSelection(
				Tools.getIndexOfDpt(spDepartementExp, LoginActivity.agentCredit.getDepartement()));
		spDepartementDom
				.setSelection(Tools.getIndexOfDpt(spDepartementDom, LoginActivity.agentCredit.getDepartement()));
		spDepartementExp.setEnabled(false);
		spDepartementDom.setEnabled(false);

		// This is for getting the Etat Civil
		spEtatCivilClient = (Spinner) findViewById(R.id.spEtatCivilClient);
		mListEtatCivil = new ArrayList<EtatCivil>();
		// The civil-status list has no blank entry, so its first real status is selected by
		// default.
		mListDecriptionEtatCivil = new ArrayList<String>();
		mListEtatCivil = ldao.findEtatCiv();
		for (int i = 0; i < mListEtatCivil.size(); i++) {
			mListDecriptionEtatCivil.add(mListEtatCivil.get(i).getDescriptionL());
		}
		ArrayAdapter<String> etatCivilAdapt = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				mListDecriptionEtatCivil);
		etatCivilAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spEtatCivilClient.setAdapter(etatCivilAdapt);
		// This is for getting the Niveau d'Interuction for the client
		spNiveauInstruction = (Spinner) findViewById(R.id.spNiveauInstructionClient);
		spNiveauInstructionConj = (Spinner) findViewById(R.id.spNiveauInstructionConjointClient);
		mListNiveauInst = new ArrayList<NiveauInstr>();
		mListNiveauInstructionStr = new ArrayList<String>();
		// A blank entry at index 0 comes before the instruction levels; client and spouse share
		// this adapter.
		mListNiveauInstructionStr.add("");
		mListNiveauInst = ldao.findNiveauInstr();
		for (int i = 0; i < mListNiveauInst.size(); i++) {
			mListNiveauInstructionStr.add(mListNiveauInst.get(i).getDescriptionL());
		}
		ArrayAdapter<String> niveauInstructionAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mListNiveauInstructionStr);
		niveauInstructionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// spNiveauIntruction
		spNiveauInstruction.setAdapter(niveauInstructionAdapter);
		spNiveauInstructionConj.setAdapter(niveauInstructionAdapter);

		// This is for getting the profession
		mListProfesion = new ArrayList<Profesion>();
		mListProfesion = ldao.findProfesion();
		nomProfession = new ArrayList<String>();
		// A blank entry at index 0 comes before the professions; client and spouse share this
		// adapter.
		nomProfession.add("");
		spProfessionConjClient = (Spinner) findViewById(R.id.spProfessionConjClient);
		spProfessionClient = (Spinner) findViewById(R.id.spProfessionClient);
		for (int i = 0; i < mListProfesion.size(); i++) {
			nomProfession.add(mListProfesion.get(i).getDescriptionL());
		}
		ArrayAdapter<String> professionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				nomProfession);
		professionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// spprofessionClient
		spProfessionConjClient.setAdapter(professionAdapter);
		spProfessionClient.setAdapter(professionAdapter);

		sgs = randomSGS();
		// The tab host header views may not exist yet. Any exception is ignored so the form still
		// opens.
		try {
			TabHostActivity3.tvDate.setVisibility(View.VISIBLE);
			TabHostActivity3.tvClient.setVisibility(View.VISIBLE);
			TabHostActivity3.tvSgs.setVisibility(View.VISIBLE);
			TabHostActivity3.tvAgentCredit.setVisibility(View.VISIBLE);
		} catch (Exception e1) {
		}

		// get the conjoint group
		groupeConjoint = (LinearLayout) findViewById(R.id.groupeConjoint);
		spPI = (Spinner) findViewById(R.id.spPIClient);
		spPIConj = (Spinner) findViewById(R.id.spPIConjClient);

		spConjNationalite = (Spinner) findViewById(R.id.spConjNationalite);
		spConjNationalite.setAdapter(nationaliteAdapter);

		spSexe = (Spinner) findViewById(R.id.spSexeClient);
		spConjSexe = (Spinner) findViewById(R.id.spSexeConjointClient);

		spTypologieClient = (Spinner) findViewById(R.id.spTypologieClient);

		etPieceIdentiteClient = (MaskedEditText) findViewById(R.id.etNifCinPasseportClient);
		
		
		
		etPieceIdentiteClient.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

		etNomJeuneFilleClient = (EditText) findViewById(R.id.etNomJeuneFilleClient);
		etDeuxiemePrenom = (EditText) findViewById(R.id.etDeuxiemePrenomClient);
		
		etDeuxiemePrenom = (EditText) findViewById(R.id.etDeuxiemePrenomClient);
											
			etDeuxiemePrenom.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Leaving the second first name with sex "F" makes the maiden-name field
					// reachable again, by key and by touch.
					if (!etDeuxiemePrenom.hasFocus() && spSexe.getSelectedItem().toString().trim().equalsIgnoreCase("F")) {
						etNomJeuneFilleClient.setFocusable(true);
						etNomJeuneFilleClient.setFocusableInTouchMode(true);
					}
				}
			});
		
		
		
		
		etPremierPrenomClient = (EditText) findViewById(R.id.etPremierPrenomClient);
		etNomFamilleClient = (EditText) findViewById(R.id.etNomFamilleClient);
		etAliasClient = (EditText) findViewById(R.id.etAliasClient);
		etDateNaissanceClient = (EditText) findViewById(R.id.etDateNaissanceClient);
		
		// At most 10 characters are allowed, which holds two digits, "/", two digits, "/" and four
		// digits.
		etDateNaissanceClient.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		etDateNaissanceClient.addTextChangedListener(new TextWatcher() {
			int lend = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				String str = etDateNaissanceClient.getText().toString();
				lend = str.length();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit clears the background, which removes any red marker left by an
				// earlier failed check.
				etDateNaissanceClient.setBackgroundColor(Color.TRANSPARENT);
				String str = etDateNaissanceClient.getText().toString();
				// insert the date separators after the day and the month
				for (int i = 0; i < str.length(); i++) {

					// The lend < length test adds a separator only while the text is growing, so
					// deleting back over a "/" does not put it back. Typing "1" then "2" gives
					// "12/", and "0" then "5" gives "12/05/". Four year digits then reach the
					// 10-character limit.
					if (str.length() == 2 && lend < str.length()) {
						// append re-enters this watcher, and the nested beforeTextChanged sets
						// lend to 2. The remaining loop passes then see lend equal to the stale
						// length and add no second "/".
						etDateNaissanceClient.append("/");
					}
					if (str.length() == 5 && lend < str.length()) {
						etDateNaissanceClient.append("/");
					}

				}
			}
		});

		etDateNaissanceClient.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// The check runs only when focus leaves the field. A date is rejected when
				// validerDate fails or when checkDateNaissance returns "". The field is then
				// emptied, which runs the watcher again with length 0.
				if (!etDateNaissanceClient.hasFocus()
						&& (!Tools.validerDate(etDateNaissanceClient.getText().toString().trim())
								|| Tools.checkDateNaissance(etDateNaissanceClient.getText().toString().trim())
										.equalsIgnoreCase(""))) {
					Toast.makeText(getApplicationContext(),
							"Verifier la date !\n [" + etDateNaissanceClient.getText().toString().trim() + "]",
							Toast.LENGTH_LONG).show();
					etDateNaissanceClient.setText("");
					// The error is set after the text is cleared.
					etDateNaissanceClient.setError("Date saisie incorrect !");

				}

			}
		});

		etLocaliteDomClient = (EditText) findViewById(R.id.etLocaliteDomClient);
		etLocaliteExpClient = (EditText) findViewById(R.id.etLocaliteExpClient);

		etDetailAdrDom = (EditText) findViewById(R.id.etdetailsAdrDomClient);
		etDetailAdrExp = (EditText) findViewById(R.id.etdetailsAdrExpClient);

		etHabitationDomClient = (EditText) findViewById(R.id.etHabitationDomClient);
		etHabitationExpClient = (EditText) findViewById(R.id.etHabitationExpClient);

		etNomEmployeurClient = (EditText) findViewById(R.id.etNomEmployeurClient);
		etAdrEmployeurClient = (EditText) findViewById(R.id.etAdresseEmployeurClient);

		etPieceIdentiteConjointClient = (MaskedEditText) findViewById(R.id.etNifCinPasseportConjointClient);
		
		
		etPieceIdentiteConjointClient.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		etDeuxiemePrenomConjClient = (EditText) findViewById(R.id.etDeuxiemePrenomConjointClient);
		
		
		etDeuxiemePrenomConjClient = (EditText) findViewById(R.id.etDeuxiemePrenomConjointClient);
		
		
			etDeuxiemePrenomConjClient.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!etDateNaissanceClient.hasFocus() && spSexe.getSelectedItem().toString().trim().equalsIgnoreCase("F")) {
						etNomJFilleConjclient.setFocusable(true);
						etNomJFilleConjclient.setFocusableInTouchMode(true);
					}
				}
			});
		etPremierPrenomConjointClient = (EditText) findViewById(R.id.etPremierPrenomConjointClient);
		etNomJFilleConjclient = (EditText) findViewById(R.id.etNomJeuneFilleConjointClient);
		etNomFamilleConjClient = (EditText) findViewById(R.id.etNomFamilleConjointClient);
		etAliasClientConj = (EditText) findViewById(R.id.etAliasConjointClient);
		etDatenaisConjointClient = (EditText) findViewById(R.id.etDateNaissanceConjointClient);
		
		etDatenaisConjointClient.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		etDatenaisConjointClient.addTextChangedListener(new TextWatcher() {
			int lend = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				String str = etDatenaisConjointClient.getText().toString();
				lend = str.length();
			}

			@Override
			public void afterTextChanged(Editable s) {
				etDatenaisConjointClient.setBackgroundColor(Color.TRANSPARENT);
				String str = etDatenaisConjointClient.getText().toString();
				// insert the date separators after the day and the month
				for (int i = 0; i < str.length(); i++) {

					// Separators are inserted after day and month exactly as in the client date
					// field: "12/05/" after four digits.
					if (str.length() == 2 && lend < str.length()) {
						etDatenaisConjointClient.append("/");
					}
					if (str.length() == 5 && lend < str.length()) {
						etDatenaisConjointClient.append("/");
					}
				}
			}
		});
		etDatenaisConjointClient.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// A rejected spouse date is emptied and marked with a red background. An error
				// message is not used here, and the next edit clears the red again.
				if (!etDatenaisConjointClient.hasFocus()
						&& (!Tools.validerDate(etDatenaisConjointClient.getText().toString().trim())
								|| Tools.checkDateNaissance(etDatenaisConjointClient.getText().toString().trim())
										.equalsIgnoreCase(""))) {
					Toast.makeText(getApplicationContext(),
							"Verifier la date !\n [" + etDatenaisConjointClient.getText().toString().trim() + "]",
							Toast.LENGTH_LONG).show();
					etDatenaisConjointClient.setText("");
					etDatenaisConjointClient.setBackgroundColor(Color.RED);
				}
			}
		});
		etNomEmployeurConjointClient = (EditText) findViewById(R.id.etNomEmployeurConjointClient);
		etAdresseEmployeurConjointClient = (EditText) findViewById(R.id.etAdresseEmployeurConjointClient);

		etRueEtNumeroClient = (EditText) findViewById(R.id.etRueNumeroDomicileClient);
		etRuePrincipaleClient = (EditText) findViewById(R.id.etRuePrincipaleDomicileClient);

		etRuePrincipalExploitationClient = (EditText) findViewById(R.id.etRuePrincipalExploitationClient);
		etRueNumeroExploitationClient = (EditText) findViewById(R.id.etRueNumeroExploitationClient);

		etTelephone1Client = (EditText) findViewById(R.id.etTelephoneDomicileClient);
		etTelephone2Client = (EditText) findViewById(R.id.etTelephoneExploitationClient);

		etNumeroExploitationClient = (EditText) findViewById(R.id.etNumeroExploitationClient);
		etNumeroDomicileClient = (EditText) findViewById(R.id.etNumeroDomicileClient);

		// Both phone fields are limited to 8 characters.
		etTelephone1Client.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		etTelephone2Client.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });

		ibCamera = (ImageButton) findViewById(R.id.ibCamera);
		piThumbnail = (ImageView) findViewById(R.id.piThumbnail);
		ibCamerac = (ImageButton) findViewById(R.id.ibCamerac);
		piThumbnailc = (ImageView) findViewById(R.id.piThumbnailc);

		ibCamera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder builde = new AlertDialog.Builder(ClientActivity3.this);
				builde.setTitle("Capture pièce d'identité");
				builde.setMessage("Êtes-vous sûr de vouloir capturer la pièce d'identité ?");

				builde.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
								Tools.createDirIfNotExists("/sogesolPhotos");

								// The client photo is named from the request client's surname,
								// first name and SGS id, under Pictures/sogesolPhotos. Capture
								// starts only when external storage is mounted.
								img_path = "sogesolPhotos/" + TabHostActivity3.demandeCredMod.getClient().getNom() + "_"
										+ TabHostActivity3.demandeCredMod.getClient().getPrenom() + "_"+
										TabHostActivity3.demandeCredMod.getClient().getSgsId()+".jpg";

								// nfile and uri are shared with the spouse button, so whichever
								// capture started last owns them.
								nfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
										img_path.trim());

								uri = Uri.fromFile(nfile);
								Intent launchCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								launchCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

								// Request code 7 marks the client photo in the result. The spouse
								// capture uses 17.
								startActivityForResult(launchCameraIntent, 7);
							}

						} catch (Exception e) {
							Toast.makeText(ClientActivity3.this, "Android.Camera: Cannot capture picture ! ",
									Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}

				});
				builde.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				AlertDialog alert2 = builde.create();
				alert2.show();
			}
		});

		ibCamerac.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder builde = new AlertDialog.Builder(ClientActivity3.this);
				builde.setTitle("Capture pièce d'identité");
				builde.setMessage("Êtes-vous sûr de vouloir " + " capturer la pièce d'identité ?");

				builde.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
								Tools.createDirIfNotExists("/sogesolPhotos");

								// The spouse photo is named after the client with a fixed
								// _CONJOINT suffix. A second capture for the same client name
								// writes to the same file.
								img_pathc = "sogesolPhotos/" + TabHostActivity3.demandeCredMod.getClient().getNom() + "_"
										+ TabHostActivity3.demandeCredMod.getClient().getPrenom() + "_CONJOINT.jpg";

								nfile = new File(
										Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
										img_pathc.trim());

								uri = Uri.fromFile(nfile);
								Intent launchCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								launchCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

								startActivityForResult(launchCameraIntent, 17);
							}

						} catch (Exception e) {
							Toast.makeText(ClientActivity3.this, "Android.Camera: Cannot capture picture ! ",
									Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}

				});
				builde.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				AlertDialog alert2 = builde.create();
				alert2.show();
			}
		});

		spDepEmployeurClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
				Departement dpts = new Departement();
				dpts = (Departement) arg0.getSelectedItem();
				if (dpts == null) {
					spArrondissementEmployeurClient.setAdapter(null);
				} else {
					if (dpts.getNumProv() != null && dpts.getNumProv().toString().trim() != "") {
						mArrondissement = null;
						// This is the first step of the cascade department → arrondissement →
						// ville → quartier. Each level is fetched with its own one-letter level
						// code and gets a blank entry at index 0. A blank or null choice clears
						// the adapters below it.
						mArrondissement = arrondissementDAO.findAllOfOne(dpts.getNumProv(), "A");
						Arrondissement ar = new Arrondissement();
						ar.setNom("");
						ar.setNumA("");
						if (mArrondissement != null) {
							mArrondissement.add(0, ar);
							ArrayAdapter<Arrondissement> arndAdapter = new ArrayAdapter<Arrondissement>(
									ClientActivity3.this, android.R.layout.simple_spinner_item, mArrondissement);
							arndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spArrondissementEmployeurClient.setAdapter(arndAdapter);
							// The stored employer arrondissement is applied only the first time
							// this list is filled. After that the lock keeps the user's own
							// choices from being reset by later callbacks. The lock is set even
							// when there is no request to restore from.
							if (!lockArndEmpCl) {
								if (TabHostActivity3.demandeCredMod != null) {
									spArrondissementEmployeurClient.setSelection(Tools.getIndexOfArnd(
											spArrondissementEmployeurClient,
											TabHostActivity3.demandeCredMod.getClient()
													.getCrcli_employeur_arrondissement()));
								}
								lockArndEmpCl = true;
							}
						}
					} else
						spArrondissementEmployeurClient.setAdapter(null);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spArrondissementEmployeurClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Arrondissement arrondi = (Arrondissement) parent.getSelectedItem();
				if (arrondi != null) {
					if (arrondi.getNumA() != null && !arrondi.getNumA().toString().trim().equals("")) {
						List<Ville> lVils = villeDao.findAllOfOne(arrondi.getNumPr(), arrondi.getNumA(), "C");
						if (lVils != null && lVils.size() != 0) {
							lVils.add(0, new Ville("", "", null));
							ArrayAdapter<Ville> vilAdapter = new ArrayAdapter<Ville>(ClientActivity3.this,
									android.R.layout.simple_spinner_item, lVils);
							vilAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spVilleEmployeurClient.setAdapter(vilAdapter);
							// The stored employer ville is restored once, on the first fill, then
							// locked.
							if (!lockVilleEmpCl) {
								if (TabHostActivity3.demandeCredMod != null) {
									spVilleEmployeurClient.setSelection(Tools.getIndexOfVille(spVilleEmployeurClient,
											TabHostActivity3.demandeCredMod.getClient().getCrcli_employeur_ug_canton()));
								}
								lockVilleEmpCl = true;
							}
						} else {
							spVilleEmployeurClient.setAdapter(null);
							spSectionRuralEmployeurClient.setAdapter(null);
						}
					} else {
						spVilleEmployeurClient.setAdapter(null);
						spSectionRuralEmployeurClient.setAdapter(null);
					}
				} else {
					spVilleEmployeurClient.setAdapter(null);
					spSectionRuralEmployeurClient.setAdapter(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spVilleEmployeurClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
				Ville vil = (Ville) arg0.getSelectedItem();
				if (vil != null) {
					if (vil.getNumV() != null && !vil.getNumV().toString().trim().equals("")) {
						List<Quartier> lQuartiers = quartierDao.findAllofOne(vil.getNumP(), vil.getNumA(),
								vil.getNumV(), "Q");
						if (lQuartiers != null && lQuartiers.size() != 0) {
							lQuartiers.add(0, new Quartier("", ""));
							ArrayAdapter<Quartier> quartiersAdapter = new ArrayAdapter<Quartier>(ClientActivity3.this,
									android.R.layout.simple_spinner_item, lQuartiers);
							quartiersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spSectionRuralEmployeurClient.setAdapter(quartiersAdapter);
							// The stored employer quartier is restored once, on the first fill,
							// then locked.
							if (!lockQrtEmpCl) {
								if (TabHostActivity3.demandeCredMod != null) {
									spSectionRuralEmployeurClient
											.setSelection(Tools.getIndexOfQuartier(spSectionRuralEmployeurClient,
													TabHostActivity3.demandeCredMod.getClient()
															.getCrcli_employeur_ug_parroquia()));
								}
								lockQrtEmpCl = true;
							}
						} else
							spSectionRuralEmployeurClient.setAdapter(null);
					} else
						spSectionRuralEmployeurClient.setAdapter(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spSectionRuralEmployeurClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spVilleCodePostalClient = (Spinner) findViewById(R.id.spVilleCodePostalDomicileClient);
		spSectionRDom = (Spinner) findViewById(R.id.spSectionRuralDomClient);
		// ///////////////////DEBUT ADRESSE RESIDENCE DOMICILE
		spDepartementDom.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A user touch sets countEvent to 2 and clears cop. Returning false lets the
				// spinner still handle the touch and open its list.
				countEvent = 2;

				cop = false;
				return false;
			}
		});

		spDepartementDom.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Departement dpts = new Departement();
				dpts = (Departement) arg0.getSelectedItem();
				if (dpts == null) {
					spArrondissementDomClient.setAdapter(null);
				} else {
					if (dpts.getNumProv() != null && dpts.getNumProv().toString().trim() != "") {
						mArrondissement = null;
						mArrondissement = arrondissementDAO.findAllOfOne(dpts.getNumProv(), "A");
						Arrondissement ar = new Arrondissement();
						ar.setNom("");
						ar.setNumA("");
						if (mArrondissement != null) {
							mArrondissement.add(0, ar);
							ArrayAdapter<Arrondissement> arndAdapter = new ArrayAdapter<Arrondissement>(
									ClientActivity3.this, android.R.layout.simple_spinner_item, mArrondissement);
							arndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spArrondissementDomClient.setAdapter(arndAdapter);
							// On the first fill, the domicile arrondissement is restored from the
							// request. On later fills, a value left by the copy button is applied
							// once and then nulled, so the next department change does not force
							// it back.
							if (!lockArndDm) {
								if (TabHostActivity3.demandeCredMod != null) {
									spArrondissementDomClient.setSelection(Tools.getIndexOfArnd(
											spArrondissementDomClient,
											TabHostActivity3.demandeCredMod.getClient().getDomicile()
													.getCrcli_dom_arrondissement()));
								}
								lockArndDm = true;
							} else {
								if (beanCopyLocalisation != null && beanCopyLocalisation.getNumArd() != null) {
									spArrondissementDomClient.setSelection(
											Tools.getIndexOfArnd(spArrondissementDomClient, beanCopyLocalisation.getNumArd()));
									beanCopyLocalisation.setNumArd(null);
								}
							}
						}
					} else
						spArrondissementDomClient.setAdapter(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spArrondissementDomClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Arrondissement arrondi = (Arrondissement) parent.getSelectedItem();
				if (arrondi != null) {
					if (arrondi.getNumA() != null && !arrondi.getNumA().toString().trim().equals("")) {
						List<Ville> lVils = villeDao.findAllOfOne(arrondi.getNumPr(), arrondi.getNumA(), "C");
						if (lVils != null && lVils.size() != 0) {
							lVils.add(0, new Ville("", "", null));
							ArrayAdapter<Ville> vilAdapter = new ArrayAdapter<Ville>(ClientActivity3.this,
									android.R.layout.simple_spinner_item, lVils);
							vilAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spVilleCodePostalClient.setAdapter(vilAdapter);
							// The same restore-once rule applies here: stored ville first, then a
							// one-shot copied ville.
							if (!lockVilleDm) {
								if (TabHostActivity3.demandeCredMod != null) {
									spVilleCodePostalClient.setSelection(Tools.getIndexOfVille(spVilleCodePostalClient,
											TabHostActivity3.demandeCredMod.getClient().getDomicile().getVilleDom()));
								}
								lockVilleDm = true;
							} else {
								if (beanCopyLocalisation != null && beanCopyLocalisation.getNumVil() != null) {
									spVilleCodePostalClient.setSelection(
											Tools.getIndexOfVille(spVilleCodePostalClient, beanCopyLocalisation.getNumVil()));
									beanCopyLocalisation.setNumVil(null);
								}
							}
						} else {
							// The domicile ville lock is also set when there is nothing to show. A
							// later fill then never applies the stored ville.
							lockVilleDm = true;
							spVilleCodePostalClient.setAdapter(null);
							spSectionRDom.setAdapter(null);
						}
					} else {
						spVilleCodePostalClient.setAdapter(null);
						spSectionRDom.setAdapter(null);
						lockVilleDm = true;
					}
				} else
					lockVilleDm = true;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Touching the domicile ville sets the same two flags as the department spinner.
		spVilleCodePostalClient.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				countEvent = 2;
				cop = false;
				return false;
			}
		});
		spVilleCodePostalClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Ville vil = (Ville) arg0.getSelectedItem();
				if (vil != null) {
					if (vil.getNumV() != null && !vil.getNumV().toString().trim().equals("")) {
						List<Quartier> lQuartiers = quartierDao.findAllofOne(vil.getNumP(), vil.getNumA(),
								vil.getNumV(), "Q");
						if (lQuartiers != null && lQuartiers.size() != 0) {
							lQuartiers.add(0, new Quartier("", ""));
							ArrayAdapter<Quartier> quartiersAdapter = new ArrayAdapter<Quartier>(ClientActivity3.this,
									android.R.layout.simple_spinner_item, lQuartiers);
							quartiersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spSectionRDom.setAdapter(quartiersAdapter);
							// The stored domicile quartier is restored on the first fill. After
							// that, a copied quartier is applied once and cleared.
							if (!lockQrtDm) {
								if (TabHostActivity3.demandeCredMod != null) {
									spSectionRDom.setSelection(Tools.getIndexOfQuartier(spSectionRDom,
											TabHostActivity3.demandeCredMod.getClient().getDomicile().getSectionRuDom()));
								}
								lockQrtDm = true;
							}else
							{
								if(beanCopyLocalisation!=null)if(beanCopyLocalisation.getNumSct()!=null)
								{
									spSectionRDom.setSelection(Tools.getIndexOfQuartier(spSectionRDom,
											beanCopyLocalisation.getNumSct()));
								beanCopyLocalisation.setNumSct(null);
								}
							}
						}

						else
							spSectionRDom.setAdapter(null);
					} else
						spSectionRDom.setAdapter(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// Touching the domicile quartier sets the same two flags.
		spSectionRDom.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				countEvent = 2;

				cop = false;
				return false;
			}
		});
		spSectionRDom.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// /////////////////////// FIN ADRESSE RESIDENCE DOMICILE

		// ++++++++++++++++++IIII DEBUT ADRESSE DE L'EXPLOITATION

		spDepartementExp.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				countEvent = 2;
				cop = false;
				return false;
			}
		});

		spDepartementExp.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Departement dpts = new Departement();
				dpts = (Departement) arg0.getSelectedItem();
				if (dpts == null) {
					spArrondissementExploitationClient.setAdapter(null);
				} else {
					if (dpts.getNumProv() != null && dpts.getNumProv().toString().trim() != "") {
						mArrondissement = null;
						mArrondissement = arrondissementDAO.findAllOfOne(dpts.getNumProv(), "A");
						Arrondissement ar = new Arrondissement();
						ar.setNom("");
						ar.setNumA("");
						if (mArrondissement != null) {
							mArrondissement.add(0, ar);
							ArrayAdapter<Arrondissement> arndAdapter = new ArrayAdapter<Arrondissement>(
									ClientActivity3.this, android.R.layout.simple_spinner_item, mArrondissement);
							arndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spArrondissementExploitationClient.setAdapter(arndAdapter);
							// The stored exploitation arrondissement is restored only on the first
							// fill.
							if (!lockArndEx) {
								if (TabHostActivity3.demandeCredMod != null) {
									spArrondissementExploitationClient
											.setSelection(
													Tools.getIndexOfArnd(spArrondissementExploitationClient,
															TabHostActivity3.demandeCredMod.getClient().getExploitation()
																	.getCrcli_neg_arrondissement()));
								}
								lockArndEx = true;
							}
						}
					} else
						spArrondissementExploitationClient.setAdapter(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spArrondissementExploitationClient.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Arrondissement arrondi = (Arrondissement) parent.getSelectedItem();
				if (arrondi != null) {
					if (arrondi.getNumA() != null && !arrondi.getNumA().toString().trim().equals("")) {
						List<Ville> lVils = villeDao.findAllOfOne(arrondi.getNumPr(), arrondi.getNumA(), "C");
						if (lVils != null && lVils.size() != 0) {
							lVils.add(0, new Ville("", "", null));
							ArrayAdapter<Ville> vilAdapter = new ArrayAdapter<Ville>(ClientActivity3.this,
									android.R.layout.simple_spinner_item, lVils);
							vilAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spVilleExploitationClient.setAdapter(vilAdapter);
							// The stored exploitation ville is restored only on the first fill.
							if (!lockVilleEx) {
								if (TabHostActivity3.demandeCredMod != null) {
									spVilleExploitationClient.setSelection(Tools.getIndexOfVille(spVilleExploitationClient, 
										TabHostActivity3.demandeCredMod.getClient().getExploitation().getVilleExp()));
								}
								lockVilleEx = true;
							}
						} else {
							spVilleExploitationClient.setAdapter(null);
							spSectionRExp.setAdapter(null);
						}
					} else {
						spVilleExploitationClient.setAdapter(null);
						spSectionRExp.setAdapter(null);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// These two lookups come after the exploitation listeners above that use them. This works
		// because selection callbacks are dispatched after onCreate returns, when both fields are
		// already set.
		spSectionRExp = (Spinner) findViewById(R.id.spSectionRuralExpClient);
		spVilleExploitationClient = (Spinner) findViewById(R.id.spVilleExploitationClient);
		spSectionRExp.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				countEvent = 2;

				cop = false;
				return false;
			}
		});

		// Touching the exploitation ville sets the same two flags as the domicile spinners.
		spVilleExploitationClient.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				countEvent = 2;

				cop = false;
				return false;
			}
		});

		spVilleExploitationClient.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Ville vil = (Ville) arg0.getSelectedItem();
				if (vil != null) {
					if (vil.getNumV() != null && !vil.getNumV().toString().trim().equals("")) {
						List<Quartier> lQuartiers = quartierDao.findAllofOne(vil.getNumP(), vil.getNumA(),
								vil.getNumV(), "Q");
						if (lQuartiers != null && lQuartiers.size() != 0) {
							lQuartiers.add(0, new Quartier("", ""));
							ArrayAdapter<Quartier> quartiersAdapter = new ArrayAdapter<Quartier>(ClientActivity3.this,
									android.R.layout.simple_spinner_item, lQuartiers);
							quartiersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spSectionRExp.setAdapter(quartiersAdapter);
							// The stored exploitation quartier is restored only on the first fill.
							if (!lockQrtEx) {
								if (TabHostActivity3.demandeCredMod != null) {
									spSectionRExp.setSelection(Tools.getIndexOfQuartier(spSectionRExp,
											TabHostActivity3.demandeCredMod.getClient().getExploitation().getSectionRuExp()));
								}
								lockQrtEx = true;
							}
						} else
							spSectionRExp.setAdapter(null);
					} else
						spSectionRExp.setAdapter(null);
				} else
					spSectionRExp.setAdapter(null);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// +++++++++++++++++++IIII FIN ADRESSE DE L'EXPLOITATION

		// -------------DEBUT Adresse des parents du Client----->Lieu de
		// naissance
		spPaysNaciClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spDepNaciClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
				Departement dpts = new Departement();
				dpts = (Departement) arg0.getSelectedItem();
				if (dpts == null) {
					spArrondissementNaciClient.setAdapter(null);
				} else {
					if (dpts.getNumProv() != null && dpts.getNumProv().toString().trim() != "") {
						mArrondissement = null;
						mArrondissement = arrondissementDAO.findAllOfOne(dpts.getNumProv(), "A");
						Arrondissement ar = new Arrondissement();
						ar.setNom("");
						ar.setNumA("");
						if (mArrondissement != null) {
							mArrondissement.add(0, ar);

							ArrayAdapter<Arrondissement> arndAdapter = new ArrayAdapter<Arrondissement>(
									ClientActivity3.this, android.R.layout.simple_spinner_item, mArrondissement);
							arndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spArrondissementNaciClient.setAdapter(arndAdapter);
							// The client's stored birth arrondissement is restored once, then
							// locked.
							if (!lockArndNaciCl) {
								if (TabHostActivity3.demandeCredMod != null) {
									spArrondissementNaciClient.setSelection(Tools.getIndexOfArnd(
											spArrondissementNaciClient,
											TabHostActivity3.demandeCredMod.getClient().getCrcli_naci_arrondissement()));
								}
								lockArndNaciCl = true;
							}
						}
					} else
						spArrondissementNaciClient.setAdapter(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spArrondissementNaciClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Arrondissement arrondi = (Arrondissement) parent.getSelectedItem();
				if (arrondi != null) {
					if (arrondi.getNumA() != null && !arrondi.getNumA().toString().trim().equals("")) {
						List<Ville> lVils = villeDao.findAllOfOne(arrondi.getNumPr(), arrondi.getNumA(), "C");
						if (lVils != null && lVils.size() != 0) {
							lVils.add(0, new Ville("", "", null));
							ArrayAdapter<Ville> vilAdapter = new ArrayAdapter<Ville>(ClientActivity3.this,
									android.R.layout.simple_spinner_item, lVils);
							vilAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spVilleCodePostalNaciClient.setAdapter(vilAdapter);
							// The client's stored birth ville is restored once, then locked.
							if (!lockVilleNaciCl) {
								if (TabHostActivity3.demandeCredMod != null) {
									spVilleCodePostalNaciClient.setSelection(Tools.getIndexOfVille(spVilleCodePostalNaciClient,
											TabHostActivity3.demandeCredMod.getClient().getCrcli_naci_ug_canton()));
								}
								lockVilleNaciCl = true;
							}
						} else {
							spVilleCodePostalNaciClient.setAdapter(null);
							spSectionNaciClient.setAdapter(null);
						}
					} else {
						spVilleCodePostalNaciClient.setAdapter(null);
						spSectionNaciClient.setAdapter(null);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spVilleCodePostalNaciClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
				Ville vil = (Ville) arg0.getSelectedItem();
				if (vil != null) {
					if (vil.getNumV() != null && !vil.getNumV().toString().trim().equals("")) {
						List<Quartier> lQuartiers = quartierDao.findAllofOne(vil.getNumP(), vil.getNumA(),
								vil.getNumV(), "Q");
						if (lQuartiers != null && lQuartiers.size() != 0) {
							lQuartiers.add(0, new Quartier("", ""));
							ArrayAdapter<Quartier> quartiersAdapter = new ArrayAdapter<Quartier>(ClientActivity3.this,
									android.R.layout.simple_spinner_item, lQuartiers);
							quartiersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spSectionNaciClient.setAdapter(quartiersAdapter);
							// The client's stored birth quartier is restored once, then locked.
							if (!lockQrtNaciCl) {
								if (TabHostActivity3.demandeCredMod != null) {
									spSectionNaciClient.setSelection(Tools.getIndexOfQuartier(spSectionNaciClient,
											TabHostActivity3.demandeCredMod.getClient().getCrcli_naci_ug_parroquia()));
								}
								lockQrtNaciCl = true;
							}
						} else
							spSectionNaciClient.setAdapter(null);
					} else
						spSectionNaciClient.setAdapter(null);
				} else
					spSectionNaciClient.setAdapter(null);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spSectionNaciClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// =============naissance conjoint
		spPaysNaciConjoint.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spDepNaciConjoint.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
				Departement dpts = new Departement();
				dpts = (Departement) arg0.getSelectedItem();
				if (dpts == null) {
					spArrondissementNaciConjoint.setAdapter(null);
				} else {
					if (dpts.getNumProv() != null && dpts.getNumProv().toString().trim() != "") {
						mArrondissement = null;
						mArrondissement = arrondissementDAO.findAllOfOne(dpts.getNumProv(), "A");
						Arrondissement ar = new Arrondissement();
						ar.setNom("");
						ar.setNumA("");
						if (mArrondissement != null) {
							mArrondissement.add(0, ar);
							ArrayAdapter<Arrondissement> arndAdapter = new ArrayAdapter<Arrondissement>(
									ClientActivity3.this, android.R.layout.simple_spinner_item, mArrondissement);
							arndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spArrondissementNaciConjoint.setAdapter(arndAdapter);
							// The spouse's stored birth arrondissement is restored once, then
							// locked.
							if (!lockArndNaciCj) {
								if (TabHostActivity3.demandeCredMod != null) {
									spArrondissementNaciConjoint.setSelection(Tools.getIndexOfArnd(
											spArrondissementNaciConjoint,
											TabHostActivity3.demandeCredMod.getClient().getCrcli_naci_cy_arrondissement()));
								}
								lockArndNaciCj = true;
							}
						}
					} else
						spArrondissementNaciConjoint.setAdapter(null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spArrondissementNaciConjoint.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Arrondissement arrondi = (Arrondissement) parent.getSelectedItem();
				if (arrondi != null) {
					if (arrondi.getNumA() != null && !arrondi.getNumA().toString().trim().equals("")) {
						List<Ville> lVils = villeDao.findAllOfOne(arrondi.getNumPr(), arrondi.getNumA(), "C");
						if (lVils != null && lVils.size() != 0) {
							lVils.add(0, new Ville("", "", null));
							ArrayAdapter<Ville> vilAdapter = new ArrayAdapter<Ville>(ClientActivity3.this,
									android.R.layout.simple_spinner_item, lVils);
							vilAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spVilleCodePostalNaciConjoint.setAdapter(vilAdapter);
							// The spouse's stored birth ville is restored once, then locked.
							if (!lockVilleNaciCj) {
								if (TabHostActivity3.demandeCredMod != null) {
									spVilleCodePostalNaciConjoint.setSelection(Tools.getIndexOfVille(spVilleCodePostalNaciConjoint,
											TabHostActivity3.demandeCredMod.getClient().getCrcli_naci_cy_ug_canton()));
								}
								lockVilleNaciCj = true;
							}
						} else {
							spVilleCodePostalNaciConjoint.setAdapter(null);
							spSectionNaciConjoint.setAdapter(null);
						}
					} else {
						spVilleCodePostalNaciConjoint.setAdapter(null);
						spSectionNaciConjoint.setAdapter(null);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spVilleCodePostalNaciConjoint.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
				Ville vil = (Ville) arg0.getSelectedItem();
				if (vil != null) {
					if (vil.getNumV() != null && !vil.getNumV().toString().trim().equals("")) {
						List<Quartier> lQuartiers = quartierDao.findAllofOne(vil.getNumP(), vil.getNumA(),
								vil.getNumV(), "Q");
						if (lQuartiers != null && lQuartiers.size() != 0) {
							lQuartiers.add(0, new Quartier("", ""));
							ArrayAdapter<Quartier> quartiersAdapter = new ArrayAdapter<Quartier>(ClientActivity3.this,
									android.R.layout.simple_spinner_item, lQuartiers);
							quartiersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spSectionNaciConjoint.setAdapter(quartiersAdapter);
							// The spouse's stored birth quartier is restored once, then locked.
							if (!lockQrtNaciCj) {
								if (TabHostActivity3.demandeCredMod != null) {
									spSectionNaciConjoint.setSelection(
											Tools.getIndexOfQuartier(spSectionNaciConjoint, TabHostActivity3.demandeCredMod.getClient().getCrcli_naci_cy_ug_parroquia()));
								}
								lockQrtNaciCj = true;
							}
						} else
							spSectionNaciConjoint.setAdapter(null);
					} else
						spSectionNaciConjoint.setAdapter(null);
				} else
					spSectionNaciConjoint.setAdapter(null);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// This listener replaces the touch listener set on spSectionRExp at 1041, and it has the
		// same body.
		spSectionRExp.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				countEvent = 2;

				cop = false;
				return false;
			}
		});
		spSectionRExp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// remplir la liste
		mCoTipoid = coTipoidDao.findAll();

		// The ID-type list has no blank entry. Both ID spinners start on the type found for code
		// "N" and share the same backing list through separate adapters.
		ArrayAdapter<CoTipoid> coTipoidAdapt = new ArrayAdapter<CoTipoid>(this, android.R.layout.simple_spinner_item,
				mCoTipoid);
		coTipoidAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spPI.setAdapter(coTipoidAdapt);
		spPI.setSelection(Tools.getIndexOfIdentification(spPI,"N"));

		
		ArrayAdapter<CoTipoid> coTipoidAdaptConj = new ArrayAdapter<CoTipoid>(this,
				android.R.layout.simple_spinner_item, mCoTipoid);
		coTipoidAdaptConj.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spPIConj.setAdapter(coTipoidAdaptConj);
		spPIConj.setSelection(Tools.getIndexOfIdentification(spPIConj,"N"));

		spPI.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// This counts every selection callback, including the initial one caused by
				// setSelection above. Loading a request in progress resets it to 1.
				isPISwitched += 1;
				if (arg0.getSelectedItem() != null) {
					CoTipoid coTipoid = (CoTipoid) arg0.getSelectedItem();
					// The ID field's mask comes from the chosen document type. A mask containing
					// "*" gets a text keyboard, and any other mask gets the phone keypad.
					etPieceIdentiteClient.setMask(coTipoid.getCotip_mask_edit());
					if (coTipoid != null && coTipoid.getCotip_mask_edit() != null) {
						if (coTipoid.getCotip_mask_edit().contains("*")) {
							etPieceIdentiteClient.setInputType(InputType.TYPE_CLASS_TEXT);
						} else {
							etPieceIdentiteClient.setInputType(InputType.TYPE_CLASS_PHONE);
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spPIConj.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg0.getSelectedItem() != null) {
					CoTipoid coTipoid = (CoTipoid) arg0.getSelectedItem();
					// The spouse ID field follows the same mask and keyboard rule as the client
					// field.
					etPieceIdentiteConjointClient.setMask(coTipoid.getCotip_mask_edit());
					if (coTipoid != null && coTipoid.getCotip_mask_edit() != null) {
						if (coTipoid.getCotip_mask_edit().contains("*")) {
							etPieceIdentiteConjointClient.setInputType(InputType.TYPE_CLASS_TEXT);
						} else {
							etPieceIdentiteConjointClient.setInputType(InputType.TYPE_CLASS_PHONE);
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// Only a request whose client is marked ENCOURS is loaded into the form. Both ID-type
		// counters are then reset to 1 after the fill.
		if (TabHostActivity3.demandeCredMod != null) {
			if (TabHostActivity3.demandeCredMod.getClient().getAcquitte().trim().equalsIgnoreCase("ENCOURS")) {
				fillDemandeEnCours();
				switchTabClient = true;
				isPISwitched = 1;
				isPISwitchedc = 1;
			}
		}

		btSauvegarderClient = (Button) findViewById(R.id.btSauvegarderClient);
		btCopier = (Button) findViewById(R.id.btCopy);
		btCopier.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// copy becomes true only if copierAdresse returns normally. An exception is
				// printed and leaves copy unchanged.
				try {
					copierAdresse();
					copy = true;

				} catch (Exception e) {
					e.printStackTrace();

				}

			}
		});

		btSauvegarderClient.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				c = new Client();
				// Nothing is read from the form unless checkVal passes. On failure only the toast
				// below is shown, and c stays as an empty Client.
				if (checkVal()) {
				
					// Photo paths are kept relative to the Pictures folder until save. Any path
					// not already containing "mnt" gets the fixed prefix. For example
					// "sogesolPhotos/NOM_PRENOM_ID.jpg" becomes
					// "/mnt/sdcard/Pictures/sogesolPhotos/NOM_PRENOM_ID.jpg".
					if (!img_path.trim().contains("mnt")) {
						img_path = "/mnt/sdcard/Pictures/" + img_path;
					}
					System.out.println("GOD mnan imag path: " + img_path);

					c.setPathPhoto(img_path);

					c.setTypyIdenti(((CoTipoid) spPI.getSelectedItem()).getCotip_code_type());
					c.setIdentification(etPieceIdentiteClient.getText().toString());
					c.setNom(etNomFamilleClient.getText().toString());
					c.setPrenom(etPremierPrenomClient.getText().toString());
					c.setdPrenom(etDeuxiemePrenom.getText().toString());
					c.setNomJFille(etNomJeuneFilleClient.getText().toString());
					c.setAlias(etAliasClient.getText().toString());
					c.setDateDeNais(etDateNaissanceClient.getText().toString());
					c.setEtatCivil(etatCivil);
					c.setNatonalite(natonaliteClient);

					// The labels still read only "Longitude:" and "Latitude:" while no fix has
					// been shown, and then 0.0 is stored for both. Otherwise the label text is
					// stored exactly as it reads.
					if (tvLongitude.getText().toString().trim().equalsIgnoreCase("Longitude:")
							&& tvLatitude.getText().toString().trim().equalsIgnoreCase("Latitude:")) {
						c.setLatitude("0.0");
						c.setLongitude("0.0");

					} else {
						try {
							c.setLatitude(tvLatitude.getText().toString().trim());
							c.setLongitude(tvLongitude.getText().toString().trim());

						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}

					c.setSexe(sexe);

					c.setProfession(professionClient);

					c.setNomEmployeur(etNomEmployeurClient.getText().toString());
					c.setAdrEmployeur(etAdrEmployeurClient.getText().toString());
					c.setNiveauInst(niveauInstructionClient);
					c.setDateDemande(Tools.dateCourante());
					c.setMontant(TabHostActivity3.clientAdapt.getMontant());
					c.setAgentCredit(LoginActivity.agentCredit.getCodeAg());

					// Spouse data is taken only when the civil-status text contains "Marié" or
					// "Union". This is the same test that shows the spouse group at 2052, so the
					// two must change together.
					if (spEtatCivilClient.getSelectedItem().toString().trim().contains("Marié")
							|| spEtatCivilClient.getSelectedItem().toString().trim().contains("Union")) {
						c.getConjoint().setTypyIdenti(((CoTipoid) spPIConj.getSelectedItem()).getCotip_code_type());
						c.getConjoint().setIdentification(etPieceIdentiteConjointClient.getText().toString());

						c.getConjoint().setdPrenom(etDeuxiemePrenomConjClient.getText().toString());
						c.getConjoint().setAlias(etAliasClientConj.getText().toString());
						c.getConjoint().setPrenom(etPremierPrenomConjointClient.getText().toString());
						c.getConjoint().setNom(etNomFamilleConjClient.getText().toString());
						c.getConjoint().setNomJFille(etNomJFilleConjclient.getText().toString());

						c.getConjoint().setDateDeNais(etDatenaisConjointClient.getText().toString());

						c.getConjoint().setNatonalite(natonaliteConjClient);

						c.getConjoint().setSexe(sexeConjoint);
						c.getConjoint().setProfession(professionConjClient);
						c.getConjoint().setNomEmployeur(etNomEmployeurConjointClient.getText().toString());
						c.getConjoint().setAdrEmployeur(etAdresseEmployeurConjointClient.getText().toString());
						c.getConjoint().setNiveauInst(niveauInstructionConjClient);

						// Each birth-place level of the spouse falls back to "" when its spinner
						// holds no selection. A lower level can be empty after a higher one was
						// cleared.
						if (spPaysNaciConjoint.getSelectedItem() == null) {
							c.setCrcli_naci_cy_pais("");
						} else {
							c.setCrcli_naci_cy_pais(((NaciPais) spPaysNaciConjoint.getSelectedItem()).getCodigoL());
						}
						if (spDepNaciConjoint.getSelectedItem() == null) {
							c.setCrcli_naci_cy_ug_provincia("");
						} else {
							c.setCrcli_naci_cy_ug_provincia(
									((Departement) spDepNaciConjoint.getSelectedItem()).getNumProv());
						}
						if (spArrondissementNaciConjoint.getSelectedItem() == null) {
							c.setCrcli_naci_cy_arrondissement("");
						} else {
							c.setCrcli_naci_cy_arrondissement(
									((Arrondissement) spArrondissementNaciConjoint.getSelectedItem()).getNumA());
						}
						if (spVilleCodePostalNaciConjoint.getSelectedItem() == null) {
							c.setCrcli_naci_cy_ug_canton("");
						} else {
							c.setCrcli_naci_cy_ug_canton(((Ville) spVilleCodePostalNaciConjoint.getSelectedItem()).getNumV());
						}
						if (spSectionNaciConjoint.getSelectedItem() == null) {
							c.setCrcli_naci_cy_ug_parroquia("");
						} else {
							c.setCrcli_naci_cy_ug_parroquia(((Quartier) spSectionNaciConjoint.getSelectedItem()).getNumQ());
						}
						// The spouse photo path gets the same Pictures prefix as the client photo
						// unless it already contains "mnt".
						try {
							if (img_pathc != null && img_pathc.trim().contains("mnt")) {

							} else
								img_pathc = "/mnt/sdcard/Pictures/" + img_pathc;
						} catch (Exception e) {
							e.printStackTrace();
						}
						c.setPathPhotoConj(img_pathc);

					} else {
						// When there is no spouse, every spouse field is written as "". The spouse
						// photo gets a fixed placeholder path, so stored rows never keep data from
						// a hidden section.
						c.getConjoint().setTypyIdenti("");
						c.getConjoint().setIdentification("");
						c.getConjoint().setdPrenom("");
						c.getConjoint().setAlias("");
						c.getConjoint().setPrenom("");
						c.getConjoint().setNom("");
						c.getConjoint().setNomJFille("");
						c.getConjoint().setDateDeNais("");
						c.getConjoint().setNatonalite("");
						c.getConjoint().setSexe("");
						c.getConjoint().setProfession("");
						c.getConjoint().setNomEmployeur("");
						c.getConjoint().setAdrEmployeur("");
						c.getConjoint().setNiveauInst("");
						c.setCrcli_naci_cy_pais("");
						c.setCrcli_naci_cy_ug_provincia("");
						c.setCrcli_naci_cy_arrondissement("");
						c.setCrcli_naci_cy_ug_canton("");
						c.setCrcli_naci_cy_ug_parroquia("");
						c.setPathPhotoConj("/mnt/sdcard/Pictures/nosdef");
					}

					// ////////////////////////////
					c.getDomicile().setRueEtNumDom(etRueEtNumeroClient.getText().toString());
					c.getDomicile().setRuePrinciDom(etRuePrincipaleClient.getText().toString());
					c.getDomicile().setCrcli_dom_numero(etNumeroDomicileClient.getText().toString().trim());
					// Unlike the birth-place and employer fields, the domicile levels are cast and
					// read without a null check. Every domicile spinner must hold a selection at
					// this point.
					c.getDomicile().setDeparteDom(((Departement) spDepartementDom.getSelectedItem()).getNumProv());
					c.getDomicile().setCrcli_dom_arrondissement(
							((Arrondissement) spArrondissementDomClient.getSelectedItem()).getNumA());
					c.getDomicile().setVilleDom(((Ville) spVilleCodePostalClient.getSelectedItem()).getNumV());
					c.getDomicile().setSectionRuDom(((Quartier) spSectionRDom.getSelectedItem()).getNumQ());
					c.getDomicile().setHabitaDom(etHabitationDomClient.getText().toString());
					c.getDomicile().setLocaliteDom(etLocaliteDomClient.getText().toString());
					c.getDomicile().setDetailAdDom(etDetailAdrDom.getText().toString());
					c.getDomicile().setTelephoneDom(etTelephone1Client.getText().toString());
					// ////////////////
					c.getExploitation().setRueEtNumExp(etRueNumeroExploitationClient.getText().toString());

					c.getExploitation().setRuePrinciExp(etRuePrincipalExploitationClient.getText().toString());
					c.getExploitation().setCrcli_neg_numero(etNumeroExploitationClient.getText().toString());
					// The exploitation levels are read the same way, so each exploitation spinner
					// must also hold a selection.
					c.getExploitation().setDeparteExp(((Departement) spDepartementExp.getSelectedItem()).getNumProv());
					c.getExploitation().setCrcli_neg_arrondissement(
							((Arrondissement) spArrondissementExploitationClient.getSelectedItem()).getNumA());
					c.getExploitation().setVilleExp(((Ville) spVilleExploitationClient.getSelectedItem()).getNumV());
					c.getExploitation().setSectionRuExp(((Quartier) spSectionRExp.getSelectedItem()).getNumQ());

					c.getExploitation().setHabitaExp(etHabitationExpClient.getText().toString());
					c.getExploitation().setLocaliteExp(etLocaliteExpClient.getText().toString());
					c.getExploitation().setDetailAdExp(etDetailAdrExp.getText().toString());
					c.getExploitation().setTelephoneExp(etTelephone2Client.getText().toString());
					// ////

					// lieu de naissance
					if (spPaysNaciClient.getSelectedItem() == null) {
						c.setCrcli_naci_pais("");
					} else {
						c.setCrcli_naci_pais(((NaciPais) spPaysNaciClient.getSelectedItem()).getCodigoL());
					}
					if (spDepNaciClient.getSelectedItem() == null) {
						c.setCrcli_naci_ug_provincia("");
					} else {
						c.setCrcli_naci_ug_provincia(((Departement) spDepNaciClient.getSelectedItem()).getNumProv());
					}
					if (spArrondissementNaciClient.getSelectedItem() == null) {
						c.setCrcli_naci_arrondissement("");
					} else {
						c.setCrcli_naci_arrondissement(
								((Arrondissement) spArrondissementNaciClient.getSelectedItem()).getNumA());
					}
					if (spVilleCodePostalNaciClient.getSelectedItem() == null) {
						c.setCrcli_naci_ug_canton("");
					} else {
						c.setCrcli_naci_ug_canton(((Ville) spVilleCodePostalNaciClient.getSelectedItem()).getNumV());
					}
					if (spSectionNaciClient.getSelectedItem() == null) {
						c.setCrcli_naci_ug_parroquia("");
					} else {
						c.setCrcli_naci_ug_parroquia(((Quartier) spSectionNaciClient.getSelectedItem()).getNumQ());
					}

					// Adresse Employeur(exploitation)
					if (etNumeroEmployeurClient != null && etNumeroEmployeurClient.getText() != null) {
						c.setCrcli_employeur_numero(etNumeroEmployeurClient.getText().toString());
					}
					if (etRueNumeroEmployeurClient != null && etRueNumeroEmployeurClient.getText() != null) {
						c.setCrcli_employeur_direccion(etRueNumeroEmployeurClient.getText().toString());
					}
					if (etRuePrincipalEmployeurClient != null && etRuePrincipalEmployeurClient.getText() != null) {
						c.setCrcli_employeur_direccion_princ(etRuePrincipalEmployeurClient.getText().toString());
					}

					// Each employer address level defaults to "" when its spinner holds no
					// selection.
					if (spDepEmployeurClient.getSelectedItem() == null) {
						c.setCrcli_employeur_ug_provincia("");
					} else {
						c.setCrcli_employeur_ug_provincia(
								((Departement) spDepEmployeurClient.getSelectedItem()).getNumProv());
					}
					if (spArrondissementEmployeurClient.getSelectedItem() == null) {
						c.setCrcli_employeur_arrondissement("");
					} else {
						c.setCrcli_employeur_arrondissement(
								((Arrondissement) spArrondissementEmployeurClient.getSelectedItem()).getNumA());
					}
					if (spVilleEmployeurClient.getSelectedItem() == null) {
						c.setCrcli_employeur_ug_canton("");
					} else {
						c.setCrcli_employeur_ug_canton(((Ville) spVilleEmployeurClient.getSelectedItem()).getNumV());
					}
					if (spSectionRuralEmployeurClient.getSelectedItem() == null) {
						c.setCrcli_employeur_ug_parroquia("");
					} else {
						c.setCrcli_employeur_ug_parroquia(
								((Quartier) spSectionRuralEmployeurClient.getSelectedItem()).getNumQ());
					}

					// get sucursal, office
					c.setCrcli_oficina(new OficinasDao(ClientActivity3.this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_oficina());
					c.setCrcli_sucursal(new OficinasDao(ClientActivity3.this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_sucursal());

					c.setCrcli_fec_cam(Tools.currentDateTime());
					c.setCrcli_usu_cam(LoginActivity.agentCredit.getCodeAg());

					System.out.println(
							"ancien : " + TabHostActivity3.demandeCredMod.getClient().getCrcli_fec_cre());

					// After this, clients and c refer to the same object, so later changes to one
					// are seen through the other.
					clients = new Client();
					clients = c;

					if (c != null) {

						// The request is reloaded from the database by the renewal request number
						// before anything is written. This replaces the in-memory copy, so the
						// branch below tests the stored new_id, not a value left over on screen.
						TabHostActivity3.demandeCredMod = new DemandeCredDaoBase(ClientActivity3.this)
								.findOne_re(ClassValeurStatic.demandeCredStatRenew.getNoDemande());
						switchTabClient = true;

						// The first save for this renewal has no new_id yet. A fresh SGS id
						// becomes both sgsId and new_id, and the previous sgsId is kept as oldId.
						// Every later save takes the else branch and reuses that new_id, so a
						// client gets a new number only once per renewal.
						if ((TabHostActivity3.demandeCredMod
								.getClient().getNew_id() == null )) {
							// This id is drawn fresh here. The sgs value picked in onCreate is not
							// the one saved.
							String sgsGenere = randomSGS();
							c.setSgsId(sgsGenere);
							c.setNew_id(sgsGenere);
							c.setOldId(TabHostActivity3.demandeCredMod
									.getClient().getSgsId());
							String TampSg = TabHostActivity3.demandeCredMod.getClient().getSgsId() ;
							String Tamp =  TabHostActivity3.demandeCredMod.getClient().getReference();

							System.out.println(
									"GOD save lan if : le Tampon  " + TabHostActivity3.demandeCredMod.getClient().getSgsId());
							
							// The cash flag is carried over from the stored client only on this
							// first insert. The update branch keeps whatever the new object holds.
							c.setCrrek_es_efectivo(TabHostActivity3.demandeCredMod
									.getClient()
									.getCrrek_es_efectivo());

							new ClientDaoBase(
									ClientActivity3.this
											.getApplicationContext())
									.inserer(c);
							// The new object must be attached before the two id updates. Both
							// calls read their ids through demandeCredMod.getClient(), which must
							// already be c so they see the old and new ids just set.
							TabHostActivity3.demandeCredMod
									.setClient(c);
							
							// Both id updates are keyed by the previous SGS id (oldId), not by the
							// newly generated one.
							new ClientDaoBase(ClientActivity3.this)
							.updateOldId_re(
									TabHostActivity3.demandeCredMod.getClient()
									.getOldId(),
									TabHostActivity3.demandeCredMod.getClient()
											.getOldId());
							
							
							new ClientDaoBase(ClientActivity3.this)
							.updateNewId_re(
									TabHostActivity3.demandeCredMod.getClient()
									.getOldId(),
									TabHostActivity3.demandeCredMod.getClient()
											.getNew_id());
							System.out.println("GOD affichage tampon : "+TampSg);
							
							// The header shows the newly generated number only in this branch. An
							// update leaves the header as it was.
							TabHostActivity3.tvSgs.setText("N° Client : "
									+ sgsGenere);

							Toast.makeText(
									ClientActivity3.this
											.getApplicationContext(),
									"Opération réussie !", Toast.LENGTH_LONG)
									.show();
							// Tab index 1 is the next page of the request. It is opened only after
							// a successful insert or update.
							TabHostActivity3.tabhost.setCurrentTab(1);


						}else  {
							// An existing new_id is reused as both sgsId and new_id, and oldId is
							// copied through. The stored row is updated in place rather than
							// inserted again.
							c.setSgsId(TabHostActivity3.demandeCredMod
								.getClient().getNew_id());
							
							c.setNew_id(TabHostActivity3.demandeCredMod
									.getClient().getNew_id());
							c.setOldId(TabHostActivity3.demandeCredMod
									.getClient()
									.getOldId());
							System.out.println("GOD save lan else : le Tampon  ");
							
							new ClientDaoBase(
									ClientActivity3.this
											.getApplicationContext())
									.update(c);
							TabHostActivity3.demandeCredMod
									.setClient(c);
							
							Toast.makeText(
									ClientActivity3.this
											.getApplicationContext(),
									"Opération réussie !", Toast.LENGTH_LONG)
									.show();
							TabHostActivity3.tabhost.setCurrentTab(1);
							
							
							
						}

					}
				} else {
					Toast.makeText(ClientActivity3.this.getApplicationContext(),
							"Veuillez remplir les champs obligatoires !", Toast.LENGTH_LONG).show();
				}
			}

		});

		tw = new TextWatcher() {
			int len = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				String str = etPieceIdentiteClient.getText().toString();
				len = str.length();

			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = etPieceIdentiteClient.getText().toString();
				for (int i = 0; i < str.length(); i++) {
					// Dashes go in at lengths 3, 7 and 11. "123" becomes "123-", and "123-456"
					// becomes "123-456-".
					if (str.length() == 3 && len < str.length()) {
						etPieceIdentiteClient.append("-");
					}
					if (str.length() == 7 && len < str.length()) {
						etPieceIdentiteClient.append("-");
					}
					if (str.length() == 11 && len < str.length()) {
						etPieceIdentiteClient.append("-");
					}
				}
			}

		};

		twCin = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// This formatter removes the other two from the field first, so only one dash
				// pattern acts at a time.
				len = 0;

				etPieceIdentiteClient.removeTextChangedListener(tw);
				etPieceIdentiteClient.removeTextChangedListener(twPass);
				String str = etPieceIdentiteClient.getText().toString().trim();
				len = str.length();

			}

			@Override
			public void afterTextChanged(Editable s) {

				String str = etPieceIdentiteClient.getText().toString();
				for (int i = 0; i < str.length(); i++) {
					// Dashes go in at lengths 2, 5, 8, 13 and 16. For example "12" becomes "12-",
					// "12-34" becomes "12-34-" and "12-34-56" becomes "12-34-56-".
					if (str.length() == 2 && len < str.length()) {
						etPieceIdentiteClient.append("-");
					}
					if (str.length() == 5 && len < str.length()) {
						etPieceIdentiteClient.append("-");
					}
					if (str.length() == 8 && len < str.length()) {
						etPieceIdentiteClient.append("-");
					}
					if (str.length() == 13 && len < str.length()) {
						etPieceIdentiteClient.append("-");
					}
					if (str.length() == 16 && len < str.length()) {
						etPieceIdentiteClient.append("-");
					}

				}

			}

		};
		twPass = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				len = 0;
				// This watcher only detaches the two dash formatters and inserts nothing, so the
				// text is left as typed.
				etPieceIdentiteClient.removeTextChangedListener(tw);
				etPieceIdentiteClient.removeTextChangedListener(twCin);

			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = etPieceIdentiteClient.getText().toString();

			}

		};

		twc = new TextWatcher() {
			int len = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				String str = etPieceIdentiteConjointClient.getText().toString();
				len = str.length();

			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = etPieceIdentiteConjointClient.getText().toString();
				for (int i = 0; i < str.length(); i++) {
					// The spouse field uses the same 3/7/11 dash positions as the client field.
					if (str.length() == 3 && len < str.length()) {
						etPieceIdentiteConjointClient.append("-");
					}
					if (str.length() == 7 && len < str.length()) {
						etPieceIdentiteConjointClient.append("-");
					}
					if (str.length() == 11 && len < str.length()) {
						etPieceIdentiteConjointClient.append("-");
					}
				}
			}

		};
		twCinc = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				len = 0;

				String str = etPieceIdentiteConjointClient.getText().toString().trim();
				len = str.length();

			}

			@Override
			public void afterTextChanged(Editable s) {

				String str = etPieceIdentiteConjointClient.getText().toString();
				for (int i = 0; i < str.length(); i++) {
					// The spouse field uses the same 2/5/8/13/16 dash positions as the client
					// field.
					if (str.length() == 2 && len < str.length()) {
						etPieceIdentiteConjointClient.append("-");
					}
					if (str.length() == 5 && len < str.length()) {
						etPieceIdentiteConjointClient.append("-");
					}
					if (str.length() == 8 && len < str.length()) {
						etPieceIdentiteConjointClient.append("-");
					}
					if (str.length() == 13 && len < str.length()) {
						etPieceIdentiteConjointClient.append("-");
					}
					if (str.length() == 16 && len < str.length()) {
						etPieceIdentiteConjointClient.append("-");
					}

				}

			}

		};
		twPassc = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				len = 0;

			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = etPieceIdentiteConjointClient.getText().toString();

			}

		};
		spSexe.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				sexe = arg0.getSelectedItem().toString();
				// A blank sex counts like "M" for the client: the maiden-name field is hidden,
				// emptied and skipped in focus order. Any other value shows it again.
				if (sexe.trim().equalsIgnoreCase("M") || sexe.trim().equalsIgnoreCase("")) {
					etNomJeuneFilleClient.setFocusable(false);
					tvNomJeuneFilleClient.setVisibility(View.GONE);
					etNomJeuneFilleClient.setVisibility(View.GONE);
					etNomJeuneFilleClient.setText("");
					etPremierPrenomClient.setNextFocusDownId(R.id.etDeuxiemePrenomClient);
					etDeuxiemePrenom.setNextFocusDownId(R.id.etAliasClient);

				} else
				{
					etNomJeuneFilleClient.setFocusable(true);
					etNomJeuneFilleClient.setFocusableInTouchMode(true);
					etPremierPrenomClient.setNextFocusDownId(R.id.etDeuxiemePrenomClient);
					etDeuxiemePrenom.setNextFocusDownId(R.id.etNomJeuneFilleClient);
					
					tvNomJeuneFilleClient.setVisibility(View.VISIBLE);
					etNomJeuneFilleClient.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spConjSexe.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				sexeConjoint = arg0.getSelectedItem().toString();
				// For the spouse, only "M" hides the maiden-name field. A blank selection leaves
				// it visible and focusable.
				if (sexeConjoint.trim().equalsIgnoreCase("M")) {
					etNomJFilleConjclient.setFocusable(false);
					tvNomJeuneConjointFilleClient.setVisibility(View.GONE);
					etNomJFilleConjclient.setVisibility(View.GONE);
					etNomJFilleConjclient.setText("");
					etPremierPrenomConjointClient.setNextFocusDownId(R.id.etDeuxiemePrenomConjointClient);
				} else {
					etNomJFilleConjclient.setFocusable(true);
					etNomJFilleConjclient.setFocusableInTouchMode(true);
					tvNomJeuneConjointFilleClient.setVisibility(View.VISIBLE);
					etNomJFilleConjclient.setVisibility(View.VISIBLE);

					etPremierPrenomConjointClient.setNextFocusDownId(R.id.etNomJeuneFilleConjointClient);
					etNomJFilleConjclient.setNextFocusDownId(R.id.etDeuxiemePrenomConjointClient);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spEtatCivilClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				String etat = arg0.getSelectedItem().toString();
				etatCivil = arg0.getSelectedItem().toString();
				// A blank civil status leaves etatCivil as "" and does not change the spouse
				// group's visibility. Any other value is turned into its code.
				if (!etatCivil.trim().equalsIgnoreCase("")) {

					etatCivil = getCodeEtatCivil(etatCivil);
					// The raw description is tested, not the code held in etatCivil. "Marié" or
					// "Union" shows the spouse group.
					if (etat.trim().contains("Marié") || etat.trim().contains("Union")) {
						groupeConjoint.setVisibility(View.VISIBLE);
					} else {
						/* if group is not visible */
						groupeConjoint.setVisibility(View.GONE);
						spNiveauInstructionConj.setSelection(0);
						spConjNationalite.setSelection(0);
						spConjSexe.setSelection(0);

						etPieceIdentiteConjointClient.setText("");
						etDeuxiemePrenomConjClient.setText("");
						etPremierPrenomConjointClient.setText("");
						etNomJFilleConjclient.setText("");
						etNomFamilleConjClient.setText("");
						etAliasClientConj.setText("");
						etDatenaisConjointClient.setText("");
						etNomEmployeurConjointClient.setText("");
						etAdresseEmployeurConjointClient.setText("");

						/* Init spinner value */

						spPaysNaciConjoint.setSelection(0);
						spDepNaciConjoint.setSelection(0);
						spArrondissementNaciConjoint.setSelection(0);
						spVilleCodePostalNaciConjoint.setSelection(0);
						spSectionNaciConjoint.setSelection(0);
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// This listeners for the intruction, Nationality and porofession
		spProfessionClient.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The stored value is the code looked up from the displayed description, not the
				// description itself.
				professionClient = arg0.getSelectedItem().toString();
				professionClient = getCodeProfession(professionClient);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spProfessionConjClient.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				professionConjClient = arg0.getSelectedItem().toString();
				professionConjClient = getCodeProfession(professionConjClient);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spNationaliteClient.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The nationality label is replaced by its code before it is stored.
				String nationalite = arg0.getSelectedItem().toString();
				natonaliteClient = arg0.getSelectedItem().toString();
				natonaliteClient = getCodeNationalite(natonaliteClient);
				System.out.println("natonaliteClient " + natonaliteClient);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spConjNationalite.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				natonaliteConjClient = arg0.getSelectedItem().toString();
				natonaliteConjClient = getCodeNationalite(natonaliteConjClient);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spNiveauInstruction.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The instruction label is replaced by its code before it is stored.
				niveauInstructionClient = arg0.getSelectedItem().toString();
				System.out.println(niveauInstructionClient);
				niveauInstructionClient = getCodeNiveauInstruction(niveauInstructionClient);
				System.out.println(niveauInstructionClient);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spNiveauInstructionConj.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				niveauInstructionConjClient = arg0.getSelectedItem().toString();
				niveauInstructionConjClient = getCodeNiveauInstruction(niveauInstructionConjClient);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// The form opens with focus on the client ID field.
		etPieceIdentiteClient.requestFocus();

	}

}
