/*
 * Screen for entering a recommended amount, installment count and suggested frequency for the
 * request held in ClassValeurStatic.demandeCredStat, with a live installment figure and a save
 * that writes a Ratio. onCreate fills the fields from that static request and loads the frequency
 * list from ListasDao; getDescFr and getCodeFr convert between the stored numeric codes and the
 * spinner descriptions. The amount watcher, the count watcher and the frequency spinner each
 * update the shared fields freq, taux, termeClient and montantDemande, then call calculerEcheance,
 * which reads them. onResume totals margin and revenue per crop of the request, shows the residual
 * balance and recomputes the installment. The save button runs its validation chain before writing
 * the Ratio and the insurance decision.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.Formapago;
import com.sydero.bean.ListeDenree;
import com.sydero.bean.Ratio;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.ClassCreditoEvalDao;
import com.sydero.dao.ClassDenreeDao;
import com.sydero.dao.ClassExploitationAgriDao;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.ListasDao;
import com.sydero.dao.RatioDaoBase;
import com.sydero.dao.TasasProductoDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The listener classes inside onCreate share state through instance fields rather than parameters,
 * so a value set by one listener, such as freq or termeClient, is seen by the next call to
 * calculerEcheance from any other listener.
 */
public class RatioRecommandationActivity extends Activity {
	EditText etMontantMaxRecomRR;
	TextView echeanceMaximumRecommande,  tvTermeMaxi, tvMargeBenefRR, tvRevenusTotauxRR, tvMargeBeneficiairePourcentage, tvSoldeResiduelGlobal, tvEcheanceMaxi;;
	Button btSauvegarder;
	Spinner spFreqSugRR;
	/**
	 * Only hasRiz sets this static flag to true, and nothing here resets it, so it stays true for
	 * later instances of the screen in the same process.
	 */
	public static boolean hasriz = false;
	/**
	 * Numeric value (getNumeroL) of the frequency whose description matches the spinner choice; it
	 * stays 0 until a match is found and is the divisor when the term in days is derived.
	 */
	float freq = 0;
	EditText etNbreEcheanceRecRR;
	String frequence, decisionAssurance;
	List<Formapago> mListFrequence;
	ListasDao ldao;
	List<String> mListNomFrequence;
	static String  noDemande;
	TextView tvmontantMaximumValueId, tvtermeMaximumValueId, tvnbreEcheanceValueId,tvmensuelId;
	/**
	 * Static and rebuilt on each save click; checkValues also writes the installment count into
	 * it.
	 */
	public static Ratio ratio;
	Spinner spDecisionAssurance;
	/**
	 * montantDemande and taux, with termeClient and nombreEcheance below, are the inputs of
	 * calculerEcheance; the listeners and onResume refresh them before each call.
	 */
	private float montantDemande, taux, dureePret;
	private int nombreEcheance, termeClient;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ratio_recommandation);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		ldao = new ListasDao(this);
		
		mListFrequence= new ArrayList<Formapago>();
		// The list must be loaded before the getDescFr calls further down, because those calls
		// iterate it to map codes to descriptions.
		mListFrequence = ldao.findFormapago();
		etMontantMaxRecomRR = (EditText) findViewById(R.id.etMontantMaxRecomRR);
		try {
			// When the amount is exactly 0 the other amount (getMontantSol) is shown instead; a
			// null amount throws inside the try and the field keeps its layout text. The text
			// watcher is attached only later, so no installment is computed here.
			if (ClassValeurStatic.demandeCredStat.getMontant().equals(0f)) {
				etMontantMaxRecomRR.setText(Tools.formatAsCurrencyNegative(ClassValeurStatic.demandeCredStat.getMontantSol()));
			}
			else {
				etMontantMaxRecomRR.setText(Tools.formatAsCurrencyNegative(ClassValeurStatic.demandeCredStat.getMontant()));
			}
		} catch (Exception e12) {
			e12.printStackTrace();
		}
		
		echeanceMaximumRecommande = (TextView) findViewById(R.id.echeanceMaximumRecommandeId);
		
		tvEcheanceMaxi = (TextView) findViewById(R.id.echeanceMaximumId);
		// The "0.0" default stays visible if reading the installment throws.
		tvEcheanceMaxi.setText("0.0");
		try {
			tvEcheanceMaxi.setText(Tools.formatAsCurrencyNegative(ClassValeurStatic.demandeCredStat.getEcheance()));
		} catch (Exception e11) {
			e11.printStackTrace();
		}
		
		spDecisionAssurance = (Spinner)findViewById(R.id.spDecisionAssurance);
		
		etNbreEcheanceRecRR = (EditText) findViewById(R.id.etNbreEcheanceRecRR);
		
		if (ClassValeurStatic.demandeCredStat.getNbreEcheance() == null) {
			etNbreEcheanceRecRR.setText("");
		}
		else {
			etNbreEcheanceRecRR.setText(String.valueOf(ClassValeurStatic.demandeCredStat.getNbreEcheance()));
			
		}
		
		try {
			// "Y" selects "Oui", "N" selects "Non", and any other non-empty value selects " ".
			// When no decision is stored, the count field is cleared instead.
			if (ClassValeurStatic.demandeCredStat.getDecisionAssurance() != null && !ClassValeurStatic.demandeCredStat.getDecisionAssurance().trim().equalsIgnoreCase("")) {
				String decision = " ";
				if (ClassValeurStatic.demandeCredStat.getDecisionAssurance().trim().equalsIgnoreCase("Y")) {
					decision = "Oui";
				} else if (ClassValeurStatic.demandeCredStat.getDecisionAssurance().trim().equalsIgnoreCase("N")) {
					decision = "Non";
				}
				Tools.setSelection(decision, spDecisionAssurance);
			}
			else {
				
				etNbreEcheanceRecRR.setText("");
			}
		} catch (Exception e1) {
			
			e1.printStackTrace();
		}
		
		tvMargeBenefRR = (TextView)findViewById(R.id.tvMargeBenefRR);		
		tvRevenusTotauxRR = (TextView)findViewById(R.id.tvRevenusTotauxRR);
		tvMargeBeneficiairePourcentage = (TextView)findViewById(R.id.tvMargeBeneficiairePourcentage);
		tvSoldeResiduelGlobal = (TextView)findViewById(R.id.tvSoldeResiduelGlobal);
		
		btSauvegarder = (Button) findViewById(R.id.btRationRecommandation);
		
		try {
			// Any date other than "0-0-0" hides the save button, so the values shown can no longer
			// be written from this screen.
			if (!TabHostEvaluationActivity.d.getDatePost().trim().equalsIgnoreCase("0-0-0")) {
				btSauvegarder.setVisibility(View.GONE);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		

		
		tvTermeMaxi = (TextView) findViewById(R.id.tvTermeMaxi);
		try {
			tvTermeMaxi.setText(String.valueOf(ClassValeurStatic.demandeCredStat.getTermeMaximum()));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		tvmontantMaximumValueId = (TextView)findViewById(R.id.montantMaximumValueId);
		try {
			tvmontantMaximumValueId.setText(Tools.formatAsCurrencyNegative(ClassValeurStatic.demandeCredStat.getMontantSol()));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		tvtermeMaximumValueId = (TextView)findViewById(R.id.termeMaximumValueId);
		try {
			tvtermeMaximumValueId.setText(String.valueOf(ClassValeurStatic.demandeCredStat.getTerme()));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		tvnbreEcheanceValueId = (TextView)findViewById(R.id.nbreEcheanceValueId);
		try {
			tvnbreEcheanceValueId.setText(String.valueOf(ClassValeurStatic.demandeCredStat.getTermeSo()));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		tvmensuelId = (TextView)findViewById(R.id.mensuelId);
		try {
			tvmensuelId.setText(String.valueOf(getDescFr(ClassValeurStatic.demandeCredStat.getFrequence())));
		} catch (Exception e1) {
			
		}
		
		spFreqSugRR = (Spinner) findViewById(R.id.spFreqSugRR);
		
		mListNomFrequence = new ArrayList<String>();
		// The leading " " is the blank choice: getCodeFr maps it to null and the save checks
		// reject it. Entries with a null description are skipped, so spinner positions need not
		// match indexes in mListFrequence, and every lookup goes by description text.
		mListNomFrequence.add(" ");
		for (int i = 0; i < mListFrequence.size(); i++) {
			if (mListFrequence.get(i).getDescriptionL() != null) {
				mListNomFrequence.add(mListFrequence.get(i).getDescriptionL());
			}
		}

		ArrayAdapter<String> freqAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mListNomFrequence);
		freqAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spFreqSugRR.setAdapter(freqAdapter);

		try {
			tvtermeMaximumValueId.setText(String.valueOf(ClassValeurStatic.demandeCredStat.getTerme()));
		} catch (Exception e1) {
		
			}
		
		// The stored suggested frequency is a numeric code, turned into its description so
		// Tools.setSelection can find the matching spinner entry.
		if (ClassValeurStatic.demandeCredStat.getFrequenceSuggeree() != null && !ClassValeurStatic.demandeCredStat.getFrequenceSuggeree().trim().equalsIgnoreCase("")) {
			
			Tools.setSelection(getDescFr(ClassValeurStatic.demandeCredStat.getFrequenceSuggeree()), spFreqSugRR);
		}
		else {
			Tools.setSelection(" ", spFreqSugRR);
		}
		
		etMontantMaxRecomRR.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Clears a zero amount on touch so the user types over it. Returning false lets
				// the EditText still handle the touch itself.
				if (etMontantMaxRecomRR.getText().toString().equalsIgnoreCase("0.0") || etMontantMaxRecomRR.getText().toString().equalsIgnoreCase("0.00")) {
					etMontantMaxRecomRR.setText("");
				}
				return false;
			}
		});
		
		
		etMontantMaxRecomRR.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
		
			}
	
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
		
			}
	
			@Override
			public void afterTextChanged(Editable s) {
				
				try {
					// The rate comes from the product's rate table for the request's product type
					// and the typed amount. If leTaux finds no band it returns null, the
					// getCrtrp_tasa call throws, and the installment text keeps its previous
					// value.
					montantDemande = Tools.setEditTextFormatCurrency(etMontantMaxRecomRR);
					taux = new TasasProductoDao(getApplicationContext()).leTaux(ClassValeurStatic.demandeCredStat.getTipo_producto(), Tools.setEditTextFormatCurrency(etMontantMaxRecomRR)).getCrtrp_tasa();
					echeanceMaximumRecommande.setText(Tools.formatAsCurrency(calculerEcheance()));		
				} catch (Exception e) {
					 e.printStackTrace();
				}
				
				
			}
		});
		
		etNbreEcheanceRecRR.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (etNbreEcheanceRecRR.getText().toString().equalsIgnoreCase("0")) {
					etNbreEcheanceRecRR.setText("");
				}
				return false;
			}
		});
		
		etNbreEcheanceRecRR.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
	
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		
			}
	
			@Override
			public void afterTextChanged(Editable s) {
				int nbreEch = 0;
				
				try {
					// The term in days is the count times 360 divided by the frequency value: 6
					// installments with freq 12 give 2160 / 12 = 180. The int product is divided
					// by a float, so the division is not truncated before Math.round.
					if ((!etNbreEcheanceRecRR.getText().toString().trim().equalsIgnoreCase("") && !etNbreEcheanceRecRR.getText().toString().trim().equalsIgnoreCase("0"))) {
						nbreEch = Integer.valueOf(etNbreEcheanceRecRR.getText().toString());
						termeClient = Math.round(nbreEch * 360 / freq);
						tvTermeMaxi.setText(String.valueOf(termeClient));
						echeanceMaximumRecommande.setText(Tools.formatAsCurrency(calculerEcheance()));
					}
					
				} catch (Exception e) {
					// After a parse failure nbreEch is still 0, so the shown term is reset to 0.
					termeClient = Math.round(nbreEch * 360 / freq);
					tvTermeMaxi.setText(String.valueOf(termeClient));
					 
				}
			}
		});
		
		spDecisionAssurance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			int selectedPosition;
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Holds the visible text of the choice; at save time "Oui" becomes "Y" and
				// anything else becomes "N".
				decisionAssurance = arg0.getSelectedItem().toString();
			}
	
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
		
			}
		});
		
		spFreqSugRR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			int selectedPosition;
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				frequence = arg0.getSelectedItem().toString();
				
				for (int i = 0; i < mListFrequence.size(); i++) {
					// The first entry whose trimmed description matches case-insensitively sets
					// freq and ends the loop. Picking the blank " " matches nothing, so freq keeps
					// its previous value. The term and installment are recomputed only when the
					// count field holds a value other than empty or "0".
					if (mListFrequence.get(i).getDescriptionL() != null && mListFrequence.get(i).getDescriptionL().trim().equalsIgnoreCase(frequence.trim())){
						freq = Float.valueOf(String.valueOf(mListFrequence.get(i).getNumeroL()));
						
						int nbreEch = 0;				
						if ((!etNbreEcheanceRecRR.getText().toString().trim().equalsIgnoreCase("") && !etNbreEcheanceRecRR.getText().toString().trim().equalsIgnoreCase("0"))) {
							try {
								nbreEch = Integer.valueOf(etNbreEcheanceRecRR.getText().toString());
							} catch (Exception e) {
							}

								tvTermeMaxi.setText(String.valueOf(Math.round(nbreEch * 360 / mListFrequence.get(i).getNumeroL().floatValue())));
								
								termeClient = Math.round(nbreEch * 360 / mListFrequence.get(i).getNumeroL().floatValue());
								echeanceMaximumRecommande.setText(Tools.formatAsCurrency(calculerEcheance()));
						}
						break;
					}
				}
			}
	
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
		
			}
		});
		
		btSauvegarder.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				int nb = 0;
				ratio = new Ratio();
				// The Ratio takes freq, the numeric frequency value, for this field, not the
				// computed installment.
				ratio.setEcheanceMaxi(freq);				
				
				
				// The blank spinner choice becomes a null code.
				ratio.setFrequenceSuggeree(getCodeFr(spFreqSugRR.getSelectedItem().toString()));
				
				if (etMontantMaxRecomRR.getText().toString().trim().equalsIgnoreCase("")) {
					ratio.setMontant(0f);
				}
				else {
					// Thousands separators are removed before parsing, so "1,500.00" becomes
					// 1500.0.
					ratio.setMontant(Float.valueOf(etMontantMaxRecomRR.getText().toString().trim().replace(",", "")));
				}
				
				
				
				try {
					// The term is parsed as a float and truncated to an int, so "180.0" is stored
					// as 180.
					float k = Float.valueOf(tvTermeMaxi.getText().toString().trim());
					int k2 = (int) k;
					ratio.setTermeMaximum(k2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				ratio.setNoDemande(TabHostEvaluationActivity.noDemande);
				if (etNbreEcheanceRecRR.getText().toString().trim().equalsIgnoreCase("")) {
					ratio.setNbreEcheance(0);
				}
				else {
					try {
						nb = Integer.valueOf(etNbreEcheanceRecRR.getText().toString().trim());
						ratio.setNbreEcheance(Integer.valueOf(etNbreEcheanceRecRR.getText().toString()));
					} catch (Exception e1) {
						nb = 0;
						e1.printStackTrace();
					}
				}
				
				
				// Only the first failing check shows its message, and nothing is written until
				// every check passes. The checks run in this order: empty or zero amount, amount
				// above the one shown in tvmontantMaximumValueId (requested 10,000 with 12,000
				// entered fails here), empty count, zero or unparsable count, blank frequency,
				// amount outside every rate band of the product, and an insurable crop with no
				// insurance choice.
				if (etMontantMaxRecomRR.getText().toString().trim().equalsIgnoreCase("") || etMontantMaxRecomRR.getText().toString().trim().equalsIgnoreCase("0.0") || etMontantMaxRecomRR.getText().toString().trim().equalsIgnoreCase("0.00")
						|| etMontantMaxRecomRR.getText().toString().trim().equalsIgnoreCase("0")) {
					etMontantMaxRecomRR.setError("Veuillez remplir ce champ, il ne peut être vide ou egal à zéro");
					Toast.makeText(RatioRecommandationActivity.this, "Veuillez remplir les champs obligatoires !", Toast.LENGTH_SHORT).show();
					
					
				}
				else if (Float.valueOf(tvmontantMaximumValueId.getText().toString().trim().replace(",", "")) < Float.valueOf(etMontantMaxRecomRR.getText().toString().trim().replace(",", ""))) {			
					etMontantMaxRecomRR.setError("Le montant recommandé ne peut être superieur au montant sollicité");
					Toast.makeText(RatioRecommandationActivity.this, "Le montant recommandé ne peut être superieur au montant sollicité", Toast.LENGTH_SHORT).show();
				}
				else if (etNbreEcheanceRecRR.getText().toString().trim().equalsIgnoreCase("")) {
					etNbreEcheanceRecRR.setError("Veuillez remplir ce champ");
					Toast.makeText(RatioRecommandationActivity.this, "Veuillez remplir les champs obligatoires !", Toast.LENGTH_SHORT).show();
				}
				else if (nb == 0) {
					etNbreEcheanceRecRR.setError("Veuillez remplir ce champ");
					Toast.makeText(RatioRecommandationActivity.this, "Veuillez remplir les champs obligatoires !", Toast.LENGTH_SHORT).show();
				}
				else if (spFreqSugRR.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
					Toast.makeText(RatioRecommandationActivity.this, "La frequence ne doit pas être vide", Toast.LENGTH_SHORT).show();
				}
				else if (new TasasProductoDao(getApplicationContext()).leTaux(ClassValeurStatic.demandeCredStat.getTipo_producto(), Float.valueOf(etMontantMaxRecomRR.getText().toString().trim().replace(",", ""))) == null) {
					etMontantMaxRecomRR.setError("Montant hors de l'intervalle autorisé du produit !");
				}
				else if (new DemandeCredDaoBase(getApplicationContext()).isHaveDenreeAssurable(ClassValeurStatic.demandeCredStat) && spDecisionAssurance.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
					Toast.makeText(RatioRecommandationActivity.this, "Veuillez selectionner le champ [Assurance recolte pour ce dossier]", Toast.LENGTH_SHORT).show();
				}
				else {
					RatioDaoBase rdb = new RatioDaoBase(RatioRecommandationActivity.this);
	
					
					// "Oui" becomes "Y"; any other choice, including "Non", becomes "N".
					if (decisionAssurance.trim().equalsIgnoreCase("Oui")) {
						ClassValeurStatic.demandeCredStat.setDecisionAssurance("Y");
					}
					else {
						ClassValeurStatic.demandeCredStat.setDecisionAssurance("N");
					}
					
					
					
					// The Ratio row is written first, then the request's ratio check is updated,
					// and the host then switches to tab index 7.
					rdb.update(ratio);
					new DemandeCredDaoBase(RatioRecommandationActivity.this).updateVERIFY_RATIO(ClassValeurStatic.demandeCredStat);
					Toast.makeText(RatioRecommandationActivity.this, "Opération réussie !", Toast.LENGTH_SHORT).show();
					TabHostEvaluationActivity.tabhost.setCurrentTab(7);			
				}
			}
		});
		
		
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

         DemandeCred dss = new DemandeCred();
         dss = new DemandeCredDaoBase(getApplicationContext()).findOne(TabHostEvaluationActivity.d.getNoDemande());

         if (!new DemandeCredDaoBase(getApplicationContext()).isHaveDenreeAssurable(dss)) {
            spDecisionAssurance.setSelection(2);
            spDecisionAssurance.setEnabled(false);
         }
         else {
            spDecisionAssurance.setEnabled(true);
         }


      }

	
	@Override
        public boolean onOptionsItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                case android.R.id.home:
                        NavUtils.navigateUpFromSameTask(this);
                        return true;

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
	
	/**
	 * Returns the count times 360, so 6 gives 2160. An empty or non-numeric count throws
	 * NumberFormatException.
	 */
	public int termeMaxi(){
		int nbreEcheance = Integer.valueOf(etNbreEcheanceRecRR.getText().toString().trim());
		int terme = (nbreEcheance * 360) / 1;
		return terme;
	}
	
	/**
	 * Maps a numeric code to its description. The loop does not break, so the last matching entry
	 * wins. Empty input or no match returns "".
	 */
	public String getDescriptionFrequences(String description)
	{
		String result = "";
		if (!description.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListFrequence.size(); i++)
			{
				if (mListFrequence.get(i).getDescriptionL()!=null &&
						description.trim().equalsIgnoreCase(mListFrequence.get(i).getNumeroL().toString()))
				{
					result = mListFrequence.get(i).getDescriptionL();
				}
			}
			return result;
		}
		else {
			return result;
		}
	}
	
	@Override
      protected void onResume() {
         super.onResume();
         float sommeM =0, sommeR=0, pourcent=0, valSR=0;


         ClassCreditoEvalDao evalDao = new ClassCreditoEvalDao(this);
         ClassExploitationAgriDao agDao= new ClassExploitationAgriDao(this);
         ClassDenreeDao classDenreeDao = new ClassDenreeDao(this);
         // Crops attached to the request; margin and revenue are summed over them below.
         List<ClassDenree> lCdenr = classDenreeDao.findAllofOne(ClassValeurStatic.demandeCredStat.getNoDemande());

         ClassExploitationAgri agriMrg;
         ClassExploitationAgri agriRev;
         ClassCreditoEval eval;

         DemandeCred dss = new DemandeCred();
         dss = new DemandeCredDaoBase(getApplicationContext()).findOne(TabHostEvaluationActivity.d.getNoDemande());

         if (!new DemandeCredDaoBase(getApplicationContext()).isHaveDenreeAssurable(dss)) {
            spDecisionAssurance.setSelection(2);
            spDecisionAssurance.setEnabled(false);
         }
         else {
            spDecisionAssurance.setEnabled(true);
         }

         if (lCdenr != null) {

            for (ClassDenree classDenree : lCdenr) {

               agriMrg = agDao.statMarg(ClassValeurStatic.demandeCredStat.getNoDemande(), classDenree.getCodeDr());

               try {
                  // A null result from statMarg or statRev throws here and that crop adds nothing
                  // to the sums.
                  sommeM += agriMrg.getMontoExp();
               } catch (Exception e) {
               }

               agriRev = agDao.statRev(ClassValeurStatic.demandeCredStat.getNoDemande(), classDenree.getCodeDr());

               try {
                  sommeR += agriRev.getMontoExp();
               } catch (Exception e) {
               }

            }

            // Margin as a percentage of revenue, for example 3000 / 12000 * 100 = 25.0. A revenue
            // total of 0 leaves the percentage at 0.
            pourcent = (sommeR != 0) ? ((sommeM / sommeR) * 100) : 0;
         }

         // Residual balance for the request. A null result leaves valSR at 0.
         eval = evalDao.statSoldeR(ClassValeurStatic.demandeCredStat.getNoDemande());

         try {
            valSR = eval.getValorEntre();
         } catch (Exception e) {
         }



         tvMargeBenefRR.setText(Tools.formatAsCurrencyNegative(sommeM));
         tvRevenusTotauxRR.setText(Tools.formatAsCurrencyNegative(sommeR));
         tvMargeBeneficiairePourcentage.setText(String.valueOf(pourcent)+" %");
         tvSoldeResiduelGlobal.setText(Tools.formatAsCurrencyNegative(valSR));
         try {
            // Repeats the amount watcher's computation so the installment appears even though the
            // amount was filled in before the watcher was attached.
            montantDemande = Tools.setEditTextFormatCurrency(etMontantMaxRecomRR);
            taux = new TasasProductoDao(getApplicationContext()).leTaux(ClassValeurStatic.demandeCredStat.getTipo_producto(), Tools.setEditTextFormatCurrency(etMontantMaxRecomRR)).getCrtrp_tasa();
            echeanceMaximumRecommande.setText(Tools.formatAsCurrency(calculerEcheance()));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
	
	/**
	 * Returns null for exactly " " or when no description matches. The comparison ignores case but
	 * not surrounding spaces, and the first match wins.
	 */
	public String getCodeFr(String desc) {

		if (!desc.equalsIgnoreCase(" ")) {
			String s =  null;
			for (Iterator iterator = mListFrequence.iterator(); iterator.hasNext();) {
				Formapago form2 =(Formapago) iterator.next();

				if (form2.getDescriptionL() != null) {
					if (form2.getDescriptionL().equalsIgnoreCase(desc)) {
						s =  form2.getNumeroL().toString();
						break;
					}
				}
			}
			return s;
		}
		else {
			return null;
		}
	}
	
	/**
	 * null or " " returns " ", and an unmatched code returns null. Entries are skipped when
	 * getCodigoL is null, even though the match itself uses getNumeroL.
	 */
	public String getDescFr(String code){
		
		if (code == null || code.equalsIgnoreCase(" ")) {
			return " ";
		}
		String s =  null;
		for (Iterator iterator = mListFrequence.iterator(); iterator.hasNext();) {
			Formapago form2 =(Formapago) iterator.next();
			
			if (form2.getCodigoL() != null) {
				if (form2.getNumeroL().toString().equalsIgnoreCase(code)) {
					s = form2.getDescriptionL();
					break;
				}
			}
		}
		return s;
	}
	
	/**
	 * Runs the same checks as the save button but goes through all of them and folds the results
	 * into one boolean. The amount-above-requested check shows its error without changing the
	 * result. If ratio has not been created by a save click yet, the setter throws inside the try
	 * and nb falls to 0, so the count is reported invalid.
	 */
	public boolean checkValues(){
		boolean result = true;
		
		if (etMontantMaxRecomRR.getText().toString().trim().equalsIgnoreCase("") || etMontantMaxRecomRR.getText().toString().trim().equalsIgnoreCase("0.0") || etMontantMaxRecomRR.getText().toString().trim().equalsIgnoreCase("0.00") || etMontantMaxRecomRR.getText().toString().trim().equalsIgnoreCase("0")) {
			etMontantMaxRecomRR.setError("Veuillez remplir ce champ, il ne peut être vide ou egal à zéro");
			Toast.makeText(RatioRecommandationActivity.this, "Veuillez remplir les champs obligatoires !", Toast.LENGTH_SHORT).show();
			result = false;
			
		}

		if (Float.valueOf(tvmontantMaximumValueId.getText().toString().trim().replace(",", "")) < Float.valueOf(etMontantMaxRecomRR.getText().toString().trim().replace(",", ""))) {			
			etMontantMaxRecomRR.setError("Le montant recommandé ne peut être superieur au montant sollicité");
			Toast.makeText(RatioRecommandationActivity.this, "Le montant recommandé ne peut être superieur au montant sollicité", Toast.LENGTH_SHORT).show();
		}
		
		
		if (etNbreEcheanceRecRR.getText().toString().trim().equalsIgnoreCase("")) {
			etNbreEcheanceRecRR.setError("Veuillez remplir ce champ");
			
			result = false;
		}
		
		
		int nb;
		try {
			nb = Integer.valueOf(etNbreEcheanceRecRR.getText().toString().trim());
			ratio.setNbreEcheance(Integer.valueOf(etNbreEcheanceRecRR.getText().toString()));
		} catch (Exception e) {
			nb = 0;
			e.printStackTrace();
		}
		if (nb == 0) {
			etNbreEcheanceRecRR.setError("Veuillez remplir ce champ");
			
			result = false;
		}
		
		if (spFreqSugRR.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
			Toast.makeText(RatioRecommandationActivity.this, "La frequence ne doit pas être vide", Toast.LENGTH_SHORT).show();
			result = false;
		}
		
		if (new TasasProductoDao(getApplicationContext()).leTaux(ClassValeurStatic.demandeCredStat.getTipo_producto(), Float.valueOf(etMontantMaxRecomRR.getText().toString().trim().replace(",", ""))) == null) {
			etMontantMaxRecomRR.setError("Montant hors de l'intervalle autorisé du produit !");
			
			result = false;
		}
		
		if (new DemandeCredDaoBase(getApplicationContext()).isHaveDenreeAssurable(ClassValeurStatic.demandeCredStat) && 
				spDecisionAssurance.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
			
			Toast.makeText(RatioRecommandationActivity.this, "Veuillez selectionner le champ [Assurance recolte pour ce dossier]", Toast.LENGTH_SHORT).show();
			result = false;
			
		}
		
		return result;
	}
	
	/**
	 * Installment = (amount + 12 × taux × term × amount / 360) / count, rounded to 2 decimals. For
	 * example, amount 1000, taux 0.02, term 180 and count 6 give an interest of 43200 / 360 = 120,
	 * so (1000 + 120) / 6 = 186.67. An empty amount returns 0.
	 */
	public float calculerEcheance() {
		float result = 0;

		try {
			
			if (!etMontantMaxRecomRR.getText().toString().equalsIgnoreCase("")) {
				montantDemande = Tools.setEditTextFormatCurrency(etMontantMaxRecomRR);

				// An empty count field leaves nombreEcheance at its previous value. A count of 0
				// gives an installment of 0.
				if (!etNbreEcheanceRecRR.getText().toString().trim().equalsIgnoreCase("")) {
					nombreEcheance = Integer.valueOf(etNbreEcheanceRecRR.getText().toString().trim());
				}

				Math.round(termeClient);
				// Interets sur le terme en jours (base 360)
				float interest = (12 * taux * termeClient * montantDemande)/360;
			
				result = (nombreEcheance != 0) ? (montantDemande + interest) / (nombreEcheance) : 0;

				System.out.println(interest+" Taux: "+taux+"\nMontant :"+montantDemande+"\n Echeance: "+nombreEcheance+"\nTerme: "+termeClient);
			}

		} catch (NumberFormatException e) {

			e.printStackTrace();
		}

		return Tools.arrondi(result,2);
	}
	
	/**
	 * True when any crop description, trimmed and compared case-insensitively, is "riz"; it also
	 * sets the static hasriz flag and stops at the first match.
	 */
	public boolean hasRiz(List<ListeDenree> listeDenree){
		boolean result = false;
		
		for (int i = 0; i < listeDenree.size(); i++) {
			if (listeDenree.get(i).getDescriptionL().trim().equalsIgnoreCase("riz")) {
				result = true;
				hasriz = true;
				break;
			}
		}
		return result;
	}
		
}
