/*
 * Records, for the loan in RapportActivity2.r, the applied action, up to four chained results, a
 * delay reason, attempt counts, a date and an amount, and writes them through TblStrategyBeanDao.
 * Spinner rows come from StrategyGrtDao.findAllOfOne: the applied-action spinner lists group
 * "STRATEGY", and each result spinner lists the group named by the code picked one level up.
 * Static lookups convert between spinner labels and stored codes. onResume loads the saved or
 * read-only record and then attaches the cascade listeners. While counter is at most 2, every
 * cascade listener except the last re-applies the saved selections so the chain rebuilds level by
 * level; touching a spinner sets counter to 3 and stops that. Saving runs checkVal, then update
 * followed by updateToUpdate, and onPause clears the record and the form.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.StrategyGrt;
import com.sydero.bean.TblStrategyBean;
import com.sydero.dao.NotreBase;
import com.sydero.dao.StrategyGrtDao;
import com.sydero.dao.TblStrategyBeanDao;

import java.util.ArrayList;
import java.util.List;

public class RapportWrapperActivity2 extends Activity {

	/**
	 * Static so the static fillRapport can reach them; onCreate reassigns them, so they refer to
	 * the views of the latest created instance.
	 */
	private static EditText etNombreEssaiAA, etDate, etNombreEssaiRA, etAutreAction,
			etMontant, etRemarque;
	public static TextView tvRemarque, tvNombreEssaiAA;
	private static Spinner spActionApplique, spResultatAction1,spResultatAction2,spResultatAction3,spResultatAction4,spMotifRetard;
	/**
	 * Gates the restoring of saved selections in the cascade listeners, which act only while it is
	 * at most 2. reinitList sets it to 0, fillRapport adds 1, and touching any spinner sets it to
	 * 3 so the user's own choices are no longer overwritten.
	 */
	public static int counter = 0;
	Button btRetour, btSauvegarderRI;
	LinearLayout llStrategy, llActionRecommande, llActionApplique,
			llResultatAction,llPaymentDate,llPaymentPromised;
	TextView tvActionRecommande;
	List<String> mListResultActionAppliquee1;
	List<String> mListResultActionAppliquee2;
	List<String> mListResultActionAppliquee3;
	List<String> mListResultActionAppliquee4;
	/**
	 * Labels for spActionApplique, with a blank row at index 0; the cascade listeners build local
	 * lists under the same name and leave this field alone.
	 */
	List<String> mListDescriptionActionAppliquee;
	List<String> mListDescriptionMotifRetard;
	/**
	 * Rows behind the result spinners. Each list is replaced by the listener one level up and read
	 * by the matching getCode/getDescription pair, so it stays null until that listener has run.
	 */
	private static List<StrategyGrt> mListStrategyResultatAction2;
	private static List<StrategyGrt> mListStrategyResultatActon3;
	private static List<StrategyGrt> mListStrategyResultatActon4;
	private static List<StrategyGrt> mListStrategyResultatAction;
	/**
	 * Group STRATEGY rows behind spActionApplique, read by getCodeActionApliquee and
	 * getDescriptionActionAppliquee.
	 */
	private static List<StrategyGrt> mListStrategies;
	private static List<StrategyGrt> mListstrategyMotifRetard;
	/**
	 * Also group STRATEGY, but loaded only in onResume and used to show the recommended action's
	 * label.
	 */
	private static List<StrategyGrt> mListStrategieActionRecommande;

	private StrategyGrt strategy;
	StrategyGrtDao strategyDao;
	TblStrategyBeanDao tblStrategyDao;
	/**
	 * Record shared across the screen flow: built on save, loaded from the DAO in onResume, and
	 * replaced by an empty bean in onPause.
	 */
	public static TblStrategyBean rapportInteractif2 = null;

	public static TextView sgs, nom, prenom, telephone, adresse, numeropret,
			datedecaissement, montantdecaisse, datematurite,
			montanttotalapayer, echeanceencours, echeanceencoursapayer,
			dateecheanceencours, jourretard, echeancepayee, datedernierpaiement;

	// Action Appliquee
	String actionApplique = "";
	private boolean resultat2 = false, resultat3 = false, resultat4 = false;
	// Resultat Action

	String resultatAction = "";
	/**
	 * Hold codes, not labels: each result listener stores the code returned by its lookup, and
	 * checkVal tests resultatAction2 against RESCHEDULE, DECLINE and PROMISE.
	 */
	String resultatAction2 = "";
	String resultatAction3 = "";
	String resultatAction4 = "";
	/**
	 * Code of the chosen delay reason, written by the spMotifRetard listener and saved as
	 * crrcs_motif_retard.
	 */
	String motifRetard = "";

	/**
	 * Binds views, fills the delay-reason and applied-action spinners, sets the date mask, the
	 * amount handling and the validators, and wires the back and save buttons; the cascade
	 * listeners on the action and result spinners are attached later, in onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rapport_wrapper_activity2);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		btRetour = (Button) findViewById(R.id.btRetour);
		btSauvegarderRI = (Button) findViewById(R.id.btSauvegarderRI);

		llStrategy = (LinearLayout) findViewById(R.id.llStrategy);
		llActionRecommande = (LinearLayout) findViewById(R.id.llActionRecommande);
		llActionApplique = (LinearLayout) findViewById(R.id.llActionApplique);
		llResultatAction = (LinearLayout) findViewById(R.id.llResultatAction);

		llPaymentDate = (LinearLayout) findViewById(R.id.llPaymentDate);
		llPaymentPromised = (LinearLayout) findViewById(R.id.llPaymentPromised);

		tvRemarque = (TextView) findViewById(R.id.tvRemarque);
		tvNombreEssaiAA = (TextView) findViewById(R.id.tvNombreEssaAA);


		sgs = (TextView) findViewById(R.id.sgs);
		nom = (TextView) findViewById(R.id.nomClient);
		prenom = (TextView) findViewById(R.id.prenom);
		telephone = (TextView) findViewById(R.id.idtelephonerw);
		adresse = (TextView) findViewById(R.id.adresserw);
		numeropret = (TextView) findViewById(R.id.numpret);
		datedecaissement = (TextView) findViewById(R.id.datedecaissement);
		montantdecaisse = (TextView) findViewById(R.id.montandecaiss);
		datematurite = (TextView) findViewById(R.id.datematurite);
		montanttotalapayer = (TextView) findViewById(R.id.montanttotalapayer);
		echeanceencours = (TextView) findViewById(R.id.echeanceencoursrw);
		echeanceencoursapayer = (TextView) findViewById(R.id.apayerecheanceencours);
		dateecheanceencours = (TextView) findViewById(R.id.dateecheanceencoursrw);
		jourretard = (TextView) findViewById(R.id.jourretard);
		echeancepayee = (TextView) findViewById(R.id.echeancepayee);
		datedernierpaiement = (TextView) findViewById(R.id.datedernierpaiement);
		tvActionRecommande = (TextView) findViewById(R.id.etActionRecommande);

		etNombreEssaiRA = (EditText) findViewById(R.id.etNombreEssaiRA);
		etNombreEssaiAA = (EditText) findViewById(R.id.etNombreEssaiAA);
		etDate = (EditText) findViewById(R.id.etDate);
		etMontant = (EditText) findViewById(R.id.etMontant);
		etRemarque = (EditText) findViewById(R.id.etRemarque);
		etAutreAction = (EditText) findViewById(R.id.etAutreAction);

		spActionApplique = (Spinner) findViewById(R.id.spActionApplique);
		spResultatAction1 = (Spinner) findViewById(R.id.spResultatAction);
		spResultatAction2 = (Spinner) findViewById(R.id.spResultatAction2);
		spResultatAction3 = (Spinner) findViewById(R.id.spResultatAction3);
		spResultatAction4 = (Spinner) findViewById(R.id.spResultatAction4);
		spMotifRetard = (Spinner) findViewById(R.id.spMotifRetard);

		// In read-only mode the form is pre-filled from rapportInteractif2 and the save button is
		// hidden, so nothing can be written from this screen.
		if (UploadObjectActivity2.readOnly) {
			fillRapport();
			btSauvegarderRI.setVisibility(View.GONE);
		}

		// Tapping the amount clears it when it reads zero, so the user types over the "0" that the
		// result listeners put in.
		etMontant.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Starts non-zero so text that fails to parse, such as an empty field, is left
				// alone; "0" parses to 0 and is cleared.
				float n = 10;
				try {
					n = Float.valueOf(etMontant.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (n == 0) {
					etMontant.setText("");
				}
				// Returning false lets the EditText handle the touch as usual, placing the cursor
				// and taking focus.
				return false;
			}
		});

		// Reformats the amount as currency through Tools after each edit; failures are only
		// printed.
		etMontant.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					Tools.setEditTextFormatCurrency(etMontant);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		

		// One DAO, reused by the cascade listeners to load each level's rows.
		strategyDao = new StrategyGrtDao(RapportWrapperActivity2.this);

		// The blank first row lets the spinner start with no reason chosen; checkVal rejects that
		// blank.
		mListDescriptionMotifRetard = new ArrayList<String>();
		mListDescriptionMotifRetard.add("");
		mListstrategyMotifRetard = new ArrayList<StrategyGrt>();
		// The list created just above is replaced by the DAO result.
		mListstrategyMotifRetard = strategyDao.findAllOfOne("MOTIF_RET");
		for (int i = 0; i < mListstrategyMotifRetard.size(); i++) {
			mListDescriptionMotifRetard.add(mListstrategyMotifRetard.get(i)
					.getDescriptionL());
		}

		ArrayAdapter<String> motifRetardAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item,
				mListDescriptionMotifRetard);
		motifRetardAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spMotifRetard.setAdapter(motifRetardAdapter);

		mListStrategies = new ArrayList<StrategyGrt>();
		// Applied actions are group STRATEGY; their codes become the group names for the first
		// result spinner.
		mListStrategies = strategyDao.findAllOfOne("STRATEGY");
		mListDescriptionActionAppliquee = new ArrayList<String>();
		mListDescriptionActionAppliquee.add("");
		for (int i = 0; i < mListStrategies.size(); i++) {
			mListDescriptionActionAppliquee.add(mListStrategies.get(i)
					.getDescriptionL());
		}

		ArrayAdapter<String> sectionAppliqueAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item,
				mListDescriptionActionAppliquee);
		sectionAppliqueAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spActionApplique.setAdapter(sectionAppliqueAdapter);


		// Date and promised-amount rows stay hidden until resultat2Listener sees PROMISE or
		// RESCHEDULE.
		llPaymentDate.setVisibility(View.GONE);
		llPaymentPromised.setVisibility(View.GONE);	
		

		// Unlike the cascade spinners, this listener is attached once here and removeListeners
		// does not detach it.
		spMotifRetard.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Turns the shown label into its stored code; the blank row finds no match and
				// yields an empty code unless a stored description is itself blank.
				motifRetard = arg0.getSelectedItem().toString();
				motifRetard = getCodeMotifRetard(motifRetard);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		// Ten characters fit the jj/mm/aaaa mask.
		etDate.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		etDate.addTextChangedListener(new TextWatcher() {

			// Length of the text just before the current edit, used to tell typing from deleting.
			int lend = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				String str = etDate.getText().toString();
				lend = str.length();

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Example: typing the second digit takes the length from 1 to 2, so "12" becomes
				// "12/"; the fifth character gets the second slash the same way. Deleting back to
				// length 2 leaves lend at 3, so no slash is re-added. The append fires this
				// watcher again, and its beforeTextChanged sets lend to the current length, so
				// later loop passes find lend no longer smaller and add no second slash.
				String str = etDate.getText().toString();
				for (int i = 0; i < str.length(); i++) {
					// Ajoute le '/' du masque jj/mm/aaaa quand le texte s'allonge
					if (str.length() == 2
							&& lend < str.length()) {
						etDate.append("/");
					}

					if (str.length() == 5
							&& lend < str.length()) {
						etDate.append("/");
					}
				}
			}
		});
		
		etDate.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Vérifier si la date saisie est valide
				try {
					// Checks only when focus is lost, reading the view's current focus rather than
					// the hasFocus argument. A date that Tools.validerDate rejects, or that
					// Tools.checkDate turns into an empty string, is cleared and flagged.
					if (!etDate.hasFocus()) {
						if (!Tools.validerDate(etDate.getText().toString().trim())
								|| Tools.checkDate(etDate.getText().toString().trim()).equalsIgnoreCase("")) {
								Toast.makeText(RapportWrapperActivity2.this.getApplicationContext(), "Verifier la date !\n ["+etDate.getText().toString().trim()+"]",
										Toast.LENGTH_LONG).show();
								etDate.setText("");
								etDate.setError("Masque incorrect !");
						}
					}
				} catch (Exception e) {
					// Any exception from the date tools is handled the same way as an invalid
					// date.
					Toast.makeText(RapportWrapperActivity2.this.getApplicationContext(), "Verifier la date !\n ["+etDate.getText().toString().trim()+"]",
							Toast.LENGTH_LONG).show();
					etDate.setText("");
					etDate.setError("Masque incorrect !");
					e.printStackTrace();
				}
			}
		});
		
		

		// onResume replaces this listener with one that switches TabHostRapportActivity2 instead.
		btRetour.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TabHostRapportActivity.tabhost.setCurrentTab(0);
				RapportActivity2.switchTab = false;
			}
		});
		
		// A touch on any cascade or delay spinner sets counter past 2, which stops the listeners
		// from re-applying saved selections; returning false lets the spinner open as usual.
		spActionApplique.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				counter = 3;
				return false;
			}
		});
		
		spResultatAction1.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				counter = 3;
				return false;
			}
		});
		
		spResultatAction2.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				counter = 3;
				return false;
			}
		});
		
		spResultatAction3.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				counter = 3;
				return false;
			}
		});
		
		spResultatAction4.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				counter = 3;
				return false;
			}
		});
		
		spMotifRetard.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				counter = 3;
				return false;
			}
		});

		btSauvegarderRI.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Vérifier les champs obligatoires avant d'enregistrer
				if (checkVal()) {

					// A fresh bean on each save: loan and client fields come from
					// RapportActivity2.r, the agent code from LoginActivity.agentCredit, and the
					// rest from the form.
					rapportInteractif2 = new TblStrategyBean();
					rapportInteractif2.setCrrcs_fecha(Tools.dateCourante());
					rapportInteractif2.setCrrcs_apellidos(RapportActivity2.r
							.getCrrcs_apellidos());
					rapportInteractif2.setCrrcs_nombres(RapportActivity2.r
							.getCrrcs_nombres());
					rapportInteractif2.setCrrcs_cliente(RapportActivity2.r
							.getCrrcs_cliente());
					rapportInteractif2.setCrrcs_operacion(RapportActivity2.r
							.getCrrcs_operacion());
					rapportInteractif2.setCrrcs_oficial(RapportActivity2.r
							.getCrrcs_oficial());
					rapportInteractif2.setCrrcs_usuario(LoginActivity.agentCredit
							.getCodeAg());
					// Any exception while reading the recommended action stores an empty action
					// instead.
					try {
						rapportInteractif2.setCrrcs_action(RapportActivity2.r
								.getCrrcs_action());
					} catch (Exception e) {
						rapportInteractif2.setCrrcs_action("");
					}
					// Overwritten below by resultatAction; the later call decides the stored
					// value.
					rapportInteractif2
							.setCrrcs_result_1(RapportActivity2.r.getCrrcs_result_1());
					// An empty or non-numeric attempt count is stored as 0.
					try {
						rapportInteractif2
								.setCrrcs_action_attempt(Integer.valueOf(etNombreEssaiAA
										.getText().toString().trim()));
					} catch (NumberFormatException e) {
						rapportInteractif2.setCrrcs_action_attempt(0);
						e.printStackTrace();
					}

					// Set only when typed, so an empty field leaves the bean's default value.
					if (!etNombreEssaiRA.getText().toString().trim()
							.equalsIgnoreCase("")) {
						rapportInteractif2
								.setCrrcs_result1_attempt(Integer.valueOf(etNombreEssaiRA
										.getText().toString().trim()));
					}

					rapportInteractif2
							.setCrrcs_missing_alert(etRemarque.getText().toString()
									.trim());
					// Overwritten below by the free-text action field.
					rapportInteractif2.setCrrcs_action_autre_oc(RapportActivity2.r
							.getCrrcs_action_autre_oc());
					rapportInteractif2.setCrrcs_motif_retard(motifRetard);
					rapportInteractif2.setCrrcs_num_cuota(RapportActivity2.r
							.getCrrcs_num_cuota());
					rapportInteractif2.setCrrcs_mora_dias(RapportActivity2.r
							.getCrrcs_mora_dias());
					rapportInteractif2.setCrrcs_flag(RapportActivity2.r
							.getCrrcs_flag());
					// These form values are the codes kept by the listeners, not spinner labels.
					rapportInteractif2.setCrrcs_action_oc(actionApplique);
					rapportInteractif2.setCrrcs_result_1(resultatAction);
					rapportInteractif2.setCrrcs_result_2(resultatAction2);
					rapportInteractif2.setCrrcs_result_3(resultatAction3);
					rapportInteractif2.setCrrcs_result_4(resultatAction4);
					rapportInteractif2.setCrrcs_action_autre_oc(etAutreAction
							.getText().toString().trim());
					rapportInteractif2.setCrrcs_result_date(etDate.getText()
							.toString().trim());

					// Commas are stripped before parsing, so "1,500.00" is saved as 1500.0; an
					// empty field leaves the amount unset.
					if (!etMontant.getText().toString().trim()
							.equalsIgnoreCase("")) {

						rapportInteractif2.setCrrcs_result_amount(Float.valueOf(etMontant
								.getText().toString().trim().replace(",", "")));
					}

					rapportInteractif2
							.setCrrcs_fecha_cierre(RapportActivity2.r.getCrrcs_fecha_cierre());
					rapportInteractif2
							.setCrrcs_operacion(RapportActivity2.r.getCrrcs_operacion());

					// updateToUpdate runs only after update succeeds, keyed by crrcs_fecha_cierre
					// and crrcs_operacion from RapportActivity2.r.
					tblStrategyDao = new TblStrategyBeanDao(
							RapportWrapperActivity2.this);
					if (tblStrategyDao.update(rapportInteractif2)) {
						tblStrategyDao.updateToUpdate(
								RapportActivity2.r.getCrrcs_fecha_cierre(),
								RapportActivity2.r.getCrrcs_operacion());
						Toast.makeText(RapportWrapperActivity2.this,
								"Opération réussie !", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(RapportWrapperActivity2.this,
								"Opération échouée !", Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(getApplicationContext(),
							"Veuillez remplir les champs obligatoires !",
							Toast.LENGTH_LONG).show();
				}

			}
		});

	}

	/**
	 * Date, amount, free-text action, attempts, remark and codes all come from
	 * rapportInteractif2. Any exception is caught and the remaining fields are left untouched.
	 * counter is incremented even when rapportInteractif2 is null.
	 */
	public static void fillRapport() {

		if (rapportInteractif2 != null) {
			try {
				etDate.setText(rapportInteractif2.getCrrcs_result_date());
				etMontant.setText(Tools.formatAsCurrency(rapportInteractif2
						.getCrrcs_result_amount()));
				etAutreAction.setText(rapportInteractif2.getCrrcs_action_autre_oc());
				etNombreEssaiAA.setText(String.valueOf(rapportInteractif2
						.getCrrcs_action_attempt()));
				etNombreEssaiRA.setText(String.valueOf(rapportInteractif2
						.getCrrcs_result1_attempt()));
				etRemarque.setText(rapportInteractif2.getCrrcs_missing_alert());

				// Stored codes are turned back into labels through the lookup lists; a level whose
				// list has not been loaded yet gets an empty label from the caught exception.
				Tools.setSelection(getDescriptionMotifRetard(rapportInteractif2
						.getCrrcs_motif_retard()), spMotifRetard);
				Tools.setSelection(getDescriptionActionAppliquee(rapportInteractif2
						.getCrrcs_action_oc()), spActionApplique);
				Tools.setSelection(getDescriptionResultatAction(rapportInteractif2
						.getCrrcs_result_1()), spResultatAction1);
				Tools.setSelection(getDescriptionResultatAction2(rapportInteractif2
						.getCrrcs_result_2()), spResultatAction2);
				Tools.setSelection(getDescriptionResultatAction3(rapportInteractif2
						.getCrrcs_result_3()), spResultatAction3);
				Tools.setSelection(getDescriptionResultatAction4(rapportInteractif2
						.getCrrcs_result_4()), spResultatAction4);
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// After reinitList, one call leaves counter at 1, inside the listeners' restore window.
		counter++;
	}

	/**
	 * Runs every rule without stopping at the first failure, so all messages and field errors
	 * appear at once, and returns whether every rule passed. Most rules read the codes kept by the
	 * listeners rather than the spinner labels.
	 */
	public boolean checkVal() {
		boolean result = true;

		if (spActionApplique.getSelectedItem().toString().trim()
				.equalsIgnoreCase("")) {
			result = false;
			Toast.makeText(getApplicationContext(),
					"Veuillez renseigner le champ [ Action appliquée]",
					Toast.LENGTH_SHORT).show();

		}

		// The label "Autres" requires the free-text action.
		if (spActionApplique.getSelectedItem().toString().trim()
				.equalsIgnoreCase("Autres")
				&& etAutreAction.getText().toString().trim()
						.equalsIgnoreCase("")) {
			etAutreAction.setError("Veuillez bien remplir ce champ !");
			result = false;
		}

		// Attempts must be non-empty and not "0" for any action outside NO_ACTION, LO_BM, LO_BM_3
		// and ACTION_OC. LO_BM_3 gets the same two checks just below, so only LO_BM, NO_ACTION and
		// ACTION_OC skip them. Example: LO_BM with an empty count passes, while LO_BM_3 with "0"
		// fails.
		if (!actionApplique.equalsIgnoreCase("NO_ACTION") 
				&& !actionApplique.equalsIgnoreCase("LO_BM")
				&& !actionApplique.equalsIgnoreCase("LO_BM_3")
				&& !actionApplique.equalsIgnoreCase("ACTION_OC")){
			if (etNombreEssaiAA.getText().toString().trim().equalsIgnoreCase("")) {
				result = false;
				etNombreEssaiAA.setError("Veuillez bien remplir ce champ !");
			}
			if (etNombreEssaiAA.getText().toString().trim().equalsIgnoreCase("0")) {
				result = false;
				etNombreEssaiAA.setError("Veuillez bien remplir ce champ !");
			}
		}
		
		if (actionApplique.equalsIgnoreCase("LO_BM_3")) {
			if (etNombreEssaiAA.getText().toString().trim().equalsIgnoreCase("")) {
				result = false;
				etNombreEssaiAA.setError("Veuillez bien remplir ce champ !");
			}
		}
		
		if (actionApplique.equalsIgnoreCase("LO_BM_3")) {
			if (etNombreEssaiAA.getText().toString().trim().equalsIgnoreCase("0")) {
				result = false;
				etNombreEssaiAA.setError("Veuillez bien remplir ce champ !");
			}
		}

		// A first result is required unless the action is NO_ACTION or ACTION_OC, where the result
		// row is hidden.
		if (!actionApplique.equalsIgnoreCase("NO_ACTION") 
				&& !actionApplique.equalsIgnoreCase("ACTION_OC")
				&& spResultatAction1.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
			result = false;
			Toast.makeText(getApplicationContext(),
					"Veuillez renseigner le champ [ Resultat Action]",
					Toast.LENGTH_SHORT).show();
		}
		
		// C'est quand on a une details action à 2
		if (spResultatAction2.getVisibility() == View.VISIBLE && 
				!resultatAction.equalsIgnoreCase("GP_VT_RESCHEDULE")) {
			// GP_VT_RESCHEDULE as the first result exempts the second result from being chosen.
			if (spResultatAction2.getSelectedItem().toString().trim()
					.equalsIgnoreCase("")) {
				result = false;
				Toast.makeText(getApplicationContext(),
						"Veuillez renseigner le champ [ Resultat action (2) ]",
						Toast.LENGTH_SHORT).show();
			}
		}

		// With the second row shown, RESCHEDULE requires a date.
		if (spResultatAction2.getVisibility() == View.VISIBLE) {
			if (resultatAction2.equalsIgnoreCase("RESCHEDULE") && etDate.getText().toString().trim().equalsIgnoreCase("")) {
				result = false;
				etDate.setError("Veuillez bien remplir ce champ !");
			}
		}

		// On verifie si la date saisie est valide
		if (resultatAction2.equalsIgnoreCase("RESCHEDULE")) {
			// Runs whether or not the second row is visible, since it tests only the stored code;
			// a bad date is also cleared from the field.
			if (!Tools.validerDate(etDate.getText().toString().trim())
					|| Tools.checkDate(etDate.getText().toString().trim()).equalsIgnoreCase("")) {
				etDate.setText("");
				etDate.setError("Masque incorrect !");
				result = false;
			}
		}

		// The third and fourth results are required only after DECLINE, and only while their
		// spinners are shown.
		if (spResultatAction3.getVisibility() == View.VISIBLE &&
				resultatAction2.equalsIgnoreCase("DECLINE")) {
			if (spResultatAction3.getSelectedItem().toString().trim()
					.equalsIgnoreCase("")) {
				result = false;
				Toast.makeText(getApplicationContext(),
						"Veuillez renseigner le champ [ Resultat action (3) ]",
						Toast.LENGTH_SHORT).show();
			}
		}

		if (spResultatAction4.getVisibility() == View.VISIBLE &&
				resultatAction2.equalsIgnoreCase("DECLINE")) {
			if (spResultatAction4.getSelectedItem().toString().trim()
					.equalsIgnoreCase("")) {
				result = false;
				Toast.makeText(getApplicationContext(),
						"Veuillez renseigner le champ [ Resultat action (4) ]",
						Toast.LENGTH_SHORT).show();

			}
		}
		
		// PROMISE needs a valid date and a non-zero amount.
		if (spResultatAction2.getVisibility() == View.VISIBLE &&
				resultatAction2.equalsIgnoreCase("PROMISE")) {

			if (!Tools.validerDate(etDate.getText().toString().trim())
					|| Tools.checkDate(etDate.getText().toString().trim()).equalsIgnoreCase("")) {
				etDate.setText("");
				etDate.setError("Masque incorrect !");
				result = false;
			}
			
			
			try {
				// Example: "1,500" becomes 1500 and passes, while "0" or text that cannot be
				// parsed fails.
				if (Float.valueOf(etMontant.getText().toString().trim().replace(",", "")) == 0) {
					etMontant.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
			} catch (Exception e) {

				etMontant.setError("Veuillez bien remplir ce champ !");
				result = false;
				e.printStackTrace();
			}

		}
		
		if (spMotifRetard.getSelectedItem().toString().trim()
				.equalsIgnoreCase("")) {
			result = false;
			Toast.makeText(getApplicationContext(),
					"Veuillez renseigner le champ [ Motif retard]",
					Toast.LENGTH_SHORT).show();
		}

		return result;
	}

	/**
	 * Linear search of mListStrategies for the label, compared after trimming the argument and
	 * ignoring case; the first match wins. Returns an empty string when nothing matches or on any
	 * exception, such as a null argument or list.
	 */
	public static String getCodeActionApliquee(String description) {
		String result = "";
		try {
			for (int i = 0; i < mListStrategies.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListStrategies.get(i).getDescriptionL())) {

					result = mListStrategies.get(i).getCodigoL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Label-to-code for the first result level. Its list is set only once actionAppliqueeListener
	 * has run; before that, the caught exception yields an empty string.
	 */
	public static String getCodeResultatAction(String description) {
		String result = "";
		try {
			for (int i = 0; i < mListStrategyResultatAction.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListStrategyResultatAction.get(i).getDescriptionL())) {

					result = mListStrategyResultatAction.get(i).getCodigoL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * Reverse search: the trimmed code is compared with getCodigoL ignoring case, and the first
	 * match's description is returned, or an empty string if none matches.
	 */
	public static String getDescriptionResultatAction(String code) {
		String result = "";
		try {
			for (int i = 0; i < mListStrategyResultatAction.size(); i++) {
				if (code.trim().equalsIgnoreCase(
						mListStrategyResultatAction.get(i).getCodigoL())) {
					result = mListStrategyResultatAction.get(i)
							.getDescriptionL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Code-to-label over the applied actions; onResume, fillRapport and the listeners pass its
	 * result to Tools.setSelection.
	 */
	public static String getDescriptionActionAppliquee(String code) {
		String result = "";
		try {
			for (int i = 0; i < mListStrategies.size(); i++) {
				if (code.trim().equalsIgnoreCase(
						mListStrategies.get(i).getCodigoL())) {
					result = mListStrategies.get(i).getDescriptionL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Label-to-code for the second level, whose list is loaded by resultat1Listener.
	 */
	public static String getCodeResultatAction2(String description) {
		String result = "";
		try {
			for (int i = 0; i < mListStrategyResultatAction2.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListStrategyResultatAction2.get(i).getDescriptionL())) {

					result = mListStrategyResultatAction2.get(i).getCodigoL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	
	/**
	 * Code-to-label for the second level, using the same search as above.
	 */
	public static String getDescriptionResultatAction2(String code) {
		String result = "";
		try {
			for (int i = 0; i < mListStrategyResultatAction2.size(); i++) {
				if (code.trim().equalsIgnoreCase(
						mListStrategyResultatAction2.get(i).getCodigoL())) {
					result = mListStrategyResultatAction2.get(i)
							.getDescriptionL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Label-to-code for the third level, whose list is loaded by resultat2Listener.
	 */
	public static String getCodeResultatAction3(String description) {
		String result = "";
		try {
			for (int i = 0; i < mListStrategyResultatActon3.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListStrategyResultatActon3.get(i).getDescriptionL())) {

					result = mListStrategyResultatActon3.get(i).getCodigoL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Code-to-label for the third level.
	 */
	public static String getDescriptionResultatAction3(String code) {
		String result = "";
		try {
			for (int i = 0; i < mListStrategyResultatActon3.size(); i++) {
				if (code.trim().equalsIgnoreCase(
						mListStrategyResultatActon3.get(i).getCodigoL())) {
					
					result = mListStrategyResultatActon3.get(i).getDescriptionL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Label-to-code for the fourth level, whose list is loaded by resulta3Listener.
	 */
	public static String getCodeResultatAction4(String description) {
		String result = "";
		try {
			for (int i = 0; i < mListStrategyResultatActon4.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListStrategyResultatActon4.get(i).getDescriptionL())) {

					result = mListStrategyResultatActon4.get(i).getCodigoL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Code-to-label for the fourth level.
	 */
	public static String getDescriptionResultatAction4(String code) {
		String result = "";
		try {
			for (int i = 0; i < mListStrategyResultatActon4.size(); i++) {
				if (code.trim().equalsIgnoreCase(
						mListStrategyResultatActon4.get(i).getCodigoL())) {
					result = mListStrategyResultatActon4.get(i)
							.getDescriptionL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Used by the spMotifRetard listener; its list is loaded once in onCreate.
	 */
	public static String getCodeMotifRetard(String description) {
		String result = "";
		try {
			for (int i = 0; i < mListstrategyMotifRetard.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListstrategyMotifRetard.get(i).getDescriptionL())) {
					result = mListstrategyMotifRetard.get(i).getCodigoL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getDescriptionMotifRetard(String code) {
		String result = "";
		try {
			for (int i = 0; i < mListstrategyMotifRetard.size(); i++) {
				if (code.trim().equalsIgnoreCase(
						mListstrategyMotifRetard.get(i).getCodigoL())) {
					result = mListstrategyMotifRetard.get(i).getDescriptionL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads mListStrategieActionRecommande, which only onResume fills; before that it returns an
	 * empty string.
	 */
	public static String getDescriptionActionRecommande(String code) {
		String result = "";
		try {
			for (int i = 0; i < mListStrategieActionRecommande.size(); i++) {
				if (code.trim().equalsIgnoreCase(
						mListStrategieActionRecommande.get(i).getCodigoL())) {
					result = mListStrategieActionRecommande.get(i)
							.getDescriptionL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Label-to-code counterpart over the same recommended-action list.
	 */
	public static String getCodeActionRecommande(String description) {
		String result = "";
		try {
			for (int i = 0; i < mListStrategieActionRecommande.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListStrategieActionRecommande.get(i).getDescriptionL())) {
					result = mListStrategieActionRecommande.get(i)
							.getCodigoL();
					break;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Called at the end of onResume, after the saved action has been selected; a Spinner reports
	 * its current selection to a newly set listener after layout, so the cascade can start from
	 * that choice.
	 */
	public void addSpinnerListeners() {
		spActionApplique
				.setOnItemSelectedListener(actionAppliqueeListener);
		spResultatAction1.setOnItemSelectedListener(resultat1Listener);
		spResultatAction2.setOnItemSelectedListener(resultat2Listener);
		spResultatAction3.setOnItemSelectedListener(resulta3Listener);
		spResultatAction4.setOnItemSelectedListener(resultat4Listener);
	}

	/**
	 * Detaches only the cascade listeners; the spMotifRetard listener stays attached.
	 */
	public void removeListeners() {
		spActionApplique
				.setOnItemSelectedListener(null);
		spResultatAction1.setOnItemSelectedListener(null);
		spResultatAction2.setOnItemSelectedListener(null);
		spResultatAction3.setOnItemSelectedListener(null);
		spResultatAction4.setOnItemSelectedListener(null);
	}

	/**
	 * Empties the text fields and puts every spinner on its blank row, then resets counter so the
	 * next fillRapport opens the restore window again; etDate and etMontant are left as they are.
	 */
	public void reinitList() {

		etNombreEssaiAA.setText("");
		etNombreEssaiRA.setText("");
		etRemarque.setText("");
		etAutreAction.setText("");
		spActionApplique.setSelection(0);
		spResultatAction1.setSelection(0);
		spResultatAction2.setSelection(0);
		spResultatAction3.setSelection(0);
		spResultatAction4.setSelection(0);
		spMotifRetard.setSelection(0);
		counter = 0;
	}

	/**
	 * First level of the cascade: maps the chosen label to a code, shows or hides fields for that
	 * code, and loads the code's group as the rows of the first result spinner.
	 */
	private OnItemSelectedListener actionAppliqueeListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			actionApplique = arg0.getSelectedItem().toString();
			actionApplique = getCodeActionApliquee(actionApplique);
			
			
			// ACTION_OC takes a free-text action instead of results, so the result and payment
			// rows are hidden.
			if (actionApplique.trim().equalsIgnoreCase("ACTION_OC")) {
				etAutreAction.setVisibility(View.VISIBLE);
				llResultatAction.setVisibility(View.GONE);
				llPaymentDate.setVisibility(View.GONE);
				llPaymentPromised.setVisibility(View.GONE);
				
			} else {
				// Other actions clear the free-text field so no leftover text is saved with them.
				etAutreAction.setText("");
				etAutreAction.setVisibility(View.GONE);
				llResultatAction.setVisibility(View.VISIBLE);
				
			}

			// NO_ACTION hides attempts, remark and results, and sets the attempts field to "0",
			// which checkVal does not check for this code.
			if (actionApplique.trim().equalsIgnoreCase("NO_ACTION")) {
				etNombreEssaiAA.setText("0");
				etRemarque.setText("");
				etAutreAction.setText("");
				tvNombreEssaiAA.setVisibility(View.GONE);
				etNombreEssaiAA.setVisibility(View.GONE);
				etAutreAction.setVisibility(View.GONE);
				llResultatAction.setVisibility(View.GONE);
				tvRemarque.setVisibility(View.GONE);
				etRemarque.setVisibility(View.GONE);
				
				llPaymentDate.setVisibility(View.GONE);
				llPaymentPromised.setVisibility(View.GONE);

			} else {
				tvNombreEssaiAA.setVisibility(View.VISIBLE);
				etNombreEssaiAA.setVisibility(View.VISIBLE);
				tvRemarque.setVisibility(View.VISIBLE);
				etRemarque.setVisibility(View.VISIBLE);

			}
			// The action code is used as the group name of its possible results.
			mListStrategyResultatAction = new ArrayList<StrategyGrt>();
			mListStrategyResultatAction = strategyDao.findAllOfOne(actionApplique
					.trim());

			// This local list shadows the field of the same name; index 0 is blank.
			List<String> mListDescriptionActionAppliquee = new ArrayList<String>();
			mListDescriptionActionAppliquee.add("");

			for (int i = 0; i < mListStrategyResultatAction.size(); i++) {
				mListDescriptionActionAppliquee.add(mListStrategyResultatAction
						.get(i).getDescriptionL());
			}

			// With results available, the lower spinners are shown as well, although their rows
			// come from the lower listeners.
			if (mListStrategyResultatAction.size() > 0) {
				ArrayAdapter<String> sectionAppliqueAdapter = new ArrayAdapter<String>(
						RapportWrapperActivity2.this,
						android.R.layout.simple_spinner_item,
						mListDescriptionActionAppliquee);
				sectionAppliqueAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spResultatAction1.setAdapter(sectionAppliqueAdapter);
				spResultatAction1.setVisibility(View.VISIBLE);

				// Pour les resultats action groups 2
				
				spResultatAction2.setVisibility(View.VISIBLE);
				spResultatAction3.setVisibility(View.VISIBLE);
				spResultatAction4.setVisibility(View.VISIBLE);

			} else {

				// Without results the first spinner gets only the blank row, and the lower levels
				// are reset and hidden.
				ArrayAdapter<String> sectionAppliqueAdapter = new ArrayAdapter<String>(
						RapportWrapperActivity2.this,
						android.R.layout.simple_spinner_item,
						mListDescriptionActionAppliquee);
				sectionAppliqueAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spResultatAction1.setAdapter(sectionAppliqueAdapter);
				spResultatAction1.setSelection(0);
				resultat2 = false;
					spResultatAction2.setSelection(0);
					spResultatAction2.setVisibility(View.GONE);
					spResultatAction3.setSelection(0);
					spResultatAction3.setVisibility(View.GONE);
					spResultatAction4.setSelection(0);
					spResultatAction4.setVisibility(View.GONE);
			}

			// Restores selections while a saved record (NotreBase.STRG_UPDATE) is being edited and
			// before any spinner touch. Each saved code is re-selected, so the lower listeners
			// rebuild their rows and pick their own saved values; exceptions are only printed.
			if (RapportActivity2.r.getEtat_strgt().trim()
					.equalsIgnoreCase(NotreBase.STRG_UPDATE) && counter <= 2) {
				try {
					if (RapportActivity2.r.getCrrcs_action_oc() != null) {
						System.out.println("Tolomeu 0");
						Tools.setSelection(getDescriptionActionAppliquee(rapportInteractif2
								.getCrrcs_action_oc()), spActionApplique);
					}
					if (RapportActivity2.r.getCrrcs_result_1() != null)
						Tools.setSelection(getDescriptionResultatAction(rapportInteractif2
								.getCrrcs_result_1()), spResultatAction1);
					if (RapportActivity2.r.getCrrcs_result_2() != null)
						Tools.setSelection(getDescriptionResultatAction2(rapportInteractif2
								.getCrrcs_result_2()), spResultatAction2);
					
					if (RapportActivity2.r.getCrrcs_result_3() != null)
						Tools.setSelection(getDescriptionResultatAction3(rapportInteractif2
								.getCrrcs_result_3()), spResultatAction3);
					
					if (RapportActivity2.r.getCrrcs_result_4() != null)
						Tools.setSelection(getDescriptionResultatAction4(rapportInteractif2
								.getCrrcs_result_4()), spResultatAction4);
					
              } catch (Exception e) {
					e.printStackTrace();
              }
			}
			
			

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/**
	 * Second level: the first result's code names the group loaded into the second result spinner.
	 */
	private OnItemSelectedListener resultat1Listener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			resultatAction = arg0.getSelectedItem().toString();
			resultatAction = getCodeResultatAction(resultatAction);

			mListStrategyResultatAction2 = new ArrayList<StrategyGrt>();
			mListStrategyResultatAction2 = strategyDao.findAllOfOne(resultatAction
					.trim());

			List<String> mListDescriptionActionAppliquee = new ArrayList<String>();
			mListDescriptionActionAppliquee.add("");

			for (int i = 0; i < mListStrategyResultatAction2.size(); i++) {
				mListDescriptionActionAppliquee
						.add(mListStrategyResultatAction2.get(i).getDescriptionL());
			}

			// Pour les resultats action groups 2
			ArrayAdapter<String> sectionAppliqueAdapter = new ArrayAdapter<String>(
					RapportWrapperActivity2.this,
					android.R.layout.simple_spinner_item,
					mListDescriptionActionAppliquee);
			sectionAppliqueAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spResultatAction2.setAdapter(sectionAppliqueAdapter);
			
			if(mListStrategyResultatAction2.size()>0){
				spResultatAction2.setVisibility(View.VISIBLE);
				spResultatAction3.setVisibility(View.VISIBLE);
				spResultatAction4.setVisibility(View.VISIBLE);
			} else{
				// An empty group resets and hides levels 2 to 4 and the payment rows, and puts the
				// date back to empty and the amount to "0".
				spResultatAction2.setSelection(0);
				spResultatAction3.setSelection(0);
				spResultatAction4.setSelection(0);
				spResultatAction2.setVisibility(View.GONE);
				spResultatAction3.setVisibility(View.GONE);
				spResultatAction4.setVisibility(View.GONE);
				llPaymentDate.setVisibility(View.GONE);
				llPaymentPromised.setVisibility(View.GONE);
				
				etDate.setText("");
				etMontant.setText("0");
			}
			
			// The same restore step as in actionAppliqueeListener, guarded here by the fields of
			// rapportInteractif2.
			if (RapportActivity2.r.getEtat_strgt().trim()
					.equalsIgnoreCase(NotreBase.STRG_UPDATE) && counter <= 2) {
				try {

					if(rapportInteractif2.getCrrcs_action_oc() != null)
					Tools.setSelection(getDescriptionActionAppliquee(rapportInteractif2
							.getCrrcs_action_oc()), spActionApplique);
					
					if(rapportInteractif2.getCrrcs_result_1() != null)
					{
						System.out.println("Tolomeu 1");
						Tools.setSelection(getDescriptionResultatAction(rapportInteractif2
							.getCrrcs_result_1()), spResultatAction1);
					}
					
					if(rapportInteractif2.getCrrcs_result_2() != null)
					Tools.setSelection(getDescriptionResultatAction2(rapportInteractif2
							.getCrrcs_result_2()), spResultatAction2);
					
					if(rapportInteractif2.getCrrcs_result_3() != null)
					Tools.setSelection(getDescriptionResultatAction3(rapportInteractif2
							.getCrrcs_result_3()), spResultatAction3);
					
					if(rapportInteractif2.getCrrcs_result_4() != null)
					Tools.setSelection(getDescriptionResultatAction4(rapportInteractif2
							.getCrrcs_result_4()), spResultatAction4);
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/**
	 * Third level: stores the second result code, loads its group into spinner 3, and shows or
	 * hides the payment rows according to that code.
	 */
	private OnItemSelectedListener resultat2Listener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			resultatAction2 = arg0.getSelectedItem().toString();
			resultatAction2 = getCodeResultatAction2(resultatAction2);

			mListStrategyResultatActon3 = new ArrayList<StrategyGrt>();
			mListStrategyResultatActon3 = strategyDao.findAllOfOne(resultatAction2
					.trim());

			List<String> mListDescriptionActionAppliquee = new ArrayList<String>();
			mListDescriptionActionAppliquee.add("");

			for (int i = 0; i < mListStrategyResultatActon3.size(); i++) {
				mListDescriptionActionAppliquee
						.add(mListStrategyResultatActon3.get(i).getDescriptionL());
			}

			ArrayAdapter<String> sectionAppliqueAdapter = new ArrayAdapter<String>(
					RapportWrapperActivity2.this,
					android.R.layout.simple_spinner_item,
					mListDescriptionActionAppliquee);
			sectionAppliqueAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spResultatAction3.setAdapter(sectionAppliqueAdapter);
			
			// PROMISE shows the date and the amount; RESCHEDULE shows only the date and sets the
			// amount to "0"; any other code hides both, empties the date and sets the amount to
			// "0".
			if(resultatAction2.trim().equalsIgnoreCase("PROMISE") || resultatAction2.trim().equalsIgnoreCase("RESCHEDULE")){
				llPaymentDate.setVisibility(View.VISIBLE);
				if(resultatAction2.trim().equalsIgnoreCase("PROMISE")){
					llPaymentPromised.setVisibility(View.VISIBLE);
				} else{
					llPaymentPromised.setVisibility(View.GONE);
					etMontant.setText("0");
				}
			} else{
				llPaymentDate.setVisibility(View.GONE);
				llPaymentPromised.setVisibility(View.GONE);
				etDate.setText("");
				etMontant.setText("0");
			}
			
			// An empty group moves levels 3 and 4 to their blank rows and hides them.
			if(mListStrategyResultatActon3.size()>0){
				spResultatAction3.setVisibility(View.VISIBLE);
				spResultatAction4.setVisibility(View.VISIBLE);
			} else{
				spResultatAction3.setSelection(0);
				spResultatAction4.setSelection(0);
				spResultatAction3.setVisibility(View.GONE);
				spResultatAction4.setVisibility(View.GONE);
			}
			
			if (RapportActivity2.r.getEtat_strgt().trim()
					.equalsIgnoreCase(NotreBase.STRG_UPDATE) && counter <= 2) {
				try {

					if(rapportInteractif2.getCrrcs_action_oc() != null)
					{
						System.out.println("Tolomeu 2");
						Tools.setSelection(getDescriptionActionAppliquee(rapportInteractif2
							.getCrrcs_action_oc()), spActionApplique);
					}
					
					if(rapportInteractif2.getCrrcs_result_1() != null)
						Tools.setSelection(getDescriptionResultatAction(rapportInteractif2
							.getCrrcs_result_1()), spResultatAction1);
					
					if(rapportInteractif2.getCrrcs_result_2() != null)
					Tools.setSelection(getDescriptionResultatAction2(rapportInteractif2
							.getCrrcs_result_2()), spResultatAction2);
					
					if(rapportInteractif2.getCrrcs_result_3() != null)
					Tools.setSelection(getDescriptionResultatAction3(rapportInteractif2
							.getCrrcs_result_3()), spResultatAction3);
					
					if(rapportInteractif2.getCrrcs_result_4() != null)
					Tools.setSelection(getDescriptionResultatAction4(rapportInteractif2
							.getCrrcs_result_4()), spResultatAction4);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/**
	 * Fourth level: the third result code names the group for spinner 4.
	 */
	private OnItemSelectedListener resulta3Listener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			resultatAction3 = arg0.getSelectedItem().toString();
			resultatAction3 = getCodeResultatAction3(resultatAction3);

			mListStrategyResultatActon4 = new ArrayList<StrategyGrt>();
			mListStrategyResultatActon4 = strategyDao.findAllOfOne(resultatAction3
					.trim());

			List<String> mListDescriptionActionAppliquee = new ArrayList<String>();
			mListDescriptionActionAppliquee.add("");

			if (mListStrategyResultatActon4 != null) {
				for (int i = 0; i < mListStrategyResultatActon4.size(); i++) {
					mListDescriptionActionAppliquee
							.add(mListStrategyResultatActon4.get(i)
									.getDescriptionL());
				}

				ArrayAdapter<String> sectionAppliqueAdapter = new ArrayAdapter<String>(
						RapportWrapperActivity2.this,
						android.R.layout.simple_spinner_item,
						mListDescriptionActionAppliquee);
				sectionAppliqueAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spResultatAction4.setAdapter(sectionAppliqueAdapter);
			}
			
			// An empty group only resets spinner 4 to its blank row; unlike the upper levels, it
			// is not hidden here.
			if(mListStrategyResultatActon4.size()>0){
				spResultatAction4.setVisibility(View.VISIBLE);
			} else {
				spResultatAction4.setSelection(0);
			}
			
			if (RapportActivity2.r.getEtat_strgt().trim()
					.equalsIgnoreCase(NotreBase.STRG_UPDATE) && counter <= 2) {
				try {

					if(rapportInteractif2.getCrrcs_action_oc() != null)
					Tools.setSelection(getDescriptionActionAppliquee(rapportInteractif2
							.getCrrcs_action_oc()), spActionApplique);
					
					if(rapportInteractif2.getCrrcs_result_1() != null)
					{
						System.out.println("Tolomeu 3");
						Tools.setSelection(getDescriptionResultatAction(rapportInteractif2
							.getCrrcs_result_1()), spResultatAction1);
					}
					
					if(rapportInteractif2.getCrrcs_result_2() != null)
					Tools.setSelection(getDescriptionResultatAction2(rapportInteractif2
							.getCrrcs_result_2()), spResultatAction2);
					
					if(rapportInteractif2.getCrrcs_result_3() != null)
					Tools.setSelection(getDescriptionResultatAction3(rapportInteractif2
							.getCrrcs_result_3()), spResultatAction3);
					
					if(rapportInteractif2.getCrrcs_result_4() != null)
					Tools.setSelection(getDescriptionResultatAction4(rapportInteractif2
							.getCrrcs_result_4()), spResultatAction4);
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/**
	 * Last level: it only records the code and loads no further group.
	 */
	private OnItemSelectedListener resultat4Listener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			resultatAction4 = arg0.getSelectedItem().toString();
			resultatAction4 = getCodeResultatAction4(resultatAction4);

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/**
	 * Leaving the tab discards the record and resets the form and counter, so the next onResume
	 * starts again from the stored data.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		RapportActivity2.switchTab = false;
		rapportInteractif2 = new TblStrategyBean();
		reinitList();
	}

	/**
	 * The loading work runs only when RapportActivity2.switchLate is set; the back-button listener
	 * is reset on every resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (RapportActivity2.switchLate) {
			// Recommended-action rows are group STRATEGY, the same group as the applied actions.
			mListStrategieActionRecommande = new ArrayList<StrategyGrt>();
			mListStrategieActionRecommande = strategyDao.findAllOfOne("STRATEGY");
			// Editable mode reads RapportActivity2.r. When its state is NotreBase.STRG_UPDATE, it
			// loads the saved record by crrcs_fecha_cierre and crrcs_operacion and fills the form.
			if (!UploadObjectActivity2.readOnly) {

				tvActionRecommande
						.setText(getDescriptionActionRecommande(RapportActivity2.r
								.getCrrcs_action()));
				Tools.setSelection(
						getDescriptionActionAppliquee(RapportActivity2.r
								.getCrrcs_action_oc()), spActionApplique);
				if (RapportActivity2.r.getEtat_strgt().trim()
						.equalsIgnoreCase(NotreBase.STRG_UPDATE)) {
					rapportInteractif2 = new TblStrategyBean();
					tblStrategyDao = new TblStrategyBeanDao(getApplicationContext());
					rapportInteractif2 = tblStrategyDao.findOneStrategy(
							RapportActivity2.r.getCrrcs_fecha_cierre(),
							RapportActivity2.r.getCrrcs_operacion());

					fillRapport();
				}

			} else {
				// Read-only mode reads UploadObjectActivity2.r, loads and fills the saved record,
				// hides the save button and clears the readOnly flag, so the mode holds for this
				// one resume only.
				tvActionRecommande
						.setText(getDescriptionActionRecommande(UploadObjectActivity2.r
								.getCrrcs_action()));
				Tools.setSelection(getDescriptionActionAppliquee(UploadObjectActivity2.r
						.getCrrcs_action_oc()), spActionApplique);

				rapportInteractif2 = new TblStrategyBean();
				tblStrategyDao = new TblStrategyBeanDao(getApplicationContext());
				rapportInteractif2 = tblStrategyDao.findOneStrategy(
						UploadObjectActivity2.r.getCrrcs_fecha_cierre(),
						UploadObjectActivity2.r.getCrrcs_operacion());

				fillRapport();
				UploadObjectActivity2.readOnly = false;
				btSauvegarderRI.setVisibility(View.GONE);
			}
			
			// Listeners go on last, so the cascade starts from the selections made above; when
			// fillRapport ran, counter is inside the restore window.
			addSpinnerListeners();
			
		}
		// Replaces the onCreate listener with one that switches TabHostRapportActivity2 to its
		// first tab.
		btRetour.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TabHostRapportActivity2.tabhost.setCurrentTab(0);
				RapportActivity2.switchTab = false;
			}
		});


	}

	/**
	 * Back is consumed and switches to the first tab instead of finishing the activity; unlike
	 * btRetour, it leaves RapportActivity2.switchTab unchanged.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			TabHostRapportActivity2.tabhost.setCurrentTab(0);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.rapport_wrapper_activity2, menu);
		return true;
	}

	/**
	 * Reorders a dash-separated value, so "x-y-z" becomes "z/y/x". Input with fewer than three
	 * parts throws ArrayIndexOutOfBoundsException, and any parts after the third are dropped.
	 */
	public static String inverseDate(String oDate) {
		String[] donee = oDate.split("-");

		String retour = donee[2] + "/" + donee[1] + "/" + donee[0];
		return retour;
	}

}
