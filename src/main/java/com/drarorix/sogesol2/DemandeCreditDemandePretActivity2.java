/*
 * Collects, recomputes and saves the loan-request details of a credit application: amount,
 * product, rate, frequency, term, installment, sector, activity and beneficiary. All of this is
 * kept on the shared TabHostActivity2.demandeCredMod record. onCreate first loads code/description
 * lookup lists through the DAOs into spinners, most of them starting with a blank entry. It
 * restores saved values when the client's acquitte is "encours", then wires text watchers and
 * spinner listeners. These listeners turn each shown description back into its code and keep the
 * rate, term and installment fields current through calculerEcheance. Saving runs checkVar, copies
 * the fields into demandeCredMod, persists it and its prospect according to the record's statut
 * and the prospect's stat_prosp, then moves the tab host to tab 2. The code/description helpers
 * scan the lists loaded in onCreate, so they only work after onCreate has filled them.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.DemandeCred;
import com.sydero.bean.Formapago;
import com.sydero.bean.LienParente;
import com.sydero.bean.LocalizDem;
import com.sydero.bean.ProduitAgPro;
import com.sydero.bean.TipoActivLista;
import com.sydero.bean.TipoUseKa;
import com.sydero.bean.TypeActiv;
import com.sydero.bean.TypeActivBis;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.ListasDao;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProduitAgProDaoBase;
import com.sydero.dao.ProspectDaoBase;
import com.sydero.dao.TasasProductoDao;
import com.sydero.dao.TypeActivBisDao;
import com.sydero.dao.TypeActivDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DemandeCreditDemandePretActivity2 extends Activity {
	
	/**
	 * Holds the code, not the description, of the selected loan use; its spinner listener sets it
	 * and the save handler writes it to demandeCredMod.
	 */
	String utilisationPret;
	/**
	 * Assigned on save to the same object as TabHostActivity2.demandeCredMod; being public static,
	 * it stays reachable from other classes after this instance is gone.
	 */
	public static DemandeCred demandeCredits;
	
	TextView tvAgentCreditClientID,tvAutreLienParente,tvAutreNationalite,tvNationaliteConj,tvProduit;
	/**
	 * typeProduit, secteur, frequence, typeActivite and lienParenteBen end up holding codes
	 * produced by the spinner listeners. sexeBen keeps the shown text unchanged.
	 */
	String codeAg,nomAg,prenomAg,loginAg,passwordAg,sucursalAg,typeProduit,secteur,frequence,typeActivite,lienParenteBen,sexeBen;
	Spinner spLienParenteBenClient,spSexeBenClient,spTypeActiviteClient,spInfo;
	EditText etAutreLienParenteClient,etDateDemandeClient,etMontantAnterieurClient,etCapacitePaiementClient,etNbrePretRecuClient,etTermeClient,etTermeSolliciteClient,etPercentClient,etEcheanceClient,etMontantSollicite,etNbreJourRetardClient;
	EditText etNomBenClient,etPrenomBenClient;
	
	/**
	 * Both are overwritten on every calculerEcheance call; tauxMensuel is the percent field
	 * divided by 100, so "2.0" gives 0.02.
	 */
	float montantDemande,tauxMensuel;
	/**
	 * Start at 1, so a calculerEcheance call made before the term fields are filled divides by 1.
	 * Each keeps its last parsed value when its field is later emptied.
	 */
	float dureePret = 1;
	int nombreEcheance = 1;
	/**
	 * Code of the spInfo selection, produced by getCodeQuestionCSgsl; blank when the empty first
	 * entry is selected.
	 */
	String infoSoge;
	/**
	 * _taux is the rate fraction (for example 0.02) and is set only by the product listener.
	 * _frequence is getNumeroL of the chosen Formapago and keeps its initial 0 until a frequency
	 * is matched.
	 */
	public static float _taux;
	public static float _frequence;
	public static int _dureePret,_nombreEcheance;
	
	Button btSauvegarder;
	Spinner spFrequenceClient,spSecteurClient,spUtilisationPretClient;
	
	ListasDao ldao;
	TypeActivDao tad;
	
	List<LocalizDem> listQuestionCSgsl;
	List<LienParente> listLienParente;
	
	List<Formapago> mListFrequence;
	List<String> mListNomFrequence;
	
	List<TypeActiv> listTypeActiv;
	List<TypeActivBis> listTypeBisActiv;
	List<String> listNomTypeActiv,listNomTypeBisActiv;
	
	List<TipoUseKa> mListUtilisationPret;
	List<String> nomUtilisationPret;
	
	List<TipoActivLista> mListSecteur;
	List<String> listNomSecteur,listDescriptionCSgsl,listDescriptionLienParente;
	
	ProduitAgProDaoBase padb;
	List<ProduitAgPro> mListProduit;//liste produit
	List<String> listNomProduit;//liste de nom de produit
	Spinner spTypologieClient;
	
	/**
	 * Set to true only by the four status branches of a successful save; public static so it is
	 * reachable from other classes.
	 */
	public static boolean switchTabDCP = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demande_credit_demande_pret);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		etEcheanceClient = (EditText)findViewById(R.id.etEcheanceClient);
		
		etMontantSollicite = (EditText)findViewById(R.id.etMontantSollicite);
		
		tvAgentCreditClientID = (TextView)findViewById(R.id.tvAgentCreditClientID);
				
		// Pre-fills the requested amount. With no new id on clientAdapt, a blank acquitte takes
		// the montant of demandeCredMod's client and any other acquitte takes clientAdapt's
		// montant. With a new id, the saved montantSol is shown. An exception here is swallowed,
		// leaving the amount and the officer label as laid out.
		try {
			if (TabHostActivity2.clientAdapt.getNew_id() == null) {
				if(TabHostActivity2.clientAdapt.getAcquitte().trim().equalsIgnoreCase("")){
					etMontantSollicite.setText(Tools.formatAsCurrency(TabHostActivity2.demandeCredMod.getClient().getMontant()));
				}else{
					etMontantSollicite.setText(Tools.formatAsCurrency(TabHostActivity2.clientAdapt.getMontant()));
				}
			} else {
				etMontantSollicite.setText(Tools.formatAsCurrency(TabHostActivity2.demandeCredMod.getMontantSol()));
			}
			tvAgentCreditClientID.setText("Officier de Crédit: "+LoginActivity.agentCredit.getNomAg()+" "+LoginActivity.agentCredit.getPrenomAg());
		} catch (Exception e) {}		
		
		// ListasDao supplies the frequency, information-source, kinship, loan-use and sector lists
		// used below.
		ldao = new ListasDao(DemandeCreditDemandePretActivity2.this);
		
		mListFrequence = new ArrayList<Formapago>();
		mListFrequence = ldao.findFormapago();
		listDescriptionCSgsl = new ArrayList<String>();
		listQuestionCSgsl = new ArrayList<LocalizDem>();
		listQuestionCSgsl = ldao.findLocalizDem(); 
		mListNomFrequence = new ArrayList<String>();
		
		// The blank first entry lets the spinner show no choice. It shifts every description one
		// position past its LocalizDem, so the lookups match by text, not by position.
		listDescriptionCSgsl.add("");
		for (int i = 0; i < listQuestionCSgsl.size(); i++) {
			if (listQuestionCSgsl.get(i).getDescriptionL()==null) {
				listDescriptionCSgsl.add("");
			} else {
				listDescriptionCSgsl.add(listQuestionCSgsl.get(i).getDescriptionL());
			}
		}
		// The kinship list has the same shape; a null description becomes a blank entry so the
		// adapter never receives null.
		listDescriptionLienParente = new ArrayList<String>();
		listDescriptionLienParente.add("");
		listLienParente = new ArrayList<LienParente>();
		listLienParente = ldao.findLienParente();
		for (int i = 0; i < listLienParente.size(); i++) {
			if (listLienParente.get(i).getDescriptionL()==null) {
				listDescriptionLienParente.add("");
			} else {
				listDescriptionLienParente.add(listLienParente.get(i).getDescriptionL());
			}
		}
		
		spInfo = (Spinner)findViewById(R.id.spInfoSoge);
		spLienParenteBenClient = (Spinner)findViewById(R.id.spLienParenteBenClient);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(DemandeCreditDemandePretActivity2.this,android.R.layout.simple_spinner_item,listDescriptionCSgsl);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spInfo.setAdapter(adapter);
		
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(DemandeCreditDemandePretActivity2.this,android.R.layout.simple_spinner_item,listDescriptionLienParente);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spLienParenteBenClient.setAdapter(adapter2);
		
		mListFrequence = new ArrayList<Formapago>();
		mListFrequence = ldao.findFormapago();
		mListNomFrequence = new ArrayList<String>();
		// Unlike the other lists, this one gets no blank first entry, so the first Formapago
		// starts selected. checkVar's blank-frequency check then only catches a Formapago whose
		// description is null.
		for(int i=0;i<mListFrequence.size(); i++)
		{
			if (mListFrequence.get(i).getDescriptionL()==null) {
				mListNomFrequence.add("");
			}
			else
				mListNomFrequence.add(mListFrequence.get(i).getDescriptionL());
		}
		spFrequenceClient = (Spinner)findViewById(R.id.spFrequenceClient);
		// Every sub-activity from TypeActivBisDao.findAll; this list backs the activity spinner
		// and getCodeCorrespondance until the restore block narrows it.
		TypeActivBisDao tadb = new TypeActivBisDao(DemandeCreditDemandePretActivity2.this);
		listTypeBisActiv = tadb.findAll();
		listNomTypeBisActiv = new ArrayList<String>();
		mListUtilisationPret = new ArrayList<TipoUseKa>();
		nomUtilisationPret = new ArrayList<String>();
		// Loan-use descriptions are added as returned, without the null-to-blank step used for the
		// lists above.
		nomUtilisationPret.add("");
		mListUtilisationPret = ldao.findTipoUseKa();
		for(int i=0;i<mListUtilisationPret.size(); i++)
		{
			nomUtilisationPret.add(mListUtilisationPret.get(i).getDescriptionL());
		}
		ArrayAdapter<String> adapterPret = new ArrayAdapter<String>(DemandeCreditDemandePretActivity2.this, android.R.layout.simple_spinner_item, nomUtilisationPret);
		adapterPret.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		ArrayAdapter<String> adapterFrequence = new ArrayAdapter<String>(DemandeCreditDemandePretActivity2.this, android.R.layout.simple_spinner_item, mListNomFrequence);
		adapterFrequence.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spFrequenceClient.setAdapter(adapterFrequence);
		mListSecteur = new ArrayList<TipoActivLista>();
		listNomSecteur = new ArrayList<String>();
		
		listNomSecteur.add("");
		// Sector descriptions follow the blank first entry; getCodeSecteur and
		// getDescriptionSecteur search mListSecteur by text.
		mListSecteur = ldao.findTipoActivLista();
		for(int i=0;i<mListSecteur.size(); i++)
		{
			listNomSecteur.add(mListSecteur.get(i).getDescriptionL());
		}
		ArrayAdapter<String> adapterSecteur = new ArrayAdapter<String>(DemandeCreditDemandePretActivity2.this, android.R.layout.simple_spinner_item, listNomSecteur);
		adapterSecteur.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		padb = new ProduitAgProDaoBase(DemandeCreditDemandePretActivity2.this);
		tad = new TypeActivDao(DemandeCreditDemandePretActivity2.this);
		mListProduit= new ArrayList<ProduitAgPro>();
		spTypologieClient = (Spinner)findViewById(R.id.spTypologieClient);
		listNomProduit = new ArrayList<String>();
		listNomProduit.add("");
		// When the client's getCrrek_es_efectivo is "R", findAll supplies the products and the
		// spinner is disabled further down, so the product restored from the record cannot be
		// changed. Otherwise the list comes from findAllWithoutX.
		if (TabHostActivity2.demandeCredMod.getClient().getCrrek_es_efectivo() != null
				&& TabHostActivity2.demandeCredMod.getClient()
						.getCrrek_es_efectivo().equals("R")) {
			mListProduit = padb.findAll();
		} else {
			mListProduit = padb.findAllWithoutX();
		}
		// Product names fill the spinner and getCodeTypeProduit maps a name back to getIdpro, so
		// two products sharing a name both resolve to the first one.
		for(int g=0; g<mListProduit.size(); g++)
		{
			listNomProduit.add(mListProduit.get(g).getNomb());
		}
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(DemandeCreditDemandePretActivity2.this, android.R.layout.simple_spinner_item, listNomProduit);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTypologieClient.setAdapter(adapter3);
		
		if (TabHostActivity2.demandeCredMod.getClient().getCrrek_es_efectivo() != null
				&& TabHostActivity2.demandeCredMod.getClient()
						.getCrrek_es_efectivo().equals("R")) {
			spTypologieClient.setEnabled(false);
		}
		
		spUtilisationPretClient = (Spinner)findViewById(R.id.spUtilisationPretClient);
		spUtilisationPretClient.setAdapter(adapterPret);
		
		spTypeActiviteClient = new Spinner(DemandeCreditDemandePretActivity2.this);
		spTypeActiviteClient = (Spinner)findViewById(R.id.spTypeActiviteClient);
		tad = new TypeActivDao(DemandeCreditDemandePretActivity2.this);
		// Parent activities whose getCodigo is matched against the prospect's activity or the
		// record's product type; a match's getlTypeActivBis then replaces the sub-activity list.
		listTypeActiv = tad.findAll();
		
		listNomTypeActiv = new ArrayList<String>();
		
		// The initial activity spinner shows sub-activity descriptions (getDescr2) after a blank
		// entry, not entries of listTypeActiv.
		listNomTypeActiv.add("");
		for (int g = 0; g < listTypeBisActiv.size(); g++) {
			listNomTypeActiv.add(listTypeBisActiv.get(g).getDescr2());
		}
		ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(DemandeCreditDemandePretActivity2.this, android.R.layout.simple_spinner_item, listNomTypeActiv);
		adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTypeActiviteClient.setAdapter(adapter4);			
		
		spSecteurClient = (Spinner)findViewById(R.id.spSecteurClient);
		spSecteurClient.setAdapter(adapterSecteur);
		
		spLienParenteBenClient = (Spinner)findViewById(R.id.spLienParenteBenClient);	
		spInfo = (Spinner)findViewById(R.id.spInfoSoge);	
		spSexeBenClient = (Spinner)findViewById(R.id.spSexeBenClient);		
		
		etTermeClient = (EditText)findViewById(R.id.etTermeClient);
		etTermeSolliciteClient = (EditText)findViewById(R.id.etTermeSolliciteClient);
		etDateDemandeClient = (EditText)findViewById(R.id.etDateDemandeClient);
		etMontantAnterieurClient = (EditText)findViewById(R.id.etMontantAnterieurClient);
		etCapacitePaiementClient = (EditText)findViewById(R.id.etCapacitePaiementClient);
		etNbrePretRecuClient = (EditText)findViewById(R.id.etNbrePretRecuClient);
		etNbreJourRetardClient = (EditText)findViewById(R.id.etNbreJourRetardClient);
		
		etNomBenClient = (EditText)findViewById(R.id.etNomBenClient);
		etPrenomBenClient = (EditText)findViewById(R.id.etPrenomBenClient);
		etAutreLienParenteClient = (EditText)findViewById(R.id.etAutreLienParenteClient);
		
		// Each edit of the previous-loan amount is reformatted as currency by Tools.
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
		
		// Saved values are restored only when the client's acquitte, trimmed, equals "encours"
		// ignoring case; otherwise these fields start empty apart from the amount and defaults set
		// elsewhere.
		if (TabHostActivity2.demandeCredMod.getClient().getAcquitte().trim().equalsIgnoreCase("encours")) {
			etDateDemandeClient.setText(TabHostActivity2.demandeCredMod.getDateDemande());
			etMontantAnterieurClient.setText(Tools.formatAsCurrency(TabHostActivity2.demandeCredMod.getPretAnte()));
			etCapacitePaiementClient.setText(Tools.formatAsCurrency(TabHostActivity2.demandeCredMod.getCapaciteP()));
			// The stored count is truncated to int before display, so 3.0 shows as "3".
			int x = (int) TabHostActivity2.demandeCredMod.getNbrePrRc();
			etNbrePretRecuClient.setText(String.valueOf(x));
			etTermeSolliciteClient.setText(String.valueOf(TabHostActivity2.demandeCredMod.getTermeSo()));
			etNbreJourRetardClient.setText(String.valueOf(TabHostActivity2.demandeCredMod.getNbrJrRDP()));
			
			// The beneficiary name falls back to the client's own name when the saved one is null
			// or blank; the first name below follows the same rule.
			if (TabHostActivity2.demandeCredMod.getNomPret() != null && !TabHostActivity2.demandeCredMod.getNomPret().trim().equals("")) {
				etNomBenClient.setText(TabHostActivity2.demandeCredMod.getNomPret());
			} else {
				etNomBenClient.setText(TabHostActivity2.demandeCredMod.getClient().getNom());
			}
			if (TabHostActivity2.demandeCredMod.getPrenomPret() != null && !TabHostActivity2.demandeCredMod.getPrenomPret().trim().equals("")) {
				etPrenomBenClient.setText(TabHostActivity2.demandeCredMod.getPrenomPret());
			} else {
				etPrenomBenClient.setText(TabHostActivity2.demandeCredMod.getClient().getPrenom());
			}
			
			//*********************************************TypeActivBis********************************************
			if (TabHostActivity2.demandeCredMod != null) {
				// The activity spinner keeps the full sub-activity list unless a matching activity is
				// found below. In that case both the spinner and listTypeBisActiv switch to that
				// activity's sub-list, and the first match wins.
				for (int el = 0; el < listTypeBisActiv.size(); el++) {
					listNomTypeBisActiv.add(listTypeBisActiv.get(el).getDescr2());
				}
				// The sub-list is chosen by the prospect's activity when the client has no new id,
				// and otherwise by the record's getTipo_producto. Both compare case-insensitively
				// with getCodigo.
				if (TabHostActivity2.demandeCredMod.getClient().getNew_id()==null) {
					for(int l=0;l<listTypeActiv.size();l++){
						if(TabHostActivity2.demandeCredMod.getClient().getProspect().getActiviteProsp().trim().equalsIgnoreCase(listTypeActiv.get(l).getCodigo())){
							listTypeBisActiv = listTypeActiv.get(l).getlTypeActivBis();
							listNomTypeBisActiv = new ArrayList<String>();
							for (int el = 0; el < listTypeBisActiv.size(); el++) {
								listNomTypeBisActiv.add(listTypeBisActiv.get(el).getDescr2());
							}
							ArrayAdapter<String> adapterTypeActivBis = new ArrayAdapter<String>(DemandeCreditDemandePretActivity2.this, android.R.layout.simple_spinner_item, listNomTypeBisActiv);
							adapterTypeActivBis.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spTypeActiviteClient.setAdapter(adapterTypeActivBis);
							break;
						}
					}
				} else {
					for(int l=0;l<listTypeActiv.size();l++){
						if(TabHostActivity2.demandeCredMod.getTipo_producto().trim().equalsIgnoreCase(listTypeActiv.get(l).getCodigo())){
							listTypeBisActiv = listTypeActiv.get(l).getlTypeActivBis();
							listNomTypeBisActiv = new ArrayList<String>();
							for (int el = 0; el < listTypeBisActiv.size(); el++) {
								listNomTypeBisActiv.add(listTypeBisActiv.get(el).getDescr2());
							}
							ArrayAdapter<String> adapterTypeActivBis = new ArrayAdapter<String>(DemandeCreditDemandePretActivity2.this, android.R.layout.simple_spinner_item, listNomTypeBisActiv);
							adapterTypeActivBis.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spTypeActiviteClient.setAdapter(adapterTypeActivBis);
							break;
						}
					}
				}			
				// The selected sub-activity comes from the prospect's correspondance when the
				// record has no new id, otherwise from the saved getTypAct.
				// getDescriptionCorrespondance searches listTypeBisActiv, which may by now be the
				// narrowed sub-list.
				if (TabHostActivity2.demandeCredMod.getNew_id()==null) {
					Tools.setSelection(getDescriptionCorrespondance(TabHostActivity2.demandeCredMod.getClient().getProspect().getCorrespondance()),spTypeActiviteClient);
					System.out.println("CORRESPONDANCE :"+getDescriptionCorrespondance(TabHostActivity2.demandeCredMod.getClient().getProspect().getCorrespondance()));
				} else {
					Tools.setSelection(getDescriptionCorrespondance(TabHostActivity2.demandeCredMod.getTypAct()),spTypeActiviteClient);
				}
			}
			
			// Each restore turns a stored code into its shown description first, because the
			// spinners hold descriptions. An unknown code yields "" and that is what reaches
			// Tools.setSelection.
			if (TabHostActivity2.demandeCredMod.getTipo_producto() != null) {
				Tools.setSelection(getDescriptionTypeProduit(TabHostActivity2.demandeCredMod.getTipo_producto()),spTypologieClient);
			}
			Tools.setSelection(getDescriptionQuestionCSgsl(TabHostActivity2.demandeCredMod.getConnSoge()),spInfo);
			// The beneficiary's sex is stored as shown text, so it is selected without any
			// conversion.
			Tools.setSelection(TabHostActivity2.demandeCredMod.getSexePret(),spSexeBenClient); 
			Tools.setSelection(getDescriptionLienP(TabHostActivity2.demandeCredMod.getLienDP()),spLienParenteBenClient);
			
			if (TabHostActivity2.demandeCredMod.getSectAct() != null) {
				Tools.setSelection(getDescriptionSecteur(TabHostActivity2.demandeCredMod.getSectAct()),spSecteurClient); 
			}
			if (TabHostActivity2.demandeCredMod.getUtilisationP() != null) {
				Tools.setSelection(getDescriptionUtilisationPret(TabHostActivity2.demandeCredMod.getUtilisationP()),spUtilisationPretClient);
			}
			// The stored frequency is matched against getNumeroL().toString() by
			// getDescriptionFrequences, not against the Formapago code.
			if (TabHostActivity2.demandeCredMod.getFrequence() != null) {
				Tools.setSelection(getDescriptionFrequences(TabHostActivity2.demandeCredMod.getFrequence()),spFrequenceClient);
			}
		}
		etPercentClient = (EditText)findViewById(R.id.etPercentClient);
		
		// Starts at "0.0" and is replaced by 100 × rate whenever the product or amount listener
		// resolves a rate.
		etPercentClient.setText("0.0");
		
		etPercentClient.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});		
		etMontantSollicite.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				try {
					// leTaux looks up a rate for the product code and the amount with commas
					// stripped. A null result marks the amount as outside the product's allowed
					// range and leaves percent and installment untouched.
					if(new TasasProductoDao(getApplicationContext()).leTaux(typeProduit, Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""))) == null){
						etMontantSollicite.setError("Montant hors de l'intervalle autorisé du produit !");
					}else{
						montantDemande = Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""));
						Tools.setEditTextFormatCurrency(etMontantSollicite);
						// A second lookup with the same arguments supplies the rate; unlike the
						// product listener, this path does not update _taux.
						float taux = new TasasProductoDao(getApplicationContext()).leTaux(typeProduit, Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""))).getCrtrp_tasa();
						
						// The rate is shown as a percent, so 0.02 becomes "2.0"; calculerEcheance
						// divides it back by 100.
						etPercentClient.setText(String.valueOf(100*taux));
						// Parsing the term throws NumberFormatException when that field is empty,
						// which goes to the catch below before the installment is recomputed.
						Math.round(Float.valueOf(etTermeClient.getText().toString().trim()));
						
						// The installment is recomputed only when term, frequency and amount are
						// all non-blank.
						if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase("") && !spFrequenceClient.getSelectedItem().toString().trim().equalsIgnoreCase("")
								&& !etMontantSollicite.getText().toString().trim().equalsIgnoreCase(""))
							etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
		});		
		
		tvAutreLienParente = (TextView)findViewById(R.id.tvAutreLienParente);
		
		etTermeSolliciteClient.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// An empty requested term resets the computed term to "0".
				String value = etTermeSolliciteClient.getText().toString();
				if(value.trim().equalsIgnoreCase("")){
					etTermeClient.setText("0");
				}else{
					try {					
							int a = Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());
							Math.round((int) (a*360/_frequence));
							// The term is requested count × 360 ÷ _frequence, rounded: 12 with a
							// frequency of 30 gives 4320 / 30 = 144. When _frequence is still 0,
							// the float division gives infinity and Math.round returns
							// Integer.MAX_VALUE.
							etTermeClient.setText(String.valueOf(Math.round(a*360/_frequence)));
							etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));		
						
					} catch (Exception e) {						
						// On a parse failure the installment shows "0.0" while the computed term
						// keeps its previous text.
						etEcheanceClient.setText("0.0");
						e.printStackTrace();
					}					
				}
			}
		});
		
		etTermeClient.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// Runs after the restore block, so the date field shows Tools.dateCourante() even when a
		// date was restored above.
		etDateDemandeClient.setText(Tools.dateCourante());
		btSauvegarder = (Button)findViewById(R.id.btSauvegarderDemandePret);
		
		// The save button stays visible only when getDatePost, trimmed, equals "0-0-0" ignoring
		// case.
		if (!TabHostActivity2.demandeCredMod.getDatePost().trim().equalsIgnoreCase("0-0-0")) {
			btSauvegarder.setVisibility(View.GONE);
		}
		
		btSauvegarder.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// checkVar reports every failing field in one pass; nothing is written to the
				// record unless every check passes.
				if(checkVar())
				{				
					
					TabHostActivity2.demandeCredMod.setTipo_producto(typeProduit);
					// Saved as String.valueOf of the float, so a frequency of 30 is stored as
					// "30.0"; getDescriptionFrequences later compares that text with
					// getNumeroL().toString().
					TabHostActivity2.demandeCredMod.setFrequence(String.valueOf(_frequence));
					TabHostActivity2.demandeCredMod.setUtilisationP(utilisationPret);
					TabHostActivity2.demandeCredMod.setTypAct(typeActivite);
					TabHostActivity2.demandeCredMod.setSectAct(secteur);
					
					// The percent is saved as shown, for example 2.0 rather than 0.02; an empty
					// field saves 0.
					if(etPercentClient.getText().toString().trim().equalsIgnoreCase(""))
						TabHostActivity2.demandeCredMod.setPourcent(0);
					else
						TabHostActivity2.demandeCredMod.setPourcent(Float.valueOf(etPercentClient.getText().toString()));
					
					float montant = 0;
					
					// An empty installment saves 0; otherwise the text is parsed with its
					// thousands commas removed.
					if(etEcheanceClient.getText().toString().trim().equalsIgnoreCase("")) montant = 0;
					
					else{
						montant = Float.valueOf(etEcheanceClient.getText().toString().trim().replace(",", ""));
						TabHostActivity2.demandeCredMod.setEcheance(montant);
					}
					TabHostActivity2.demandeCredMod.setEcheance(montant); 
					
					// The request date is set again in each persisting branch below.
					TabHostActivity2.demandeCredMod.setDateDemande(Tools.currentDateTime());
					
					// Optional fields are written only when non-blank, so a blank field keeps
					// whatever value the record already held.
					if(!etMontantAnterieurClient.getText().toString().trim().equalsIgnoreCase("")){
						montant = Float.valueOf(etMontantAnterieurClient.getText().toString().trim().replace(",", ""));
						TabHostActivity2.demandeCredMod.setPretAnte(montant);
					}
					
					if(!etMontantSollicite.getText().toString().trim().replace(",", "").equalsIgnoreCase("")){
						montant = Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""));
						TabHostActivity2.demandeCredMod.setMontantSol(montant);  //montant sollicite
					}
					etMontantSollicite.setEnabled(true);
					
					if(!etCapacitePaiementClient.getText().toString().trim().equalsIgnoreCase("")){
						// The saved capacity is the value returned by
						// Tools.setEditTextFormatCurrency rather than a direct parse of the text.
						montant = Tools.setEditTextFormatCurrency(etCapacitePaiementClient);
						TabHostActivity2.demandeCredMod.setCapaciteP(montant);
					}
					
					if(!etNbrePretRecuClient.getText().toString().trim().equalsIgnoreCase("")){
						// Parsed as an integer, then widened to the float that setNbrePrRc takes.
						float nbre =  Integer.valueOf(etNbrePretRecuClient.getText().toString().trim());
						TabHostActivity2.demandeCredMod.setNbrePrRc(nbre);
					}
					if(!etNbreJourRetardClient.getText().toString().trim().equalsIgnoreCase("")){
						int nbr =  Integer.valueOf(etNbreJourRetardClient.getText().toString().trim());
						TabHostActivity2.demandeCredMod.setNbrJrRDP(nbr);
					}
					if(!etTermeClient.getText().toString().trim().equalsIgnoreCase("")){						
						try {
							// Parsed as float and truncated, so "144" and "144.0" both save 144; a
							// parse error is only logged and terme keeps its previous value.
							float fl = Float.valueOf(etTermeClient.getText().toString().trim());
							int nbr = (int) fl;
							TabHostActivity2.demandeCredMod.setTerme(nbr);
						} catch (NumberFormatException e) {							
							e.printStackTrace();
						}
					}
					
					if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase("")){
						try {
							int nbrf = Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());
							TabHostActivity2.demandeCredMod.setTermeSo(nbrf);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						
					}
					
					// checkVar returns false when agentCredit is null, so it is set on this path;
					// the office and branch lookups below depend on it.
					if(LoginActivity.agentCredit != null)
					TabHostActivity2.demandeCredMod.setAgentCredit(LoginActivity.agentCredit);
					
					TabHostActivity2.demandeCredMod.setConnSoge(infoSoge);
					TabHostActivity2.demandeCredMod.setNomPret(etNomBenClient.getText().toString());
					TabHostActivity2.demandeCredMod.setPrenomPret(etPrenomBenClient.getText().toString());
					TabHostActivity2.demandeCredMod.setSexePret(sexeBen);
					TabHostActivity2.demandeCredMod.setLienDP(lienParenteBen);
					// Office and branch come from two separate findOneOficina lookups on the
					// agent's getSucursalAg.
					TabHostActivity2.demandeCredMod.setCrsf_oficina(new OficinasDao(DemandeCreditDemandePretActivity2.this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_oficina());
					TabHostActivity2.demandeCredMod.setCrsf_sucursal(new OficinasDao(DemandeCreditDemandePretActivity2.this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_sucursal());
					TabHostActivity2.demandeCredMod.setCrsf_usu_cre(LoginActivity.agentCredit.getCodeAg());
					TabHostActivity2.demandeCredMod.setCrsf_sol_fecha_visita(Tools.currentDateTime());
					
					demandeCredits = new DemandeCred();
					 
					// demandeCredits now refers to the same object as demandeCredMod, so a change
					// made through either one is seen through both.
					demandeCredits = TabHostActivity2.demandeCredMod;
					
					try {
						System.out.println(demandeCredits.getClient().getProspect().getStat_prosp()+" .1. "+demandeCredits.getStatut());
					} catch (Exception e1) {						
						e1.printStackTrace();
					}
					
					try {
						// Without a new id, the pair of getStatut and the prospect's getStat_prosp
						// picks one of four branches. With a new id, only update runs, with a
						// fresh date.
						if (TabHostActivity2.demandeCredMod.getNew_id() == null) {
							// Blank statut with prospect "p": the record becomes "pret" and the
							// prospect takes this record's getNoDemande. Then the prospect flag,
							// the record, its pret status and the prospect's "p" state are written
							// in that order.
							if(TabHostActivity2.demandeCredMod.getStatut().trim().equalsIgnoreCase("") && 
									TabHostActivity2.demandeCredMod.getClient().getProspect().getStat_prosp().trim().equalsIgnoreCase("p")){
								
								TabHostActivity2.tvDemande.setVisibility(View.VISIBLE);
								
								TabHostActivity2.demandeCredMod.setStatut("pret");
								TabHostActivity2.demandeCredMod.getClient().getProspect().setNo_demande_prosp(TabHostActivity2.demandeCredMod.getNoDemande());
								new ProspectDaoBase(getApplicationContext()).updateFlagDemande(TabHostActivity2.demandeCredMod.getClient().getProspect());
								TabHostActivity2.demandeCredMod.setDateDemande(Tools.currentDateTime());
								new DemandeCredDaoBase(DemandeCreditDemandePretActivity2.this).update(TabHostActivity2.demandeCredMod);
								new DemandeCredDaoBase(getApplicationContext()).updateToPret(TabHostActivity2.demandeCredMod);
								TabHostActivity2.demandeCredMod.getClient().getProspect().setStat_prosp("p");
								new ProspectDaoBase(DemandeCreditDemandePretActivity2.this).updateToProsP(TabHostActivity2.demandeCredMod.getClient().getProspect());
								Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_LONG).show();
								switchTabDCP = true;
							}else{
								// "encours" with prospect "np": the status stays "encours" and is
								// written through updateToEnCour, and the prospect is written
								// through updateToProsNP.
								if (TabHostActivity2.demandeCredMod.getStatut().trim().equalsIgnoreCase("encours") &&
										TabHostActivity2.demandeCredMod.getClient().getProspect().getStat_prosp().trim().equalsIgnoreCase("np")) {
									
									TabHostActivity2.tvDemande.setVisibility(View.VISIBLE);
									
									TabHostActivity2.demandeCredMod.setStatut("encours");
									TabHostActivity2.demandeCredMod.setDateDemande(Tools.currentDateTime());
									new DemandeCredDaoBase(DemandeCreditDemandePretActivity2.this).update(TabHostActivity2.demandeCredMod);
									new DemandeCredDaoBase(DemandeCreditDemandePretActivity2.this).updateToEnCour(TabHostActivity2.demandeCredMod);
									TabHostActivity2.demandeCredMod.getClient().getProspect().setStat_prosp("np");
									new ProspectDaoBase(DemandeCreditDemandePretActivity2.this).updateToProsNP(TabHostActivity2.demandeCredMod.getClient().getProspect());
									switchTabDCP = true;
									Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_LONG).show();
									System.out.println("OLD DMND");
									System.out.println("3.");
								}else{
									// "pret" with "p": the same writes as the blank-status branch,
									// except that the prospect is written before the record.
									if(TabHostActivity2.demandeCredMod.getStatut().trim().equalsIgnoreCase("pret") && 
											TabHostActivity2.demandeCredMod.getClient().getProspect().getStat_prosp().trim().equalsIgnoreCase("p")){
										
										TabHostActivity2.tvDemande.setVisibility(View.VISIBLE);
										
										TabHostActivity2.demandeCredMod.setStatut("pret");
										TabHostActivity2.demandeCredMod.getClient().getProspect().setStat_prosp("p");
										TabHostActivity2.demandeCredMod.getClient().getProspect().setNo_demande_prosp(TabHostActivity2.demandeCredMod.getNoDemande());
										new ProspectDaoBase(DemandeCreditDemandePretActivity2.this).updateToProsP(TabHostActivity2.demandeCredMod.getClient().getProspect());
										new ProspectDaoBase(getApplicationContext()).updateFlagDemande(TabHostActivity2.demandeCredMod.getClient().getProspect());
										TabHostActivity2.demandeCredMod.setDateDemande(Tools.currentDateTime());
										new DemandeCredDaoBase(DemandeCreditDemandePretActivity2.this).update(TabHostActivity2.demandeCredMod);
										new DemandeCredDaoBase(getApplicationContext()).updateToPret(TabHostActivity2.demandeCredMod);
										Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_LONG).show();
										switchTabDCP = true;
										System.out.println("NU DMND");
										System.out.println("4.");
										Toast.makeText(getApplicationContext(), "4. "+TabHostActivity2.demandeCredMod.getStatut(), Toast.LENGTH_LONG).show();
									}else{
										// "encours" with "p": the requested amount is also copied
										// into the client and saved through ClientDaoBase. A parse
										// failure there is only logged and the remaining writes
										// still run.
										if(TabHostActivity2.demandeCredMod.getStatut().trim().equalsIgnoreCase("encours") && 
												TabHostActivity2.demandeCredMod.getClient().getProspect().getStat_prosp().trim().equalsIgnoreCase("p")){
											
											try {
												TabHostActivity2.demandeCredMod.getClient().setMontant((Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""))));
												new ClientDaoBase(getApplicationContext()).update(TabHostActivity2.demandeCredMod.getClient());
											} catch (NumberFormatException e) {											
												e.printStackTrace();
											}
											
											TabHostActivity2.tvDemande.setVisibility(View.VISIBLE);
											
											TabHostActivity2.demandeCredMod.setStatut("encours");
											TabHostActivity2.demandeCredMod.setDateDemande(Tools.currentDateTime());
											new DemandeCredDaoBase(DemandeCreditDemandePretActivity2.this).update(TabHostActivity2.demandeCredMod);
											new DemandeCredDaoBase(DemandeCreditDemandePretActivity2.this).updateToEnCour(TabHostActivity2.demandeCredMod);
											TabHostActivity2.demandeCredMod.getClient().getProspect().setStat_prosp("p");
											TabHostActivity2.demandeCredMod.getClient().getProspect().setNo_demande_prosp(TabHostActivity2.demandeCredMod.getNoDemande());
											new ProspectDaoBase(DemandeCreditDemandePretActivity2.this).updateToProsP(TabHostActivity2.demandeCredMod.getClient().getProspect());
											switchTabDCP = true;
											Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_LONG).show();
											System.out.println("OLD DMND");
											System.out.println("3.3");
										}
									}
								}
							}
						} else {
							TabHostActivity2.demandeCredMod.setDateDemande(Tools.currentDateTime());
							new DemandeCredDaoBase(DemandeCreditDemandePretActivity2.this).update(TabHostActivity2.demandeCredMod);
							Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
										
					// The switch to tab 2 follows every save that passed checkVar, including one
					// where no branch matched (nothing written, no toast) or an exception was
					// logged.
					TabHostActivity2.tabhost.setCurrentTab(2);
				}else{
						Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		spLienParenteBenClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				
				// The shown description is replaced by its kinship code via getCodeLienP; the
				// blank entry maps to "".
				lienParenteBen = arg0.getSelectedItem().toString();
				System.out.println(lienParenteBen);
				lienParenteBen = getCodeLienP(lienParenteBen);
				System.out.println(lienParenteBen);
				
				// The extra kinship label and field are shown only when the code equals "Autre"
				// ignoring case; every other code, including "", hides them.
				if (lienParenteBen.trim().equalsIgnoreCase("Autre")) {
					tvAutreLienParente.setVisibility(View.VISIBLE);
					etAutreLienParenteClient.setVisibility(View.VISIBLE);
				} else {
					tvAutreLienParente.setVisibility(View.GONE);
					etAutreLienParenteClient.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});

		spSexeBenClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				
				sexeBen = arg0.getSelectedItem().toString();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		spInfo.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				
				// The source description is stored as its code; the blank first entry yields "".
				infoSoge = arg0.getSelectedItem().toString();
				infoSoge = getCodeQuestionCSgsl(infoSoge);
				System.out.println(infoSoge);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		spTypologieClient.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				
				// The product name becomes its getIdpro and the blank entry becomes "", which
				// skips the rate lookup. A null from leTaux throws, and the generic catch leaves
				// percent and _taux unchanged.
				typeProduit = arg0.getSelectedItem().toString();
				typeProduit = getCodeTypeProduit(typeProduit);
				if(!typeProduit.trim().equalsIgnoreCase("")){
					try {
						// The amount text must parse once commas are removed; a failure is caught
						// and the rate is not updated.
						float taux = new TasasProductoDao(getApplicationContext()).leTaux(typeProduit, Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""))).getCrtrp_tasa();
						_taux = taux;
						etPercentClient.setText(String.valueOf(100*taux));
						
						if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase("") && !spFrequenceClient.getSelectedItem().toString().trim().equalsIgnoreCase("")
								&& !etMontantSollicite.getText().toString().trim().equalsIgnoreCase(""))
							etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		spFrequenceClient.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				
				// A blank frequency description skips all updates; otherwise the description
				// becomes a code and the Formapago with that code is searched.
				frequence = arg0.getSelectedItem().toString();
				if(!frequence.trim().equalsIgnoreCase("")){
					frequence = getCodeFrequence(frequence);
					System.out.println("FREQUENCE sp: "+frequence);
					// The method returns on the first code match.
					for (int i = 0; i < mListFrequence.size(); i++) {
						if (mListFrequence.get(i).getCodigoL().trim().equalsIgnoreCase(frequence.trim())) {
							// _frequence takes getNumeroL of the match. With a requested count of
							// 12 and numeroL 30, b is 4320 and d is Math.round(4320 / 30f) = 144,
							// which goes into the term field.
							_frequence = mListFrequence.get(i).getNumeroL();
							int _dureePret = 0;
							if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase(""))
								_dureePret = Integer.valueOf(etTermeSolliciteClient.getText().toString().trim())*360;
							Math.round(_dureePret/ _frequence);
							int a = 0;
							if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase("") ) 
								a = Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());  
							int b = a*360;
							int d = Math.round(b/_frequence);
							_dureePret = d;
							System.out.println("TERME | FREQ "+d+" | "+_frequence);
							etTermeClient.setText(String.valueOf(d));
							System.out.println("FREQUENCE "+_frequence);
							etTermeClient.setText(String.valueOf(_dureePret));
							
							if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase("") && !spFrequenceClient.getSelectedItem().toString().trim().equalsIgnoreCase("")
									&& !etMontantSollicite.getText().toString().trim().equalsIgnoreCase(""))
								etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));
						
							return;
						}
					}
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
				
				spUtilisationPretClient.setOnItemSelectedListener(new OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,int pos, long arg3) {
						// The loan use is stored as its code; an unmatched description, such as
						// the blank entry, gives "".
						utilisationPret = arg0.getSelectedItem().toString();
						
						utilisationPret = getCodeUtilisationPret(utilisationPret);
					}
					
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});	
				
				spTypeActiviteClient.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The sub-activity description is looked up in listTypeBisActiv, which is
						// the list behind the current adapter, whether full or narrowed.
						typeActivite = arg0.getSelectedItem().toString();
						typeActivite = getCodeCorrespondance(typeActivite);							
						System.out.println(typeActivite);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
				
				spSecteurClient.setOnItemSelectedListener(new OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,int pos, long arg3) {
						// A blank sector is kept as "" without a lookup.
						secteur = arg0.getSelectedItem().toString();
						System.out.println(secteur);
						if(!secteur.trim().equalsIgnoreCase("")){
							secteur = getCodeSecteur(secteur);
							System.out.println(secteur);
						}
					}
					
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
	}
	
	
	/**
	 * Checks amount, rate range, requested term, logged-in agent and the frequency, product and
	 * information-source spinners. Each failure sets an error or shows a toast, and all checks run
	 * before the result is returned.
	 */
	public boolean checkVar(){
		boolean var=true;
		float i = 0;
		if(!etMontantSollicite.getText().toString().trim().equalsIgnoreCase("")){
			// The amount comes from Tools.setEditTextFormatCurrency. An empty field leaves i at 0,
			// so the i <= 0 check below sets the same error again.
			i = Tools.setEditTextFormatCurrency(etMontantSollicite); 
		}else{
			etMontantSollicite.setError("Veuillez bien remplir ce champ !");
			var=false;
		}
		
		if(i <= 0)
		{
			etMontantSollicite.setError("Veuillez bien remplir ce champ !");
			var=false;
		}			
		
		try {
			// A null leTaux result fails the check; an exception, such as an unparsable amount, is
			// only logged and does not fail it.
			if(new TasasProductoDao(getApplicationContext()).leTaux(typeProduit, Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""))) == null){
				etMontantSollicite.setError("Montant hors de l'intervalle autorisé du produit !");
				var = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// Zero or a negative term fails. Non-numeric text is replaced by "0" and the check
			// fails, so a later check sees a numeric value.
			if (Integer.valueOf(etTermeSolliciteClient.getText().toString().trim()) <=0 ) {
				etTermeSolliciteClient.setError("Veuillez bien remplir ce champ !");
				var = false;
			}
		} catch (NumberFormatException e) {
			etTermeSolliciteClient.setText("0");			
			etTermeSolliciteClient.setError("Veuillez bien remplir ce champ !");
			var = false;
			e.printStackTrace();
		}
		
		// A missing agent fails the check and shows the restart instructions.
		if (LoginActivity.agentCredit == null) {
			Toast.makeText(getApplicationContext(), "Officier de crédit non connecté, Veuillez:\n1. Fermer l'application\n2. Re-lancez l'application", Toast.LENGTH_LONG).show();
			var = false;
		}
		
		// The frequency list has no blank entry, so this catches only a Formapago with a null
		// description; the product and source spinners below start on their blank entry.
		if(spFrequenceClient.getSelectedItem().toString().trim().equalsIgnoreCase(""))
		{
			Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ Frequence", Toast.LENGTH_LONG).show();
			var = false;
		}
		
		if(spTypologieClient.getSelectedItem().toString().trim().equalsIgnoreCase(""))
		{
			Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ Type produit", Toast.LENGTH_LONG).show();
			var = false;
		}
		
		if(spInfo.getSelectedItem().toString().trim().equalsIgnoreCase(""))
		{
			Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [D'OU EST-CE QUE VOUS CONNAISSEZ LA FINADOR]", Toast.LENGTH_LONG).show();
			var = false;
		}
		return var;
	}
	
	/**
	 * Builds "DOS-" followed by the absolute value of a random int. When checkCode returns true, a
	 * second random number is appended once with no further check. "_" and the agent's getNumInuk
	 * are added when an agent is logged in.
	 */
	public String randomCodeDemande()
	{
		String codeSgs = "DOS-";
		
		Random code = new Random();
		
		codeSgs += String.valueOf(Math.abs(code.nextInt()));
		
		DemandeCredDaoBase c = new DemandeCredDaoBase(
				getApplicationContext());
		
		if (c.checkCode(codeSgs))
			codeSgs += String.valueOf(Math.abs(code.nextInt()));
		
		if (LoginActivity.agentCredit != null) {
			codeSgs += "_"+LoginActivity.agentCredit.getNumInuk();
		}
		
		return codeSgs;
	}
	
	public float calculerEcheance(){
		float result=0;
		try {					
		
		// Needs both amount and percent text non-empty. Otherwise percent is reset to "0.0" and
		// the rounded 0 is returned.
		if(!etMontantSollicite.getText().toString().equalsIgnoreCase("") && !etPercentClient.getText().toString().equalsIgnoreCase("")){
			int terme;
			float a;
			
			montantDemande = Tools.setEditTextFormatCurrency(etMontantSollicite);			
			tauxMensuel = Float.valueOf(etPercentClient.getText().toString()) / 100;
			
			// Each term is read only when its field is non-blank; otherwise the value from the
			// previous call is reused.
			if(!etTermeClient.getText().toString().trim().equalsIgnoreCase("")) 
				dureePret = Float.valueOf(etTermeClient.getText().toString().trim());
			if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase("")) 
				nombreEcheance = Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());
			
			terme = Math.round(dureePret);
			// Interest = monthly rate × 12 × term × amount ÷ 360, on the full amount. For 10000 at
			// "2.0" with term 144: 0.02 × 12 × 144 × 10000 / 360 = 960, and (10000 + 960) / 12 =
			// 913.33…, which is then passed to Tools.arrondi with 2.
			a = tauxMensuel * 12 * terme * montantDemande / 360;
			result = (montantDemande + a) / nombreEcheance;					
			
		}else{
			etPercentClient.setText("0.0");
		}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return Tools.arrondi(result, 2);		
	}
			@Override
			public boolean onCreateOptionsMenu(Menu menu) {
				// Inflate the menu; this adds items to the action bar if it is present.
				getMenuInflater().inflate(R.menu.menuforallactivities, menu);
				return true;
			}
			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				// The main-menu option finishes this activity before starting MainMenuActivity; it
				// and the quit option then reach the super call, while home navigates up and
				// returns true directly.
				switch (item.getItemId()) {
				case R.id.menuPrincipalOpt:
					finish();
					startActivity(new Intent(this,MainMenuActivity.class));
			        break;
				case R.id.quitterApplicationOpt:
					Tools.exitFromApp(this);
					break;
				case android.R.id.home:
					NavUtils.navigateUpFromSameTask(this);
					return true;
				}
				return super.onOptionsItemSelected(item);		
			}
			
			/**
			 * Maps a frequency description to its getCodigoL; description must be non-null. There
			 * is no break, so when descriptions repeat the last match wins; a blank or unmatched
			 * description gives "".
			 */
			public String getCodeFrequence(String description){			
				String result = "";
				if (!description.trim().equalsIgnoreCase("")) {
					for (int i = 0; i < mListFrequence.size(); i++) 
					{					
						if (mListFrequence.get(i).getDescriptionL() != null
								&& description.trim().equalsIgnoreCase(
										mListFrequence.get(i).getDescriptionL())) 
						{						
							result = mListFrequence.get(i).getCodigoL();
						}
				}
					return result;
				}
				else
					return result;
			}
			
			/**
			 * Maps a frequency code to its description, skipping entries whose description is
			 * null; the last match wins.
			 */
			public String getDescriptionFrequence(String description) {
				String result = "";
				if (!description.trim().equalsIgnoreCase("")) {
					for (int i = 0; i < mListFrequence.size(); i++) 
					{						
						if (mListFrequence.get(i).getDescriptionL() != null
								&& description.trim().equalsIgnoreCase(
										mListFrequence.get(i).getCodigoL())) 
						{						
							result = mListFrequence.get(i).getDescriptionL();
						}
					}
					return result;
				} else
					return result;
			}
			
			/**
			 * Matches the input against getNumeroL().toString(), so the stored "30.0" finds an
			 * entry only when that text is exactly "30.0"; the last match wins.
			 */
			public String getDescriptionFrequences(String description) {
				String result = "";
				if (!description.trim().equalsIgnoreCase("")) {
					for (int i = 0; i < mListFrequence.size(); i++) 
					{						
						if (mListFrequence.get(i).getDescriptionL() != null
								&& description.trim().equalsIgnoreCase(
										mListFrequence.get(i).getNumeroL().toString())) 
						{						
							result = mListFrequence.get(i).getDescriptionL();
						}
					}
					return result;
				} else
					return result;
			}

			/**
			 * Both sides are trimmed and compared ignoring case; the first matching product's
			 * getIdpro is returned, or "" when none matches.
			 */
			public String getCodeTypeProduit(String description) {
				String result = "";
				for(int g=0;g<mListProduit.size();g++){
					if(description.trim().equalsIgnoreCase(mListProduit.get(g).getNomb().trim())){
						result = mListProduit.get(g).getIdpro();
						break;
					}
				}
					return result;
			}
			/**
			 * Searches the current listTypeBisActiv by getDescr2 and returns the first getCodigo2,
			 * or "".
			 */
			public String getCodeCorrespondance(String description) {
				String result = "";
				for (int i = 0; i < listTypeBisActiv.size(); i++) 
				{
					if (description.trim().equalsIgnoreCase(
									listTypeBisActiv.get(i).getDescr2())) 
					{						
							result = listTypeBisActiv.get(i).getCodigo2();
							break;
					}
				}
				return result;
			}
			/**
			 * Reverse of getCodeCorrespondance; code must be non-null, and the first matching
			 * getDescr2 is returned.
			 */
			public String getDescriptionCorrespondance(String code) {
				String result = "";
				for (int i = 0; i < listTypeBisActiv.size(); i++) 
				{
					if (code.trim().equalsIgnoreCase(
									listTypeBisActiv.get(i).getCodigo2())) 
					{						
						result = listTypeBisActiv.get(i).getDescr2();
						break;
					}
				}
				return result;
			}
			/**
			 * Only the input is trimmed here; getIdpro is compared as stored, ignoring case.
			 */
			public String getDescriptionTypeProduit(String description) {
				String result = "";
				for(int g=0;g<mListProduit.size();g++){
					if(description.trim().equalsIgnoreCase(mListProduit.get(g).getIdpro())){
						result = mListProduit.get(g).getNomb();
						break;
					}
				}
					return result;
			}
			/**
			 * First loan use whose description matches ignoring case; "" when none does, including
			 * for the blank spinner entry.
			 */
			public String getCodeUtilisationPret(String description){
				String result = "";
				for(int i = 0; i < mListUtilisationPret.size(); i++)
				{
					if (description.trim().equalsIgnoreCase(mListUtilisationPret.get(i).getDescriptionL())) 
					{
						result = mListUtilisationPret.get(i).getCodigoL();
						break;
					}
				}
				return result;
			}
			
			/**
			 * Reverse of getCodeUtilisationPret; used when restoring the saved loan use.
			 */
			public String getDescriptionUtilisationPret(String description){
				String result = "";
				for(int i = 0; i < mListUtilisationPret.size(); i++)
				{
					if (description.trim().equalsIgnoreCase(mListUtilisationPret.get(i).getCodigoL())) 
					{
						result = mListUtilisationPret.get(i).getDescriptionL();
						break;
					}
				}
				return result;
			}
			
			/**
			 * Searches the parent activities by getDescr, not the sub-activities behind the
			 * spinner.
			 */
			public String getCodeTypeActivite (String description){
				String result = "";
				for(int i = 0; i < listTypeActiv.size(); i++)
				{
					if (description.trim().equalsIgnoreCase(listTypeActiv.get(i).getDescr())) 
					{
						result = listTypeActiv.get(i).getCodigo();
						break;
					}
				}
				return result;
			}
			
			/**
			 * Reverse of getCodeTypeActivite, returning the first getDescr for the code.
			 */
			public String getDescriptionTypeActivite (String code){
				String result = "";
				for(int i = 0; i < listTypeActiv.size(); i++)
				{
					if (code.trim().equalsIgnoreCase(listTypeActiv.get(i).getCodigo())) 
					{
						result = listTypeActiv.get(i).getDescr();
						break;
					}
				}
				return result;
			}
			
			/**
			 * First sector whose description matches; "" for no match.
			 */
			public String getCodeSecteur(String description){
				String result = "";
				for(int i = 0; i < mListSecteur.size(); i++)
				{
					if (description.trim().equalsIgnoreCase(mListSecteur.get(i).getDescriptionL())) 
					{
						result = mListSecteur.get(i).getCodigoL();
						break;
					}
				}
				return result;
			}
			
			/**
			 * Returns getNumeroL as text for a description. Unlike getCodeFrequence there is no
			 * blank guard, and the last match wins.
			 */
			public String getNoFrequence(String description) {
				String result = "";
				for (int i = 0; i < mListFrequence.size(); i++) 
				{					
					if (mListFrequence.get(i).getDescriptionL() != null
							&& description.trim().equalsIgnoreCase(mListFrequence.get(i).getDescriptionL()))
					{						
						result = mListFrequence.get(i).getNumeroL().toString();
					}
				}
				return result;
			}
			
			/**
			 * Reverse of getCodeSecteur; used when restoring the saved sector.
			 */
			public String getDescriptionSecteur(String description){
				String result = "";
				for(int i = 0; i < mListSecteur.size(); i++)
				{
					if (description.trim().equalsIgnoreCase(mListSecteur.get(i).getCodigoL())) 
					{
						result = mListSecteur.get(i).getDescriptionL();
						break;
					}
				}
				return result;
			}
			
			/**
			 * A null input returns "" instead of failing; otherwise the last entry with a matching
			 * non-null description supplies the code.
			 */
			public String getCodeQuestionCSgsl(String description) {
				String result = "";
				if (description!=null)
				{
					for (int i = 0; i < listQuestionCSgsl.size(); i++) 
					{					
						if (listQuestionCSgsl.get(i).getDescriptionL() != null
								&& description.trim().equalsIgnoreCase(listQuestionCSgsl.get(i).getDescriptionL())) 
						{						
							result = listQuestionCSgsl.get(i).getCodigoL();
						}
				}
					return result;
				}
				else
					return result;
			}
			/**
			 * Reverse of getCodeQuestionCSgsl; entries with a null description are skipped, and a
			 * null code gives "".
			 */
			public String getDescriptionQuestionCSgsl(String description) {
				String result = "";
				if (description!=null)
				{
					for (int i = 0; i < listQuestionCSgsl.size(); i++) 
					{					
						if (listQuestionCSgsl.get(i).getDescriptionL() != null
								&& description.trim().equalsIgnoreCase(listQuestionCSgsl.get(i).getCodigoL())) 
						{						
							result = listQuestionCSgsl.get(i).getDescriptionL();
						}
				}
					return result;
				}
				else
					return result;
			}
			
			/**
			 * Same null handling and last-match rule as getCodeQuestionCSgsl, applied to the
			 * kinship list.
			 */
			public String getCodeLienP(String description) {
				String result = "";
				if (description!=null)
				{
					for (int i = 0; i < listLienParente.size(); i++) 
					{					
						if (listLienParente.get(i).getDescriptionL() != null
								&& description.trim().equalsIgnoreCase(listLienParente.get(i).getDescriptionL())) 
						{						
							result = listLienParente.get(i).getCodigoL();
						}
				}
					return result;
				}
				else
					return result;
			}
			/**
			 * Turns a stored kinship code into its description for the restore block; null gives
			 * "".
			 */
			public String getDescriptionLienP(String description) {
				String result = "";
				if (description!=null)
				{
					for (int i = 0; i < listLienParente.size(); i++) 
					{					
						if (listLienParente.get(i).getDescriptionL() != null
								&& description.trim().equalsIgnoreCase(listLienParente.get(i).getCodigoL())) 
						{						
							result = listLienParente.get(i).getDescriptionL();
						}
				}
					return result;
				}
				else
					return result;
			}
}
