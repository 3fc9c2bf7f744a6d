/*
 * Simulates a loan installment: the user picks a product and a payment frequency, types an amount
 * and a requested term, and the screen shows the resulting installment. Text watchers on the
 * amount, rate and term fields and listeners on the two spinners look up the product's rate and
 * commission, turn the requested term into a count of periods as term times 360 divided by the
 * frequency's number, and call calculerEcheance. The edit fields serve as the shared state:
 * calculerEcheance reads every input back from them, and setting one field's text fires that
 * field's own watcher, so one edit can set off a chain of recomputations. Description-to-code
 * lookups run over the lists loaded once in onCreate.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.DemandeCred;
import com.sydero.bean.Formapago;
import com.sydero.bean.ProduitAgPro;
import com.sydero.bean.TipoActivLista;
import com.sydero.bean.TipoUseKa;
import com.sydero.bean.TypeActiv;
import com.sydero.dao.ListasDao;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProduitAgProDaoBase;
import com.sydero.dao.TasasProductoDao;
import com.sydero.dao.TypeActivDao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SimulationTAActivity extends Activity {

	EditText etMontantSollicite,etDateDemandeClient, etEcheanceClient, 
							etPercentClient , etTermeClient,etTermeSolliciteClient, etFrequence;
	
	Spinner  spTypologieClient, spFrequenceClient;
	
	Button btSauvegarder;

	String utilisationPret , infoSoge , nomAg , prenomAg , sexeBen , lienParenteBen , loginAg , passwordAg , sucursalAg,
			codeAg;
	
	String typeProduit;
	
	String typeActivite;
	
	String frequence;
	String secteur;
	
	/**
	 * Static, so the reference assigned in onCreate from TabHostActivity.demandeCred is shared by
	 * every instance of this screen.
	 */
	public static DemandeCred demandeCredit, demandeCredits;
		
	
		
	TextView tvEcheance, tvAgentCredit, tvSuccursale, tvDate,tvClient,tvSgs,tvDemande,tvProduit,tvNoVente, tvAgentCreditClientID;
	
	
	List<ProduitAgPro> mListProduit;
		
	ListasDao ldao;
	
	List<Formapago> mListFrequence;
	
	List<String> nomUtilisationPret , mListNomFrequence;
	
	TypeActivDao tad;
	
	List<TipoActivLista> mListSecteur;
	
	List<String> listNomSecteur;
	
	List<String> listNomProduit;
	
	List<String> listNomTypeActiv;
	
	List<TipoUseKa> mListUtilisationPret;
	
	List<TypeActiv> listTypeActiv;
	
	/**
	 * Set to the typed amount by the amount watcher, then overwritten by calculerEcheance with the
	 * amount grossed up by the commission.
	 */
	float montantDemande;
	
    float tauxMensuel;
	
	/**
	 * Commission as a fraction (porcentDesc / 100), written by the amount, rate and product
	 * handlers and read by calculerEcheance; it stays 0 until a product with a rate has been
	 * found.
	 */
	float tauxComm;
	
	/**
	 * The numeroL of the chosen frequency, set only by the frequency spinner listener; being
	 * static, it outlives this activity instance.
	 */
	public static float _frequence;

	/**
	 * Both start at 1, and calculerEcheance overwrites them only from non-empty fields, so a blank
	 * field keeps the last value used.
	 */
	float dureePret = 1 ;
	
	int nombreEcheance = 1;
	
	ProduitAgProDaoBase padb;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_simulation_ta);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
    	etEcheanceClient = (EditText) findViewById(R.id.etEcheanceClient);
    	
    	etMontantSollicite = (EditText) findViewById(R.id.etMontantSollicite);
    	
    	tvAgentCreditClientID = (TextView) findViewById(R.id.tvAgentCreditClientID);
    	
    	// Set before the amount watcher is attached below, so this initial text triggers no rate
    	// lookup.
    	etMontantSollicite.setText("0.0");
    	
    	padb  = new ProduitAgProDaoBase(this);
    	
    	// A failure while filling the header, such as no logged-in agent or an unknown office, is
    	// printed, and the labels not yet reached keep their layout text.
    	try{
    		tvEcheance = (TextView) findViewById(R.id.tvEcheance);
    		
    		tvAgentCredit = (TextView) findViewById(R.id.lblUtilisateur);
    		
    		tvSuccursale = (TextView) findViewById(R.id.lblSuccursale);
    		
    		tvDate = (TextView) findViewById(R.id.lblDate);
    		
    		tvClient = (TextView) findViewById(R.id.lblNomClient);
    		
    		tvSgs =  (TextView) findViewById(R.id.lblClient); 
    		
    		tvDemande =  (TextView) findViewById(R.id.lblDemande);
    		
    		tvProduit = (TextView) findViewById(R.id.lblProduit);
    		
    		tvNoVente = (TextView) findViewById(R.id.lblNoVente);
    		
    		// Appends to the text already in the layout label, so that text acts as the prefix.
    		tvAgentCredit.setText(tvAgentCredit.getText().toString() +
    				LoginActivity.agentCredit.getNomAg()+" "+ LoginActivity.agentCredit.getPrenomAg());
    		
    		tvDate.setText(tvDate.getText().toString()+ Tools.dateCourante());
    		
    		tvSuccursale.setText(tvSuccursale.getText().toString()+
    				new OficinasDao(this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_nombre());
    		
    		// These client, request, product and sale labels are never filled by this screen, so
    		// they are hidden.
    		tvClient.setVisibility(View.GONE);
    		
    		tvSgs.setVisibility(View.GONE);
    		
    		tvDemande.setVisibility(View.GONE);
    		
    		tvProduit.setVisibility(View.GONE);
    		
    		tvNoVente.setVisibility(View.GONE);
    		    		
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	etMontantSollicite.addTextChangedListener(new TextWatcher()
        {
        	//=========================================================
            public void onTextChanged(CharSequence s, int start,int before, int count)
            {
          
            }
         
            //=========================================================
            public void beforeTextChanged(CharSequence s, int start,int count, int after)
            {
           
            }
         
            //=========================================================
            public void afterTextChanged(Editable s)
            {
            	// An empty or non-numeric amount makes Float.valueOf throw, which the catch below
            	// swallows, so neither branch runs. Commas are stripped first, so "1,500" parses
            	// as 1500.
            	try {
            		// si un taux existe pour ce produit et ce montant
					if (new TasasProductoDao(getApplicationContext())
							.leTaux(typeProduit,
									Float.valueOf(etMontantSollicite.getText()
											.toString().trim().replace(",", "")))!=null) {
						tvEcheance.setVisibility(View.VISIBLE);
						
						montantDemande = Float.valueOf(etMontantSollicite.getText().
								toString().trim().replace(",", ""));
						
						// recuperer son taux de base
						float taux = (new TasasProductoDao(getApplicationContext())
								.leTaux(typeProduit,
										Float.valueOf(etMontantSollicite
												.getText().toString().trim().replace(",", "")))).
										getCrtrp_tasa();
						
						// Setting this text fires the rate watcher, which fetches the commission
						// itself and writes the installment into etEcheanceClient; this watcher
						// then only refreshes the label.
						etPercentClient
								.setText(String.valueOf(taux * 100));
						
						// recuperer son taux commission
						ProduitAgPro produitAgPro = padb.findOne(
						typeProduit.trim());  
						
						tauxComm = produitAgPro
								.getPorcentDesc()/ 100.0F;
						
						tvEcheance.setText(
								"Echéance :"+ Tools.
								formatAsCurrency(calculerEcheance()));
					}
					else {
						// A null from leTaux means no rate covers this amount for the selected
						// product.
						tvEcheance.setVisibility(View.INVISIBLE);
						etMontantSollicite
								.setError("Montant hors de l'intervalle autorisé du produit !");
					}

				} catch (Exception e) {
					e.printStackTrace();
					
				}
            }
        });

    	// Built in code rather than taken from the layout, so it never appears on screen; its text
    	// is set before its watcher is attached, so that watcher does not fire here.
    	etFrequence = new EditText(getApplicationContext());
    	
    	etFrequence.setText("1");
    	
    	ldao = new ListasDao(this);
    	
    	//Remplir la frequence
		mListFrequence = new ArrayList<Formapago>();
		
		mListFrequence = ldao.findFormapago();
		
		mListNomFrequence = new ArrayList<String>();
		
		// A null description becomes "", so spinner position i still matches mListFrequence index
		// i, which the frequency lookups rely on.
		for(int i=0; i<mListFrequence.size(); i++){
			if(mListFrequence.get(i).getDescriptionL() == null)
				mListNomFrequence.add("");
			else
				mListNomFrequence.add(mListFrequence.get(i).getDescriptionL());
		}
		

		spFrequenceClient = (Spinner) findViewById(R.id.spFrequenceClient);	
		
		
		
		
		//Utilisation du pret
    	
    	mListUtilisationPret = new ArrayList<TipoUseKa>();
		nomUtilisationPret = new ArrayList<String>();
		
		
		// The leading blank entry shifts every name one position relative to mListUtilisationPret.
		nomUtilisationPret.add("");
		
		mListUtilisationPret = ldao.findTipoUseKa();
		
		for(int i=0; i<mListUtilisationPret.size(); i++)
			nomUtilisationPret.add(mListUtilisationPret.get(i).getDescriptionL());
		
		ArrayAdapter<String> utilisationPretAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, nomUtilisationPret);
        
        utilisationPretAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		
		//Remplir le spinner de frequence
		
		
		ArrayAdapter<String> freqAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mListNomFrequence);
        
		freqAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spFrequenceClient.setAdapter(freqAdapter);
		
		
		mListSecteur = new ArrayList<TipoActivLista>(); 
		
		listNomSecteur = new ArrayList<String>();
		
		
		
		// Same leading blank entry, so sector names are offset by one from mListSecteur.
		listNomSecteur.add("");
		
		mListSecteur = ldao.findTipoActivLista();
		
		for(int i=0; i<mListSecteur.size(); i++)
			listNomSecteur.add(mListSecteur.get(i).getDescriptionL());
		
		ArrayAdapter<String> secteurAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listNomSecteur);
        
		secteurAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
	    
		tad = new TypeActivDao(this);
		
		
		mListProduit = new ArrayList<ProduitAgPro>();
		
		spTypologieClient = (Spinner) findViewById(R.id.spTypologieClient);
		
		listNomProduit = new ArrayList<String>();
		
		// Product names get no blank entry, so spinner position g matches mListProduit index g.
		mListProduit = padb.findAll();
		
		for(int g=0; g<mListProduit.size(); g++)
			
			listNomProduit.add(mListProduit.get(g).getNomb());
		
		ArrayAdapter<String> produitAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listNomProduit);
        
		produitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spTypologieClient.setAdapter(produitAdapter);
		
		etTermeClient = (EditText) findViewById(R.id.etTermeClient);
		
		etTermeSolliciteClient = (EditText) findViewById(R.id.etTermeSolliciteClient);
		
		etDateDemandeClient = (EditText) findViewById(R.id.etDateDemandeClient);
		
		etDateDemandeClient.setText(Tools.dateCourante());
		
		demandeCredit = TabHostActivity.demandeCred;
		
		etPercentClient = (EditText) findViewById(R.id.etPercentClient);
		
		etPercentClient.setText("0.0");
		
		etPercentClient.addTextChangedListener(new TextWatcher()
        {
        	//=========================================================
            public void onTextChanged(CharSequence s, int start,int before, int count)
            {
          
            }
         
            //=========================================================
            public void beforeTextChanged(CharSequence s, int start,int count, int after)
            {
           
            }
         
            //=========================================================
            public void afterTextChanged(Editable s)
            {
            	//recuperer son taux commission du client
				try {
				// Only NumberFormatException is caught here, so an empty amount just leaves the
				// installment unchanged.
				if( (new TasasProductoDao(getApplicationContext())
				.leTaux(typeProduit,
						Float.valueOf(etMontantSollicite.getText().toString().trim().replace(",", "")))) !=null){
							
				// recuperer son taux commission

						ProduitAgPro produitAgPro = padb.findOne(
						typeProduit.trim()); 
	
						tauxComm = produitAgPro.getPorcentDesc() / 100.0F;
						
						
				    	// calculerEcheance reads the new percent back from this field, so this
				    	// watcher needs no arguments to pass along.
				    	etEcheanceClient.setText(String.valueOf(calculerEcheance()));
				    	
						tvEcheance.setText(
						"Echéance :"+ Tools.formatAsCurrency(calculerEcheance()));
				}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
            }
        });
		
		
		etTermeSolliciteClient.addTextChangedListener(new TextWatcher()
        {
        	//=========================================================
            public void onTextChanged(CharSequence s, int start,int before, int count)
            {
          
            }
         
            //=========================================================
            public void beforeTextChanged(CharSequence s, int start,int count, int after)
            {
           
            }
         
            //=========================================================
            public void afterTextChanged(Editable s)
            {
            	int a;
            	float valff =0;
            	String value = etTermeSolliciteClient.getText().toString();
            	// A blank term resets the period count to "0" and skips the installment
            	// calculation.
            	if (value.trim().equalsIgnoreCase("")){
            		a=0;
            		etTermeClient.setText(String.valueOf(a));
            	}
            	else{
            		try {
            			// The frequency is read from the spinner on every keystroke, so the count
            			// always follows the current selection.
            			String ff = spFrequenceClient.getSelectedItem().toString().trim();
            			System.out.println("FREQUENCE ff: "+ff);
            			if (!ff.equalsIgnoreCase("") ){
                			System.out.println("FREQUENCE sp: "+ff);
    	    				ff = getCodeFrequence(ff);
    	    				System.out.println("FREQUENCE sp: "+ff);
    	    				
    	    				// If nothing matches, valff stays 0, and the division below gives
    	    				// infinity, which the rounding turns into Integer.MAX_VALUE.
    	    				for(int i=0; i<mListFrequence.size(); i++ ){
    	    	    			  	if(mListFrequence.get(i).getCodigoL().trim().equalsIgnoreCase(ff.trim())){
    	    	    			  		valff = mListFrequence.get(i).getNumeroL();
    	    	    				  	break;
    	    	    			  	}
    	    		    			
    	    		            }
                		}
            			// A non-numeric term throws here, and the catch below resets the
            			// installment field to "0.0".
            			a = Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());
                		// Converts the requested term to a count by 360/frequency, rounded. For
                		// example, 12 with a frequency of 30 gives 4320/30 = 144, and 2 with 7
                		// gives 103.
                		int b = a*360;
                		int d = Math.round(b/valff);
                		// This must come before calculerEcheance, which reads dureePret from this
                		// field.
                		etTermeClient.setText(String.valueOf(d));
        		    	etEcheanceClient.setText(String.valueOf(BigDecimal.valueOf(calculerEcheance())));
        		    	
        		    	tvEcheance.setText(
						"Echéance :"+ Tools.formatAsCurrency(calculerEcheance()));
                	} catch (Exception e) {
                		
                		etEcheanceClient.setText("0.0");
        			}
                }
            }
        });
		
		/* INTERPRETATION DE LA FREQUENCE SAISIE PAR L'UTILISATEUR AU TAUX
		 * ANNUEL */
		
		etFrequence.addTextChangedListener(new TextWatcher()
        {
        	//=========================================================
            public void onTextChanged(CharSequence s, int start,int before, int count)
            {
          
            }
         
            //=========================================================
            public void beforeTextChanged(CharSequence s, int start,int count, int after)
            {
           
            }
         
            //=========================================================
            public void afterTextChanged(Editable s)
            {
            	int a;
            	float ff=0;
            	
            	Toast.makeText(SimulationTAActivity.this,"GOD ==> la",
            		     Toast.LENGTH_SHORT).show();
            		String value = etTermeSolliciteClient.getText().toString();
            		if (value.trim().equalsIgnoreCase(""))
                	{}
                	else{
	         		    a = Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());
						// No rounding here, unlike the term watcher: a term of 12 with "1" gives
						// 4320.0.
						ff = Float.valueOf(etFrequence.getText().toString()).floatValue();
						float e = (a*360)/ff;
	         		    etTermeClient.setText(String.valueOf(e));
               		}
               
            }
        });
		
		etDateDemandeClient.setText(Tools.dateCourante());
		spTypologieClient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

					// typeProduit first holds the displayed product name, then its idpro code, or
					// "" when no product has that name.
					typeProduit = ((AdapterView<?>) arg0)
					.getSelectedItem().toString();
					
					 try {
							typeProduit = getCodeTypeProduit(typeProduit);
							
							if (!typeProduit.trim().equalsIgnoreCase("")) {
								
								// The rate is shown in the percent field: if no rate exists for
								// this product and amount, the call on null throws and is caught
								// below, so tauxComm keeps its previous value.
								if(etMontantSollicite.getText().
								toString().trim().contains(",")){
					    				 etPercentClient.setText(String.valueOf((new TasasProductoDao(getApplicationContext())
					    				.leTaux(typeProduit,
					    						Float.valueOf(etMontantSollicite.getText().
					    								toString().trim().replace(",", "")))).
					    								getCrtrp_tasa() * 100));
								}
								else{
									
									 etPercentClient.setText(String.valueOf((new TasasProductoDao(getApplicationContext())
				    				.leTaux(typeProduit,
				    						Float.valueOf(etMontantSollicite.getText().
				    								toString().trim()))).
				    								getCrtrp_tasa() * 100));
								}
								
								// Reached only after a rate was found; if leTaux returned null,
								// the call above throws first and this commission is not updated.
								ProduitAgPro produitAgPro = padb.findOne(typeProduit.trim());
					            tauxComm = produitAgPro.getPorcentDesc() / 100.0F;
							
							}
						   else
							   etPercentClient.setText("0.0");

							
						} catch (Exception e) {
							e.printStackTrace();
						}
											
					
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		
		spFrequenceClient
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						frequence = ((AdapterView<?>) arg0)
								.getSelectedItem().toString();
						
						try {
							// A blank frequency returns without touching any field.
							if (!frequence.trim().equalsIgnoreCase("")){
				    				System.out.println("FREQUENCE sp: "+frequence);
				    				frequence = getCodeFrequence(frequence);
				    				System.out.println("FREQUENCE sp: "+frequence);
				    				 for(int i=0; i<mListFrequence.size(); i++ ){
				    	    			  	if(mListFrequence.get(i).getCodigoL().trim().equalsIgnoreCase(frequence.trim())){
				    	    			  		_frequence = (float)mListFrequence.get(i).getNumeroL();
				    	    			  		// An empty requested term makes Integer.valueOf
				    	    			  		// throw here, and the catch below then skips the
				    	    			  		// count and installment updates.
				    	    			  		int _dureePret =(Integer.valueOf(etTermeSolliciteClient.getText().toString().trim())) * 360;
				    	    			  		Math.round(_dureePret/_frequence);
				    	    			  		
				    	    			  		int a1 = etTermeSolliciteClient.getText().
				    	    			  				toString().trim().equalsIgnoreCase("")?
				    	    			  					0:Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());
				    	    			  		float c = (a1*360);
				    	    			  		// Here the count is rounded, as in the term watcher.
				    	    			  		// For example, 2*360/7 = 102.86 gives 103.
				    	    			  		int d = Math.round(c/_frequence);
				    	    			  		_dureePret = d;
				    	    			  		
				    	    			  		System.out.println("TERME | FREQ "+ _dureePret+" | "+_frequence);
				    	    			  		
				    	    			  		etTermeClient.setText(String.valueOf(d));
				    	    			  		
				    	    			  		
								    			System.out.println("FREQUENCE "+_frequence);
								    			
								    			etTermeClient.setText(String.valueOf(_dureePret));
								    			
				    	    			  		// The installment is recomputed only when the term,
				    	    			  		// frequency and amount are all filled in.
				    	    			  		if( 	
				    	    			  				
				    	    			  				(!etTermeSolliciteClient.getText().toString().trim().
				    	    			  						equalsIgnoreCase("")) &&
				    	    							    (!spFrequenceClient.getSelectedItem().toString().trim().
				    	    			  						equalsIgnoreCase(""))  &&
				    	    							    (!etMontantSollicite.getText().toString().trim().
													       equalsIgnoreCase(""))  			
				    	    			  				){	
				    								    	// Here etEcheanceClient receives currency-formatted
				    								    	// text, whereas the rate and term watchers write a
				    								    	// plain number.
				    								    	etEcheanceClient.setText(Tools.formatAsCurrency(calculerEcheance()));
				    								    	tvEcheance.setText("Echéance :"+ Tools.formatAsCurrency(calculerEcheance()));								    	
								    					}	
				    	    			  		
				    						
										    // Stops at the first entry whose code matches.
										    break;
									    }
				    			    }								    	    			  	
	    			     }
			    	     else
			    		     {return;}			    	    			
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}	
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
    	
    }

	/**
	 * Reads the amount, percent, period count and requested term back from the fields. Example: if
	 * the amount field yields 1000, with tauxComm 0.05, percent 3, period count 144 and term 12,
	 * the grossed-up amount is 1052.63, the interest is 0.03*12*144*1052.63/360 = 151.58, and the
	 * result is (151.58 + 1052.63) / 12 = 100.35.
	 */
	public float calculerEcheance() {
        float result= 0;
		
		try{
		
			if(!etMontantSollicite.getText().toString().equalsIgnoreCase("") &&
				!etPercentClient.getText().toString().equalsIgnoreCase("")){
				
				montantDemande = Tools.setEditTextFormatCurrency(etMontantSollicite);
				
				tauxMensuel = Float.valueOf(etPercentClient.getText().toString())/100 ;			
		
				// Grosses the amount up so the commission is covered: with tauxComm 0.05, 1000 /
				// 0.95 gives 1052.63.
				montantDemande = Tools.arrondi(montantDemande/(1-tauxComm), 2);
				
				if(!etTermeClient.getText().toString().trim().equalsIgnoreCase("")){
					dureePret = Float.valueOf(etTermeClient.getText().toString().trim());
					}
				System.out.println("GOD ==> dureePret or etTermeClient "+dureePret);
				
				if(!etTermeSolliciteClient.getText().toString().trim().equalsIgnoreCase(""))
					nombreEcheance = Integer.valueOf(etTermeSolliciteClient.getText().toString().trim());
				  int terme = Math.round(dureePret);
				  // The interest scales the rate by 12 and the period count, then divides by 360.
				  float a = tauxMensuel * 12 * terme  * montantDemande / 360;
			   
			    // The requested term from etTermeSolliciteClient, not the period count, sets how
			    // many parts the total is split into.
			    result = (a + montantDemande) /nombreEcheance;
			}else etPercentClient.setText("0.0");

		}catch (NumberFormatException e) {
			e.printStackTrace();
			// If the exception comes before result is assigned, the method returns 0.
			tauxMensuel = 1;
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
	    // Handle item selection
	    switch (item.getItemId()) {
	    case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true; 
	    // Finishes this screen and opens the main menu, then falls through to the superclass's
	    // return value.
	    case R.id.menuPrincipalOpt:
			finish();
			startActivity(new Intent(this, MainMenuActivity.class));
			break;
	        
	    case R.id.quitterApplicationOpt:
	    	Tools.exitFromApp(SimulationTAActivity.this);
	        break;
	        
	    default:
	        break;
	    }

	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * There is no break, so when descriptions repeat, the last match wins. Null descriptions are
	 * skipped, and "" is returned when nothing matches.
	 */
	public String getCodeFrequence(String description){
		String result = "";
		for(int i=0; i<mListFrequence.size(); i++){
			if(mListFrequence.get(i).getDescriptionL() != null)
				if(description.trim().equalsIgnoreCase(mListFrequence.get(i).getDescriptionL())){
					result = mListFrequence.get(i).getCodigoL();
				}
		}
		
		return result;
	}
	
	/**
	 * Maps a product name to its idpro, taking the first match; only the argument is trimmed, and
	 * "" is returned when nothing matches.
	 */
	public String getCodeTypeProduit(String description) {
		String result = "";
		for (int g = 0; g < mListProduit.size(); g++) {
			if (description.trim().equalsIgnoreCase(mListProduit.get(g).getNomb())){
				result = mListProduit.get(g).getIdpro();
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Same first-match name-to-code lookup as for products, over the loan-use list.
	 */
	public String getCodeUtilisationPret(String description){
		String result = "";
		
		for(int i=0; i<mListUtilisationPret.size(); i++)
			if(description.trim().equalsIgnoreCase(mListUtilisationPret.get(i).getDescriptionL())){
				result = mListUtilisationPret.get(i).getCodigoL();
				break;
			}
		
		return result;
	}

	/**
	 * Returns the index of the first entry whose code matches, so 0 comes back both for a match at
	 * index 0 and for no match.
	 */
	public int getDescriptionTypeActiviti(String code){
		int index =0;
		for(int i=0; i<listTypeActiv.size(); i++){
			if(code.trim().equalsIgnoreCase(listTypeActiv.get(i).getCodigo())){
				String byLineNNom = listTypeActiv.get(i).getDescr();
				System.out.println("Description Activite"+code+byLineNNom+i);
				index=i;
				break;
			}
		}
		return index;
	   
	}
	
	/**
	 * First-match lookup from a sector description to its code, or "" when none matches.
	 */
	public String getCodeSecteur(String description){
		String result = "";
		
		for(int i=0; i<mListSecteur.size(); i++)
			if(description.trim().equalsIgnoreCase(mListSecteur.get(i).getDescriptionL())){
				result = mListSecteur.get(i).getCodigoL();
				break;
			}
		
		return result;
	}
	
	/**
	 * The reverse of getCodeTypeProduit: maps an idpro back to the product name, or "" when none
	 * matches.
	 */
	public String getDescriptionTypeProduit(String description){
		String result = "";
		
		for(int g=0; g<mListProduit.size(); g++)
			if(description.trim().
					equalsIgnoreCase(mListProduit.get(g).getIdpro())){
				result = mListProduit.get(g).getNomb();
				break;
			}
		
		return result;
	}
}
