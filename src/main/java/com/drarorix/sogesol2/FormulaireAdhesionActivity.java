/*
 * Runs a crop-insurance adhesion form. onCreate fills the header from
 * TabHostAssuranceRecoltActivity.demandeAss and, when ListeDemandeAActivity.requestUpdate is set,
 * also reloads a saved form and its production rows. Each production row is a LinearLayout built
 * at runtime: a variety label, a derived label, a surface field and three disabled amount fields.
 * Text watchers and recalculer derive valeur assurable = surface × unit price, valeur assurée =
 * assurable × guarantee / 100 and prime = assurée × rate / 100, and keep the three totals up to
 * date. Rows live both as children of ligneARChild and in static parallel lists, and the removal,
 * reading and checking code all rely on the child order 0–5. Saving re-reads the rows with
 * retrieve, merges coordinates, validates with checkVal and checkVal2, then writes the form and
 * its rows through the DAOs.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.Departement;
import com.sydero.bean.Derive;
import com.sydero.bean.FormulairAdhesionObj;
import com.sydero.bean.ProductionAssuree;
import com.sydero.bean.StatutAssu;
import com.sydero.bean.Variete;
import com.sydero.dao.DepartementDao;
import com.sydero.dao.DeriveDao;
import com.sydero.dao.FormulaireAdhesionDao;
import com.sydero.dao.ListasDao;
import com.sydero.dao.ProductionAssureeDao;
import com.sydero.dao.VarieteDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FormulaireAdhesionActivity extends Activity {
	/**
	 * Header inputs. etPrixUnit, etTauxPrime and etGarantieFA feed every row computation, while
	 * the three etTotal fields only display sums written by recalculer, calculerVVP or
	 * emptyTotaux.
	 */
	private EditText etNomFamilleFA, etPrenom, etPrixUnit,
			etTauxPrime, etGarantieFA, etTelAR,
			etAdresseFA, etzoneHabitation, etCessionnaireFA,
			etNumeroPreteurFA, etTotalVAssurable, etTotalVAssuree,
			etTotalPrime;
	private EditText etValeurAssurableDyn, etValeurAssureeDyn,
			etPrimeExigibleARDyn;
	private EditText etTotalSuperficieCultiveeDyn;
	/**
	 * onCreate binds spDerive to the layout id spVariete and spVariete to the layout id spType.
	 * The code treats spVariete as the variety picker and spDerive as the derived list that is
	 * filtered by the chosen variety.
	 */
	private Spinner spCessionCreanceFA, spDepartementAR, spDerive, spVariete,
			spStatutAR;
	DepartementDao deptDao;
	CheckBox cbSignatureObt;
	/**
	 * Base ids for the widgets of a runtime row: each widget gets base + compteur. The bases are
	 * 500 apart, so ids stay distinct only while compteur is below 500; at 500, idSuperficieTotal
	 * + 500 equals idValeurAssurable.
	 */
	private static final int idSuperficieTotal = 1100;
	private static final int idValeurAssurable = 1600;
	private static final int idValeurAssuree = 2100;
	private static final int idPrimeExigible = 2600;
	private static final int idType = 3600;
	private static final int idVariete = 3100;
	/**
	 * The remove handlers subtract idBtRemoveDyn from a button id to get the row index, then add
	 * that index to idLinearLayout to find the row layout, e.g. 4103 → 3 → 4603.
	 */
	private static final int idBtRemoveDyn = 4100;
	private static final int idLinearLayout = 4600;
	/**
	 * departement holds the province number that getCodeDept maps from the selected name, statut
	 * holds the code that getCodeStatut maps from the selected description, and cessionCreance
	 * holds the spinner text as shown.
	 */
	private String departement, cessionCreance, statut;
	private EditText etCinFA, etNifFA;
	private LinearLayout llCinFA;

	Button btPlusAR, btMoinsAR, btSauvegarderAR, btRemoveDyn;
	List<Departement> mDepartement;
	List<StatutAssu> mListStatut;
	TextView tvParam, tvNifFA, tvCinFA, tvDeriveDyn, tvVarieteDyn;
	/**
	 * mListDerive, mListVariete, mListSuperficieTotal, mListValeurAssurable, mListValeurAssuree
	 * and mListPrime are parallel: index i in each refers to the same row. They are static, so
	 * they outlive the instance, and reinitList replaces them at each onCreate.
	 */
	public static List<TextView> mListDerive = null;
	List<Derive> mListDerives;
	public static List<TextView> mListVariete = null;
	List<Variete> mListVarietes;
	ListasDao ldao;
	LinearLayout ligneARChild, ligneARChildDyn;
	String var;
	/**
	 * Set to true after a successful save and to false only in the branch where no rows were
	 * collected; nothing in this class reads it.
	 */
	public static boolean isSaved = false;
	public static List<EditText> mListSuperficieTotal;
	List<Float> mListValSuperficieTotal;
	List<Float> mListValValeurAssurable;
	List<Float> mListValValeurAssuree;
	public static List<EditText> mListValeurAssurable;
	/**
	 * lpa holds the rows collected for the latest save, or the stored rows loaded by populateForm;
	 * addGeoPoint writes coordinates into this static list.
	 */
	public static List<ProductionAssuree> lpa;
	public static List<ProductionAssuree> lpaTemp, lpaTemp2;
	public static List<EditText> mListValeurAssuree;
	public static List<EditText> mListPrime;
	List<String> mListValVariete;
	List<String> mListValDerive;
	List<Float> mValListPrime;
	float prime = 0F;
	float rable = 0F;
	float ree = 0F;
	float superficieSheila = 0F;
	float superficieTCS = 0F;
	float superficieTotal = 0F;
	/**
	 * Index of the next runtime row, used to build widget ids. It only grows within an instance;
	 * populateForm resets it to 0 before rebuilding stored rows.
	 */
	int compteur = 0;
	ArrayAdapter<String> deriveAdapter, varieteAdapter,
			varieteSheilaAdapter, varieteTCSAdapter, statutAdapter, typeAdapter;
	/**
	 * Two blank entries, so spDerive shows only empty choices until a variety is picked.
	 */
	ArrayAdapter<String> videAdapter;
	List<String> listDescriptionVariete, listDescriptionDerive,
			listDescriptionStatut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_formulaire_adhesion);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Must run before mfillFormAdhesion, because populateForm appends each stored row's
		// widgets to these lists.
		reinitList();
		tvParam = (TextView) findViewById(R.id.tvParam);
		tvNifFA = (TextView) findViewById(R.id.tvNifFA);
		tvCinFA = (TextView) findViewById(R.id.tvCinFA);
		etNomFamilleFA = (EditText) findViewById(R.id.etNomFamilleFA);
		etPrenom = (EditText) findViewById(R.id.etPrenomFamilleFA);
		etPrixUnit = (EditText) findViewById(R.id.etPrixUnit);
		etTauxPrime = (EditText) findViewById(R.id.etTauxPrime);
		etGarantieFA = (EditText) findViewById(R.id.etGarantieFA);
		llCinFA = (LinearLayout) findViewById(R.id.llCinFA);

		// Default header values. The unit price contains a thousands separator, so every parse of
		// it first strips ","; guarantee and rate are percentages and are divided by 100 when
		// used.
		etPrixUnit.setText("52,000.00");
		etTauxPrime.setText("3.8");
		etGarantieFA.setText("85");

		etTelAR = (EditText) findViewById(R.id.etTelAR);
		etAdresseFA = (EditText) findViewById(R.id.etAdresseFA);
		etzoneHabitation = (EditText) findViewById(R.id.etzoneHabitation);
		etCessionnaireFA = (EditText) findViewById(R.id.etCessionnaireFA);
		etNumeroPreteurFA = (EditText) findViewById(R.id.etNumeroPreteurFA);

		etTotalVAssurable = (EditText) findViewById(R.id.etTotalVAssurable);
		etTotalVAssuree = (EditText) findViewById(R.id.etTotalVAssuree);
		etTotalPrime = (EditText) findViewById(R.id.etTotalPrime);

		etTelAR = (EditText) findViewById(R.id.etTelAR);
		spStatutAR = (Spinner) findViewById(R.id.spStatutAR);
		spCessionCreanceFA = (Spinner) findViewById(R.id.spCessionCreanceFA);
		spDerive = (Spinner) findViewById(R.id.spVariete);
		spVariete = (Spinner) findViewById(R.id.spType);
		ligneARChild = (LinearLayout) findViewById(R.id.ligneAR);
		btPlusAR = (Button) findViewById(R.id.btPlusAR);
		btMoinsAR = (Button) findViewById(R.id.btMoinsAR);
		// Rows are removed through their own "-" buttons, so the layout's minus button stays
		// hidden.
		btMoinsAR.setVisibility(View.GONE);

		mDepartement = new ArrayList<Departement>();
		deptDao = new DepartementDao(this.getApplicationContext());

		// The department list loaded here only fills the spinner; getCodeDept and
		// getDescriptionDept reload it from the DAO on each call.
		mDepartement = deptDao.findAll();

		ldao = new ListasDao(FormulaireAdhesionActivity.this);

		mListStatut = new ArrayList<StatutAssu>();
		mListStatut = ldao.findStatutAssu();

		listDescriptionVariete = new ArrayList<String>();
		mListVarietes = new ArrayList<Variete>();
		mListVarietes = new VarieteDao(FormulaireAdhesionActivity.this)
				.findAll();
		// The leading "" gives a blank first choice. btPlusAR reads a blank selection as "nothing
		// chosen", and the spVariete listener resets spDerive when it sees one.
		listDescriptionVariete.add("");

		for (int i = 0; i < mListVarietes.size(); i++) {
			listDescriptionVariete.add(mListVarietes.get(i).getDesc_var());
		}

		varieteAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listDescriptionVariete);
		varieteAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spVariete.setAdapter(varieteAdapter);

		listDescriptionStatut = new ArrayList<String>();
		listDescriptionStatut.add("");
		for (int i = 0; i < mListStatut.size(); i++) {
			// Descriptions are trimmed here because getCodeStatut and getDescriptionStatut compare
			// trimmed text with equalsIgnoreCase.
			listDescriptionStatut.add(mListStatut.get(i).getDescriptionL()
					.trim());
		}

		statutAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listDescriptionStatut);
		statutAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spStatutAR.setAdapter(statutAdapter);

		List<String> nomDept = new ArrayList<String>();

		for (int i = 0; i < mDepartement.size(); i++) {
			nomDept.add(mDepartement.get(i).getNom());
		}
		spDepartementAR = (Spinner) findViewById(R.id.spDepartementAR);

		ArrayAdapter<String> deptAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, nomDept);
		deptAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spDepartementAR.setAdapter(deptAdapter);
		// The department cannot be changed by hand. fillFormAdhesion and mfillFormAdhesion set it
		// with Tools.setSelection, and its listener turns the shown name back into a code.
		spDepartementAR.setEnabled(false);

		etCinFA = (EditText) findViewById(R.id.etCinFA);
		etNifFA = (EditText) findViewById(R.id.etNifFA);
		// The CIN is filled from the client record in fillFormAdhesion and is not typed by the
		// user.
		etCinFA.setEnabled(false);

		// Ajoute automatiquement les tirets du masque NIF pendant la saisie
		etNifFA.addTextChangedListener(new TextWatcher() {
			// Text length just before each edit. afterTextChanged adds a dash only when the text
			// grew, so deleting back over a dash does not re-insert it.
			int len = 0;

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				String str = etNifFA.getText().toString();
				len = str.length();

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trace: typing a third character makes "123" with len 2, so "-" is appended to
				// give "123-". The append re-enters the watcher, which sets len to 3, so later
				// loop passes (str still "123") fail len < 3 and only one dash is added. Dashes
				// follow lengths 3, 7 and 11.
				String str = etNifFA.getText().toString();
				for (int i = 0; i < str.length(); i++) {
					if (str.length() == 3 && len < str.length()) {
						etNifFA.append("-");
					}
					if (str.length() == 7 && len < str.length()) {
						etNifFA.append("-");
					}
					if (str.length() == 11 && len < str.length()) {
						etNifFA.append("-");
					}
				}
			}
		});

		etNifFA.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The mask is checked only when focus leaves the field. A mismatch marks the field
				// with an error but does not block saving, since checkVal does not look at NIF or
				// CIN.
				if (!etNifFA.hasFocus()) {
					if (!Tools.checkPIMask(etNifFA, true, false, false)) {
						etNifFA.setError("Masque incorrect !");
					}
				}
			}
		});

		etCinFA.addTextChangedListener(new TextWatcher() {

			// Same role as in the NIF watcher; here the length is measured on trimmed text.
			int len = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				len = 0;
				String str = etCinFA.getText().toString().trim();
				len = str.length();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Dashes are appended when the text grows to lengths 2, 5, 8, 13 and 16, e.g.
				// typing a second digit turns "12" into "12-". As with the NIF, the nested
				// callback updates len so each length adds only one dash.
				String str = etCinFA.getText().toString();
				for (int i = 0; i < str.length(); i++) {
					if (str.length() == 2 && len < str.length()) {
						etCinFA.append("-");
					}
					if (str.length() == 5 && len < str.length()) {
						etCinFA.append("-");
					}
					if (str.length() == 8 && len < str.length()) {
						etCinFA.append("-");
					}
					if (str.length() == 13 && len < str.length()) {
						etCinFA.append("-");
					}
					if (str.length() == 16 && len < str.length()) {
						etCinFA.append("-");
					}

				}
			}
		});

		etCinFA.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!etCinFA.hasFocus()) {
					if (!Tools.checkPIMask(etCinFA, false, true, false)) {
						etCinFA.setError("Masque incorrect !");
					}
				}
			}
		});

		spCessionCreanceFA
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Only "Oui" (any case, trimmed) enables the assignee field. Any other
						// choice clears it and disables it, so a stale assignee name is not saved
						// when no assignment is selected.
						cessionCreance = parent.getSelectedItem().toString();

						if (cessionCreance.trim().equalsIgnoreCase("Oui"))
							etCessionnaireFA.setEnabled(true);
						else {
							etCessionnaireFA.setText("");
							etCessionnaireFA.setEnabled(false);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

		spStatutAR
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						statut = parent.getSelectedItem().toString();
						// statut ends up holding the code of the matching status description; a
						// selection that matches no description yields "".
						statut = getCodeStatut(statut);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		spDepartementAR
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						departement = parent.getSelectedItem().toString();

						// An unmatched or blank name yields "", which is what f.setDepartement
						// stores on save.
						departement = getCodeDept(departement);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		try {
			// requestUpdate selects the edit path, which fills the header and also reloads the
			// stored form and rows. It is cleared right after, so the next opening starts a fresh
			// form unless the flag is set again.
			if (ListeDemandeAActivity.requestUpdate) {
				mfillFormAdhesion();
				ListeDemandeAActivity.requestUpdate = false;
			} else {
				fillFormAdhesion();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		String str[] = { "", "" };
		videAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, str);
		videAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		btPlusAR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both a variety and a derived value must be chosen; otherwise a toast is shown
				// and no row is added.
				if (!spVariete.getSelectedItem().toString().trim()
						.equalsIgnoreCase("")
						&& !spDerive.getSelectedItem().toString().trim()
								.equalsIgnoreCase("")) {

					// These final locals shadow the fields of the same names; each row's watchers
					// capture its own widgets through them.
					final EditText etTotalSuperficieCultiveeDyn = new EditText(
							FormulaireAdhesionActivity.this);
					etTotalSuperficieCultiveeDyn
							.setLayoutParams(new LayoutParams(200,
									LayoutParams.WRAP_CONTENT));
					etTotalSuperficieCultiveeDyn
							.setInputType(InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					// With compteur 2 this field gets id 1102 and its row layout gets 4602; the
					// remove button id 4102 leads back to that row.
					etTotalSuperficieCultiveeDyn
							.setId(FormulaireAdhesionActivity.idSuperficieTotal
									+ compteur);
					etTotalSuperficieCultiveeDyn.setFocusable(true);
					// Focus moves to the new surface field so the user can type the area right
					// away.
					etTotalSuperficieCultiveeDyn.requestFocus();

					final EditText etValeurAssureeDyn = new EditText(
							FormulaireAdhesionActivity.this);
					etValeurAssureeDyn
							.setLayoutParams(new LayoutParams(200,
									LayoutParams.WRAP_CONTENT));
					etValeurAssureeDyn
							.setInputType(InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					etValeurAssureeDyn
							.setId(FormulaireAdhesionActivity.idValeurAssuree
									+ compteur);
					// The three amount fields are disabled because they are only ever written by
					// the watchers and recalculer.
					etValeurAssureeDyn.setEnabled(false);

					final EditText etPrimeExigibleARDyn = new EditText(
							FormulaireAdhesionActivity.this);
					etPrimeExigibleARDyn
							.setLayoutParams(new LayoutParams(200,
									LayoutParams.WRAP_CONTENT));
					etPrimeExigibleARDyn
							.setInputType(InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					etPrimeExigibleARDyn
							.setId(FormulaireAdhesionActivity.idPrimeExigible
									+ compteur);
					etPrimeExigibleARDyn.setEnabled(false);

					final EditText etValeurAssurableDyn = new EditText(
							FormulaireAdhesionActivity.this);
					etValeurAssurableDyn
							.setLayoutParams(new LayoutParams(200,
									LayoutParams.WRAP_CONTENT));
					etValeurAssurableDyn
							.setInputType(InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					etValeurAssurableDyn
							.setId(FormulaireAdhesionActivity.idValeurAssurable
									+ compteur);
					etValeurAssurableDyn.setEnabled(false);

					// Editing the surface starts a chain: this watcher writes valeur assurable,
					// that field's watcher writes valeur assurée, whose watcher writes the
					// premium. recalculer then redoes every row and the totals.
					etTotalSuperficieCultiveeDyn
							.addTextChangedListener(new TextWatcher() {

								@Override
								public void onTextChanged(CharSequence s,
										int start, int before, int count) {
								}

								@Override
								public void beforeTextChanged(
										CharSequence s, int start,
										int count, int after) {
								}

								@Override
								public void afterTextChanged(Editable s) {
									float assurable = 0;
									if (!etTotalSuperficieCultiveeDyn
											.getText().toString().trim()
											.equalsIgnoreCase("")) {
										try {
											// Example with the defaults: surface 2.5 × price 52000
											// (after removing ",") = 130000. Float.valueOf throws
											// on text such as "." before the product is computed,
											// so assurable stays 0.
											assurable = Float
													.valueOf(etTotalSuperficieCultiveeDyn
															.getText()
															.toString()
															.trim())
													* Float.valueOf(etPrixUnit
															.getText()
															.toString()
															.trim()
															.replace(",",
																	""));

											etValeurAssurableDyn
													.setText(Tools
															.formatAsCurrency(assurable));
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
									// Runs on every path: a blank or unparsable surface shows a
									// formatted 0, and a valid one shows the product again.
									etValeurAssurableDyn.setText(Tools
											.formatAsCurrency(assurable));
									recalculer();
								}
							});

					etTotalSuperficieCultiveeDyn
							.setOnFocusChangeListener(new OnFocusChangeListener() {
								@Override
								public void onFocusChange(View v,
										boolean hasFocus) {

									// Leaving the surface field blank flags it; checkVal enforces
									// the same rule when saving.
									if (!etTotalSuperficieCultiveeDyn
											.hasFocus()) {
										if (etTotalSuperficieCultiveeDyn
												.getText().toString().trim()
												.equalsIgnoreCase("")) {
											etTotalSuperficieCultiveeDyn
													.setError("Veuillez bien remplir ce champ !");
										}
									}
								}
							});

					etValeurAssurableDyn
							.addTextChangedListener(new TextWatcher() {

								@Override
								public void onTextChanged(CharSequence s,
										int start, int before, int count) {
								}

								@Override
								public void beforeTextChanged(
										CharSequence s, int start,
										int count, int after) {
								}

								@Override
								public void afterTextChanged(Editable s) {
									float assuree = 0;
									if (!etValeurAssurableDyn.getText()
											.toString().trim()
											.equalsIgnoreCase("")) {
										try {
											// valeur assurée = assurable × guarantee / 100, e.g.
											// 130000 × 85 / 100 = 110500. Commas are stripped
											// because the assurable text was produced by
											// Tools.formatAsCurrency.
											assuree = Float
													.valueOf(etValeurAssurableDyn
															.getText()
															.toString()
															.trim()
															.replace(",",
																	""))
													* (Float.valueOf(etGarantieFA
															.getText()
															.toString().trim()) / 100F);

											etValeurAssureeDyn
													.setText(Tools
															.formatAsCurrency(assuree));
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										// A blank assurable gives 0, but the guarantee is still
										// parsed, so an unparsable guarantee throws out of this
										// watcher on this path.
										assuree = 0
												* (Float.valueOf(etGarantieFA
														.getText().toString()
														.trim()) / 100F);

										etValeurAssureeDyn.setText(Tools
												.formatAsCurrency(assuree));
									}
									etValeurAssureeDyn.setText(Tools
											.formatAsCurrency(assuree));
								}
							});

					etValeurAssureeDyn
							.addTextChangedListener(new TextWatcher() {

								@Override
								public void onTextChanged(CharSequence s,
										int start, int before, int count) {
								}

								@Override
								public void beforeTextChanged(
										CharSequence s, int start,
										int count, int after) {
								}

								@Override
								public void afterTextChanged(Editable s) {
									float prime = 0;
									// The emptiness test is made on the assurable field, while the
									// premium is computed from the assurée text.
									if (!etValeurAssurableDyn.getText()
											.toString().trim()
											.equalsIgnoreCase("")) {
										try {
											// prime = assurée × rate / 100, e.g. 110500 × 3.8 /
											// 100 ≈ 4199, subject to float rounding.
											prime = Float
													.valueOf(etValeurAssureeDyn
															.getText()
															.toString()
															.trim()
															.replace(",",
																	""))
													* (Float.valueOf(etTauxPrime
															.getText()
															.toString().trim()) / 100F);

											etPrimeExigibleARDyn
													.setText(Tools
															.formatAsCurrency(prime));
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										prime = 0
												* (Float.valueOf(etTauxPrime
														.getText().toString()
														.trim()) / 100F);

										etPrimeExigibleARDyn.setText(Tools
												.formatAsCurrency(prime));
									}
									etPrimeExigibleARDyn.setText(Tools
											.formatAsCurrency(prime));
								}
							});

					btRemoveDyn = new Button(FormulaireAdhesionActivity.this);
					btRemoveDyn.setText("-");
					// Gives the button the id the remove handler decodes back into this row's
					// index.
					btRemoveDyn.setId(idBtRemoveDyn + compteur);

					btRemoveDyn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							AlertDialog.Builder alert = new AlertDialog.Builder(
									FormulaireAdhesionActivity.this);
							alert.setTitle("Confirmation");
							alert.setIcon(R.drawable.ic_launcher);
							alert.setMessage("Êtes-vous sûr de vouloir supprimer cette ligne ?");
							alert.setPositiveButton("Oui",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// v is the clicked "-" button; its id minus
											// idBtRemoveDyn is the compteur value the row had when
											// it was built.
											int position = v.getId()
													- FormulaireAdhesionActivity.idBtRemoveDyn;
											try {

												// The row layout is detached first, then its
												// children are read by position 0–5 so that exactly
												// those widgets are dropped from the parallel lists.
												LinearLayout ligneSupprimee = (LinearLayout) findViewById(idLinearLayout
														+ position);
												ligneARChild
														.removeView(ligneSupprimee);

												TextView tvVariete = (TextView) ligneSupprimee
														.getChildAt(0);

												TextView tvDerive = (TextView) ligneSupprimee
														.getChildAt(1);

												EditText etSuperficie = (EditText) ligneSupprimee
														.getChildAt(2);
												EditText etAssurable = (EditText) ligneSupprimee
														.getChildAt(3);
												EditText etAssuree = (EditText) ligneSupprimee
														.getChildAt(4);
												EditText etPrime = (EditText) ligneSupprimee
														.getChildAt(5);

												mListVariete.remove(tvVariete);
												mListDerive.remove(tvDerive);
												mListSuperficieTotal
														.remove(etSuperficie);
												mListValeurAssurable
														.remove(etAssurable);
												mListValeurAssuree
														.remove(etAssuree);
												mListPrime.remove(etPrime);

												// Totals are zeroed first, so if recalculer finds no
												// rows left and writes nothing, the totals still
												// show 0.
												emptyTotaux();

												recalculer();
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
							alert.setNegativeButton("Non",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							alert.create();
							alert.show();
						}
					});

					ligneARChildDyn = new LinearLayout(
							FormulaireAdhesionActivity.this);

					// Row layout id = idLinearLayout + compteur, the id the remove handler looks
					// up.
					ligneARChildDyn.setId(idLinearLayout + compteur);

					TextView tvTypeDyn = new TextView(
							FormulaireAdhesionActivity.this);
					tvTypeDyn.setLayoutParams(new LayoutParams(200,
							LayoutParams.WRAP_CONTENT));
					// Child 0 shows the spVariete choice and child 1 the spDerive choice; retrieve
					// reads child 0 as a variety description and child 1 as a derived description.
					tvTypeDyn.setText(spVariete.getSelectedItem().toString()
							.trim());
					TextView tvVarieteDyn = new TextView(
							FormulaireAdhesionActivity.this);
					tvVarieteDyn.setText(spDerive.getSelectedItem().toString()
							.trim());
					tvVarieteDyn.setLayoutParams(new LayoutParams(200,
							LayoutParams.WRAP_CONTENT));
					try {

						// All six lists are appended together, keeping index i aligned across them
						// for recalculer and retrieves.
						mListDerive.add(tvTypeDyn);
						mListVariete.add(tvVarieteDyn);
						mListSuperficieTotal
								.add(etTotalSuperficieCultiveeDyn);
						mListValeurAssurable.add(etValeurAssurableDyn);
						mListValeurAssuree.add(etValeurAssureeDyn);
						mListPrime.add(etPrimeExigibleARDyn);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// This child order (labels, surface, assurable, assurée, prime, button) is
					// what retrieve, checkVal and both remove handlers index by position.
					ligneARChildDyn.addView(tvTypeDyn);
					ligneARChildDyn.addView(tvVarieteDyn);

					ligneARChildDyn.addView(etTotalSuperficieCultiveeDyn);
					ligneARChildDyn.addView(etValeurAssurableDyn);
					ligneARChildDyn.addView(etValeurAssureeDyn);
					ligneARChildDyn.addView(etPrimeExigibleARDyn);
					ligneARChildDyn.addView(btRemoveDyn);
					ligneARChild.addView(ligneARChildDyn);
					// compteur is never decremented, so ids of removed rows are not reused and the
					// remaining rows keep their ids.
					compteur++;

					// Resetting spVariete to its blank entry makes its listener switch spDerive
					// back to the blank adapter, ready for the next row.
					spDerive.setSelection(0);
					spVariete.setSelection(0);
				} else
					Toast.makeText(
							getApplicationContext(),
							"Veuillez sélectionner  une variété et sa dérivée !",
							Toast.LENGTH_LONG).show();

			}

		});

		spVariete
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						var = parent.getSelectedItem().toString();
						// The shown description is turned into a variety code; "" means the blank
						// entry or no match.
						var = getCodeVariete(var);

						if (!var.trim().equalsIgnoreCase("")) {
							// Only the derived values of the chosen variety are offered, because
							// findAllOfOne receives the variety code.
							mListDerives = new DeriveDao(
									FormulaireAdhesionActivity.this)
									.findAllOfOne(var);

							listDescriptionDerive = new ArrayList<String>();
							listDescriptionDerive.add("");

							for (int i = 0; i < mListDerives.size(); i++) {
								listDescriptionDerive.add(mListDerives.get(i)
										.getDesc_derive());
							}
							// Sorting keeps "" at position 0, since the empty string sorts before
							// any other string, so selecting 0 still means "nothing chosen".
							Collections.sort(listDescriptionDerive);

							deriveAdapter = new ArrayAdapter<String>(
									FormulaireAdhesionActivity.this,
									android.R.layout.simple_spinner_item,
									listDescriptionDerive);
							deriveAdapter
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spDerive.setAdapter(deriveAdapter);

						} else {
							// Looks the spinner up again by id and gives it the two-blank adapter.
							spDerive = (Spinner) findViewById(R.id.spVariete);
							spDerive.setAdapter(videAdapter);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		// spDerive starts empty until a variety is selected.
		spDerive.setAdapter(videAdapter);

		spDerive.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				arg0.getSelectedItem().toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		btSauvegarderAR = (Button) findViewById(R.id.btSauvegarderAR);

		btSauvegarderAR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					FormulairAdhesionObj f = new FormulairAdhesionObj();
					lpa = new ArrayList<ProductionAssuree>();

					// The rows are read back from the layout, not from the static lists, so the
					// saved data is exactly what is on screen, with descriptions already mapped to
					// codes.
					lpa = retrieve();
					// Must run after lpa is assigned, because addGeoPoint writes coordinates into
					// the static lpa.
					addGeoPoint();

					// Saving needs every header check to pass, non-zero amounts in every collected
					// row, at least one row on screen and at least one collected row. An
					// unparsable row is collected with zero amounts, so it fails the amount check.
					if (checkVal() && checkVal2(lpa)
							&& ligneARChild.getChildCount() > 0
							&& lpa.size() > 0) {

						// Stored production rows for this request are deleted only once the
						// checks have passed, just before they are written back.
						new ProductionAssureeDao(
								FormulaireAdhesionActivity.this)
								.deleteAll(TabHostAssuranceRecoltActivity.demandeAss
										.getNoDemande());
						// The request number comes from the shared
						// TabHostAssuranceRecoltActivity.demandeAss, the same key used for the
						// form record and for each row.
						new ProductionAssureeDao(
								FormulaireAdhesionActivity.this)
								.delete(TabHostAssuranceRecoltActivity.demandeAss
										.getNoDemande());

						// The form record is built from the header fields; departement and statut
						// hold codes, and cessionCreance holds the spinner text.
						f.setNoDemande(TabHostAssuranceRecoltActivity.demandeAss
								.getNoDemande());
						f.setNoClient(TabHostAssuranceRecoltActivity.demandeAss
								.getClient().getSgsId());
						f.setZoneHabitation(etzoneHabitation.getText()
								.toString().trim());
						f.setDepartement(departement);

						f.setCin(etCinFA.getText().toString().trim());
						f.setNif(etNifFA.getText().toString().trim());

						f.setCessionCreance(cessionCreance);
						f.setCessionnaire(etCessionnaireFA.getText()
								.toString().trim());
						f.setStatut(statut);
						if (lpa != null && lpa.size() > 0) {
							// checkCode decides whether the form record for this request is
							// inserted or updated; in both cases the production rows are then
							// written the same way.
							if (!new FormulaireAdhesionDao(
									getApplicationContext())
									.checkCode(TabHostAssuranceRecoltActivity.demandeAss
											.getNoDemande())) {
								new FormulaireAdhesionDao(
										getApplicationContext())
										.inserer(f);

								// Row keys are (request number, i + 1), matching the ids retrieve
								// assigned, e.g. the third on-screen row is saved with id 3.
								for (int i = 0; i < lpa.size(); i++) {
									if (!new ProductionAssureeDao(
											FormulaireAdhesionActivity.this)
											.checkCodeProduction(
													TabHostAssuranceRecoltActivity.demandeAss
															.getNoDemande(),
													i + 1)) {
										new ProductionAssureeDao(
												FormulaireAdhesionActivity.this)
												.inserer(lpa

												.get(i));

									}
								}
								// Only reached after the form record and all rows have been
								// processed without an exception.
								isSaved = true;
								Toast.makeText(getApplicationContext(),
										"Opération réussie !",
										Toast.LENGTH_SHORT).show();

							} else {
								new FormulaireAdhesionDao(
										getApplicationContext()).update(f);

								for (int i = 0; i < lpa.size(); i++) {
									if (!new ProductionAssureeDao(
											FormulaireAdhesionActivity.this)
											.checkCodeProduction(
													TabHostAssuranceRecoltActivity.demandeAss
															.getNoDemande(),
													i + 1)) {
										new ProductionAssureeDao(
												FormulaireAdhesionActivity.this)
												.inserer(lpa

												.get(i));

									}
								}
								isSaved = true;
								Toast.makeText(getApplicationContext(),
										"Opération réussie !",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							isSaved = false;
							Toast.makeText(getApplicationContext(),
									"Opération échouée !", Toast.LENGTH_SHORT)
									.show();
						}

					} else

					Toast.makeText(getApplicationContext(),
							"Veuillez remplir les champs obligatoires !",
							Toast.LENGTH_LONG).show();

				} catch (Exception e) {
					// An exception here is only printed, with no toast; rows already deleted or
					// written before the exception stay as they are.
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Fresh lists for a new screen. Without this, the static lists would still hold widgets from
	 * an earlier instance, and index i would no longer match the rows on screen.
	 */
	private void reinitList() {
		mListDerive = new ArrayList<TextView>();
		mListVariete = new ArrayList<TextView>();
		mListSuperficieTotal = new ArrayList<EditText>();
		mListValeurAssurable = new ArrayList<EditText>();
		mListValeurAssuree = new ArrayList<EditText>();
		mListPrime = new ArrayList<EditText>();
	}

	/**
	 * Copies latitude and longitude from CoordonneesActivity.lpa into lpa by position and stops at
	 * the shorter list. Example: 3 rows and 2 coordinates means rows 1 and 2 get coordinates and
	 * row 3 keeps its own. A null coordinate list changes nothing.
	 */
	public void addGeoPoint() {
		if (CoordonneesActivity.lpa != null) {
			for (int i = 0; i < lpa.size(); i++) {
				if (i == CoordonneesActivity.lpa.size())
					break;
				else {
					lpa.get(i).setLattitude(
							CoordonneesActivity.lpa.get(i).getLattitude());
					lpa.get(i).setLongitude(
							CoordonneesActivity.lpa.get(i).getLongitude());
				}
			}
		}

	}

	/**
	 * Builds rows from the parallel lists by index, storing the label texts as shown rather than
	 * mapping them to codes. A blank amount becomes 0, and a non-numeric one makes Float.valueOf
	 * throw out of the method. All six lists must be the same length.
	 */
	public List<ProductionAssuree> retrieves() {

		List<ProductionAssuree> l = new ArrayList<ProductionAssuree>();

		for (int i = 0; i < mListDerive.size(); i++) {
			ProductionAssuree pa = new ProductionAssuree();
			pa.setId(i + 1);
			pa.setNoDemande(TabHostAssuranceRecoltActivity.demandeAss
					.getNoDemande());
			pa.setDerive(mListDerive.get(i).getText().toString().trim());
			pa.setVariete(mListVariete.get(i).getText().toString().trim());

			if (mListSuperficieTotal.get(i).getText().toString().trim()
					.equalsIgnoreCase(""))
				pa.setSuperficieCultiveeTotal(0F);
			else
				pa.setSuperficieCultiveeTotal(Float.valueOf(mListSuperficieTotal
						.get(i).getText().toString().trim().replace(",", "")));

			if (mListValeurAssurable.get(i).getText().toString().trim()
					.equalsIgnoreCase(""))
				pa.setValeurAssurable(0F);
			else
				pa.setValeurAssurable(Float.valueOf(mListValeurAssurable.get(i)
						.getText().toString().trim().replace(",", "")));
			if (mListValeurAssuree.get(i).getText().toString().trim()
					.equalsIgnoreCase(""))
				pa.setValeurAssuree(0F);
			else
				pa.setValeurAssuree(Float.valueOf(mListValeurAssuree.get(i)
						.getText().toString().trim().replace(",", "")));
			if (mListPrime.get(i).getText().toString().trim()
					.equalsIgnoreCase(""))
				pa.setPrimeExigible(0F);
			else
				pa.setPrimeExigible(Float.valueOf(mListPrime.get(i).getText()
						.toString().trim().replace(",", "")));

			System.out.println(pa.getDerive() + " Derive - Variete "
					+ pa.getVariete());
			l.add(pa);

		}
		return l;
	}

	/**
	 * Rebuilds the stored rows of the current request into the layout, with the same structure and
	 * child order as rows added by btPlusAR.
	 */
	private void populateForm() {
		compteur = 0;
		List<ProductionAssuree> productionAssuree = new ArrayList<ProductionAssuree>();
		// lpa, lpaTemp and the local productionAssuree all end up referring to the single list
		// returned by getListProduction.
		lpa = new ArrayList<ProductionAssuree>();
		lpaTemp = new ArrayList<ProductionAssuree>();

		lpa = new ProductionAssureeDao(
				FormulaireAdhesionActivity.this)
				.getListProduction(TabHostAssuranceRecoltActivity.demandeAss
						.getNoDemande());

		productionAssuree = lpa;

		lpaTemp = productionAssuree;

		if (lpa.size() > 0) {

			for (int i = 0; i < productionAssuree.size(); i++) {
				tvVarieteDyn = new TextView(FormulaireAdhesionActivity.this);
				tvVarieteDyn.setLayoutParams(new LayoutParams(200,
						LayoutParams.WRAP_CONTENT));
				tvDeriveDyn = new TextView(FormulaireAdhesionActivity.this);
				tvDeriveDyn.setLayoutParams(new LayoutParams(200,
						LayoutParams.WRAP_CONTENT));
				final EditText etTotalSuperficieCultiveeDyn = new EditText(
						FormulaireAdhesionActivity.this);
				etTotalSuperficieCultiveeDyn
						.setLayoutParams(new LayoutParams(200,
								LayoutParams.WRAP_CONTENT));
				etTotalSuperficieCultiveeDyn
						.setInputType(InputType.TYPE_CLASS_NUMBER
								| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				etTotalSuperficieCultiveeDyn
						.setId(FormulaireAdhesionActivity.idSuperficieTotal
								+ compteur);

				final EditText etValeurAssureeDyn = new EditText(
						FormulaireAdhesionActivity.this);
				etValeurAssureeDyn.setLayoutParams(new LayoutParams(200,
						LayoutParams.WRAP_CONTENT));
				etValeurAssureeDyn.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				etValeurAssureeDyn
						.setId(FormulaireAdhesionActivity.idValeurAssuree
								+ compteur);
				etValeurAssureeDyn.setEnabled(false);

				final EditText etPrimeExigibleARDyn = new EditText(
						FormulaireAdhesionActivity.this);
				etPrimeExigibleARDyn.setLayoutParams(new LayoutParams(200,
						LayoutParams.WRAP_CONTENT));
				etPrimeExigibleARDyn
						.setInputType(InputType.TYPE_CLASS_NUMBER
								| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				etPrimeExigibleARDyn
						.setId(FormulaireAdhesionActivity.idPrimeExigible
								+ compteur);
				etPrimeExigibleARDyn.setEnabled(false);

				final EditText etValeurAssurableDyn = new EditText(
						FormulaireAdhesionActivity.this);
				etValeurAssurableDyn.setLayoutParams(new LayoutParams(200,
						LayoutParams.WRAP_CONTENT));
				etValeurAssurableDyn
						.setInputType(InputType.TYPE_CLASS_NUMBER
								| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				etValeurAssurableDyn
						.setId(FormulaireAdhesionActivity.idValeurAssurable
								+ compteur);
				etValeurAssurableDyn.setEnabled(false);

				// tvVarieteDyn gets the derived description and tvDeriveDyn the variety
				// description. tvDeriveDyn is added as child 0, so the layout matches btPlusAR
				// rows: variety first, derived second.
				tvVarieteDyn.setText(getDescriptionDerive(productionAssuree
						.get(i).getDerive()));
				tvDeriveDyn.setText(getDescriptionVariete(productionAssuree
						.get(i).getVariete()));
				// Listeners are attached before the stored surface is set, so that setText
				// triggers the chain and recomputes the amounts from the current header values,
				// not from the stored amounts.
				etTotalSuperficieCultiveeDyn.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						float assurable = 0;
						if (!etTotalSuperficieCultiveeDyn.getText().toString()
								.trim().equalsIgnoreCase("")) {
							try {
								assurable = Float
										.valueOf(etTotalSuperficieCultiveeDyn
												.getText().toString().trim())
										* Float.valueOf(etPrixUnit.getText()
												.toString().trim()
												.replace(",", ""));

								etValeurAssurableDyn.setText(Tools
										.formatAsCurrency(assurable));
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						etValeurAssurableDyn.setText(Tools
								.formatAsCurrency(assurable));
						recalculer();
					}
				});

				etTotalSuperficieCultiveeDyn
						.setOnFocusChangeListener(new OnFocusChangeListener() {
							@Override
							public void onFocusChange(View v,
									boolean hasFocus) {

								if (!etTotalSuperficieCultiveeDyn.hasFocus()) {
									if (etTotalSuperficieCultiveeDyn.getText()
											.toString().trim()
											.equalsIgnoreCase(""))
										etTotalSuperficieCultiveeDyn
												.setError("Veuillez bien remplir ce champ !");
								}
							}
						});

				// String.valueOf of a float gives text such as "2.5", which the watcher parses
				// directly. Writing it fires the chain, which calls recalculer; at that point this
				// row is not yet in the parallel lists.
				etTotalSuperficieCultiveeDyn
						.setText(String.valueOf(productionAssuree.get(i)
								.getSuperficieCultiveeTotal()));

				etValeurAssurableDyn.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					// The whole computation is inside try, so an unparsable guarantee leaves this
					// row's assurée text unchanged instead of writing 0.
					@Override
					public void afterTextChanged(Editable s) {
						try {
							float assuree = 0;

							if (!etValeurAssurableDyn.getText().toString()
									.trim().equalsIgnoreCase("")) {
								assuree = Float.valueOf(etValeurAssurableDyn
										.getText().toString().trim()
										.replace(",", ""))
										* (Float.valueOf(etGarantieFA
												.getText().toString().trim()) / 100F);

								etValeurAssureeDyn.setText(Tools
										.formatAsCurrency(assuree));

							} else {
								assuree = 0
										* (Float.valueOf(etGarantieFA
												.getText().toString().trim()) / 100F);

								etValeurAssureeDyn.setText(Tools
										.formatAsCurrency(assuree));
							}
							etValeurAssureeDyn.setText(Tools
									.formatAsCurrency(assuree));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				etValeurAssureeDyn.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// As in the rows added by btPlusAR: a blank assurable leaves the premium
						// at 0, and a parse failure also shows 0.
						float prime = 0;
						if (!etValeurAssurableDyn.getText().toString().trim()
								.equalsIgnoreCase("")) {
							try {
								prime = Float.valueOf(etValeurAssureeDyn
										.getText().toString().trim()
										.replace(",", ""))
										* (Float.valueOf(etTauxPrime.getText()
												.toString().trim()) / 100F);

								etPrimeExigibleARDyn.setText(Tools
										.formatAsCurrency(prime));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						etPrimeExigibleARDyn
								.setText(Tools.formatAsCurrency(prime));
					}
				});

				btRemoveDyn = new Button(FormulaireAdhesionActivity.this);
				btRemoveDyn.setText("-");
				// Same id scheme as btPlusAR rows, so both remove handlers decode ids in the same
				// way.
				btRemoveDyn
						.setId(FormulaireAdhesionActivity.idBtRemoveDyn
								+ compteur);

				btRemoveDyn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								FormulaireAdhesionActivity.this);
						alert.setTitle("Confirmation");
						alert.setIcon(R.drawable.ic_launcher);
						alert.setMessage("Êtes-vous sûr de vouloir supprimer cette ligne ?");
						alert.setPositiveButton("Oui",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Index decoded from the clicked button's id, e.g. 4100 →
										// row 0 → layout 4600.
										int position = v.getId()
												- FormulaireAdhesionActivity.idBtRemoveDyn;
										try {

											LinearLayout ligneSupprimee = (LinearLayout) findViewById(FormulaireAdhesionActivity.idLinearLayout
													+ position);
											ligneARChild
													.removeView(ligneSupprimee);

											TextView tvVariete = (TextView) ligneSupprimee
													.getChildAt(0);

											TextView tvDerive = (TextView) ligneSupprimee
													.getChildAt(1);

											EditText etSuperficie = (EditText) ligneSupprimee
													.getChildAt(2);
											EditText etAssurable = (EditText) ligneSupprimee
													.getChildAt(3);
											EditText etAssuree = (EditText) ligneSupprimee
													.getChildAt(4);
											EditText etPrime = (EditText) ligneSupprimee
													.getChildAt(5);

											mListVariete.remove(tvVariete);
											mListDerive.remove(tvDerive);
											mListSuperficieTotal
													.remove(etSuperficie);
											mListValeurAssurable
													.remove(etAssurable);
											mListValeurAssuree
													.remove(etAssuree);
											mListPrime.remove(etPrime);
											emptyTotaux();
											recalculer();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
						alert.setNegativeButton("Non",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						alert.create();
						alert.show();
					}
				});

				ligneARChildDyn = new LinearLayout(
						FormulaireAdhesionActivity.this);
				// Since compteur restarts at 0 here, the rebuilt rows use ids 4600, 4601 and so
				// on, and rows added afterwards with btPlusAR continue from the next value.
				ligneARChildDyn.setId(FormulaireAdhesionActivity.idLinearLayout
						+ compteur);
				System.out.println("autopopulated "
						+ (FormulaireAdhesionActivity.idLinearLayout + compteur));
				ligneARChildDyn.addView(tvDeriveDyn);
				ligneARChildDyn.addView(tvVarieteDyn);

				ligneARChildDyn.addView(etTotalSuperficieCultiveeDyn);
				ligneARChildDyn.addView(etValeurAssurableDyn);
				ligneARChildDyn.addView(etValeurAssureeDyn);
				ligneARChildDyn.addView(etPrimeExigibleARDyn);
				ligneARChildDyn.addView(btRemoveDyn);
				ligneARChild.addView(ligneARChildDyn);
				// The lists are filled only after the row is built; the recalculer calls made
				// during setText did not include this row.
				mListVariete.add(tvVarieteDyn);
				mListDerive.add(tvDeriveDyn);
				mListSuperficieTotal.add(etTotalSuperficieCultiveeDyn);
				mListValeurAssurable.add(etValeurAssurableDyn);
				mListValeurAssuree.add(etValeurAssureeDyn);
				mListPrime.add(etPrimeExigibleARDyn);
				compteur++;

			}

		}
		// The returned list is discarded. The call recomputes the totals from the rebuilt rows
		// through calculerVVP and leaves ligneARChildDyn pointing at the last row.
		retrieve();
	}

	/**
	 * Reads every child of ligneARChild as a row and returns ProductionAssuree objects carrying
	 * codes; it also rewrites the totals as a side effect.
	 */
	private List<ProductionAssuree> retrieve() {
		// This local shadows the static lpa; callers that need the static one assign the result
		// themselves, as the save handler does.
		List<ProductionAssuree> lpa = new ArrayList<ProductionAssuree>();
		try {

			for (int i = 0; i < ligneARChild.getChildCount(); i++) {
				// Reassigns the shared field ligneARChildDyn, so after the loop it refers to the
				// last row read.
				ligneARChildDyn = (LinearLayout) ligneARChild.getChildAt(i);
				View v = (View) ligneARChild.getChildAt(i);
				System.out.println("1 childcount " + ligneARChild.getChildCount());
				if (v != null) {

					TextView tvVariete = (TextView) ligneARChildDyn
							.getChildAt(0);
					TextView tvDerive = (TextView) ligneARChildDyn.getChildAt(1);

					EditText etSuperficie = (EditText) ligneARChildDyn
							.getChildAt(2);
					EditText etAssurable = (EditText) ligneARChildDyn
							.getChildAt(3);
					EditText etAssuree = (EditText) ligneARChildDyn.getChildAt(4);
					EditText etPrime = (EditText) ligneARChildDyn.getChildAt(5);
					
					String variete,derive;
					Float superficie,assurable,assuree, prime;
					// Labels hold descriptions; getCodeVariete and getCodeDerive turn them back
					// into codes and return "" when no description matches.
					variete =tvVariete.getText().toString().trim();
					derive =tvDerive.getText().toString().trim();
					superficie=0f;
					assurable = 0f;
					assuree = 0f;
					prime = 0f;
					
					
					// Float.valueOf throws on a blank or non-numeric field. The row is then kept
					// with the amounts not yet read left at 0, so checkVal2 refuses the save.
					// Commas are stripped because the amounts are shown grouped, e.g. "130,000.00".
					try {
					superficie = Float.valueOf(etSuperficie.getText()
							.toString().trim().replace(",", ""));
					assurable = Float.valueOf(etAssurable.getText()
							.toString().trim().replace(",", ""));
					assuree = Float.valueOf(etAssuree.getText().toString()
							.trim().replace(",", ""));
					prime = Float.valueOf(etPrime.getText().toString()
							.trim().replace(",", ""));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					System.out.println(""+(FormulaireAdhesionActivity.idLinearLayout + i)+" xxx: "+variete+ " - "+derive+" childcount "+ligneARChild.getChildCount()+"counter "+i);
					
					System.out.println("xxl "+getCodeDerive(derive)+" : "+ variete+ " - "+getCodeVariete(variete)+" : "+derive);

					ProductionAssuree pa = new ProductionAssuree();
					pa.setNoDemande(TabHostAssuranceRecoltActivity.demandeAss
							.getNoDemande());
					// Row ids follow the on-screen order starting at 1, so after a middle row is
					// removed the rows below it are renumbered.
					pa.setId(i + 1);
					pa.setVariete(getCodeVariete(variete));
					pa.setDerive(getCodeDerive(derive));
					pa.setSuperficieCultiveeTotal(superficie);
					pa.setValeurAssurable(assurable);
					pa.setValeurAssuree(assuree);
					pa.setPrimeExigible(prime);
					lpa.add(pa);

					// The totals are rebuilt from the partial list after each row. Example with
					// two rows of premiums 4199 and 1000: after the first pass the total shows
					// 4199, after the second 5199.
					emptyTotaux();
					calculerVVP(lpa);
				}
			}

		} catch (Exception e) {
			// Any other exception, such as a child that is not a LinearLayout, ends the loop; the
			// rows collected so far are still returned.
			e.printStackTrace();
		}
		return lpa;
	}

	/**
	 * Copies client identity, phone, address, department, request number and zone from demandeAss
	 * into the header and locks the fields that come from the client record.
	 */
	public void fillFormAdhesion() {

		etNomFamilleFA.setText(TabHostAssuranceRecoltActivity.demandeAss
				.getClient().getNom());
		etNomFamilleFA.setEnabled(false);

		etPrenom.setText(TabHostAssuranceRecoltActivity.demandeAss.getClient()
				.getPrenom());
		etPrenom.setEnabled(false);

		etTelAR.setText(TabHostAssuranceRecoltActivity.demandeAss.getClient()
				.getDomicile().getTelephoneDom());
		etTelAR.setEnabled(false);

		// The address is built as "rue et numéro, rue principale ( détail )" from three domicile
		// fields.
		etAdresseFA.setText(TabHostAssuranceRecoltActivity.demandeAss
				.getClient().getDomicile().getRueEtNumDom()
				+ ", "
				+ TabHostAssuranceRecoltActivity.demandeAss.getClient()
						.getDomicile().getRuePrinciDom()
				+ " ( "
				+ TabHostAssuranceRecoltActivity.demandeAss.getClient()
						.getDomicile().getDetailAdDom() + " )");

		// The domicile holds a department code; getDescriptionDept turns it into the name that the
		// spinner shows.
		Tools.setSelection(
				getDescriptionDept(TabHostAssuranceRecoltActivity.demandeAss
						.getClient().getDomicile().getDeparteDom()),
				spDepartementAR);

		etNumeroPreteurFA.setEnabled(false);
		etNumeroPreteurFA
				.setText(TabHostAssuranceRecoltActivity.demandeAss.getNoDemande());

		etzoneHabitation.setText(TabHostAssuranceRecoltActivity.demandeAss
				.getClient().getExploitation().getHabitaExp());

		try {
			// typyIdenti "N" shows a locked NIF and hides the CIN block, and "C" fills the CIN and
			// hides the NIF. Any other value leaves both visible and empty.
			if (TabHostAssuranceRecoltActivity.demandeAss.getClient()
					.getTypyIdenti().equalsIgnoreCase("N")) {
				etNifFA.setText(TabHostAssuranceRecoltActivity.demandeAss
						.getClient().getIdentification());
				etNifFA.setEnabled(false);
				llCinFA.setVisibility(View.GONE);
				tvCinFA.setVisibility(View.GONE);
				etCinFA.setVisibility(View.GONE);
			} else if (TabHostAssuranceRecoltActivity.demandeAss.getClient()
					.getTypyIdenti().equalsIgnoreCase("C")) {
				etCinFA.setText(TabHostAssuranceRecoltActivity.demandeAss
						.getClient().getIdentification());
				tvNifFA.setVisibility(View.GONE);
				etNifFA.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			// A missing identification type throws here; the exception is printed and the identity
			// fields stay as they were.
			e.printStackTrace();
		}

		// Reloads the statuses so that getDescriptionStatut, called next by mfillFormAdhesion,
		// works on a current list.
		mListStatut = new ArrayList<StatutAssu>();
		ldao = new ListasDao(FormulaireAdhesionActivity.this);
		mListStatut = ldao.findStatutAssu();

	}

	/**
	 * Edit path: fills the header, then overlays the saved form from ListeDemandeAActivity.form
	 * and rebuilds its rows. When that form is null, only the header is filled.
	 */
	public void mfillFormAdhesion() {

		fillFormAdhesion();
		if (ListeDemandeAActivity.form != null) {
			FormulairAdhesionObj form = new FormulairAdhesionObj();
			form = ListeDemandeAActivity.form;

			etCinFA.setText(form.getCin());
			etNifFA.setText(form.getNif());
			etzoneHabitation.setText(form.getZoneHabitation());
			// Spinners are selected by shown text, so the stored status and department codes are
			// converted to descriptions first, while the assignment choice is stored as text
			// already.
			Tools.setSelection(form.getCessionCreance(), spCessionCreanceFA);
			Tools.setSelection(getDescriptionStatut(form.getStatut()).trim(),
					spStatutAR);
			Tools.setSelection(getDescriptionDept(form.getDepartement()),
					spDepartementAR);
			etCessionnaireFA.setText(form.getCessionnaire());

			// populateForm must come after the header is filled, because its watchers read
			// etPrixUnit, etGarantieFA and etTauxPrime; recalculer then refreshes every row and
			// the totals.
			populateForm();

			recalculer();

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.formulaire_adhesion, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button goes up to the parent activity; other items are passed to the
		// superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Maps a department name to its province number, case-insensitively after trimming the input.
	 * A blank name or no match returns "", and the list is reloaded from the DAO on each call.
	 */
	public String getCodeDept(String nomDepartement) {
		mDepartement = deptDao.findAll();
		String result = "";
		if (!nomDepartement.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mDepartement.size(); i++) {
				if (nomDepartement.trim().equalsIgnoreCase(
						mDepartement.get(i).getNom())) {
					result = mDepartement.get(i).getNumProv();
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Reverse of getCodeDept: maps a province number to its name, or returns "" for blank input or
	 * no match.
	 */
	public String getDescriptionDept(String nomDepartement) {
		mDepartement = deptDao.findAll();
		String result = "";
		if (!nomDepartement.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mDepartement.size(); i++) {
				if (nomDepartement.trim().equalsIgnoreCase(
						mDepartement.get(i).getNumProv())) {
					result = mDepartement.get(i).getNom();
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Checks every rule without stopping at the first failure, so each faulty field gets its own
	 * error mark or toast in a single save attempt.
	 */
	public boolean checkVal() {
		boolean result = true;

		if (etCessionnaireFA.getText().toString().trim()
				.equalsIgnoreCase("")
				&& spCessionCreanceFA.getSelectedItem().toString().trim()
						.equalsIgnoreCase("Oui")) {

			etCessionnaireFA.setError("Veuillez bien remplir ce champ !");
			result = false;
		}

		if (spCessionCreanceFA.getSelectedItem().toString().trim()
				.equalsIgnoreCase("")) {

			Toast.makeText(
					getApplicationContext(),
					"Veuillez sélectionner  le champ Cession de créances",
					Toast.LENGTH_LONG).show();
			result = false;
		}

		if (spStatutAR.getSelectedItem().toString().trim()
				.equalsIgnoreCase("")) {

			Toast.makeText(getApplicationContext(),
					"Veuillez sélectionner  le champ Statut", Toast.LENGTH_LONG)
					.show();
			result = false;
		}

		if (etNomFamilleFA.getText().toString().trim()
				.equalsIgnoreCase("")) {

			etNomFamilleFA.setError("Veuillez bien remplir ce champ !");
			result = false;
		}
		if (etPrenom.getText().toString().trim().equalsIgnoreCase("")) {

			etPrenom.setError("Veuillez bien remplir ce champ !");
			result = false;
		}

		if (etTelAR.getText().toString().trim().equalsIgnoreCase("")) {

			etTelAR.setError("Veuillez bien remplir ce champ !");
			result = false;
		}

		if (etAdresseFA.getText().toString().trim().equalsIgnoreCase("")) {

			etAdresseFA.setError("Veuillez bien remplir ce champ !");
			result = false;
		}

		if (etNumeroPreteurFA.getText().toString().trim()
				.equalsIgnoreCase("")) {

			etNumeroPreteurFA.setError("Veuillez bien remplir ce champ !");
			result = false;
		}

		// Only the literal texts "", "0" and "0.00" are rejected here; another zero such as "0.0"
		// passes and is caught later by checkVal2, because it parses to 0.
		for (int i = 0; i < ligneARChild.getChildCount(); i++) {

			ligneARChildDyn = (LinearLayout) ligneARChild.getChildAt(i);
			View v = (View) ligneARChild.getChildAt(i);
			if (v != null) {

				EditText etSuperficie = (EditText) ligneARChildDyn
						.getChildAt(2);

				if (etSuperficie.getText().toString().trim()
						.equalsIgnoreCase("")
						|| etSuperficie.getText().toString().trim()
								.equalsIgnoreCase("0")
						|| etSuperficie.getText().toString().trim()
								.equalsIgnoreCase("0.00")) {
					etSuperficie.setError("Veuillez bien remplir ce champ !");
					result = false;
				}

			}

		}

		return result;
	}

	/**
	 * Sums assurée, assurable and premium over the given rows and writes the three totals; an
	 * empty list writes formatted zeros.
	 */
	public void calculerVVP(List<ProductionAssuree> lpa) {
		float valeurAssuree = 0F;
		float valeurAssurable = 0F;
		float prime = 0F;
		emptyTotaux();
		if (lpa.size() > 0 || lpa != null) {
			for (int i = 0; i < lpa.size(); i++) {
				valeurAssuree += lpa.get(i).getValeurAssuree();
				valeurAssurable += lpa.get(i).getValeurAssurable();
				prime += lpa.get(i).getPrimeExigible();
			}
			etTotalVAssurable.setText(Tools.formatAsCurrency(valeurAssurable));
			etTotalVAssuree.setText(Tools.formatAsCurrency(valeurAssuree));
			etTotalPrime.setText(Tools.formatAsCurrency(prime));
		}

	}

	/**
	 * Writes formatted zeros into the three total fields; callers then rebuild them from the rows.
	 */
	public void emptyTotaux() {
		etTotalVAssurable.setText(Tools.formatAsCurrency(0F));
		etTotalVAssuree.setText(Tools.formatAsCurrency(0F));
		etTotalPrime.setText(Tools.formatAsCurrency(0F));
	}

	/**
	 * Fails when the list is null or empty, or when any row has a surface, assurable, assurée or
	 * premium equal to 0, and shows a single toast in that case.
	 */
	public boolean checkVal2(List<ProductionAssuree> l) {

		boolean result = true;
		List<Boolean> lcheck = new ArrayList<Boolean>();
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				if (l.get(i).getSuperficieCultiveeTotal() == 0
						|| l.get(i).getValeurAssurable() == 0
						|| l.get(i).getValeurAssuree() == 0
						|| l.get(i).getPrimeExigible() == 0) {
					result = false;
					lcheck.add(result);
				}
			}
			if (lcheck.contains(false))
				result = false;
		} else
			result = false;

		if (!result)
			Toast.makeText(getApplicationContext(),
					"Veuillez saisir la(les) production(s) assurée(s) !",
					Toast.LENGTH_LONG).show();
		return result;
	}

	/**
	 * Maps a status code to its trimmed description using the cached mListStatut; a null list or
	 * no match gives "".
	 */
	public String getDescriptionStatut(String code) {
		String result = "";
		if (mListStatut != null) {
			for (int i = 0; i < mListStatut.size(); i++) {

				if (code.trim().equalsIgnoreCase(
						mListStatut.get(i).getCodigoL().trim())) {
					result = mListStatut.get(i).getDescriptionL().trim();
					break;
				}
			}
		}

		return result.trim();
	}

	/**
	 * Maps a shown description to its status code; it relies on mListStatut being loaded, as
	 * onCreate does before the spinner is filled.
	 */
	public String getCodeStatut(String desc) {
		String result = "";
		for (int i = 0; i < mListStatut.size(); i++) {
			if (desc.trim().equalsIgnoreCase(
					mListStatut.get(i).getDescriptionL().trim())) {
				result = mListStatut.get(i).getCodigoL().trim();
				break;
			}
		}
		return result;
	}

	/**
	 * Reloads all varieties on each call and matches the description case-insensitively after
	 * trimming; null, blank or unmatched input gives "".
	 */
	public String getCodeVariete(String desc) {
		String result = "";
		mListVarietes = new VarieteDao(FormulaireAdhesionActivity.this)
				.findAll();

		if (desc != null && !desc.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListVarietes.size(); i++) {

				if (desc.trim().equalsIgnoreCase(
						mListVarietes.get(i).getDesc_var().trim())) {
					result = mListVarietes.get(i).getId_var().trim();
					break;
				}

			}
		}

		return result;
	}

	/**
	 * Reverse of getCodeVariete: maps a variety code to its description, with "" for null, blank
	 * or unknown codes.
	 */
	public String getDescriptionVariete(String code) {
		String result = "";
		mListVarietes = new VarieteDao(FormulaireAdhesionActivity.this)
				.findAll();

		if (code != null && !code.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListVarietes.size(); i++) {

				if (code.trim().equalsIgnoreCase(
						mListVarietes.get(i).getId_var().trim())) {
					result = mListVarietes.get(i).getDesc_var().trim();
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Searches all derived values, not only those of one variety, and returns the first
	 * description whose id matches. It also replaces mListDerives and listDescriptionDerive, which
	 * the spVariete listener uses as well.
	 */
	public String getDescriptionDerive(String code) {
		String result = "";
if(code!=null){
		mListDerives = new ArrayList<Derive>();
		mListDerives = new DeriveDao(FormulaireAdhesionActivity.this).findAll();

		listDescriptionDerive = new ArrayList<String>();
		if (mListDerives != null) {

			for (int i = 0; i < mListDerives.size(); i++) {

				if (code.trim().equalsIgnoreCase(
						mListDerives.get(i).getId_derive().trim())) {
					result = mListDerives.get(i).getDesc_derive().trim();
					break;
				}
			}
		}
}
		return result;
	}

	/**
	 * Maps a derived description to its id from the full list; the first match wins, so identical
	 * descriptions under different varieties resolve to the same id.
	 */
	public String getCodeDerive(String desc) {
		String result = "";
		if(desc!=null){
		mListDerives = new ArrayList<Derive>();
		mListDerives = new DeriveDao(FormulaireAdhesionActivity.this).findAll();

		listDescriptionDerive = new ArrayList<String>();
		if (mListDerives != null) {

			for (int i = 0; i < mListDerives.size(); i++) {

				if (desc.trim().equalsIgnoreCase(
						mListDerives.get(i).getDesc_derive().trim())) {
					result = mListDerives.get(i).getId_derive().trim();
					break;
				}
			}
		}
		}
		return result;
	}

	/**
	 * Recomputes every row listed in mListSuperficieTotal from the header values and writes the
	 * per-row amounts and the three totals. With no rows it writes nothing, and the totals keep
	 * their previous text.
	 */
	private void recalculer() {
		float ttValeurAssurable = 0, ttValeurAssuree = 0, ttPrimeExigible = 0;
		if (mListSuperficieTotal.size() > 0) {
			for (int i = 0; i < mListSuperficieTotal.size(); i++) {

				if (!mListSuperficieTotal.get(i).getText().toString().trim()
						.equalsIgnoreCase("")
						&& !mListSuperficieTotal.get(i).getText().toString()
								.trim().equalsIgnoreCase("")) {
					try {
						// valeur assurable = surface × price, e.g. "2.5" × "52,000.00" → 130000
						// written as currency.
						mListValeurAssurable
								.get(i)
								.setText(
										Tools.formatAsCurrency(Float
												.valueOf(Float
														.valueOf(mListSuperficieTotal
																.get(i)
																.getText()
																.toString()
																.trim()
																.replace(",",
																		"")))
												.floatValue()
												* Float.valueOf(
														etPrixUnit.getText()
																.toString()
																.trim()
																.replace(",",
																		""))
														.floatValue()));
						// The total adds the product directly instead of re-reading the formatted
						// field, so it is not affected by how the amount is displayed.
						ttValeurAssurable += (Float
								.valueOf(mListSuperficieTotal.get(i).getText()
										.toString().trim().replace(",", ""))
								* Float.valueOf(etPrixUnit.getText().toString()
										.trim().replace(",", "")));

						// The assurée is computed from the assurable text just written, so this
						// relies on formatAsCurrency output parsing back once commas are removed.
						mListValeurAssuree
								.get(i)
								.setText(
										Tools.formatAsCurrency(Float.valueOf(
												Float.valueOf(mListValeurAssurable
														.get(i)
														.getText()
														.toString()
														.trim()
														.replace(",", ""))
														.floatValue()
														* (Float.valueOf(etGarantieFA
																.getText()
																.toString()
																.trim())
																.floatValue() / 100F))));
						ttValeurAssuree += (Float.valueOf(mListValeurAssurable
								.get(i).getText().toString().trim()
								.replace(",", ""))
								* (Float.valueOf(etGarantieFA.getText()
										.toString().trim()) / 100F));

						// prime = assurée × rate / 100, read from the assurée text written above,
						// e.g. 110500 × 0.038 ≈ 4199.
						float prime = Float.valueOf(mListValeurAssuree.get(i)
								.getText().toString().trim().replace(",", ""))
								* (Float.valueOf(etTauxPrime.getText()
										.toString().trim()) / 100F);

						mListPrime.get(i).setText(Tools.formatAsCurrency(prime));

						ttPrimeExigible += Float.valueOf(mListValeurAssuree
								.get(i).getText().toString().trim()
								.replace(",", ""))
								* (Float.valueOf(etTauxPrime.getText()
										.toString().trim()) / 100F);
					} catch (Exception e) {
						// A parse failure skips the rest of this row's update and leaves it out of
						// the totals; the other rows are still processed.
						e.printStackTrace();
					}
				} else {
					// A blank surface sets the row's assurable, assurée and premium to formatted
					// 0; the row then adds nothing to the totals.
					if (mListSuperficieTotal.get(i).getText().toString().trim()
							.equalsIgnoreCase("")) {
						try {
							mListValeurAssurable
									.get(i)
									.setText(
											Tools.formatAsCurrency(Float
													.valueOf(
															Float.valueOf(0F)
																	.floatValue()
																	* Float.valueOf(
																			etPrixUnit
																					.getText()
																					.toString()
																					.trim()
																					.replace(
																							",",
																							""))
																			.floatValue())));

							mListValeurAssuree
									.get(i)
									.setText(
											Tools.formatAsCurrency(Float.valueOf(
													Float.valueOf(mListValeurAssurable
															.get(i)
															.getText()
															.toString()
															.trim()
															.replace(",", ""))
															.floatValue()
															* (Float.valueOf(
																	etGarantieFA
																			.getText()
																			.toString()
																			.trim()
																			.replace(
																					",",
																					""))
																	.floatValue()

															/ 100F))));
							float prime = Float
									.valueOf(mListValeurAssuree
											.get(i).getText().toString().trim()
											.replace(",", ""))
									* (Float.valueOf(etTauxPrime.getText()
											.toString().trim().replace(",", ""))
											/ 100F);

							mListPrime.get(i).setText(
									Tools.formatAsCurrency(prime));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (mListSuperficieTotal.get(i).getText().toString().trim()
							.equalsIgnoreCase("")) {

						try {
							mListValeurAssurable
									.get(i)
									.setText(
											Tools.formatAsCurrency(Float
													.valueOf(Float.valueOf(etPrixUnit
															.getText()
															.toString().trim()
															.replace(",", ""))
															.floatValue()
															* Float.valueOf(0F)
																	.floatValue())));

							mListValeurAssuree
									.get(i)
									.setText(
											Tools.formatAsCurrency(Float.valueOf(
													Float.valueOf(mListValeurAssurable
															.get(i)
															.getText()
															.toString()
															.trim()
															.replace(",", ""))
															.floatValue()
															* (Float.valueOf(etGarantieFA
																	.getText()
																	.toString()
																	.trim())
																	.floatValue() / 100F))));

							float prime = Float
									.valueOf(mListValeurAssuree
											.get(i).getText().toString().trim()
											.replace(",", ""))
									* (Float.valueOf(etTauxPrime.getText()
											.toString().trim()) / 100F);

							mListPrime.get(i).setText(
									Tools.formatAsCurrency(prime));
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}
			}

			// The totals are only the sums of rows that parsed, e.g. two valid rows of 130000 and
			// 52000 and one blank row give a total assurable of 182000.
			etTotalVAssurable.setText(Tools
					.formatAsCurrency(ttValeurAssurable));
			etTotalVAssuree.setText(Tools.formatAsCurrency(ttValeurAssuree));
			etTotalPrime.setText(Tools.formatAsCurrency(ttPrimeExigible));
		}

	}
}
