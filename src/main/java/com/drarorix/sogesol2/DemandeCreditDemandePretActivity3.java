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
import com.sydero.bean.CycleAgri;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.Formapago;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.LienParente;
import com.sydero.bean.LocalizDem;
import com.sydero.bean.ProduitAgPro;
import com.sydero.bean.TipoActivLista;
import com.sydero.bean.TipoUseKa;
import com.sydero.bean.TypeActiv;
import com.sydero.bean.TypeActivBis;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.AnalyseDao;
import com.sydero.dao.ClassCreditoEvalDao;
import com.sydero.dao.ClassDenreeDao;
import com.sydero.dao.ClassExploitationAgriDao;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.CycleAgriDao;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.GarrantieObDaoBase;
import com.sydero.dao.ListasDao;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProduitAgProDaoBase;
import com.sydero.dao.TasasProductoDao;
import com.sydero.dao.TypeActivBisDao;
import com.sydero.dao.TypeActivDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DemandeCreditDemandePretActivity3 extends Activity {
	TextView tvAutreNationalite,tvAutreLienParente,
			tvAgentCreditClientID, tvProduit, tvNationaliteConj;
	EditText etEcheanceClient, 
			etDateDemandeClient, etNomBenClient, etPrenomBenClient, etTermeClient, 
			 etMontantAnterieurClient,etCapacitePaiementClient, etNbrePretRecuClient, etNbreJourRetardClient, 
			etTermeSolliciteClient, etMontantSollicite, etAutreLienParenteClient;

	Button btSauvegarder;

	String frequence, lienParenteBen, infoSoge, typeProduit, sexeBen,
			loginAg, nomAg, prenomAg, codeAg, passwordAg, sucursalAg;
	String typeActivite;
	String utilisationPret;
	String secteur;

	/**
	 * Last parsed instalment count from etTermeClient. calculerEcheance keeps this value when that
	 * field is empty, so it starts at 1 rather than 0.
	 */
	float dureePret = 1;
	/**
	 * _frequence holds the number of days per repayment period (the selected Formapago's
	 * getNumeroL). It is the divisor when a requested term is turned into an instalment count, and
	 * it is saved as text on the request. Because it is static, it keeps its value from one
	 * instance of the screen to the next. _taux is only set by the product listener.
	 */
	public static float _frequence, _taux;
	float montantDemande;
	/**
	 * Last parsed requested term, used as the divisor of the total owed in calculerEcheance. It
	 * keeps its previous value when etTermeSolliciteClient is empty.
	 */
	int nombreEcheance = 1;
	public static int _dureePret, _nombreEcheance;
	float tauxMensuel;
	/**
	 * Set to true only after a new request has been inserted successfully; the update branch
	 * leaves it as it is.
	 */
	public static boolean switchTabDCP = false;
	public static DemandeCred demandeCredits;
	ListasDao ldao;

	/**
	 * Each entity list below is paired with a list of labels for a spinner. The lookups match on
	 * label text, not on spinner position, so a label list may carry a leading "" while its entity
	 * list does not.
	 */
	List<LocalizDem> listQuestionCSgsl;
	List<LienParente> listLienParente;
	List<Formapago> mListFrequence;
	List<TipoUseKa> mListUtilisationPret;
	List<ProduitAgPro> mListProduit;
	List<TipoActivLista> mListSecteur;
	List<TypeActiv> listTypeActiv;
	List<TypeActivBis> listTypeBisActiv;
	List<String> mListNomFrequence, listNomTypeActiv, listNomSecteur,
			listNomTypeBisActiv, listNomProduit, nomUtilisationPret,
			listDescriptionCSgsl, listDescriptionLienParente;
	Spinner spLienParenteBenClient, spInfo, spSexeBenClient, 
			spFrequenceClient, spUtilisationPretClient, spSecteurClient,
			spTypologieClient, spTypeActiviteClient;

	ProduitAgProDaoBase padb;
	TypeActivDao tad;

	EditText etPercentClient;

	/**
	 * Order matters here: the views and lists must exist before the prefill calls
	 * Tools.setSelection, and the label-to-code lookups used by the listeners read the lists built
	 * in this method. The listeners are registered last, after the prefill.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demande_credit_demande_pret);

		// The form is locked to landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		etEcheanceClient = (EditText) findViewById(R.id.etEcheanceClient);
		etMontantSollicite = (EditText) findViewById(R.id.etMontantSollicite);
		tvAgentCreditClientID = (TextView) findViewById(R.id.tvAgentCreditClientID);
		// By default the form is filled from the request object that the tab host keeps in memory.
		DemandeCred demandeTampon = TabHostActivity3.demandeCredMod;

		// Once the renewal has been saved under a new id, the stored request with that id replaces
		// the in-memory object, so the form shows what was last saved.
		if (ClassValeurStatic.demandeCredStatRenew.getNew_id()!=null) {
			System.out.println("GOD demande in else --------------- 1 "+demandeTampon.getNoDemande());
			System.out.println("GOD demande in else --------------- 2 "+demandeTampon.getNew_id());
			System.out.println("GOD demande in else --------------- 2 "+demandeTampon.getOldId());			
			System.out.println("GOD demande in else --------------- 2 "+demandeTampon.getMontantSol());
			
				demandeTampon = new DemandeCredDaoBase(DemandeCreditDemandePretActivity3.this).findOne(ClassValeurStatic.demandeCredStatRenew.getNew_id());
		
						
		}
		else
		{
			System.out.println("GOD demande in if");

		}
				
		
		
	    	// An exception from either line is ignored so the screen still opens. If the agent
	    	// label is what fails, the amount already set stays on screen.
	    	try{
				etMontantSollicite.setText(Tools.formatAsCurrency(demandeTampon.getMontantSol()));
				tvAgentCreditClientID.setText("Officier de Crédit: "
						+ LoginActivity.agentCredit.getNomAg() + " "
						+ LoginActivity.agentCredit.getPrenomAg());
			} catch (Exception e) {

			}
	  
	    	ldao = new ListasDao(DemandeCreditDemandePretActivity3.this);

		mListFrequence = new ArrayList<Formapago>();
		mListFrequence = ldao.findFormapago();
		listDescriptionCSgsl = new ArrayList<String>();
		listQuestionCSgsl = new ArrayList<LocalizDem>();
		listQuestionCSgsl = ldao.findLocalizDem();
		mListNomFrequence = new ArrayList<String>();

		// Index 0 is a blank choice. A null description becomes "" so that labels stay in step
		// with entities: entries [A, null, B] give ["", "A", "", "B"].
		listDescriptionCSgsl.add("");
		for (int i = 0; i < listQuestionCSgsl.size(); i++) {
			if (listQuestionCSgsl.get(i).getDescriptionL() == null) {
				listDescriptionCSgsl.add("");
			} else {
				listDescriptionCSgsl.add(listQuestionCSgsl.get(i)
						.getDescriptionL());
			}
		}
		// Same layout for the relationship list: a leading blank, then one label per LienParente,
		// with "" for a null description.
		listDescriptionLienParente = new ArrayList<String>();
		listDescriptionLienParente.add("");
		listLienParente = new ArrayList<LienParente>();
		listLienParente = ldao.findLienParente();

		for (int i = 0; i < listLienParente.size(); i++) {
			if (listLienParente.get(i).getDescriptionL() == null) {
				listDescriptionLienParente.add("");
			} else {
				listDescriptionLienParente.add(listLienParente.get(i)
						.getDescriptionL());
			}
		}

		spInfo = (Spinner) findViewById(R.id.spInfoSoge);
		spLienParenteBenClient = (Spinner) findViewById(R.id.spLienParenteBenClient);

		ArrayAdapter<String> adapterSgsl = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listDescriptionCSgsl);
		adapterSgsl
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spInfo.setAdapter(adapterSgsl);

		ArrayAdapter<String> adapterParent = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listDescriptionLienParente);
		adapterParent
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spLienParenteBenClient.setAdapter(adapterParent);

		mListFrequence = new ArrayList<Formapago>();
		mListFrequence = ldao.findFormapago();

		mListNomFrequence = new ArrayList<String>();

		// Unlike the other lists, no leading blank is added here, so the frequency spinner opens
		// on the first real frequency rather than on an empty choice.
		for (int i = 0; i < mListFrequence.size(); i++) {

			if (mListFrequence.get(i).getDescriptionL() == null) {
				mListNomFrequence.add("");
			} else {
				mListNomFrequence.add(mListFrequence.get(i).getDescriptionL());
			}
		}

		spFrequenceClient = (Spinner) findViewById(R.id.spFrequenceClient);
		// Loads every sub-activity. This full list backs getCodeCorrespondance until the prefill
		// may narrow it to the sub-activities of the stored activity type.
		TypeActivBisDao tadb = new TypeActivBisDao(
				DemandeCreditDemandePretActivity3.this);
		listTypeBisActiv = tadb.findAll();
		listNomTypeBisActiv = new ArrayList<String>();

		mListUtilisationPret = new ArrayList<TipoUseKa>();
		nomUtilisationPret = new ArrayList<String>();
		nomUtilisationPret.add("");

		// Purpose labels copy getDescriptionL as it is, after a leading blank, without the
		// null-to-"" step used for the lists above.
		mListUtilisationPret = ldao.findTipoUseKa();

		for (int i = 0; i < mListUtilisationPret.size(); i++) {
			nomUtilisationPret.add(mListUtilisationPret.get(i)
					.getDescriptionL());
		}
		ArrayAdapter<String> adapterUtilisationPret = new ArrayAdapter<String>(
				DemandeCreditDemandePretActivity3.this,
				android.R.layout.simple_spinner_item, nomUtilisationPret);
		adapterUtilisationPret
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		ArrayAdapter<String> adapterFreq = new ArrayAdapter<String>(
				DemandeCreditDemandePretActivity3.this,
				android.R.layout.simple_spinner_item, mListNomFrequence);
		adapterFreq
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spFrequenceClient.setAdapter(adapterFreq);

		mListSecteur = new ArrayList<TipoActivLista>();
		listNomSecteur = new ArrayList<String>();

		listNomSecteur.add("");
		mListSecteur = ldao.findTipoActivLista();
		for (int i = 0; i < mListSecteur.size(); i++) {
			listNomSecteur.add(mListSecteur.get(i).getDescriptionL());
		}
		ArrayAdapter<String> adapterSecteur = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listNomSecteur);
		adapterSecteur
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		/*
		 * PRODUITS
		 */
		padb = new ProduitAgProDaoBase(DemandeCreditDemandePretActivity3.this);
		tad = new TypeActivDao(DemandeCreditDemandePretActivity3.this);
		mListProduit = new ArrayList<ProduitAgPro>();
		

		spTypologieClient = (Spinner) findViewById(R.id.spTypologieClient);
		listNomProduit = new ArrayList<String>();

		listNomProduit.add("");
		// A client whose getCrrek_es_efectivo is "R" is offered every product from findAll. Any
		// other client, including one with a null value, gets findAllWithoutX.
		if(ClassValeurStatic.demandeCredStatRenew.getClient().getCrrek_es_efectivo()!=null && ClassValeurStatic.demandeCredStatRenew.getClient().getCrrek_es_efectivo().equals("R")) {
			mListProduit = padb.findAll();
		}
		else {
			mListProduit = padb.findAllWithoutX();
		}
		for (int g = 0; g < mListProduit.size(); g++) {
			listNomProduit.add(mListProduit.get(g).getNomb());
		}
		ArrayAdapter<String> adapterProduit = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listNomProduit);

		adapterProduit
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTypologieClient.setAdapter(adapterProduit);
		
		// For the same "R" clients the product spinner is disabled, so the prefilled product
		// cannot be changed.
		if(ClassValeurStatic.demandeCredStatRenew.getClient().getCrrek_es_efectivo()!=null && ClassValeurStatic.demandeCredStatRenew.getClient().getCrrek_es_efectivo().equals("R")) {
			spTypologieClient.setEnabled(false);
		}

		spUtilisationPretClient = (Spinner) findViewById(R.id.spUtilisationPretClient);
		spUtilisationPretClient.setAdapter(adapterUtilisationPret);

		spTypeActiviteClient = new Spinner(DemandeCreditDemandePretActivity3.this);
		spTypeActiviteClient = (Spinner) findViewById(R.id.spTypeActiviteClient);
		tad = new TypeActivDao(DemandeCreditDemandePretActivity3.this);
		// The activity spinner first lists the top-level activity types after a blank. The prefill
		// below may swap this for the sub-activities of one type.
		listTypeActiv = tad.findAll();
		listNomTypeActiv = new ArrayList<String>();

		listNomTypeActiv.add("");
		for (int g = 0; g < listTypeActiv.size(); g++) {
			listNomTypeActiv.add(listTypeActiv.get(g).getDescr());
		}
		ArrayAdapter<String> adapterTypeActivite = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listNomTypeActiv);
		adapterTypeActivite
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTypeActiviteClient.setAdapter(adapterTypeActivite);

		spSecteurClient = (Spinner) findViewById(R.id.spSecteurClient);
		spSecteurClient.setAdapter(adapterSecteur);
		spLienParenteBenClient = (Spinner) findViewById(R.id.spLienParenteBenClient);

		spInfo = (Spinner) findViewById(R.id.spInfoSoge);

		spSexeBenClient = (Spinner) findViewById(R.id.spSexeBenClient);

		etTermeClient = (EditText) findViewById(R.id.etTermeClient);
		etTermeSolliciteClient = (EditText) findViewById(R.id.etTermeSolliciteClient);

		etDateDemandeClient = (EditText) findViewById(R.id.etDateDemandeClient);

		etMontantAnterieurClient = (EditText) findViewById(R.id.etMontantAnterieurClient);
		etCapacitePaiementClient = (EditText) findViewById(R.id.etCapacitePaiementClient);
		etNbrePretRecuClient = (EditText) findViewById(R.id.etNbrePretRecuClient);
		etNbreJourRetardClient = (EditText) findViewById(R.id.etNbreJourRetardClient);
		etNomBenClient = (EditText) findViewById(R.id.etNomBenClient);
		etPrenomBenClient = (EditText) findViewById(R.id.etPrenomBenClient);
		etAutreLienParenteClient = (EditText) findViewById(R.id.etAutreLienParenteClient);
		
		// After each edit the capacity field is rewritten in currency format by
		// Tools.setEditTextFormatCurrency. The save handler calls the same helper to read the
		// value back as a float.
		etCapacitePaiementClient.addTextChangedListener(new TextWatcher() {

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }

		    @Override
		    public void afterTextChanged(Editable s) {
		        Tools.setEditTextFormatCurrency(etCapacitePaiementClient);
		    }
		});

		/**
		 * Donnees a re-remplir
		 */
		int x = 0;

		etDateDemandeClient.setText(demandeTampon.getDateDemande());
		etMontantAnterieurClient.setText(Tools.formatAsCurrency(demandeTampon.getPretAnte()));
		etMontantAnterieurClient.addTextChangedListener(new TextWatcher() {

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }

		    @Override
		    public void afterTextChanged(Editable s) {
		        Tools.setEditTextFormatCurrency(etMontantAnterieurClient);
		    }
		});
		etCapacitePaiementClient.setText(Tools.formatAsCurrency(demandeTampon.getCapaciteP()));
		// The received-loan count is stored as a float and shown as a truncated int, so 3.0 shows
		// as "3".
		x = (int) demandeTampon.getNbrePrRc();
		etNbrePretRecuClient.setText(String.valueOf(x));
		etTermeSolliciteClient.setText(String.valueOf(demandeTampon.getTermeSo()));
		etNbreJourRetardClient.setText(String.valueOf(demandeTampon.getNbrJrRDP()));

		// The beneficiary name falls back to the client's own name when the stored name is null or
		// blank; the first name at the next branch works the same way.
		if (demandeTampon.getNomPret()!=null && !demandeTampon.getNomPret().trim().equals("")) {
			etNomBenClient.setText(demandeTampon.getNomPret());
		} else {
			etNomBenClient.setText(demandeTampon.getClient().getNom());
		}
		if (demandeTampon.getPrenomPret() != null && !demandeTampon.getPrenomPret().trim().equals("")) {
			etPrenomBenClient.setText(demandeTampon.getPrenomPret());
		} else {
			etPrenomBenClient.setText(demandeTampon.getClient().getPrenom());
		}

		if (demandeTampon != null) {
			try {
				x = 0;
				int i;
				// The sub-activity labels are first built from the full list. If the stored
				// activity code matches a top-level type's getCodigo, the list and the spinner are
				// replaced by that type's own sub-activities, without a leading blank, and the
				// loop stops at the first match.
				for (x = 0; x < listTypeBisActiv.size(); x++) {
					listNomTypeBisActiv.add(listTypeBisActiv.get(x)
							.getDescr2());
				}
				for (i = 0; i < listTypeActiv.size(); i++) {
					if (demandeTampon.getTypAct().trim()
							.equalsIgnoreCase(listTypeActiv.get(i).getCodigo())) {
						listTypeBisActiv = listTypeActiv.get(i)
								.getlTypeActivBis();
						listNomTypeBisActiv = new ArrayList<String>();
						for (int g = 0; g < listTypeBisActiv.size(); g++) {
							listNomTypeBisActiv.add(listTypeBisActiv.get(g)
									.getDescr2());
						}
						ArrayAdapter<String> adapterTypeActiviteBis = new ArrayAdapter<String>(
								DemandeCreditDemandePretActivity3.this,
								android.R.layout.simple_spinner_item,
								listNomTypeBisActiv);
						adapterTypeActiviteBis
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spTypeActiviteClient.setAdapter(adapterTypeActiviteBis);
						break;
					}
				}

				// The stored code is looked up among the sub-activities currently in
				// listTypeBisActiv. A failure in the selection is logged and the prefill goes on.
				try {
					Tools.setSelection(
							getDescriptionCorrespondance(demandeTampon.getTypAct()),
							spTypeActiviteClient);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// The stored product id is turned into its name with getDescriptionTypeProduit before it
		// is selected.
		if (demandeTampon.getTipo_producto() != null) {
			Tools.setSelection(getDescriptionTypeProduit(demandeTampon.getTipo_producto()),
					spTypologieClient);
		}
		
		try {
			Tools.setSelection(getDescriptionQuestionCSgsl(demandeTampon.getConnSoge()), spInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Sex is stored as the spinner's own text, so it is selected directly without a code
			// lookup.
			Tools.setSelection(demandeTampon.getSexePret(), spSexeBenClient);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Tools.setSelection(
					getDescriptionLienP(demandeTampon.getLienDP()),
					spLienParenteBenClient);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (demandeTampon.getSectAct() != null) {
			Tools.setSelection(getDescriptionSecteur(demandeTampon.getSectAct()),
					spSecteurClient);
		}
		if (demandeTampon.getUtilisationP() != null) {
			Tools.setSelection(
					getDescriptionUtilisationPret(demandeTampon.getUtilisationP()),
					spUtilisationPretClient);
		}
		// The frequency is stored as the day count in text form (for example "30.0"), so
		// getDescriptionFrequences matches it numerically against getNumeroL.
		if (demandeTampon.getFrequence() != null) {
			Tools.setSelection(getDescriptionFrequences(demandeTampon.getFrequence()),
					spFrequenceClient);
		}
		

		etPercentClient = (EditText) findViewById(R.id.etPercentClient);
		// The percentage starts at "0.0". It is filled only once a product rate is found for the
		// entered amount.
		etPercentClient.setText("0.0");
		etPercentClient.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {

			}
		});

		// On each amount edit, commas are removed before parsing, so "12,500.00" becomes 12500.0.
		// TasasProductoDao.leTaux returns a rate row when the amount fits the selected product; a
		// null result puts an error on the field. The rate is a fraction and is shown times 100,
		// so 0.025 appears as "2.5". Any exception, such as a non-numeric amount, is only logged.
		etMontantSollicite.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				try {
					if ((new TasasProductoDao(getApplicationContext())
							.leTaux(typeProduit,
									Float.valueOf(etMontantSollicite.getText()
											.toString().trim().replace(",", "")))) != null) {

						montantDemande = Float.valueOf(etMontantSollicite
								.getText().toString().trim().replace(",", ""));
						Tools.setEditTextFormatCurrency(etMontantSollicite);

						float taux = (new TasasProductoDao(getApplicationContext()))
								.leTaux(typeProduit,
										Float.valueOf(etMontantSollicite.getText()
												.toString().trim().replace(",", "")))
								.getCrtrp_tasa();

						etPercentClient.setText(String.valueOf(100 * taux));

						// throws when the term is not a number, which skips the instalment update
						Math.round(Float.valueOf(etTermeClient.getText().toString().trim()));

						// The instalment is recomputed only when the requested term, the frequency
						// label and the amount are all non-empty.
						if (!etTermeSolliciteClient.getText().toString().trim()
								.equalsIgnoreCase("")
								&& !spFrequenceClient
										.getSelectedItem()
										.toString().trim()
										.equalsIgnoreCase("")
								&& !etMontantSollicite.getText().toString().trim()
										.equalsIgnoreCase(""))
						{
							etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));
						}
					} else {
						etMontantSollicite.setError("Montant hors de l'intervalle autorisé du produit !");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		tvAutreLienParente = (TextView) findViewById(R.id.tvAutreLienParente);

		
		// Turns the requested term into an instalment count using the current _frequence. For
		// example, a term of 2 with 30-day periods gives 2 × 360 = 720, and 720 / 30 = 24 in
		// etTermeClient. An empty term writes "0". A parse error sets the instalment to "0.0".
		etTermeSolliciteClient.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				String value = etTermeSolliciteClient.getText().toString();
				if (value.trim().equalsIgnoreCase("")) {
					etTermeClient.setText("0");
				} else {
					try {
						int a = Integer.valueOf(etTermeSolliciteClient.getText()
								.toString().trim());
						int b = a * 360;
						int d = Math.round(b / _frequence);
						etTermeClient.setText(String.valueOf(d));
						etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));
					} catch (Exception e) {
						etEcheanceClient.setText("0.0");
						e.printStackTrace();
					}
				}
			}
		});

		etTermeClient.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {

			}
		});

		// The request date shown is the current date from Tools.dateCourante, which replaces the
		// stored date set during the prefill.
		etDateDemandeClient.setText(Tools.dateCourante());

		btSauvegarder = (Button) findViewById(R.id.btSauvegarderDemandePret);
		// On save, the renewal row is reloaded by its number with findOne_re. If it has no new id
		// yet, a fresh DemandeCred is filled and inserted. Otherwise the request stored under that
		// new id is loaded, overwritten and updated. Nothing is written when checkVar fails.
		btSauvegarder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				DemandeCredDaoBase dmdcrdbase = new DemandeCredDaoBase(
						DemandeCreditDemandePretActivity3.this);

				TabHostActivity3.demandeCredMod = dmdcrdbase.findOne_re(ClassValeurStatic.demandeCredStatRenew.getNoDemande());
				DemandeCred demandeCred;
				if (TabHostActivity3.demandeCredMod.getNew_id() == null)
				{
					demandeCred = new DemandeCred();
				} else {

					demandeCred = dmdcrdbase.findOne(TabHostActivity3.demandeCredMod.getNew_id());
				}

				if (checkVar()) {
					TabHostActivity3.tvDemande.setVisibility(View.VISIBLE);
					demandeCred.setTipo_producto(typeProduit);
					// The frequency is saved as the day count text, for example "30.0", not as the
					// Formapago code.
					demandeCred.setFrequence(String.valueOf(_frequence));
					demandeCred.setUtilisationP(utilisationPret);
					demandeCred.setTypAct(typeActivite);
					demandeCred.setSectAct(secteur);

					// An empty percentage saves 0; otherwise the text is parsed as it is.
					if (etPercentClient.getText().toString().trim().equalsIgnoreCase(""))
						demandeCred.setPourcent(0);
					else
						demandeCred.setPourcent(Float.valueOf(etPercentClient.getText()
								.toString()));
					
					float montant=0;
					// An empty instalment field saves 0; otherwise commas are removed before
					// parsing.
					if (etEcheanceClient.getText().toString().trim().equalsIgnoreCase("")){
						montant=0;}
					else {
						montant = Float.valueOf(etEcheanceClient.getText().toString().trim().replace(",", ""));
						demandeCred.setEcheance(montant);
					}
					demandeCred.setEcheance(montant);
					demandeCred.setDateDemande(Tools.currentDateTime());

					// Each numeric field below is written only when it is non-empty, so on the
					// update branch an empty field keeps the value already stored.
					if (!etMontantAnterieurClient.getText().toString().trim().equalsIgnoreCase("")){
						montant = Float.valueOf(etMontantAnterieurClient.getText().toString().trim().replace(",", ""));
						demandeCred.setPretAnte(montant);}
					if (!etMontantSollicite.getText().toString().trim().replace(",", "").equalsIgnoreCase("")){
						montant = Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""));
						demandeCred.setMontantSol(montant);}
					etMontantSollicite.setEnabled(true);
					if (!etCapacitePaiementClient.getText().toString().trim()
							.equalsIgnoreCase("")){
						// Tools.setEditTextFormatCurrency both reformats the field and returns its
						// numeric value, which becomes the repayment capacity.
						montant = Tools.setEditTextFormatCurrency(etCapacitePaiementClient);
						demandeCred.setCapaciteP(montant);}
					if (!etNbrePretRecuClient.getText().toString().trim()
							.equalsIgnoreCase("")) {
						// The received-loan count is parsed as an int and stored as a float.
						float nbre = Integer.valueOf(etNbrePretRecuClient
								.getText().toString().trim());
						demandeCred.setNbrePrRc(nbre);
					}
					if (!etNbreJourRetardClient.getText().toString().trim()
							.equalsIgnoreCase("")) {
						int nbr = Integer.valueOf(etNbreJourRetardClient
								.getText().toString().trim());
						demandeCred.setNbrJrRDP(nbr);
					}
					if (!etTermeClient.getText().toString().trim()
							.equalsIgnoreCase("")) {

						try {
							// The term is parsed as a float and truncated, so "24.0" is saved as
							// 24. A bad value is only logged, and the request keeps any term it
							// already had.
							float fl = Float.valueOf(etTermeClient.getText()
									.toString().trim());
							int nbr = (int) fl;

							demandeCred.setTerme(nbr);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

					}
					if (!etTermeSolliciteClient.getText().toString().trim()
							.equalsIgnoreCase("")) {
						try {
							int nbrf = Integer.valueOf(etTermeSolliciteClient
									.getText().toString().trim());
							demandeCred.setTermeSo(nbrf);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

					}
					if (LoginActivity.agentCredit != null)
						demandeCred.setAgentCredit(LoginActivity.agentCredit);
					demandeCred.setConnSoge(infoSoge);

					demandeCred.setNomPret(etNomBenClient.getText().toString());
					demandeCred.setPrenomPret(etPrenomBenClient.getText()
							.toString());
					demandeCred.setSexePret(sexeBen);
					demandeCred.setLienDP(lienParenteBen);
					// These five values are copied from the reloaded renewal row, not from fields
					// on this screen.
					demandeCred.setMontant(TabHostActivity3.demandeCredMod.getMontant());
					demandeCred.setTermeMaximum(TabHostActivity3.demandeCredMod.getTermeMaximum());
					demandeCred.setNbreEcheance(TabHostActivity3.demandeCredMod.getNbreEcheance());
					demandeCred.setFrequenceSuggeree(TabHostActivity3.demandeCredMod.getFrequenceSuggeree());
					demandeCred.setEcheanceMaxi(TabHostActivity3.demandeCredMod.getEcheanceMaxi());
					// Office and branch both come from the office record of the logged-in agent's
					// getSucursalAg. checkVar has already rejected a missing agent, so agentCredit
					// is set here.
					demandeCred.setCrsf_oficina((new OficinasDao(
							DemandeCreditDemandePretActivity3.this))
							.findOneOficina(LoginActivity.agentCredit
									.getSucursalAg()).getCrofi_oficina());
					demandeCred.setCrsf_sucursal((new OficinasDao(
							DemandeCreditDemandePretActivity3.this))
							.findOneOficina(LoginActivity.agentCredit
									.getSucursalAg()).getCrofi_sucursal());
					demandeCred
							.setCrsf_usu_cre(LoginActivity.agentCredit.getCodeAg());
					demandeCred
							.setCrsf_sol_fecha_visita(Tools.currentDateTime());

					try {
						System.out.println("GOD demande verify new id "+TabHostActivity3.demandeCredMod.getClient().getNew_id());
						// The insert branch needs the client to have a new id. Without one, a
						// failure toast is shown and nothing is stored, although the tab switch
						// below still runs.
						if (TabHostActivity3.demandeCredMod.getNew_id() == null) {
							System.out.println("GOD demande ------------------- hfhfhfhfh--------------------");


							System.out.println("GOD demande ------------ .getSgsId() "+TabHostActivity3.demandeCredMod.getClient().getSgsId());
							System.out.println("GOD demande ------------ getOldId() "+TabHostActivity3.demandeCredMod.getClient().getOldId());
							System.out.println("GOD demande ------------ getNew_id() "+TabHostActivity3.demandeCredMod.getClient().getNew_id());
							System.out.println("GOD demande ------------------- hfhfhfhfh--------------------");

							
							if(TabHostActivity3.demandeCredMod.getClient().getNew_id() == null)
							{
								Toast.makeText(getApplicationContext(),"Operation echouee , il faut dabord enregistrer le client",Toast.LENGTH_LONG).show();

							}
							else
							{

								// The renewal row gets the generated id as its new id and its own
								// number as its old id, both in memory and in the database, before
								// the new request is inserted. A later save therefore takes the
								// update branch.
								String idDemande = randomCodeDemande();
								TabHostActivity3.tvDemande.setVisibility(View.VISIBLE);
								TabHostActivity3.demandeCredMod.setNew_id(idDemande);
								TabHostActivity3.demandeCredMod.setOldId(TabHostActivity3.demandeCredMod.getNoDemande());
								new DemandeCredDaoBase(DemandeCreditDemandePretActivity3.this).updateNewId_re(TabHostActivity3.demandeCredMod.getNoDemande(), idDemande);
								new DemandeCredDaoBase(DemandeCreditDemandePretActivity3.this).updateOldId_re(TabHostActivity3.demandeCredMod.getNoDemande(), TabHostActivity3.demandeCredMod.getNoDemande());
								demandeCred.setNoDemande(idDemande);
								demandeCred.setNew_id(idDemande);
								demandeCred.setOldId(TabHostActivity3.demandeCredMod.getNoDemande());

								// The client attached to the new request is loaded by the client's
								// new id.
								demandeCred.setClient((new ClientDaoBase(DemandeCreditDemandePretActivity3.this)).findOne(TabHostActivity3.demandeCredMod.getClient().getNew_id()));



								new DemandeCredDaoBase(
										DemandeCreditDemandePretActivity3.this)
								.inserer(demandeCred);
								
								// Each child collection of the renewal is handled the same way:
								// null or empty lists are skipped, and every item is re-keyed to
								// the generated id and inserted as a new row.
								if (TabHostActivity3.demandeCredMod
										.getlCreditoEval() == null
										|| TabHostActivity3.demandeCredMod
										.getlCreditoEval().size() == 0) {
								} else {
									System.out
									.println("GOD-------------------------------------------------Evaluation----------------------------");
									System.out.println("GOD-----------");

									for (ClassCreditoEval classCreditoEval : TabHostActivity3.demandeCredMod
											.getlCreditoEval()) {
										System.out.println("GOD----------- avant "+classCreditoEval.getNoDemandeCrEv());
										classCreditoEval.setNoDemandeCrEv(idDemande);
										System.out.println("GOD----------- apres "+classCreditoEval.getNoDemandeCrEv());

										System.out.println("GOD-----------  "+classCreditoEval.getNoRubro());

										new ClassCreditoEvalDao(
												DemandeCreditDemandePretActivity3.this)
										.inserer(classCreditoEval);
									}
								}

								if (TabHostActivity3.demandeCredMod
										.getLiClassExploitationAgris() == null
										|| TabHostActivity3.demandeCredMod
										.getLiClassExploitationAgris().size() == 0) {
								} else {
									System.out
									.println("GOD-------------------------------------------------exploitation----------------------------");

									for (ClassExploitationAgri classExploitationAgri : TabHostActivity3.demandeCredMod
											.getLiClassExploitationAgris()) {
										System.out.println("GOD----------- avant "+classExploitationAgri.getNoDemandeExp());

										classExploitationAgri.setNoDemandeExp(idDemande);
										System.out.println("GOD----------- apres "+classExploitationAgri.getNoDemandeExp());

										System.out.println("GOD-----------  "+classExploitationAgri.getCodeRubroExp());
										System.out.println("GOD-----------  "+classExploitationAgri.getCodeDenreExp());

										new ClassExploitationAgriDao(
												DemandeCreditDemandePretActivity3.this)
										.inserer(classExploitationAgri);
									}
								}

								if (TabHostActivity3.demandeCredMod
										.getlClassDenrees() == null
										|| TabHostActivity3.demandeCredMod
										.getlClassDenrees().size() == 0) {
								} else {
									System.out
									.println("GOD-------------------------------------------------denree----------------------------");

									for (ClassDenree classDenree : TabHostActivity3.demandeCredMod
											.getlClassDenrees()) {
										
										System.out.println("GOD----------- avant "+classDenree.getNoDemandeDr());
										classDenree.setNoDemandeDr(idDemande);
										System.out.println("GOD----------- apres "+classDenree.getNoDemandeDr());

										System.out.println("GOD-----------  "+classDenree.getCodeDr());

										new ClassDenreeDao(
												DemandeCreditDemandePretActivity3.this)
										.inserer(classDenree);
									}
								}

								if (TabHostActivity3.demandeCredMod
										.getlCycleAgri() == null
										|| TabHostActivity3.demandeCredMod
										.getlCycleAgri().size() == 0) {
								} else {
									System.out
									.println("GOD-------------------------------------------------cycle----------------------------");

									for (CycleAgri cycleAgri : TabHostActivity3.demandeCredMod
											.getlCycleAgri()) {
										System.out.println("GOD----------- avant "+cycleAgri.getNoDemandeCcl());

										cycleAgri.setNoDemandeCcl(idDemande);
										System.out.println("GOD----------- apres "+cycleAgri.getNoDemandeCcl());
										System.out.println("GOD-----------  "+cycleAgri.getOperationCul());
										new CycleAgriDao(
												DemandeCreditDemandePretActivity3.this)
										.inserer(cycleAgri);
									}
								}

								if (TabHostActivity3.demandeCredMod
										.getlGarrantieOb() == null
										|| TabHostActivity3.demandeCredMod
										.getlGarrantieOb().size() == 0) {
								} else {
									System.out
									.println("GOD-------------------------------------------------garantie----------------------------");


									// Each guarantee is linked through a DemandeCred stub that
									// carries only the new request number, and is tied to the
									// client's new id.
									for (GarrantieOb obGrt : TabHostActivity3.demandeCredMod
											.getlGarrantieOb()) {

										DemandeCred credDmd = new DemandeCred();
										credDmd.setNoDemande(idDemande);
										obGrt.setDemandeCred(credDmd);
										obGrt.setCrgar_cliente(TabHostActivity3.demandeCredMod.getClient().getNew_id());
										new GarrantieObDaoBase(
												DemandeCreditDemandePretActivity3.this)
										.inserer(obGrt);
									}
								}

								// The analysis, when present, is re-keyed to the new request
								// number and inserted once.
								if (TabHostActivity3.demandeCredMod.getAnalyse() == null){
								} else{
									TabHostActivity3.demandeCredMod.getAnalyse().setNoDemandeAnalyse(idDemande);
									new AnalyseDao(
											DemandeCreditDemandePretActivity3.this)
									.inserer(TabHostActivity3.demandeCredMod.getAnalyse());
								}

								Toast.makeText(getApplicationContext(),
										"Opération réussie !", Toast.LENGTH_LONG)
										.show();
								switchTabDCP = true;
							}

						} else {
							// When the renewal already has a new id, the request loaded under that
							// id is updated in place and no child records are copied.
							new DemandeCredDaoBase(
									DemandeCreditDemandePretActivity3.this)
							.update(demandeCred);
							Toast.makeText(getApplicationContext(),
									"Opération réussie !", Toast.LENGTH_LONG)
									.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The switch to tab 2 runs after either branch, and also after the failure
					// toast or a logged exception.
					TabHostActivity3.tabhost.setCurrentTab(2);
					System.out.println("5.");
				} else {
					Toast.makeText(
							getApplicationContext(),
							"Veuillez remplir les champs obligatoires !",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The selected label is turned into its relationship code. The extra "other" fields are
		// shown only when that code, not the label, equals "Autre" (case-insensitive).
		spLienParenteBenClient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				lienParenteBen = parent.getSelectedItem().toString();
				lienParenteBen = getCodeLienP(lienParenteBen);

				if (lienParenteBen.trim().equalsIgnoreCase("Autre"))
				{
					tvAutreLienParente.setVisibility(View.VISIBLE);
					etAutreLienParenteClient.setVisibility(View.VISIBLE);
				} else {
					tvAutreLienParente.setVisibility(View.GONE);
					etAutreLienParenteClient.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spSexeBenClient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				sexeBen = parent.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// The selected label is turned into its code; a blank or unmatched label gives "".
		spInfo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				infoSoge = parent.getSelectedItem().toString();
				infoSoge = getCodeQuestionCSgsl(infoSoge);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// A non-blank product code triggers a rate lookup for the current amount. When leTaux
		// returns null or the amount is not numeric, the exception is logged and the percentage
		// and _taux keep their earlier values.
		spTypologieClient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				typeProduit = parent.getSelectedItem().toString();
				typeProduit = getCodeTypeProduit(typeProduit);

				if (!typeProduit.trim().equalsIgnoreCase("")) {
					try {
						float taux = (new TasasProductoDao(getApplicationContext()))
								.leTaux(typeProduit,
										Float.valueOf(etMontantSollicite.getText()
												.toString().trim().replace(",", "")))
								.getCrtrp_tasa();
						_taux = taux;

						etPercentClient.setText(String.valueOf(100 * taux));
						if (!etTermeSolliciteClient.getText().toString().trim()
								.equalsIgnoreCase("")
								&& !spFrequenceClient
										.getSelectedItem()
										.toString().trim()
										.equalsIgnoreCase("")
								&& !etMontantSollicite.getText().toString().trim()
										.equalsIgnoreCase(""))
						{
							etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// The label is turned into a Formapago code, then the first Formapago with that code
		// supplies _frequence. The instalment count and, when the term, frequency and amount are
		// filled, the instalment are then recomputed the same way as in the term watcher.
		spFrequenceClient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				frequence = parent.getSelectedItem().toString();

				if (!frequence.trim().equalsIgnoreCase("")) {
					frequence = getCodeFrequence(frequence);

					for (int i = 0; i < mListFrequence.size(); i++)
						if (mListFrequence.get(i).getCodigoL().trim()
								.equalsIgnoreCase(frequence.trim())) {
							_frequence = mListFrequence.get(i)
									.getNumeroL();

							int a = 0;
							if (!etTermeSolliciteClient.getText().toString()
									.trim().equalsIgnoreCase("")) {
								a = Integer.valueOf(etTermeSolliciteClient
										.getText().toString().trim());
							}
							// number of instalments: requested term (x360 days) divided by the days per period
							int b = a * 360;
							int d = Math.round(b / _frequence);

							int _dureePret = d;

							System.out.println("TERME | FREQ " + d + " | "+ _frequence);

							etTermeClient.setText(String.valueOf(d));

							System.out.println("FREQUENCE " + _frequence);
							etTermeClient.setText(String.valueOf(_dureePret));

							if (!etTermeSolliciteClient.getText().toString()
									.trim().equalsIgnoreCase("")
									&& !spFrequenceClient.getSelectedItem()
											.toString().trim()
											.equalsIgnoreCase("")
									&& !etMontantSollicite.getText().toString()
											.trim().equalsIgnoreCase("")) {

								etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));
							}

							break;
						}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spUtilisationPretClient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				utilisationPret = parent.getSelectedItem().toString();
				utilisationPret = getCodeUtilisationPret(utilisationPret);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// The label is tried first as a sub-activity, then as a top-level type. This works
		// whichever list the spinner currently shows; when neither matches, the code is "".
		spTypeActiviteClient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String descriptionActivite = parent.getSelectedItem().toString();
				typeActivite = getCodeCorrespondance(descriptionActivite);
				if (typeActivite.equals("")) {
					typeActivite = getCodeTypeActivite(descriptionActivite);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// A blank sector stays ""; otherwise the label is replaced by its code, or by "" when
		// nothing matches.
		spSecteurClient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				secteur = parent.getSelectedItem().toString();

				if (!secteur.trim().equalsIgnoreCase("")) {
					secteur = getCodeSecteur(secteur);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Every check runs instead of stopping at the first failure, so all field errors and toasts
	 * appear together; the method returns true only if none fails. An empty amount leaves f at 0,
	 * so both amount branches set the same error.
	 */
	public boolean checkVar() {
		
		boolean result=true;
		
		float f=0;
		if(!etMontantSollicite.getText().toString().trim().equalsIgnoreCase("")){
			 f=Tools.setEditTextFormatCurrency(etMontantSollicite);
		}
		else{
			etMontantSollicite.setError("Veuillez bien remplir ce champ !");
			result=false;
		}
		if (f<=0){
			etMontantSollicite
			.setError("Veuillez bien remplir ce champ !");
			result=false;
		}
		
		try{
			if (etTermeSolliciteClient.getText().toString().equalsIgnoreCase("")) {
				etTermeSolliciteClient.setError("Veuillez bien remplir ce champ !");
				result=false;
			}

			// The two string tests only catch "" and "0"; values such as "00" or "-1" are caught
			// by the numeric test below.
			if (etTermeSolliciteClient.getText().toString().equalsIgnoreCase("0")) {
				etTermeSolliciteClient.setError("Veuillez bien remplir ce champ !");
				result=false;
			}
			
			// A null rate row means the amount is outside the selected product's range. An
			// exception from this block, such as an unparsable amount, is only logged and does not
			// fail the check by itself.
			if ((new TasasProductoDao(getApplicationContext())
					.leTaux(typeProduit,
							Float.valueOf(etMontantSollicite.getText()
									.toString().trim().replace(",", "")))==null)) {
				etMontantSollicite
						.setError("Montant hors de l'intervalle autorisé du produit !");
				result=false;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (Integer.valueOf(etTermeSolliciteClient.getText().toString()
					.trim()) <= 0) {
				etTermeSolliciteClient
						.setError("Veuillez bien remplir ce champ !");
				result=false;
			}
		} catch (NumberFormatException e) {
			// A non-numeric term is reset to "0". That fires the term watcher, which sets
			// etTermeClient to "0", and the check fails.
			etTermeSolliciteClient.setText(String.valueOf(0));
			result=false;
			e.printStackTrace();
		}
		if (LoginActivity.agentCredit == null) {
			Toast.makeText(
					getApplicationContext(),
					"Officier de crédit non connecté, Veuillez:\n1. Fermer l'application\n2. Re-lancez l'application",
					Toast.LENGTH_LONG).show();
			result=false;

		}
		// These tests only reject a selected label that is blank. The frequency list has no
		// leading blank, so this check fails only when a frequency label is blank.
		if (spFrequenceClient.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(),
					"Veuillez renseigner le champ Frequence",
					Toast.LENGTH_LONG).show();
			result=false;

		}
		if (spTypologieClient.getSelectedItem().toString().trim().equalsIgnoreCase("")) {

			Toast.makeText(getApplicationContext(),
					"Veuillez renseigner le champ Type produit",
					Toast.LENGTH_LONG).show();
			result=false;
		}
		if (spInfo.getSelectedItem().toString().trim().equalsIgnoreCase("")) {

			Toast.makeText(getApplicationContext(),
					"Veuillez renseigner le champ [D'OU EST-CE QUE VOUS CONNAISSEZ LA SOGESOL]",
					Toast.LENGTH_LONG).show();
			result=false;
		}

		return result;
	}

	/**
	 * Builds "DOS-" followed by a non-negative random int. If checkCode reports that code, a
	 * second random number is appended, and that longer code is not checked again. When an agent
	 * is logged in, "_" and the agent's getNumInuk are added, giving something like
	 * "DOS-123456_7".
	 */
	public String randomCodeDemande() {
		String codeSgs = "DOS-";
		Random code = new Random();
		codeSgs+=String.valueOf(Math.abs(code.nextInt()));

		DemandeCredDaoBase c = new DemandeCredDaoBase(
				getApplicationContext());
		if (c.checkCode(codeSgs))
		{
			codeSgs+=String.valueOf(Math.abs(code.nextInt()));
		}

		if (LoginActivity.agentCredit != null)
		{
			codeSgs+="_"+LoginActivity.agentCredit.getNumInuk();
		}
		return codeSgs;
	}

	/**
	 * The interest is the percentage divided by 100, times 12, times the instalment count, times
	 * the amount, divided by 360; the result is the amount plus interest divided by the requested
	 * term. For example, 10000 at 2.5 with 24 instalments and a term of 2 gives 0.025 × 12 × 24 ×
	 * 10000 / 360 = 200, then (10000 + 200) / 2 = 5100. An empty amount or percentage resets the
	 * percentage to "0.0" and returns 0.
	 */
	public float calculerEcheance() {
		float result=0;
		try{
			if (!etMontantSollicite.getText().toString().equalsIgnoreCase("")
					&& !etPercentClient.getText().toString()
							.equalsIgnoreCase("")) {
				montantDemande = Tools.setEditTextFormatCurrency(etMontantSollicite);

				tauxMensuel = (Float.valueOf(etPercentClient.getText()
						.toString())) / 100;

				if (!etTermeClient.getText().toString().trim()
						.equalsIgnoreCase(""))
					dureePret = Float.valueOf(etTermeClient.getText()
							.toString().trim());
				if (!etTermeSolliciteClient.getText().toString().trim()
						.equalsIgnoreCase(""))
					nombreEcheance = Integer.valueOf(etTermeSolliciteClient
							.getText().toString().trim());

				// The float instalment count is rounded to the nearest int before it enters the
				// interest formula.
				int terme = Math.round(dureePret);

				float a = tauxMensuel * 12 * terme * montantDemande / 360;

				result=(montantDemande + a) / nombreEcheance;

			} else {
				etPercentClient.setText("0.0");
			}
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		// The value is passed through Tools.arrondi with 2; a parse error leaves result at 0.
		return Tools.arrondi(result,2);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menuforallactivities, menu);
		return true;
	}

	/**
	 * Home navigates up within the task and returns at once. The other two items fall through to
	 * the superclass call after acting.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.menuPrincipalOpt:
			// This screen is finished before the main menu is started.
			finish();
			Intent intent = new Intent(DemandeCreditDemandePretActivity3.this,
					MainMenuActivity.class);
			startActivity(intent);

			break;
		case R.id.quitterApplicationOpt:
			Tools.exitFromApp(DemandeCreditDemandePretActivity3.this);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Matches the label case-insensitively against non-null descriptions. There is no break, so
	 * when labels repeat, the last match's code wins; a blank label gives "".
	 */
	public String getCodeFrequence(String description) {
		String result = "";


		if (!description.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListFrequence.size(); i++) {
				if (mListFrequence.get(i).getDescriptionL() != null) {
					if (description.trim().equalsIgnoreCase(
							mListFrequence.get(i).getDescriptionL())) {
						result = mListFrequence.get(i).getCodigoL();
					}
				}

			}
		}

		return result;
	}

	/**
	 * The reverse of getCodeFrequence: a code gives its description, with the last match winning.
	 */
	public String getDescriptionFrequence(String description) {
		String result = "";

		if (!description.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListFrequence.size(); i++) {
				if (mListFrequence.get(i).getDescriptionL() != null) {
					if (description
							.trim()
							.equalsIgnoreCase(
									mListFrequence.get(i).getCodigoL()))
						result = mListFrequence.get(i).getDescriptionL();
				}
			}
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * The stored frequency text is parsed as a float and compared numerically with getNumeroL, so
	 * "30" and "30.0" both match 30. The first match is returned.
	 */
	public String getDescriptionFrequences(String description) {
		String result = "";
		if (!description.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListFrequence.size(); i++) {
				if (mListFrequence.get(i).getDescriptionL() != null) {

					float x = mListFrequence.get(i).getNumeroL();

					if (Float.valueOf(description.trim()) == x) {

						result = mListFrequence.get(i).getDescriptionL();
						break;
					}
				}
			}
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * Both sides are trimmed and compared case-insensitively. The blank spinner entry, or any
	 * unknown name, gives "", which the listeners and checkVar treat as no product.
	 */
	public String getCodeTypeProduit(String description) {
		String result = "";
		for (int g = 0; g < mListProduit.size(); g++) {
			if (description.trim().equalsIgnoreCase(
					mListProduit.get(g).getNomb().trim())) {
				result = mListProduit.get(g).getIdpro();
				break;
			}
		}
		return result;
	}

	/**
	 * Searches listTypeBisActiv as it is at call time: either all sub-activities or those of the
	 * type matched during the prefill.
	 */
	public String getCodeCorrespondance(String description) {
		String result = "";

		for (int i = 0; i < listTypeBisActiv.size(); i++) {
			if (description.trim().equalsIgnoreCase(
					listTypeBisActiv.get(i).getDescr2())) {
				result = listTypeBisActiv.get(i).getCodigo2();
				break;
			}
		}
		return result;
	}

	public String getDescriptionCorrespondance(String code) {
		String result = "";

		for (int i = 0; i < listTypeBisActiv.size(); i++) {
			if (code.trim().equalsIgnoreCase(
					listTypeBisActiv.get(i).getCodigo2())) {
				result = listTypeBisActiv.get(i).getDescr2();
				break;
			}
		}
		return result;
	}

	/**
	 * The reverse lookup: a product id gives its name, or "" when it is not in the list loaded for
	 * this client.
	 */
	public String getDescriptionTypeProduit(String description) {
		String result = "";
		for (int g = 0; g < mListProduit.size(); g++) {
			if (description.trim().equalsIgnoreCase(
					mListProduit.get(g).getIdpro())) {
				result = mListProduit.get(g).getNomb();
				break;
			}
		}
		return result;
	}

	/**
	 * The first purpose whose description matches gives its code; a null description never
	 * matches.
	 */
	public String getCodeUtilisationPret(String description) {
		String result = "";
		for (int i = 0; i < mListUtilisationPret.size(); i++) {
			if (description.trim().equalsIgnoreCase(
					mListUtilisationPret.get(i).getDescriptionL())) {
				result = mListUtilisationPret.get(i).getCodigoL();
				break;
			}
		}
		return result;
	}

	public String getDescriptionUtilisationPret(String description) {
		String result = "";
		for (int i = 0; i < mListUtilisationPret.size(); i++) {
			if (description.trim().equalsIgnoreCase(
					mListUtilisationPret.get(i).getCodigoL())) {
				result = mListUtilisationPret.get(i).getDescriptionL();
				break;
			}
		}
		return result;
	}

	/**
	 * Top-level fallback for the activity listener: a description gives its type code, or "".
	 */
	public String getCodeTypeActivite(String description) {
		String result = "";
		for (int i = 0; i < listTypeActiv.size(); i++) {
			if (description.trim().equalsIgnoreCase(
					listTypeActiv.get(i).getDescr())) {
				result = listTypeActiv.get(i).getCodigo();
				break;
			}
		}
		return result;
	}

	public String getDescriptionTypeActivite(String code) {
		String result = "";
		for (int i = 0; i < listTypeActiv.size(); i++) {
			if (code.trim().equalsIgnoreCase(listTypeActiv.get(i).getCodigo())) {
				result = listTypeActiv.get(i).getDescr();
				break;
			}
		}
		return result;
	}

	public String getCodeSecteur(String description) {
		String result = "";

		for (int i = 0; i < mListSecteur.size(); i++) {
			if (description.trim().equalsIgnoreCase(
					mListSecteur.get(i).getDescriptionL())) {
				result = mListSecteur.get(i).getCodigoL();
				break;
			}
		}
		return result;
	}

	/**
	 * Returns the day count of the last frequency whose description matches, as text, or "" when
	 * none does.
	 */
	public String getNoFrequence(String description) {
		String result = "";

		for (int i = 0; i < mListFrequence.size(); i++) {
			if (mListFrequence.get(i).getDescriptionL() != null) {
				if (description.trim().equalsIgnoreCase(
						mListFrequence.get(i).getDescriptionL()))
					result = mListFrequence.get(i).getNumeroL().toString();
			}
		}

		return result;
	}

	public String getDescriptionSecteur(String description) {
		String result = "";

		for (int i = 0; i < mListSecteur.size(); i++) {
			if (description.trim().equalsIgnoreCase(
					mListSecteur.get(i).getCodigoL())) {
				result = mListSecteur.get(i).getDescriptionL();
				break;
			}
		}
		return result;
	}

	/**
	 * A null label gives "". Entries with a null description are skipped, and the last match wins.
	 */
	public String getCodeQuestionCSgsl(String description) {
		String result = "";
		if (description != null) {
			for (int i = 0; i < listQuestionCSgsl.size(); i++) {
				if (listQuestionCSgsl.get(i).getDescriptionL() != null) {
					if (description.trim().equalsIgnoreCase(
							listQuestionCSgsl.get(i).getDescriptionL())) {
						result = listQuestionCSgsl.get(i).getCodigoL();
					}
				}

			}
		}

		return result;
	}

	/**
	 * A code gives its description, skipping entries with a null description; the last match wins.
	 */
	public String getDescriptionQuestionCSgsl(String description) {
		String result = "";

		if (description != null) {
			for (int i = 0; i < listQuestionCSgsl.size(); i++) {
				if (listQuestionCSgsl.get(i).getDescriptionL() != null) {
					if (description.trim().equalsIgnoreCase(
							listQuestionCSgsl.get(i).getCodigoL())) {
						result = listQuestionCSgsl.get(i).getDescriptionL();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Relationship label to code, with the same null handling and last-match rule as the question
	 * lookup.
	 */
	public String getCodeLienP(String description) {
		String result = "";

		if (description != null) {
			for (int i = 0; i < listLienParente.size(); i++) {
				if (listLienParente.get(i).getDescriptionL() != null) {
					if (description.trim().equalsIgnoreCase(
							listLienParente.get(i).getDescriptionL())) {
						result = listLienParente.get(i).getCodigoL();
					}
				}

			}
		}

		return result;
	}

	/**
	 * Relationship code to label, used by the prefill; an unknown or null code gives "".
	 */
	public String getDescriptionLienP(String description) {
		String result = "";

		if (description != null) {
			for (int i = 0; i < listLienParente.size(); i++) {
				if (listLienParente.get(i).getDescriptionL() != null) {
					if (description.trim().equalsIgnoreCase(
							listLienParente.get(i).getCodigoL())) {
						result = listLienParente.get(i).getDescriptionL();
					}
				}
			}
		}
		return result;
	}

}
