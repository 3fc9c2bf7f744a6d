/*
 * Builds a two-section evaluation form for the current credit request from the rubric groups "RBK"
 * and "BIK", turning each rubric into a label and a numeric field prefilled with any value saved
 * earlier. Rubrics of type "E" are read-only totals: whenever an editable field changes,
 * operationRBK8 rewrites every total by putting field values into the rubric's D-number formula
 * and evaluating it with BeanShell. onResume writes the summed commodity margins into the RBK_1
 * field, which also triggers that recalculation. The save button checks a fixed set of required
 * rubrics, then inserts or updates one stored value per rubric. Views are found again through
 * integer ids that onCreate generates and stores in ValeurRubroSec entries, so that numbering
 * links building, calculating and saving.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bsh.EvalError;
import bsh.Interpreter;

import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.ClassGroupEval;
import com.sydero.bean.ClassRubriEval;
import com.sydero.bean.ValeurRubroSec;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.ClassCreditoEvalDao;
import com.sydero.dao.ClassDenreeDao;
import com.sydero.dao.ClassExploitationAgriDao;
import com.sydero.dao.ClassGroupEvalDao;
import com.sydero.dao.DemandeCredDaoBase;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The request number from the static ClassValeurStatic.demandeCredStat is shared state: loading
 * saved values, the margin query and every saved record all key on it.
 */
public class CapaciteRemboursementActivity extends Activity {
	

	Button btSauvegarder;

	TextView txtTitreRBK, txtTitreBilan;
	
	/**
	 * Sizes handed to LayoutParams, in pixels: wrap3 is the label width and wrap2 the field width,
	 * while wrap and fill are the platform's size constants.
	 */
	int wrap = LayoutParams.WRAP_CONTENT;
	int wrap2 = 270;
	int wrap3 =400;
	int wrap15 = 150;
	int wrap80 = 80;
	int fill = LayoutParams.FILL_PARENT;
	        
	/**
	 * Id of the RBK_1 field, set while building the form and read by onResume to write the margin
	 * total; it keeps its default 0 when no RBK rubric has code RBK_1.
	 */
	int idMarge = 0;
	/**
	 * Next view id to hand out. Each rubric uses three consecutive ids (row layout, label, field),
	 * and the BIK section continues where RBK stopped, so with two RBK rubrics their fields get
	 * ids 2 and 5 and the first BIK field gets 8.
	 */
	int idEdit =0;
	/**
	 * Every RBK rubric, editable and calculated, in display order, each paired with its field id;
	 * saving and formula lookup both walk it.
	 */
	List<ValeurRubroSec> lValeurRubroSec = null;
	LinearLayout layoutCDR = null;

	 
	/**
	 * Calculated ("E") rubrics of both sections in display order. operationRBK8 recomputes them in
	 * this order, so a formula sees the new value of a total computed earlier in the same pass but
	 * the old displayed value of one computed later.
	 */
	List<ValeurRubroSec> lCalcul = new ArrayList<ValeurRubroSec>();
	int idEdit2 = 100;
	/**
	 * Same role as lValeurRubroSec for the BIK rubrics.
	 */
	List<ValeurRubroSec> lValeurRubroSec2 = null;
	LinearLayout layoutBll = null;
	
