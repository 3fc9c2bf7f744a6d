/*
 * Lets a user enter, edit, total and save the guarantees attached to the credit request held in
 * TabHostActivity.demandeCred. Each guarantee is a row of views built at runtime: type spinner,
 * currency spinner, description, value, owner checkbox and remove button. The row's views sit in
 * five parallel lists at the same index, and index 0 is a hidden row from the layout. Every edit
 * first empties the per-value lists with reInitialiserListes, then calls recupererValeursListes,
 * which rebuilds the GarrantieOb list from the views and refreshes the total, guarantor, client
 * and stock fields. Saving rebuilds the list once more, checks it with checkVar, and inserts or
 * updates each row through GarrantieObDaoBase, numbered from 1 in screen order.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.AlertDialog;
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

import com.sydero.bean.GarrantieOb;
import com.sydero.bean.TipoGarrantia;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.GarrantieObDaoBase;
import com.sydero.dao.ListasDao;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProspectDaoBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity holding the guarantee rows; its lists, counters and *Dyn fields live as long as the
 * activity and are shared by every listener below.
 */
@SuppressWarnings("deprecation")
public class GarantieActivity extends Activity {

	/**
	 * Static views from the layout, plus the views of the most recently built dynamic row; each
	 * *Dyn field is reassigned for every new row, so it only ever points at the newest one.
	 */
	EditText etTotalG,etTotalGCl,etTotalGS,etTotalGG,etGarantie,etValeur,
	etGarantieDyn,etValeurDyn;
	Spinner spMonnaie,spTypeGarantieDyn,spMonnaieDyn,spGarantie,spTypeGarantie;
	Button btAddGarantie,btMinusGarantie,btSauvegarder,btRemoveDyn;
	LinearLayout llGarantie,supLlGarantie;
	CheckBox cbGarant,cbGarantDyn;
	/**
	 * Rebuilt on every recupererValeursListes call with one GarrantieOb per visible row; the save
	 * handler uses its size to number and clear stored rows.
	 */
	List<GarrantieOb> mListObjet;
	String monnaie,typeGarantie,typeGarantieDyn,monnaieDyn;
	/**
	 * Owner flag per row, true for "Garant", filled alongside the other per-value lists.
	 */
	List<Boolean> mListValueGarant;
	
	/**
	 * Guarantee types loaded from ListasDao; getCode and getDescriptionGarrantie use it to
	 * translate between the description shown in a spinner and the stored code.
	 */
	List<TipoGarrantia> mListTypeGarantie;
	ListasDao ldao;
	/**
	 * listNomTypeGarantie starts with an empty entry, so a spinner still at position 0 maps to
	 * code "" and fails checkVar.
	 */
	List<String> listNomTypeGarantie,mListValueMonnaie;
	ArrayAdapter<String> typeGarantieAdapter, aMonnaie;
	/**
	 * Per-value lists filled by recupererValeursListes, which only appends to them, so
	 * reInitialiserListes must run first. Their index i matches view index i+1, because the hidden
	 * row is skipped.
	 */
	List<String> mListValueGarantie,mListValueTypeGarantie;
	/**
	 * View lists for the rows, kept parallel with the two spinner lists. Entry 0 is the hidden
	 * layout row and entries 1 onward are dynamic rows in screen order. Every add or remove must
	 * change all five lists at the same index.
	 */
	List<EditText> mListEditGarantie,mListEditValeur;
	List<Float> mListValueValeur;
	/**
	 * Each kind of dynamic view gets its id as a base plus the row counter. A view's id minus its
	 * base gives back the counter value it was created with.
	 */
	int idGarant = 700,idValeur = 100,idTypeGarantie = 1000,idMonnaie = 10000,
	idGarantie = 100000,idLinear = 1000000,idBtRemove = 10000000,
	idLigne = 100000000;
	List<CheckBox> mListCheckBoxGarant;
	List<Spinner> mListSpinnerTypeGarantie,mListSpinnerMonnaie;
	/**
	 * Number of dynamic rows; it is added to the id bases for new views and must be non-zero
	 * before a row can be removed.
	 */
	int compteur = 0;
	GarrantieOb gar;
	List<GarrantieOb> lgo ;
	View.OnClickListener garantDynOnClickListener ;
	/**
	 * Index of each STOCK row found by recupererValeursListes; it is reset only when a row is
	 * added.
	 */
	List<Integer> mListPositionStock = new ArrayList<Integer>();
	
/**
 * Builds the adapters, puts the hidden layout row into the view lists, hides it, and attaches the
 * add, minus and save handlers.
 */
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		
	setContentView(R.layout.activity_garantie);
	// Landscape gives room for the fixed-width row widgets, whose widths total 915 pixels plus the
	// remove button.
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	
	mListSpinnerTypeGarantie = new ArrayList<Spinner>();
	mListSpinnerMonnaie = new ArrayList<Spinner>();
	mListEditGarantie = new ArrayList<EditText>();
	mListEditValeur = new ArrayList<EditText>();
	mListCheckBoxGarant = new ArrayList<CheckBox>();
	
