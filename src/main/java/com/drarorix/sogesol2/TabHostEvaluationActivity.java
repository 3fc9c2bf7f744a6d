/*
 * Builds the landscape tabbed screen used to evaluate one credit request (DemandeCred). onCreate
 * first chooses the request from either the loan-list selection or the upload screen's hand-off,
 * depending on UploadObjectActivity.modifierDemande, and stores it in
 * ClassValeurStatic.demandeCredStat, where the tab-change guard later reads it. It then loads
 * every ProduitAgPro record so that getDescriptionTypeProduit can turn the request's product code
 * into a name. Next it fills the header labels and adds eight tabs, each hosting its own activity
 * through an Intent. The header labels and the chosen request sit in public static fields that
 * other classes can reach.
 */
package com.drarorix.sogesol2;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TextView;

import com.sydero.bean.DemandeCred;
import com.sydero.bean.ProduitAgPro;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.ClassDenreeDao;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProduitAgProDaoBase;

import java.util.ArrayList;
import java.util.List;

public class TabHostEvaluationActivity extends TabActivity {
	
	public static TextView tvDate;
	public static TextView tvAgentCredit;
	public static TextView tvSuccursale;
	public static TextView tvClient;
	public static TextView tvSgs;
	public static TextView tvDemande;
	public static TextView tvProduit;
	
	public static TextView tvNoVente;
	
	static TabHost tabhost;
	TabHost.TabSpec tabspec;
	
	/**
	 * The request being evaluated. It is replaced on every onCreate, and the header labels and the
	 * product name are read from it.
	 */
	public static DemandeCred d;
	/**
	 * Within this class it is assigned only in the branch that opens a request from the loan list.
	 */
	public static String noDemande; 
	
