/*
 * Collects a credit client's reference data on one landscape form (bank accounts, prior credit, a
 * personal reference with address and phones, and two suppliers) and stores it as a Reference
 * attached to the current credit request. onCreate loads lookup lists from the DAOs into spinners,
 * adds blur checks to the phone fields, and builds a cascading department, arrondissement, city
 * and section chain in which each selection reloads the next spinner. Spinner listeners keep the
 * current choices in String fields, turning reference descriptions into codes through getCodeRef
 * and getCodeRefs. The generate button runs checkVar, copies every widget into the static ref,
 * then inserts or updates it depending on ReferenceDaoBase.checkCode for its number, saves the
 * request and returns to the main menu.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sydero.bean.Arrondissement;
import com.sydero.bean.Departement;
import com.sydero.bean.Quartier;
import com.sydero.bean.Reference;
import com.sydero.bean.ReferenceListas;
import com.sydero.bean.ReferenceSListas;
import com.sydero.bean.Ville;
import com.sydero.dao.ArrondissementDAO;
import com.sydero.dao.CoTipoidDao;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.DepartementDao;
import com.sydero.dao.ListasDao;
import com.sydero.dao.QuartierDao;
import com.sydero.dao.ReferenceDaoBase;
import com.sydero.dao.VilleDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Widgets and lookup lists are package fields so that the anonymous listeners created in onCreate
 * and the helper methods below can all reach them.
 */
public class ReferenceClientActivity extends Activity 
{
	/**
	 * Account-number fields, one per account-type checkbox; each is emptied and disabled when its
	 * box is unticked.
	 */
	EditText etNoCompteEpargne1, etNoCompteCourant, etNoCompteCreditCarte, etNoCompteAutre;
	EditText etFournisseurRefCli, etContactFournisseurRefCli, etFournisseurRefCli2, etContactFournisseurRefCli2; 
	EditText etAdFournisseurRefCli2, etAdFournisseurRefCli, etTelFournisseurRefCli2,etTelFournisseurRefCli, etInstitutionBancaire2;
	EditText etNomFamilleRefCli, etPrenomRefCli, et2ePrenomRefCli, etRueNumeroRefCli, etDetailAdresseRefCli, etHabitationRefCli;
	EditText etTelephone1RefCli, etTelephone2RefCli, etRuePrincipalRefCli, etLocaliteRefCli, etNumeroRefCli;
	/**
	 * Account-type checkboxes, enabled only while spCompteEnBank shows Oui.
	 */
	CheckBox cbCompteEpargneRefCli, cbCompteCourantRefCli, cbCarteCreditRefCli2, cbAutreCompteRefCli;
	EditText etInstitutionBancaire1;
	Button btGenererRefCli;
	/**
	 * The location spinners form a chain: department feeds arrondissement, which feeds city, which
	 * feeds section.
	 */
	Spinner spCompteEnBank, spObtentionCreditOuiNon, spContactRefCli, spContactRefCli1, spRefCli, spDepartementRefCli, spArrondissementRefCli;
	Spinner spVilleRefCli, spSectionRuralRefCli;
	/**
	 * Display lists for the reference spinners; index 0 of each is a blank entry, so spinner
	 * position k shows element k-1 of the matching DAO list.
	 */
	List<String> nomReferences, nomReference;
	List<String> nomVille;
	/**
	 * Cached lookup rows; getCodeRef and getCodeRefs reload them from ldao on every call before
	 * searching.
	 */
	List<ReferenceListas> mListReference ;
	List<ReferenceSListas> mListReferences;
	//variables de recuperations
	String CompteEnBank, ObtentionCreditOuiNon,ContactRefCli,ContactRefCli1,RefCli;
	/**
	 * One DAO serves both reference lookups: findReferenceListas for spRefCli and
	 * findReferenceSListas for the two contact spinners.
	 */
	ListasDao ldao;
	/**
	 * Location DAOs queried by the cascade listeners; each call passes a one-letter kind, A, C or
	 * Q, next to the parent codes.
	 */
	ArrondissementDAO arrondissementDAO;
	VilleDao villeDao;
	QuartierDao quartierDao;
	CoTipoidDao coTipoidDao;
	//les listes de remplissages 
	List<Arrondissement> mArrondissement;
	/**
	 * mVille and mQuartier are the lists that getCodeVille and getCodeSectionRurale search by
	 * name.
	 */
	List<Ville> mVille;
	List<Quartier> mQuartier ;	
	//les variables de la base de donnees
	public static Reference ref, refs;
	//le departement
	List<Departement> mDepartement;
	String DepartementRefCli, VilleRefCli, SectionRuralRefCli;
	
	//les departements
	DepartementDao deptDao;
	
    /**
     * Wires the whole form. Spinners report their first selection only once the layout is drawn
     * after this method returns, so every field their listeners touch is assigned by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference_client);
        // With the orientation fixed, rotation does not recreate the activity, so the typed values
        // and cascade state stay in place.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        //chargements de l'objet refence client
    	ref = new Reference();
    	// The reference takes the client's identifier as its number, which the save step later
    	// passes to checkCode. A client must already be set on the request, or this call fails.
    	ref.setNoRefeCl(TabHostActivity.demandeCred.getClient().getSgsId());
        deptDao = new DepartementDao(this);
    	
    	/*************************************************
		 * la premiere combobox sur les contacts de references
		**************************************************/
    	ldao = new ListasDao(this);
		mListReferences = new ArrayList<ReferenceSListas>();
		nomReferences = new ArrayList<String>();
		// Blank first entry so both contact spinners start with no choice; getCodeRefs maps it to
		// an empty code.
		nomReferences.add("");
    	mListReferences = ldao.findReferenceSListas();
    	