	etTotalG = (EditText)findViewById(R.id.etTotalGarantie);
	etTotalGCl = (EditText)findViewById(R.id.etTotalGarantieClient);
	etTotalGS = (EditText)findViewById(R.id.etTotalGarantieStockClient);
	etTotalGG = (EditText)findViewById(R.id.etTotalGarantieGarant);
	spMonnaie = (Spinner) findViewById(R.id.spMonnaie);
	spGarantie = (Spinner) findViewById(R.id.spGarantie);
	etGarantie = (EditText) findViewById(R.id.etObjetGarantie);
	etValeur = (EditText) findViewById(R.id.etValeurObjetGarantie);
	cbGarant = (CheckBox) findViewById(R.id.cbGarant);
	
	
	/////////////// liste dynamique///////////////
	
	ldao = new ListasDao(getApplicationContext());
	
	mListTypeGarantie = new ArrayList<TipoGarrantia>();
	listNomTypeGarantie = new ArrayList<String>();
	
	//////////////Initialisation des liste de valeurs////////
	listNomTypeGarantie.add("");
	// Spinner labels are the type descriptions in the order ListasDao returns them, each shifted
	// by one for the blank first entry.
	mListTypeGarantie = ldao.findTipoGarrantia();
	for (int i = 0; i < mListTypeGarantie.size(); i++) {
		listNomTypeGarantie.add(mListTypeGarantie.get(i).getDescriptionL());
		
	}
	