	/**
	 * Every product returned by findAll. It must be loaded before getDescriptionTypeProduit runs,
	 * because that method searches it for the header.
	 */
	List<ProduitAgPro> mListProduit;
	/**
	 * Product names with an empty entry at index 0, so entry i+1 matches mListProduit entry i.
	 */
	List<String> listNomProduit;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_host_evaluation);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		try {
			d = new DemandeCred ();
        	
			//Condotion si dans Liste-pret, un clic sur la menu Evaluation a été exercé:
			//Chargement des objets diff... (label) suivant le cas (visu. de nouvelle demande ou demande en cours)
			if(UploadObjectActivity.modifierDemande == false) {
				d = ListeDemandePretActivity.demandeCreditFromList;
				noDemande = d.getNoDemande();
				ClassValeurStatic.demandeCredStat = d;
			}
			
			//Condotion si dans l'upload,un clic sur la menu Modifier a été exercé
			if(UploadObjectActivity.modifierDemande == true) {
				// Prefers the request handed over by the upload screen and falls back to the
				// shared static when none is pending.
				d = UploadObjectActivity.demande != null ? UploadObjectActivity.demande : ClassValeurStatic.demandeCredStat;
				ClassValeurStatic.demandeCredStat = d;
				// Clearing the hand-off means a later opening through this branch falls back to
				// demandeCredStat unless a new request is passed.
				UploadObjectActivity.demande = null;
				
			}
			
			mListProduit = new ArrayList<ProduitAgPro>();
			listNomProduit = new ArrayList<String>();
			
			//Ajout d'une item vide en position 0 
			listNomProduit.add("");
			ProduitAgProDaoBase padb = new ProduitAgProDaoBase(TabHostEvaluationActivity.this);
			mListProduit = padb.findAll();
				
			// With three products, for example, the name list ends up as "", name0, name1, name2.
			for(int g=0; g<mListProduit.size(); g++) {
				listNomProduit.add(mListProduit.get(g).getNomb());
			}
			
		 	//Label de la table
			tvAgentCredit = new TextView(getApplicationContext());
			tvSuccursale = new TextView(getApplicationContext());
			tvDate = new TextView(getApplicationContext());
			
			tvAgentCredit = (TextView)findViewById(R.id.lblUtilisateur);
			tvSuccursale = (TextView)findViewById(R.id.lblSuccursale);
			tvDate = (TextView)findViewById(R.id.lblDate);
			
			tvClient = (TextView)findViewById(R.id.lblNomClient);
			tvSgs = (TextView)findViewById(R.id.lblClient);
			tvDemande = (TextView)findViewById(R.id.lblDemande);
			tvProduit = (TextView)findViewById(R.id.lblProduit);
			tvNoVente = (TextView)findViewById(R.id.lblNoVente);
		
			//Remplissage des labels
			try {
				// Each label keeps its layout text as a prefix and has its value appended. Any
				// exception in this inner block is caught below, so labels after the failing one
				// keep only their layout text while the tabs are still built.
				tvAgentCredit.setText(tvAgentCredit.getText().toString()+ LoginActivity.agentCredit.getNomAg()+" "+LoginActivity.agentCredit.getPrenomAg());
				tvDate.setText(tvDate.getText().toString()+ Tools.dateCourante());
				
				OficinasDao od = new OficinasDao(TabHostEvaluationActivity.this);
				
				// The branch is looked up from the logged-in agent's branch code, and its name is
				// read directly from the result.
				tvSuccursale.setText(tvSuccursale.getText().toString()+ od.findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_nombre());
				tvClient.setText(tvClient.getText().toString()+ d.getClient().getNom() + " " + d.getClient().getPrenom());
				
				tvSgs = (TextView)findViewById(R.id.lblClient);
				tvDemande = (TextView)findViewById(R.id.lblDemande);
				
				tvSgs.setText(tvSgs.getText().toString()+ d.getClient().getSgsId());
				tvDemande.setText(tvDemande.getText().toString()+ d.getNoDemande());
				
				// Resolves the request's product code to a product name, which is an empty string
				// when no product matches.
				tvProduit.setText(tvProduit.getText().toString()+ getDescriptionTypeProduit(d.getTipo_producto()));
				
				tvNoVente.setText(tvNoVente.getText().toString()+ d.getClient().getCdProspect());
				// This reads d, the request shown. It replaces the text set just above, prefix
				// included. When new_id is set the label is hidden but still takes up space.
				if(d.getNew_id()== null)
					tvNoVente.setText("N° Vente:"+d.getClient().getCdProspect());
				else
					tvNoVente.setVisibility(TextView.INVISIBLE);
					
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		
			// The tabs are added in a fixed order, index 0 to 7, and the tab-change guard depends
			// on that order.
			tabhost=(TabHost)getTabHost();	
			tabhost.setup();
			
			
			/****************
			 * Premier onglet
			 *****************/
			tabspec=tabhost.newTabSpec("Form3");    
			Intent clientIntent=new Intent(this,EvaluationNonFinanciereActivity.class);
			tabspec.setContent(clientIntent); 
			tabspec.setIndicator("Évaluation Non-Financière");
			tabhost.addTab(tabspec);
			
			
			tabspec=tabhost.newTabSpec("FormevaluationFinanciere"); 
			Intent evaluationFinanciereIntent=new Intent(this,EvaluationFinanciereActivity.class);
			tabspec.setContent(evaluationFinanciereIntent); 
			tabspec.setIndicator("Évaluation Financière");
			tabhost.addTab(tabspec);
			
			

			tabspec=tabhost.newTabSpec("FormCompteExploitation"); 
			Intent garantieIntent=new Intent(this,CompteExploitationActivity.class);
			tabspec.setContent(garantieIntent);
			tabspec.setIndicator("Denrées cultivées");
			tabhost.addTab(tabspec);

			// This fourth tab has index 3, which the guard checks. Adding or moving a tab ahead of
			// it shifts the index the guard relies on.
			tabspec=tabhost.newTabSpec("FormCompteExploitationRD"); 
			Intent compteExploitation = new Intent(this,CompteExploitationRDActivity.class);
			tabspec.setContent(compteExploitation);
			tabspec.setIndicator("Compte d’Exploitation");
			tabhost.addTab(tabspec);  
			
			tabspec=tabhost.newTabSpec("FormCycleExploitation"); 
			Intent referenceClientIntent=new Intent(this,CycleExploitationActivity.class);
			tabspec.setContent(referenceClientIntent); 
			tabspec.setIndicator("Cycle d'exploitation");
			tabhost.addTab(tabspec); 
			
			
			tabspec=tabhost.newTabSpec("FormCapaciteRemboursement"); 
			Intent capaciteRemboursementIntent=new Intent(this,CapaciteRemboursementActivity.class);
			tabspec.setContent(capaciteRemboursementIntent); 
			tabspec.setIndicator("Capacité remboursement");
			tabhost.addTab(tabspec);
			
			/**************************
			* Septième onglet
			****************************/
			tabspec=tabhost.newTabSpec("FormRationRecommandation"); 
			Intent rationRecommandationIntent=new Intent(this,RatioRecommandationActivity.class);
			tabspec.setContent(rationRecommandationIntent); 
			tabspec.setIndicator("Ratio-Recommandation");
			tabhost.addTab(tabspec);
			
			/**************************
			* Dernier onglet
			****************************/
			tabspec = tabhost.newTabSpec("ARA");
			Intent analyseRA = new Intent(this, AnalyseRecommandAgroActivity.class);
			tabspec.setContent(analyseRA);
			tabspec.setIndicator("Analyse et Recommandations Agronomiques ");
			tabhost.addTab(tabspec);
			
			// Le compte d'exploitation n'est accessible que si des denrées sont saisies
			tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
				@Override
				public void onTabChanged(String tabId) {
					// The switch uses the tab index, not the tabId string passed in.
					switch(tabhost.getCurrentTab()) {						
					case 3:
						ClassDenreeDao cdd = new ClassDenreeDao(TabHostEvaluationActivity.this);
						// The check uses the request number stored in demandeCredStat during
						// onCreate. When it returns false, the user is sent back to index 2, the
						// crop-entry tab. The listener fires again for that switch and falls into
						// default.
						if(!cdd.checkDenreForTab(ClassValeurStatic.demandeCredStat.getNoDemande())) {
							tabhost.setCurrentTab(2);
						}
						break;
					default:
						break;
					}	
				}
			});
	        
			
		}
		catch (Exception e) {
			// A failure before or during tab creation leaves the screen partly built and only
			// prints the stack trace.
			e.printStackTrace();
		}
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
		// The activity finishes before the main menu starts, so this screen is not kept on the
		// back stack.
		case R.id.menuPrincipalOpt:
			finish();
			startActivity(new Intent(this, MainMenuActivity.class));
			break;

		case R.id.quitterApplicationOpt:
			Tools.exitFromApp(TabHostEvaluationActivity.this);
			break;

		}
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Does a linear search. The code is trimmed and then compared without case against each
	 * getIdpro, and the first match wins, so " ab " matches "AB". It returns "" when the list is
	 * empty or nothing matches. A null code throws a NullPointerException, which the header block
	 * in onCreate catches.
	 */
	public String getDescriptionTypeProduit(String TypeProduit) {
		
		String ret = "";
		
		for(int g=0; g<mListProduit.size(); g++) {
			
			if(TypeProduit.trim().equalsIgnoreCase(mListProduit.get(g).getIdpro())) {

				ret = mListProduit.get(g).getNomb();
				break;
			}
		}
		return ret;
	}
	
}
