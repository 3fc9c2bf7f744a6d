/*
 * Builds and saves a two-part non-financial evaluation form for the current credit request.
 * onCreate loads the rows already saved for the request, then for each rubric of groups KN1 and
 * KN2 adds a label plus either a numeric EditText (rubric without a choice list) or a Spinner
 * (rubric with choices), pre-filled from those rows. It records each widget's id, code and kind in
 * a ValeurRubro list. The save button walks those lists back through findViewById to build one
 * ClassCreditoEval per rubric, runs hard-coded required and range checks, and only when all pass
 * inserts or updates every row and switches the host tab.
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
import java.util.List;

public class EvaluationNonFinanciereActivity extends Activity {

	/**
	 * Public static and rebuilt from scratch on every save click, so it holds only the rows of the
	 * latest click.
	 */
	public static List<ClassCreditoEval> mListEvaluationCredit = null;
	/**
	 * Reassigned to a fresh object for each rubric while the save list is built; after a click it
	 * refers to the last row added.
	 */
	public static ClassCreditoEval evaluationNF;
	LinearLayout horizontalLinear, layoutAdd;
	
	/**
	 * Rubric definitions of group KN1 and KN2, kept so the save handler can find a rubric's choice
	 * list again by its code.
	 */
	List<ClassRubriEval> lClassRubriEval = null;
	List<ClassRubriEval> lClassRubriEval2 = null;
	List<ClassRubriEval> lClassRubriEval3 = null;
	/**
	 * Evaluation rows already saved for this request, used only to pre-fill the widgets; may be
	 * null, which each lookup checks before iterating.
	 */
	List<ClassCreditoEval> lClassCreditoEvals = null;
	
	List<ClassListasEval> listClassListasEval1;
	List<ClassListasEval> listClassListasEval2;
	/**
	 * Starting view ids: KN1 widgets get 100, 101, … and KN2 widgets 1000, 1001, …. The two ranges
	 * stay apart while KN1 has at most 900 rubrics; if they overlapped, findViewById would return
	 * the wrong widget at save time.
	 */
	int id0 =1,id1 = 100,id2 = 1000, id3 = 10000;
	TextView txtSndTitre,txtSndTitre2,txtSndTitre3;
	LinearLayout grndLineFpart,grndLineFpart2,grndLineFpart3;
	TableRow tableRow;
	
	Button button1,button2;
	
	/**
	 * Only wrap and wrap2 are used for the widgets; wrap2 gives every input a fixed width of 700
	 * pixels.
	 */
	int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
	int fill = ViewGroup.LayoutParams.FILL_PARENT;
	int wrap2 = 700;
	
	 /**
	  * One entry per widget, in display order: the view id, rubric code, description and whether
	  * it is an EditText. The save handler depends on these ids matching the ids set on the
	  * widgets.
	  */
	 List<ValeurRubro> listCleValFirstP = null;
	 List<ValeurRubro> listCleValFirstP2  = null;
	 List<ValeurRubro> listCleValFirstP3  = null;
		
	Button btSauvegarder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_non_financiere);
		
		// The form is locked to landscape, presumably to fit the fixed 700-pixel inputs beside the
		// page.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		listClassListasEval1 = new ArrayList<ClassListasEval>() ;
		listClassListasEval2 = new ArrayList<ClassListasEval>() ;
		
		ClassCreditoEvalDao classCreditoEvalDao1 = new ClassCreditoEvalDao(this);
		lClassCreditoEvals = new ArrayList<ClassCreditoEval>();
		
		// Reads the request number from the shared static request, so that request must be set
		// before this screen is created.
		lClassCreditoEvals = classCreditoEvalDao1.findAllOfOne(ClassValeurStatic.demandeCredStat.getNoDemande());
		
		
				

		
		 listCleValFirstP = new ArrayList<ValeurRubro>();
		 
		 ClassGroupEvalDao classGroupEvalDao = new ClassGroupEvalDao(getApplicationContext());
		 // Loads group KN1 with its rubrics; each rubric's choice list decides below whether it is
		 // shown as a text field or a spinner.
		 ClassGroupEval classGroupEval = classGroupEvalDao.findOne("KN1");
		 lClassRubriEval = classGroupEval.getListRubriEval(); 
		
		 grndLineFpart = (LinearLayout)findViewById(R.id.lin1);
		
		btSauvegarder = (Button)findViewById(R.id.boutt);
		
		// If the request or its post date is missing, the exception is caught and printed, and the
		// save button stays visible.
		try {
			// Already posted requests can no longer be saved
			if(!TabHostEvaluationActivity.d.getDatePost().trim().equalsIgnoreCase("0-0-0")){ btSauvegarder.setVisibility(LinearLayout.GONE);}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		txtSndTitre = (TextView)findViewById(R.id.txtv2);
		txtSndTitre.setText(classGroupEval.getDescGroup());
		
		// For each KN1 rubric, a label and one input go into a new TableLayout that is appended to
		// the lin1 container.
		for (ClassRubriEval classRubriEval : classGroupEval.getListRubriEval()) {
		
			ValeurRubro valeurRubro = new ValeurRubro();
			
			TextView txt = new TextView(EvaluationNonFinanciereActivity.this);
			txt.setText(classRubriEval.getDescRub());
			txt.setTextColor(Color.BLACK);
			txt.setTypeface(null,Typeface.BOLD);
			
			horizontalLinear = new LinearLayout(EvaluationNonFinanciereActivity.this);
			TableLayout lineToaddTextSpEd = new TableLayout(EvaluationNonFinanciereActivity.this);
			
			valeurRubro.setDesc(classRubriEval.getDescRub());
			valeurRubro.setCode(classRubriEval.getCodeRub());
			
			lineToaddTextSpEd.addView(txt);
			txt.setText(classRubriEval.getDescRub());
			
			listClassListasEval1 = new ArrayList<ClassListasEval>();
			listClassListasEval1 = classRubriEval.getListListas();
			
			String valSpin = null;
			Integer valEdit = null;
			
			// Uses the first saved row whose rubric code matches, ignoring case, as the value for
			// a text field.
			if(lClassCreditoEvals!=null){
				for(ClassCreditoEval RechCreditoEval:lClassCreditoEvals){
					
					if(classRubriEval.getCodeRub().equalsIgnoreCase(RechCreditoEval.getNoRubro())){valEdit = RechCreditoEval.getValorListas();break;}
				}
			}
					
				// An empty choice list means a free numeric value, typed into an EditText;
				// otherwise the rubric is shown as a spinner.
				if(listClassListasEval1.size()==0){

					final EditText editTextad = new EditText(EvaluationNonFinanciereActivity.this);
					editTextad.setLayoutParams(new ViewGroup.LayoutParams(wrap2, wrap));
					editTextad.setId(id1);
					// TYPE_CLASS_NUMBER restricts the keyboard to digits, so no sign can be
					// entered; only length can make parsing fail later.
					editTextad.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
					System.out.println("                     laaaaaaaaaaa 2");
					
					// A rubric with no saved value starts empty rather than at 0, so leaving it
					// blank can be detected as missing on save.
					if(valEdit==null){editTextad.setText("");}
					else {editTextad.setText(valEdit.toString());}
					System.out.println("                     laaaaaaaaaaa 3");
					
					// Touching a field that shows exactly "0" clears it for typing; returning
					// false leaves the touch unconsumed, so the normal focus and cursor handling
					// still runs.
					editTextad.setOnTouchListener(new View.OnTouchListener() {
						@Override
					public boolean onTouch(View arg0, MotionEvent arg1) {
							if(editTextad.getText().toString().equalsIgnoreCase("0")){editTextad.setText("");}
							return false;
						}
					});
					
					// The same id is stored in the ValeurRubro and set on the widget; this pairing
					// is how the save handler finds the widget again.
					valeurRubro.setId(id1);
					valeurRubro.setIsEdit(true);
					listCleValFirstP.add(valeurRubro);
					id1++;
					lineToaddTextSpEd.addView(editTextad);
					grndLineFpart.addView(lineToaddTextSpEd);
					
				}
				else {

					final Spinner sp = new Spinner(EvaluationNonFinanciereActivity.this);
					
					sp.setId(id1);
					sp.setLayoutParams(new ViewGroup.LayoutParams(wrap2, wrap));
					
					
					valeurRubro.setId(id1);
					valeurRubro.setIsEdit(false);
					listCleValFirstP.add(valeurRubro);
					id1++;

					ArrayAdapter<String> adapter = new ArrayAdapter<String>(EvaluationNonFinanciereActivity.this, android.R.layout.simple_spinner_item);

					// Fills the adapter with every choice description in list order and remembers
					// the description of the choice whose item code equals a saved value for this
					// rubric. The comparison is null-safe: a null item code matches only a null
					// saved value. Example: saved value 3 and a choice with item code 3 make that
					// choice's description the preselection.
					for (ClassListasEval RechercheS : listClassListasEval1) {

						if(lClassCreditoEvals!=null){
							for(ClassCreditoEval RechCreditoEval:lClassCreditoEvals){

								if(RechCreditoEval.getNoRubro().equalsIgnoreCase(RechercheS.getCodRubList()) &&
										(RechercheS.getItemListas()==null ? RechCreditoEval.getValorListas()==null : RechercheS.getItemListas().equals(RechCreditoEval.getValorListas()))
										){
									valSpin = RechercheS.getDescription();
								}}}
						adapter.add(RechercheS.getDescription()); 

					}

					// A blank " " entry is appended last. It is selected when nothing was saved,
					// and on save getCode maps it to null, which the required-field checks treat
					// as missing.
					adapter.add(" ");
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					sp.setAdapter(adapter);
					
					// With no saved match the blank entry is passed to Tools.setSelection;
					// otherwise the matched description is.
					if(valSpin==null)Tools.setSelection(" ",sp);
					else Tools.setSelection(valSpin,sp);

					lineToaddTextSpEd.addView(sp);
					grndLineFpart.addView(lineToaddTextSpEd);
				}
				
		}
		
		// Deuxieme part
		
listCleValFirstP2 = new ArrayList<ValeurRubro>();
		
		 
		 // Same construction for group KN2, but its widgets go into lin2part and take ids from
		 // 1000 upward.
		 ClassGroupEval classGroupEval2 = classGroupEvalDao.findOne("KN2");
		 lClassRubriEval2 = classGroupEval2.getListRubriEval(); 
		
		grndLineFpart2 = (LinearLayout)findViewById(R.id.lin2part);
		 
		  txtSndTitre2 = (TextView)findViewById(R.id.txt2part2);
		txtSndTitre2.setText(classGroupEval2.getDescGroup());
		System.out.println(classGroupEval2.getDescGroup());
		
		for (ClassRubriEval classRubriEval2 : classGroupEval2.getListRubriEval()) {
		
			ValeurRubro valeurRubro = new ValeurRubro();
			
			TextView txt = new TextView(EvaluationNonFinanciereActivity.this);
			txt.setTextColor(Color.BLACK);
			txt.setTypeface(null,Typeface.BOLD);
			txt.setText(classRubriEval2.getDescRub());
			
			TableLayout lineToaddTextSpEd = new TableLayout(getApplicationContext());
			lineToaddTextSpEd.setBackgroundColor(Color.TRANSPARENT);
			
			valeurRubro.setDesc(classRubriEval2.getDescRub());
			valeurRubro.setCode(classRubriEval2.getCodeRub());
			lineToaddTextSpEd.addView(txt);
			txt.setText(classRubriEval2.getDescRub());
			
			listClassListasEval2 = classRubriEval2.getListListas();
			
			String valSpin = null;
			Integer valEdit = null;
			
			// Unlike KN1 the loop has no break, so when several saved rows share the rubric code,
			// the last one's value is used.
			if(lClassCreditoEvals!=null){
				for(ClassCreditoEval RechCreditoEval:lClassCreditoEvals){
					
					if(classRubriEval2.getCodeRub().equalsIgnoreCase(RechCreditoEval.getNoRubro())){ valEdit = RechCreditoEval.getValorListas();}
					
				
			}}
					
				if(listClassListasEval2.size()==0){

					final EditText editTextad = new EditText(EvaluationNonFinanciereActivity.this);
					editTextad.setLayoutParams(new ViewGroup.LayoutParams(wrap2, wrap));
					editTextad.setId(id2);
					editTextad.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
					
					if(valEdit==null){editTextad.setText("");}
					else { editTextad.setText(valEdit.toString());}
					
					editTextad.setOnTouchListener(new View.OnTouchListener() {
						@Override
					public boolean onTouch(View arg0, MotionEvent arg1) {
							if(editTextad.getText().toString().equalsIgnoreCase("0")){editTextad.setText("");}
							return false;
						}
					});
					
					valeurRubro.setId(id2);
					valeurRubro.setIsEdit(true);
					listCleValFirstP2.add(valeurRubro);
					id2++;
					lineToaddTextSpEd.addView(editTextad);
					grndLineFpart2.addView(lineToaddTextSpEd);
					
				}
				else {

					final Spinner sp = new Spinner(EvaluationNonFinanciereActivity.this);

					
					
					sp.setLayoutParams(new ViewGroup.LayoutParams(wrap2, wrap));
					sp.setId(id2);
					valeurRubro.setId(id2);
					valeurRubro.setIsEdit(false);
					listCleValFirstP2.add(valeurRubro);
					id2++;
					
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(EvaluationNonFinanciereActivity.this, android.R.layout.simple_spinner_item);

					for (ClassListasEval RechercheS : listClassListasEval2) {
						
						if(lClassCreditoEvals!=null){
							for(ClassCreditoEval RechCreditoEval:lClassCreditoEvals){

							if(RechCreditoEval.getNoRubro().equalsIgnoreCase(RechercheS.getCodRubList()) &&
									(RechercheS.getItemListas()==null ? RechCreditoEval.getValorListas()==null : RechercheS.getItemListas().equals(RechCreditoEval.getValorListas()))
									){
								valSpin = RechercheS.getDescription();
							}}}
						adapter.add(RechercheS.getDescription()); 

					}
					adapter.add(" ");
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					sp.setAdapter(adapter);
					
				if(valSpin==null)Tools.setSelection(" ",sp);
				else Tools.setSelection(valSpin,sp);
					
					lineToaddTextSpEd.addView(sp);
					grndLineFpart2.addView(lineToaddTextSpEd);
				}

		}
		
		// Builds rows from the widgets, validates them, and saves only if every check passes;
		// nothing is written when any check fails.
		btSauvegarder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// permet gates the save; permetToats says whether messConf, the list of missing
				// dropdowns, must be shown.
				boolean permetToats = Boolean.valueOf(false);
				String messConf = "Veuillez remplir la(les) liste(s) deroulantes suivante(s) : ";
				boolean permet = Boolean.valueOf(true);
				
				 mListEvaluationCredit = new ArrayList<ClassCreditoEval>();
				
				String noDemande = ClassValeurStatic.demandeCredStat.getNoDemande();
				
				//Building selected/selectable value from df1
				for (ValeurRubro value :listCleValFirstP) {
					
					evaluationNF = new ClassCreditoEval();
					evaluationNF.setNoDemandeCrEv(noDemande);
					
					// Spinner rubric: the selected text is turned back into an item code through
					// the KN1 rubric with the same code. The spinner always has at least the blank
					// entry, so getSelectedItem is not null.
					if(!value.getIsEdit()){

						final Spinner spin = (Spinner)findViewById(value.getId());
						List<ClassListasEval> tlist= null;
						for (ClassRubriEval classRubriEval : lClassRubriEval) {
							if (classRubriEval.getCodeRub().equalsIgnoreCase(value.getCode())) {
								tlist = classRubriEval.getListListas();
								evaluationNF.setNoRubro(value.getCode());
								evaluationNF.setValorListas(getCode(spin.getSelectedItem().toString(),tlist));
								
								break;
							}
						}
						
						
						System.out.println(" >====== BOOM+CLICKSS ======> : "+spin.getSelectedItem().toString()+"| "+getCode(spin.getSelectedItem().toString(),tlist));

					}else {
						EditText editText = (EditText)findViewById(value.getId());
						
						evaluationNF.setNoRubro(value.getCode());
						// A blank field is saved as null, not 0, so the required-field checks
						// below can catch it. The field accepts only digits, and a number beyond
						// int range is refused with an inline error so nothing is saved.
						if( editText.getText().toString().trim().equalsIgnoreCase("")){evaluationNF.setValorListas(null);}
						else { try { evaluationNF.setValorListas(Integer.valueOf(editText.getText().toString().trim()));}
						catch (NumberFormatException e) { evaluationNF.setValorListas(null); permet = false; editText.setError("Valeur trop grande"); } }
						
						
					}
					
					mListEvaluationCredit.add(evaluationNF);
					
				}
				
				//Building selected/selectable value from df2 
				for (ValeurRubro value :listCleValFirstP2) {
					
					evaluationNF = new ClassCreditoEval();
					evaluationNF.setNoDemandeCrEv(noDemande);
					if(!value.getIsEdit()){

						final Spinner spin = (Spinner)findViewById(value.getId());
						List<ClassListasEval> tlist= null;
						for (ClassRubriEval classRubriEval : lClassRubriEval2) {
							if (classRubriEval.getCodeRub().equalsIgnoreCase(value.getCode())) {
								tlist = classRubriEval.getListListas();
								evaluationNF.setNoRubro(value.getCode());
								evaluationNF.setValorListas(getCode(spin.getSelectedItem().toString(),tlist));
								
								break;
							}
						}
						
						System.out.println("code "+value.getCode()+"item selected "+spin.getSelectedItem());
						System.out.println(" >====== BOOM+CLICK2stee ======> : "+spin.getSelectedItem().toString()+"| "+getCode(spin.getSelectedItem().toString(),tlist));
						

					}else {
						EditText editText = (EditText)findViewById(value.getId());
						System.out.println("code "+value.getCode() +" valeur edit "+editText.getText().toString());
						evaluationNF.setNoRubro(value.getCode());
						// Same blank and out-of-range handling as KN1: blank is saved as null, and
						// a number beyond int range blocks the save with an inline error.
						if( editText.getText().toString().trim().equalsIgnoreCase("")){evaluationNF.setValorListas(null);}
						else { try { evaluationNF.setValorListas(Integer.valueOf(editText.getText().toString().trim()));}
						catch (NumberFormatException e) { evaluationNF.setValorListas(null); permet = false; editText.setError("Valeur trop grande"); } }
						
					}
					
					
					
					mListEvaluationCredit.add(evaluationNF);
				}
		
				// Validation pass over the built rows. Each known rubric code is checked on its
				// own; a code missing from both groups simply matches no row.
				ClassCreditoEvalDao c1 = new ClassCreditoEvalDao(getApplicationContext());
				Boolean trouverFocus = false;
				int idFocus = -1;
				
				for(ClassCreditoEval clasSave:mListEvaluationCredit){
					
					// Required text fields such as KN1_NEE are cast to EditText and get an inline
					// error; the first such field found is remembered for focus.
					if(clasSave.getNoRubro().equalsIgnoreCase("KN1_NEE")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP){
								if(val.getCode().equalsIgnoreCase("KN1_NEE")){
									permet =false;
									final EditText editText = (EditText)findViewById(val.getId());
									editText.setError("Veuillez remplir ce champs");
									if(!trouverFocus){
										idFocus = val.getId();
										trouverFocus = true;
									}
									break;
								}
								
							}
						}
					}
					// Required dropdowns such as KN1_ES do not get an inline error; their
					// descriptions are appended to messConf, one per line, for a single toast.
					if(clasSave.getNoRubro().equalsIgnoreCase("KN1_ES")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP){
								if(val.getCode().equalsIgnoreCase("KN1_ES")){
									permet = false;permetToats = true;
									messConf += "\n '"+val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					
					if(clasSave.getNoRubro().equalsIgnoreCase("KN1_AR1")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP){
								if(val.getCode().equalsIgnoreCase("KN1_AR1")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					// A null or blank count fails intValue with an exception that is swallowed,
					// leaving 0, so it passes. Example: 17 passes, while 18 or 20 blocks the save
					// with an inline error on the KN1_NE field.
					if(clasSave.getNoRubro().equalsIgnoreCase("KN1_NE")){
						int val = Integer.valueOf(0);
						try {
							val =Integer.valueOf(clasSave.getValorListas().intValue());
						} catch (Exception e) {
						}
						
						if(val>=18){
							for(ValeurRubro vr:listCleValFirstP){
								if(vr.getCode().equalsIgnoreCase("KN1_NE")){
									permet =false;
									final EditText editText = (EditText)findViewById(vr.getId());
									editText.setError("Le nombre d'enfant doit être inferieur à 18");
									
									if(!trouverFocus){
										idFocus = vr.getId();
										trouverFocus = true;
									}
									break;
								}
								
							}
						}
					}
					
					// The KN2 checks follow the same two patterns: text fields KN2_TEF, KN2_AR3
					// and KN2_HSE get inline errors and focus, and every other listed code is
					// reported in the toast.
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_TER")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_TER")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_TEF")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_TEF")){
									permet =false;
									final EditText editText = (EditText)findViewById(val.getId());
									editText.setError("Veuillez remplir ce champs");
									
									if(!trouverFocus){
										idFocus = val.getId();
										trouverFocus = true;
									}
									break;
								}
								
							}
						}
					}
					
					
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_AR3")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_AR3")){
									permet =false;
									final EditText editText = (EditText)findViewById(val.getId());
									editText.setError("Veuillez remplir ce champs");
									
									if(!trouverFocus){
										idFocus = val.getId();
										trouverFocus = true;
									}
									break;
								}
								
							}
						}
					}
					
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_FF")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_FF")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_EE")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_EE")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_RDF")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_RDF")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_ELC")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_ELC")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_TPF")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_TPF")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					
					
					
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_HSE")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_HSE")){
									permet =false;
									final EditText editText = (EditText)findViewById(val.getId());
									editText.setError("Veuillez remplir ce champs");
									if(!trouverFocus){
										idFocus = val.getId();
										trouverFocus = true;
									}
									break;
								}
								
							}
						}
					}
					
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_QSP")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_QSP")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_SAR")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_SAR")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_SZ")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_SZ")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_SF")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_SF")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_EM")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_EM")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_APF")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_APF")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_FC")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_FC")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}if(clasSave.getNoRubro().equalsIgnoreCase("KN2_OPQ")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_OPQ")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					if(clasSave.getNoRubro().equalsIgnoreCase("KN2_PDU")){
						if(clasSave.getValorListas()==null){
							for(ValeurRubro val:listCleValFirstP2){
								if(val.getCode().equalsIgnoreCase("KN2_PDU")){
									permet = false;permetToats=true;
									messConf +="\n '"+ val.getDesc()+"'";
									break;
								}
								
							}
						}
					}
					
				}
				
				// Every row is either updated or inserted, decided per row by checkCodeCustom on
				// the request number and rubric code, so saving twice updates rather than
				// duplicates; updateVERIFY_NF is then called with the shared request after each
				// row.
				if(permet){
					
					
					
					for(ClassCreditoEval clasSave:mListEvaluationCredit){
						if(c1.checkCodeCustom(clasSave.getNoDemandeCrEv(), clasSave.getNoRubro())){//updating
							c1.update(clasSave);
							new DemandeCredDaoBase(EvaluationNonFinanciereActivity.this).updateVERIFY_NF(ClassValeurStatic.demandeCredStat);
						}
						else {
							c1.inserer(clasSave);
							new DemandeCredDaoBase(EvaluationNonFinanciereActivity.this).updateVERIFY_NF(ClassValeurStatic.demandeCredStat);
						}
					}
					
					Toast.makeText(EvaluationNonFinanciereActivity.this, "Opération réussie !", Toast.LENGTH_LONG).show();
					// After a successful save the host's static tab host moves to tab 1.
					TabHostEvaluationActivity.tabhost.setCurrentTab(1);
				}else {
					
					// Focus goes to the first text field flagged, in row order: KN1 rows before
					// KN2 rows. Both toasts may be shown when text fields and dropdowns are both
					// missing.
					if(trouverFocus){
						final EditText editText = (EditText)findViewById(idFocus);
						editText.requestFocus();
						Toast.makeText(EvaluationNonFinanciereActivity.this, "Veuillez remplir les champs vides", Toast.LENGTH_LONG).show();
					}
					
					if(permetToats){
						
						Toast.makeText(EvaluationNonFinanciereActivity.this, messConf, Toast.LENGTH_LONG).show();
					}
					
					
				}
				
				
				// These prints run after every click, whether or not the save happened, and read
				// the client of the shared request.
				System.out.println("----- test Stat "+ClassValeurStatic.demandeCredStat.getClient().getSgsId());
				System.out.println("----- test Stat "+ClassValeurStatic.demandeCredStat.getClient().getNom());
				
				if(ClassValeurStatic.demandeCredStat.getlCreditoEval()==null){
					System.out.println("li null wi baz");
				}else {
					System.out.println("li pa null nn baz");
				}

			}
		});
		
		
		
	}

	
	/**
	 * Returns the item code of the first choice whose description equals the given text, ignoring
	 * case, or null when none does. Only the text is trimmed, so the blank spinner entry " "
	 * becomes "" and yields null unless some description is itself empty.
	 */
	public Integer getCode(String constrains,List<ClassListasEval> listClassListasEval1) {
		
		Integer result = null;
		
		for (ClassListasEval str : listClassListasEval1) {
			
			if (constrains.trim().equalsIgnoreCase(str.getDescription())) {
				
				result = str.getItemListas();
				
				break;
				
			}
			
		}
		
		return result;
		
	}
	
	/**
	 * Reverse of getCode: returns the description of the first choice whose item code equals the
	 * given int, or null. Each item code checked must be non-null, since intValue on null throws
	 * NullPointerException.
	 */
	public String getDescription(int constrains,List<ClassListasEval> listClassListasEval1) {
		
		String result = null;
		
		for (ClassListasEval str : listClassListasEval1) {
			
			if (constrains==str.getItemListas().intValue()) {
				
				result = str.getDescription();
				
				break;
				
			} 
			
		} 
		
		return result;
		
	}
		
	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		// getActionBar exists only from Honeycomb (API 11), so the up arrow is enabled only on
		// those versions.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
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
		switch (item.getItemId()) {
		// Closes this screen and opens MainMenuActivity; the break then passes the item on to the
		// superclass.
		case R.id.menuPrincipalOpt:
			finish();
			startActivity(new Intent(EvaluationNonFinanciereActivity.this,MainMenuActivity.class));
			break;
		case android.R.id.home:
			
			// Up button: navigate one level up in the application structure.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		// Closes this screen and brings up the device home screen; FLAG_ACTIVITY_NEW_TASK is set
		// on the home intent.
		case R.id.quitterApplicationOpt:

			finish();

			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