	// One adapter serves the hidden spinner and every dynamic type spinner, so all of them offer
	// the same list.
	typeGarantieAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listNomTypeGarantie); 
	typeGarantieAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
	spGarantie.setAdapter(typeGarantieAdapter);//Vous n'avez plus qu'à lier cet Adapter à votre objet Spinner :
	
	/////////////////////////////////////////////
	
	btAddGarantie = (Button) findViewById(R.id.btAddGarantie);
	btMinusGarantie = (Button) findViewById(R.id.btMinusGarantie);
	// The minus button stays hidden; rows are removed through each row's own "-" button instead.
	btMinusGarantie.setVisibility(View.GONE);
	
	llGarantie = (LinearLayout) findViewById(R.id.llGarantie);
	supLlGarantie = (LinearLayout) findViewById(R.id.supLlGarantie);
	btSauvegarder = (Button) findViewById(R.id.btSauvegarderGarantie);
	
	// on gere les spinners ici
	//monnaie
	aMonnaie = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray
			(R.array.spMonnaie));
	// Currency choices come from the spMonnaie string array, and this same adapter is given to
	// every row's currency spinner.
	aMonnaie.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
	spMonnaie.setAdapter(aMonnaie);
	
	// Type de garantie: client
	spGarantie.setOnItemSelectedListener(new OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			reInitialiserListes();
			typeGarantie = parent.getSelectedItem().toString();
			recupererValeursListes();
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	});
	// The hidden row's views are added first, which makes them index 0 in every view list;
	// recupererValeursListes starts at 1 to skip them.
	mListSpinnerTypeGarantie.add(spGarantie);
	
	//Type de monaie: client
	spMonnaie.setOnItemSelectedListener(new OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			reInitialiserListes();
			monnaie = parent.getSelectedItem().toString();
			recupererValeursListes();
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	});
	mListSpinnerMonnaie.add(spMonnaie);
	
	//GARANTIE
	etGarantie.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Emptying the lists before the rebuild is needed because recupererValeursListes
				// appends, and would otherwise count each row twice in the totals.
				reInitialiserListes();
				recupererValeursListes();
			}
		});
		////////ici cela verifie que le champ n'est pas vide//////////
		etGarantie.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// When focus leaves a blank field it shows an inline error, but nothing stops the
				// user from moving on.
				if(!etGarantie.hasFocus()){
					if(etGarantie.getText().toString().trim().equalsIgnoreCase("")){

						etGarantie.setError("Veuillez bien remplir ce champ !");
						}
					}
				}
			});
		mListEditGarantie.add(etGarantie);
	
	//VALEURS
	etValeur.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			reInitialiserListes();
			Float valv = 0.0F;
			if(etValeur.getText().toString().trim().equalsIgnoreCase("")){
			}
			else {
				valv = Float.valueOf(etValeur.getText().toString().trim());
			}
			recupererValeursListes();
		}
	});
	////////ici cela verifie que le champ n'est pas vide//////////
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
	// Registering the hidden value field keeps mListEditValeur aligned with the other view lists
	// at index 0.
	mListEditValeur.add(etValeur);
	// CLIENT OU GARANT CLIENT
	cbGarant.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The label shows which owner recupererValeursListes will store: checked means
			// "Garant", unchecked means "Client".
			if(((CheckBox)v).isChecked()){
				cbGarant.setText("Garant");
				reInitialiserListes();
				recupererValeursListes();
				
			}
			else{
				cbGarant.setText("Client");
				reInitialiserListes();
				recupererValeursListes();
				
			}
		}
	});
	mListCheckBoxGarant.add(cbGarant);
	////////comportement en cas de changement d'un le garant dynamique////////
	garantDynOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(((CheckBox)v).isChecked()){
				
				reInitialiserListes();
				recupererValeursListes();
				
				
			}
			else{
				
				reInitialiserListes();
				recupererValeursListes();
				
				
			}
			
		}
	};
	
	// The layout row stays in the lists but is hidden, so only dynamic rows are seen and counted.
	etGarantie.setVisibility(View.GONE);
	etValeur.setVisibility(View.GONE);
	cbGarant.setVisibility(View.GONE);
	cbGarant.setVisibility(View.GONE);
	spMonnaie.setVisibility(View.GONE);
	spGarantie.setVisibility(View.GONE);
	
	////////AJOUT DE GARANTIE DYNAMIQUEMENT////////
	btAddGarantie.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			mListPositionStock = new ArrayList<Integer>();
				spTypeGarantieDyn = new Spinner(GarantieActivity.this);
				spTypeGarantieDyn.setAdapter(typeGarantieAdapter);
				spTypeGarantieDyn.setLayoutParams(new LayoutParams(175,
						LayoutParams.WRAP_CONTENT));
				// Example: with two rows already present compteur is 2, so this spinner gets id
				// 1002 and the row's value field gets 102.
				spTypeGarantieDyn.setId(idTypeGarantie + compteur);
				
				spTypeGarantieDyn.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position,
							long id) {
						 typeGarantieDyn = parent.getSelectedItem().toString();
						 // typeGarantieDyn holds the code of the type last chosen in any row; rows
						 // themselves are read back from their spinners.
						 typeGarantieDyn = getCode(typeGarantieDyn);
						reInitialiserListes();
						recupererValeursListes();
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {}
				});
				mListSpinnerTypeGarantie.add(spTypeGarantieDyn);
				
				//monnaie activité dynamique 
				spMonnaieDyn = new Spinner(GarantieActivity.this);
				spMonnaieDyn.setAdapter(aMonnaie);
				spMonnaieDyn.setId(idMonnaie + compteur);
				spMonnaieDyn.setLayoutParams(new LayoutParams(120,
						LayoutParams.WRAP_CONTENT));
				spMonnaieDyn.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position,
							long id) {
						reInitialiserListes();
						monnaieDyn = parent.getSelectedItem().toString();
						recupererValeursListes();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
				
				mListSpinnerMonnaie.add(spMonnaieDyn);
				
				// Les valeurs en edittext ////////////////////////////////////////////
				
				etValeurDyn = new EditText(GarantieActivity.this);
				etValeurDyn.setLayoutParams(new LayoutParams(230,
						LayoutParams.WRAP_CONTENT));
				// Numeric keyboard with a decimal point for the amount.
				etValeurDyn.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				etValeurDyn.setId(idValeur + compteur);
				// The watcher needs its own row's field; etValeurDyn is reassigned for every new
				// row, so this final local keeps this row's EditText.
				final EditText etValeurLigne = etValeurDyn;
				etValeurDyn.addTextChangedListener(new TextWatcher() {
						
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,
								int after) {}
						
						@Override
						public void afterTextChanged(Editable s) {
							try{
								reInitialiserListes();
								// The text is reformatted by Tools before parsing, and commas are
								// removed before Float.valueOf, so "1,500.5" becomes 1500.5.
								Tools.setEditTextFormatCurrency(etValeurLigne);
								Float valv = 0.0F;
								if(etValeurLigne.getText().toString().trim().equalsIgnoreCase("")){
									
								}
								else 
								valv= Float.valueOf(etValeurLigne.getText().toString().trim().replace(",", ""));
								
								recupererValeursListes();
							}
							catch(NumberFormatException e){
								e.printStackTrace();
							}
						}
					});
				
				////////ici cela verifie que le champ n'est pas vide//////////
				etValeurDyn.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Reads the view passed in, so each row's listener checks only its own
						// field.
						if(!v.hasFocus()){
							if(((EditText) v).getText().toString().trim().equalsIgnoreCase("")){

								((EditText) v).setError("Veuillez bien remplir ce champ !");
								}
							}
						}
					});
				mListEditValeur.add(etValeurDyn);
				//Un EditText une solution pour chaque TypeGarantie
				etGarantieDyn = new EditText(GarantieActivity.this);
				etGarantieDyn.setLayoutParams(new LayoutParams(300,
						LayoutParams.WRAP_CONTENT));
				// The description is typed in capitals.
				etGarantieDyn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				etGarantieDyn.setId(idGarantie + compteur);
				etGarantieDyn.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {}
					
					@Override
					public void afterTextChanged(Editable s) {
						
						reInitialiserListes();
						recupererValeursListes();
					}
				});
				
				////////ici cela verifie que le champ n'est pas vide//////////
				etGarantieDyn.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(!v.hasFocus()){
							if(((EditText) v).getText().toString().trim().equalsIgnoreCase("")){

								((EditText) v).setError("Veuillez bien remplir ce champ !");
							}
						}
					}
				});
				
				btRemoveDyn = new Button(GarantieActivity.this);
				
				btRemoveDyn.setText("-");
				btRemoveDyn.setId(idBtRemove + compteur);
				btRemoveDyn.setOnClickListener(new OnClickListener() {
					
					// Asks for confirmation; only "Oui" removes the row, and "Non" just closes the
					// dialog.
					@Override
					public void onClick(final View v) {		
						AlertDialog.Builder alert = new AlertDialog.Builder(GarantieActivity.this);
						alert.setTitle("Confirmation");
						alert.setIcon(R.drawable.ic_launcher);
						alert.setMessage("Êtes-vous sûr de vouloir supprimer cette ligne ?");
						
						alert.setNegativeButton("Non", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {}
				        });
				 
						alert.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								int idNow = v.getId() - idBtRemove;
								// Children are read by position, which relies on the addView order
								// below: type, currency, description, value, checkbox, button.
								LinearLayout lLTemp = (LinearLayout) v.getParent();
								Spinner spToSupprime = (Spinner) lLTemp.getChildAt(0);
								Spinner spToSupprime2 = (Spinner) lLTemp.getChildAt(1);
								EditText etToSupprime = (EditText) lLTemp.getChildAt(2);
								EditText etToSupprime2 = (EditText) lLTemp.getChildAt(3);
								CheckBox cbToSupprime = (CheckBox) lLTemp.getChildAt(4);
								
								if(compteur!=0){	
									reInitialiserListes();
									compteur = compteur - 1;
									supLlGarantie.removeView(lLTemp);
									
									// Gestion des spinners
									int p = mListSpinnerTypeGarantie.indexOf(spToSupprime);
									mListSpinnerTypeGarantie.remove(p);
									// When one dynamic row is left and entry 0 of the type list,
									// the hidden row's spinner, is not STOCK, the stock total is
									// set to zero; the rebuild that follows recomputes it.
									if(compteur == 1){
										if(!(mListSpinnerTypeGarantie.get(0).getSelectedItem().toString().equalsIgnoreCase("STOCK")))
											etTotalGS.setText(Tools.formatAsCurrency(0.0F));
									}
								   
									mListSpinnerMonnaie.remove(p);
									mListEditGarantie.remove(p);
								
									mListEditValeur.remove(p);
									mListCheckBoxGarant.remove(p);
									recupererValeursListes();
								}
							}
						}); 
						alert.create();
						alert.show();
				
					}
				}); 
				
				mListEditGarantie.add(etGarantieDyn);
				
				cbGarantDyn = new CheckBox(GarantieActivity.this);
				cbGarantDyn.setLayoutParams(new LayoutParams(90,
						LayoutParams.WRAP_CONTENT));
				// Owner checkbox ids start from base 700.
				cbGarantDyn.setId(idGarant + compteur);
				cbGarantDyn.setOnClickListener(garantDynOnClickListener);
				mListCheckBoxGarant.add(cbGarantDyn);
				
				// llGarantie is pointed at the new row's container; from here on it refers to the
				// newest row.
				llGarantie = new LinearLayout(GarantieActivity.this);
				llGarantie.setId(idLigne + compteur);
				
				llGarantie.setPadding(6, 0, 2, 0);
				llGarantie.setBackgroundColor(Color.LTGRAY);
				llGarantie.setGravity(Gravity.NO_GRAVITY);
				llGarantie.addView(spTypeGarantieDyn);
				llGarantie.addView(spMonnaieDyn);
				llGarantie.addView(etGarantieDyn);
				llGarantie.addView(etValeurDyn);
				llGarantie.addView(cbGarantDyn);
				llGarantie.addView(btRemoveDyn);
				
				
				// childCount-3 places the row after the existing rows and before the last three
				// children of supLlGarantie. Example: with 5 children, the row goes to index 2.
				supLlGarantie.addView(llGarantie, supLlGarantie.getChildCount()-3);
				// The counter grows only after all ids are set, so this row's ids used the old
				// count.
				compteur++;
		}
	});

	// Removes the child at childCount-4, the row just above the last three children, together with
	// the last entry of every list, that is, the newest row.
	btMinusGarantie.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(compteur!=0){	
				reInitialiserListes();
				supLlGarantie.removeViewAt((supLlGarantie.getChildCount()-4));
				compteur = compteur - 1;
				
				// Gestion des spinners
				mListSpinnerTypeGarantie.remove(mListSpinnerTypeGarantie.size()-1);
				if(compteur == 1){
					if(!(mListSpinnerTypeGarantie.get(0).getSelectedItem().toString().equalsIgnoreCase("STOCK")))
						etTotalGS.setText(Tools.formatAsCurrency(0.0F));
				}
			   
				mListSpinnerMonnaie.remove(mListSpinnerMonnaie.size()-1);
				mListEditGarantie.remove(mListEditGarantie.size()-1);
				mListEditValeur.remove(mListEditValeur.size()-1);
				mListCheckBoxGarant.remove(mListCheckBoxGarant.size()-1);
				recupererValeursListes();
			}
		}
	});
	
	btSauvegarder.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			lgo = new ArrayList<GarrantieOb>();
			
			try{
				// The list is rebuilt from the views just before saving, so edits made since the
				// last rebuild are included.
				lgo =recupererValeursListes();
				if((lgo != null) && (lgo.size()>0)){
					//Insertion des garanties 
					GarrantieObDaoBase god = new GarrantieObDaoBase(GarantieActivity.this);
					
					// The request object keeps these rows even if validation below fails.
					TabHostActivity.demandeCred.setlGarrantieOb(lgo);
					List<GarrantieOb> lgoss = new ArrayList<GarrantieOb>();
					
					// checkVar rejects the whole save if any row lacks a description or type, or
					// has a value of 0.
					if(checkVar(lgo)){
						// Stored numbers past the rows on screen go first, so a row removed since
						// the last save is not left behind under the highest number.
						for (int n = mListObjet.size() + 1; god.deleteBon(TabHostActivity.demandeCred.getNoDemande(), String.valueOf(n)); n++);
						for (int i = 0; i < mListObjet.size(); i++) {
							GarrantieOb go = new GarrantieOb();
							 // Stored numbers follow screen order, starting at 1, so a row that
							 // moves up after a removal takes the number of the removed row.
							 go.setNbGrr(i + 1);
							 go.setNomDetail(lgo.get(i).getNomDetail());
							 go.setDateGtie(lgo.get(i).getDateGtie());
							 go.setDemandeCred((lgo.get(i).getDemandeCred()));
							 go.setProprioGar(lgo.get(i).getProprioGar());
							 go.setTypeGarranti(lgo.get(i).getTypeGarranti());
							 go.setTypMonnaie(lgo.get(i).getTypMonnaie());
							 go.setValeur(lgo.get(i).getValeur());
							 
							// Les clés primaires
							go.setCrgar_cliente(TabHostActivity.demandeCred.getClient().getSgsId());
							go.setCrgar_cliente_firmas(null);
							// Office and branch come from the logged-in agent's branch; each key
							// makes its own OficinasDao lookup.
							go.setCrgar_oficina((new OficinasDao(GarantieActivity.this).findOneOficina
									(LoginActivity.agentCredit.getSucursalAg()).getCrofi_oficina()));
							go.setCrgar_sucursal((new OficinasDao(GarantieActivity.this).findOneOficina
									(LoginActivity.agentCredit.getSucursalAg()).getCrofi_sucursal()));
							System.out.println(i+" : "+lgo.get(i).getNomDetail()+": val : "+
								 lgo.get(i).getValeur());
							 lgoss.add(go);
							// Repeats checkVar's checks for this row before writing it.
							if(!(lgo.get(i).getNomDetail().trim().equalsIgnoreCase("")) && !(lgo.get(i).getTypeGarranti().trim().equalsIgnoreCase(""))
									&& lgo.get(i).getValeur() > 0){
								// Inserts when no guarantee with this request number and row
								// number exists yet, otherwise updates it. Both paths also mark
								// the prospect "np", and set the request status to "encours" when
								// it has an avaliseur.
								if(!god.checkCodeGarrantie(go.getDemandeCred().getNoDemande(),go.getNbGrr())){
									god.inserer(go);
									TabHostActivity.demandeCred.getClient().getProspect().setStat_prosp("np");
									new ProspectDaoBase(GarantieActivity.this).updateToProsNP(
											TabHostActivity.demandeCred.getClient().getProspect());
									
									if(TabHostActivity.demandeCred.getAvaliseurDem()!=null){
										
										TabHostActivity.demandeCred.setStatut("encours");
									}
									
									System.out.println("inserted demande + gar "+TabHostActivity.demandeCred.getClient().getNom());
									System.out.println("INSERT "+i+": compteur - garrantie: "+
											go.getNomDetail()+"noGar: "+go.getNbGrr()+"lgo.size(): "+lgo.size());
								}
								else{
									// On the update path the request itself is written as well.
									new DemandeCredDaoBase(getApplicationContext()).update(
											TabHostActivity.demandeCred);
									god.update(go);
									TabHostActivity.demandeCred.getClient().getProspect().setStat_prosp("np");
									new ProspectDaoBase(GarantieActivity.this).updateToProsNP(
											TabHostActivity.demandeCred.getClient().getProspect());
									
									if(TabHostActivity.demandeCred.getAvaliseurDem()!=null){
										
										TabHostActivity.demandeCred.setStatut("encours");
									}
									System.out.println("UPDATE " + i + ":compteur - garrantie: " +
											 "" + go.getNomDetail() + "noGar: " + go.getNbGrr()
											 + " " + go.getValeur());
								}
								// After the last row is written: the request is stored as
								// "encours" when it has an avaliseur, a success toast is shown,
								// and the totals are recomputed.
								if((i+1)==lgo.size()){
									if(TabHostActivity.demandeCred.getAvaliseurDem()!=null){
										
										TabHostActivity.demandeCred.setStatut("encours");
										new DemandeCredDaoBase(getApplicationContext()).
												updateToEnCour(TabHostActivity.demandeCred);
									}
									Toast.makeText(getApplicationContext(),"Opération réussie !",
											Toast.LENGTH_LONG).show();
								reInitialiserListes();
								recupererValeursListes();}
								}
							else{
								Toast.makeText(getApplicationContext(),"Veuillez remplir les champs obligatoires !",
										Toast.LENGTH_LONG).show();
							}
						}
					}
					else{
						Toast.makeText(getApplicationContext(),"Veuillez remplir les champs obligatoires !",
								Toast.LENGTH_LONG).show();
					}
					
				}
				else{
					// An empty list means no visible rows; the totals are refreshed and the user
					// is asked to fill in the fields.
					reInitialiserListes();
					recupererValeursListes();
					Toast.makeText(getApplicationContext(),"Veuillez remplir les champs obligatoires !",
							Toast.LENGTH_LONG).show();
				}
			}
			catch(Exception e){
				// Any failure during saving stops the loop at the failing row, is logged, and is
				// followed only by a rebuild of the lists and totals.
				e.printStackTrace();
				reInitialiserListes();
				recupererValeursListes();
			}
			}
	});
	
}
 
