/*
 * Sets up a five-tab credit request screen whose header and tab gating come from static state set
 * by other activities. The product list is loaded first so that product codes can be turned into
 * names. The credit request picked in ListeProspectActivity is copied into static fields, and the
 * header labels are filled from that request, the logged-in agent and the agent's branch. One
 * activity per form is hosted in each tab. A listener sends the user back to the first tab unless
 * flags held by ClientActivity and DemandeCreditDemandePretActivity allow the move.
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
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.Client;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.ProduitAgPro;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProduitAgProDaoBase;

import java.util.ArrayList;
import java.util.List;

public class TabHostActivity extends TabActivity{

	/**
	 * Static, so other activities can read the request. onCreate sets it to the same reference as
	 * ListeProspectActivity.demandeCredit.
	 */
	public static DemandeCred demandeCred;
	public static Client clientAdapt;
	public static Client clientDemandeCredit, clientDemandeEnCours;
	List<ProduitAgPro> mListProduit; 
	List<String> listNomProduit;
	/**
	 * Static so the anonymous tab listener and other classes can reach the same host.
	 */
	static TabHost tabhost;
	static TabHost.TabSpec tabspec;
	static TextView tvSgs, tvDemande, tvAgentCredit, tvSuccursale, tvDate, tvClient, tvProduit, tvNoVente;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_host);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//Pour éviter le retournement de l'application lors d'une rotation de l'écran
		//Chargement de la liste des produits
		mListProduit = new ArrayList<ProduitAgPro>();
		listNomProduit = new ArrayList<String>();
		// Index 0 holds an empty name, so the name at index i+1 belongs to mListProduit entry i.
		listNomProduit.add("");
		ProduitAgProDaoBase padb = new ProduitAgProDaoBase(this);
		// Must run before the header is filled, because getDescriptionTypeProduit scans
		// mListProduit.
		mListProduit = padb.findAll();
		for (int g = 0; g < mListProduit.size(); g ++)
			listNomProduit.add(mListProduit.get(g).getNomb());
		//INITIALISATION OBJET DEMANDE CREDIT
		try {
			demandeCred = new DemandeCred();
			// The new instance is replaced right away. If ListeProspectActivity has no request,
			// clientAdapt keeps whatever value it held before.
			demandeCred = ListeProspectActivity.demandeCredit;
			if (demandeCred != null){
			clientAdapt = new Client();
			clientAdapt = demandeCred.getClient();
			// If the request has no client, clientAdapt becomes null, and the NullPointerException
			// thrown here is caught and printed below.
			clientAdapt.setAcquitte("");
			}
		}
		catch(Exception e){
			e.printStackTrace();
			
		}
		//INITIALISATION TextView
		tvAgentCredit = new TextView(getApplicationContext());
		tvSuccursale = new TextView(getApplicationContext());
		tvDate = new TextView(getApplicationContext());
		// The layout's views replace the TextViews built from the application context. The same
		// lookups run again inside the try.
		tvAgentCredit = (TextView)findViewById(R.id.lblUtilisateur);
		tvSuccursale = (TextView)findViewById(R.id.lblSuccursale);
		tvDate = (TextView)findViewById(R.id.lblDate);
		try{
			tvAgentCredit = (TextView)findViewById(R.id.lblUtilisateur);
			tvSuccursale = (TextView)findViewById(R.id.lblSuccursale);
			tvDate = (TextView)findViewById(R.id.lblDate);
			tvClient = (TextView) findViewById(R.id.lblNomClient);
			tvSgs = (TextView) findViewById(R.id.lblClient);
			tvDemande = (TextView) findViewById(R.id.lblDemande);
			tvProduit = new TextView(this);
			tvProduit = (TextView) findViewById(R.id.lblProduit);
			tvNoVente = (TextView) findViewById(R.id.lblNoVente);
			tvClient.setVisibility(View.VISIBLE);
			tvNoVente.setVisibility(View.VISIBLE);
			tvProduit.setVisibility(View.VISIBLE);
			// The SGS id and request number are still written below but stay hidden on this
			// screen.
			tvSgs.setVisibility(View.INVISIBLE);
			tvDemande.setVisibility(View.INVISIBLE);
			//INITIALISATION DES CHAMPS D'EN-TETE : AGENT DE CREDIT, DATE, SUCCURSALE, CLIENT, PRODUIT ET DEMANDE
			if (demandeCred != null && demandeCred.getClient() != null){
			// Each label appends its value to the text already in the layout, so the layout text
			// works as the prefix.
			tvAgentCredit.setText(tvAgentCredit.getText().toString()
					+LoginActivity.agentCredit.getNomAg()+" "+LoginActivity.agentCredit.getPrenomAg());
			tvDate.setText(tvDate.getText().toString()+Tools.dateCourante());
			// The branch name is looked up by the agent's branch code. A missing login agent or
			// branch throws here, and labels filled before this line stay filled.
			tvSuccursale.setText(tvSuccursale.getText().toString()+new OficinasDao(this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_nombre());
			tvNoVente.setText(tvNoVente.getText().toString()+ListeProspectActivity.prospectFromList.getNoVente());
			tvClient.setText(tvClient.getText().toString()+ListeProspectActivity.prospectFromList.getNom()+" "+ListeProspectActivity.prospectFromList.getPrenom());
			// Shows the name of the product whose idpro matches the prospect's typologie, or
			// nothing if none matches.
			tvProduit.setText(tvProduit.getText().toString() + getDescriptionTypeProduit(ListeProspectActivity.prospectFromList.getTypologie()));
			tvSgs.setText(tvSgs.getText().toString()+ListeProspectActivity.clients.getSgsId());
			tvDemande.setText(tvDemande.getText().toString()+ListeProspectActivity.demandeCredit.getNoDemande());
			setTitle("Demande de crédit  | "+ListeProspectActivity.clients.getNom()+" "+ListeProspectActivity.clients.getPrenom());
			}
		}
		catch (Exception e){
			e.printStackTrace();
			// Any failure in the header shows this message, and the tabs are still built after it.
			Toast.makeText(getApplicationContext(), "Veuillez verifier les données relatives à l'officier de crédit - Espace d'administration!", Toast.LENGTH_LONG).show();
		}
		//INITIALISATION DES TABS
		tabhost=getTabHost();//Obtention du tabhost
		// Must be called before tabs are added.
		tabhost.setup();//Setup du tabhost
		tabspec=tabhost.newTabSpec("FormDFRCredit");//Nom de l'onglet

		// Each tab runs a whole activity. The listener below relies on the order in which tabs are
		// added: Client 0, loan 1, guarantor 2, guarantee 3, reference 4.
		Intent clientIntent = new Intent(this,ClientActivity.class);

		tabspec.setContent(clientIntent);//Definition de l'activity content de l'onglet
		tabspec.setIndicator(" Client");//Libellé de l'onglet
		tabhost.addTab(tabspec);//Ajout de l'onglet

		tabspec=tabhost.newTabSpec("FormDpret");//Nom de l'onglet
		Intent demandePretIntent = new Intent(this,DemandeCreditDemandePretActivity.class);
		tabspec.setContent(demandePretIntent);//Definition de l'activity content de l'onglet
		tabspec.setIndicator("  Demande de pret");//Libellé de l'onglet
		tabhost.addTab(tabspec);//Ajout de l'onglet

		tabspec=tabhost.newTabSpec("FormAv");//Nom de l'onglet
		Intent avaliseurIntent = new Intent(this,AvaliseurActivity.class);
		tabspec.setContent(avaliseurIntent);//Definition de l'activity content de l'onglet
		tabspec.setIndicator(" Garant");//Libellé de l'onglet
		tabhost.addTab(tabspec);//Ajout de l'onglet

		tabspec=tabhost.newTabSpec("FormGarant");//Nom de l'onglet
		Intent garantieIntent = new Intent(this,GarantieActivity.class);
		tabspec.setContent(garantieIntent);//Definition de l'activity content de l'onglet
		tabspec.setIndicator(" Garantie");//Libellé de l'onglet
		tabhost.addTab(tabspec);//Ajout de l'onglet


		tabspec=tabhost.newTabSpec("FormReference");//Nom de l'onglet
		Intent referenceClientIntent = new Intent(this,ReferenceClientActivity.class);
		tabspec.setContent(referenceClientIntent);//Definition de l'activity content de l'onglet
		tabspec.setIndicator(" Reference Client");//Libellé de l'onglet
		tabhost.addTab(tabspec);//Ajout de l'onglet

		tabhost.setOnTabChangedListener(new OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
				switch(tabhost.getCurrentTab())
				{
					case 0:
						if(ClientActivity.switchTabClient == false)
							tabhost.setCurrentTab(0);
						break;
					// The test reduces to switchTabClient or switchTabDCP. Only when both are
					// false does the user go back to tab 0.
					case 1:
						if((ClientActivity.switchTabClient == true && DemandeCreditDemandePretActivity.switchTabDCP == false) 
							|| ClientActivity.switchTabClient == true || DemandeCreditDemandePretActivity.switchTabDCP == true)
							break;
						else
							tabhost.setCurrentTab(0);
						break;
					// Cases 2 to 4 both send the user to tab 0 whenever switchTabDCP is false,
					// whatever the client flag is. These tabs open only once switchTabDCP is true.
					case 2:		
						if(ClientActivity.switchTabClient == true && DemandeCreditDemandePretActivity.switchTabDCP == false)
							tabhost.setCurrentTab(0);
						else if((ClientActivity.switchTabClient == false) && (DemandeCreditDemandePretActivity.switchTabDCP == false))
							tabhost.setCurrentTab(0);						
						break;
					case 3:
						if(ClientActivity.switchTabClient == true && DemandeCreditDemandePretActivity.switchTabDCP == false)
							tabhost.setCurrentTab(0);
						else if((ClientActivity.switchTabClient == false) && (DemandeCreditDemandePretActivity.switchTabDCP == false))
							tabhost.setCurrentTab(0);
						break;
					case 4:
						if(ClientActivity.switchTabClient == true && DemandeCreditDemandePretActivity.switchTabDCP == false)
							tabhost.setCurrentTab(0);
						else if((ClientActivity.switchTabClient == false) && (DemandeCreditDemandePretActivity.switchTabDCP == false))
							tabhost.setCurrentTab(0);
						break;
				}					
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater=getMenuInflater();
		// Every tab uses the same menu.
		inflater.inflate(R.menu.menuforallactivities,menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		switch(item.getItemId()){//récupération id menu selectionné
		// Finishing first takes this screen off the back stack before the main menu opens.
		case R.id.menuPrincipalOpt://si le menu est menu principal
			finish();//terminer l'activité en cours
			i=new Intent(this, MainMenuActivity.class);//création nouvel intent à destination de l'activité menu principal
			startActivity(i);//lancement de l'activité
			// Reset on both exit paths, so ClientActivity does not see a stale paused state.
			ClientActivity.paused = false;
			break;
		case R.id.quitterApplicationOpt://si le menu est quitter
			Tools.exitFromApp(this);
			ClientActivity.paused = false;
		}
		// The superclass result is returned after both choices, and for any other item.
		return super.onOptionsItemSelected(item);//return de l'item en fin de traitement
	}
	/**
	 * Scans mListProduit in order and compares the trimmed code with each idpro, ignoring case;
	 * for example, " ab " matches "AB". It returns the first match's name, or "" when nothing
	 * matches or the list is empty. A null code throws.
	 */
	public String getDescriptionTypeProduit(String code){
		String result = "";
		int g = 0;
		while (g < mListProduit.size()){
			if (code.trim().equalsIgnoreCase(mListProduit.get(g).getIdpro())){
				result = mListProduit.get(g).getNomb();
				break;
			}
			g++;
		}
		return result;
	}
}
