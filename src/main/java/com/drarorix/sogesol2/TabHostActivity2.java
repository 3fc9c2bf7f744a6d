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

import com.sydero.bean.Client;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.ProduitAgPro;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProduitAgProDaoBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host for correcting an existing credit request. The request comes from one of several static
 * sources, and the tab lock flags are set from how complete it already is.
 */
public class TabHostActivity2 extends TabActivity{

	public static DemandeCred demandeCredMod;
	public static Client clientAdapt;
	public static Client clientDemandeCredit;
	List<ProduitAgPro> mListProduit; 
	List<String> listNomProduit;
	static TabHost tabhost;
	static TabHost.TabSpec tabspec;
	static TextView tvSgs, tvDemande, tvAgentCredit, tvSuccursale, tvDate, tvClient, tvProduit, tvNoVente;
	int tab;
	public boolean garant = false, garantie = false;
	public static boolean switched = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_host);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//Pour éviter le retournement de l'application lors d'une rotation de l'écran
		//Chargement de la liste des produits
		mListProduit = new ArrayList<ProduitAgPro>();
		listNomProduit = new ArrayList<String>();
		listNomProduit.add("");
		ProduitAgProDaoBase padb = new ProduitAgProDaoBase(this);
		mListProduit = padb.findAll();
		for (int g = 0; g < mListProduit.size(); g ++)
			listNomProduit.add(mListProduit.get(g).getNomb());
		//INITIALISATION OBJET DEMANDE CREDIT A MODIFIER
		try {
			// Later assignments win. UploadObjectActivity.demande overrides
			// ListeDemandePretActivity.demandeCreditFromList, which overrides
			// ListeProspectActivity.demandeEnCours. If the chosen source is null, the next call
			// throws, and the catch skips the tab flags.
			DemandeCred precedente = demandeCredMod;
			demandeCredMod = null;//par défaut on déclare null notre objet et client adapt
			clientAdapt=null;
			demandeCredMod = new DemandeCred();
			if (ListeDemandePretActivity.modifierdemande == false){//si la correction se fait sur une demande au statut En cours
				ListeProspectActivity.demandeEnCours.getClient().setAcquitte("ENCOURS");
				demandeCredMod = ListeProspectActivity.demandeEnCours;
			}
			// The shared source is cleared after it is read, so a later opening does not pick up
			// the same request again.
			ListeProspectActivity.demandeEnCours = null;//on remet l'objet à null	
			if (ListeProspectActivity.modifierdemande == false)//si la correction se fait sur une demande au statut Saisie
				demandeCredMod = ListeDemandePretActivity.demandeCreditFromList;
			if (UploadObjectActivity.modifierDemande == true){//si la correction vient de la page d'upload
				demandeCredMod = UploadObjectActivity.demande != null ? UploadObjectActivity.demande : precedente;
				UploadObjectActivity.demande = null;
			}
			// Setting the status here makes the status checks below pass for any request that
			// reaches this point.
			demandeCredMod.setStatut("encours");
			if (demandeCredMod != null && demandeCredMod.getStatut().trim().equalsIgnoreCase("encours")){
				// The request date is reset to today when it is opened for correction.
				demandeCredMod.setDateDemande(Tools.dateCourante());
				clientAdapt = new Client();
				clientAdapt = demandeCredMod.getClient();
				clientAdapt.setAcquitte("ENCOURS");
			}
			// An SGS id marks the client as already known, which unlocks the client step. A
			// non-null frequence marks the loan step as filled. When there is no SGS id,
			// switchTabDCP is set to false.
			if (demandeCredMod != null && demandeCredMod.getClient().getSgsId() != null){//si le Client de la demande a un SGSID alors le client existe déjà dans la banque
				ClientActivity2.switchTabClient = true;
				if (demandeCredMod.getFrequence()==null)
					DemandeCreditDemandePretActivity2.switchTabDCP = false;
				else {
					DemandeCreditDemandePretActivity2.switchTabDCP = true;
				}
			} else {
				ClientActivity2.switchTabClient = false;//si le Client de la demande n'a pas de SGSID alors le client n'existe pas
				DemandeCreditDemandePretActivity2.switchTabDCP = false;
			}
		}
		catch(Exception e){
			e.printStackTrace();
			
		}
		//INITIALISATION TextView
		tvAgentCredit = new TextView(getApplicationContext());
		tvSuccursale = new TextView(getApplicationContext());
		tvDate = new TextView(getApplicationContext());
		tvAgentCredit = (TextView)findViewById(R.id.lblUtilisateur);
		tvSuccursale = (TextView)findViewById(R.id.lblSuccursale);
		tvDate = (TextView)findViewById(R.id.lblDate);
		try{
			tvAgentCredit = (TextView)findViewById(R.id.lblUtilisateur);
			tvSuccursale  = (TextView)findViewById(R.id.lblSuccursale);
			tvDate = (TextView)findViewById(R.id.lblDate);
			tvClient = (TextView) findViewById(R.id.lblNomClient);
			tvSgs = (TextView) findViewById(R.id.lblClient);
			tvDemande = (TextView) findViewById(R.id.lblDemande);
			tvProduit = (TextView) findViewById(R.id.lblProduit);
			tvNoVente = (TextView) findViewById(R.id.lblNoVente);
			tvClient.setVisibility(View.VISIBLE);
			tvNoVente.setVisibility(View.VISIBLE);
			tvProduit.setVisibility(View.VISIBLE);
			tvSgs.setVisibility(View.VISIBLE);
			tvDemande.setVisibility(View.INVISIBLE);
			// The request number is shown only once a frequence exists.
			if (demandeCredMod.getFrequence() != null)
				tvDemande.setVisibility(View.VISIBLE);
			setTitle("Demande de crédit ");
			if (demandeCredMod.getStatut().trim().equalsIgnoreCase("encours")){
				//INITIALISATION DES CHAMPS D'EN-TETE : AGENT DE CREDIT, DATE, SUCCURSALE, CLIENT, PRODUIT ET DEMANDE
				tvAgentCredit.setText(tvAgentCredit.getText().toString()+LoginActivity.agentCredit.getNomAg()+" "+LoginActivity.agentCredit.getPrenomAg());
				tvDate.setText(tvDate.getText().toString()+Tools.dateCourante());
				tvSuccursale.setText(tvSuccursale.getText().toString()+new OficinasDao(this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_nombre());
				tvClient.setText(tvClient.getText().toString()+demandeCredMod.getClient().getNom()+" "+demandeCredMod.getClient().getPrenom());
				// The product comes from the prospect's typologie when present, otherwise from the
				// request's tipo_producto with a leading space.
				if (demandeCredMod.getClient().getProspect() != null && demandeCredMod.getClient().getProspect().getTypologie() != null)
					tvProduit.setText(tvProduit.getText().toString() + getDescriptionTypeProduit(demandeCredMod.getClient().getProspect().getTypologie()));
				else 
					tvProduit.setText(tvProduit.getText().toString() + " "+(demandeCredMod.getTipo_producto() == null ? "" : getDescriptionTypeProduit(demandeCredMod.getTipo_producto())));
				tvSgs.setText(tvSgs.getText().toString()+clientAdapt.getSgsId());
				// Without a prospect, the label's prefix text is cleared as well.
				if (demandeCredMod.getClient().getProspect() == null)
					tvNoVente.setText("");
				else tvNoVente.setText(tvNoVente.getText().toString()+clientAdapt.getCdProspect());
				tvDemande.setText(tvDemande.getText().toString()+demandeCredMod.getNoDemande());
			}		
		}
		catch (Exception e){
			e.printStackTrace();
		}
		//INITIALISATION DES TABS
		tabhost=getTabHost();//Obtention du tabhost
		tabhost.setup();//Setup du tabhost
		tabspec=tabhost.newTabSpec("FormDFRCredit2");//Nom de l'onglet

		Intent clientIntent = new Intent(this,ClientActivity2.class);

		tabspec.setContent(clientIntent);//Definition de l'activity content de l'onglet
		tabspec.setIndicator(" Client");//Libellé de l'onglet
		tabhost.addTab(tabspec);//Ajout de l'onglet

		tabspec=tabhost.newTabSpec("FormDpret2");//Nom de l'onglet
		Intent demandePretIntent = new Intent(this,DemandeCreditDemandePretActivity2.class);
		tabspec.setContent(demandePretIntent);//Definition de l'activity content de l'onglet
		tabspec.setIndicator("Demande de pret");//Libellé de l'onglet
		tabhost.addTab(tabspec);//Ajout de l'onglet
		tabspec=tabhost.newTabSpec("FormAv2");//Nom de l'onglet
		
		Intent avaliseurIntent = new Intent(this,AvaliseurActivity2.class);
		tabspec.setContent(avaliseurIntent );//Definition de l'activity content de l'onglet
		tabspec.setIndicator(" Garant");//Libellé de l'onglet
		tabhost.addTab(tabspec);//Ajout de l'onglet

		tabspec=tabhost.newTabSpec("FormGarant2");//Nom de l'onglet
		Intent garantieIntent = new Intent(this,GarantieActivity2.class);
		tabspec.setContent(garantieIntent);//Definition de l'activity content de l'onglet
		tabspec.setIndicator(" Garantie");//Libellé de l'onglet
		tabhost.addTab(tabspec);//Ajout de l'onglet


		tabspec=tabhost.newTabSpec("FormReference2");//Nom de l'onglet
		Intent referenceClientIntent = new Intent(this,ReferenceClientActivity2.class);
		tabspec.setContent(referenceClientIntent);//Definition de l'activity content de l'onglet
		tabspec.setIndicator(" Reference Client");//Libellé de l'onglet
		tabhost.addTab(tabspec);//Ajout de l'onglet

		tabhost.setOnTabChangedListener(new OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
				
				// switched is set on every tab change. garant and garantie record whether the
				// current tab is 2 or 3, and tab is only ever set to 2.
				switched = true;
				switch(tabhost.getCurrentTab())
				{
					case 0:
						garant = false;
						garantie = false;
						if(ClientActivity2.switchTabClient == false)
							tabhost.setCurrentTab(0);
						break;
					case 1:
						// The empty statement keeps tab 1 when exactly one flag is true. When both
						// flags are true, neither branch runs and the tab is also kept. Only both
						// false sends the user back.
						if((ClientActivity2.switchTabClient == true && DemandeCreditDemandePretActivity2.switchTabDCP == false) 
							|| (ClientActivity2.switchTabClient == false && DemandeCreditDemandePretActivity2.switchTabDCP == true))
							;
						else if((ClientActivity2.switchTabClient == false) && (DemandeCreditDemandePretActivity2.switchTabDCP == false))
							tabhost.setCurrentTab(0);
						garant = false;
						garantie = false;
						break;
					case 2:
						tab = 2;
						garant = true;
						garantie = false;
						// As in cases 3 and 4, a false switchTabDCP sends the user back to tab 0.
						if(ClientActivity2.switchTabClient == true && DemandeCreditDemandePretActivity2.switchTabDCP == false)
							tabhost.setCurrentTab(0);
						else if((ClientActivity2.switchTabClient == false) && (DemandeCreditDemandePretActivity2.switchTabDCP == false))
							tabhost.setCurrentTab(0);						
						break;
					case 3:
						garant = false;
						garantie = true;
						if(ClientActivity2.switchTabClient == true && DemandeCreditDemandePretActivity2.switchTabDCP == false)
							tabhost.setCurrentTab(0);
						else if((ClientActivity2.switchTabClient == false) && (DemandeCreditDemandePretActivity2.switchTabDCP == false))
							tabhost.setCurrentTab(0);
						break;
					case 4:
						garant = false;
						garantie = false;
						if(ClientActivity2.switchTabClient == true && DemandeCreditDemandePretActivity2.switchTabDCP == false)
							tabhost.setCurrentTab(0);
						else if((ClientActivity2.switchTabClient == false) && (DemandeCreditDemandePretActivity2.switchTabDCP == false))
							tabhost.setCurrentTab(0);
							
						break;
				}					
			}
		});
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Menu selections are handed to the activity of the current tab.
		return getCurrentActivity().onMenuItemSelected(featureId, item);
	}
	
	/**
	 * Runs each time the menu is prepared, so the menu is cleared and rebuilt for the current tab.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		int cttab = tabhost.getCurrentTab();
		menu.clear();
		if (cttab == 2){// l'user est dans le tab garant
			try {
				// The extended menu needs a guarantor and an amount strictly below 25000. For
				// example, 24999 gets it and 25000 does not.
				if (demandeCredMod.getAvaliseurDem() != null && demandeCredMod.getMontant() < 25000){// le montant de la demande < 25000
					inflater.inflate(R.menu.menuforallactivities2, menu);//menu avec plus d'options
				} else {
					inflater.inflate(R.menu.menuforallactivities, menu);//si non on travaille comme avant
				}
			} catch (Exception e) {
				inflater.inflate(R.menu.menuforallactivities, menu);
				e.printStackTrace();
			}
		} else if (cttab == 3){//l'user est dans le tab garantie
			try {
				// The Garantie tab gets its extended menu only with at least one guarantee and the
				// same amount limit.
				if (demandeCredMod.getlGarrantieOb().size() > 0 && demandeCredMod.getMontant() < 25000){// le montant de la demande < 25000
					inflater.inflate(R.menu.garantie_activity2, menu);//menu avec plus d'options
				} else {
					inflater.inflate(R.menu.menuforallactivities, menu);//si non on travaille comme avant
				}
			} catch (Exception e) {
				inflater.inflate(R.menu.menuforallactivities, menu);
				e.printStackTrace();
			}
		} else {//l'user est sur n'importe quel tab autre que les deux autres
			inflater.inflate(R.menu.menuforallactivities, menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		switch(item.getItemId()){//récupération id menu selectionné
		case R.id.menuPrincipalOpt://si le menu est menu principal
			finish();//terminer l'activité en cours
			i=new Intent(this, MainMenuActivity.class);//création nouvel intent à destination de l'activité menu principal
			startActivity(i);//lancement de l'activité
			break;
		case R.id.quitterApplicationOpt://si le menu est quitter
			Tools.exitFromApp(this);
		}
		return super.onOptionsItemSelected(item);//return de l'item en fin de traitement
	}
	/**
	 * Returns the name of the first product whose id matches the trimmed code, ignoring case, or
	 * "" when none matches. A null code throws.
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