/**
 * Returns true only for a non-empty list in which every row has a non-blank description, a
 * non-blank type code and a value other than 0. Example: rows ("TV", "A", 300) and ("", "A", 50)
 * give false because of the second row's description.
 */
public boolean checkVar(List<GarrantieOb> lgo){
	boolean result = true;
	List<String> mListDescription = new ArrayList<String>();
	List<Float> mListValeur = new ArrayList<Float>(); 
	List<String> mListTypeGarantie = new ArrayList<String>();
	int i;

	// A null or empty list returns false before any check runs.
	if((lgo != null) && (lgo.size() > 0)){
		for (i = 0; i <lgo.size(); i++) {
			mListDescription.add(lgo.get(i).getNomDetail().trim());
			mListTypeGarantie.add(lgo.get(i).getTypeGarranti().trim());
			mListValeur.add(lgo.get(i).getValeur());
		}
	}
	else 
		return false;
	List<Boolean> description = new ArrayList<Boolean>();
	List<Boolean> valeur = new ArrayList<Boolean>();
	List<Boolean> typeGarantie = new ArrayList<Boolean>();
	
		for (i = 0; i < mListDescription.size(); i++) {
			if(mListDescription.get(i).trim().equalsIgnoreCase("")){
				result = false;
				description.add(result);
			}
		}
		
		for(i=0; i<mListValeur.size();i++) {
			if(mListValeur.get(i)==0){
				result = false;
				valeur.add(result);
			}
		}
		
		for (int i2 = 0; i2 < mListTypeGarantie.size(); i2++) {
			if(mListTypeGarantie.get(i2).trim().equalsIgnoreCase("")){
				result = false;
				typeGarantie.add(result);
			}
		}
	
		// Only the flag lists decide the result; the earlier assignments to result are overridden
		// here.
		if((description.contains(false)) || (valeur.contains(false)) || (typeGarantie.contains(false))){
			
			result = false;
		}
		else
			result = true;	
	return result;
}

