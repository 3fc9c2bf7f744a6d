/*
 * Sets up a landscape two-tab screen for a harvest insurance membership, built on the request that
 * ListeDemandeAActivity.demande holds. It loads the product catalogue to name the product type and
 * fills the header labels from that request and the logged-in agent. It then adds a membership
 * form tab and a contact details tab. A tab-change listener sends the user back to the form tab
 * until FormulaireAdhesionActivity.isSaved is true.
 */
package com.drarorix.sogesol2;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.sydero.bean.DemandeCred;
import com.sydero.bean.FormulairAdhesionObj;
import com.sydero.bean.ProduitAgPro;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProduitAgProDaoBase;

import java.util.ArrayList;
import java.util.List;

public class TabHostAssuranceRecoltActivity extends TabActivity {
	/**
	 * After onCreate this is the same object as ListeDemandeAActivity.demande, because the new
	 * DemandeCred is replaced straight away.
	 */
	public static DemandeCred demandeAss;
	static TabHost tabhost;
	static TabHost.TabSpec tabspec;
	List<ProduitAgPro> mListProduit;
	List<String> listNomProduit;
	TextView tvClient,tvSgs,tvDemande,tvProduit,tvNoVente,tvAgentCredit,tvSuccursale, tvDate;
	public static FormulairAdhesionObj tform = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_host_assurance_recolt);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		demandeAss = new DemandeCred();
		demandeAss = ListeDemandeAActivity.demande;
		mListProduit = new ArrayList<ProduitAgPro>();
		listNomProduit = new ArrayList<String>();
		// Blank first entry, so product g sits at index g+1 here.
		listNomProduit.add("");
		ProduitAgProDaoBase padb = new ProduitAgProDaoBase(this);
		
		mListProduit = padb.findAll();
		for(int g=0;g<mListProduit.size();g++){
			listNomProduit.add(mListProduit.get(g).getNomb());
		}
		
		tvAgentCredit = (TextView)findViewById(R.id.lblUtilisateur );
		tvSuccursale = (TextView)findViewById(R.id.lblSuccursale);
		tvDate = (TextView)findViewById(R.id.lblDate );
		
		tvClient = (TextView)findViewById(R.id.lblNomClient );
		tvSgs = (TextView)findViewById(R.id.lblClient);
		tvDemande = (TextView)findViewById(R.id.lblDemande);
		tvProduit = (TextView)findViewById(R.id.lblProduit);
		tvNoVente = (TextView)findViewById(R.id.lblNoVente);

		tvClient.setVisibility(View.VISIBLE);
		// Made visible here, then either hidden or filled further down depending on the request's
		// new_id.
		tvNoVente.setVisibility(View.VISIBLE);
		tvProduit.setVisibility(View.VISIBLE);
		tvSgs.setVisibility(View.VISIBLE);
		tvDemande.setVisibility(View.VISIBLE);
		// Labels keep their layout text as a prefix and the values are appended. Any exception
		// skips the remaining labels, but the tabs are still created after the catch.
		try {
		
				tvAgentCredit.setText( tvAgentCredit.getText().toString() + LoginActivity.agentCredit.getNomAg() + " " + LoginActivity.agentCredit.getPrenomAg());
				tvDate.setText( tvDate.getText().toString() + Tools.dateCourante());
				tvSuccursale.setText(tvSuccursale.getText().toString() + new OficinasDao(this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_nombre());
				tvClient.setText(tvClient.getText().toString() + ListeDemandeAActivity.demande.getClient().getNom() + " " +ListeDemandeAActivity.demande.getClient().getPrenom() );
		
				tvSgs = (TextView)findViewById(R.id.lblClient);
				tvDemande = (TextView)findViewById(R.id.lblDemande);
				tvSgs.setText(tvSgs.getText().toString() + ListeDemandeAActivity.demande.getClient().getSgsId());
				tvDemande.setText(tvDemande.getText().toString() + ListeDemandeAActivity.demande.getNoDemande());
			// With a new_id, the sale number label is removed from the layout; otherwise it gets
			// the client's prospect code. Only the else line belongs to this if, so the product
			// label below is set in both cases.
			if(!(demandeAss.getNew_id() == null))
				tvNoVente.setVisibility(View.GONE);
			else
				tvNoVente.setText(tvNoVente.getText().toString() + ListeDemandeAActivity.demande.getClient().getCdProspect());
				tvProduit.setText(tvProduit.getText().toString() + this.getDescriptionTypeProduit(ListeDemandeAActivity.demande.getTipo_producto()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		tabhost = getTabHost();
		tabhost.setup();

		tabspec = tabhost.newTabSpec("FormAdhesion");
		Intent clientIntent = new Intent(this, FormulaireAdhesionActivity.class);
		tabspec.setContent(clientIntent);
		tabspec.setIndicator(" Formulaire d’adhésion");
		tabhost.addTab(tabspec);
		
		tabspec = tabhost.newTabSpec("FormCoordonnees");
		Intent demandePretIntent = new Intent(this, CoordonneesActivity.class);
		tabspec.setContent(demandePretIntent);
		tabspec.setIndicator("Coordonnées");
		tabhost.addTab(tabspec);
		
		
	

		// Keep the user on the form tab until it has been saved
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){

			public void onTabChanged(String tabId) {
				// Switching to tab 1 while the form is unsaved returns to tab 0. For tab 0,
				// setCurrentTab(0) targets the tab already shown.
				switch(tabhost.getCurrentTab()){

				case 0:
					if(!FormulaireAdhesionActivity.isSaved)
					{
						tabhost.setCurrentTab(0);
					}
					
					break;
				case 1: 
					if(!FormulaireAdhesionActivity.isSaved)
					{
						tabhost.setCurrentTab(0);
					}

					break;

				
				default:
					break;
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
	
	/**
	 * Returns the name of the first product whose id equals the trimmed code, ignoring case, or ""
	 * when none matches; a null code throws.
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

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
	    case android.R.id.home:
	        // Returns true so the superclass handler is not called for the home button.
	        NavUtils.navigateUpFromSameTask(this);
	        return true;
		case R.id.menuPrincipalOpt:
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
		// Reached for every item except home, including the two handled above.
		return super.onOptionsItemSelected(item);
	}

}
