/*
 * Collects the loan-request part of a credit application in a landscape form and writes it into
 * the request shared through TabHostActivity.demandeCred. onCreate loads lookup lists (payment
 * frequencies, how the client heard of the institution, kinship, loan uses, sectors, products,
 * activity types) from the DAOs and binds their labels to spinners. The selection listeners turn
 * each chosen label back into a code through the getCode... lookups. Text watchers on the amount,
 * rate, requested term and computed term keep the instalment field current through
 * calculerEcheance. When a request already exists, fillDemande prefills the form. The save button
 * validates with checkVar, copies values and codes into the shared request, persists client,
 * request and prospect according to the request and prospect statuses, then moves the tab host to
 * its third tab.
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

public class DemandeCreditDemandePretActivity extends Activity {
	TextView tvAgentCreditClientID,tvAutreLienParente, tvAutreNationalite,tvNationaliteConj,tvProduit;
	EditText  etNomBenClient, etPrenomBenClient,etMontantSollicite, etMontantAnterieurClient,
			 etCapacitePaiementClient, etNbrePretRecuClient, etTermeClient,etFrequence,etPercentClient,
			 etNbreJourRetardClient, etEcheanceClient,etDateDemandeClient,etTermeSolliciteClient,etAutreLienParenteClient;
	Button btSauvegarder;

	/**
	 * Spinners whose labels come from the lookup lists below; their listeners store codes, not
	 * labels, in the String fields, except the sex spinner, which stores its label.
	 */
	Spinner spTypeActiviteClient, spSecteurClient,spSexeBenClient,spFrequenceClient,spLienParenteBenClient, spInfo,spUtilisationPretClient,spTypologieClient;
	
	
	
	/**
	 * Each entity list is paired with a name list built from it in the same order. The getCode...
	 * and getDescription... methods search the entity lists by text, not by spinner position.
	 */
	List<TipoUseKa> mListUtilisationPret;
	List<String> nomUtilisationPret;
	ListasDao ldao;
	List<Formapago> mListFrequence;
	List<String> mListNomFrequence;
	List<LocalizDem> listQuestionCSgsl;
	List<ProduitAgPro> mListProduit;
	List<TipoActivLista> mListSecteur;
	List<String> listNomSecteur;
	List<String> listNomProduit;
	List<String> listDescriptionCSgsl;

	List<String> listDescriptionLienParente;
	List<LienParente> listLienParente;
	/**
	 * Current selections, set by the item-selected listeners and copied into the request on save.
	 * frequence and secteur keep the raw label while the blank entry is selected and hold a code
	 * otherwise.
	 */
	String frequence,infoSoge,typeProduit,utilisationPret,typeActivite,lienParenteBen,secteur;
	List<String> listNomTypeActiv;
	TypeActivDao tad ;
	List<TypeActiv> listTypeActiv;
	List<TypeActivBis> listTypeBisActiv;
	List<String> listNomTypeBisActiv;

	ProduitAgProDaoBase padb;
	
	String sexeBen,codeAg,passwordAg,nomAg,prenomAg,sucursalAg,loginAg;
	/**
	 * Working values of calculerEcheance. dureePret and nombreEcheance start at 1 and keep their
	 * last parsed value whenever the term fields are later empty.
	 */
	float montantDemande,tauxMensuel,dureePret = 1;
	int nombreEcheance = 1;
	

	/**
	 * Divisor for the computed term, taken from the matching Formapago's numeroL when a frequency
	 * is selected. It is static and reads 0 until a frequency has matched.
	 */
	public static float _frequence;
	/**
	 * Refers to the same object as TabHostActivity.demandeCred once onCreate has run; fillDemande
	 * reads from it.
	 */
	public  static DemandeCred demandeCredit;
	/**
	 * Set on each valid save to refer to the same object as TabHostActivity.demandeCred.
	 */
	public static DemandeCred demandeCredits;
	
	/**
	 * Set to true on every save that passes checkVar, whichever status branch runs.
	 */
	public static boolean switchTabDCP = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_demande_credit_demande_pret);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		//Composants ......................
		etEcheanceClient = (EditText)findViewById(R.id.etEcheanceClient);
		etMontantSollicite = (EditText)findViewById(R.id.etMontantSollicite);
		tvAgentCreditClientID = (TextView)findViewById(R.id.tvAgentCreditClientID);
		
		// The requested amount starts from the request's client amount when clientAdapt's acquitte
		// field is blank, and from clientAdapt's amount otherwise. Any exception, such as a null
		// static client or agent, is swallowed so the form still opens, possibly without the agent
		// label.
		try {
			if(TabHostActivity.clientAdapt.getAcquitte().trim().equalsIgnoreCase(""))
			etMontantSollicite.setText(Tools.formatAsCurrency(TabHostActivity.demandeCred.getClient().getMontant()));
			
			else etMontantSollicite.setText(Tools.formatAsCurrency(TabHostActivity.clientAdapt.getMontant()));
			tvAgentCreditClientID.setText("Officier de Crédit: "+LoginActivity.agentCredit.getNomAg()+" "+LoginActivity.agentCredit.getPrenomAg());
		} catch (Exception e) {

		}
		etNbrePretRecuClient = (EditText)findViewById(R.id.etNbrePretRecuClient);  
		etNbreJourRetardClient = (EditText)findViewById(R.id.etNbreJourRetardClient);
		etNbreJourRetardClient.setText("");
		etNbrePretRecuClient.setText("");
		// Created in code rather than found in the layout, so it never appears on screen. The term
		// watchers read its text to choose how to divide, and its own watcher runs only when its
		// text is set.
		etFrequence = new EditText(this.getApplicationContext());
		//Fill spFrequence
		ldao = new ListasDao(this);

		mListFrequence = new ArrayList<Formapago>() ;
		// The empty lists created just before are replaced by the DAO results; the loops below
		// call size() on those results directly.
		mListFrequence = ldao.findFormapago();
		listDescriptionCSgsl = new ArrayList<String>();
		listQuestionCSgsl = new ArrayList<LocalizDem>() ;
		listDescriptionLienParente = new ArrayList<String>();
		listLienParente = new ArrayList<LienParente>() ;
		listQuestionCSgsl = ldao.findLocalizDem();
		listLienParente = ldao.findLienParente();
		
		mListNomFrequence = new ArrayList<String>();
		// Leading blank label so the spinner can start on no choice. Null descriptions also become
		// blank labels, so entry i's label sits at spinner position i + 1.
		listDescriptionCSgsl.add("");
		for(int i = 0;i < listQuestionCSgsl.size();i++){
			if(listQuestionCSgsl.get(i).getDescriptionL() == null)listDescriptionCSgsl.add("");
			else listDescriptionCSgsl.add(listQuestionCSgsl.get(i).getDescriptionL());
		}
		listDescriptionLienParente.add("");
		for(int i = 0;i < listLienParente.size();i++){
			if(listLienParente.get(i).getDescriptionL() == null)listDescriptionLienParente.add("");
			else listDescriptionLienParente.add(listLienParente.get(i).getDescriptionL());
		}
		spInfo = (Spinner)findViewById(R.id.spInfoSoge);
		spLienParenteBenClient = (Spinner)findViewById(R.id.spLienParenteBenClient);

		ArrayAdapter<String> questionAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, listDescriptionCSgsl);
		questionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spInfo.setAdapter(questionAdapter);

		ArrayAdapter<String> lpAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, listDescriptionLienParente);
		lpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spLienParenteBenClient.setAdapter(lpAdapter);

		
		
		// No leading blank is added for frequencies, so the spinner starts on the first frequency
		// and its listener sets _frequence without the user choosing one.
		for(int i = 0;i < mListFrequence.size();i++){
			if(mListFrequence.get(i).getDescriptionL() == null)mListNomFrequence.add("");
			else mListNomFrequence.add(mListFrequence.get(i).getDescriptionL());
		}
		TypeActivBisDao tadb = new TypeActivBisDao(this);
		listTypeBisActiv = new ArrayList<TypeActivBis>();
		// Full TypeActivBis list, searched by getCodeCorrespondance and
		// getDescriptionCorrespondance. In edit mode it is extended further down.
		listTypeBisActiv = tadb.findAll();
		spFrequenceClient  = (Spinner)findViewById(R.id.spFrequenceClient);
		//Fill spinner utilisationPretClient
		mListUtilisationPret = new ArrayList<TipoUseKa>();
		nomUtilisationPret = new ArrayList<String>();
		nomUtilisationPret.add("");

		mListUtilisationPret = ldao.findTipoUseKa();
		for(int i = 0; i < mListUtilisationPret.size();i++){
			nomUtilisationPret.add(mListUtilisationPret.get(i).getDescriptionL());
		}
		// This adapter is attached to spUtilisationPretClient only after that spinner is looked up
		// further down.
		ArrayAdapter<String> utilisationPretAdapter =  new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, nomUtilisationPret); 
		utilisationPretAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//Fill spFrequence
		ArrayAdapter<String> frequenceAdapter =  new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, mListNomFrequence); 
		frequenceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spFrequenceClient.setAdapter(frequenceAdapter);
		//Fill spinner spSecteurClient
		mListSecteur = new ArrayList<TipoActivLista>();
		listNomSecteur = new ArrayList<String>();
		listNomSecteur.add("");

		mListSecteur = ldao.findTipoActivLista();
		for(int i = 0; i < mListSecteur.size();i++){
			listNomSecteur.add(mListSecteur.get(i).getDescriptionL());
		} 
		ArrayAdapter<String> secteurAdapter =  new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, listNomSecteur); 
		secteurAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		//Instantiations des classes Dao...........................................
		padb = new ProduitAgProDaoBase(this);
		tad = new TypeActivDao(this);
		//Fill spinner spTypologieClient............................
		mListProduit = new ArrayList<ProduitAgPro>();
		spTypologieClient = (Spinner)findViewById(R.id.spTypologieClient);
		listNomProduit = new ArrayList<String>();
		listNomProduit.add("");

		// Products labelled by getNomb; getCodeTypeProduit maps a label back to getIdpro.
		mListProduit = padb.findAllWithoutX();
		for(int g = 0; g < mListProduit.size();g++){
			listNomProduit.add(mListProduit.get(g).getNomb());
		} 
		ArrayAdapter<String> produitAdapter =  new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, listNomProduit); 
		produitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTypologieClient.setAdapter(produitAdapter);

		spUtilisationPretClient = (Spinner)findViewById(R.id.spUtilisationPretClient);
		spUtilisationPretClient.setAdapter(utilisationPretAdapter);
		//Fill spinner spTypeActiviteClient
		spTypeActiviteClient = (Spinner)findViewById(R.id.spTypeActiviteClient);

		tad = new TypeActivDao(this);
		// No leading blank, so the first activity type is selected whenever the list is not empty.
		listTypeActiv = tad.findAll();
		listNomTypeActiv = new ArrayList<String>();
		for(int g = 0; g < listTypeActiv.size();g++){
			listNomTypeActiv.add(listTypeActiv.get(g).getDescr());
		}
		ArrayAdapter<String> typeActiviteAdapter =  new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, listNomTypeActiv); 
		typeActiviteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTypeActiviteClient.setAdapter(typeActiviteAdapter);
		//Fill SecteurClient..............................................
		spSecteurClient = (Spinner)findViewById(R.id.spSecteurClient);
		spSecteurClient.setAdapter(secteurAdapter);

		//Sexe ....................................
		spSexeBenClient = (Spinner)findViewById(R.id.spSexeBenClient);
		//............................................
		etTermeClient = (EditText)findViewById(R.id.etTermeClient);
		etTermeSolliciteClient = (EditText)findViewById(R.id.etTermeSolliciteClient);
		etDateDemandeClient = (EditText)findViewById(R.id.etDateDemandeClient);
		// The request date field always shows today's date; fillDemande sets it again to the same
		// value.
		etDateDemandeClient.setText(Tools.dateCourante());
		etMontantAnterieurClient = (EditText)findViewById(R.id.etMontantAnterieurClient);


		etCapacitePaiementClient = (EditText)findViewById(R.id.etCapacitePaiementClient);
		etNomBenClient = (EditText)findViewById(R.id.etNomBenClient);
		etPrenomBenClient = (EditText)findViewById(R.id.etPrenomBenClient);
		etAutreLienParenteClient =  (EditText)findViewById(R.id.etAutreLienParenteClient);
		// fillDemande runs here before any watcher is attached, so its setText calls trigger no
		// recalculation. The second call at the end of onCreate repeats it with the watchers and
		// listeners in place.
		demandeCredit =  TabHostActivity.demandeCred;
		//Remplissage des champs si y a une demande, genre mode Modification
		if(TabHostActivity.demandeCred != null)fillDemande();

		

		// Reformats the previous-loan amount after every edit through
		// Tools.setEditTextFormatCurrency.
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
		
		// Reformats the payment-capacity field after every edit.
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

		// A second watcher on the previous-loan amount runs after the first on each change. It
		// applies the integer currency format and blanks the field when it reads exactly 0.00.
		etMontantAnterieurClient.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				Tools.setEditTextFormatAsIntegerCurrency(etMontantAnterieurClient);
				if(etMontantAnterieurClient.getText().toString().trim().equalsIgnoreCase("0.00")){
					etMontantAnterieurClient.setText("");
				}
			}
		});
		
		etPercentClient = (EditText)findViewById(R.id.etPercentClient);	
		// The rate field starts at 0.0. Its watcher recomputes the instalment, and any failure
		// leaves the instalment field unchanged.
		etPercentClient.setText("0.0");
		etPercentClient.addTextChangedListener(new TextWatcher(){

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
					etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));
				} catch (Exception e) {

				}
			}});

		// Any change to the computed term recomputes the instalment; exceptions are swallowed.
		etTermeClient.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				try {
					etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));
				} catch (Exception e) {


				}

			}});

		// The typed amount, with commas removed, is accepted only if TasasProductoDao.leTaux finds
		// a rate for the selected product code and that amount. A null result flags the field as
		// outside the product range.
		etMontantSollicite.addTextChangedListener(new TextWatcher(){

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
					if(new TasasProductoDao(getApplicationContext()).leTaux(typeProduit, Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""))) != null){

						montantDemande = Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""));
						Tools.setEditTextFormatCurrency(etMontantSollicite);
						// The stored rate is a fraction and is shown as a percentage, so a rate of
						// 0.5 shows as 50.0.
						float taux = new TasasProductoDao(getApplicationContext()).leTaux(typeProduit, Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""))).getCrtrp_tasa();
						etPercentClient.setText(String.valueOf(100 * taux));

						// Parsing the computed term throws when that field is empty. The exception
						// ends this handler before the instalment step and is only printed.
						int terme =  Math.round(Float.valueOf(etTermeClient.getText().toString().trim()));

						// The instalment is recalculated only when the requested term, the
						// frequency and the amount are all filled in.
						if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase("")
								&& !(spFrequenceClient.getSelectedItem().toString().trim().equalsIgnoreCase(""))
								&& !(etMontantSollicite.getText().toString().trim().equalsIgnoreCase(""))){
							etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));


						}

					}else{	
						etMontantSollicite.setError("Montant hors de l'intervalle autorisé du produit !");
					}

				} catch (Exception e) {e.printStackTrace();
				}

			}});




		//Terme sollicite..............
		tvAutreLienParente = (TextView)findViewById(R.id.tvAutreLienParente);
		// Turns the requested term into the computed term. An empty value sets the term to 0;
		// otherwise the term is round(a * 360 / _frequence).
		etTermeSolliciteClient.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String value = etTermeSolliciteClient.getText().toString();
				// Writing 0 to the computed term fires that field's watchers, which recompute the
				// instalment.
				if(value.trim().equalsIgnoreCase(""))etTermeClient.setText("0");
				else{
					try {
						int a = Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());

						int b = a *  360;			
						int d =1;
						
						if(!(etFrequence.getText().toString().trim().equalsIgnoreCase("")))
								d = (int) ((int) b/_frequence);
							
								 else d = b /1;
						int terme =  Math.round(d);
						// For example a = 12 and _frequence = 30 give 4320 / 30 = 144. Setting the
						// term also fires its own watchers before the explicit recalculation
						// below.
						etTermeClient.setText(String.valueOf( Math.round(a * 360/_frequence)));
						System.out.println("Freq. :"+_frequence+"\n Terme So: "+a+"terme client: "+ a * 360/_frequence);
						etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));

					} catch (Exception e ) {
						// A non-numeric requested term or a failed calculation shows 0.0 as the
						// instalment.
						etEcheanceClient.setText("0.0");
						e.printStackTrace();

					}
				}

			}});

		// Divides by the numeric text of etFrequence instead of _frequence and writes the
		// unrounded float, so 12 and "30" give "144.0". The requested term is parsed outside the
		// try, so a non-numeric value throws from this handler.
		etFrequence.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String value = etTermeSolliciteClient.getText().toString();
				if(!value.trim().equalsIgnoreCase("")){
					int a =	Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());
					etTermeClient.setText(String.valueOf( a * 360/Float.valueOf(etFrequence  .getText().toString())));
					try {
						etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));

					} catch (Exception e) {

					}
				}}
		});

		// A second watcher on the computed term also recomputes the instalment, printing any
		// failure.
		etTermeClient.addTextChangedListener(new TextWatcher(){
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
					etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));

				} catch (Exception e) {

					e.printStackTrace();
				}
			}});	

		// In edit mode the activity spinner switches to the sub-activities of the prospect's
		// activity code. The new adapter lists every entry from tadb.findAll() followed by the
		// matched activity's own entries. listTypeBisActiv, which getCodeCorrespondance searches,
		// holds the same entries in the same order. With no match, the spinner keeps the TypeActiv
		// list and listTypeBisActiv stays the full list.
		if(TabHostActivity.demandeCred	!= null){

			listNomTypeBisActiv = new ArrayList<String>();
			for(int g = 0; g < listTypeBisActiv.size();g++){
				listNomTypeBisActiv.add(listTypeBisActiv.get(g).getDescr2());
			}
			for(int i = 0; i < listTypeActiv.size();i++){
				if(TabHostActivity.demandeCred.getClient().getProspect().getActiviteProsp().trim().equalsIgnoreCase( listTypeActiv.get(i).getCodigo())){

					List<TypeActivBis> listMatchedBisActiv = listTypeActiv.get(i).getlTypeActivBis();
					// addAll works on a fresh copy, so the list returned by tadb.findAll() is left
					// unchanged.
					listTypeBisActiv = new ArrayList<TypeActivBis>(listTypeBisActiv);
					listTypeBisActiv.addAll(listMatchedBisActiv);

					for(int g = 0; g < listMatchedBisActiv.size();g++){
						listNomTypeBisActiv.add(listMatchedBisActiv.get(g).getDescr2());
					}
					ArrayAdapter<String> typeActiviteBisAdapter =  new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, listNomTypeBisActiv); 
					typeActiviteBisAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spTypeActiviteClient.setAdapter(typeActiviteBisAdapter);
					break;
				} 
			}

			// Selects the label of the prospect's correspondance code;
			// getDescriptionCorrespondance returns an empty string when no entry has that code.
			Tools.setSelection(getDescriptionCorrespondance(TabHostActivity.demandeCred.getClient().getProspect().getCorrespondance()), spTypeActiviteClient);
		}
		// sauvegardee..........................................................
		btSauvegarder = (Button)findViewById(R.id.btSauvegarderDemandePret);

		// Save runs only after checkVar passes. The codes stored first come from the spinner
		// listeners, so they reflect the last selection events rather than a fresh read of the
		// spinners.
		btSauvegarder.setOnClickListener(new OnClickListener() {
 
			@Override
			public void onClick(View v) {
			if(checkVar()){
					TabHostActivity.demandeCred.setTipo_producto(typeProduit);
					TabHostActivity.demandeCred.setFrequence(String.valueOf(_frequence));
					TabHostActivity.demandeCred.setUtilisationP(utilisationPret);
					TabHostActivity.demandeCred.setTypAct(typeActivite);
					TabHostActivity.demandeCred.setSectAct(secteur);
					
					//Mise à jour du montant du client partir du montant sollicite de la demande
					try {
						// The client's amount is updated and persisted from the requested amount.
						// An unparsable amount skips both steps without stopping the save.
						TabHostActivity.demandeCred.getClient().setMontant(Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", "")));
						new ClientDaoBase(getApplicationContext()).update(TabHostActivity.demandeCred.getClient());
					} catch (NumberFormatException e1) {
						e1.printStackTrace();
					}
					
					// The rate is stored as the displayed percentage, not as a fraction; an empty
					// field stores 0.
					if(etPercentClient.getText().toString().trim().equalsIgnoreCase(""))TabHostActivity.demandeCred.setPourcent(0f);
					else TabHostActivity.demandeCred.setPourcent(Float.valueOf(etPercentClient.getText().toString()));
					float montant = 0f;
					// An empty instalment stores 0, and an unparsable one also stores 0 because
					// montant keeps its initial value.
					if(etEcheanceClient.getText().toString().trim().equalsIgnoreCase(""))montant = 0f;
					else
						try {
							montant = Float.valueOf(etEcheanceClient.getText().toString().trim().replace(",", ""));
						} catch (NumberFormatException e) {

							e.printStackTrace();
						}
					TabHostActivity.demandeCred.setEcheance(montant);
					TabHostActivity.demandeCred.setDateDemande(Tools.currentDateTime());
					// The previous-loan amount is stored only when present and parsable; otherwise
					// the request keeps its earlier value.
					if(!etMontantAnterieurClient.getText().toString().trim().equalsIgnoreCase("")){

						try {
							montant = Float.valueOf(etMontantAnterieurClient.getText().toString().trim().replace(",", ""));

							TabHostActivity.demandeCred.setPretAnte(montant);


						} catch (NumberFormatException e) {
							e.printStackTrace();


						}

					}

					if(!etMontantSollicite.getText().toString().trim().equalsIgnoreCase("")){

						// The returned float is stored as the requested amount.
						montant = Tools.setEditTextFormatCurrency(etMontantSollicite);

						TabHostActivity.demandeCred.setMontantSol(montant);

					}
					etMontantSollicite.setEnabled(true);
					// The payment capacity is stored only when the field is not empty.
					if(!etCapacitePaiementClient.getText().toString().trim().equalsIgnoreCase("")){

						montant = Tools.setEditTextFormatCurrency(etCapacitePaiementClient);
						TabHostActivity.demandeCred.setCapaciteP(montant);

					}

					if(!etNbrePretRecuClient.getText().toString().trim().equalsIgnoreCase("")){ 

						try {
							// The count of loans received is parsed as an integer and stored as a
							// float, so 3 is stored as 3.0.
							float nbre = (float) Integer.valueOf(etNbrePretRecuClient.getText().toString().trim());

							TabHostActivity.demandeCred.setNbrePrRc(nbre);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

					}

					if(!etNbreJourRetardClient.getText().toString().trim().equalsIgnoreCase("")){
						int nbr = Integer.valueOf(etNbreJourRetardClient.getText().toString().trim());
						TabHostActivity.demandeCred.setNbrJrRDP(nbr);

					}

					if(!etTermeClient.getText().toString().trim().equalsIgnoreCase("")){
						try {
							// Parsed as a float and truncated, so a term such as "144.0" written
							// by the etFrequence watcher is stored as 144.
							float fl = Float.valueOf(etTermeClient.getText().toString().trim());
							
							int nbr = (int) fl;
							TabHostActivity.demandeCred.setTerme(nbr);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

					}

					if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase("")){
						try {
							int nbrf = Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());
							TabHostActivity.demandeCred.setTermeSo(nbrf);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

					}
					System.out.println(" demande  "+TabHostActivity.demandeCred.getClient().getNom()+TabHostActivity.demandeCred.getNoDemande());

					// checkVar has already rejected a null agent, so the agent calls below run
					// with one.
					if (LoginActivity.agentCredit != null)
						TabHostActivity.demandeCred.setAgentCredit(LoginActivity.agentCredit);
					TabHostActivity.demandeCred.setConnSoge(infoSoge);
					TabHostActivity.demandeCred.setNomPret(etNomBenClient.getText().toString());
					TabHostActivity.demandeCred.setPrenomPret(etPrenomBenClient.getText().toString());
					TabHostActivity.demandeCred.setSexePret(sexeBen);
					TabHostActivity.demandeCred.setLienDP(lienParenteBen);
					/*Champs supplémentaires*/TabHostActivity.demandeCred.setDateDemande(Tools.currentDateTime());
					// The office and branch both come from the Oficinas record found for the
					// agent's branch code. The creating user is the agent's code, and the visit
					// date is the current date and time.
					TabHostActivity.demandeCred.setCrsf_oficina(new OficinasDao(DemandeCreditDemandePretActivity.this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_oficina());
					TabHostActivity.demandeCred.setCrsf_sucursal(new OficinasDao(DemandeCreditDemandePretActivity.this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_sucursal());
					TabHostActivity.demandeCred.setCrsf_usu_cre(LoginActivity.agentCredit.getCodeAg());
					TabHostActivity.demandeCred.setCrsf_sol_fecha_visita(Tools.currentDateTime());

					/*Sauvegarde*/
					demandeCredits = new DemandeCred();
					demandeCredits = TabHostActivity.demandeCred;

					// The pair (request status, prospect status) picks the branch. ("", "p") marks
					// a new request as pret and links the prospect to its number. ("encours",
					// "np") and ("encours", "p") keep encours and save again, and ("pret", "p")
					// saves again as pret and relinks the prospect. Any other pair persists
					// nothing here.
					try {
						// A null status or prospect throws inside this try; the exception is
						// printed and the tab still switches below.
						if (TabHostActivity.demandeCred.getStatut().trim().equalsIgnoreCase("") && TabHostActivity.demandeCred.getClient().getProspect().getStat_prosp().trim().equalsIgnoreCase("p")) {
							TabHostActivity.tvDemande.setVisibility(View.VISIBLE);
							TabHostActivity.demandeCred.setStatut("pret");
							TabHostActivity.demandeCred.getClient().getProspect().setNo_demande_prosp(TabHostActivity.demandeCred.getNoDemande());
							//Changement de flag dans prospect pour dire que le prop a deja une demande liee a lui
							new ProspectDaoBase(getApplicationContext()).updateFlagDemande(TabHostActivity.demandeCred.getClient().getProspect());
							new DemandeCredDaoBase(DemandeCreditDemandePretActivity.this).update(TabHostActivity.demandeCred);
							new DemandeCredDaoBase(getApplicationContext()).updateToPret(TabHostActivity.demandeCred);

							TabHostActivity.demandeCred.getClient().getProspect().setStat_prosp("p");
							new ProspectDaoBase(DemandeCreditDemandePretActivity.this).updateToProsP(TabHostActivity.demandeCred.getClient().getProspect());
							Toast.makeText(getApplicationContext(), "Opération réussie !",Toast.LENGTH_LONG).show();
							switchTabDCP = true;
							
						} else if (TabHostActivity.demandeCred.getStatut().trim().equalsIgnoreCase("encours") && TabHostActivity.demandeCred.getClient().getProspect().getStat_prosp().trim().equalsIgnoreCase("np")) {
							TabHostActivity.tvDemande.setVisibility(View.VISIBLE);
							TabHostActivity.demandeCred.setStatut("encours");
							new DemandeCredDaoBase(DemandeCreditDemandePretActivity.this).update(TabHostActivity.demandeCred);
							new DemandeCredDaoBase(DemandeCreditDemandePretActivity.this).updateToEnCour(TabHostActivity.demandeCred);
							TabHostActivity.demandeCred.getClient().getProspect().setStat_prosp("np");
							new ProspectDaoBase(DemandeCreditDemandePretActivity.this).updateToProsNP(TabHostActivity.demandeCred.getClient().getProspect());
							switchTabDCP = true;
							Toast.makeText(getApplicationContext(), "Opération réussie !",Toast.LENGTH_LONG).show();
						} else if (TabHostActivity.demandeCred.getStatut().trim().equalsIgnoreCase("pret") && TabHostActivity.demandeCred.getClient().getProspect().getStat_prosp().trim().equalsIgnoreCase("p")) {
							TabHostActivity.tvDemande.setVisibility(View.VISIBLE);
							TabHostActivity.demandeCred.setStatut("pret");
							TabHostActivity.demandeCred.getClient().getProspect().setStat_prosp("p");
							new ProspectDaoBase(DemandeCreditDemandePretActivity.this).updateToProsP(TabHostActivity.demandeCred.getClient().getProspect());
							TabHostActivity.demandeCred.getClient().getProspect().setNo_demande_prosp(TabHostActivity.demandeCred.getNoDemande());
							new ProspectDaoBase(getApplicationContext()).updateFlagDemande(TabHostActivity.demandeCred.getClient().getProspect());
							new DemandeCredDaoBase(DemandeCreditDemandePretActivity.this).update(TabHostActivity.demandeCred);
							new DemandeCredDaoBase(getApplicationContext()).updateToPret(TabHostActivity.demandeCred);
							Toast.makeText(getApplicationContext(), "Opération réussie !",Toast.LENGTH_LONG).show();
							switchTabDCP = true;
						}
						else if (TabHostActivity.demandeCred.getStatut().trim().equalsIgnoreCase("encours") && TabHostActivity.demandeCred.getClient().getProspect().getStat_prosp().trim().equalsIgnoreCase("p")) {
							TabHostActivity.tvDemande.setVisibility(View.VISIBLE);
							TabHostActivity.demandeCred.setStatut("encours");
							new DemandeCredDaoBase(DemandeCreditDemandePretActivity.this).update(TabHostActivity.demandeCred);
							new DemandeCredDaoBase(DemandeCreditDemandePretActivity.this).updateToEnCour(TabHostActivity.demandeCred);
							TabHostActivity.demandeCred.getClient().getProspect().setStat_prosp("p");
							new ProspectDaoBase(DemandeCreditDemandePretActivity.this).updateToProsP(TabHostActivity.demandeCred.getClient().getProspect());
							switchTabDCP = true;
							Toast.makeText(getApplicationContext(), "Opération réussie !",Toast.LENGTH_LONG).show();
							System.out.println("OLD DMND");
							System.out.println("3.3"); 
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Reached whenever checkVar passed, even when no status branch matched or
					// persistence failed.
					switchTabDCP = true;
					TabHostActivity.tabhost.setCurrentTab(2);


				}else{
					// checkVar has already marked the invalid fields; this toast adds a general
					// message.
					Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !",Toast.LENGTH_LONG).show();
				}
			}
		});

		// Stores the kinship code for the chosen label. The Autre label, compared as text, reveals
		// the field for a free-text relation, and any other choice hides it.
		spLienParenteBenClient.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									   long arg3) {
				lienParenteBen = arg0.getSelectedItem().toString();
				System.out.println(lienParenteBen);
				lienParenteBen = getCodeLienP(lienParenteBen);

				System.out.println(lienParenteBen);
				if(arg0.getSelectedItem().toString().trim().equalsIgnoreCase("Autre")){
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
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									   long arg3) {
				// The sex label is stored as is, with no code lookup.
				sexeBen = arg0.getSelectedItem().toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spInfo.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									   long arg3) {
				// The leading blank yields an empty code unless some entry's description is itself
				// empty.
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
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									   long arg3) {
				// A blank product resets the rate to 0.0. Otherwise the rate is fetched for the
				// product code and the current amount, and a failed lookup is printed and leaves
				// the previous rate shown.
				typeProduit = arg0.getSelectedItem().toString();
				typeProduit = getCodeTypeProduit(typeProduit);
				if(!typeProduit.trim().equalsIgnoreCase("")){
					try {
						float taux;

						taux = new TasasProductoDao(getApplicationContext()).leTaux(typeProduit, Tools.setEditTextFormatCurrency(etMontantSollicite)).getCrtrp_tasa();
						etPercentClient.setText(String.valueOf(100 * taux));

					} catch (Exception e) {
						e.printStackTrace();

					}
				}
				else {
					etPercentClient.setText("0.0");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spFrequenceClient.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									   long arg3) {
				// Maps the label to its code, then takes numeroL from the Formapago with that code
				// as _frequence. A blank label leaves _frequence unchanged.
				frequence = arg0.getSelectedItem().toString();

				if(!frequence.trim().equalsIgnoreCase("")){
					System.out.println("FREQUENCE sp: "+frequence);

					frequence = getCodeFrequence(frequence);


					for(int i = 0; i < mListFrequence.size();i++){
						if(mListFrequence.get(i).getCodigoL().trim().equalsIgnoreCase(frequence.trim())){

							_frequence = mListFrequence.get(i).getNumeroL();
							int _dureePret = 0;
							int d = Math.round(_dureePret / _frequence);
							_dureePret = d;


							int a = 0;
							// An empty requested term counts as 0, so the computed term becomes 0.
							// For example 6 with a frequency of 30 gives 2160 / 30 = 72.
							if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase(""))a = Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());
							int b = a * 360;
							d = Math.round(b / _frequence);
							_dureePret = d;
							System.out.println("TERME | FREQ "+d+" | "+_frequence);
							etTermeClient.setText(String.valueOf(d));



							System.out.println("FREQUENCE "+_frequence);
							etTermeClient.setText(String.valueOf(_dureePret));


							// Setting the term above already fired its watchers; this
							// recalculation also requires the requested term, frequency and amount
							// to be filled in.
							if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase("")
									&& !(spFrequenceClient.getSelectedItem().toString().trim().equalsIgnoreCase(""))
									&& !(etMontantSollicite.getText().toString().trim().equalsIgnoreCase(""))){
								etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));


							}



							break;

						}}
				}


			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spUtilisationPretClient.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									   long arg3) {
				// Stores the loan-use code, or an empty string when no entry's description equals
				// the label.
				utilisationPret = arg0.getSelectedItem().toString();
				utilisationPret = getCodeUtilisationPret(utilisationPret);


			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// The selected text is looked up among the TypeActivBis descr2 values, then, with no such
		// entry, among the TypeActiv descriptions that the spinner holds when nothing matched.
		spTypeActiviteClient.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									   long arg3) {
				String descriptionActivite = arg0.getSelectedItem().toString();
				typeActivite = getCodeCorrespondance(descriptionActivite);
				if (typeActivite.equals("")) {
					typeActivite = getCodeTypeActivite(descriptionActivite);
				}
				System.out.println(typeActivite);


			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spSecteurClient.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									   long arg3) {

				// A blank sector stays as the empty label, which save stores as the sector code.
				secteur = arg0.getSelectedItem().toString();
				if(!secteur.trim().equalsIgnoreCase("")){

					secteur = getCodeSecteur(secteur);	
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});


		// Second prefill, now with watchers attached, so the prefilled requested term recomputes
		// the computed term and the instalment.
		if( TabHostActivity.demandeCred!= null)		fillDemande();

	}

	/**
	 * Writes the stored request into the form. Spinner values are given as labels through the
	 * getDescription... lookups, which return an empty string when a code is unknown.
	 */
	public void fillDemande(){

		etDateDemandeClient.setText(Tools.dateCourante());
		etMontantAnterieurClient.setText(Tools.formatAsCurrency(demandeCredit.getPretAnte()));

		// The capacity is written as a raw float; the field's watcher then reformats it.
		etCapacitePaiementClient.setText(String.valueOf(demandeCredit.getCapaciteP()));


		int x = (int)demandeCredit.getNbrePrRc();
		etNbrePretRecuClient.setText(String.valueOf(x));
		etTermeSolliciteClient.setText(String.valueOf(demandeCredit.getTermeSo()));
		etNbreJourRetardClient.setText(String.valueOf(demandeCredit.getNbrJrRDP()));
		Tools.setSelection(getDescriptionSecteur(demandeCredit.getSectAct()), spSecteurClient);
		
		// The product is selected only when the request has a product code, and that selection
		// then triggers the product listener's rate lookup.
		if(TabHostActivity.demandeCred.getTipo_producto() != null){
			Tools.setSelection(getDescriptionTypeProduit(TabHostActivity.demandeCred.getTipo_producto()), spTypologieClient);
			System.out.println("DEMANDETYPEPRODUITDESC | CODE "+getDescriptionTypeProduit(TabHostActivity.demandeCred.getTipo_producto())+"|"+TabHostActivity.demandeCred.getTipo_producto());
		}
		// A null connSoge passes null to Tools.setSelection instead of a label.
		Tools.setSelection(demandeCredit.getConnSoge() == null ? null : getDescriptionQuestionCSgsl(demandeCredit.getConnSoge()), spInfo);	
		Tools.setSelection(demandeCredit.getSexePret(), spSexeBenClient);
		Tools.setSelection(getDescriptionLienP(demandeCredit.getLienDP()), spLienParenteBenClient);
		// The client's name, first name and sex are shown as the beneficiary's; the sex replaces
		// the one selected just above from the request.
		etNomBenClient.setText(TabHostActivity.demandeCred.getClient().getNom());
		etPrenomBenClient.setText(TabHostActivity.demandeCred.getClient().getPrenom());
		Tools.setSelection(TabHostActivity.demandeCred.getClient().getSexe(), spSexeBenClient);
		System.out.println("DemandeCreditDemandePretActivity Act:"+TabHostActivity.demandeCred.getClient().getProspect().getActiviteProsp());

	}

	/**
	 * Runs every check instead of stopping at the first failure, so all invalid fields are marked
	 * in one pass. It returns false if any check fails.
	 */
	public boolean checkVar() {
		boolean result = true;
		float f = 0f;
		// An empty amount leaves f at 0, so the f <= 0 check below flags the same field again.
		if(!etMontantSollicite.getText().toString().trim().equalsIgnoreCase("")){
			f = Tools.setEditTextFormatCurrency(etMontantSollicite);
		}else {
			etMontantSollicite.setError("Veuillez bien remplir ce champ !");
			result = false;
		}

		if (f<=0) {
			etMontantSollicite.setError("Veuillez bien remplir ce champ !");
			result = false;
		}

		try {
			// A null rate for the product and amount fails validation. A parse or DAO exception is
			// only printed and does not fail it.
			if(new TasasProductoDao(getApplicationContext()).leTaux(typeProduit, Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", ""))) == null){
				etMontantSollicite.setError("Montant hors de l'intervalle autorisé du produit !");
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try{
			if (etTermeSolliciteClient.getText().toString().equalsIgnoreCase("")){
				etTermeSolliciteClient.setError("Veuillez bien remplir ce champ !");
				result = false;
			}
			if (etTermeSolliciteClient.getText().toString().equalsIgnoreCase("0")){
				etTermeSolliciteClient.setError("Veuillez bien remplir ce champ !");
				result = false;
			}

			// An empty or non-numeric requested term throws here. The handler writes 0 into the
			// field, which resets the computed term through its watcher, and fails validation.
			if (Integer.valueOf(etTermeSolliciteClient.getText().toString().trim())<=0) {
				etTermeSolliciteClient.setError("Veuillez bien remplir ce champ !");
				result = false;
			}
		} catch (NumberFormatException e) {
			etTermeSolliciteClient.setText("0");
			result = false;
			e.printStackTrace();
		}
		
		if(LoginActivity.agentCredit == null){
			Toast.makeText(getApplicationContext(), "Officier de crédit non connecté, Veuillez:\n1. Fermer l'application\n2. Re-lancez l'application",Toast.LENGTH_LONG).show();
			result = false;

		}

		
		// Only frequency, product and the question spinner are required; kinship, loan use, sector
		// and sex may stay blank.
		if(spFrequenceClient.getSelectedItem().toString().trim().equalsIgnoreCase("")){
			
			Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ Frequence",Toast.LENGTH_LONG).show();
			result = false;
		}
		
		if(spTypologieClient.getSelectedItem().toString().trim().equalsIgnoreCase("")){
		
			Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ Type produit",Toast.LENGTH_LONG).show();
			result = false;
		}
		
		if(spInfo.getSelectedItem().toString().trim().equalsIgnoreCase("")){
	
			Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [D'OU EST-CE QUE VOUS CONNAISSEZ LA SOGESOL]",Toast.LENGTH_LONG).show();
			result = false;
		}
		
		return result;

	}
	
	/**
	 * Builds "DOS-" followed by the absolute value of a random int. When checkCode returns true
	 * for that candidate, a second random number is appended without checking again, and the
	 * agent's getNumInuk follows after an underscore when an agent is logged in.
	 */
	public String randomCodeDemande() {
		String codeSgs = "DOS-";
		
		Random code = new Random();
		
		codeSgs += String.valueOf(Math.abs(( code.nextInt())));
		DemandeCredDaoBase c = new DemandeCredDaoBase(getApplicationContext());
		if(c.checkCode(codeSgs))  codeSgs += String.valueOf(Math.abs(( code.nextInt())));
		if(LoginActivity.agentCredit != null)  codeSgs += "_"+LoginActivity.agentCredit.getNumInuk();
		return codeSgs;

	}






	/**
	 * Adds simple interest to the amount and divides by the requested term: interest = (rate * 12)
	 * * round(term) * amount / 360. With amount 10000, rate 2.5, term 144 and requested term 12,
	 * interest is 0.3 * 144 * 10000 / 360 = 1200, and the result is 11200 / 12 = 933.33.
	 */
	public float calculerEcheance(){
		float result = 0;
		
		try {
			if(!etMontantSollicite.getText().toString().equalsIgnoreCase("") && !etPercentClient.getText().toString().equalsIgnoreCase("")){
				
				montantDemande = Tools.setEditTextFormatCurrency(etMontantSollicite);
				// The rate field holds a percentage, so it is divided by 100 to get the fraction
				// used in the formula.
				tauxMensuel = Float.valueOf(etPercentClient.getText().toString()) / 100;

				// Empty term fields leave dureePret and nombreEcheance at their previous values,
				// not at 0.
				if(!etTermeClient.getText().toString().trim().equalsIgnoreCase(""))
					dureePret = Float.valueOf(etTermeClient.getText().toString().trim());

				if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase(""))
					
					nombreEcheance = Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());
				
				int terme =  Math.round(dureePret);

				float a = ( tauxMensuel * 12) * (terme) * montantDemande / 360;

				result = (montantDemande + a) / (nombreEcheance );
				
			} else 
				etPercentClient.setText("0.0");
			
		} catch (NumberFormatException e) {

			// A non-numeric field is printed and the result computed so far is returned, rounded
			// to two places by Tools.arrondi.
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
		switch (item.getItemId()) {	
		case android.R.id.home:
			// This ID represents the Home or Up button. Use NavUtils to
			// navigate up one level in the application structure.
			NavUtils.navigateUpFromSameTask(this);
			return true;	

		case R.id.menuPrincipalOpt:
			
			// The current screen is closed before the main menu starts.
			finish(); 
			startActivity(new Intent(this,MainMenuActivity.class));
			
		break;
			
		case R.id.quitterApplicationOpt:
			
			Tools.exitFromApp(this);
			
			break;	
		default:
			break;
		}
		
		
		// Both the main-menu and quit cases fall through to the superclass after their action, and
		// so does any unknown item.
		return super.onOptionsItemSelected(item);
	}
	
	 /**
	  * Scans the whole list and keeps the last match, skipping null descriptions. It returns an
	  * empty string when no description matches.
	  */
	 public String getCodeFrequence(String description){
			String result = "";
			for (int i = 0; i < mListFrequence.size(); i++) {
				if(mListFrequence.get(i).getDescriptionL() != null){
					if(description.trim().equalsIgnoreCase(mListFrequence.get(i).getDescriptionL())){
						result = mListFrequence.get(i).getCodigoL();
					}}
			}
			return result;
		}
	 
	 /**
	  * Same scan as getCodeFrequence over the question list, keeping the last match.
	  */
	 public String getCodeQuestionCSgsl(String description){
			String result = "";
			for (int i = 0; i < listQuestionCSgsl.size(); i++) {
				if(listQuestionCSgsl.get(i).getDescriptionL() != null){
					if(description.trim().equalsIgnoreCase(listQuestionCSgsl.get(i).getDescriptionL())){
						result = listQuestionCSgsl.get(i).getCodigoL();
					}}
			}
			return result;
		}
	 
	 /**
	  * Takes a code, despite the parameter name, and returns its description. Entries with a null
	  * description are skipped even when their code matches.
	  */
	 public String getDescriptionQuestionCSgsl(String description) {
			String result = "";
			for (int i = 0; i < listQuestionCSgsl.size(); i++) {
				if(listQuestionCSgsl.get(i).getDescriptionL() != null){
					if(description.trim().equalsIgnoreCase(listQuestionCSgsl.get(i).getCodigoL())){
						result = listQuestionCSgsl.get(i).getDescriptionL();
					}}
			}
			return result;
		}
	 
	 /**
	  * Kinship label to code, keeping the last match and returning an empty string when none
	  * matches.
	  */
	 public String getCodeLienP(String description){
			String result = "";
			for (int i = 0; i < listLienParente.size(); i++) {
				if(listLienParente.get(i).getDescriptionL() != null){
					if(description.trim().equalsIgnoreCase(listLienParente.get(i).getDescriptionL())){
						result = listLienParente.get(i).getCodigoL();
					}}
			}
			return result;
		}
	 /**
	  * Takes a kinship code and returns its description. A null code returns an empty string
	  * without scanning.
	  */
	 public String getDescriptionLienP(String description) {
		 String result = "";
		 if(description != null){
			 for (int i = 0; i < listLienParente.size(); i++) {
				 if(listLienParente.get(i).getDescriptionL() != null){
					 if(description.trim().equalsIgnoreCase(listLienParente.get(i).getCodigoL())){
						 result = listLienParente.get(i).getDescriptionL();
					 }}
			 }
		 }
		 return result;
	 }
	 
	 /**
	  * Returns the matching frequency's numeroL as text, keeping the last match; an empty string
	  * means no description matched.
	  */
	 public String getNoFrequence(String description){
			String result = "";
			for (int i = 0; i < mListFrequence.size(); i++) {
				if(mListFrequence.get(i).getDescriptionL() != null){
					if(description.trim().equalsIgnoreCase(mListFrequence.get(i).getDescriptionL())){
						result = mListFrequence.get(i).getNumeroL().toString();
					}}
			}
			return result;
		}
	 /**
	  * Matches the label against trimmed product names and stops at the first hit; the blank label
	  * returns an empty string.
	  */
	 public String getCodeTypeProduit(String description){
		 String result = "";

		 for(int g = 0; g < mListProduit.size();g++){
			 if(description.trim().equalsIgnoreCase(mListProduit.get(g).getNomb().trim())){
				 result = mListProduit.get(g).getIdpro();
				 break;
			 }
		 } 
		 return result;
	 }
	 
	 	/**
	 	 * First loan use whose description equals the trimmed label, ignoring case.
	 	 */
	 	public String getCodeUtilisationPret(String description){
			String result = "";
			for (int i = 0; i < mListUtilisationPret.size(); i++) {
				if(description.trim().equalsIgnoreCase(mListUtilisationPret.get(i).getDescriptionL())){
					result = mListUtilisationPret.get(i).getCodigoL();
					break;
				}
			}
			return result;
		}
	 	
	 	/**
	 	 * Activity-type label to code, taking the first match. Used when the label is not found
	 	 * among the TypeActivBis entries.
	 	 */
	 	public String getCodeTypeActivite(String description){
			String result = "";
			for (int i = 0; i < listTypeActiv.size(); i++) {
				if(description.trim().equalsIgnoreCase(listTypeActiv.get(i).getDescr())){
					result = listTypeActiv.get(i).getCodigo();
					break;
				}
			}
			return result;
		}
	 	
	 	/**
	 	 * Code to activity-type description, taking the first match; an empty string means no
	 	 * match.
	 	 */
	 	public String getDescriptionTypeActivite(String code) {
			String result = "";
			for (int i = 0; i < listTypeActiv.size(); i++) {
				if(code.trim().equalsIgnoreCase(listTypeActiv.get(i).getCodigo())){
					result = listTypeActiv.get(i).getDescr();
					System.out.println("Description Activite"+code+result);
					break;
				}
			}
			return result;
		}

	 	/**
	 	 * Returns the list index of the activity type with this code. It returns 0 both for the
	 	 * first entry and when nothing matches.
	 	 */
	 	public int getDescriptionTypeActiviti(String code) {
			String result = "";
			int index = 0;
			for (int i = 0; i < listTypeActiv.size(); i++) {
				if(code.trim().equalsIgnoreCase(listTypeActiv.get(i).getCodigo())){
					result = listTypeActiv.get(i).getDescr();
					System.out.println("Description Activite"+code+result+i);
					index = i;
					break;
				}
			}
			return index;
		}

	 	/**
	 	 * Sector label to code, taking the first match.
	 	 */
	 	public String getCodeSecteur(String description){
			String result = "";
			for (int i = 0; i < mListSecteur.size(); i++) {
				if(description.trim().equalsIgnoreCase(mListSecteur.get(i).getDescriptionL())){
					result = mListSecteur.get(i).getCodigoL();
					break;
				}
			}
			return result;
		}
	 	/**
	 	 * Sector code to label. A null code matches nothing and returns an empty string.
	 	 */
	 	private String getDescriptionSecteur(String code){
			String result = "";
			for (int i = 0; i < mListSecteur.size(); i++) {
				if(code != null && code.trim().equalsIgnoreCase(mListSecteur.get(i).getCodigoL())){
					result = mListSecteur.get(i).getDescriptionL();
					break;
				}
			}
			return result;
		}
	 	/**
	 	 * Takes a product code and returns that product's name, taking the first match; an empty
	 	 * string means no match.
	 	 */
	 	public String getDescriptionTypeProduit(String description){
			String result = "";

			for(int g = 0; g < mListProduit.size();g++){
				if(description.trim().equalsIgnoreCase(mListProduit.get(g).getIdpro())){
					result = mListProduit.get(g).getNomb();
					break;
				}
			} 
			return result;
		}
	 	
	 	/**
	 	 * Searches listTypeBisActiv, which in edit mode may list the same description twice; the
	 	 * first hit wins.
	 	 */
	 	public String getCodeCorrespondance(String description){
			String result = "";
			for (int i = 0; i < listTypeBisActiv.size(); i++) {
				if(description.trim().equalsIgnoreCase(listTypeBisActiv.get(i).getDescr2())){
					result = listTypeBisActiv.get(i).getCodigo2();
					break;
				}
			}
			return result;
		}
	 	
	 	/**
	 	 * Code to descr2 over listTypeBisActiv, taking the first match; an empty string means no
	 	 * match.
	 	 */
	 	public String getDescriptionCorrespondance(String code){
			String result = "";
			for (int i = 0; i < listTypeBisActiv.size(); i++) {
				if(code.trim().equalsIgnoreCase(listTypeBisActiv.get(i).getCodigo2())){
					result = listTypeBisActiv.get(i).getDescr2();
					break;
				}
			}
			return result;
		}
}
