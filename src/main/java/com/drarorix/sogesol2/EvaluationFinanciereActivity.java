/*
 * Builds a landscape form for the financial evaluation of the current credit request, with one row
 * per rubric of the groups "KF2" and "KF3". A rubric with list items gets a spinner and any other
 * rubric gets a numeric field. Rows are pre-filled from the evaluation records already stored for
 * the request number held in ClassValeurStatic.demandeCredStat. Each widget shares its view id
 * with a ValeurRubro kept in listCleValFirstP3 or listCleValFirstP4, which is how the text
 * watchers, calculSomme and the save handler find the widget again. Rows of type "E" are read-only
 * and are recomputed through calculSomme, extracDonee and foncEvaluer when an input field changes.
 * Saving checks the mandatory rubrics, then updates or inserts one record per row.
 */
package com.drarorix.sogesol2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import bsh.EvalError;
import bsh.Interpreter;

import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassGroupEval;
import com.sydero.bean.ClassListasEval;
import com.sydero.bean.ClassRubriEval;
import com.sydero.bean.ValeurRubro;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.ClassCreditoEvalDao;
import com.sydero.dao.ClassGroupEvalDao;
import com.sydero.dao.DemandeCredDaoBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EvaluationFinanciereActivity extends Activity {

	LinearLayout horizontalLinear, grndLineFpart, grndLineFpart2,
			grndLineFpart3, grndLineFpart4, layoutAdd;
	TextView txtSndTitre, txtSndTitre2, txtSndTitre3, txtSndTitre4;
	Button button1, button2, btSauvegarder;
	/**
	 * Numeric fields of the KF3 section, in display order; KF2 fields are never added to this
	 * list.
	 */
	List<EditText> mListEdit;
	/**
	 * Evaluation records already stored for the current request, loaded in onCreate and used here
	 * only to pre-fill rows; the code allows it to be null.
	 */
	List<ClassCreditoEval> lClassCreditoEvals = null;
	// ******************Additional declaration**************************
	int compteur;
	List<Float> mListValeurEdit;
	/**
	 * Rebuilt on every save click with one record per row, KF2 rows first and then KF3 rows; both
	 * validation and persistence walk this list.
	 */
	public static List<ClassCreditoEval> mListEvaluationCredit = null;
	/**
	 * Record being built in the save loops; after a click it holds the record of the last row.
	 */
	public static ClassCreditoEval evaluationF;
	/**
	 * Next view id per section: KF2 widgets count up from id3 (10000) and KF3 widgets from id4
	 * (100000), so the two ranges stay apart while KF2 has fewer than 90000 rubrics.
	 */
	int id0 = 1, id1 = 100, id2 = 1000, id3 = 10000, id4 = 100000;
	public static List<ClassCreditoEval> listObjetCreditoEval;
	int positionTotal1 = 0, positionTotal2 = 0;

	/**
	 * One entry per rubric of KF2 (P3) and KF3 (P4), in display order. Each entry holds the
	 * rubric, its code, the id of its widget and whether that widget is an EditText or a Spinner.
	 */
	List<ValeurRubro> listCleValFirstP, listCleValFirstP2, listCleValFirstP3,
			listCleValFirstP4;
	TableRow tableRow;
	/**
	 * Rows whose rubric type is "E": their EditText is disabled, and calculSomme fills it from the
	 * rubric's expression.
	 */
	List<ValeurRubro> lCalcul = new ArrayList<ValeurRubro>();
	// ******************End Additional declaration**************************

	int wrap = ViewGroup.LayoutParams.WRAP_CONTENT, fill = ViewGroup.LayoutParams.FILL_PARENT, wrap2 = 700;

	// ******************Global code ***************************
	public static List<String> listCodeEditEF;
	/**
	 * Filled on each save click with the codes and raw displayed texts of the KF2 fields (no
	 * suffix) and the KF3 fields (suffix 2), split into EditText rows and Spinner rows; each code
	 * list stays index-aligned with its value list.
	 */
	public static List<String> listCodeSpinnerEF;
	public static List<String> listValeurEditEF;
	public static List<String> listValeurSpinnerEF;
	public static List<String> listCodeEditEF2;
	public static List<String> listCodeSpinnerEF2;
	public static List<String> listValeurEditEF2;
	public static List<String> listValeurSpinnerEF2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_financiere);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		mListEdit = new ArrayList<EditText>();

		ClassGroupEvalDao classGroupEvalDao = new ClassGroupEvalDao(
				getApplicationContext());

		listCleValFirstP3 = new ArrayList<ValeurRubro>();
		listCleValFirstP4 = new ArrayList<ValeurRubro>();
		ValeurRubro valeurRubro3;

		ClassCreditoEvalDao creditoEvalDao = new ClassCreditoEvalDao(this);
		lClassCreditoEvals = new ArrayList<ClassCreditoEval>();
		// Saved records for the current request; a rubric whose code matches one of them is
		// pre-filled below.
		lClassCreditoEvals = creditoEvalDao.findAllOfOne(ClassValeurStatic.demandeCredStat.getNoDemande());

		btSauvegarder = (Button) findViewById(R.id.boutt);
		try {
			// The save button is hidden once the post date differs from "0-0-0"; any exception
			// while reading the date is caught, which leaves the button visible.
			if (!TabHostEvaluationActivity.d.getDatePost().trim().equalsIgnoreCase("0-0-0")) {
				btSauvegarder.setVisibility(View.GONE);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		TextView txt = (TextView) findViewById(R.id.txtv2);
		txt.setVisibility(View.GONE);

		mListValeurEdit = new ArrayList<Float>();

		// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~PARTIE 3~~~~~~~~~~~~~~~~~~~~~~~~
		// PART 1 SECTION 3
		ClassGroupEval classGroupEval3 = classGroupEvalDao.findOne("KF2");
		// Precondition: findOne must return a group for "KF2", because its description and rubrics
		// are read directly to build this section.
		grndLineFpart3 = (LinearLayout) findViewById(R.id.lin3part3);
		txtSndTitre3 = (TextView) findViewById(R.id.txt2part3);
		txtSndTitre3.setText(classGroupEval3.getDescGroup());
		System.out.println(classGroupEval3.getDescGroup());
		for (ClassRubriEval classRubriEval2 : classGroupEval3
				.getListRubriEval()) {
			// A new ValeurRubro per rubric; code, description and rubric are recorded now, and the
			// id and widget kind once the widget type is chosen.
			valeurRubro3 = new ValeurRubro();
			final TextView textView = new TextView(getApplicationContext());

			textView.setText(classRubriEval2.getDescRub());
			textView.setTextColor(Color.BLACK);
			textView.setTypeface(null, Typeface.BOLD);

			final TableLayout lineToaddTextSpEd;

			lineToaddTextSpEd = new TableLayout(getApplicationContext());

			valeurRubro3.setDesc(classRubriEval2.getDescRub());
			valeurRubro3.setCode(classRubriEval2.getCodeRub());
			valeurRubro3.setClassRubriEval(classRubriEval2);

			lineToaddTextSpEd.addView(textView);

			textView.setText(classRubriEval2.getDescRub());

			List<ClassListasEval> listClassListasEval = classRubriEval2
					.getListListas();

			// Previously saved value of this rubric, if any
			Float valEdit = null;
			System.out.println(" >>>>  FED >>> 2    ");
			if (lClassCreditoEvals != null) {

				// The first stored record with the same rubric code, ignoring case, supplies the
				// saved amount; valEdit stays null when nothing matches.
				for (ClassCreditoEval RechCreditoEval : lClassCreditoEvals) {

					if (classRubriEval2.getCodeRub().equalsIgnoreCase(
							RechCreditoEval.getNoRubro())) {
						valEdit = RechCreditoEval.getValorEntre();
						break;
					}

				}

			}

			// The adapter lists the descriptions in the same order as getListListas(), and the
			// save handler relies on that order when it maps the selected position back to an
			// item.
			if (listClassListasEval.size() != 0) {// Here this is for spinner

				Spinner spinner = new Spinner(this);
				spinner.setId(id3);
				valeurRubro3.setId(id3);

				valeurRubro3.setIsEdit(false);
				listCleValFirstP3.add(valeurRubro3);
				id3++;
				ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1);
				String speciale = null;
				for (ClassListasEval classListasEval : listClassListasEval) {

					if (lClassCreditoEvals != null) {

						for (ClassCreditoEval RechCreditoEval : lClassCreditoEvals) {

							// Marks the entry whose rubric code and item value both equal a stored
							// record; the loop does not stop, so with several matches the last one
							// wins.
							if (RechCreditoEval.getNoRubro().equalsIgnoreCase(
									classListasEval.getCodRubList())
									&& (classListasEval.getItemListas()==null ? RechCreditoEval.getValorListas()==null : classListasEval.getItemListas().equals(RechCreditoEval
											.getValorListas()))) {
								speciale = classListasEval.getDescription();
							}

						}

					}

					stringArrayAdapter.add(classListasEval.getDescription());
				}
				spinner.setAdapter(stringArrayAdapter);
				if(speciale!=null){
					// Selects the restored entry by its description text; when nothing matched, no
					// selection is made and the spinner keeps its first entry.
					Tools.setSelection(speciale, spinner);
				}
				
				// Widgets get a fixed width of wrap2 (700 px) and a wrap-content height.
				spinner.setLayoutParams(new ViewGroup.LayoutParams(wrap2, wrap));

				lineToaddTextSpEd.addView(spinner);
				grndLineFpart3.addView(lineToaddTextSpEd);
			} else {
				System.out.println("                     laaaaaaaaaaa");

				final EditText editTextad = new EditText(this);
				
				editTextad
						.setLayoutParams(new ViewGroup.LayoutParams(wrap2, wrap));
				// Numeric keyboard with a decimal point; commas are stripped before the text is
				// parsed, both on save and in calculSomme.
				editTextad.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_VARIATION_NORMAL
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				editTextad.setId(id3);
				valeurRubro3.setId(id3);
				valeurRubro3.setIsEdit(true);

				// Rubric type "E" marks a computed row; every other input row recalculates all
				// computed rows after each edit.
				if (classRubriEval2.getCrrevtipo().equalsIgnoreCase("E")) {
					// Computed field: filled by calculSomme()
					editTextad.setEnabled(false);
					lCalcul.add(valeurRubro3);

				} else {
					editTextad.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {

						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable s) {
							// Reformats the field, then recomputes every "E" row from the current
							// field values.
							Tools.setEditTextFormatCurrencyNegative(editTextad);

							calculSomme();

						}

					});
				}

				// For an input row, setText runs after the watcher is attached, so restoring a
				// saved value already triggers calculSomme; at that moment only rows added earlier
				// to the lists take part in the formulas.
				if (valEdit == null) {
					editTextad.setText("");
				} else {
					editTextad.setText(Tools.formatAsCurrencyNegative(valEdit));
				}

				// KF2_AR2 and KF2_AR3 stay disabled and empty unless the DAO reports a second or
				// third income for the request; onResume repeats this check and can enable them
				// again.
				if (classRubriEval2.getCodeRub().equalsIgnoreCase("KF2_AR2")) {
					if (!new ClassCreditoEvalDao(EvaluationFinanciereActivity.this).isRevenu2Exist(ClassValeurStatic.demandeCredStat
							.getNoDemande())) {
						editTextad.setEnabled(false);
						editTextad.setText("");
					}
				}
				if (classRubriEval2.getCodeRub().equalsIgnoreCase("KF2_AR3")) {
					if (!new ClassCreditoEvalDao(EvaluationFinanciereActivity.this).isRevenu3Exist(ClassValeurStatic.demandeCredStat
							.getNoDemande())) {
						editTextad.setEnabled(false);
						editTextad.setText("");
					}
				}

				// Touching a field that shows "0.0" or "0.00" clears it so the user can type over
				// it; returning false lets the EditText still handle the touch for focus and
				// cursor.
				editTextad.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (editTextad.getText().toString()
								.equalsIgnoreCase("0.0")
								|| editTextad.getText().toString()
										.equalsIgnoreCase("0.00")) {
							editTextad.setText("");
						}
						return false;
					}
				});

				listCleValFirstP3.add(valeurRubro3);
				id3++;
				lineToaddTextSpEd.addView(editTextad);
				grndLineFpart3.addView(lineToaddTextSpEd);
			}

			compteur++;
		}

		compteur = 0;

		// PART 2 SECTION 3
		ClassGroupEval classGroupEval4 = classGroupEvalDao.findOne("KF3");
		// KF3 rows repeat the KF2 construction, using ids from id4 and the lists listCleValFirstP4
		// and mListEdit; here only rubric type "E" disables a field.
		grndLineFpart4 = (LinearLayout) findViewById(R.id.lin4part4);
		txtSndTitre4 = (TextView) findViewById(R.id.txt2part4);
		txtSndTitre4.setText(classGroupEval4.getDescGroup());
		System.out.println(classGroupEval4.getDescGroup());
		for (ClassRubriEval classRubriEval4 : classGroupEval4.getListRubriEval()) {
			valeurRubro3 = new ValeurRubro();
			final TextView textView = new TextView(getApplicationContext());

			textView.setText(classRubriEval4.getDescRub());
			textView.setTextColor(Color.BLACK);
			textView.setTypeface(null, Typeface.BOLD);

			final TableLayout lineToaddTextSpEd;

			lineToaddTextSpEd = new TableLayout(getApplicationContext());

			valeurRubro3.setDesc(classRubriEval4.getDescRub());
			valeurRubro3.setCode(classRubriEval4.getCodeRub());
			valeurRubro3.setClassRubriEval(classRubriEval4);
			valeurRubro3.setId(id4);
			valeurRubro3.setIsEdit(true);

			lineToaddTextSpEd.addView(textView);
			Float valEdit = null;
			String valSpin = null;
			if (lClassCreditoEvals != null) {

				for (ClassCreditoEval RechCreditoEval : lClassCreditoEvals) {

					if (classRubriEval4.getCodeRub().equalsIgnoreCase(
							RechCreditoEval.getNoRubro())) {
						valEdit = RechCreditoEval.getValorEntre();
						break;
					}

				}

			}

			textView.setText(classRubriEval4.getDescRub());

			List<ClassListasEval> listClassListasEval4 = classRubriEval4
					.getListListas();

			if (listClassListasEval4.size() != 0) {// Here this is for spinner

				Spinner spinner = new Spinner(getApplicationContext());
				spinner.setId(id4);
				spinner
						.setLayoutParams(new ViewGroup.LayoutParams(wrap2, wrap));

				valeurRubro3.setId(id4);
				valeurRubro3.setIsEdit(false);
				listCleValFirstP4.add(valeurRubro3);
				id4++;
				ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(
						getApplicationContext(),
						android.R.layout.simple_list_item_1);
				for (ClassListasEval classListasEval2 : listClassListasEval4) {
					if (lClassCreditoEvals != null) {
						for (ClassCreditoEval RechCreditoEval : lClassCreditoEvals) {
							if (RechCreditoEval.getNoRubro().equalsIgnoreCase(
									classListasEval2.getCodRubList())
									&& (classListasEval2.getItemListas()==null ? RechCreditoEval.getValorListas()==null : classListasEval2.getItemListas().equals(RechCreditoEval
											.getValorListas()))) {
								// Same matching as in KF2: the last stored record that matches
								// both code and item value decides the selection.
								valSpin = classListasEval2.getDescription();
							}
						}
					}

					System.out
							.println("################################################################");
					System.out.println("     **         "
							+ classListasEval2.getDescription());
					stringArrayAdapter.add(classListasEval2.getDescription());
				}
				spinner.setAdapter(stringArrayAdapter);
				if (valSpin != null) {
					Tools.setSelection(valSpin, spinner);
				}

				lineToaddTextSpEd.addView(spinner);
				grndLineFpart4.addView(lineToaddTextSpEd);
			} else {

				final EditText editTextad = new EditText(this);
				editTextad.setId(id4);
				editTextad
						.setLayoutParams(new ViewGroup.LayoutParams(wrap2, wrap));
				editTextad.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_VARIATION_NORMAL
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);

				if (classRubriEval4.getCrrevtipo().equalsIgnoreCase("E")) {
					// Computed field: filled by calculSomme()
					editTextad.setEnabled(false);

					lCalcul.add(valeurRubro3);
				} else {
					editTextad.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {

						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							Tools.setEditTextFormatCurrencyNegative(editTextad);

							calculSomme();

						}

					});
				}

				if (valEdit == null) {
					editTextad.setText("");
				} else {
					editTextad.setText(Tools.formatAsCurrencyNegative(valEdit));

				}

				editTextad.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (editTextad.getText().toString()
								.equalsIgnoreCase("0.0")
								|| editTextad.getText().toString()
										.equalsIgnoreCase("0.00")) {
							editTextad.setText("");
						}
						return false;
					}
				});

				// Only KF3 input fields are collected in mListEdit.
				mListEdit.add(editTextad);
				listCleValFirstP4.add(valeurRubro3);
				id4++;
				lineToaddTextSpEd.addView(editTextad);
				grndLineFpart4.addView(lineToaddTextSpEd);
			}

			compteur++;
		}

		// Save flow: rebuild every record from the widgets, check the mandatory rubrics, then
		// write; if any check fails, nothing is written.
		btSauvegarder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Parsing happens before any DAO call, so a value that fails Float.valueOf after
				// comma removal aborts the whole save with nothing written and a message.
				try {
					boolean permet = true;
					// The static lists are replaced on every click, so they describe only the
					// latest attempt, including one that fails validation.
					mListEvaluationCredit = new ArrayList<ClassCreditoEval>();
					listCodeEditEF = new ArrayList<String>();
					listCodeSpinnerEF = new ArrayList<String>();
					listValeurEditEF = new ArrayList<String>();
					listValeurSpinnerEF = new ArrayList<String>();
					listCodeEditEF2 = new ArrayList<String>();
					listCodeSpinnerEF2 = new ArrayList<String>();
					listValeurEditEF2 = new ArrayList<String>();
					listValeurSpinnerEF2 = new ArrayList<String>();

					String noDemande = ClassValeurStatic.demandeCredStat
							.getNoDemande();

					// KF2 rows become records first, then KF3 rows, so mListEvaluationCredit
					// follows the display order section by section.
					for (ValeurRubro valeurRubro2 : listCleValFirstP3) {
						evaluationF = new ClassCreditoEval();

						evaluationF.setNoDemandeCrEv(noDemande);
						if (valeurRubro2.getIsEdit()) {

							EditText editText = (EditText) findViewById(valeurRubro2
									.getId());
							System.out.println("code "+valeurRubro2.getCode()+" valeur edit " + editText.getText().toString());
							listCodeEditEF.add(valeurRubro2.getCode());
							listValeurEditEF.add(editText.getText().toString());

							evaluationF.setNoRubro(valeurRubro2.getCode());
							// Empty text saves null; otherwise commas are removed before parsing,
							// for example "1,250.50" becomes 1250.5f.
							if (!editText.getText().toString().trim().equalsIgnoreCase("")) {
								evaluationF.setValorEntre(Float.valueOf(editText.getText().toString().trim()
												.replace(",", "")));
							} else {
								evaluationF.setValorEntre(null);
							}

						} else {

							Spinner spinner = (Spinner) findViewById(valeurRubro2
									.getId());

							evaluationF.setNoRubro(valeurRubro2.getCode());
							// The selected position indexes getListListas() directly, which holds
							// because the adapter was filled from that list in the same order; the
							// record stores the item code, not the description.
							evaluationF.setValorListas(valeurRubro2.getClassRubriEval().getListListas()
									.get(spinner.getSelectedItemPosition()).getItemListas());

							// The display lists record the visible description, while the record
							// holds the item code.
							listCodeSpinnerEF.add(valeurRubro2.getCode());
							listValeurSpinnerEF.add(spinner.getSelectedItem()
									.toString());
							System.out.println("Code " + valeurRubro2.getCode()
									+ " item selected " + spinner.getSelectedItem());
						}

						mListEvaluationCredit.add(evaluationF);

					}

					for (ValeurRubro valeurRubro2 : listCleValFirstP4) {
						evaluationF = new ClassCreditoEval();
						evaluationF.setNoDemandeCrEv(noDemande);
						if (valeurRubro2.getIsEdit()) {

							EditText editText = (EditText) findViewById(valeurRubro2
									.getId());
							System.out.println(valeurRubro2.getId()
									+ " <- id  2code " + valeurRubro2.getCode()
									+ " valeur edit "
									+ editText.getText().toString());
							listCodeEditEF2.add(valeurRubro2.getCode());
							listValeurEditEF2.add(editText.getText().toString());

							valeurRubro2.getId();
							evaluationF.setNoRubro(valeurRubro2.getCode());
							if (!editText.getText().toString().trim()
									.equalsIgnoreCase("")) {
								evaluationF
										.setValorEntre(Float.valueOf(editText
												.getText().toString().trim()
												.replace(",", "")));
							} else {
								evaluationF.setValorEntre(null);
							}

						} else {

							Spinner spinner = (Spinner) findViewById(valeurRubro2
									.getId());
							listCodeSpinnerEF2.add(valeurRubro2.getCode());
							listValeurSpinnerEF2.add(spinner.getSelectedItem()
									.toString());
							System.out.println("2Code " + valeurRubro2.getCode()
									+ " $$$$$" + spinner.getSelectedItem());

							evaluationF.setNoRubro(valeurRubro2.getCode());
							evaluationF.setValorListas(valeurRubro2.getClassRubriEval().getListListas()
									.get(spinner.getSelectedItemPosition()).getItemListas());

						}

						mListEvaluationCredit.add(evaluationF);

					}

					// Mandatory fields check; the first invalid field gets the focus
					Boolean trouverFocus = false;
					// idFocus stays -1 unless trouverFocus is set, and it is read only in that
					// case.
					int idFocus = -1;

					for (ClassCreditoEval clasSave : mListEvaluationCredit) {

						// KF2_AR1 must be positive: null, 0 or a negative amount fails.
						if (clasSave.getNoRubro().equalsIgnoreCase("KF2_AR1")) {
							if (clasSave.getValorEntre() == null
									|| clasSave.getValorEntre() <= 0) {
								// Looks up the widget of the failing rubric to flag it; only the
								// first failure in record order becomes the focus target.
								for (ValeurRubro valeurRubro : listCleValFirstP3) {
									if (valeurRubro.getCode().equalsIgnoreCase(
											"KF2_AR1")) {
										EditText editText = (EditText) findViewById(valeurRubro
												.getId());
										permet = false;
										editText.setError("Veuillez remplir ce champs");

										if (!trouverFocus) {
											idFocus = valeurRubro.getId();
											trouverFocus = true;
										}
										break;
									}
								}

							}
						}

						// KF2_AR2 and KF2_AR3 are mandatory and must be positive only when the DAO
						// reports the matching income; the DAO is queried only for the record that
						// has that code.
						if (clasSave.getNoRubro().equalsIgnoreCase("KF2_AR2")
								&& new ClassCreditoEvalDao(EvaluationFinanciereActivity.this).isRevenu2Exist(ClassValeurStatic.demandeCredStat
										.getNoDemande())) {
							if (clasSave.getValorEntre() == null
									|| clasSave.getValorEntre() <= 0) {
								for (ValeurRubro valeurRubro : listCleValFirstP3) {
									if (valeurRubro.getCode().equalsIgnoreCase(
											"KF2_AR2")) {
										EditText editText = (EditText) findViewById(valeurRubro
												.getId());
										permet = false;
										editText.setError("Veuillez remplir ce champs");

										if (!trouverFocus) {
											idFocus = valeurRubro.getId();
											trouverFocus = true;
										}
										break;
									}
								}

							}

						}

						if (clasSave.getNoRubro().equalsIgnoreCase("KF2_AR3")
								&& new ClassCreditoEvalDao(EvaluationFinanciereActivity.this).isRevenu3Exist(ClassValeurStatic.demandeCredStat
										.getNoDemande())) {
							if (clasSave.getValorEntre() == null
									|| clasSave.getValorEntre() <= 0) {
								for (ValeurRubro valeurRubro : listCleValFirstP3) {
									if (valeurRubro.getCode().equalsIgnoreCase(
											"KF2_AR3")) {
										EditText editText = (EditText) findViewById(valeurRubro
												.getId());
										permet = false;
										editText.setError("Veuillez remplir ce champs");

										if (!trouverFocus) {
											idFocus = valeurRubro.getId();
											trouverFocus = true;
										}
										break;
									}
								}

							}

						}

						// The KF3 checks (NOU, VET, SRC, SANT, PCF) only require a value, so 0 or
						// a negative amount passes, unlike the KF2 income fields.
						if (clasSave.getNoRubro().equalsIgnoreCase("KF3_NOU")) {
							if (clasSave.getValorEntre() == null) {
								for (ValeurRubro valeurRubro : listCleValFirstP4) {
									if (valeurRubro.getCode().equalsIgnoreCase(
											"KF3_NOU")) {
										EditText editText = (EditText) findViewById(valeurRubro
												.getId());
										permet = false;
										editText.setError("Veuillez remplir ce champs");

										if (!trouverFocus) {
											idFocus = valeurRubro.getId();
											trouverFocus = true;
										}
										break;
									}
								}

							}
						}

						if (clasSave.getNoRubro().equalsIgnoreCase("KF3_VET")) {
							if (clasSave.getValorEntre() == null) {
								for (ValeurRubro valeurRubro : listCleValFirstP4) {
									if (valeurRubro.getCode().equalsIgnoreCase(
											"KF3_VET")) {
										EditText editText = (EditText) findViewById(valeurRubro
												.getId());
										permet = false;
										editText.setError("Veuillez remplir ce champs");

										if (!trouverFocus) {
											idFocus = valeurRubro.getId();
											trouverFocus = true;
										}
										break;
									}
								}

							}
						}

						if (clasSave.getNoRubro().equalsIgnoreCase("KF3_SRC")) {
							if (clasSave.getValorEntre() == null) {
								for (ValeurRubro valeurRubro : listCleValFirstP4) {
									if (valeurRubro.getCode().equalsIgnoreCase(
											"KF3_SRC")) {
										EditText editText = (EditText) findViewById(valeurRubro
												.getId());
										permet = false;
										editText.setError("Veuillez remplir ce champs");

										if (!trouverFocus) {
											idFocus = valeurRubro.getId();
											trouverFocus = true;
										}
										break;
									}
								}

							}
						}

						if (clasSave.getNoRubro().equalsIgnoreCase("KF3_SANT")) {
							if (clasSave.getValorEntre() == null) {
								for (ValeurRubro valeurRubro : listCleValFirstP4) {
									if (valeurRubro.getCode().equalsIgnoreCase(
											"KF3_SANT")) {
										EditText editText = (EditText) findViewById(valeurRubro
												.getId());
										permet = false;
										editText.setError("Veuillez remplir ce champs");

										if (!trouverFocus) {
											idFocus = valeurRubro.getId();
											trouverFocus = true;
										}
										break;
									}
								}

							}
						}

						if (clasSave.getNoRubro().equalsIgnoreCase("KF3_PCF")) {
							if (clasSave.getValorEntre() == null) {
								for (ValeurRubro valeurRubro : listCleValFirstP4) {
									if (valeurRubro.getCode().equalsIgnoreCase(
											"KF3_PCF")) {
										EditText editText = (EditText) findViewById(valeurRubro
												.getId());
										permet = false;
										editText.setError("Veuillez remplir ce champs");

										if (!trouverFocus) {
											idFocus = valeurRubro.getId();
											trouverFocus = true;
										}
										break;
									}
								}

							}
						}

					}

					// Each record is updated when checkCodeCustom finds one for the same request
					// and rubric code, and inserted otherwise; the request's VERIFY_F flag is
					// updated after every write.
					if (permet) {

						ClassCreditoEvalDao evaluationDao = new ClassCreditoEvalDao(EvaluationFinanciereActivity.this);
						for (ClassCreditoEval evaluation : mListEvaluationCredit) {
							System.out.println("GOD ---- test "	+ evaluation.getNoRubro());
							System.out.println("GOD ---- test "	+ evaluation.getValorEntre());
							if (evaluationDao.checkCodeCustom(evaluation.getNoDemandeCrEv(), evaluation.getNoRubro())) {
								evaluationDao.update(evaluation);
								(new DemandeCredDaoBase(EvaluationFinanciereActivity.this)).updateVERIFY_F(ClassValeurStatic.demandeCredStat);
							} else {
								evaluationDao.inserer(evaluation);
								(new DemandeCredDaoBase(EvaluationFinanciereActivity.this)).updateVERIFY_F(ClassValeurStatic.demandeCredStat);
							}
						}

						Toast.makeText(EvaluationFinanciereActivity.this, "Opération réussie !", Toast.LENGTH_LONG).show();
						// After a successful save, the host tab view switches to the tab at index
						// 2.
						TabHostEvaluationActivity.tabhost.setCurrentTab(2);

					} else {

						// Focus goes to the first invalid field in the order the records were
						// built, KF2 before KF3.
						if (trouverFocus) {

							EditText editText1 = (EditText) findViewById(idFocus);
							editText1.requestFocus();

						}
						Toast.makeText(EvaluationFinanciereActivity.this,
								"Veuillez remplir les champs obligatoires ",
								Toast.LENGTH_LONG).show();
					}

				} catch (NumberFormatException R) {
					R.printStackTrace();
					Toast.makeText(EvaluationFinanciereActivity.this,
							"Veuillez saisir une valeur numérique valide",
							Toast.LENGTH_LONG).show();
				}

			}
		});

	}

	/**
	 * Replaces mListValeurEdit with a new empty list.
	 */
	public void reinitialiserList() {
		mListValeurEdit = new ArrayList<Float>();
	}

	public void retrieve() {

	}

	// #######################################-- Options menu*****************###
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		// getActionBar exists from API 11 (Honeycomb); on older versions the Up arrow is simply
		// not enabled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuforallactivities, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent intent;
		// Home goes up the hierarchy. The other two items finish this activity and open either the
		// main menu or the device home screen, then fall through to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			// This ID represents the Home or Up button. Use NavUtils to allow
			// users to navigate up one level in the application structure.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.menuPrincipalOpt:
			finish();
			intent = new Intent(this, MainMenuActivity.class);
			startActivity(intent);
			break;
		case R.id.quitterApplicationOpt:
			finish();

			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			// Starting the home intent with FLAG_ACTIVITY_NEW_TASK brings the launcher to the
			// front and leaves the app in the background.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	// Recomputes every calculated field: each "D<order>" operand of its
	// formula is replaced by the value of the matching field, then evaluated.
	public void calculSomme() {

		// Candidate operands are all rows of both sections, KF2 first; a row matches an operand
		// when its rubric's crrevorden, as text, equals the operand number ignoring case.
		List<ValeurRubro> listConcat = new ArrayList<ValeurRubro>();
		listConcat.addAll(listCleValFirstP3);
		listConcat.addAll(listCleValFirstP4);

		for (ValeurRubro lesForm : lCalcul) {
			// total is the disabled field of the computed row; its text is replaced by the
			// formatted result, or emptied when foncEvaluer returns null.
			EditText total = (EditText) findViewById(lesForm.getId());
			List<String> lval2 = new ArrayList<String>();
			String formule = lesForm.getClassRubriEval().getCrrevexpression();

			for (String string : extracDonee(formule)) {

				for (ValeurRubro val : listConcat) {

					if (val.getClassRubriEval().getCrrevorden().toString()
							.equalsIgnoreCase(string.trim())) {
						System.out.println("GOD ---------------- test2 "
								+ string + " / "
								+ val.getClassRubriEval().getCrrevorden());
						EditText editText = (EditText) findViewById(val.getId());
						float oper = 0;
						// An empty operand field counts as 0, so a formula can be evaluated before
						// all inputs are filled.
						if (editText.getText().toString().trim()
								.equalsIgnoreCase("")) {
							oper = 0;
						} else {
							System.out
									.println("GOD erreur float -------- "
											+ editText.getText().toString()
													.trim().replace(",", "")
											+ " / "
											+ val.getClassRubriEval()
													.getCodeRub()
											+ " / "
											+ val.getClassRubriEval()
													.getDescRub());
							oper = Float.valueOf(editText.getText().toString()
									.trim().replace(",", ""));
						}

						// Replaces every "D<n>" that is not followed by another digit with the
						// value in parentheses, so D1 never consumes the prefix of D12: "D1+D12"
						// with values 5 and 3 becomes "(5.0)+(3.0)". The parentheses keep
						// negatives intact, so "D1-D2" with D2 = -3 gives "(5.0)-(-3.0)".
						// Pattern.quote and quoteReplacement stop the operand text and the value
						// from being read as regex syntax.
						formule = formule.replaceAll("D" + Pattern.quote(string.trim()) + "(?![0-9])", Matcher.quoteReplacement("("
								+ String.valueOf(oper) + ")"));
					}
				}

			}
			System.out.println("GOD for evaluerrr  " + formule);
			// An operand with no matching row keeps its "D<n>" token in the formula that is passed
			// to foncEvaluer.
			String resultat = foncEvaluer(formule);
			total.setText(resultat == null ? "" : Tools.formatAsCurrencyNegative(Float
					.valueOf(resultat)));

		}

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Re-applies the income rule to KF2_AR2 and KF2_AR3 on every resume: a field is disabled
		// and emptied when the DAO reports no such income, and enabled again otherwise. Clearing a
		// field that has a text watcher also triggers calculSomme.
		System.out.println("GOD tet .......... " + listCleValFirstP3.size());
		for (ValeurRubro valeurRubro2 : listCleValFirstP3) {
			System.out.println("GOD tet .......... " + valeurRubro2.getCode());
			if (valeurRubro2.getCode().equalsIgnoreCase("KF2_AR2")) {
				EditText editText = (EditText) findViewById(valeurRubro2.getId());
				if (!new ClassCreditoEvalDao(EvaluationFinanciereActivity.this)
						.isRevenu2Exist(ClassValeurStatic.demandeCredStat
								.getNoDemande())) {
					System.out.println("li pa selectionne ");
					editText.setEnabled(false);
					editText.setText("");
				} else {
					System.out.println("li selectionne ");
					editText.setEnabled(true);
				}
				break;
			}

		}
		
		for (ValeurRubro valeurRubro2 : listCleValFirstP3) {
			if (valeurRubro2.getCode().equalsIgnoreCase("KF2_AR3")) {
				EditText editText = (EditText) findViewById(valeurRubro2.getId());
				if (!new ClassCreditoEvalDao(EvaluationFinanciereActivity.this)
						.isRevenu3Exist(ClassValeurStatic.demandeCredStat
								.getNoDemande())) {
					System.out.println("li pa selectionne ");
					editText.setEnabled(false);
					editText.setText("");
				} else {
					System.out.println("li selectionne ");
					editText.setEnabled(true);
				}
				break;
			}
			
		}

	}

	// Returns the operand numbers of a formula such as "D1+D2*(D3-D4)"
	public List<String> extracDonee(String formule) {
		// Splits on "D" and strips + * - ( ); for example "D1+D2*(D3-D4)" splits into "", "1+",
		// "2*(", "3-", "4)" and yields 1, 2, 3, 4. Only those characters are removed, and any
		// other symbol stays attached to its number. A repeated operand appears once per
		// occurrence, but the first replacement in calculSomme already covers all of its
		// occurrences.
		List<String> lvaleur = new ArrayList<String>();

		String[] val = formule.split("D");
		for (int i = 0; i < val.length; i++) {
			String tampon = val[i].replace("+", "").replace("*", "")
					.replace("-", "").replace("(", "").replace(")", "");

			if (!tampon.equalsIgnoreCase("")) {

				lvaleur.add(tampon);
			}

		}

		return lvaleur;
	}

	/**
	 * BeanShell evaluates "result = <formula>". Operands arrive as decimal literals, so the
	 * arithmetic is floating point. The result comes back as text, or null when evaluation fails,
	 * and the caller parses it into a Float.
	 */
	public String foncEvaluer(String evalua) {
		// A new interpreter is created for each call, so no variable carries over from one formula
		// to the next; when eval fails, "result" is never assigned in this interpreter.
		Interpreter i = new Interpreter();
		try {
			i.eval("result = " + evalua);
		} catch (EvalError e) {
			e.printStackTrace();
		}
		String res = null;
		try {
			Object result = i.get("result");
			if (result != null) {
				res = result.toString();
			}
		} catch (EvalError e) {
			e.printStackTrace();
		}
		return res;
	}


}
