/*
 * Sets up a landscape tab screen for renewing a credit request. It loads the product catalogue,
 * picks the request to show from static fields of other activities, and fills the header labels
 * with the agent, date, branch, client, product and ids. It then adds five tabs, each hosting its
 * own activity. A tab-change listener re-reads the saved request from the database and sends the
 * user back to the first tab while ids are missing, and the options menu is rebuilt per tab. The
 * request, client, labels and TabHost are static, so other activities can read them after onCreate
 * has run.
 */
package com.drarorix.sogesol2;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.sydero.bean.Client;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.ProduitAgPro;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProduitAgProDaoBase;

import java.util.ArrayList;
import java.util.List;

public class TabHostActivity3 extends TabActivity {

	List<ProduitAgPro> mListProduit;
	List<String> listNomProduit;
	public static Client clientAdapt;
	/**
	 * Request shown by this screen, assigned in onCreate and later read by onPrepareOptionsMenu
	 * for its guarantor, guarantees and amount.
	 */
	public static DemandeCred demandeCredMod;
	public static DemandeCred demandeCredTamp;
	public static Client clientDemandeCredit;
	/**
	 * Set to true by the tab listener on every tab change; nothing in this class resets it.
	 */
	public static boolean switched=false;
	static TabHost tabhost;
	static TabHost.TabSpec tabspec;
    static TextView tvClient,tvSgs,tvDemande,tvProduit,tvNoVente,tvAgentCredit,tvSuccursale, tvDate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_host);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		
		mListProduit = new ArrayList<ProduitAgPro>();
		listNomProduit = new ArrayList<String>();
		// The blank first entry puts product g of mListProduit at index g+1 here.
		listNomProduit.add("");
		ProduitAgProDaoBase padb = new ProduitAgProDaoBase(this);
		
		// mListProduit must be filled before getDescriptionTypeProduit is called further down.
		mListProduit = padb.findAll();
		for(int g=0;g<mListProduit.size();g++){
			listNomProduit.add(mListProduit.get(g).getNomb());
		}

		
		try {
			// Keeps the previous static request as a fallback for the modification path below.
			DemandeCred precedente = demandeCredMod;
			demandeCredMod = new DemandeCred();
			// The renewal choice from the list screen; when it is null, clientAdapt stays null.
			demandeCredMod = ListeClientARenouveler.demandeARen;
			clientAdapt = null;
			if(demandeCredMod != null){
				clientAdapt = demandeCredMod.getClient();	
				clientAdapt.setAcquitte("ENCOURS");
			}
			// Modification mode overrides the renewal choice. Clearing
			// UploadObjectActivity.demande means a later onCreate falls back to precedente instead
			// of reusing it. If both are null, getClient throws and the catch leaves clientAdapt
			// as set above.
			if(UploadObjectActivity.modifierDemande == true ){
				demandeCredMod  = UploadObjectActivity.demande != null ? UploadObjectActivity.demande : precedente ;
				UploadObjectActivity.demande =  null ; 
				clientAdapt = demandeCredMod.getClient();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		tvAgentCredit = new TextView(getApplicationContext());
		tvSuccursale = new TextView(getApplicationContext());
		tvDate = new TextView(getApplicationContext());
		tvAgentCredit = (TextView)findViewById(R.id.lblUtilisateur);
		tvSuccursale = (TextView)findViewById(R.id.lblSuccursale);
		tvDate = (TextView)findViewById(R.id.lblDate );
		// Each label keeps its layout text as a prefix and the value is appended. Any exception
		// stops the rest of the header, but the tabs below are still built because the catch is
		// local.
		try {
			tvAgentCredit = (TextView)findViewById(R.id.lblUtilisateur );
			tvSuccursale = (TextView)findViewById(R.id.lblSuccursale);
			tvDate = (TextView)findViewById(R.id.lblDate );
			
			tvClient = (TextView)findViewById(R.id.lblNomClient );
			tvSgs = (TextView)findViewById(R.id.lblClient);
			tvDemande = (TextView)findViewById(R.id.lblDemande);
			tvProduit = new TextView(this);
			tvProduit = (TextView)findViewById(R.id.lblProduit);
			tvNoVente = (TextView)findViewById(R.id.lblNoVente);

			tvClient.setVisibility(View.VISIBLE);
			tvNoVente.setVisibility(View.INVISIBLE);
			tvProduit.setVisibility(View.VISIBLE);
			tvSgs.setVisibility(View.VISIBLE);
			tvDemande.setVisibility(View.VISIBLE);
			setTitle("Demande de crédit  | Renouvellement");
			
				tvAgentCredit.setText( tvAgentCredit.getText().toString() + LoginActivity.agentCredit.getNomAg() + " " + LoginActivity.agentCredit.getPrenomAg());
				tvDate.setText( tvDate.getText().toString() + Tools.dateCourante());
				tvSuccursale.setText(tvSuccursale.getText().toString() + new OficinasDao(this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_nombre());
				tvClient.setText(tvClient.getText().toString() +  clientAdapt.getNom() + " " +  clientAdapt.getPrenom());
				// Separate try so a failing product lookup, for example a null product code in
				// trim(), does not skip the client and request id labels.
				try {
					tvProduit.setText(tvProduit.getText().toString() + this.getDescriptionTypeProduit(demandeCredMod.getTipo_producto()));
				} catch (Exception e) {
					e.printStackTrace();
				}


				// Shows the client's new_id when it has one, otherwise its SgsId.
				if(!(demandeCredMod.getClient().getNew_id() == null))
					tvSgs.setText(tvSgs.getText().toString() + demandeCredMod.getClient().getNew_id());
				else
					tvSgs.setText(tvSgs.getText().toString() + clientAdapt.getSgsId());
				
				// Same choice for the request: new_id if set, else the request number.
				if(!(demandeCredMod.getNew_id() == null))
					tvDemande.setText(tvDemande.getText().toString() + demandeCredMod.getNew_id());
				else
					tvDemande.setText(tvDemande.getText().toString() + demandeCredMod.getNoDemande());
			
				
				
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		
		// Tabs are added in a fixed order. Indexes 0 to 4 (Client, Demande de prêt, Garant,
		// Garantie, Référence Client) are what the listener and onPrepareOptionsMenu switch on.
		tabhost = getTabHost();
		tabhost.setup();

		tabspec = tabhost.newTabSpec("FormDFRCredit3");
		Intent clientIntent = new Intent(this, ClientActivity3.class);
		tabspec.setContent(clientIntent);
		tabspec.setIndicator(" Client");
		tabhost.addTab(tabspec);
		
		tabspec = tabhost.newTabSpec("FormDpret3");
		Intent demandePretIntent = new Intent(this, DemandeCreditDemandePretActivity3.class);
		tabspec.setContent(demandePretIntent);
		tabspec.setIndicator("Demande de prêt");
		tabhost.addTab(tabspec);
		
		
		tabspec = tabhost.newTabSpec("FormAv3");
		Intent avaliseurIntent = new Intent(this, AvaliseurActivity3.class);
		tabspec.setContent(avaliseurIntent);
		tabspec.setIndicator(" Garant");
		tabhost.addTab(tabspec);
		
		tabspec = tabhost.newTabSpec("FormGarant3");
		Intent garantieIntent = new Intent(this, GarantieActivity3.class);
		tabspec.setContent(garantieIntent);
		tabspec.setIndicator(" Garantie");
		tabhost.addTab(tabspec);

		
		tabspec = tabhost.newTabSpec("FormReference3");
		Intent referenceClientIntent = new Intent(this, ReferenceClientActivity3.class);
		tabspec.setContent(referenceClientIntent);
		tabspec.setIndicator("  Référence Client");
		tabhost.addTab(tabspec);
		
		

		// Keep the user on the first tab until the saved request has the needed ids
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){

			// Looks up the request by the number in ClassValeurStatic.demandeCredStatRenew on
			// every change. Tab 1 needs the client's new_id, and tabs 2 to 4 need both the
			// client's and the request's new_id. Example: client saved but request new_id null, so
			// tab 1 opens while tab 2 jumps back to 0. That jump fires the listener again with tab
			// 0, which does nothing.
			public void onTabChanged(String tabId) {
				switched = true;
				DemandeCredDaoBase demaCredDao = new DemandeCredDaoBase(getApplicationContext());
				DemandeCred demandeCred = demaCredDao.findOne_re(ClassValeurStatic.demandeCredStatRenew.getNoDemande());
				switch(tabhost.getCurrentTab()){

				case 0:
					
					break;
				case 1:
					if(demandeCred.getClient().getNew_id() == null)
					tabhost.setCurrentTab(0);
					
					break;
				case 2: 
					if(demandeCred.getNew_id() == null || demandeCred.getClient().getNew_id() == null)
					tabhost.setCurrentTab(0);

					break;
				case 3: 
					if(demandeCred.getClient().getNew_id() == null || demandeCred.getNew_id() == null)
					tabhost.setCurrentTab(0);

					break;
				case 4: 
					if(demandeCred.getClient().getNew_id() == null || demandeCred.getNew_id() == null)
					tabhost.setCurrentTab(0);

					break;
				default:
					break;
				}
			}
			
		});
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu m) {
		super.onCreateOptionsMenu(m);

		/* Getting the menu resources */
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.menuforallactivities, m);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		/* Delegate to the activity of the current tab */
		return getCurrentActivity().onMenuItemSelected(featureId, item);
	}

	@Override 
	public boolean onPrepareOptionsMenu(Menu menu) {

		MenuInflater mi = getMenuInflater();
	     // Runs each time the menu is shown, so the menu is cleared and inflated again for the
	     // current tab.
	     int cttab =  tabhost.getCurrentTab() ;

	     menu.clear();
	     // Guarantor tab: the alternate menu only when a guarantor is set and the amount is below
	     // 25000. Example: amount 30000 gets the default menu. Any exception, such as a null
	     // request, also falls back to the default.
	     if(cttab == 2) // cas  pour l'avaliseur
	     {
	    	 try{
	    	 if(demandeCredMod.getAvaliseurDem() != null  && demandeCredMod.getMontant()<25000)
	    	 {
	    		 mi.inflate(R.menu.menuforallactivities2, menu);	 
	    	 }else{
	    		 mi.inflate(R.menu.menuforallactivities, menu); 
	    		 }
	    	 }
	    	 catch(Exception e){
	    		 mi.inflate(R.menu.menuforallactivities, menu);
	    		 e.printStackTrace();
	    	 }
	    	 
	     }
	     else 
	     {
	    	 if(cttab == 3) //cas  pour les garanties 
	    	 {
	    		 try{
			    	 // Guarantees tab: the alternate menu needs at least one guarantee and an
			    	 // amount below 25000. Otherwise, or on any exception such as a null list, the
			    	 // default menu is used.
			    	 if(demandeCredMod.getlGarrantieOb().size() > 0 && demandeCredMod.getMontant()<25000 )
			    	 {
			    		 mi.inflate(R.menu.garantie_activity2, menu);	 
			    	 }else{
			    		 mi.inflate(R.menu.menuforallactivities, menu);
			    		 }
			    	 } 	  
			    	 catch(Exception e){
			    		 mi.inflate(R.menu.menuforallactivities, menu);
			    		 e.printStackTrace();
			    	 }
	    	 }else{
	    		 mi.inflate(R.menu.menuforallactivities, menu); 
	    		 }
	     }


		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menuPrincipalOpt:
			// Closes this screen before opening the main menu.
			finish();
			Intent intentMenuPrincipalOpt = new Intent(this, com.drarorix.sogesol2.MainMenuActivity.class);
			startActivity(intentMenuPrincipalOpt);
			break;

		case R.id.quitterApplicationOpt:
			Tools.exitFromApp(this);
			break;

		default:
			break;
		}
		// The superclass result is returned for every item, including the two handled above.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Linear search for the first product whose id equals the trimmed code, ignoring case. Only
	 * the code is trimmed, not the stored ids. Returns "" when nothing matches; a null code throws
	 * from trim().
	 */
	public String getDescriptionTypeProduit(String code){
		String result = "";
		for(int g=0;g<mListProduit.size();g++){
			if(code.trim().equalsIgnoreCase(mListProduit.get(g).getIdpro())){
				result = mListProduit.get(g).getNomb();
				break;
			}
		}
		return result;
	}
}
