/*
 * Builds a landscape report screen with three tabs: overdue clients (RapportActivity2), a recovery
 * view (RapportWrapperActivity2) and uploads (UploadObjectActivity2). The header is filled as on
 * the other report screen, but the SGS label is hidden and emptied instead of being reused. The
 * options menu is rebuilt from the current tab each time it is prepared. Menu selections are
 * passed to the activity shown in the current tab. Tab 1 opens only while
 * RapportActivity2.switchTab is true, and that flag is reset each time the tab opens.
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
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.util.Log;

import com.sydero.bean.Client;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.Oficinas;
import com.sydero.bean.ProduitAgPro;
import com.sydero.dao.OficinasDao;

import java.util.List;

public class TabHostRapportActivity2 extends TabActivity {
	
	public static TextView tvDate;
	public static TextView lblDateToday;
	public static TextView tvAgentCredit;
	public static TextView tvSuccursale;
	public static TextView tvClient;
	public static TextView tvRapportDu;
	public static TextView tvDemande;
	public static TextView tvProduit;
	public static Client clientDemandeCredit;
	public static Client clientDemandeEnCours;
	public static Client clientAdapt;
	public static TextView tvNoVente;
	static TabHost tabhost;
	static TabHost.TabSpec tabspec;
	public static DemandeCred demandeCred;
	
	/**
	 * These filter flags are only read in this class. When tab 2 is current and either flag is
	 * true, the upload menu is inflated.
	 */
	public static boolean FILTRE_TOUT = false;
	public static boolean FILTRE_TRANSFERES = false;
	List<ProduitAgPro> mListProduit;
	List<String> listNomProduit;
	LinearLayout llUser, llProduit, llDateToday;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_host_rapport_activity2);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		llUser = (LinearLayout)findViewById(R.id.llUser);
		llProduit = (LinearLayout)findViewById(R.id.llProduit);
		// The product row is always hidden here.
		llProduit.setVisibility(View.GONE);
		llDateToday = (LinearLayout)findViewById(R.id.llDateToday);
		

		tvAgentCredit = (TextView)findViewById(R.id.lblUtilisateur);
		tvSuccursale = (TextView)findViewById(R.id.lblSuccursale);
		tvDate = (TextView)findViewById(R.id.lblDate);
		lblDateToday = (TextView)findViewById(R.id.lblDateToday);
		
		try {
		 	//Label de la table
			tvClient = (TextView)findViewById(R.id.lblNomClient);
			tvRapportDu = (TextView)findViewById(R.id.lblClient);
			tvDemande = (TextView)findViewById(R.id.lblDemande);
			tvProduit = (TextView)findViewById(R.id.lblProduit);
			tvNoVente = (TextView)findViewById(R.id.lblNoVente);
			//Remplissage des labels
			
			tvAgentCredit.setText(tvAgentCredit.getText().toString()+ LoginActivity.agentCredit.getNomAg()+" "+LoginActivity.agentCredit.getPrenomAg());
			tvDate.setText(tvDate.getText().toString()+ Tools.dateCourante());
			
			// If no branch matches the agent's branch code, only the layout text remains.
			Oficinas oficina = new OficinasDao(TabHostRapportActivity2.this).findOneOficina(LoginActivity.agentCredit.getSucursalAg());
			tvSuccursale.setText(tvSuccursale.getText().toString()+ (oficina != null ? oficina.getCrofi_nombre() : ""));

			// The SGS label is hidden twice and cleared in between, so nothing from the layout
			// shows.
			tvRapportDu.setVisibility(View.GONE);
			tvDemande.setVisibility(View.GONE);
			tvProduit.setVisibility(View.GONE);
			tvNoVente.setVisibility(View.GONE);
			lblDateToday = (TextView)findViewById(R.id.lblDateToday);
			
			// The header date is hidden, and today's date shows in lblDateToday instead.
			tvDate.setVisibility(View.GONE);

			tvRapportDu.setText("");
			tvRapportDu.setVisibility(View.GONE);

			lblDateToday.setVisibility(View.VISIBLE);
			lblDateToday.setText(Tools.dateCourante());
			
			
		}
		catch (Exception e) {
			Log.e("TabHostRapportActivity2", "Erreur lors du remplissage de l'en-tête", e);
			Toast.makeText(TabHostRapportActivity2.this, "Erreur lors du chargement de l'en-tête du rapport", Toast.LENGTH_LONG).show();
		}
		
		// As in the other containers, tabs are built even if the header block above failed; the
		// catch logs that failure and tells the user.
		tabhost= getTabHost();	
			
		tabhost.setup();
		
		/****************
		 * Premier onglet
		 *****************/
        
		
		tabspec=tabhost.newTabSpec("Liste_Rapport_Int");    
		// Index 0 is the overdue-clients list, and the switch guard falls back to this tab.
		Intent rapportIntent =new Intent(this, RapportActivity2.class);
		tabspec.setContent(rapportIntent);    
		tabspec.setIndicator("Clients en retard");
		tabhost.addTab(tabspec);
		
		 
		/************
		 * Deuxieme tab
		 *****************/
        
		
		tabspec=tabhost.newTabSpec("Visurap_int"); 
		Intent demandePretIntent=new Intent(this, RapportWrapperActivity2.class);
		tabspec.setContent(demandePretIntent); 
		// Index 1 is reachable only through the switchTab flag checked below.
		tabspec.setIndicator("RECOUVREMENT");
		tabhost.addTab(tabspec);

		/******************
		 * Troisième onglet
		 ******************/
		tabspec=tabhost.newTabSpec("Visurapup"); 
		// Index 2 hosts uploads, and onPrepareOptionsMenu chooses its menu from the filter flags.
		Intent uploadr =new Intent(this, UploadObjectActivity2.class);
		tabspec.setContent(uploadr); 
		tabspec.setIndicator("Upload");
		tabhost.addTab(tabspec);
        
			
			// Le deuxième onglet ne s'ouvre que sur demande de RapportActivity2
			tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				switch(tabhost.getCurrentTab()) {
				case 1:
					// Without the flag, a tap on tab 1 goes back to tab 0. With the flag, the tab
					// opens once and the flag is cleared, so the next manual tap is sent back
					// again.
					if(RapportActivity2.switchTab == false)
						tabhost.setCurrentTab(0);
					else
						RapportActivity2.switchTab = false;
					break;
				default:
					break;
				}	
			}
		});
		
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Selections are passed to the activity in the current tab without calling super, so the
		// result is whatever that activity returns.
		return getCurrentActivity().onMenuItemSelected(featureId, item);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		
		// The menu is rebuilt on every prepare. Clearing it first removes the items inflated in
		// onCreateOptionsMenu and in any earlier prepare, so items do not pile up.
		int cttab = tabhost.getCurrentTab();
		
		menu.clear();
		// Tab 0 uses the report menu, tab 1 the general menu, and tab 2 the upload menu only when
		// a filter flag is set. Any other case, including tab 2 with no filter, gets the general
		// menu.
		if(cttab == 0) {			
			inflater.inflate(R.menu.rapport_activity2 , menu);
		}
		else if (cttab == 1) {
			inflater.inflate(R.menu.menuforallactivities , menu);
		}
		else if (cttab == 2 && (FILTRE_TOUT||FILTRE_TRANSFERES)) {
			inflater.inflate(R.menu.upload_object_activity2 , menu);
		}
		else {
			inflater.inflate(R.menu.menuforallactivities , menu);
		}
		
 		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tab_host_rapport, menu);		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menuPrincipalOpt:
			// Unlike the other report screen, the main-menu option keeps this activity open and
			// only returns to the first tab.
			tabhost.setCurrentTab(0);
			break;

		case R.id.quitterApplicationOpt:
			Tools.exitFromApp(TabHostRapportActivity2.this);
			break;

		}
		return super.onOptionsItemSelected(item);
	}
	
}