/**
 * Maps a spinner description to its type code, comparing trimmed text without regard to case. The
 * first match wins, and a blank or unknown description gives "".
 */
public String getCode(String val){
	String code="";
	if(!(val.trim().equalsIgnoreCase(""))){
		for (int i = 0; i < mListTypeGarantie.size(); i++) {
			if(mListTypeGarantie.get(i).getDescriptionL().trim().equalsIgnoreCase(val.trim())){
				code = mListTypeGarantie.get(i).getCodigoL();
				break;
			}
		}
	}
	return code;
}

/**
 * The reverse of getCode, from code to description. The stored code is trimmed but val is not, so
 * val must have no surrounding spaces to match.
 */
public String getDescriptionGarrantie(String val){
	String code="";
	if(!(val.trim().equalsIgnoreCase(""))){
		for (int i = 0; i < mListTypeGarantie.size(); i++) {
			if(mListTypeGarantie.get(i).getCodigoL().trim().equalsIgnoreCase(val)){
				code = mListTypeGarantie.get(i).getDescriptionL();
				break;
			}
		}
	}
	return code;
}

/**
 * Swaps the five per-value lists for empty ones. It must run before each recupererValeursListes,
 * which only appends; mListObjet is left untouched here.
 */
public void reInitialiserListes(){
	mListValueTypeGarantie = new ArrayList<String>();
	mListValueGarantie = new ArrayList<String>();
	mListValueGarant = new ArrayList<Boolean>();
	mListValueMonnaie = new ArrayList<String>();
	mListValueValeur = new ArrayList<Float>();
}

