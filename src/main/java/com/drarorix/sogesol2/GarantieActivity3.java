/*
 * Edits the guarantee rows of a credit demand and saves them through the DAO classes. Each row is
 * a LinearLayout of six views (type spinner, currency spinner, name field, value field, owner
 * checkbox, remove button) inserted into supLlGarantie. The row's first five views are also kept
 * in five parallel lists, whose index 0 is a hidden static row from the layout. Edits to a row
 * call reInitialiserListes and then recupererValeursListes, which rebuild GarrantieOb objects from
 * rows 1 and up and rewrite the four total fields. fillGarrantie builds rows from stored
 * guarantees at start-up, the save button validates with checkVar and then inserts or updates each
 * row, and the options menu can delete all stored guarantees and clear the rows. The current
 * demand lives in the static TabHostActivity3.demandeCredMod, which several handlers reload before
 * use.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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
import android.widget.Toast;

import com.sydero.bean.DemandeCred;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.TipoGarrantia;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.GarrantieObDaoBase;
import com.sydero.dao.ListasDao;
import com.sydero.dao.OficinasDao;

import java.util.ArrayList;
import java.util.List;

public class GarantieActivity3 extends Activity {
	
	/**
	 * Fields named with Dyn hold the views of the row built most recently and are reassigned on
	 * every add. A handler that must reach its own row therefore reads it from the View it
	 * receives, or from a final copy taken when the row was built.
	 */
	Spinner spMonnaie, spGarantie, spMonnaieDyn, spTypeGarantie, spTypeGarantieDyn;
	Button btAddGarantie, btMinusGarantie, btSauvegarder, btRemoveDyn;
	String monnaie, typeGarantie,typeGarantieDyn, monnaieDyn;
	ArrayAdapter<String> aMonnaie, typeGarantieAdapter;
	LinearLayout llGarantie, supLlGarantie;
	EditText etGarantie, etValeur, etTotalG, etTotalGG, etTotalGCl, etTotalGS, etGarantieDyn, etValeurDyn;
	CheckBox cbGarant, cbGarantDyn;
	/**
	 * Guarantee types from ListasDao. listNomTypeGarantie holds their descriptions shifted by one
	 * place because of its leading blank entry, so the type at index k here shows at spinner
	 * position k+1.
	 */
	List<TipoGarrantia> mListTypeGarantie;
	ListasDao ldao;
	View.OnClickListener garantDynOnClickListener;

	// Identifiants
	int idGarant = 700, idValeur = 100, idTypeGarantie = 1000, idMonnaie = 10000, idGarantie = 100000;
	/**
	 * View ids are these bases plus compteur at the moment a row is built. For example, a row
	 * built when compteur is 2 gets type spinner id 1002, currency 10002, value 102, name 100002,
	 * checkbox 702 and remove button 10000002.
	 */
	int idLinear = 1000000, idBtRemove=10000000, idLigne=100000000;
	/**
	 * Number of dynamic rows on screen. It goes up by one per add and down by one per removal, and
	 * fillGarrantie sets it to the number of loaded guarantees.
	 */
	int compteur = 0;
	
	/**
	 * Snapshots of the row contents, rebuilt by each recupererValeursListes call. Entry j belongs
	 * to view-list index j+1, because the hidden row at index 0 is skipped, so all five lists stay
	 * the same length.
	 */
	List<String> listNomTypeGarantie, mListValueMonnaie, mListValueGarantie, mListValueTypeGarantie;
	List<Boolean> mListValueGarant;
	List<Float> mListValueValeur;
	List<EditText> mListEditGarantie, mListEditValeur;
	List<CheckBox> mListCheckBoxGarant;
	List<Spinner> mListSpinnerTypeGarantie, mListSpinnerMonnaie;
	/**
	 * mListObjet is the list that recupererValeursListes returns. lgo holds either the guarantees
	 * loaded by fillGarrantie or the rows being saved.
	 */
	List<GarrantieOb> mListObjet, lgo;
	GarrantieOb gar;
	/**
	 * Static, so they outlive this activity instance. lgoTemp starts as the list loaded by
	 * fillGarrantie, and lgoTemp2 is set to the list saved last. deleteGarrantie compares their
	 * sizes to remove stored rows that are no longer on screen.
	 */
	public static List<GarrantieOb> lgoTemp, lgoTemp2; 


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_garantie);
		// The guarantee grid is locked to landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		// Initialisation
		mListSpinnerTypeGarantie = new ArrayList<Spinner>();
		mListSpinnerMonnaie = new ArrayList<Spinner>();
		mListEditGarantie = new ArrayList<EditText>();
		mListEditValeur = new ArrayList<EditText>();
		mListCheckBoxGarant = new ArrayList<CheckBox>();
		
		// The totals are etTotalG for the sum of all values, etTotalGG for rows whose checkbox is
		// checked (owner "Garant"), etTotalGCl for unchecked rows (owner "Client") and etTotalGS
		// for STOCK rows.
		etTotalG = (EditText)findViewById(R.id.etTotalGarantie);
		etTotalGCl = (EditText)findViewById(R.id.etTotalGarantieClient);
		etTotalGS = (EditText)findViewById(R.id.etTotalGarantieStockClient);
		etTotalGG = (EditText)findViewById(R.id.etTotalGarantieGarant);
		spMonnaie = (Spinner)findViewById(R.id.spMonnaie);
		spGarantie = (Spinner)findViewById(R.id.spGarantie);
		etGarantie = (EditText)findViewById(R.id.etObjetGarantie);
		etValeur = (EditText)findViewById(R.id.etValeurObjetGarantie);
		cbGarant = (CheckBox)findViewById(R.id.cbGarant);
		
		// The static row from the layout stays hidden. Its views still sit at index 0 of each view
		// list, which recupererValeursListes skips.
		etGarantie.setVisibility(View.GONE);
		etValeur.setVisibility(View.GONE);
		cbGarant.setVisibility(View.GONE);
		spMonnaie.setVisibility(View.GONE);
		spGarantie.setVisibility(View.GONE);
		
		
		ldao = new ListasDao(getApplicationContext());
		mListTypeGarantie = new ArrayList<TipoGarrantia>();
		listNomTypeGarantie = new ArrayList<String>();
		// A new spinner starts on this blank entry. getCode maps it to "", so checkVar rejects a
		// row whose type was never chosen.
		listNomTypeGarantie.add("");
		mListTypeGarantie = ldao.findTipoGarrantia();
		for(int i=0; i<mListTypeGarantie.size(); i++){
			listNomTypeGarantie.add(mListTypeGarantie.get(i).getDescriptionL());
		}
		typeGarantieAdapter =  new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, listNomTypeGarantie);
		typeGarantieAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spGarantie.setAdapter(typeGarantieAdapter);
		btAddGarantie = (Button)findViewById(R.id.btAddGarantie);
		btMinusGarantie = (Button)findViewById(R.id.btMinusGarantie);
		btMinusGarantie.setVisibility(View.GONE);
		llGarantie = (LinearLayout)findViewById(R.id.llGarantie);
		supLlGarantie = (LinearLayout)findViewById(R.id.supLlGarantie);
		btSauvegarder = (Button)findViewById(R.id.btSauvegarderGarantie);
		
		// Currencies come from the string-array resource spMonnaie. The same adapter is shared by
		// every currency spinner.
		aMonnaie =  new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,getResources().getStringArray(R.array.spMonnaie));
		aMonnaie.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spMonnaie.setAdapter(aMonnaie);		
		
		
		spGarantie.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The value lists must be reset before each recompute, because
				// recupererValeursListes only appends to them. Without the reset, the totals would
				// add up the same rows again.
				reInitialiserListes();
				typeGarantie = parent.getSelectedItem().toString();
				recupererValeursListes();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		mListSpinnerTypeGarantie.add(spGarantie);
		
		spMonnaie.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				reInitialiserListes();
				monnaie = parent.getSelectedItem().toString();
				recupererValeursListes();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		mListSpinnerMonnaie.add(spMonnaie);
		
		etGarantie.addTextChangedListener(new TextWatcher() {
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
				reInitialiserListes();
				recupererValeursListes();
			}
		});
		
		etGarantie.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// An empty field only gets an error mark when it loses focus. Saving is not
				// blocked here; checkVar does that.
				if(!etGarantie.hasFocus())
				{
					if(etGarantie.getText().toString().trim().equalsIgnoreCase(""))
					{
						etGarantie.setError("Veuillez bien remplir ce champ !");
					}
				}
			}
		});
		
		
		
		mListEditGarantie.add(etGarantie);
		
		etValeur.addTextChangedListener(new TextWatcher() {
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
				reInitialiserListes();
				float val=0;
				if(!etValeur.getText().toString().trim().equalsIgnoreCase("")){
					val = Float.valueOf(etValeur.getText().toString().trim());
				}
				recupererValeursListes();
			}
		});
		
		etValeur.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!etValeur.hasFocus()){
					if(etValeur.getText().toString().trim().equalsIgnoreCase("")){
						etValeur.setError("Veuillez bien remplir ce champ !");
					}
				}
			}
		});
		mListEditValeur.add(etValeur);
		
		cbGarant.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {					
					if(((CheckBox)v).isChecked())
					{
						// The checkbox label shows the owner that recupererValeursListes will
						// write: "Garant" when checked, "Client" otherwise.
						cbGarant.setText("Garant");
						reInitialiserListes();
						recupererValeursListes();
					}
					else
					{
						cbGarant.setText("Client");
						reInitialiserListes();
						recupererValeursListes();
					}
			}
		});
		mListCheckBoxGarant.add(cbGarant);
		
		// Shared by every dynamic checkbox. Both branches recompute, because toggling moves the
		// row's value between the guarantor total and the client total.
		garantDynOnClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {					
					if(((CheckBox)v).isChecked())
					{
						reInitialiserListes();
						recupererValeursListes();
					}
					else
					{
						reInitialiserListes();
						recupererValeursListes();
					}
			}
		};
		
		// Reloads the demand into the static field shared with TabHostActivity3, keyed by the
		// noDemande of ClassValeurStatic.demandeCredStatRenew. credT2 is the demand stored under
		// its new_id, when there is one.
		TabHostActivity3.demandeCredMod = new DemandeCredDaoBase(GarantieActivity3.this).findOne_re(ClassValeurStatic.demandeCredStatRenew.getNoDemande());
			DemandeCred credT2 = new DemandeCred();
			if(TabHostActivity3.demandeCredMod.getNew_id()!=null)
			credT2 = new DemandeCredDaoBase(GarantieActivity3.this).findOne(TabHostActivity3.demandeCredMod.getNew_id());
		
		//Remplir la grille de garantie au chargement s'il y a de garanties
		if(TabHostActivity3.demandeCredMod.getlGarrantieOb()!=null || credT2.getlGarrantieOb()!=null){
			fillGarrantie();
		}
		
		
		
		
		//Ajout dynamique de garantie
		
		btAddGarantie.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mListPositionStock = new ArrayList<Integer>();
				// Each press builds one complete row. The views get ids from the bases plus the
				// current compteur, which is incremented only after the row is inserted.
				spTypeGarantieDyn = new Spinner(GarantieActivity3.this);
				spTypeGarantieDyn.setAdapter(typeGarantieAdapter);
				spTypeGarantieDyn.setLayoutParams(new LayoutParams(175, LayoutParams.WRAP_CONTENT));			
				spTypeGarantieDyn.setId(idTypeGarantie+compteur);
				spTypeGarantieDyn.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View v,
							int position, long id) {
						typeGarantieDyn = parent.getSelectedItem().toString();
						// typeGarantieDyn ends up holding the code matched by getCode, or "" for
						// the blank entry.
						typeGarantieDyn = getCode(typeGarantieDyn);
						reInitialiserListes();
						recupererValeursListes();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {						
					}
				});
				mListSpinnerTypeGarantie.add(spTypeGarantieDyn);
								
				spMonnaieDyn = new Spinner(GarantieActivity3.this);
				spMonnaieDyn.setAdapter(aMonnaie);
				spMonnaieDyn.setId(idMonnaie+compteur);
				spMonnaieDyn.setLayoutParams(new LayoutParams(120, LayoutParams.WRAP_CONTENT));
				spMonnaieDyn.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View v,
							int position, long id) {
						reInitialiserListes();
						monnaieDyn = parent.getSelectedItem().toString();
						recupererValeursListes();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {						
					}
				});
				mListSpinnerMonnaie.add(spMonnaieDyn);
				
				etValeurDyn = new EditText(GarantieActivity3.this);
				etValeurDyn.setLayoutParams(new LayoutParams(230, LayoutParams.WRAP_CONTENT));
				// Numeric input with decimals. Grouping commas put in by Tools formatting are
				// stripped again when the value is parsed.
				etValeurDyn.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				etValeurDyn.setId(idValeur+compteur);
				// The final copy ties this watcher to its own field, since etValeurDyn is
				// reassigned when the next row is added.
				final EditText etValeurCourant = etValeurDyn;
				etValeurDyn.addTextChangedListener(new TextWatcher() {			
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
						try{
						reInitialiserListes();
						// The text is reformatted through Tools before the totals are recomputed.
						// recupererValeursListes then reads the formatted text and removes commas
						// before parsing it.
						Tools.setEditTextFormatCurrency(etValeurCourant);
						float val =0;
						if(!etValeurCourant.getText().toString().trim().equalsIgnoreCase("")){
							val =Float.valueOf(etValeurCourant.getText().toString().trim().replace(",", ""));
						}
						recupererValeursListes();
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				});
				
				etValeurDyn.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(!v.hasFocus())
						{
							if(((EditText) v).getText().toString().trim().equalsIgnoreCase(""))
							{
								((EditText) v).setError("Veuillez bien remplir ce champ !");
							}
						}
					}
				});
				mListEditValeur.add(etValeurDyn);
				
				etGarantieDyn = new EditText(GarantieActivity3.this);
				etGarantieDyn.setLayoutParams(new LayoutParams(300, LayoutParams.WRAP_CONTENT));
				etGarantieDyn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				etGarantieDyn.setId(idGarantie+compteur);
				etGarantieDyn.addTextChangedListener(new TextWatcher() {			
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
						reInitialiserListes();
						recupererValeursListes();
					}
				});
				
				etGarantieDyn.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(!v.hasFocus())
						{
							if(((EditText) v).getText().toString().trim().equalsIgnoreCase(""))
							{
								((EditText) v).setError("Veuillez bien remplir ce champ !");
							}
						}
					}
				});
				
				btRemoveDyn = new Button(GarantieActivity3.this);
				btRemoveDyn.setText("-");
				btRemoveDyn.setId(idBtRemove+compteur);
				btRemoveDyn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
						// The row is only removed when "Oui" is chosen; "Non" closes the dialog
						// with no change.
						AlertDialog.Builder alert = new Builder(GarantieActivity3.this);
						alert.setTitle("Confirmation");
						alert.setIcon(R.drawable.ic_launcher);
						alert.setMessage("Êtes-vous sûr de vouloir supprimer cette ligne ?");
						alert.setNegativeButton("Non", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						alert.setPositiveButton("Oui",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								int index = (v).getId()-idBtRemove;
								// The clicked button's parent is its row. Children 0 to 4 are read
								// by the position they were added in, so changing the addView
								// order would break these casts.
								LinearLayout ll = (LinearLayout)((v).getParent());
								Spinner spType = (Spinner)ll.getChildAt(0);
								Spinner spMonnaieRow = (Spinner)ll.getChildAt(1);
								EditText etGarantieRow = (EditText)ll.getChildAt(2);
								EditText etValeurRow = (EditText)ll.getChildAt(3);
								CheckBox cbGarantRow =(CheckBox)ll.getChildAt(4);
								
								Toast.makeText(getApplicationContext(), "id spinner"+spType.getId(), Toast.LENGTH_SHORT).show();
								
								// When compteur is 0, no row is counted and nothing is removed.
								if(compteur!=0){
									reInitialiserListes();
									compteur-=1;
									supLlGarantie.removeView(ll);
									
									// p is the row's index in the parallel lists. Removing index p
									// from each of the five lists keeps them aligned.
									int p = mListSpinnerTypeGarantie.indexOf(spType);
									mListSpinnerTypeGarantie.remove(p); 
									// With one row left, the stock total is cleared if the hidden
									// spinner at index 0 does not show STOCK. The recompute below
									// may set it again.
									if(compteur==1 && !mListSpinnerTypeGarantie.get(0).getSelectedItem().toString().equalsIgnoreCase("STOCK")){
										etTotalGS.setText(Tools.formatAsCurrency(0f));
									}
									mListSpinnerMonnaie.remove(p);
									mListEditGarantie.remove(p);
									mListEditValeur.remove(p);
									mListCheckBoxGarant.remove(p);
									
									
									// Recomputes the totals without the removed row.
									recupererValeursListes();
								}								
							}
						});
						alert.create();
						alert.show();
					}
				});
				
				mListEditGarantie.add(etGarantieDyn);
				
				cbGarantDyn = new CheckBox(GarantieActivity3.this);
				cbGarantDyn.setLayoutParams(new LayoutParams(100, LayoutParams.WRAP_CONTENT));
				cbGarantDyn.setId(idGarant+compteur);				
				cbGarantDyn.setOnClickListener(garantDynOnClickListener);
				
				mListCheckBoxGarant.add(cbGarantDyn);
								
				// The row container is created new each time, so llGarantie always refers to the
				// row added last.
				llGarantie = new LinearLayout(GarantieActivity3.this);
				llGarantie.setPadding(6, 0, 2, 0);
				llGarantie.setBackgroundColor(Color.LTGRAY);
				llGarantie.setGravity(Gravity.NO_GRAVITY);				
				
				llGarantie.addView(spTypeGarantieDyn);
				llGarantie.addView(spMonnaieDyn);
				llGarantie.addView(etGarantieDyn);
				llGarantie.addView(etValeurDyn);
				llGarantie.addView(cbGarantDyn);
				llGarantie.addView(btRemoveDyn);
				
				
				// Rows go in just before the last three children of supLlGarantie, so those three
				// stay at the bottom. For example, with 8 children the new row becomes child 5.
				supLlGarantie.addView(llGarantie, supLlGarantie.getChildCount()-3);
				compteur++;							
			}
		});
		 		
		// btMinusGarantie is hidden in onCreate but keeps this handler. It removes the most recent
		// row without asking for confirmation.
		btMinusGarantie.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(compteur!=0){
					reInitialiserListes();
					// With rows always inserted before the last three children, the child at count
					// minus 4 is the row added most recently.
					supLlGarantie.removeViewAt(supLlGarantie.getChildCount()-4);
					compteur-=1;
					// The last entry of each parallel list belongs to that same row, so each list
					// drops its last entry.
					mListSpinnerTypeGarantie.remove(mListSpinnerTypeGarantie.size()-1);
					
					if(compteur==1 && !mListSpinnerTypeGarantie.get(0).getSelectedItem().toString().equalsIgnoreCase("STOCK")){
						etTotalGS.setText(Tools.formatAsCurrency(0f));
					}
					mListSpinnerMonnaie.remove(mListSpinnerMonnaie.size()-1);
					mListEditGarantie.remove(mListEditGarantie.size()-1);
					mListEditValeur.remove(mListEditValeur.size()-1);
					mListCheckBoxGarant.remove(mListCheckBoxGarant.size()-1);
					
					
					recupererValeursListes();
				}
				
			}
		});

		//Après avec appuyer sur le boutton enregistrement, pour enregistrer les garanties
		btSauvegarder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reloads the demand before saving, so the ids used below come from the stored
				// record.
				TabHostActivity3.demandeCredMod = new DemandeCredDaoBase(GarantieActivity3.this).findOne_re(ClassValeurStatic.demandeCredStatRenew.getNoDemande());
				lgo = new ArrayList<GarrantieOb>();
				try{
					// lgo is the same list object as mListObjet. That is why the loop below can
					// use mListObjet.size() as its bound while indexing lgo.
					lgo = recupererValeursListes();
					System.out.println("GOD nbr de valeur list : " + lgo.size());
					if (lgo != null && lgo.size() > 0) {
						GarrantieOb go;
						GarrantieObDaoBase god = new GarrantieObDaoBase(GarantieActivity3.this);
						TabHostActivity3.demandeCredMod.setlGarrantieOb(lgo);
						List<GarrantieOb> lgoss = new ArrayList<GarrantieOb>();
						// checkVar rejects the whole save if any row has a blank name, a blank
						// type code or a zero value.
						if (checkVar(lgo)) {
							// All stored guarantees of the demand are deleted under both keys
							// (noDemande and new_id) before the rows are written again from
							// position 1.
							god.delGarrOfOneDmd_Good_re(TabHostActivity3.demandeCredMod.getNoDemande());
							god.delGarrOfOneDmd_Good(TabHostActivity3.demandeCredMod.getNew_id());
							for (int i = 0; i < mListObjet.size(); i++) {
								go = new GarrantieOb();
								// Rows are renumbered 1, 2, 3… in screen order, and each copy is
								// linked to a DemandeCred that carries only the demand's new_id.
								go.setNbGrr(i + 1);
								go.setNomDetail(lgo.get(i).getNomDetail());
								go.setDateGtie(lgo.get(i).getDateGtie());
								DemandeCred demandeCred = new DemandeCred();
								demandeCred.setNoDemande(TabHostActivity3.demandeCredMod.getNew_id());
								System.out.println("-=-=-=-=-=-=-=-=-=-=- " + TabHostActivity3.demandeCredMod.getNew_id());
								go.setDemandeCred(demandeCred);
								go.setProprioGar(lgo.get(i).getProprioGar());
								go.setTypeGarranti(lgo.get(i).getTypeGarranti());
								go.setTypMonnaie(lgo.get(i).getTypMonnaie());
								go.setValeur(lgo.get(i).getValeur());
								// The client id stored here is the client's new_id. The objects
								// built by recupererValeursListes carry getSgsId instead.
								go.setCrgar_cliente(TabHostActivity3.demandeCredMod.getClient().getNew_id());
								go.setCrgar_cliente_firmas(null);
								// Office and branch both come from the logged-in agent's branch,
								// looked up once for each field.
								go.setCrgar_oficina(
										new OficinasDao(GarantieActivity3.this)
												.findOneOficina(LoginActivity.agentCredit.getSucursalAg())
												.getCrofi_oficina());
								go.setCrgar_sucursal(
										new OficinasDao(GarantieActivity3.this)
												.findOneOficina(LoginActivity.agentCredit.getSucursalAg())
												.getCrofi_sucursal());

								System.out.println(i + " : " + lgo.get(i).getNomDetail() + ": val : " + lgo.get(i).getValeur());
								lgoss.add(go);
								// checkVar has already rejected blank names, blank types and zero
								// values, so the else branch below is reached by a row with a
								// negative value.
								if (!lgo.get(i).getNomDetail().trim().equalsIgnoreCase("")
										&& !lgo.get(i).getTypeGarranti().trim().equalsIgnoreCase("")
										&& lgo.get(i).getValeur()>0) {

									// If checkCodeGarrantie returns false for this demand id and
									// row number, the row is inserted; otherwise the stored row is
									// updated.
									if (!god.checkCodeGarrantie(
											go.getDemandeCred().getNoDemande(),
											go.getNbGrr())) {
										// INSERT
										god.inserer(go);
										// lgoTemp2 keeps the list just saved. Later recomputes
										// give mListObjet a new list, so this one still holds the
										// saved rows.
										lgoTemp2 = new ArrayList<GarrantieOb>();
										lgoTemp2 = lgo;
										 // update_verify runs on the new_id and update_verify_re
										 // on the old id after every inserted row.
										 new GarrantieObDaoBase(GarantieActivity3.this).update_verify(TabHostActivity3.demandeCredMod.getNew_id());
										 new GarrantieObDaoBase(GarantieActivity3.this).update_verify_re(TabHostActivity3.demandeCredMod.getOldId());
										 
										 System.out.println("GOD li insereeeeeeeeeeeeeeeeeee-----------------------");
										 // The demand is read back by new_id. When it has a
										 // guarantor with a new_id, both records are switched
										 // through updateToEnCourRen and updateToEnCourRen_re.
										 DemandeCred cred = new DemandeCredDaoBase(GarantieActivity3.this).findOne(TabHostActivity3.demandeCredMod.getNew_id());
										 if(cred.getAvaliseurDem()!=null 
												 && cred.getAvaliseurDem().getNew_id()!=null){
											 
											 new DemandeCredDaoBase(GarantieActivity3.this)
											 .updateToEnCourRen(TabHostActivity3.demandeCredMod.getNew_id());
											 
											 new DemandeCredDaoBase(GarantieActivity3.this)
											 .updateToEnCourRen_re(TabHostActivity3.demandeCredMod.getNoDemande());
										 }
										 if(cred.getAvaliseurDem()!=null){
											TabHostActivity3.demandeCredMod.setStatut("encours");
											 } 
										 
										 System.out.println("inserted demande + gar " +
												 TabHostActivity3.demandeCredMod.getClient().getNom());
										System.out.println("INSERT " + i+ ": compteur - garrantie: "
												+ go.getNomDetail() + "noGar: " + go.getNbGrr()
												+ "lgo.size(): " + lgo.size());
									} else {
										// UPDATE
										DemandeCred cred = new DemandeCred();
										cred.setNoDemande(TabHostActivity3.demandeCredMod.getNew_id());
										go.setDemandeCred(cred);
										go.setCrgar_cliente(TabHostActivity3.demandeCredMod.getClient().getNew_id());
										god.update(go);
										lgoTemp2 = new ArrayList<GarrantieOb>();
										lgoTemp2 = lgo;
										System.out.println("GOD li updateeeeeeeeeeeeeeeeeeee-----------------------");
										new GarrantieObDaoBase(GarantieActivity3.this).update_verify(TabHostActivity3.demandeCredMod.getNew_id());
										new GarrantieObDaoBase(GarantieActivity3.this).update_verify_re(TabHostActivity3.demandeCredMod.getOldId());
										DemandeCred cred2 = new DemandeCredDaoBase(GarantieActivity3.this).findOne(TabHostActivity3.demandeCredMod.getNew_id());
										 if(cred2.getAvaliseurDem()!=null 
												 && cred2.getAvaliseurDem().getNew_id()!=null){
												 new DemandeCredDaoBase(GarantieActivity3.this)
												 .updateToEnCourRen(TabHostActivity3.demandeCredMod.getNew_id());
												 new DemandeCredDaoBase(GarantieActivity3.this)
												 .updateToEnCourRen_re(TabHostActivity3.demandeCredMod.getNoDemande());
										 }
										 // Stored rows beyond the number just saved are deleted. A
										 // failure here is printed and does not stop the save.
										 try{
										 deleteGarrantie();
										 }catch (Exception e) {
											e.printStackTrace();
										}
										// The saved list becomes the base for the next comparison
										// in deleteGarrantie.
										lgoTemp = lgoTemp2;
										 if(TabHostActivity3.demandeCredMod.getAvaliseurDem()!=null){
											TabHostActivity3.demandeCredMod.setStatut("encours");
										 }
										 
										System.out.println("UPDATE " + i + ":compteur - garrantie: "
												+ go.getNomDetail() + "noGar: " + go.getNbGrr() + " " + go.getValeur());
									}
									// After the last row, the status is written through
									// updateToEnCour if a guarantor is set, one success toast is
									// shown, and the totals are recomputed.
									if (i+1 == lgo.size()) {
										if(TabHostActivity3.demandeCredMod.getAvaliseurDem()!=null){
											TabHostActivity3.demandeCredMod.setStatut("encours");
											new DemandeCredDaoBase(getApplicationContext()).updateToEnCour(
													TabHostActivity3.demandeCredMod);
										}
										Toast.makeText(getApplicationContext(), "Opération réussie !",
												Toast.LENGTH_LONG).show();
										reInitialiserListes();
										recupererValeursListes();
									}
								} else {
									// A failing row switches the tab host to tab 3 and shows the
									// required-fields message. The loop still goes on to the next
									// row.
									TabHostActivity3.tabhost.setCurrentTab(3);
									Toast.makeText(getApplicationContext(),
											"Veuillez remplir les champs obligatoires !", Toast.LENGTH_LONG)
											.show();										
								}
							}
						} else {
							// Reached when checkVar fails. Nothing has been deleted or written at
							// this point.
							reInitialiserListes();
							recupererValeursListes();
							Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !", Toast.LENGTH_LONG).show();
						}
					}else{
						reInitialiserListes();
						recupererValeursListes();
						Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !null", Toast.LENGTH_LONG).show();
					}
				}catch(Exception e){
					e.printStackTrace();
					reInitialiserListes();
					recupererValeursListes();
				}
			}
		});
	}
	
    /**
     * Maps a type description to its code by a case-insensitive, trimmed comparison. It returns ""
     * for blank input or a description with no match, and the first match wins.
     */
    public String getCode(String val){
		String code="";
		if(!val.trim().equalsIgnoreCase("")){
			for(int i=0; i<mListTypeGarantie.size(); i++){
				if(mListTypeGarantie.get(i).getDescriptionL().trim().equalsIgnoreCase(val.trim()))
				{
					code = mListTypeGarantie.get(i).getCodigoL();
					break;
				}
			}
		}
		return code;
	}
	
   /**
    * The reverse of getCode: maps a stored type code to its description. Only the stored code is
    * trimmed before the case-insensitive comparison, and "" is returned when nothing matches.
    */
   public String getDescriptionGarrantie(String val){
	   String code="";
		if(!val.trim().equalsIgnoreCase("")){
			for(int i=0; i<mListTypeGarantie.size(); i++){
				if(mListTypeGarantie.get(i).getCodigoL().trim().equalsIgnoreCase(val))
				{
					code = mListTypeGarantie.get(i).getDescriptionL();
					break;
				}
			}
		}
		return code;
	}	
	
	List<Integer> mListPositionStock;
	/**
	 * Gives each value list a new empty list. The listeners call it right before
	 * recupererValeursListes so each recompute starts from zero.
	 */
	public void reInitialiserListes(){
		mListValueTypeGarantie = new ArrayList<String>();
		mListValueGarantie = new ArrayList<String>();
		mListValueGarant = new ArrayList<Boolean>();
		mListValueMonnaie = new ArrayList<String>();
		mListValueValeur = new ArrayList<Float>();
	}
	
	/**
	 * Builds the same row objects and totals as recupererValeursListes, but parses value text
	 * directly without removing commas. Text holding a comma therefore counts as 0 in the totals,
	 * and the object's value is left unset in that case.
	 */
	public List<GarrantieOb> sosie(){
		mListObjet = new ArrayList<GarrantieOb>();
		float stockValeurs=0;
		
		// compteur is never negative after the resets in this class, so the block runs on every
		// call.
		if(compteur>=0){
			for(int i=1; i<mListSpinnerTypeGarantie.size(); i++){
				
				GarrantieOb obj = new GarrantieOb();
				obj.setDemandeCred(TabHostActivity3.demandeCredMod);
				obj.setCrgar_cliente(TabHostActivity3.demandeCredMod.getClient().getSgsId());
				
				mListValueTypeGarantie.add(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString());
				obj.setTypeGarranti(getCode(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString()));
				
				
				mListValueMonnaie.add(mListSpinnerMonnaie.get(i).getSelectedItem().toString());
				obj.setTypMonnaie(mListSpinnerMonnaie.get(i).getSelectedItem().toString());
				
				
				mListValueGarantie.add(mListEditGarantie.get(i).getText().toString().trim());
				obj.setNomDetail(mListEditGarantie.get(i).getText().toString().trim());
				
				mListValueGarant.add(mListCheckBoxGarant.get(i).isChecked());
				if(mListCheckBoxGarant.get(i).isChecked()){
					obj.setProprioGar("Garant");
				}else{obj.setProprioGar("Client");}
				
				obj.setDateGtie(Tools.currentDateTime());
				try{
					if(mListEditValeur.get(i).getText().toString().trim().equalsIgnoreCase("")){
						mListValueValeur.add((float) 0);
						obj.setValeur((float) 0);
						
					}else{
					mListValueValeur.add
					(Float.valueOf(mListEditValeur.get(i).getText().toString().trim())
					);
					obj.setValeur(Float.valueOf(mListEditValeur.get(i).getText().toString().trim()));
					}
				}catch (NumberFormatException e) {
					mListValueValeur.add((float) 0);
				}
				
				System.out.println(compteur);
				// STOCK is matched against the spinner's description text, not the type code.
				if(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString().equalsIgnoreCase("STOCK")){
					stockValeurs+=obj.getValeur();
				}
				mListObjet.add(obj);
				
			}
			
			
			etTotalG.setText(Tools.formatAsCurrency(somme(mListValueValeur)));
			float[] result = {0,0};
			
			System.out.println("taille valeur:"+ mListValueValeur.size());
			for(int i=0; i<mListValueValeur.size(); i++){
				if(mListValueGarant.get(i)){
					result[0]+=mListValueValeur.get(i);
				}else {
					result[1]+=mListValueValeur.get(i);
				}								
				if(mListValueTypeGarantie.get(i).toString().equalsIgnoreCase("STOCK")){
					stockValeurs+=mListValueValeur.get(i);
					etTotalGS.setText(Tools.formatAsCurrency(stockValeurs/2));
				}else{
					etTotalGS.setText(Tools.formatAsCurrency(stockValeurs/2));	
				}
			}
			
			if(mListValueValeur.size()==0){
				etTotalGS.setText(Tools.formatAsCurrency(0f));	
			}
			
			etTotalGG.setText(Tools.formatAsCurrency(result[0]));
			etTotalGCl.setText(Tools.formatAsCurrency(result[1]));				
		}

		return mListObjet;		
	}
	
	/**
	 * Reads every dynamic row (index 1 and up) into a GarrantieOb and fills the value lists used
	 * for the totals, which it writes to the four total fields. Callers must reset the value lists
	 * first, because this method appends to them.
	 */
	public List<GarrantieOb> recupererValeursListes(){
		
		mListObjet = new ArrayList<GarrantieOb>();
		float stockValeurs=0;
		
		if(compteur>=0){
			// The loop is bounded by the type spinner list, so all five view lists must have the
			// same length or get(i) fails.
			for(int i=1; i<mListSpinnerTypeGarantie.size(); i++){
				
				GarrantieOb obj = new GarrantieOb();
				obj.setCrgar_cliente(TabHostActivity3.demandeCredMod.getClient().getSgsId());
				obj.setDemandeCred(TabHostActivity3.demandeCredMod);
				mListValueTypeGarantie.add(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString());
				obj.setTypeGarranti(getCode(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString()));
				
				
				mListValueMonnaie.add(mListSpinnerMonnaie.get(i).getSelectedItem().toString());
				obj.setTypMonnaie(mListSpinnerMonnaie.get(i).getSelectedItem().toString());
				
				
				mListValueGarantie.add(mListEditGarantie.get(i).getText().toString().trim());
				obj.setNomDetail(mListEditGarantie.get(i).getText().toString().trim());
				
				mListValueGarant.add(mListCheckBoxGarant.get(i).isChecked());
				if(mListCheckBoxGarant.get(i).isChecked()){
					obj.setProprioGar("Garant");
				}else{obj.setProprioGar("Client");}
				
				obj.setDateGtie(Tools.currentDateTime());
				// A value that fails to parse still yields a row object with value 0 and a 0 entry
				// in the list, so the value lists stay aligned with the rows.
				try{
					if(mListEditValeur.get(i).getText().toString().trim().equalsIgnoreCase("")){
						mListValueValeur.add((float) 0);
						obj.setValeur((float) 0);
					}else{
						float vals = 0;
						// Commas are removed before parsing, so text such as 1,250.50 is read as
						// 1250.5.
						if(mListEditValeur.get(i).getText().toString().trim().contains(",")){
							vals = Float.valueOf(mListEditValeur.get(i).getText().toString().trim().replace(",", ""));
							System.out.println(mListEditValeur.get(i).getText().toString().trim() + "|"+vals);
						}else{
							vals = Float.valueOf(mListEditValeur.get(i).getText().toString().trim());
						}
						
						mListValueValeur.add(vals);
						obj.setValeur 
						(Float.valueOf(mListEditValeur.get(i).getText().toString().trim().replace(",", "")));	
						System.out.println(mListEditValeur.get(i).getText().toString().trim().replace(",", ""));
					}
					
					System.out.println(compteur);
					// First pass: each STOCK value is added once and the stock field shows the
					// running sum. The second loop below adds the same values again.
					if(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString().equalsIgnoreCase("STOCK")){
						stockValeurs+=obj.getValeur();
						etTotalGS.setText(Tools.formatAsCurrency(stockValeurs));	
					}
					mListObjet.add(obj);	
				}catch (Exception e) {
					mListValueValeur.add((float) 0);
					obj.setValeur((float) 0);
					mListObjet.add(obj);
					e.printStackTrace();
				}
			}
			
			
			etTotalG.setText(Tools.formatAsCurrency(somme(mListValueValeur)));
			// result[0] sums the checked rows and result[1] the unchecked ones. For example, STOCK
			// unchecked 1000 and OTHER checked 500 give total 1500, guarantor 500 and client 1000.
			// The stock sum reaches 2000, so the stock field shows 2000/2 = 1000.
			float[] result = {0,0};
			
			System.out.println("taille valeur:"+ mListValueValeur.size());
			try{						
				for(int i=0; i<mListValueValeur.size(); i++){
					if(mListValueGarant.get(i)){
						result[0]+=mListValueValeur.get(i);
					}else {
						result[1]+=mListValueValeur.get(i);
					}								
					// Both branches write stockValeurs/2, so after this loop the stock field shows
					// half of the doubled sum, which is the STOCK total.
					if(mListValueTypeGarantie.get(i).toString().equalsIgnoreCase("STOCK")){
						stockValeurs+=mListValueValeur.get(i);
						etTotalGS.setText(Tools.formatAsCurrency(stockValeurs/2));
					}else{
						etTotalGS.setText(Tools.formatAsCurrency(stockValeurs/2));	
					}
				}
				
				// With no rows, the stock field is set to zero instead of keeping its last value.
				if(mListValueValeur.size()==0){
					etTotalGS.setText(Tools.formatAsCurrency(0f));	
				}
				
				etTotalGG.setText(Tools.formatAsCurrency(result[0]));
				etTotalGCl.setText(Tools.formatAsCurrency(result[1]));
			}catch (Exception e) {
				e.printStackTrace();
			}							
		}
		return mListObjet;
	}
	
	/**
	 * Plain sum of the list; an empty list gives 0.
	 */
	public float somme(List<Float> values){
		float result=0;
		for(int i=0; i<values.size(); i++){
			result+=values.get(i);
		}
		return result;
	}

	
	/**
	 * Returns false for a null or empty list, or when any row has a blank name, a value of exactly
	 * 0 or a blank type code. Otherwise it returns true. Each scan stops at its first failure.
	 */
	public boolean checkVar(List<GarrantieOb> lgo){
		boolean result = true;
		List<String> mListDescription = new ArrayList<String>();
		List<Float> mListValeur = new ArrayList<Float>();
		List<String> mListTypeGarantie = new ArrayList<String>();
		
		
		if(lgo!=null && lgo.size()>0){
			for(int i=0; i<lgo.size(); i++){				
				mListDescription.add(lgo.get(i).getNomDetail().trim());
				mListTypeGarantie.add(lgo.get(i).getTypeGarranti().trim());
				mListValeur.add(lgo.get(i).getValeur());
			}
			List<Boolean> description = new ArrayList<Boolean>();
			List<Boolean> valeur = new ArrayList<Boolean>();
			List<Boolean> typeGarantie = new ArrayList<Boolean>();
			
			for(int i=0; i<mListDescription.size(); i++){
				if(mListDescription.get(i).trim().equalsIgnoreCase("")){
					result = false;
					description.add(result);
					break;
				}
			}
			for(int i=0; i<mListValeur.size(); i++){
				if(mListValeur.get(i)==0){
					result = false;
					valeur.add(result);
					break;
				}
			}
			for(int i=0; i<mListTypeGarantie.size(); i++){
				if(mListTypeGarantie.get(i).trim().equalsIgnoreCase("")){
					result = false;
					typeGarantie.add(result);
					break;
				}
			}

			// Each flag list holds at most one false, so this check matches the value already
			// stored in result.
			if(description.contains(false) || valeur.contains(false) || typeGarantie.contains(false)){
				return false;
			}
		}else return false;


		return result;
	}
	
	/**
	 * Rebuilds one screen row for each stored guarantee and sets compteur to their count. The
	 * static layout row is hidden again first.
	 */
	public void fillGarrantie(){
			etGarantie.setVisibility(View.GONE);
			etValeur.setVisibility(View.GONE);
			cbGarant.setVisibility(View.GONE);
			cbGarant.setVisibility(View.GONE);
			spMonnaie.setVisibility(View.GONE);
			spGarantie.setVisibility(View.GONE);
			TabHostActivity3.demandeCredMod = new 
					DemandeCredDaoBase(GarantieActivity3.this).findOne_re(ClassValeurStatic.demandeCredStatRenew.getNoDemande());	
				// The list is read by new_id when the demand has a new_id and its own guarantee
				// list is null, empty, or has a first entry with a non-null crgar_verify. In that
				// case the demand is also replaced by the one stored under the static demand's
				// new_id. Otherwise the list is read by noDemande.
				if(TabHostActivity3.demandeCredMod.getNew_id()!=null  && 
							(TabHostActivity3.demandeCredMod.getlGarrantieOb()==null  || 
								TabHostActivity3.demandeCredMod.getlGarrantieOb().size()<=0 || 
									((GarrantieOb) TabHostActivity3.demandeCredMod.getlGarrantieOb().get(0)).getCrgar_verify()!=null ) ){
					lgo = new GarrantieObDaoBase(GarantieActivity3.this).findAllofOne2(TabHostActivity3.demandeCredMod.getNew_id());
					TabHostActivity3.demandeCredMod = new DemandeCredDaoBase(GarantieActivity3.this).findOne(ClassValeurStatic.demandeCredStatRenew.getNew_id());
					System.out.println("GOD mpa nan ancien an "+ TabHostActivity3.demandeCredMod.getNew_id());
				}else{
					lgo = new GarrantieObDaoBase(GarantieActivity3.this).findAllofOne2_re(TabHostActivity3.demandeCredMod.getNoDemande());
					System.out.println("GOD mnan ancien an ");
				}
				
				// lgoTemp refers to the loaded list itself. deleteGarrantie later uses its size
				// and entries to delete rows removed before a save.
				lgoTemp = new ArrayList<GarrantieOb>();
				lgoTemp = lgo;
				
				reInitialiserListes();
				try {
					for (int i = 0; i < lgo.size(); i++) {
						// compteur follows the loop so that ids use the row index. After the loop
						// it is set to the row count.
						compteur = i;
						spTypeGarantieDyn = new Spinner(GarantieActivity3.this);
						spTypeGarantieDyn.setAdapter(typeGarantieAdapter);
						spTypeGarantieDyn.setLayoutParams(new LayoutParams(175, LayoutParams.WRAP_CONTENT));
						spTypeGarantieDyn.setId(idTypeGarantie+compteur);
						// The type spinner is preset by turning the stored code back into its
						// description.
						Tools.setSelection(getDescriptionGarrantie(lgo.get(i).getTypeGarranti()), spTypeGarantieDyn);
						spTypeGarantieDyn.setOnItemSelectedListener(new OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View v,
									int position, long id) {
								typeGarantieDyn = parent.getSelectedItem().toString();
								typeGarantieDyn = getCode(typeGarantieDyn);
								reInitialiserListes();
								recupererValeursListes();
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {						
							}
						});
						mListSpinnerTypeGarantie.add(spTypeGarantieDyn);
										
						spMonnaieDyn = new Spinner(GarantieActivity3.this);
						spMonnaieDyn.setAdapter(aMonnaie);
						spMonnaieDyn.setId(idMonnaie+compteur);
						spMonnaieDyn.setLayoutParams(new LayoutParams(120, LayoutParams.WRAP_CONTENT));
						spMonnaieDyn.setOnItemSelectedListener(new OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View v,
									int position, long id) {
								reInitialiserListes();
								monnaieDyn = parent.getSelectedItem().toString();
								recupererValeursListes();
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {						
							}
						});
						mListSpinnerMonnaie.add(spMonnaieDyn);
						
						etValeurDyn = new EditText(GarantieActivity3.this);
						etValeurDyn.setLayoutParams(new LayoutParams(230, LayoutParams.WRAP_CONTENT));
						etValeurDyn.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
						// The stored value is shown through Tools.formatAsCurrency, and the commas
						// it may contain are removed again when totals are parsed.
						etValeurDyn.setText(Tools.formatAsCurrency(lgo.get(i).getValeur()));
						etValeurDyn.setId(idValeur+compteur);
						final EditText etValeurCourant = etValeurDyn;
						etValeurDyn.addTextChangedListener(new TextWatcher() {			
							@Override
							public void onTextChanged(CharSequence s, int start, int before,
									int count) {
							}
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count,
									int after) { 	
							}
							@Override public void afterTextChanged(Editable s) {	
								reInitialiserListes();
								Tools.setEditTextFormatCurrency(etValeurCourant);
								float val =0;
								if(!etValeurCourant.getText().toString().trim().equalsIgnoreCase("")){
									// This watcher parses only text that contains a comma. The
									// totals still come from recupererValeursListes.
									if(etValeurCourant.getText().toString().trim().contains(","))
									try { val =Float.valueOf(etValeurCourant.getText().toString().trim().replace(",", "")); }
									catch (NumberFormatException e) { e.printStackTrace(); }
								}
								recupererValeursListes();
							}
						});
						mListEditValeur.add(etValeurDyn);
						
						etGarantieDyn = new EditText(GarantieActivity3.this);
						etGarantieDyn.setLayoutParams(new LayoutParams(300, LayoutParams.WRAP_CONTENT));
						etGarantieDyn.setText(lgo.get(i).getNomDetail());
						etGarantieDyn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
						etGarantieDyn.setId(idGarantie+compteur);
						etGarantieDyn.addTextChangedListener(new TextWatcher() {			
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
								reInitialiserListes();
								recupererValeursListes();
							}
						});
						btRemoveDyn = new Button(GarantieActivity3.this);
						btRemoveDyn.setText("-");
						btRemoveDyn.setId(idBtRemove+compteur);
						btRemoveDyn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(final View v) {
								AlertDialog.Builder alert = new Builder(GarantieActivity3.this);
								alert.setTitle("Confirmation");
								alert.setIcon(R.drawable.ic_launcher);
								alert.setMessage("Êtes-vous sûr de vouloir supprimer cette ligne ?");
								alert.setNegativeButton("Non", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								});
								alert.setPositiveButton("Oui",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Rows built here are removed through the same
										// parallel-list index as added rows, but without the
										// compteur check of the add handler.
										int index = (v).getId()-idBtRemove;
										LinearLayout ll = (LinearLayout)((v).getParent());
										Spinner spType = (Spinner)ll.getChildAt(0);
										Spinner spMonnaieRow = (Spinner)ll.getChildAt(1);
										EditText etGarantieRow = (EditText)ll.getChildAt(2);
										EditText etValeurRow = (EditText)ll.getChildAt(3);
										CheckBox cbGarantRow =(CheckBox)ll.getChildAt(4);
										
										// When no row is counted any more, the four totals are
										// zeroed before the removal.
										if(compteur<=0){
											etTotalGS.setText(Tools.formatAsCurrency(0f));
											etTotalGG.setText(Tools.formatAsCurrency(0f));
											etTotalGCl.setText(Tools.formatAsCurrency(0f));
											etTotalG.setText(Tools.formatAsCurrency(0f));
										}
										
										reInitialiserListes();
										compteur-=1;
										supLlGarantie.removeView(ll);
										int p = mListSpinnerTypeGarantie.indexOf(spType);
										mListSpinnerTypeGarantie.remove(p);
										if(compteur==1 && !mListSpinnerTypeGarantie.get(0).getSelectedItem().toString().equalsIgnoreCase("STOCK")){
											etTotalGS.setText(Tools.formatAsCurrency(0f));
										}
										mListSpinnerMonnaie.remove(p);
										mListEditGarantie.remove(p);
										mListEditValeur.remove(p);
										mListCheckBoxGarant.remove(p);									
										recupererValeursListes();
											
									}
								});
								alert.create();
								alert.show();
							}
						});
						mListEditGarantie.add(etGarantieDyn);			
						cbGarantDyn = new CheckBox(GarantieActivity3.this);
						cbGarantDyn.setLayoutParams(new LayoutParams(100, LayoutParams.WRAP_CONTENT));
						cbGarantDyn.setId(idGarant+compteur);
						// The checkbox is checked only when the stored owner is "Garant", matching
						// the text that recupererValeursListes writes back.
						if(lgo.get(i).getProprioGar().equalsIgnoreCase("Garant")){
							cbGarantDyn.setChecked(true);
						}else{
							cbGarantDyn.setChecked(false);						
						}
						cbGarantDyn.setOnClickListener(garantDynOnClickListener);
						
						mListCheckBoxGarant.add(cbGarantDyn);
										
						llGarantie = new LinearLayout(GarantieActivity3.this);
						llGarantie.setPadding(6, 0, 2, 0);
						llGarantie.setBackgroundColor(Color.LTGRAY);
						llGarantie.setGravity(Gravity.NO_GRAVITY);				
						
						llGarantie.addView(spTypeGarantieDyn);
						llGarantie.addView(spMonnaieDyn);
						llGarantie.addView(etGarantieDyn);
						llGarantie.addView(etValeurDyn);
						llGarantie.addView(cbGarantDyn);
						llGarantie.addView(btRemoveDyn);
						// Same placement as in the add handler: just before the last three
						// children of supLlGarantie.
						supLlGarantie.addView(llGarantie, supLlGarantie.getChildCount()-3);		
					}
					// After the loop, compteur equals the number of rows built. An exception
					// inside the loop is caught below and leaves compteur at the index of the last
					// row reached.
					compteur = lgo.size();
				} catch (Exception e) {
					e.printStackTrace();
				}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuforallactivities, menu);
		return true;
	}
	
	@Override
	protected void onPause() { 
		super.onPause();
		// Recomputes the row objects and totals from the current views whenever the activity is
		// paused.
		reInitialiserListes();
		recupererValeursListes();
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home case returns directly. The other cases break and fall through to the
		// superclass result.
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.menuPrincipalOpt:
			// The activity is finished before the main menu starts, so it does not remain behind
			// that screen.
			finish();
			Intent intent = new Intent(GarantieActivity3.this,MainMenuActivity.class);
			startActivity(intent);
			break;
				
		case R.id.quitterApplicationOpt:				
			Tools.exitFromApp(GarantieActivity3.this);
			break;
		case R.id.menuEliminerGarantie:
			AlertDialog.Builder bb = new AlertDialog.Builder(GarantieActivity3.this);
			bb.setTitle("Confirmation");
			bb.setMessage("Êtes-vous sûr de vouloir supprimer la(les) garantie(s) ?");
			
			bb.setPositiveButton("Oui",new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					DemandeCred demandeCred = new 
							DemandeCredDaoBase(GarantieActivity3.this).findOne_re(ClassValeurStatic.demandeCredStatRenew.getNoDemande());
					
					// After confirmation, stored guarantees are deleted under both keys of the
					// reloaded demand, the new_id and the noDemande.
					new GarrantieObDaoBase(GarantieActivity3.this).delGarrOfOneDmd_Good(demandeCred.getNew_id());
					new GarrantieObDaoBase(GarantieActivity3.this).delGarrOfOneDmd_Good_re(demandeCred.getNoDemande());
					
					// The screen rows are then removed and the totals zeroed so the view matches
					// the emptied store.
					reInitializeViews();
				}
			});
			
			bb.setNegativeButton("Non",new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			
			bb.create();
			bb.show();					
			break;
		default:
			break;
		}
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Deletes stored rows that were loaded but are no longer part of the last save. With 5 loaded
	 * and 3 saved, the loaded entries at index 3 and 4 are deleted by their nbGrr under the
	 * demand's new_id. Nothing happens when the saved list is as long as the loaded one or longer.
	 */
	public void deleteGarrantie(){
		
		GarrantieOb go = new GarrantieOb();

		if(lgoTemp.size() > lgoTemp2.size()){
			int index  = lgoTemp2.size();
			for(int i=index; i<=(lgoTemp.size()-1); i++){
				go = lgoTemp.get(i);
				new GarrantieObDaoBase(getApplicationContext())
				.deleteBon(TabHostActivity3.demandeCredMod.getNew_id(), String.valueOf(go.getNbGrr()));
				System.out.println(i+" DELETEGARANTIE: " + go.getNomDetail());
			}
		}
		System.out.println(" APDELETEGARANTIE: " + lgoTemp2.size());
	}
	
	/**
	 * Removes rows one at a time, finding each as the row of the last type spinner in the list. It
	 * runs once for each child of supLlGarantie beyond the first six. An exception ends the loop
	 * and skips the final reset.
	 */
	public void reInitializeViews(){
		try{
			int childCount = supLlGarantie.getChildCount()-6;
			for(int i=0; i<childCount; i++){
				int btId = compteur+idBtRemove;
				// The row is found through the last type spinner in the list: its parent is a row,
				// and child 5 of that row is the remove button.
				Button b = (Button)((LinearLayout)mListSpinnerTypeGarantie.get(mListSpinnerTypeGarantie.size()-1).getParent()).getChildAt(5);
				
				LinearLayout ll = (LinearLayout)b.getParent();													
				Spinner spType = (Spinner)ll.getChildAt(0);
				Spinner spMonnaieRow = (Spinner)ll.getChildAt(1);
				EditText etGarantieRow = (EditText)ll.getChildAt(2);
				EditText etValeurRow = (EditText)ll.getChildAt(3);
				CheckBox cbGarantRow =(CheckBox)ll.getChildAt(4);
				supLlGarantie.removeView(ll);
				reInitialiserListes();
				compteur-=1;
				supLlGarantie.removeView(ll);
				// As in the remove handlers, the row's index in the type list is used to drop the
				// same entry from each parallel list.
				int p = mListSpinnerTypeGarantie.indexOf(spType);
				mListSpinnerTypeGarantie.remove(p);
				if(compteur==1 && !mListSpinnerTypeGarantie.get(0).getSelectedItem().toString().equalsIgnoreCase("STOCK")){
					etTotalGS.setText(Tools.formatAsCurrency(0f));
				}
				mListSpinnerMonnaie.remove(p);
				mListEditGarantie.remove(p);
				mListEditValeur.remove(p);
				mListCheckBoxGarant.remove(p);									
				recupererValeursListes();
				// The totals are zeroed after each recompute, so they read zero while the rows are
				// being cleared.
				etTotalGS.setText(Tools.formatAsCurrency(0f));
				etTotalGG.setText(Tools.formatAsCurrency(0f));
				etTotalGCl.setText(Tools.formatAsCurrency(0f));
				etTotalG.setText(Tools.formatAsCurrency(0f));
			}
			// Once no rows are counted, compteur is clamped to 0, so the next add starts its ids
			// from the bases again.
			if(compteur<=0){
				etTotalGS.setText(Tools.formatAsCurrency(0f));
				etTotalGG.setText(Tools.formatAsCurrency(0f));
				etTotalGCl.setText(Tools.formatAsCurrency(0f));
				etTotalG.setText(Tools.formatAsCurrency(0f));
				compteur=0;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
