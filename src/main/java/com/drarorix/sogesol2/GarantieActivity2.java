/*
 * Edits the guarantee rows of the credit request held in TabHostActivity2.demandeCredMod, shows
 * running totals for them, and writes them through GarrantieObDaoBase. Each row is a horizontal
 * layout holding a type spinner, a currency spinner, a description field, an amount field, a
 * garant check box and a remove button, inserted into supLlGarantie above its three trailing total
 * rows. The row's widgets are also appended to five parallel lists whose index 0 holds the hidden
 * template widgets of the layout. Text changes, selections, check box clicks, row removals and
 * onPause run reInitialiserListes and then recupererValeursListes, which rebuild the GarrantieOb
 * list from the widgets and rewrite the four total fields. When the request's post date is
 * anything but "0-0-0", the add, save and remove buttons are hidden.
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

public class GarantieActivity2 extends Activity {
	LinearLayout llGarantie, supLlGarantie;
	Button btAddGarantie, btMinusGarantie, btRemoveDyn, btSauvegarder;
	String typeGarantie, typeGarantieDyn, monnaie, monnaieDyn;
	View.OnClickListener garantDynOnClickListener;
	Spinner spGarantie, spTypeGarantie, spTypeGarantieDyn, spMonnaie, spMonnaieDyn;
	EditText etGarantie, etGarantieDyn, etValeur, etValeurDyn, etTotalG, etTotalGG, etTotalGCl, etTotalGS;
	CheckBox cbGarant, cbGarantDyn;
	ListasDao ldao;
	GarrantieOb gar;
	/**
	 * fillGarrantie sets lgoTemp to the request's loaded guarantee list, and an update pass of the
	 * save sets it to the list just saved. The save sets lgoTemp2 to the list being written.
	 * deleteGarrantie compares their sizes to find stored rows past the new end. Both are static,
	 * so their values outlive this activity instance.
	 */
	public static List<GarrantieOb> lgoTemp, lgoTemp2;
	/**
	 * Each pass of recupererValeursListes appends one entry per dynamic row to these value lists,
	 * in row order, so the totals loop can read them all by the same index.
	 */
	List<String> mListValueTypeGarantie, mListValueGarantie, mListValueMonnaie;
	List<Boolean> mListValueGarant;
	List<Float> mListValueValeur;
	/**
	 * mListObjet is the last GarrantieOb list built from the screen and is also what
	 * recupererValeursListes returns. lgo holds that list during a save.
	 */
	List<GarrantieOb> mListObjet, lgo;
	/**
	 * Guarantee types read through ListasDao; getCode and getDescriptionGarrantie translate
	 * between their descriptions and codes.
	 */
	List<TipoGarrantia> mListTypeGarantie;
	/**
	 * Parallel widget lists: index 0 holds the template widget and index k holds the widget of the
	 * k-th dynamic row. A removal must take the same index out of all five lists, or rows and
	 * values stop lining up.
	 */
	List<Spinner> mListSpinnerTypeGarantie, mListSpinnerMonnaie;
	List<EditText> mListEditGarantie, mListEditValeur;
	List<CheckBox> mListCheckBoxGarant;
	/**
	 * Items of the type spinners. The blank first item makes a new row start with no type; getCode
	 * maps it to "" and checkVar rejects that.
	 */
	List<String> listNomTypeGarantie;
	ArrayAdapter<String> typeGarantieAdapter, aMonnaie;
	/**
	 * View ids are a base plus the row counter. For example, row 2 gets 1000002 for its type
	 * spinner and 10000002 for its remove button. The remove dialog of stored rows finds
	 * rows through these ids.
	 */
	int idGarant = 700, idValeur = 100, idTypeGarantie = 1000, idMonnaie = 10000, idGarantie = 100000, idLinear = 1000000, idBtRemove = 10000000, idLigne = 100000000;
	List<Integer> mListPositionStock;

	/**
	 * Count of dynamic rows. It is added to the id bases when a row is built, raised after an add,
	 * lowered on a removal, and set to the list size after fillGarrantie.
	 */
	int compteur = 0;

	/**
	 * Sets up the screen in a fixed order: the template widgets are hidden and registered at index
	 * 0 of each list before fillGarrantie runs, so stored rows land at index 1 onward, as
	 * recupererValeursListes expects. Button handlers are attached last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_garantie);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		mListSpinnerTypeGarantie = new ArrayList<Spinner>();
		mListSpinnerMonnaie = new ArrayList<Spinner>();

		mListEditGarantie = new ArrayList<EditText>();
		mListEditValeur = new ArrayList<EditText>();

		mListCheckBoxGarant = new ArrayList<CheckBox>();

		etTotalG = (EditText) findViewById(R.id.etTotalGarantie);
		etTotalGCl = (EditText) findViewById(R.id.etTotalGarantieClient);
		etTotalGS = (EditText) findViewById(R.id.etTotalGarantieStockClient);
		etTotalGG = (EditText) findViewById(R.id.etTotalGarantieGarant);

		spMonnaie = (Spinner) findViewById(R.id.spMonnaie);
		spGarantie = (Spinner) findViewById(R.id.spGarantie);
		etGarantie = (EditText) findViewById(R.id.etObjetGarantie);
		etValeur = (EditText) findViewById(R.id.etValeurObjetGarantie);
		cbGarant = (CheckBox) findViewById(R.id.cbGarant);

		// The template row stays hidden; its widgets remain in the lists only to occupy index 0.
		etGarantie.setVisibility(View.GONE);
		etValeur.setVisibility(View.GONE);
		cbGarant.setVisibility(View.GONE);

		spMonnaie.setVisibility(View.GONE);
		spGarantie.setVisibility(View.GONE);

		ldao = new ListasDao(getApplicationContext());

		mListTypeGarantie = new ArrayList<TipoGarrantia>();

		listNomTypeGarantie = new ArrayList<String>();
		listNomTypeGarantie.add("");

		// The list created just above is replaced by the one the DAO returns.
		mListTypeGarantie = ldao.findTipoGarrantia();

		// Spinner item k + 1 is the description of type k, after the blank item at position 0.
		for (int i = 0; i < mListTypeGarantie.size(); i++) {
			listNomTypeGarantie.add(mListTypeGarantie.get(i).getDescriptionL());
		}

		typeGarantieAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listNomTypeGarantie);
		typeGarantieAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		aMonnaie = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spMonnaie));
		aMonnaie.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spGarantie.setAdapter(typeGarantieAdapter);

		btAddGarantie = (Button) findViewById(R.id.btAddGarantie);
		btMinusGarantie = (Button) findViewById(R.id.btMinusGarantie);
		btMinusGarantie.setVisibility(View.GONE);
		llGarantie = (LinearLayout) findViewById(R.id.llGarantie);
		supLlGarantie = (LinearLayout) findViewById(R.id.supLlGarantie);

		btSauvegarder = (Button) findViewById(R.id.btSauvegarderGarantie);

		// The post date is compared trimmed and case-insensitively. Rows built later hide their
		// remove buttons with the same test.
		if (!TabHostActivity2.demandeCredMod.getDatePost().trim().equalsIgnoreCase("0-0-0")) {
			btSauvegarder.setVisibility(View.GONE);
			btAddGarantie.setVisibility(View.GONE);
		}

		spMonnaie.setAdapter(aMonnaie);

		spGarantie.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				reInitialiserListes();
				typeGarantie = parent.getSelectedItem().toString();
				recupererValeursListes();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// The template spinner becomes index 0 of the type list. Each of the five lists receives
		// its template widget first in the same way.
		mListSpinnerTypeGarantie.add(spGarantie);

		spMonnaie.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				reInitialiserListes();
				monnaie = parent.getSelectedItem().toString();
				recupererValeursListes();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		mListSpinnerMonnaie.add(spMonnaie);

		etGarantie.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				reInitialiserListes();
				recupererValeursListes();
			}
		});

		etGarantie.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!etGarantie.hasFocus()) {
					if (etGarantie.getText().toString().trim().equalsIgnoreCase("")) {
						etGarantie.setError("Veuillez bien remplir ce champ !");
					}
				}
			}
		});

		mListEditGarantie.add(etGarantie);

		etValeur.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				reInitialiserListes();
				if (!etValeur.getText().toString().trim().equalsIgnoreCase("")) {
					Float.valueOf(etValeur.getText().toString().trim()).floatValue();
				}

				recupererValeursListes();
			}
		});

		etValeur.setOnFocusChangeListener(new OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {

				if (!etValeur.hasFocus()) {
					if (etValeur.getText().toString().trim().equalsIgnoreCase("")) {
						etValeur.setError("Veuillez bien remplir ce champ !");
					}
				}
			}
		});

		mListEditValeur.add(etValeur);

		// Only the template check box switches its own label between "Garant" and "Client"; the
		// dynamic boxes carry no text.
		cbGarant.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				CheckBox cb = (CheckBox) v;

				if (cb.isChecked()) {
					cbGarant.setText("Garant");
					reInitialiserListes();
					recupererValeursListes();

				} else {
					cbGarant.setText("Client");
					reInitialiserListes();
					recupererValeursListes();
				}
			}
		});
		mListCheckBoxGarant.add(cbGarant);

		// One listener shared by every dynamic check box. Both branches only refresh the totals;
		// the checked state itself is read later by recupererValeursListes.
		garantDynOnClickListener = new OnClickListener() {
			public void onClick(View v) {

				CheckBox cb = (CheckBox) v;

				if (cb.isChecked()) {
					reInitialiserListes();
					recupererValeursListes();

				} else {
					reInitialiserListes();
					recupererValeursListes();
				}
			}
		};

		// Stored rows are built only when the request carries a non-null list; an empty list
		// builds none.
		if (TabHostActivity2.demandeCredMod.getlGarrantieOb() != null) {
			fillGarrantie();

		}

		btAddGarantie.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				mListPositionStock = new ArrayList<Integer>();
				spTypeGarantieDyn = new Spinner(GarantieActivity2.this);

				spTypeGarantieDyn.setAdapter(typeGarantieAdapter);
				// Widths are raw pixels: 175 for the type, 120 for the currency, 300 for the
				// description, 230 for the amount and 100 for the check box.
				spTypeGarantieDyn.setLayoutParams(new LayoutParams(175, LayoutParams.WRAP_CONTENT));
				// Ids are a base plus compteur. With no stored rows, the first added row has
				// compteur 0, so its type spinner gets 1000 and its remove button 10000000.
				spTypeGarantieDyn.setId(idTypeGarantie + compteur);

				spTypeGarantieDyn.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

						typeGarantieDyn = parent.getSelectedItem().toString();
						// The selected description is turned into its type code; the blank item
						// gives "".
						typeGarantieDyn = getCode(typeGarantieDyn);
						reInitialiserListes();
						recupererValeursListes();
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

				mListSpinnerTypeGarantie.add(spTypeGarantieDyn);

				spMonnaieDyn = new Spinner(GarantieActivity2.this);
				spMonnaieDyn.setAdapter(aMonnaie);
				spMonnaieDyn.setId(idMonnaie + compteur);
				spMonnaieDyn.setLayoutParams(new LayoutParams(120, LayoutParams.WRAP_CONTENT));
				spMonnaieDyn.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

						reInitialiserListes();
						monnaieDyn = parent.getSelectedItem().toString();
						recupererValeursListes();
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

				mListSpinnerMonnaie.add(spMonnaieDyn);
				etValeurDyn = new EditText(GarantieActivity2.this);
				etValeurDyn.setLayoutParams(new LayoutParams(230, LayoutParams.WRAP_CONTENT));
				etValeurDyn.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				etValeurDyn.setId(idValeur + compteur);
				// A final copy of the field, because etValeurDyn is reassigned by the next add and
				// the watcher has to keep working on its own row.
				final EditText etValeurLigne = etValeurDyn;

				etValeurDyn.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					public void afterTextChanged(Editable s) {

						try {

							reInitialiserListes();

							Tools.setEditTextFormatCurrency(etValeurLigne);

							if (!etValeurLigne.getText().toString().trim().equalsIgnoreCase("")) {
								// Only parsing matters here. If the text, with commas removed, is
								// not a float, the NumberFormatException is caught below and
								// recupererValeursListes is skipped, so the totals keep their
								// earlier text until the next change.
								Float.valueOf(etValeurLigne.getText().toString().trim().replace(",", "")).floatValue();
							}

							recupererValeursListes();
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				});

				etValeurDyn.setOnFocusChangeListener(new OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {

						// The error mark is set only when focus leaves a field that is empty after
						// trimming.
						if (!v.hasFocus()) {
							if (((EditText) v).getText().toString().trim().equalsIgnoreCase("")) {
								((EditText) v).setError("Veuillez bien remplir ce champ !");
							}
						}
					}
				});

				mListEditValeur.add(etValeurDyn);
				etGarantieDyn = new EditText(GarantieActivity2.this);
				etGarantieDyn.setLayoutParams(new LayoutParams(300, LayoutParams.WRAP_CONTENT));
				etGarantieDyn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				etGarantieDyn.setId(idGarantie + compteur);

				etGarantieDyn.addTextChangedListener(new TextWatcher() {

					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					public void afterTextChanged(Editable s) {

						reInitialiserListes();
						recupererValeursListes();
					}
				});

				etGarantieDyn.setOnFocusChangeListener(new OnFocusChangeListener() {

					public void onFocusChange(View v, boolean hasFocus) {
						if (!v.hasFocus()) {
							if (((EditText) v).getText().toString().trim().equalsIgnoreCase("")) {
								((EditText) v).setError("Veuillez bien remplir ce champ !");
							}
						}
					}
				});

				btRemoveDyn = new Button(GarantieActivity2.this);
				btRemoveDyn.setText("-");
				btRemoveDyn.setId(idBtRemove + compteur);

				// Rows of a posted request can't be removed from the screen.
				if (!TabHostActivity2.demandeCredMod.getDatePost().trim().equalsIgnoreCase("0-0-0")) {
					btRemoveDyn.setVisibility(View.GONE);
				}

				btRemoveDyn.setOnClickListener(new OnClickListener() {

					public void onClick(final View v) {

						AlertDialog.Builder b = new AlertDialog.Builder(GarantieActivity2.this);

						b.setTitle("Confirmation");
						b.setIcon(R.drawable.ic_launcher);
						b.setMessage("Êtes-vous sûr de vouloir supprimer cette ligne ?");

						b.setNegativeButton("Non", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
							}
						});

						b.setPositiveButton("Oui", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {

								int rowIndex = v.getId() - idBtRemove;
								// The button's parent is the row layout. Its children follow the
								// addView order below: type, currency, description, amount, check
								// box, button.
								LinearLayout ll = (LinearLayout) v.getParent();

								Spinner spType = (Spinner) ll.getChildAt(0);
								Spinner spMonnaieView = (Spinner) ll.getChildAt(1);
								EditText etGarantieView = (EditText) ll.getChildAt(2);
								EditText etValeurView = (EditText) ll.getChildAt(3);
								CheckBox cbGarantView = (CheckBox) ll.getChildAt(4);

								// With compteur at 0 the confirmed removal does nothing.
								if (compteur != 0) {
									reInitialiserListes();

									compteur--;
									supLlGarantie.removeView(ll);

									// The row is located by its spinner, and that index p is
									// then removed from all five parallel lists.
									int p = mListSpinnerTypeGarantie.indexOf(spType);

									mListSpinnerTypeGarantie.remove(p);

									// With one row left, the stock total is set to zero unless the
									// spinner at list index 0 shows "STOCK";
									// recupererValeursListes below then writes the total again.
									if (compteur == 1 && !mListSpinnerTypeGarantie.get(0).getSelectedItem().toString().equalsIgnoreCase("STOCK")) {

										etTotalGS.setText(Tools.formatAsCurrency(0f));
									}

									mListSpinnerMonnaie.remove(p);
									mListEditGarantie.remove(p);
									mListEditValeur.remove(p);
									mListCheckBoxGarant.remove(p);
									// Rebuilds the objects and totals from the rows that remain.
									recupererValeursListes();
								}
							}
						});

						b.create();
						b.show();
					}
				});

				mListEditGarantie.add(etGarantieDyn);

				cbGarantDyn = new CheckBox(GarantieActivity2.this);
				cbGarantDyn.setLayoutParams(new LayoutParams(100, LayoutParams.WRAP_CONTENT));
				// The check box id is 700 plus compteur.
				cbGarantDyn.setId(idGarant + compteur);

				cbGarantDyn.setOnClickListener(garantDynOnClickListener);

				mListCheckBoxGarant.add(cbGarantDyn);

				// llGarantie now points at the new row; the layout found in onCreate is no longer
				// held by this field.
				llGarantie = new LinearLayout(GarantieActivity2.this);
				llGarantie.setPadding(6, 0, 2, 0);
				llGarantie.setBackgroundColor(Color.LTGRAY);
				llGarantie.setGravity(Gravity.NO_GRAVITY);
				llGarantie.addView(spTypeGarantieDyn);
				llGarantie.addView(spMonnaieDyn);
				llGarantie.addView(etGarantieDyn);
				llGarantie.addView(etValeurDyn);
				llGarantie.addView(cbGarantDyn);
				llGarantie.addView(btRemoveDyn);

				// Insert the new row before the three trailing total rows
				supLlGarantie.addView(llGarantie, supLlGarantie.getChildCount() - 3);

				// Raised only after all ids are set, so each new row uses the current count as its
				// offset.
				compteur++;
			}
		});

		// Removes the last dynamic row. With N children in supLlGarantie, the last three are the
		// totals, so index N - 4 is the bottom row. The last entry of each parallel list is
		// dropped to match.
		btMinusGarantie.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				{

					if (compteur != 0) {
						reInitialiserListes();
						supLlGarantie.removeViewAt(supLlGarantie.getChildCount() - 4);

						compteur--;
						mListSpinnerTypeGarantie.remove(mListSpinnerTypeGarantie.size() - 1);

						if (compteur == 1 && !mListSpinnerTypeGarantie.get(0).getSelectedItem().toString().equalsIgnoreCase("STOCK")) {

							etTotalGS.setText(Tools.formatAsCurrency(0f));
						}

						mListSpinnerMonnaie.remove(mListSpinnerMonnaie.size() - 1);
						mListEditGarantie.remove(mListEditGarantie.size() - 1);
						mListEditValeur.remove(mListEditValeur.size() - 1);
						mListCheckBoxGarant.remove(mListCheckBoxGarant.size() - 1);
						recupererValeursListes();
					}
				}
			}
		});

		// On save, once checkVar accepts every row, the request's stored guarantees are deleted,
		// then each row is written again, numbered from 1 in screen order.
		btSauvegarder.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				lgo = new ArrayList<GarrantieOb>();

				try {
					// The save works on a freshly built list taken from the current widgets.
					lgo = recupererValeursListes();

					if (lgo != null && lgo.size() > 0) {
						GarrantieObDaoBase god = new GarrantieObDaoBase(GarantieActivity2.this);

						// The request's list is replaced before validation, so it holds the screen
						// rows even when checkVar refuses them.
						TabHostActivity2.demandeCredMod.setlGarrantieOb(lgo);

						List<GarrantieOb> lgoss = new ArrayList<GarrantieOb>();

						if (checkVar(lgo)) {
							god.delGarrOfOneDmd_Good(TabHostActivity2.demandeCredMod.getNoDemande());

							// mListObjet is the list just returned into lgo, so the loop covers
							// each row in screen order.
							for (int i = 0; i < mListObjet.size(); i++) {
								GarrantieOb go = new GarrantieOb();

								go.setNbGrr(i + 1);
								go.setNomDetail(lgo.get(i).getNomDetail());
								go.setDateGtie(lgo.get(i).getDateGtie());
								go.setDemandeCred(lgo.get(i).getDemandeCred());
								go.setProprioGar(lgo.get(i).getProprioGar());
								go.setTypeGarranti(lgo.get(i).getTypeGarranti());
								go.setTypMonnaie(lgo.get(i).getTypMonnaie());
								go.setValeur(lgo.get(i).getValeur());

								// The client id comes from the request. Office and branch are
								// looked up from the logged-in agent's branch, with two lookups
								// for each row.
								go.setCrgar_cliente(TabHostActivity2.demandeCredMod.getClient().getSgsId());
								go.setCrgar_cliente_firmas(null);
								go.setCrgar_oficina(new OficinasDao(GarantieActivity2.this).findOneOficina(LoginActivity.agentCredit.getSucursalAg())
										.getCrofi_oficina());
								go.setCrgar_sucursal(new OficinasDao(GarantieActivity2.this).findOneOficina(LoginActivity.agentCredit.getSucursalAg())
										.getCrofi_sucursal());
								System.out.println(i + " : " + lgo.get(i).getNomDetail() + ": val : " + lgo.get(i).getValeur());

								lgoss.add(go);

								// Each row is checked again. A row with a blank description, a
								// blank type code or an amount not above zero switches to tab 3
								// and shows a toast instead of being written, and the loop goes on
								// with the next row.
								if (!lgo.get(i).getNomDetail().trim().equalsIgnoreCase("") && !lgo.get(i).getTypeGarranti().trim().equalsIgnoreCase("")
										&& lgo.get(i).getValeur() > 0f) {

									// Whether the request already has a guarantee with this number
									// decides between insert and update.
									if (!god.checkCodeGarrantie(go.getDemandeCred().getNoDemande(), go.getNbGrr())) {

										god.inserer(go);
										god.update_verify(go.getDemandeCred().getNoDemande());

										// lgoTemp2 refers to the same list as lgo, not a copy.
										lgoTemp2 = new ArrayList<GarrantieOb>();
										lgoTemp2 = lgo;

										// A request without a new id moves its prospect to status
										// "np" and stores that change.
										if (TabHostActivity2.demandeCredMod.getNew_id() == null) {
											TabHostActivity2.demandeCredMod.getClient().getProspect().setStat_prosp("np");
											new ProspectDaoBase(GarantieActivity2.this).updateToProsNP(TabHostActivity2.demandeCredMod.getClient().getProspect());
										}

										// When a guarantor is attached to the request, its status
										// is set to "encours" in memory; it is stored after the
										// last row.
										if (TabHostActivity2.demandeCredMod.getAvaliseurDem() != null) {
											TabHostActivity2.demandeCredMod.setStatut("encours");
										}

										System.out.println("inserted demande + gar " + TabHostActivity2.demandeCredMod.getClient().getNom());
										System.out.println("INSERT " + i + ": compteur - garrantie: " + go.getNomDetail() + "noGar: " + go.getNbGrr()
												+ "lgo.size(): " + lgo.size());

									} else {

										// The update path stamps the request with the current date
										// and stores it, then updates this guarantee.
										TabHostActivity2.demandeCredMod.setDateDemande(Tools.currentDateTime());
										new DemandeCredDaoBase(getApplicationContext()).update(TabHostActivity2.demandeCredMod);

										god.update(go);

										god.update_verify(go.getDemandeCred().getNoDemande());

										lgoTemp2 = new ArrayList<GarrantieOb>();
										lgoTemp2 = lgo;
										// Deletes stored guarantees numbered past the new row
										// count, then makes the saved list the reference for the
										// next comparison.
										deleteGarrantie();

										lgoTemp = lgoTemp2;

										if (TabHostActivity2.demandeCredMod.getNew_id() == null) {
											TabHostActivity2.demandeCredMod.getClient().getProspect().setStat_prosp("np");
											new ProspectDaoBase(GarantieActivity2.this).updateToProsNP(TabHostActivity2.demandeCredMod.getClient().getProspect());
										}

										if (TabHostActivity2.demandeCredMod.getAvaliseurDem() != null) {
											TabHostActivity2.demandeCredMod.setStatut("encours");
										}

										System.out.println("UPDATE " + i + ":compteur - garrantie: " + go.getNomDetail() + "noGar: " + go.getNbGrr() + " "
												+ go.getValeur());

									}

									// After the last row, a request with a guarantor is stored
									// with status "encours", a success toast is shown and the
									// totals are refreshed.
									if (i + 1 == lgo.size()) {

										if (TabHostActivity2.demandeCredMod.getAvaliseurDem() != null) {
											TabHostActivity2.demandeCredMod.setStatut("encours");
											new DemandeCredDaoBase(getApplicationContext()).updateToEnCour(TabHostActivity2.demandeCredMod);
										}

										Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_LONG).show();

										reInitialiserListes();
										recupererValeursListes();
									}
								} else {
									TabHostActivity2.tabhost.setCurrentTab(3);
									Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !", Toast.LENGTH_LONG).show();
								}
							}
						} else {

							// checkVar refused a row, so nothing was deleted or written.
							reInitialiserListes();
							recupererValeursListes();
							Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !", Toast.LENGTH_LONG).show();
						}

					} else {
						reInitialiserListes();
						recupererValeursListes();
						Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !.", Toast.LENGTH_LONG).show();
					}

				} catch (Exception e) {
					// Any exception ends the save with the totals refreshed. Database changes
					// already made before it stay.
					e.printStackTrace();
					reInitialiserListes();
					recupererValeursListes();
				}
			}
		});

	}// end onCreate

	/**
	 * Returns the code of the first type whose description matches val, compared trimmed and
	 * case-insensitively. A blank val or no match gives "", which checkVar treats as a missing
	 * type.
	 */
	public String getCode(String val) {

		String code = "";

		if (!val.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListTypeGarantie.size(); i++) {
				if (mListTypeGarantie.get(i).getDescriptionL().trim().equalsIgnoreCase(val.trim())) {
					code = mListTypeGarantie.get(i).getCodigoL();
					break;
				}
			}
		}

		return code;
	}

	/**
	 * Reverse of getCode: returns the description of the first type whose trimmed code equals val,
	 * ignoring case. val itself is not trimmed. A blank val or no match gives "".
	 */
	public String getDescriptionGarrantie(String val) {

		String code = "";

		if (!val.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListTypeGarantie.size(); i++) {
				if (mListTypeGarantie.get(i).getCodigoL().trim().equalsIgnoreCase(val)) {
					code = mListTypeGarantie.get(i).getDescriptionL();
					break;
				}
			}
		}

		return code;
	}

	/**
	 * Replaces the five value lists with new empty ones. It must run before each
	 * recupererValeursListes, which only appends; without it the rows of the previous pass would
	 * stay in the lists and the totals would count them again.
	 */
	public void reInitialiserListes() {

		mListValueTypeGarantie = new ArrayList<String>();
		mListValueGarantie = new ArrayList<String>();
		mListValueGarant = new ArrayList<Boolean>();
		mListValueMonnaie = new ArrayList<String>();
		mListValueValeur = new ArrayList<Float>();
	}

	/**
	 * Builds the same object list and totals as recupererValeursListes, but parses amounts without
	 * removing commas. When parsing fails, it records 0 for the totals without setting the
	 * object's value. Like that method, it needs reInitialiserListes first.
	 */
	public List<GarrantieOb> sosie() {

		mListObjet = new ArrayList<GarrantieOb>();
		float stockValeurs = 0f;

		if (compteur >= 0) {

			for (int i = 1; i < mListSpinnerTypeGarantie.size(); i++) {

				GarrantieOb obj = new GarrantieOb();

				obj.setDemandeCred(TabHostActivity2.demandeCredMod);

				obj.setCrgar_cliente(TabHostActivity2.demandeCredMod.getClient().getSgsId());

				mListValueTypeGarantie.add(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString());
				obj.setTypeGarranti(getCode(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString()));

				mListValueMonnaie.add(mListSpinnerMonnaie.get(i).getSelectedItem().toString());
				obj.setTypMonnaie(mListSpinnerMonnaie.get(i).getSelectedItem().toString());
				mListValueGarantie.add(mListEditGarantie.get(i).getText().toString().trim());

				obj.setNomDetail(mListEditGarantie.get(i).getText().toString().trim());
				mListValueGarant.add(mListCheckBoxGarant.get(i).isChecked());

				if (mListCheckBoxGarant.get(i).isChecked()) {
					obj.setProprioGar("Garant");
				} else {
					obj.setProprioGar("Client");
				}

				obj.setDateGtie(Tools.currentDateTime());

				try {
					if (mListEditValeur.get(i).getText().toString().trim().equalsIgnoreCase("")) {
						mListValueValeur.add(Float.valueOf(0));

						obj.setValeur(0f);
					} else {
						mListValueValeur.add(Float.valueOf(mListEditValeur.get(i).getText().toString().trim()));
						obj.setValeur(Float.valueOf(mListEditValeur.get(i).getText().toString().trim()));
					}
				} catch (NumberFormatException e) {
					mListValueValeur.add(Float.valueOf(0));
				}

				System.out.println(compteur);
				if (mListSpinnerTypeGarantie.get(i).getSelectedItem().toString().equalsIgnoreCase("STOCK")) {

					stockValeurs += obj.getValeur();
				}

				mListObjet.add(obj);
			}

			// Total of all amounts, template excluded.
			etTotalG.setText(Tools.formatAsCurrency(Float.valueOf(somme(mListValueValeur))));

			float[] result = { 0f, 0f };

			System.out.println("taille valeur:" + mListValueValeur.size());
			for (int i = 0; i < mListValueValeur.size(); i++) {
				if (mListValueGarant.get(i).booleanValue()) {
					result[0] += mListValueValeur.get(i).floatValue();
				} else {
					result[1] += mListValueValeur.get(i).floatValue();
				}

				if (mListValueTypeGarantie.get(i).toString().equalsIgnoreCase("STOCK")) {

					stockValeurs += mListValueValeur.get(i).floatValue();

					etTotalGS.setText(Tools.formatAsCurrency(stockValeurs / 2f));
				} else {

					etTotalGS.setText(Tools.formatAsCurrency(stockValeurs / 2f));
				}

			}

			if (mListValueValeur.size() == 0) {

				etTotalGS.setText(Tools.formatAsCurrency(0f));
			}

			etTotalGG.setText(Tools.formatAsCurrency(Float.valueOf(result[0])));

			etTotalGCl.setText(Tools.formatAsCurrency(Float.valueOf(result[1])));
		}

		return mListObjet;
	}

	/**
	 * Rebuilds mListObjet with one GarrantieOb per dynamic row: request, client id, type code,
	 * currency, trimmed description, owner "Garant" or "Client" from the check box, current date
	 * and amount. It then writes the overall, garant, client and stock totals. reInitialiserListes
	 * must run first.
	 */
	public List<GarrantieOb> recupererValeursListes() {

		mListObjet = new ArrayList<GarrantieOb>();
		float stockValeurs = 0f;

		if (compteur >= 0) {

			// Index 0 holds the hidden template row
			for (int i = 1; i < mListSpinnerTypeGarantie.size(); i++) {

				GarrantieOb obj = new GarrantieOb();
				obj.setCrgar_cliente(TabHostActivity2.demandeCredMod.getClient().getSgsId());
				obj.setDemandeCred(TabHostActivity2.demandeCredMod);

				// The type, currency, description and garant lists get their entries before the
				// try, so each row adds exactly one entry to them.
				mListValueTypeGarantie.add(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString());
				obj.setTypeGarranti(getCode(mListSpinnerTypeGarantie.get(i).getSelectedItem().toString()));

				mListValueMonnaie.add(mListSpinnerMonnaie.get(i).getSelectedItem().toString());
				obj.setTypMonnaie(mListSpinnerMonnaie.get(i).getSelectedItem().toString());
				mListValueGarantie.add(mListEditGarantie.get(i).getText().toString().trim());

				obj.setNomDetail(mListEditGarantie.get(i).getText().toString().trim());
				mListValueGarant.add(mListCheckBoxGarant.get(i).isChecked());

				if (mListCheckBoxGarant.get(i).isChecked()) {
					obj.setProprioGar("Garant");
				} else {
					obj.setProprioGar("Client");
				}

				obj.setDateGtie(Tools.currentDateTime());

				// An empty amount counts as 0. Commas are removed before parsing, so "1,250.5"
				// gives 1250.5. If parsing fails, 0 is recorded for the totals and the row is
				// returned with a value of 0, so checkVar refuses it.
				try {
					if (mListEditValeur.get(i).getText().toString().trim().equalsIgnoreCase("")) {
						mListValueValeur.add(Float.valueOf(0));

						obj.setValeur(0f);
					} else {

						Float vals = 0f;

						if (mListEditValeur.get(i).getText().toString().trim().contains(",")) {

							vals = Float.valueOf(mListEditValeur.get(i).getText().toString().trim().replace(",", ""));
							System.out.println(mListEditValeur.get(i).getText().toString().trim() + "|" + vals);

						} else {

							vals = Float.valueOf(mListEditValeur.get(i).getText().toString().trim());
						}

						mListValueValeur.add(vals);
						obj.setValeur(Float.valueOf(mListEditValeur.get(i).getText().toString().trim().replace(",", "")));
						System.out.println(mListEditValeur.get(i).getText().toString().trim().replace(",", ""));
					}

					System.out.println(compteur);
					// This per-row stock text is passed over by the loop below, which writes the
					// field again.
					if (mListSpinnerTypeGarantie.get(i).getSelectedItem().toString().equalsIgnoreCase("STOCK")) {

						stockValeurs += obj.getValeur();

						etTotalGS.setText(Tools.formatAsCurrency(stockValeurs));
					}

					mListObjet.add(obj);

				} catch (Exception e) {
					mListValueValeur.add(Float.valueOf(0));
					obj.setValeur(0f);
					mListObjet.add(obj);
					e.printStackTrace();
				}
			}

			// Overall total: the sum of every recorded amount, with a failed parse counted as 0.
			etTotalG.setText(Tools.formatAsCurrency(Float.valueOf(somme(mListValueValeur))));

			// result[0] sums the amounts of rows whose box is checked (garant), result[1] those of
			// the others (client).
			float[] result = { 0f, 0f };

			System.out.println("taille valeur:" + mListValueValeur.size());

			try {
				for (int i = 0; i < mListValueValeur.size(); i++) {
					if (mListValueGarant.get(i).booleanValue()) {
						result[0] += mListValueValeur.get(i).floatValue();
					} else {
						result[1] += mListValueValeur.get(i).floatValue();
					}

					// stockValeurs already holds the stock sum from the first loop, and this loop
					// adds each stock amount once more, so halving gives back the sum. With stock
					// rows 100 and 50, the first loop gives 150; here it becomes 250, shown as
					// 125, then 300, shown as 150.
					if (mListValueTypeGarantie.get(i).toString().equalsIgnoreCase("STOCK")) {

						stockValeurs += mListValueValeur.get(i).floatValue();

						etTotalGS.setText(Tools.formatAsCurrency(stockValeurs / 2f));
					} else {

						etTotalGS.setText(Tools.formatAsCurrency(stockValeurs / 2f));
					}

				}

				// With no dynamic rows the stock total is shown as 0.
				if (mListValueValeur.size() == 0) {

					etTotalGS.setText(Tools.formatAsCurrency(0f));
				}

				etTotalGG.setText(Tools.formatAsCurrency(Float.valueOf(result[0])));

				etTotalGCl.setText(Tools.formatAsCurrency(Float.valueOf(result[1])));

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return mListObjet;
	}

	/**
	 * Plain float sum; an empty list gives 0.
	 */
	public float somme(List<Float> values) {
		float result = 0;

		for (int i = 0; i < values.size(); i++) {
			result += values.get(i);
		}

		return result;
	}

	/**
	 * Returns false when the list is null or empty, or when any row has a description blank after
	 * trimming, a type code blank after trimming, or an amount equal to 0. Negative amounts pass.
	 * For rows ("CAR", code present, 500) and ("", code present, 200), the second row makes it
	 * return false.
	 */
	public boolean checkVar(List<GarrantieOb> lgo) {

		boolean result = true;

		List<String> mListDescription = new ArrayList<String>();
		List<Float> mListValeur = new ArrayList<Float>();
		// This local list holds type codes and hides the field of the same name inside this
		// method.
		List<String> mListTypeGarantie = new ArrayList<String>();

		if (lgo != null && lgo.size() > 0) {

			for (int i = 0; i < lgo.size(); i++) {

				mListDescription.add(lgo.get(i).getNomDetail().trim());
				mListTypeGarantie.add(lgo.get(i).getTypeGarranti().trim());
				mListValeur.add(lgo.get(i).getValeur());
			}

			List<Boolean> description = new ArrayList<Boolean>();
			List<Boolean> valeur = new ArrayList<Boolean>();
			List<Boolean> typeGarantie = new ArrayList<Boolean>();

			for (int i = 0; i < mListDescription.size(); i++) {

				if (mListDescription.get(i).trim().equalsIgnoreCase("")) {
					result = false;
					description.add(result);
				}
			}

			for (int i = 0; i < mListValeur.size(); i++) {

				// The Float is unboxed and compared with 0, so only an exact zero fails.
				if (mListValeur.get(i) == 0) {
					result = false;
					valeur.add(result);
				}
			}

			for (int i = 0; i < mListTypeGarantie.size(); i++) {

				if (mListTypeGarantie.get(i).trim().equalsIgnoreCase("")) {
					result = false;
					typeGarantie.add(result);
				}
			}

			if (description.contains(false) || valeur.contains(false) || typeGarantie.contains(false)) {
				result = false;
			}

		} else {

			result = false;
		}

		return result;
	}

	/**
	 * Builds one dynamic row for each stored guarantee of the request, preselecting its type by
	 * description and filling its amount, description and owner, in list order.
	 */
	public void fillGarrantie() {

		etGarantie.setVisibility(View.GONE);
		etValeur.setVisibility(View.GONE);
		cbGarant.setVisibility(View.GONE);
		cbGarant.setVisibility(View.GONE);
		spMonnaie.setVisibility(View.GONE);
		spGarantie.setVisibility(View.GONE);

		List<GarrantieOb> garrantieOb = new ArrayList<GarrantieOb>();
		// This local lgo hides the field of the same name.
		List<GarrantieOb> lgo = TabHostActivity2.demandeCredMod.getlGarrantieOb();

		lgoTemp = new ArrayList<GarrantieOb>();

		// lgoTemp refers to the request's own list, which deleteGarrantie later compares with the
		// saved one.
		lgoTemp = lgo;

		reInitialiserListes();

		try {
			// i is declared outside the loop so its final value, the list size, can set compteur
			// afterwards. With three stored rows, the ids use offsets 0, 1 and 2, and compteur
			// ends at 3.
			int i = 0;

			for (i = i; i < lgo.size(); i++) {

				// compteur follows the list index while the rows are built, and is set past the last
				// one below, so rows added later get ids of their own.
				compteur = i;
				spTypeGarantieDyn = new Spinner(GarantieActivity2.this);

				spTypeGarantieDyn.setAdapter(typeGarantieAdapter);
				spTypeGarantieDyn.setLayoutParams(new LayoutParams(175, LayoutParams.WRAP_CONTENT));
				spTypeGarantieDyn.setId(idTypeGarantie + compteur);

				// The spinner is positioned from the stored type code through its description.
				Tools.setSelection(getDescriptionGarrantie(lgo.get(i).getTypeGarranti()), spTypeGarantieDyn);

				spTypeGarantieDyn.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

						typeGarantieDyn = parent.getSelectedItem().toString();
						typeGarantieDyn = getCode(typeGarantieDyn);
						reInitialiserListes();
						recupererValeursListes();
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

				mListSpinnerTypeGarantie.add(spTypeGarantieDyn);

				spMonnaieDyn = new Spinner(GarantieActivity2.this);
				spMonnaieDyn.setAdapter(aMonnaie);
				spMonnaieDyn.setId(idMonnaie + compteur);
				spMonnaieDyn.setLayoutParams(new LayoutParams(120, LayoutParams.WRAP_CONTENT));
				spMonnaieDyn.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

						reInitialiserListes();
						monnaieDyn = parent.getSelectedItem().toString();
						recupererValeursListes();
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

				mListSpinnerMonnaie.add(spMonnaieDyn);

				etValeurDyn = new EditText(GarantieActivity2.this);
				etValeurDyn.setLayoutParams(new LayoutParams(230, LayoutParams.WRAP_CONTENT));
				etValeurDyn.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				// The text is set before the watcher is attached, so filling the field does not
				// start a refresh. The description field below follows the same order.
				etValeurDyn.setText(Tools.formatAsCurrency(Float.valueOf(lgo.get(i).getValeur())));
				etValeurDyn.setId(idValeur + compteur);
				// Final copy for the watcher, for the same reason as in the add handler.
				final EditText etValeurLigne = etValeurDyn;

				etValeurDyn.addTextChangedListener(new TextWatcher() {

					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					public void afterTextChanged(Editable s) {

						try {

						reInitialiserListes();

						Tools.setEditTextFormatCurrency(etValeurLigne);

						if (!etValeurLigne.getText().toString().trim().equalsIgnoreCase("")) {

							if (etValeurLigne.getText().toString().trim().contains(",")) {

								Float.valueOf(etValeurLigne.getText().toString().trim().replace(",", "")).floatValue();

							}

						}

						recupererValeursListes();
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				});

				mListEditValeur.add(etValeurDyn);

				etGarantieDyn = new EditText(GarantieActivity2.this);
				etGarantieDyn.setLayoutParams(new LayoutParams(300, LayoutParams.WRAP_CONTENT));
				etGarantieDyn.setText(lgo.get(i).getNomDetail());
				etGarantieDyn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				etGarantieDyn.setId(idGarantie + compteur);

				etGarantieDyn.addTextChangedListener(new TextWatcher() {

					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					public void afterTextChanged(Editable s) {

						reInitialiserListes();
						recupererValeursListes();
					}
				});

				btRemoveDyn = new Button(GarantieActivity2.this);
				btRemoveDyn.setText("-");
				btRemoveDyn.setId(idBtRemove + compteur);

				if (!TabHostActivity2.demandeCredMod.getDatePost().trim().equalsIgnoreCase("0-0-0")) {
					btRemoveDyn.setVisibility(View.GONE);
				}

				btRemoveDyn.setOnClickListener(new OnClickListener() {

					public void onClick(final View v) {

						AlertDialog.Builder b = new AlertDialog.Builder(GarantieActivity2.this);

						b.setTitle("Confirmation");
						b.setIcon(R.drawable.ic_launcher);
						b.setMessage("Êtes-vous sûr de vouloir supprimer cette ligne ?");

						b.setNegativeButton("Non", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
							}
						});

						b.setPositiveButton("Oui", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {

								int rowIndex = v.getId() - idBtRemove;
								LinearLayout ll = (LinearLayout) v.getParent();

								Spinner spType = (Spinner) ll.getChildAt(0);
								Spinner spMonnaieView = (Spinner) ll.getChildAt(1);
								EditText etGarantieView = (EditText) ll.getChildAt(2);
								EditText etValeurView = (EditText) ll.getChildAt(3);
								CheckBox cbGarantView = (CheckBox) ll.getChildAt(4);

								// When compteur is already at or below zero, all four totals are
								// set to zero first. Unlike the dialog of added rows, this one
								// removes the row whatever compteur is.
								if (compteur <= 0) {
									etTotalGS.setText(Tools.formatAsCurrency(0f));
									etTotalGG.setText(Tools.formatAsCurrency(0f));
									etTotalGCl.setText(Tools.formatAsCurrency(0f));
									etTotalG.setText(Tools.formatAsCurrency(0f));
								}

								reInitialiserListes();
								compteur--;
								supLlGarantie.removeView(ll);

								int p = mListSpinnerTypeGarantie.indexOf(spType);
								mListSpinnerTypeGarantie.remove(p);
								if (compteur == 1 && !mListSpinnerTypeGarantie.get(0).getSelectedItem().toString().equalsIgnoreCase("STOCK")) {

									etTotalGS.setText(Tools.formatAsCurrency(0f));
								}

								mListSpinnerMonnaie.remove(p);
								mListEditGarantie.remove(p);
								mListEditValeur.remove(p);
								mListCheckBoxGarant.remove(p);

								recupererValeursListes();

							}
						});

						b.create();
						b.show();

					}
				});
				mListEditGarantie.add(etGarantieDyn);

				cbGarantDyn = new CheckBox(GarantieActivity2.this);
				cbGarantDyn.setLayoutParams(new LayoutParams(100, LayoutParams.WRAP_CONTENT));
				cbGarantDyn.setId(idGarant + compteur);
				// The owner is compared with "Garant" ignoring case; any other value leaves the
				// box unchecked, which reads back as "Client".
				if (lgo.get(i).getProprioGar().equalsIgnoreCase("Garant")) {
					cbGarantDyn.setChecked(true);
				} else {
					cbGarantDyn.setChecked(false);

				}

				cbGarantDyn.setOnClickListener(garantDynOnClickListener);

				mListCheckBoxGarant.add(cbGarantDyn);

				llGarantie = new LinearLayout(GarantieActivity2.this);
				llGarantie.setPadding(6, 0, 2, 0);
				llGarantie.setBackgroundColor(Color.LTGRAY);
				llGarantie.setGravity(Gravity.NO_GRAVITY);
				llGarantie.addView(spTypeGarantieDyn);
				llGarantie.addView(spMonnaieDyn);
				llGarantie.addView(etGarantieDyn);
				llGarantie.addView(etValeurDyn);
				llGarantie.addView(cbGarantDyn);
				llGarantie.addView(btRemoveDyn);

				supLlGarantie.addView(llGarantie, supLlGarantie.getChildCount() - 3);

			}
			// The count now equals the number of stored rows, so an added row gets the next free
			// offset.
			compteur = i;

		} catch (Exception e) {
			// An exception stops the loading. Rows already added stay, and compteur keeps the
			// index of the row where it stopped.
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuforallactivities, menu);
		return true;
	}

	/**
	 * The object list and totals are rebuilt from the widgets whenever the activity is paused.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		reInitialiserListes();
		recupererValeursListes();
	}

	/**
	 * Up navigation returns true at once. The other items fall through to the superclass result
	 * after their action.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);
				return true;
			case R.id.menuPrincipalOpt:
				finish();
				startActivity(new Intent(GarantieActivity2.this, MainMenuActivity.class));
				break;
			case R.id.quitterApplicationOpt:
				Tools.exitFromApp(this);
				break;
			case R.id.menuEliminerGarantie:
				// Offered only when the request carries at least one guarantee; otherwise a
				// failure toast is shown.
				if (TabHostActivity2.demandeCredMod.getlGarrantieOb() != null && TabHostActivity2.demandeCredMod.getlGarrantieOb().size() > 0) {
					AlertDialog.Builder bb = new AlertDialog.Builder(this);
					bb.setTitle("Confirmation");
					bb.setMessage("Êtes-vous sûr de vouloir supprimer la(les) garantie(s) ?");
					bb.setPositiveButton("Oui", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							// After confirmation, every stored guarantee of the request is
							// deleted, and also those of its old id when one is set. The rows are
							// then removed from the screen; the request's in-memory list is left
							// as it is.
							new GarrantieObDaoBase(GarantieActivity2.this).delGarrOfOneDmd_Good(TabHostActivity2.demandeCredMod.getNoDemande());

							if (TabHostActivity2.demandeCredMod.getOldId() != null) {
								new GarrantieObDaoBase(GarantieActivity2.this).delGarrOfOneDmd_Good_re(TabHostActivity2.demandeCredMod.getOldId());
							}

							reInitializeViews();
						}
					});

					bb.setNegativeButton("Non", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
						}
					});

					bb.create();
					bb.show();
				} else {
					Toast.makeText(getApplicationContext(), "Opération échouée !", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Deletes the stored guarantees of the request that lie past the end of the saved list, by
	 * their numbers. Both lgoTemp and lgoTemp2 must be set before the call. With 5 loaded rows and
	 * 3 saved, g runs over 3 and 4, deleting the numbers held by lgoTemp at those indexes.
	 */
	public void deleteGarrantie() {

		GarrantieOb go = new GarrantieOb();

		if (lgoTemp.size() > lgoTemp2.size()) {

			int g = lgoTemp2.size();
			int f = lgoTemp.size();

			for (g = g; f - 1 >= g; g++) {
				go = lgoTemp.get(g);
				new GarrantieObDaoBase(getApplicationContext()).deleteBon(TabHostActivity2.demandeCredMod.getNoDemande(), String.valueOf(go.getNbGrr()));

				System.out.println(g + " DELETEGARANTIE: " + go.getNomDetail());
			}

		}

		System.out.println(" APDELETEGARANTIE: " + lgoTemp2.size());
	}

	/**
	 * Removes dynamic rows one by one, each time taking the remove button of the last dynamic
	 * row, so rows go from the bottom up. It treats all but six children of
	 * supLlGarantie as dynamic rows, and takes the button at its place in the row. Any exception
	 * stops the loop with the remaining rows left in place.
	 */
	public void reInitializeViews() {

		Button b;

		try {
			// With 10 children in supLlGarantie, c is 4 and four rows are removed.
			int c = supLlGarantie.getChildCount() - 6;

			for (int i = 0; i < c; i++) {

				// Index count - 4 is the bottom dynamic row, just above the three totals, and
				// child 5 is its remove button.
				b = (Button) ((LinearLayout) supLlGarantie.getChildAt(supLlGarantie.getChildCount() - 4)).getChildAt(5);

				LinearLayout ll = (LinearLayout) b.getParent();

				Spinner spType = (Spinner) ll.getChildAt(0);
				Spinner spMonnaieView = (Spinner) ll.getChildAt(1);
				EditText etGarantieView = (EditText) ll.getChildAt(2);
				EditText etValeurView = (EditText) ll.getChildAt(3);
				CheckBox cbGarantView = (CheckBox) ll.getChildAt(4);

				supLlGarantie.removeView(ll);

				reInitialiserListes();
				compteur--;
				supLlGarantie.removeView(ll);

				int p = mListSpinnerTypeGarantie.indexOf(spType);

				mListSpinnerTypeGarantie.remove(p);

				if (compteur == 1 && !mListSpinnerTypeGarantie.get(0).getSelectedItem().toString().equalsIgnoreCase("STOCK")) {

					etTotalGS.setText(Tools.formatAsCurrency(0f));
				}

				mListSpinnerMonnaie.remove(p);
				mListEditGarantie.remove(p);
				mListEditValeur.remove(p);
				mListCheckBoxGarant.remove(p);

				// Totals are set to zero after every pass, whatever recupererValeursListes just
				// wrote.
				recupererValeursListes();
				etTotalGS.setText(Tools.formatAsCurrency(0f));
				etTotalGG.setText(Tools.formatAsCurrency(0f));
				etTotalGCl.setText(Tools.formatAsCurrency(0f));
				etTotalG.setText(Tools.formatAsCurrency(0f));
			}

			// A count at or below zero is reset to 0, so rows added afterwards start again from
			// offset 0.
			if (compteur <= 0) {
				etTotalGS.setText(Tools.formatAsCurrency(0f));
				etTotalGG.setText(Tools.formatAsCurrency(0f));
				etTotalGCl.setText(Tools.formatAsCurrency(0f));
				etTotalG.setText(Tools.formatAsCurrency(0f));

				compteur = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