	 ClassCreditoEvalDao classCreditoEvalDao = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capacite_remboursement);
		
		lValeurRubroSec = new ArrayList<ValeurRubroSec>();
		lValeurRubroSec2 = new ArrayList<ValeurRubroSec>();
		// Both containers come from the XML layout; the rows below are appended to them in code.
		layoutCDR = (LinearLayout) findViewById(R.id.linecdr);
		layoutBll = (LinearLayout) findViewById(R.id.linebilan);
		classCreditoEvalDao = new ClassCreditoEvalDao(this);
		
		ClassGroupEvalDao classGroupEvalDao = new ClassGroupEvalDao(this);
		// The group supplies the section title and the ordered rubric list iterated below.
		ClassGroupEval classGroupEval = classGroupEvalDao.findOne("RBK");
		 
	 	TextView textViewTitre = new TextView(this);
	 	textViewTitre.setText(classGroupEval.getDescGroup());
	 	textViewTitre.setBackgroundColor(Color.rgb(158,214,255));
	 	layoutCDR.addView(textViewTitre);
	 	
	 	
		//Control des valeurs entre si deja entrer
	 	List<ClassCreditoEval> lcCreditoEvals = classCreditoEvalDao.findAllOfOne(ClassValeurStatic.demandeCredStat.getNoDemande());
	 	
	 	
		// One horizontal row per rubric; the row takes the current id before the label and field
		// take the next two.
		for (final ClassRubriEval s : classGroupEval.getListRubriEval()) {

			final LinearLayout layout = new LinearLayout(this);
			layout.setId(idEdit);
			idEdit++;
			
			layout.setOrientation(LinearLayout.HORIZONTAL);
			 
			// Stays null when no saved record matches, which leaves the field empty.
			Float valEdit = null;
			ValeurRubroSec valeurRubroSec = new ValeurRubroSec();
			
			//			Control
			System.out.println(" >>>>  FED >>> 2    ");
			// Saved records are matched on rubric code ignoring case, and the first match wins.
			if (lcCreditoEvals != null) {

				for(ClassCreditoEval RechCreditoEval: lcCreditoEvals){
					if (s.getCodeRub().equalsIgnoreCase(RechCreditoEval.getNoRubro())) {
						valEdit = (Float) RechCreditoEval.getValorEntre();
						break;
					}
				}
			}
			//			Fin control
			
			if (s.getCrrevtipo().equalsIgnoreCase("E")) {

				// Type "E" rubric: bold label and a disabled field whose text only changes through
				// operationRBK8.
				TextView textView = new TextView(this);
				textView.setId(idEdit);
				textView.setText(s.getDescRub());
				textView.setTypeface(null,Typeface.BOLD);
				textView.setLayoutParams(new LayoutParams(wrap3,wrap));
				
				valeurRubroSec.setClassRubriEval(s);
				
				idEdit++;

				final EditText editText = new EditText(this);
				editText.setId(idEdit); 
				editText.setLayoutParams(new LayoutParams(wrap2, wrap));

				if (valEdit == null) {
					editText.setText("");
				}else {
					editText.setText(Tools.formatAsCurrencyNegative(valEdit));
				}
				editText.setEnabled(false);

				valeurRubroSec.setIdEditText(idEdit);
				
				// Listed in lCalcul so it is recomputed, and in lValeurRubroSec so its value is
				// saved with the rest.
				lCalcul.add(valeurRubroSec);
				lValeurRubroSec.add(valeurRubroSec);
				

				layout.addView(textView);
				layout.addView(editText);

				layoutCDR.addView(layout);

				idEdit++;
			}else{
				// Editable rubric: plain label and a numeric field wired for recalculation.
				TextView textView = new TextView(this);
				textView.setId(idEdit);
				textView.setText(s.getDescRub());
				textView.setLayoutParams(new LayoutParams(wrap3,wrap));
				
				valeurRubroSec.setClassRubriEval(s);
				
				idEdit++;

				final EditText editText = new EditText(this);
				editText.setId(idEdit); 
				
				// The saved text is set before the watcher is attached below, so loading does not
				// reformat or recalculate; totals shown on open are the saved ones.
				if (valEdit == null) {
					editText.setText("");
				}else {
					editText.setText(Tools.formatAsCurrencyNegative(valEdit));
				}

				

				// RBK_1 is filled in onResume from the margins
				if (s.getCodeRub().trim().equalsIgnoreCase("RBK_1")) {
					editText.setEnabled(false);
					// onResume writes the summed margin into the field whose id is kept here.
					idMarge = idEdit;
				}
				
				
				
				// Clears a field showing exactly "0.0" so typing starts fresh; returning false
				// lets the touch continue to the field's own handling (cursor, keyboard).
				editText.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (editText.getText().toString().equalsIgnoreCase("0.0")) {
							editText.setText("");
						}
						return false;
					}
				});
				editText.setLayoutParams(new LayoutParams(wrap2, wrap));
				
				// Without TYPE_NUMBER_FLAG_SIGNED this input type offers no minus sign on the
				// keyboard.
				editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

				valeurRubroSec.setIdEditText(idEdit);
				
				lValeurRubroSec.add(valeurRubroSec);
				

				layout.addView(textView);
				layout.addView(editText);

				layoutCDR.addView(layout);
				
				// After every edit the field is reformatted and all totals of both sections are
				// recomputed, since any formula may reference this rubric.
				editText.addTextChangedListener(new TextWatcher() {

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						Tools.setEditTextFormatCurrencyNegative(editText);
						operationRBK8();
					}
				});

				idEdit++;	
			}
		}

		// Second section, built the same way; ids keep counting from where the RBK rows stopped.
		classGroupEval = classGroupEvalDao.findOne("BIK");
		//		BILAN
	 	TextView textViewTitre2 = new TextView(this);
	 	textViewTitre2.setText(classGroupEval.getDescGroup());
	 	textViewTitre2.setBackgroundColor(Color.rgb(158,214,255));
	 	layoutBll.addView(textViewTitre2);

		// Same per-row construction as above, appended to the balance container.
		for (final ClassRubriEval s : classGroupEval.getListRubriEval()) {

			final LinearLayout layout = new LinearLayout(this);
			layout.setId(idEdit);
			idEdit++;
			
			layout.setOrientation(LinearLayout.HORIZONTAL);
			 
			Float valEdit = null;
			ValeurRubroSec valeurRubroSec = new ValeurRubroSec();
			
			//			Control

			System.out.println(" >>>>  FED >>> 2    ");
			// Same saved-value lookup as in the first section, first match by code.
			if (lcCreditoEvals != null) {
				for(ClassCreditoEval RechCreditoEval: lcCreditoEvals){
					if (s.getCodeRub().equalsIgnoreCase(RechCreditoEval.getNoRubro())) {
						valEdit = (Float) RechCreditoEval.getValorEntre();
						break;
					}
				}
			}
			//			Fin control
			
			if (s.getCrrevtipo().equalsIgnoreCase("E")) {

				TextView textView = new TextView(this);
				textView.setId(idEdit);
				textView.setText(s.getDescRub());
				textView.setTypeface(null,Typeface.BOLD);
				textView.setLayoutParams(new LayoutParams(wrap3,wrap));
				
				valeurRubroSec.setClassRubriEval(s);
				
				idEdit++;

				final EditText editText = new EditText(this);
				editText.setId(idEdit); 
				if (valEdit == null) {
					editText.setText("");
				}else {
					editText.setText(Tools.formatAsCurrencyNegative(valEdit));
				}
				editText.setEnabled(false);
				editText.setLayoutParams(new LayoutParams(wrap2, wrap));

				valeurRubroSec.setIdEditText(idEdit);
				
				// BIK totals join the same lCalcul list, so one pass recomputes totals of both
				// sections.
				lValeurRubroSec2.add(valeurRubroSec);
				lCalcul.add(valeurRubroSec);
				
				layout.addView(textView);
				layout.addView(editText);

				layoutBll.addView(layout);

				idEdit++;
			}else{
				TextView textView = new TextView(this);
				textView.setId(idEdit);
				textView.setText(s.getDescRub());
				
				textView.setLayoutParams(new LayoutParams(wrap3,wrap));
				
				valeurRubroSec.setClassRubriEval(s);
				
				idEdit++;

				final EditText editText = new EditText(this);
				editText.setId(idEdit); 
				// As in the first section, the text is set before the watcher exists, so
				// prefilling causes no recalculation.
				if (valEdit == null) {
					editText.setText("");
				}else {
					editText.setText(Tools.formatAsCurrencyNegative(valEdit));
				}
				
				
				editText.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (editText.getText().toString().equalsIgnoreCase("0.0")) {
							editText.setText("");
						}
						return false;
					}
				});
				editText.setLayoutParams(new LayoutParams(wrap2, wrap));
				editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

				valeurRubroSec.setIdEditText(idEdit);
				
				lValeurRubroSec2.add(valeurRubroSec);
				
				layout.addView(textView);
				layout.addView(editText);

				layoutBll.addView(layout);
				
				editText.addTextChangedListener(new TextWatcher() { 

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						
					}

					// Editing a BIK field also refreshes RBK totals, because operationRBK8 always
					// walks all of lCalcul.
					public void afterTextChanged(Editable s) {
						Tools.setEditTextFormatCurrencyNegative(editText);
						operationRBK8();
					}
				});
								

				idEdit++;
				
			}
			

		}
		
		btSauvegarder = (Button) findViewById(R.id.btSauvegarderCDR);
		// The button stays visible only while the request's date string, trimmed, equals "0-0-0";
		// any other value hides it and the form can't be saved from here.
		if (!TabHostEvaluationActivity.d.getDatePost().trim().equalsIgnoreCase("0-0-0")) {
			btSauvegarder.setVisibility(View.GONE);
		}
		// NumberFormatException is handled inside enrengistrerForm; any other exception is only
		// printed and the user gets no message.
		btSauvegarder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					enrengistrerForm();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
	}

	/**
	 * Inflates the activity's menu resource; no menu item handling is defined in this class.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.capacite_remboursement, menu);
		return true;
	}
	
	
	/**
	 * Recomputes every calculated rubric: for each entry of lCalcul it extracts the D-number
	 * references from its formula, replaces each with the current value of the rubric whose order
	 * number matches, evaluates the resulting expression and writes the formatted result, or blank
	 * on failure, into the total's field.
	 */
	public void operationRBK8(){
		// Lookup over both sections, so a formula in one section can reference rubric orders from
		// the other.
		List<ValeurRubroSec> listConcat = new ArrayList<ValeurRubroSec>();
		
		listConcat.addAll(lValeurRubroSec);
		listConcat.addAll(lValeurRubroSec2);
		
		//Rubriques calculees
		for (ValeurRubroSec lesForm : lCalcul) {
			EditText total = (EditText) findViewById(lesForm.getIdEditText());
			List<String> test = new ArrayList<String>();
			// Fresh copy per total; the replacements below only change this local string, never
			// the rubric's stored expression.
			String formule = lesForm.getClassRubriEval().getCrrevexpression();
			
			for (String string : extracDonee(formule)) {
				
				for(ValeurRubroSec val: listConcat){
					// A reference matches when the rubric's order number, as a string, equals the
					// trimmed token; the loop stops at the first match.
					if (val.getClassRubriEval().getCrrevorden().toString().equalsIgnoreCase(string.trim())) {
						System.out.println("GOD ----------------"+" test2 "+string+" / " +val.getClassRubriEval().getCrrevorden());
						EditText editText = (EditText) findViewById(val.getIdEditText());
						
						float oper = 0;
						// A blank field counts as 0 in the formula.
						if (editText.getText().toString().trim().equalsIgnoreCase("")) {
							oper = 0;
						}else{System.out.println("GOD erreur float -------- "+editText.getText().toString().trim().replace(",", "")+" / "+val.getClassRubriEval().getCodeRub()+" / "+val.getClassRubriEval().getDescRub());
							// Commas are removed before Float.valueOf reads the field text.
							oper = Float.valueOf(editText.getText().toString().trim().replace(",", ""));
						}

						// Replace the reference Dn by the field value
						formule = formule.replaceAll("D"+Pattern.quote(string.trim())+"(?![0-9])", Matcher.quoteReplacement("("+String.valueOf(oper)+")"));
						// replaceAll has already substituted every occurrence of this reference,
						// so no further rubric needs checking.
						break;
					}
				}
			}
			System.out.println("GOD for evaluerrr  "+formule);
			// Worked case: formula D1+D2*D3 with fields 100, 20 and 3 becomes (100.0)+(20.0)*(3.0)
			// and evaluates to 160.0.
			String resultat = foncEvaluer(formule);
			// A null result (evaluation error or no value) leaves the total empty rather than
			// showing zero.
			if (resultat == null) {
				total.setText("");
			} else {
				// The evaluator's string is parsed back to Float so it can be formatted like the
				// other fields.
				total.setText(Tools.formatAsCurrencyNegative(Float.valueOf(resultat)));
			}
		}
	}
	
	/**
	 * Saves the form: reads every field of both sections into records keyed by request number and
	 * rubric code, checks the required rubrics, and only when none is missing inserts or updates
	 * each record, marks the request, and moves to another tab.
	 */
	public void enrengistrerForm(){
		try {
			
			ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(this);
			List<ClassCreditoEval> lCreditoEvalToSave = new ArrayList<ClassCreditoEval>();

			Boolean permet = true;

			// Every RBK rubric, totals included, becomes one record; a blank field is stored as a
			// null value.
			for (ValeurRubroSec valSave : lValeurRubroSec) {
				EditText eText = (EditText) findViewById(valSave.getIdEditText());

				Float valEntreSave;
				if (eText.getText().toString().trim().equalsIgnoreCase("")) {
					valEntreSave = null;
				} else {
					// All parsing happens in these two loops, before any database call, so a value
					// Float.valueOf rejects jumps to the catch with nothing written.
					valEntreSave = Float.valueOf(eText.getText().toString().trim().replace(",", ""));
				}

				ClassCreditoEval classCreditoEval = new ClassCreditoEval();
				classCreditoEval.setNoDemandeCrEv(ClassValeurStatic.demandeCredStat.getNoDemande());
				classCreditoEval.setNoRubro(valSave.getClassRubriEval().getCodeRub());
				classCreditoEval.setValorEntre(valEntreSave);

				lCreditoEvalToSave.add(classCreditoEval);
			}
			
			// Same record building for the BIK rubrics.
			for (ValeurRubroSec valSave : lValeurRubroSec2) {
				EditText eText = (EditText) findViewById(valSave.getIdEditText());

				Float valEntreSave;
				if (eText.getText().toString().trim().equalsIgnoreCase("")) {
					valEntreSave = null;
				} else {
					valEntreSave = Float.valueOf(eText.getText().toString().trim().replace(",", ""));
				}

				ClassCreditoEval classCreditoEval = new ClassCreditoEval();
				classCreditoEval.setNoDemandeCrEv(ClassValeurStatic.demandeCredStat.getNoDemande());
				classCreditoEval.setNoRubro(valSave.getClassRubriEval().getCodeRub());
				classCreditoEval.setValorEntre(valEntreSave);

				lCreditoEvalToSave.add(classCreditoEval);
			}
			
			//Controle si valeur a enregistrer null
			Boolean trouverFocus = false;
			// Id of the field to focus, taken from the first missing required rubric met.
			int idFocus = -1;
			// Required codes are RBK_1, RBK_4, RBK_5, RBK_10 and RBK_13, searched in the RBK list,
			// and fourteen BIK codes, searched in the BIK list. Records follow display order, so
			// the first empty required field on screen gets the focus.
			for (ClassCreditoEval clasSave : lCreditoEvalToSave) {

				if (clasSave.getNoRubro().equalsIgnoreCase("RBK_1")
						&& (clasSave.getValorEntre() == null)) {

					// The record only carries the code, so the matching rubric is looked up again
					// to reach its field id.
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("RBK_1")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					// Marks the field with an error, blocks the save and, for the first missing
					// field only, records it for focus.
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("RBK_4")
						&& (clasSave.getValorEntre() == null)) {

					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("RBK_4")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("RBK_5")
						&& (clasSave.getValorEntre() == null)) {

					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("RBK_5")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("RBK_10")
						&& (clasSave.getValorEntre() == null)) {

					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("RBK_10")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("RBK_13")
						&& (clasSave.getValorEntre() == null)) {

					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("RBK_13")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				
//				-----------------Debut BILAN
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_17")
						&& (clasSave.getValorEntre() == null)) {

					// From here the required codes belong to the balance section, so the lookup
					// uses lValeurRubroSec2.
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_17")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_18")
						&& (clasSave.getValorEntre() == null)) {

					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_18")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_19")
						&& (clasSave.getValorEntre() == null)) {
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_19")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_20")
						&& (clasSave.getValorEntre() == null)) {
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_20")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_21")
						&& (clasSave.getValorEntre() == null)) {
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_21")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_23")
						&& (clasSave.getValorEntre() == null)) {
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_23")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_24")
						&& (clasSave.getValorEntre() == null)) {
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_24")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_25")
						&& (clasSave.getValorEntre() == null)) {
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_25")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_26")
						&& (clasSave.getValorEntre() == null)) {
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_26")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_27")
						&& (clasSave.getValorEntre() == null)) {
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_27")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_31")
						&& (clasSave.getValorEntre() == null)) {
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_31")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_32")
						&& (clasSave.getValorEntre() == null)) {
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_32")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_33")
						&& (clasSave.getValorEntre() == null)) {
					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_33")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				// Last required balance code; the same mark, block and first-focus steps apply.
				if (clasSave.getNoRubro().equalsIgnoreCase("BIK_36")
						&& (clasSave.getValorEntre() == null)) {

					ValeurRubroSec valeurRubroSecTmp = null;
					for (ValeurRubroSec valeurRubroSec : lValeurRubroSec2) {
						
						if (valeurRubroSec.getClassRubriEval().getCodeRub().equalsIgnoreCase("BIK_36")) {
							
							valeurRubroSecTmp = valeurRubroSec;
							break;
						}
						
					}
					
					if (valeurRubroSecTmp != null) {
						permet = false;
						EditText editText = ((EditText)findViewById(
								valeurRubroSecTmp.getIdEditText()));
						editText.setError("Veuillez remplir ce champs");
						if (!trouverFocus) {
							idFocus = valeurRubroSecTmp.getIdEditText();
							trouverFocus = true;
						}
					}
				}
				
			}

			//Control fin
			if (permet) {
				
				// checkCodeCustom decides per request and code whether a stored row exists:
				// existing rows are updated, others inserted. updateVERIFY_CPR is called after
				// each record, once per rubric, with the same request object.
				for (ClassCreditoEval clasSave : lCreditoEvalToSave) {

					if (classCreditoEvalDao.checkCodeCustom(ClassValeurStatic.demandeCredStat.getNoDemande(),
							clasSave.getNoRubro())) {

						
						classCreditoEvalDao.update(clasSave);
						DemandeCredDaoBase demandeCredDaoBase = new DemandeCredDaoBase(this);
						demandeCredDaoBase.updateVERIFY_CPR(ClassValeurStatic.demandeCredStat);
					} else {
						classCreditoEvalDao.inserer(clasSave);
						DemandeCredDaoBase demandeCredDaoBase = new DemandeCredDaoBase(this);
						demandeCredDaoBase.updateVERIFY_CPR(ClassValeurStatic.demandeCredStat);
					}

				}
				Toast.makeText(CapaciteRemboursementActivity.this,
						"Opération réussie !", Toast.LENGTH_LONG).show();
				
				// Moves the shared tab host to tab index 6 after a successful save.
				TabHostEvaluationActivity.tabhost.setCurrentTab(6);
			}else {
				// Focus goes to the first missing field; every missing field already shows its
				// error.
				if (trouverFocus) {
					EditText editText = ((EditText)findViewById(idFocus));
					editText.requestFocus();
				}
				Toast.makeText(CapaciteRemboursementActivity.this,
						"Veuillez remplir les champs obligatoires", Toast.LENGTH_LONG).show();
			}
			
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Toast.makeText(CapaciteRemboursementActivity.this,
					"Valeur invalide, rien n'a été enregistré", Toast.LENGTH_LONG).show();
		}
	}
	
	//tout lvaleur de chaque boucle D1 D2 D3
	public List<String> extracDonee(String formule){
		
		// Returns the reference numbers found in a formula, e.g. "(D1+D2)*D3" splits on "D" into
		// "(", "1+", "2)*", "3" and yields "1", "2", "3".
		List<String> lvaleur = new ArrayList<String>();
		
		// Text before the first "D" forms the first piece, usually empty or only a bracket, and is
		// dropped below once stripped.
		String val[] = formule.split("D");
		
		for (int i = 0; i < val.length; i++) {
			// Only +, *, -, ( and ) are removed; spaces remain and are trimmed when tokens are
			// compared with rubric orders.
			String tampon = val[i].replace("+", "").replace("*", "").replace("-", "").replace("(", "").replace(")", "");
			
			// Pieces left empty are skipped, so a formula with no "D" reference gives an empty
			// list.
			if (!tampon.equalsIgnoreCase("")) {
				lvaleur.add(tampon);
			}
		}
		return  lvaleur;
	}
	//Fonction Evaluator
	public String foncEvaluer(String evalua) {
		// Evaluates an arithmetic string with BeanShell by assigning it to "result". Evaluation
		// errors are only printed and give null. The caller blanks the total on null and parses
		// any other string with Float.valueOf.
		Interpreter interpreter = new Interpreter();
				 
		// Assigning to "result" lets the value be read back by name after evaluation.
		try {
			interpreter.eval("result = "+evalua);
		} catch (EvalError  e) {
			e.printStackTrace();
		}
		 
		String res = null;
		try {
			Object result = interpreter.get("result");
			if (result != null) {
				// A numeric result gives its plain string, e.g. the double 160.0 gives "160.0",
				// which the caller parses with Float.valueOf.
				res = result.toString();
			}
		} catch (EvalError e) {
			e.printStackTrace();
		}
		 
		return res;
	}
	
	/**
	 * Runs after onCreate and each time the activity comes back, so the margin total is refreshed
	 * whenever this tab is shown again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		ClassDenreeDao classDenreeDao = new ClassDenreeDao(this);
		// Commodities recorded for the current request; a null list blanks the margin field below.
		List<ClassDenree> lClassDenree = classDenreeDao.findAllofOne(ClassValeurStatic.demandeCredStat.getNoDemande());
		
		// RBK_1 field, located through the id saved in onCreate.
		EditText editStat = (EditText) findViewById(idMarge);
		
		if (lClassDenree != null) {
			
			float totMrg = 0;
			// Each commodity contributes the margin returned by statMarg for this request and
			// commodity code, or 0 when none is found; e.g. margins 1200 and 350 give 1550.
			for (ClassDenree classDenree : lClassDenree) {
				
				ClassExploitationAgriDao agDao = new ClassExploitationAgriDao(
						CapaciteRemboursementActivity.this);
				
				ClassExploitationAgri agriMrg = agDao.statMarg(ClassValeurStatic.demandeCredStat.getNoDemande(),classDenree.getCodeDr());
				
				float val;
				
				if (agriMrg == null) {
					val = 0;
				}else {
					val = agriMrg.getMontoExp();
				}
				
				// An empty list leaves the total at 0, so a formatted zero is shown rather than a
				// blank.
				totMrg += (float) val;
			}
			try {
				// The RBK_1 field carries the watcher set in onCreate, so this setText also
				// reformats it and recomputes all totals. Any exception here, including from that
				// watcher, is swallowed and the earlier text remains.
				editStat.setText(Tools.formatAsCurrencyNegative(totMrg));
			} catch (Exception e) {
			}
			
		} else {
			// Clearing the text fires the same watcher, so totals are recomputed with RBK_1
			// counted as 0.
			editStat.setText("");
		}
		
		
	}
	
}
