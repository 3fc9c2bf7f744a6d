/*
 * Builds the landscape report screen with two tabs. The header shows the agent's name and branch.
 * The request, product, sale-number and date labels are hidden, and the client and SGS labels are
 * reused as captions, with today's date shown in lblDateToday. Tab 0 hosts RapportActivity and tab
 * 1 hosts RapportWrapperActivity. A tab-change listener lets tab 1 open only while
 * RapportActivity.switchTab is true, and it resets that flag each time the tab opens.
 */
package com.drarorix.sogesol2;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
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

public class TabHostRapportActivity extends TabActivity {
	
	public static TextView tvDate;
	public static TextView lblDateToday;
	public static TextView tvAgentCredit;
	public static TextView tvSuccursale;
	public static TextView tvClient;
	public static TextView tvSgs;
	public static TextView tvDemande;
	public static TextView tvProduit;
	public static Client clientDemandeCredit;
	public static Client clientDemandeEnCours;
	public static Client clientAdapt;
	public static TextView tvNoVente;
	static TabHost tabhost;
	static TabHost.TabSpec tabspec;
	public static DemandeCred demandeCred;
	
	List<ProduitAgPro> mListProduit;
	List<String> listNomProduit;
	
	LinearLayout llUser, llProduit, llDateToday;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_host_rapport);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		llUser = (LinearLayout)findViewById(R.id.llUser);
		llProduit = (LinearLayout)findViewById(R.id.llProduit);
		// The product row is always hidden on this screen.
		llProduit.setVisibility(View.GONE);
		llDateToday = (LinearLayout)findViewById(R.id.llDateToday);
		

		tvAgentCredit = (TextView)findViewById(R.id.lblUtilisateur);
		tvSuccursale = (TextView)findViewById(R.id.lblSuccursale);
		tvDate = (TextView)findViewById(R.id.lblDate);
		lblDateToday = (TextView)findViewById(R.id.lblDateToday);
		
		try {
		 	//Label de la table
			tvAgentCredit = (TextView)findViewById(R.id.lblUtilisateur);
			tvSuccursale = (TextView)findViewById(R.id.lblSuccursale);
			tvDate = (TextView)findViewById(R.id.lblDate);
			
			tvClient = (TextView)findViewById(R.id.lblNomClient);
			tvSgs = (TextView)findViewById(R.id.lblClient);
			tvDemande = (TextView)findViewById(R.id.lblDemande);
			tvProduit = (TextView)findViewById(R.id.lblProduit);
			tvNoVente = (TextView)findViewById(R.id.lblNoVente);
		
			//Remplissage des labels
			tvAgentCredit.setText(tvAgentCredit.getText().toString()+ LoginActivity.agentCredit.getNomAg()+" "+LoginActivity.agentCredit.getPrenomAg());
			tvDate.setText(tvDate.getText().toString()+ Tools.dateCourante());
			
			OficinasDao od = new OficinasDao(TabHostRapportActivity.this);
			
			Oficinas oficina = od.findOneOficina(LoginActivity.agentCredit.getSucursalAg());
			// If no branch matches the agent's branch code, the label keeps its layout text and
			// nothing is appended.
			tvSuccursale.setText(tvSuccursale.getText().toString()+ (oficina != null ? oficina.getCrofi_nombre() : ""));

			tvSgs.setVisibility(View.VISIBLE);
			tvDemande.setVisibility(View.GONE);
			tvProduit.setVisibility(View.GONE);
			tvNoVente.setVisibility(View.GONE);
			lblDateToday = (TextView)findViewById(R.id.lblDateToday);
			
			tvDate.setVisibility(View.GONE);
			
			tvClient.setVisibility(View.VISIBLE);
			// Replaces the layout text, so this label no longer holds a client name but a caption.
			tvClient.setText("Date de téléchargement : ");
			
			// The SGS label becomes the "Rapport du : " caption, and the date itself appears in
			// lblDateToday.
			tvSgs.setText("Rapport du : ");
			lblDateToday.setVisibility(View.VISIBLE);
			// The date is shown here because tvDate was hidden above.
			lblDateToday.setText(Tools.dateCourante());
			
		}
		catch (Exception e) {
			Log.e("TabHostRapportActivity", "Erreur lors du remplissage de l'en-tête", e);
			Toast.makeText(TabHostRapportActivity.this, "Erreur lors du chargement de l'en-tête du rapport", Toast.LENGTH_LONG).show();
		}
		
		// The tabs are built outside the try block, so they appear even if the header fails. The
		// catch logs that failure and tells the user.
		tabhost=(TabHost)getTabHost();	
			
		tabhost.setup();
		
		/****************
		 * Premier onglet
		 *****************/
        
		
		tabspec=tabhost.newTabSpec("ListRapport");    
		// Index 0 holds the report list, and the switch guard falls back to this tab.
		Intent rapportIntent=new Intent(this, RapportActivity.class);
		tabspec.setContent(rapportIntent); 
		tabspec.setIndicator(" Clients actifs / en retard");
		tabhost.addTab(tabspec);
		
		 
		/*****************
		 * Deuxieme onglet
		 *****************/
        
		
			tabspec=tabhost.newTabSpec("Visurap"); 
			Intent demandePretIntent=new Intent(this, RapportWrapperActivity.class);
			tabspec.setContent(demandePretIntent); 
			// The empty indicator gives this tab no label.
			tabspec.setIndicator("");
			tabhost.addTab(tabspec);

			
			// Le deuxième onglet ne s'ouvre que sur demande de RapportActivity
			tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				switch(tabhost.getCurrentTab()) {
				case 1:
					// Tab 1 stays open only when RapportActivity has set switchTab to true before
					// the change. Resetting the flag right away means a later manual tap on tab 1
					// sends the user back to tab 0.
					if(RapportActivity.switchTab == false)
						tabhost.setCurrentTab(0);
					else
						RapportActivity.switchTab = false;
					break;
				default:
					break;
				}	
			}
		});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The options menu comes from tab_host_rapport and is handled by onOptionsItemSelected
		// below.
		getMenuInflater().inflate(R.menu.tab_host_rapport, menu);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Leaves the report screen for the main menu and removes this screen from the back stack.
		case R.id.menuPrincipalOpt:
			finish();
			startActivity(new Intent(TabHostRapportActivity.this, MainMenuActivity.class));
			break;

		case R.id.quitterApplicationOpt:
			Tools.exitFromApp(TabHostRapportActivity.this);
			break;

		}
		return super.onOptionsItemSelected(item);
	}
	
	
}