			// Descriptions are copied in DAO order, which keeps the position-to-row correspondence
			// that the code lookups rely on.
			int j = 0;
			while(j < mListReferences.size())
			{
				nomReferences.add(mListReferences.get(j).getDescriptionL());
				j = j + 1;
			}
    	
    	spContactRefCli = (Spinner) findViewById(R.id.spContactRefCli);
    	spContactRefCli1 = (Spinner) findViewById(R.id.spContactRefCli1);
    	
		ArrayAdapter<String> refsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, nomReferences);
		refsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spContactRefCli.setAdapter(refsAdapter);
		// Both contact spinners share one adapter over the same list, so they offer identical
		// choices.
		spContactRefCli1.setAdapter(refsAdapter);
    	
    	/*********************************************
		 * Initialisation de la combobux contenant toutes les reference
		**********************************************/
    	
    	mListReference = new ArrayList<ReferenceListas>();
		nomReference = new ArrayList<String>();
		// Blank first entry again; getCodeRef maps it to an empty code for the save step.
		nomReference.add("");
		mListReference = ldao.findReferenceListas();
		
			int i = 0;
			while(i < mListReference.size())
			{
				nomReference.add(mListReference.get(i).getDescriptionL());
				i = i + 1;
			}
			spRefCli = (Spinner) findViewById(R.id.spRefCli);
			ArrayAdapter<String> refAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, nomReference);
			refAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spRefCli.setAdapter(refAdapter);
		
		////chargement des widgets pour la partie TRES en dessous
        etInstitutionBancaire1 = (EditText) findViewById(R.id.etInstitutionBancaire1);
        etNoCompteEpargne1 = (EditText) findViewById(R.id.etNoCompteEpargne1);
        etNoCompteCourant = (EditText) findViewById(R.id.etNoCompteCourant);
        etNoCompteCreditCarte = (EditText) findViewById(R.id.etNoCompteCreditCarte);
        etNoCompteAutre = (EditText) findViewById(R.id.etNoCompteAutre);
        
        etInstitutionBancaire2 = (EditText) findViewById(R.id.etInstitutionBancaire2);
        //la partie des clients a créditer
    	etNomFamilleRefCli = (EditText) findViewById(R.id.etNomFamilleRefCli);
    	etPrenomRefCli = (EditText) findViewById(R.id.etPrenomRefCli);
    	et2ePrenomRefCli = (EditText) findViewById(R.id.et2ePrenomRefCli);
    	
    	etRueNumeroRefCli = (EditText) findViewById(R.id.etRueNumeroRefCli);
    	etDetailAdresseRefCli = (EditText) findViewById(R.id.etDetailAdresseRefCli);
    	etLocaliteRefCli = (EditText) findViewById(R.id.etLocaliteRefCli);
    	etHabitationRefCli = (EditText) findViewById(R.id.etHabitationRefCli);
    	etTelephone1RefCli = (EditText) findViewById(R.id.etTelephone1RefCli);
    	// The length filter caps input at 8 characters, and the blur check below flags anything
    	// shorter, so only eight-character numbers pass.
    	etTelephone1RefCli.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
    	etTelephone1RefCli.setOnFocusChangeListener(new OnFocusChangeListener() 
    	{ 
    		public void onFocusChange(View v, boolean hasFocus)
    		{
    			// Runs when the field loses focus. This first phone is mandatory, so an empty
    			// field is flagged too, while the optional phones below flag only 1 to 7
    			// characters.
    			if(!etTelephone1RefCli.hasFocus())
    			{
       	             if(etTelephone1RefCli.getText().toString().trim().length() < 8 )
                	 {
                		 etTelephone1RefCli.setError("Numéro de téléphone incomplet !");
                	 }     				
    			}
    			
    		}
		});
    	
    	etTelephone2RefCli = (EditText) findViewById(R.id.etTelephone2RefCli);
    	etTelephone2RefCli.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
    	etTelephone2RefCli.setOnFocusChangeListener(new OnFocusChangeListener() 
    	{ 
    		public void onFocusChange(View v, boolean hasFocus)
    		{
    			if(!etTelephone2RefCli.hasFocus())
    			{
       	             // Optional phone: empty is accepted, and only a partial number of 1 to 7
       	             // characters is marked.
       	             if(etTelephone2RefCli.getText().toString().trim().length() > 0 && etTelephone2RefCli.getText().toString().trim().length() < 8 )
                	 {
                		 etTelephone2RefCli.setError("Numéro de téléphone incomplet !");
                	 }     				
    			}
    			
    		}
		});
    	etRuePrincipalRefCli = (EditText) findViewById(R.id.etRuePrincipalRefCli);
    	////la parti sur les four,seurs
    	etFournisseurRefCli = (EditText) findViewById(R.id.etFournisseurRefCli);
    	etContactFournisseurRefCli = (EditText) findViewById(R.id.etContactFournisseurRefCli);
    	etFournisseurRefCli2 = (EditText) findViewById(R.id.etFournisseurRefCli2);
    	etContactFournisseurRefCli2 = (EditText) findViewById(R.id.etContactFournisseurRefCli2);
    	etAdFournisseurRefCli2 = (EditText) findViewById(R.id.etAdFournisseurRefCli2);
    	etAdFournisseurRefCli = (EditText) findViewById(R.id.etAdFournisseurRefCli);
    	etTelFournisseurRefCli2 = (EditText) findViewById(R.id.etTelFournisseurRefCli2);
    	// Same 8-character cap as the other phones; this field's blur check is attached further
    	// down, after the location spinners.
    	etTelFournisseurRefCli2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
	     //direction obligatoire des arrondissements / Ville / section ---DepartementDao
	    arrondissementDAO = new ArrondissementDAO(this);
	    villeDao = new VilleDao(this); 
	    quartierDao = new QuartierDao(this);
	    coTipoidDao = new CoTipoidDao(this);
		//direction obligatoire sur les champ d'objet de reference client	  	
		spDepartementRefCli = (Spinner) findViewById(R.id.spDepartementRefCli);
		spArrondissementRefCli = (Spinner) findViewById(R.id.spArrondissementRefCli);
		spVilleRefCli = (Spinner) findViewById(R.id.spVilleRefCli);
		spSectionRuralRefCli = (Spinner) findViewById(R.id.spSectionRuralRefCli);
		etNumeroRefCli = (EditText) findViewById(R.id.etNumeroRefCli);
		
      ////lesdepartements
  	  	mDepartement = deptDao.findAll();
  		// A blank Departement is put at index 0 so the spinner opens on no department; checkVar
  		// refuses that entry because its code is empty.
  		Departement departementx = new Departement();
  		departementx.setNom("");
  		departementx.setNumProv("");
  		if(mDepartement != null)
  		{
  			mDepartement.add(0,departementx);
  		}
  		// ArrayAdapter shows each Departement through its toString, and the listeners read back
  		// the whole object with getSelectedItem.
  		ArrayAdapter<Departement> deptAdapter = new ArrayAdapter<Departement>(this, android.R.layout.simple_spinner_item,mDepartement);
  		deptAdapter
  		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  		spDepartementRefCli.setAdapter(deptAdapter );
  		// Department choice drives the arrondissement spinner. A null selection empties the three
  		// lower spinners; otherwise the arrondissements for the chosen department code are loaded
  		// under a blank first entry.
  		spDepartementRefCli.setOnItemSelectedListener( new OnItemSelectedListener() 
      		{
  				@Override
  				public void onItemSelected(AdapterView<?> arg0, View view, int position,long id)
  				{
  					Departement dpts = new Departement();
  					dpts = (Departement) arg0.getSelectedItem();
  						if(dpts == null)
				  			{
				  				spArrondissementRefCli.setAdapter(null);
				  				spVilleRefCli.setAdapter(null);
				  				spSectionRuralRefCli.setAdapter(null);
				  			}
  						else if(dpts.getNumProv() == null || dpts.getNumProv().toString().trim() == "")
  							{
			  					spArrondissementRefCli.setAdapter(null);
							    spVilleRefCli.setAdapter(null);
							  	spSectionRuralRefCli.setAdapter(null);
  							}
				  		
		  				else
			  				{
			  					  mArrondissement = null; 
							      // Kind A with the department code selects its arrondissements.
							      // When the result is null the arrondissement spinner keeps
							      // whatever it showed before.
							      mArrondissement = arrondissementDAO.findAllOfOne(dpts.getNumProv(),"A");
							      Arrondissement ar = new Arrondissement();
							      ar.setNom("");
							      ar.setNumA("");
							      
							      if(mArrondissement != null)
							      {
							    	  	// Blank placeholder at index 0, as for departments, so an
							    	  	// arrondissement must be picked explicitly.
							    	  	mArrondissement.add(0,ar);
							    	  	ArrayAdapter<Arrondissement> arndAdapter = new ArrayAdapter<Arrondissement>(ReferenceClientActivity.this, 	android.R.layout.simple_spinner_item, mArrondissement);
							    		arndAdapter
							    		.setDropDownViewResource(android.R.layout.	simple_spinner_dropdown_item);
							    		spArrondissementRefCli.setAdapter(arndAdapter);
							      }
						     
				  			} 
  				}

  				@Override
  				public void onNothingSelected(AdapterView<?> arg0) {
  				}
  		});	
  		
  		spArrondissementRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {

  			@Override
  			public void onItemSelected(AdapterView<?> arg0, View view,
  					int position, long id) 
  			{
  				// Arrondissement choice drives the city spinner; a null selection empties both the
  				// city and section spinners.
  				Arrondissement arn = new Arrondissement();
  				arn = (Arrondissement) arg0.getSelectedItem();
  				if(arn == null)
		  			{
		  				spVilleRefCli.setAdapter(null);
		  				spSectionRuralRefCli.setAdapter(null);
		  			}
  					else if(arn.getNumA() == null || arn.getNumA().toString().trim() == "")
  						{
		  					spVilleRefCli.setAdapter(null);
						  	spSectionRuralRefCli.setAdapter(null);
  						}
  					else
			  			{  
			  				
						      // Cities are looked up by the arrondissement's own province code and
						      // its own code, with kind C.
						      List<Ville> lVils = villeDao.findAllOfOne(arn.getNumPr(),arn.getNumA(),"C");
						      
						      // With a null or empty city list the city and section spinners are
						      // cleared, so no entry from an earlier arrondissement stays
						      // visible.
						      if(lVils != null && lVils.size() != 0 )
						      {
						    	    // Blank Ville placeholder whose empty code checkVar rejects,
						    	    // so a real city must be chosen.
						    	    lVils.add(0,new Ville("","",null));
						    	  	ArrayAdapter<Ville> vilAdapter = new ArrayAdapter<Ville>(ReferenceClientActivity.this, android.R.layout.simple_spinner_item, lVils);
						    		vilAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						    		spVilleRefCli.setAdapter(vilAdapter); 
						      }
						      else
						      {
						    	    spVilleRefCli.setAdapter(null);
						    	    spSectionRuralRefCli.setAdapter(null);
						      }
			     
		  					} 
  				
  			}

  			@Override
  			public void onNothingSelected(AdapterView<?> arg0) {
  				
  			}
  		});	
  		
  		spVilleRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {

  			@Override
  			public void onItemSelected(AdapterView<?> arg0, View view,
  					int position, long id) 
  			{
  				// City choice drives the section spinner; a null selection only empties the
  				// sections.
  				Ville vl = new Ville();
  				vl = (Ville) arg0.getSelectedItem();
  				if(vl == null)
	  				{
	  					spSectionRuralRefCli.setAdapter(null);
	  				}
  				else if(vl.getNumV() == null || vl.getNumV().toString().trim() == "")
  					{
  						spSectionRuralRefCli.setAdapter(null);
  					}
  				else
  					{
		      
					      // Sections need the full chain of province, arrondissement and city
					      // codes, plus kind Q.
					      List<Quartier> lQuartiers = quartierDao.findAllofOne(vl.getNumP(),vl.getNumA(), vl.getNumV(), "Q");
					      
					      if(lQuartiers != null && lQuartiers.size() != 0)
					      {
					    	    // Blank Quartier at index 0; unlike the levels above, the section
					    	    // is optional at save time.
					    	    lQuartiers.add(0,new Quartier("",""));
					    	  	ArrayAdapter<Quartier> quartiersAdapter = new ArrayAdapter<Quartier>(ReferenceClientActivity.this, android.R.layout.simple_spinner_item, lQuartiers);
					    		quartiersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					    		spSectionRuralRefCli.setAdapter(quartiersAdapter);
					    		
					      }
					      else
					      {
					    	  spSectionRuralRefCli.setAdapter(null);
					      }
  					}
     

  			}

  			@Override
  			public void onNothingSelected(AdapterView<?> arg0) {
  				
  			}
  		});	
	         
	         // The section is read directly from the spinner at save time, so this listener keeps
	         // nothing.
	         spSectionRuralRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {

	 			@Override
	 			public void onItemSelected(AdapterView<?> parent, View view,
	 					int position, long id) {
	 				}

	 			@Override
	 			public void onNothingSelected(AdapterView<?> parent) {
	 				
	 			}
	 		});	  
	       
    	// A non-empty value shorter than 8 is flagged on blur, as checkVar rejects it.
    	etTelFournisseurRefCli2.setOnFocusChangeListener(new OnFocusChangeListener() 
    	{ 
    		public void onFocusChange(View v, boolean hasFocus)
    		{
    			if(!etTelFournisseurRefCli2.hasFocus())
    			{
       	             if(etTelFournisseurRefCli2.getText().toString().trim().length() > 0 && etTelFournisseurRefCli2.getText().toString().trim().length() < 8 )
                	 {
                		 etTelFournisseurRefCli2.setError("Numéro de téléphone incomplet !");
                	 }     				
    			}
    			
    		}
		});
    	// Supplier phone follows the same rule as the second client phone: empty is allowed, and a
    	// partial number is flagged on blur.
    	etTelFournisseurRefCli = (EditText) findViewById(R.id.etTelFournisseurRefCli);
    	etTelFournisseurRefCli.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
    	etTelFournisseurRefCli.setOnFocusChangeListener(new OnFocusChangeListener() 
    	{ 
    		public void onFocusChange(View v, boolean hasFocus)
    		{
    			if(!etTelFournisseurRefCli.hasFocus())
    			{
       	             if(etTelFournisseurRefCli.getText().toString().trim().length() > 0 && etTelFournisseurRefCli.getText().toString().trim().length() < 8 )
                	 {
                		 etTelFournisseurRefCli.setError("Numéro de téléphone incomplet !");
                	 }     				
    			}
    			
    		}
		});
        
    	////par rapport au champ compte en banque
        cbCompteEpargneRefCli = (CheckBox) findViewById(R.id.cbCompteEpargneRefCli);
    	cbCompteCourantRefCli = (CheckBox) findViewById(R.id.cbCompteCourantRefCli);
    	cbCarteCreditRefCli2 = (CheckBox) findViewById(R.id.cbCarteCreditRefCli2);
    	cbAutreCompteRefCli = (CheckBox) findViewById(R.id.cbAutreCompteRefCli);
    	
        // Yes/no spinners whose entries come from the layout; their listeners compare the chosen
        // text with Oui, ignoring case.
        spCompteEnBank = (Spinner) findViewById(R.id.spCompteEnBank);
        spObtentionCreditOuiNon = (Spinner) findViewById(R.id.spObtentionCreditOuiNon); 

		// findViewById returns the same views found earlier, so the cascade listeners already
		// attached to them stay in place.
		spVilleRefCli = (Spinner) findViewById(R.id.spVilleRefCli);
		spSectionRuralRefCli = (Spinner) findViewById(R.id.spSectionRuralRefCli);
    	
	       
        // Ticking a box unlocks its account number. Unticking also wipes the number, and because
        // the save step derives each S/N flag from whether the number is filled, that account is
        // then recorded as N.
        cbCompteEpargneRefCli.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Si la case est cochée
                if (((CheckBox)v).isChecked()) 
                {
                    etNoCompteEpargne1.setEnabled(true);
                }
                //sinon
                else
                {
                    etNoCompteEpargne1.setText("");
                    etNoCompteEpargne1.setEnabled(false);
                }
				
			}
		});
        
        // Same tick-to-enable, untick-to-clear rule for the current account number.
        cbCompteCourantRefCli.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Si la case est cochée
                if (((CheckBox)v).isChecked()) 
                {
                    etNoCompteCourant.setEnabled(true);
                }
                //sinon
                else
                {
                    etNoCompteCourant.setText("");
                    etNoCompteCourant.setEnabled(false);
                }
				
			}
		});
        
        // Same rule for the credit card number.
        cbCarteCreditRefCli2.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Si la case est cochée
                if (((CheckBox)v).isChecked()) 
                {
                    etNoCompteCreditCarte.setEnabled(true);
                }
                //sinon
                else
                {
                    etNoCompteCreditCarte.setText("");
                    etNoCompteCreditCarte.setEnabled(false);
                }
				
			}
		});
        
        // Same rule for the other-account number.
        cbAutreCompteRefCli.setOnClickListener(new View.OnClickListener()  
		{
			
			@Override
			public void onClick(View v) 
			{
				// Si la case est cochée
                if (((CheckBox)v).isChecked()) 
                {
                    etNoCompteAutre.setEnabled(true);
                }
                //sinon
                else
                {
                    etNoCompteAutre.setText("");
                    etNoCompteAutre.setEnabled(false);
                }
				
			}
		});
        // The shown description is replaced by its code at once, so ContactRefCli1 holds a code,
        // or an empty string for the blank entry; it is saved as reference2.
        spContactRefCli1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) 
			{
				ContactRefCli1 = arg0.getSelectedItem().toString();
				ContactRefCli1 = getCodeRefs(ContactRefCli1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
        	
        });
        // Same conversion for the first contact spinner, saved as reference1.
        spContactRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) 
			{
				ContactRefCli = arg0.getSelectedItem().toString();
				ContactRefCli = getCodeRefs(ContactRefCli);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
        	
        });
        // Oui unlocks the institution and the account checkboxes; any other value, including the
        // blank entry, clears them with their numbers and locks them again.
        spCompteEnBank.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) 
			{
				CompteEnBank = arg0.getSelectedItem().toString();
				if (CompteEnBank.trim().equalsIgnoreCase("Oui"))
				{
					etInstitutionBancaire1.setEnabled(true);
					cbCompteEpargneRefCli.setEnabled(true);
				 	cbCompteCourantRefCli.setEnabled(true);
				 	cbCarteCreditRefCli2.setEnabled(true);
				 	cbAutreCompteRefCli.setEnabled(true);
					
				}
				else
				{
					etInstitutionBancaire1.setText("");
			        // setChecked does not fire the checkboxes' click listeners, so the number
			        // fields are cleared here directly; their enabled state is left as it was.
			        cbCompteEpargneRefCli.setChecked(false);
			        etNoCompteEpargne1.setText("");
			        cbCompteCourantRefCli.setChecked(false);
			        etNoCompteCourant.setText("");
			        etNoCompteCreditCarte.setText("");
			        cbCarteCreditRefCli2.setChecked(false);
			        etNoCompteAutre.setText("");
			        cbAutreCompteRefCli.setChecked(false);
			        
			        etInstitutionBancaire1.setEnabled(false);
					cbCompteEpargneRefCli.setEnabled(false);
				 	cbCompteCourantRefCli.setEnabled(false);
				 	cbCarteCreditRefCli2.setEnabled(false);
				 	cbAutreCompteRefCli.setEnabled(false);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
        	
        });
        // Oui unlocks the second institution field; any other value empties and locks it.
        spObtentionCreditOuiNon.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) 
			{
				ObtentionCreditOuiNon = arg0.getSelectedItem().toString();
				if (ObtentionCreditOuiNon.trim().equalsIgnoreCase("Oui"))
				{
					etInstitutionBancaire2.setEnabled(true);
				}
				else
				{
					etInstitutionBancaire2.setEnabled(false);
					etInstitutionBancaire2.setText("");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		// Keeps the code, not the description, of the chosen reference; it is saved through
		// setReferenceCrdt.
		spRefCli.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) 
			{
				RefCli = arg0.getSelectedItem().toString();
				RefCli = getCodeRef(RefCli);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
        
        btGenererRefCli = (Button) findViewById(R.id.btGenererRefCli);
        // Saves the form. Nothing is written unless checkVar passes, and on success the screen
        // closes and the main menu opens.
        btGenererRefCli.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// checkVar marks every invalid field in one pass; here only its overall result
				// matters.
				if(checkVar())
				{
					/*********
					 * Pour les references
					 */
					ref.setHaveCmptBnk(CompteEnBank);
					// Any case of oui maps to S and everything else to N, e.g. Oui gives S and Non
					// gives N. The raw value stored just before is overwritten.
					if (CompteEnBank.trim().equalsIgnoreCase("oui"))
					{
						ref.setHaveCmptBnk("S");
					}
					else
					{
						ref.setHaveCmptBnk("N");
					}
					if (ObtentionCreditOuiNon.trim().equalsIgnoreCase("oui"))
					{
						ref.setHaveCrdt("S");
					}
					else
					{
						ref.setHaveCrdt("N");
					}
					ref.setInstitu(etInstitutionBancaire1.getText().toString());
					// Each account flag comes from whether its number is filled, not from the
					// checkbox; a ticked box with an empty number never gets here because checkVar
					// rejects it.
					if(etNoCompteEpargne1.getText().toString().trim().equalsIgnoreCase(""))
					{
						ref.setComptEparg("N");
					}
					else
					{
						ref.setComptEparg("S");
					}
					if(etNoCompteCourant.getText().toString().trim().equalsIgnoreCase(""))
					{
						ref.setComptCrnt("N");
					}
					else
					{
						ref.setComptCrnt("S");
					}
					if(etNoCompteCreditCarte.getText().toString().trim().equalsIgnoreCase(""))
					{
						ref.setCartCrdt("N");
					}
					else
					{
						ref.setCartCrdt("S");
					}
					if(etNoCompteAutre.getText().toString().trim().equalsIgnoreCase(""))
					{
						ref.setAutreSpe("N");
					}
					else
					{
						ref.setAutreSpe("S");
					}
					//informations concernant l'agents
					ref.setCrref_usu_cre(LoginActivity.agentCredit.getCodeAg());
					ref.setCrref_fecha_cam(null);
					ref.setNumEparg(etNoCompteEpargne1.getText().toString());
					ref.setNumCrnt(etNoCompteCourant.getText().toString());
					ref.setNumAutre(etNoCompteAutre.getText().toString());
					ref.setNumCartCrdt(etNoCompteCreditCarte.getText().toString());
					ref.setInstCrdt(etInstitutionBancaire2.getText().toString());
					//les parties sur les clients
					ref.setNomFCrdt(etNomFamilleRefCli.getText().toString());
					ref.setpPrenomCrdt(etPrenomRefCli.getText().toString());
					ref.setdPrenomCrdt(et2ePrenomRefCli.getText().toString());
					ref.setReferenceCrdt(RefCli);
					ref.setRmDomCrdt(etRueNumeroRefCli.getText().toString());
					ref.setRprinCrdt(etRuePrincipalRefCli.getText().toString());
					//les parties sur le departements
					ref.setCrref_per_numero(etNumeroRefCli.getText().toString());
					// These casts rely on checkVar having rejected a null department,
					// arrondissement or city. The section alone may be missing and then stores an
					// empty code.
					ref.setDepartement(((Departement)spDepartementRefCli.getSelectedItem())
				    .getNumProv());
					ref.setCrref_per_ug_arrondissement(((Arrondissement) spArrondissementRefCli.getSelectedItem()).getNumA());
					ref.setVilleCode(((Ville) spVilleRefCli.getSelectedItem()).getNumV());
					ref.setQuartierCrdt(spSectionRuralRefCli.getSelectedItem() == null ? "" : ((Quartier) spSectionRuralRefCli.getSelectedItem()).getNumQ());
					ref.setPhone1Crdt(etTelephone1RefCli.getText().toString());
					ref.setPhone2Crdt(etTelephone2RefCli.getText().toString());
					ref.setFournisseur1(etFournisseurRefCli.getText().toString());
					ref.setFournisseur2(etFournisseurRefCli2.getText().toString());
					// The contact spinners' codes, not their descriptions, go into reference1 and
					// reference2.
					ref.setReference1(ContactRefCli);
					ref.setReference2(ContactRefCli1);
					ref.setDetAdreRef(etDetailAdresseRefCli.getText().toString());
					ref.setLocaliteRef(etLocaliteRefCli.getText().toString());
					ref.setHabitaRef(etHabitationRefCli.getText().toString());
					ref.setContactRef1(etContactFournisseurRefCli.getText().toString());
					ref.setContactRef2(etContactFournisseurRefCli2.getText().toString());
					// The agent code is set a second time here, followed by the agent's branch
					// from the same logged-in agent.
					ref.setCrref_usu_cre(LoginActivity.agentCredit.getCodeAg());
					ref.setCrref_sucursal(LoginActivity.agentCredit.getSucursalAg());
					ref.setAdresseFournisseur1(etAdFournisseurRefCli.getText().toString());
					ref.setAdresseFournisseur2(etAdFournisseurRefCli2.getText().toString());
					ref.setTelFournisseur1(etTelFournisseurRefCli.getText().toString());
					ref.setTelFournisseur2(etTelFournisseurRefCli2.getText().toString());
					
					//Placage de la reference dans le client
					if (ClientActivity.clients != null)
					{
						// When ClientActivity holds a client, the reference is attached to it and
						// that client replaces the one in the current request, before the final
						// flag pass below.
						ClientActivity.clients.setReference(ref);
						TabHostActivity.demandeCred.setClient(ClientActivity.clients);
					}
					// Normalises the bank flag again. With the values set above, Oui yields S and
					// stays S, and Non yields N and stays N, because an uppercase N does not
					// contain the lowercase n being searched.
					if ((CompteEnBank.trim().equalsIgnoreCase("Non")) || (ref.getHaveCmptBnk().trim().contains("n")) || (ref.getHaveCmptBnk().trim().equalsIgnoreCase("Non")) || (ref.getHaveCmptBnk().trim().equalsIgnoreCase("")))
					{
						ref.setHaveCmptBnk("N");
					}
					else
					{
						ref.setHaveCmptBnk("S");
					}
					// Same second pass for the credit flag, driven by ObtentionCreditOuiNon in the
					// same way.
					if ((ObtentionCreditOuiNon.trim().equalsIgnoreCase("Non")) || (ref.getHaveCrdt().trim().contains("n")) || (ref.getHaveCrdt().trim().equalsIgnoreCase("Non")) || (ref.getHaveCrdt().trim().equalsIgnoreCase("")))
					{
						ref.setHaveCrdt("N");
					}
					else
					{
						ref.setHaveCrdt("S");
					}
				    //Enregistrement dans l'intarnte systeme	
					TabHostActivity.demandeCred.getClient().setReference(ref);
					//ReferenceDaoBase
					if(new ReferenceDaoBase(getApplicationContext()).checkCode(ref.getNoRefeCl()) == false)
					{
						// checkCode on the client-derived number decides between inserting and
						// updating. Both paths then save the whole credit request and return to
						// the main menu.
						new ReferenceDaoBase(getApplicationContext()).inserer(ref);
						
						new DemandeCredDaoBase(getApplicationContext()).update(TabHostActivity.demandeCred); 
						
						// finish only schedules the closing, so the toast and the start of the
						// main menu that follow still run.
						ReferenceClientActivity.this.finish();
						Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_LONG).show();
						ReferenceClientActivity.this.startActivity(new Intent(ReferenceClientActivity.this, MainMenuActivity.class));
					}
					else
					{
						// Update path for a number that checkCode accepts; the rest matches the
						// insert path.
						new ReferenceDaoBase(getApplicationContext()).update(ref);
						
						new DemandeCredDaoBase(getApplicationContext()).update(TabHostActivity.demandeCred); 
						
						ReferenceClientActivity.this.finish();
						Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_LONG).show();
						ReferenceClientActivity.this.startActivity(new Intent(ReferenceClientActivity.this, MainMenuActivity.class));
					}
					
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !", Toast.LENGTH_LONG).show();
				}
			}
		});
    }
    
    /**
     * Maps a description shown in spRefCli to its code by reloading the list and scanning for a
     * case-insensitive match of the trimmed text. The first match wins, and a blank or unknown
     * description gives an empty string, e.g. the placeholder entry yields an empty code.
     */
    public String getCodeRef(String description) 
	{
		String result = "";
		
		mListReference = ldao.findReferenceListas();
		
			int i = 0;
			while(i < mListReference.size())
			{
				if ((!description.trim().equalsIgnoreCase(""))&&(description.trim().equalsIgnoreCase(mListReference.get(i).getDescriptionL())))
				{
					result = mListReference.get(i).getCodigoL();
					break;
				}
				i = i + 1;
			}
		return result;
	}
    
    /**
     * Same lookup as getCodeRef over the contact list behind both contact spinners; the blank
     * entry also yields an empty code.
     */
    public String getCodeRefs(String description) 
	{
		String result = "";
		
		mListReferences = ldao.findReferenceSListas();
		
			int i = 0;
			while(i < mListReferences.size())
			{
				if ((!description.trim().equalsIgnoreCase(""))&&(description.trim().equalsIgnoreCase(mListReferences.get(i).getDescriptionL())))
				{
					result = mListReferences.get(i).getCodigoL();
					break;
				}
				i = i + 1;
			}
		return result;
	}
    
    /**
     * Finds the department whose name matches case-insensitively and returns its code; a blank
     * name skips the search and yields an empty string. Reassigns mDepartement with a fresh list
     * without the blank entry, while the spinner's adapter keeps the earlier list object.
     */
    public String getCodeDept(String nomDepartement)
	{
		mDepartement = deptDao.findAll();
		String result = "";
		if(!nomDepartement.trim().equalsIgnoreCase(""))
		{
			int i = 0;
			while(i < mDepartement.size())
			{
				if((nomDepartement.trim().equalsIgnoreCase(mDepartement.get(i).getNom())))
				{
					result = mDepartement.get(i).getNumProv();
					break;
				}
				i = i + 1;
			}
		}
		return result;
	}
    
	/**
	 * Linear search of mVille by city name, ignoring case; returns the first match's code, or an
	 * empty string when none matches.
	 */
	public String getCodeVille(String nomVilles) 
	{
		String result = "";
		
			int i = 0;
			while(i < mVille.size())
			{
				if(nomVilles.trim().equalsIgnoreCase(mVille.get(i).getNomV()))
				{
					result = mVille.get(i).getNumV();
					break;
				}
				i = i + 1;
			}
		return result;
	}
	
	/**
	 * Linear search of mQuartier by section name, ignoring case; returns the first match's code,
	 * or an empty string when none matches.
	 */
	public String getCodeSectionRurale(String description) 
	{
		String result = "";
			int i = 0;
			while(i < mQuartier.size())
			{
				if(description.trim().equalsIgnoreCase(mQuartier.get(i).getNomQ()))
				{
					result = mQuartier.get(i).getNumQ();
					break;
				}
				i = i + 1;
			}
		return result;
	}
	  /**
	   * The same shared menu is inflated as on the other screens, and returning true shows it.
	   */
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) 
	    {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.menuforallactivities, menu);
	        return true;
	    }

	    /**
	     * Home navigates up and consumes the event; the two menu actions close this screen, then
	     * still fall through to the superclass call.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) 
	    {
	    	switch (item.getItemId()) 
	    	{
			    	
			    	case android.R.id.home:
		            	NavUtils.navigateUpFromSameTask(this);
		            	return true;
		            	
			    	case R.id.menuPrincipalOpt:
			        	ReferenceClientActivity.this.finish();
			        	startActivity (new Intent(ReferenceClientActivity.this, MainMenuActivity.class));
			        	break;
			        
			    	// Closes this screen and brings up the device home screen by sending the
			    	// main-home intent as a new task.
			    	case R.id.quitterApplicationOpt:
			        	ReferenceClientActivity.this.finish();
			        	Intent intent = new Intent(Intent.ACTION_MAIN);
			        	intent.addCategory(Intent.CATEGORY_HOME);
			        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        	startActivity(intent);
			    		break;
	    	}
	    	
	    	return super.onOptionsItemSelected(item);
	    } 
	    
	    /**
	     * Validates without stopping at the first problem, so every bad field gets its error mark
	     * or toast in one pass; returns true only if nothing failed. Required: family name, first
	     * name, street number, main street, a department, arrondissement and city with non-empty
	     * codes, and an eight-character first phone; the other phones must be empty or 8 long.
	     */
	    public boolean checkVar() 
	    {
	    	boolean result = true;
	    	
	    	if (etNomFamilleRefCli.getText().toString().trim().equalsIgnoreCase(""))
			{
				etNomFamilleRefCli.setError("Veuillez bien remplir ce champ !");
				result = false;
			}
	    	if (etPrenomRefCli.getText().toString().trim().equalsIgnoreCase(""))
			{
				etPrenomRefCli.setError("Veuillez bien remplir ce champ !");
				result = false;
			}
	    	if (etRueNumeroRefCli.getText().toString().trim().equalsIgnoreCase(""))
			{
				etRueNumeroRefCli.setError("Veuillez bien remplir ce champ !");
				result = false;
			}
	    	if (etRuePrincipalRefCli.getText().toString().trim().equalsIgnoreCase(""))
			{
				etRuePrincipalRefCli.setError("Veuillez bien remplir ce champ !");
				result = false;
			}
	    	
	    	Departement dps = new Departement();
	    	dps = (Departement) spDepartementRefCli.getSelectedItem();
				// The blank placeholder has an empty code, so leaving the department spinner on it
				// fails here; the same holds for the arrondissement and city checks below.
				if((dps == null) || (dps.getNumProv().toString().trim().equalsIgnoreCase("")))
				{
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [ Département] !", Toast.LENGTH_LONG).show();
					result = false;
				}
	    	
	    	Arrondissement arns = new Arrondissement();
	    	arns = (Arrondissement) spArrondissementRefCli.getSelectedItem();
				if((arns == null) || (arns.getNumA().toString().trim().equalsIgnoreCase("")))
				{
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [ Arrondissement] !", Toast.LENGTH_LONG).show();
					result = false;
				}
	    	Ville vls = new Ville();
	    	vls = (Ville) spVilleRefCli.getSelectedItem();
				if((vls == null) || (vls.getNumV().toString().trim().equalsIgnoreCase("")))
				{
					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [ Ville] !", Toast.LENGTH_LONG).show();
					result = false;
				}
	    	
	    	// An empty first phone gets the fill message; the length check below covers only 1 to
	    	// 7 characters, so it never overwrites that message.
	    	if (etTelephone1RefCli.getText().toString().trim().equalsIgnoreCase(""))
			{
				etTelephone1RefCli.setError("Veuillez bien remplir ce champ !");
				result = false;
			}
	    	if(etTelephone1RefCli.getText().toString().trim().length() > 0)
	    	{
	             if(etTelephone1RefCli.getText().toString().trim().length() < 8 )
	        	 {
	        		 etTelephone1RefCli.setError("Numéro de téléphone incomplet !");
	        		 result = false;
	        	 }
	        	 
	    	}
		    	if(etTelephone2RefCli.getText().toString().trim().length() > 0)
		    	{
		             if(etTelephone2RefCli.getText().toString().trim().length() < 8 )
		        	 {
		        		 etTelephone2RefCli.setError("Numéro de téléphone incomplet !");
		        		 result = false;
		        	 }
		        	 
		    	}
			    	if(etTelFournisseurRefCli.getText().toString().trim().length() > 0)
			    	{
			             if(etTelFournisseurRefCli.getText().toString().trim().length() < 8 )
			        	 {
			        		 etTelFournisseurRefCli.setError("Numéro de téléphone incomplet !");
			        		 result = false;
			        	 }
			        	 
			    	}
				    	if(etTelFournisseurRefCli2.getText().toString().trim().length() > 0)
				    	{
				             if(etTelFournisseurRefCli2.getText().toString().trim().length() < 8 )
				        	 {
				        		 etTelFournisseurRefCli2.setError("Numéro de téléphone incomplet !");
				        		 result = false;
				        	 }
				        	 
				    	}
	    	
	        // A blank bank answer fails with a toast. Oui requires the institution and a number
	        // for each ticked account, while any other answer adds no further check.
	        if(!(spCompteEnBank.getSelectedItem().toString().equalsIgnoreCase("")))
	        {
		        if((spCompteEnBank.getSelectedItem().toString().equalsIgnoreCase("Oui")))
		        {
		        	if (etInstitutionBancaire1.getText().toString().trim().equalsIgnoreCase(""))
					{
						etInstitutionBancaire1.setError("Veuillez bien remplir ce champ !");
						result = false;
					}
		        	
		           	if ((cbCompteEpargneRefCli.isChecked())&&(etNoCompteEpargne1.getText().toString().trim().equalsIgnoreCase("")))
					{
						etNoCompteEpargne1.setError("Veuillez bien remplir ce champ !");
						result = false;
					}
		           	
		           	if ((cbCarteCreditRefCli2.isChecked())&&(etNoCompteCreditCarte.getText().toString().trim().equalsIgnoreCase("")))
					{
						etNoCompteCreditCarte.setError("Veuillez bien remplir ce champ !");
						result = false;
					}
		           	
		           	if ((cbCompteCourantRefCli.isChecked())&&(etNoCompteCourant.getText().toString().trim().equalsIgnoreCase("")))
					{
		           		result = false;
						etNoCompteCourant.setError("Veuillez bien remplir ce champ !");
					}
		           	
		           	if ((cbAutreCompteRefCli.isChecked())&&(etNoCompteAutre.getText().toString().trim().equalsIgnoreCase("")))
					{
		           		result = false;
		           		etNoCompteAutre.setError("Veuillez bien remplir ce champ !");
		           		// The other-account checkbox is marked as well, so the error shows on the
		           		// box and on its number field.
		           		cbAutreCompteRefCli.setError("Veuillez bien remplir ce champ !");
					}
		           	
		        }
		        
	        }
	        else 
	        {
	        	Toast.makeText(getApplicationContext(), "Veuillez selectionner le champ[Avez vous un compte en banque]!", Toast.LENGTH_LONG).show();
				result = false;
			}
	    	
	    	return result;
	    }
	    
	    /**
	     * Reverse of getCodeDept: given a department code, returns its name through a
	     * case-insensitive search of a freshly loaded list; blank input or no match gives an empty
	     * string.
	     */
	    public String getDescriptionDept(String nomDepartement) 
		{
			mDepartement = deptDao.findAll();
			String result = "";
			if(!nomDepartement.trim().equalsIgnoreCase(""))
			{
				int i = 0;
				while(i < mDepartement.size())
				{
					if((nomDepartement.trim().equalsIgnoreCase(mDepartement.get(i).getNumProv())))
					{
						result = mDepartement.get(i).getNom();
						break;
					}
					i = i + 1;
				}
			}
			return result;
		}

}