/**
 * Reads every dynamic row, from view index 1 onward, into a new GarrantieOb list and the value
 * lists. It then writes four totals: all values, Garant rows, Client rows and STOCK rows. It runs
 * after any edit, on pause and on save, and the returned list is also kept in mListObjet.
 */
public List<GarrantieOb> recupererValeursListes(){
	
	mListObjet = new ArrayList<GarrantieOb>();
	
	//création de la liste d'objets garantie
	if(compteur >=0){
		float stockValeurs=0;
		
		for (int i = 1; i < mListSpinnerTypeGarantie.size(); i++) {
			GarrantieOb obj = new GarrantieOb();
			//Les clés primaires
			obj.setCrgar_cliente(TabHostActivity.demandeCred.getClient().getSgsId());
			obj.setCrgar_oficina((new OficinasDao(this).findOneOficina(LoginActivity.agentCredit.
					getSucursalAg()).getCrofi_oficina()));
			obj.setCrgar_sucursal((new OficinasDao(this).findOneOficina(LoginActivity.agentCredit.
					getSucursalAg()).getCrofi_sucursal()));
			obj.setDemandeCred(TabHostActivity.demandeCred);
		
			// The value list stores the spinner's description, while the object stores the
			// matching code from getCode.
			mListValueTypeGarantie.add(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString());
			obj.setTypeGarranti(getCode(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString()));
			
			mListValueMonnaie.add(mListSpinnerMonnaie.get(i).getSelectedItem().toString());
			obj.setTypMonnaie(mListSpinnerMonnaie.get(i).getSelectedItem().toString());
			mListValueGarantie.add(mListEditGarantie.get(i).getText().toString().trim());
			obj.setNomDetail(mListEditGarantie.get(i).getText().toString().trim());
			mListValueGarant.add(mListCheckBoxGarant.get(i).isChecked());
			if(mListCheckBoxGarant.get(i).isChecked())
				obj.setProprioGar("Garant");
			else
				obj.setProprioGar("Client");
			// Each rebuild stamps every row with the current date and time from Tools.
			obj.setDateGtie(Tools.currentDateTime());
			
				// A blank value counts as 0, and commas are removed before parsing, so "2,000"
				// gives 2000.0. A parse failure adds 0 to the value list and leaves the object's
				// value unset.
				try{
					if(mListEditValeur.get(i).getText().toString().trim().equalsIgnoreCase("")){
						mListValueValeur.add(0.0F);
						obj.setValeur(0.0F);
					}
					else{
						Float valaux = 0.0F;
						if(mListEditValeur.get(i).getText().toString().trim().contains(",")){
							valaux = Float.valueOf(mListEditValeur.get(i).getText().toString().
									trim().replace(",", ""));
							System.out.println(mListEditValeur.get(i).getText().toString().trim()+"|"+valaux);
						}
						else
							valaux = Float.valueOf(mListEditValeur.get(i).getText().toString().trim());
						
						//////////////////////////////////////////////////////////////
						mListValueValeur.add(valaux);
						obj.setValeur(Float.valueOf(mListEditValeur.get(i).getText().toString().
								trim().replace(",", "")));
						
						System.out.println(mListEditValeur.get(i).getText().toString().trim().replace(",", ""));
					}
				}
				catch(Exception e){
					mListValueValeur.add(0.0F);
					e.printStackTrace();
				}
			System.out.println(compteur);
			// STOCK rows are found by the description text "STOCK", in any case.
			if(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString().equalsIgnoreCase("STOCK")){
				stockValeurs = stockValeurs + obj.getValeur();
				mListPositionStock.add(i);
			}
			
			mListObjet.add(obj);
		}
		// Grand total of every row's value.
		etTotalG.setText(Tools.formatAsCurrency(somme(mListValueValeur)));
		
		int i = 0;
		// result[0] sums rows marked Garant and result[1] sums rows marked Client; the lists here
		// are 0-based over the dynamic rows only.
		float [] result = {0, 0};// garant , client
		System.out.println("taille valeur:"+mListValueValeur.size());
		try {
			for (i = 0; i < mListValueValeur.size(); i++) {
					if(mListValueGarant.get(i)){
						result[0] = result[0] + mListValueValeur.get(i);
					}
					else{
						result[1] = result[1] + mListValueValeur.get(i);
					}
			
			// stockValeurs already holds the STOCK sum from the first loop, and this loop adds
			// each STOCK value again, so halving gives that sum. Example: STOCK rows of 100 and 50
			// give 150 after the first loop and 300 here, so 150 is shown. Each iteration
			// overwrites the field, so only the last one counts.
			if(mListValueTypeGarantie.get(i).toString().equalsIgnoreCase("STOCK"))
			{
				stockValeurs = stockValeurs + mListValueValeur.get(i);
				etTotalGS.setText(Tools.formatAsCurrency(stockValeurs/2));
			}
			else
				etTotalGS.setText(Tools.formatAsCurrency(stockValeurs/2));
			}
			
			// With no rows the loop above never runs, so the stock field is set to 0 here.
			if(mListValueValeur.size()==0)
				etTotalGS.setText(Tools.formatAsCurrency(0.0F)); 
			etTotalGG.setText(Tools.formatAsCurrency(result[0]));
			etTotalGCl.setText(Tools.formatAsCurrency(result[1]));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	return mListObjet;
	
}


/**
 * Adds up the list; on null or any exception the result is 0.
 */
public float somme(List<Float> values){
	float result=0;
	try{
			if((values !=null) || (values.size() >0)){
				for (int i = 0; i < values.size(); i++) {
					result = result + values.get(i) ;
				}
			}
		
			
	}
	catch(Exception e){
		result = 0;
		e.printStackTrace();
	}
	
	return result;
}

//Remplir les editTexts à partir de la base de donnée

public void fillGarrantie(){
	
	// Builds one row per guarantee stored on the current request, filled with its type,
	// description, value and owner. These rows have no remove button and no blank-field check, and
	// compteur ends equal to the number of stored guarantees.
	etGarantie.setVisibility(View.GONE);
	etValeur.setVisibility(View.GONE);
	cbGarant.setVisibility(View.GONE);
	cbGarant.setVisibility(View.GONE);
	spMonnaie.setVisibility(View.GONE);
	spGarantie.setVisibility(View.GONE);
	List<GarrantieOb> lgo = new ArrayList<GarrantieOb>();
	lgo = TabHostActivity.demandeCred.getlGarrantieOb();
	
	reInitialiserListes();
	
	try {
		for (int i = 0; i < lgo.size(); i++) {
			// compteur is set to the loop index so ids follow the stored order. Example: the third
			// stored guarantee gets type id 1002, value id 102 and owner id 702.
			compteur = i;
			
			
			spTypeGarantieDyn = new Spinner(GarantieActivity.this);
			spTypeGarantieDyn.setAdapter(typeGarantieAdapter);
			spTypeGarantieDyn.setLayoutParams(new LayoutParams(175,
					LayoutParams.WRAP_CONTENT));
			spTypeGarantieDyn.setId(idTypeGarantie + compteur);
			// The stored code is turned back into its description to select the spinner entry; an
			// unknown code gives "". The selection is made before the listener is attached.
			Tools.setSelection(getDescriptionGarrantie(lgo.get(i).getTypeGarranti()), spTypeGarantieDyn);
			
			spTypeGarantieDyn.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,
						long id) {
					 typeGarantieDyn = parent.getSelectedItem().toString();
					 typeGarantieDyn = getCode(typeGarantieDyn);
					reInitialiserListes();
					recupererValeursListes();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
			mListSpinnerTypeGarantie.add(spTypeGarantieDyn);
			
			//monnaie activité dynamique 
			spMonnaieDyn = new Spinner(GarantieActivity.this);
			spMonnaieDyn.setAdapter(aMonnaie);
			spMonnaieDyn.setId(idMonnaie + compteur);
			spMonnaieDyn.setLayoutParams(new LayoutParams(120,
					LayoutParams.WRAP_CONTENT));
			spMonnaieDyn.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,
						long id) {
					reInitialiserListes();
					monnaieDyn = parent.getSelectedItem().toString();
					recupererValeursListes();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			
			mListSpinnerMonnaie.add(spMonnaieDyn);
			
			// Les valeurs en edittext ////////////////////////////////////////////
			
			etValeurDyn = new EditText(GarantieActivity.this);
			etValeurDyn.setLayoutParams(new LayoutParams(230,
					LayoutParams.WRAP_CONTENT));
			etValeurDyn.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// Text is set before its watcher is attached, so filling a field does not trigger a
			// rebuild for it.
			etValeurDyn.setText(String.valueOf(lgo.get(i).getValeur()));
			etValeurDyn.setId(idValeur + compteur);
			etValeurDyn.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {}
					
					@Override
					public void afterTextChanged(Editable s) {
						try{
							reInitialiserListes();
							Tools.setEditTextFormatCurrency(etValeurDyn);
							Float valv = 0.0F;
							if(etValeurDyn.getText().toString().trim().equalsIgnoreCase("")){
								
								
							}
							else 
								valv = Float.valueOf(etValeurDyn.getText().toString().trim().replace(",", ""));
							recupererValeursListes();
						}
						catch(NumberFormatException e){
							e.printStackTrace();
						}
					}
				});
			
			mListEditValeur.add(etValeurDyn);
			
		//Un EditText une solution pour chaque TypeGarantie
			etGarantieDyn = new EditText(GarantieActivity.this);
			etGarantieDyn.setLayoutParams(new LayoutParams(300,
					LayoutParams.WRAP_CONTENT));
			etGarantieDyn.setText(lgo.get(i).getNomDetail());
			
			etGarantieDyn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			etGarantieDyn.setId(idGarantie + compteur);
			etGarantieDyn.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {}
				
				@Override
				public void afterTextChanged(Editable s) {
					
					reInitialiserListes();
					recupererValeursListes();
				}
			});
			
			mListEditGarantie.add(etGarantieDyn);
			
			cbGarantDyn = new CheckBox(GarantieActivity.this);
			cbGarantDyn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			cbGarantDyn.setId(idGarant + compteur);
			// An owner of "Garant", in any case, checks the box; anything else leaves the row as
			// Client.
			if(lgo.get(i).getProprioGar().equalsIgnoreCase("Garant"))
				cbGarantDyn.setChecked(true);
			else
				cbGarantDyn.setChecked(false);
			cbGarantDyn.setOnClickListener(garantDynOnClickListener);
			mListCheckBoxGarant.add(cbGarantDyn);
			llGarantie = new LinearLayout(GarantieActivity.this);
			
			llGarantie.setPadding(6, 0, 2, 0);
			llGarantie.setBackgroundColor(Color.LTGRAY);
			llGarantie.setGravity(Gravity.NO_GRAVITY);
			llGarantie.addView(spTypeGarantieDyn);
			llGarantie.addView(spMonnaieDyn);
			llGarantie.addView(etGarantieDyn);
			llGarantie.addView(etValeurDyn);
			llGarantie.addView(cbGarantDyn);
			
		
			// Rows go into the same slot as added rows, above the last three children of
			// supLlGarantie.
			supLlGarantie.addView(llGarantie, supLlGarantie.getChildCount()-3);
			}
		// After the loop compteur counts the rows, so the next added row continues the id
		// sequence.
		compteur = lgo.size();
	} catch (Exception e) {
		// A failure stops the loop; rows built so far stay on screen and in the lists.
		e.printStackTrace();
	}
	
}



@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.menuforallactivities, menu);
	// The same menu resource is inflated here as in the other activities.
	return true;
}

@Override
protected void onPause() {
	super.onPause();
	// Rebuilding on pause keeps mListObjet and the totals in line with the last edits.
	reInitialiserListes();
	recupererValeursListes();
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
            
		// Main menu: closes this screen and opens MainMenuActivity.
		case R.id.menuPrincipalOpt:
                finish();
                startActivity(new Intent(GarantieActivity.this, MainMenuActivity.class));
                break;
            
        // Quit: closes this screen and brings up the device home screen in a new task.
        case R.id.quitterApplicationOpt:
                finish();
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                break;
            
        case android.R.id.home:
            // Up button: navigate one level up in the application structure.
           NavUtils.navigateUpFromSameTask(this);
            return true;
    }
    return super.onOptionsItemSelected(item);
    
    }
}
