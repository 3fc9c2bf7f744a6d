package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.sydero.bean.Avaliseur;
import com.sydero.bean.Client;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.Exploitation;
import com.sydero.bean.Prospect;
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.GarrantieObDaoBase;
import com.sydero.dao.ProspectDaoBase;
import com.sydero.dao.ReferenceDaoBase;

/**
 * J9, a new credit request from an interested prospect, through the five tabs of TabHostActivity.
 * The tab host runs through TabShadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabShadows.RealTabActivity.class, TabShadows.RealTabHost.class,
		TabShadows.RealTabSpec.class, TabShadows.TabActivities.class })
public class CreditRequestTest {

	private AppSession session;

	@Before
	public void setUp() throws Exception {
		session = new AppSession().configure();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		session.stop();
	}

	/** Signs in, records an interested prospect and opens its request from the prospect list. */
	private TabHostActivity openRequest() {
		Activity menu = session.register();
		Prospect p = new Prospect("VEN-1_01", Tools.dateCourante(), "JOSEPH", "Marie", "Mimi", "F", "C",
				"01-02-03-0405-06-07080", "A01", "A0111", "KG", "KAGRI", "I", "", 20000f, "AG001",
				new Exploitation("12", "Rue Capois", "01", "0111", "01111", "Hab", "Loc", "Detail", "22223333", null),
				"");
		new ProspectDaoBase(menu).inserer(p);
		menu.findViewById(R.id.ivTabHostDemandeCredit).performClick();
		ListeProspectActivity liste = (ListeProspectActivity) AppSession.start(shadowOf(menu).getNextStartedActivity());
		ListView lv = (ListView) liste.findViewById(R.id.listViewProspect);
		AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(lv, 0, 0);
		ContextMenuBuilder cm = new ContextMenuBuilder(liste);
		liste.onCreateContextMenu(cm, lv, info);
		liste.onContextItemSelected(cm.findItem(1));
		return (TabHostActivity) AppSession.start(shadowOf(liste).getNextStartedActivity());
	}

	private static void text(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/** Picks the entry shown as label, as the user does. */
	private static void select(Activity a, int id, String label) {
		Spinner sp = (Spinner) a.findViewById(id);
		for (int i = 0; i < sp.getCount(); i++) {
			if (label.equals(String.valueOf(sp.getItemAtPosition(i)))) {
				sp.setSelection(i);
				AppSession.idle();
				return;
			}
		}
		fail(label + " is not offered");
	}

	private static void clickYes() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppSession.idle();
	}

	/** Fills the Client tab as the agent does. */
	private static void fillClient(ClientActivity client) {
		client.findViewById(R.id.ibCamera).performClick();
		clickYes();
		Intent camera = shadowOf(client).getNextStartedActivityForResult().intent;
		shadowOf(client).receiveResult(camera, Activity.RESULT_OK, null);
		text(client, R.id.etNomJeuneFilleClient, "PIERRE");
		text(client, R.id.etDateNaissanceClient, "12/05/1980");
		select(client, R.id.spNiveauInstructionClient, "Primaire");
		select(client, R.id.spEtatCivilClient, "Célibataire");
		select(client, R.id.spNationaliteClient, "Haïtienne");
		select(client, R.id.spProfessionClient, "Agriculteur");
		select(client, R.id.spArrondissementExploitationClient, "Port-au-Prince");
		select(client, R.id.spVilleExploitationClient, "Delmas");
		client.findViewById(R.id.btCopy).performClick();
		AppSession.idle();
		select(client, R.id.spArrondissementDomClient, "Port-au-Prince");
		select(client, R.id.spVilleCodePostalDomicileClient, "Delmas");
		text(client, R.id.etTelephoneDomicileClient, "33334444");
		select(client, R.id.spPaysNaciClient, "Haïti");
		select(client, R.id.spDepNaciClient, "Ouest");
		select(client, R.id.spArrondissementNaciClient, "Léogâne");
		select(client, R.id.spVilleCodePostalNaciClient, "Léogâne");
	}

	/** Fills the Demande de prêt tab. */
	private static void fillPret(DemandeCreditDemandePretActivity pret) {
		select(pret, R.id.spTypologieClient, "Crédit agricole");
		select(pret, R.id.spFrequenceClient, "Mensuel");
		text(pret, R.id.etTermeSolliciteClient, "12");
		select(pret, R.id.spInfoSoge, "Radio");
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		AppSession.idle();
	}

	private static String total(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	@Test
	public void newRequestFromAProspectGoesThroughTheFiveTabs() {
		TabHostActivity tab = openRequest();
		ClientActivity client = (ClientActivity) tab.getCurrentActivity();
		// The form shows what the prospect list prepared.
		assertEquals("JOSEPH", ((EditText) client.findViewById(R.id.etNomFamilleClient)).getText().toString());
		assertEquals("01-02-03-0405-06-07080", ((EditText) client.findViewById(R.id.etNifCinPasseportClient)).getText().toString());
		fillClient(client);
		click(client, R.id.btSauvegarderClient);
		assertEquals("Opération réussie !", AppSession.lastToast());
		String sgs = ClientActivity.clients.getSgsId();
		String noDemande = TabHostActivity.demandeCred.getNoDemande();
		Client saved = new ClientDaoBase(client).findOne(sgs);
		assertEquals("JOSEPH", saved.getNom());
		assertEquals("0112", saved.getDomicile().getVilleDom());
		assertTrue(new DemandeCredDaoBase(client).checkCode(noDemande));
		assertEquals(sgs, new ProspectDaoBase(client).findOne("VEN-1_01").getNo_client_prosp());

		assertEquals(1, tab.getTabHost().getCurrentTab());
		DemandeCreditDemandePretActivity pret = (DemandeCreditDemandePretActivity) tab.getCurrentActivity();
		assertEquals("20,000.00", total(pret, R.id.etMontantSollicite));
		fillPret(pret);
		click(pret, R.id.btSauvegarderDemandePret);
		assertEquals(2, tab.getTabHost().getCurrentTab());

		AvaliseurActivity garant = (AvaliseurActivity) tab.getCurrentActivity();
		select(garant, R.id.spPIAv, "NIF");
		text(garant, R.id.etNifCinPasseportAvaliseur, "0011223344");
		text(garant, R.id.etNomFamilleAvaliseur, "DUPONT");
		text(garant, R.id.etPremierPrenomAvaliseur, "Jean");
		text(garant, R.id.etDateNaissanceAvaliseur, "01/02/1970");
		select(garant, R.id.spSexeAvaliseur, "M");
		select(garant, R.id.spEtatCivilAvaliseur, "Marié(e)");
		select(garant, R.id.spNationaliteAvaliseur, "Haïtienne");
		text(garant, R.id.etRueNumeroAvaliseur, "5");
		text(garant, R.id.etRuePrincipalAvaliseur, "Rue Pavée");
		select(garant, R.id.spDepartementDomAv, "Nord");
		select(garant, R.id.spArrDomA, "Cap-Haïtien");
		select(garant, R.id.spVilleDomA, "Cap-Haïtien");
		select(garant, R.id.spSectionRuraleDomAv, "2e section Haut du Cap");
		text(garant, R.id.etTelephone1Avaliseur, "44445555");
		text(garant, R.id.etNomEntrepriseAvaliseur, "Boutique Dupont");
		select(garant, R.id.spTipoEntrepriseAvaliseur, "Entreprise individuelle");
		select(garant, R.id.spPieceRevenuAv, "Factures");
		click(garant, R.id.btValiderAvaliseur);
		assertEquals(3, tab.getTabHost().getCurrentTab());

		GarantieActivity garantie = (GarantieActivity) tab.getCurrentActivity();
		click(garantie, R.id.btAddGarantie);
		click(garantie, R.id.btAddGarantie);
		select(garantie, 1000, "Bien immobilier");
		text(garantie, 100000, "MAISON");
		text(garantie, 100, "30000");
		select(garantie, 1001, "Caution solidaire");
		text(garantie, 100001, "CAUTION DUPONT");
		text(garantie, 101, "5000");
		click(garantie, 701);
		click(garantie, R.id.btSauvegarderGarantie);
		assertEquals("Opération réussie !", AppSession.lastToast());

		tab.getTabHost().setCurrentTab(4);
		ReferenceClientActivity ref = (ReferenceClientActivity) tab.getCurrentActivity();
		text(ref, R.id.etNomFamilleRefCli, "LOUIS");
		text(ref, R.id.etPrenomRefCli, "Paul");
		text(ref, R.id.etRueNumeroRefCli, "8");
		text(ref, R.id.etRuePrincipalRefCli, "Rue du Centre");
		select(ref, R.id.spDepartementRefCli, "Ouest");
		select(ref, R.id.spArrondissementRefCli, "Léogâne");
		select(ref, R.id.spVilleRefCli, "Léogâne");
		text(ref, R.id.etTelephone1RefCli, "55556666");
		select(ref, R.id.spCompteEnBank, "Non");
		select(ref, R.id.spObtentionCreditOuiNon, "Non");
		click(ref, R.id.btGenererRefCli);
		Activity back = AppSession.start(shadowOf(ref).getNextStartedActivity());
		assertTrue(back instanceof MainMenuActivity);

		// The complete request in the app's database.
		DemandeCred d = new DemandeCredDaoBase(ref).findOneEnCour(noDemande);
		assertNotNull(d);
		assertEquals(20000f, d.getMontantSol(), 0.01f);
		assertEquals(12, d.getTermeSo());
		assertEquals("KAGRI", d.getTipo_producto());
		assertEquals(sgs, d.getClient().getSgsId());
		assertEquals("PIERRE", d.getClient().getNomJFille());
		assertEquals("LOUIS", d.getClient().getReference().getNomFCrdt());
		Avaliseur av = d.getAvaliseurDem();
		assertEquals("DUPONT", av.getNom());
		assertEquals("001-122-334-4", av.getIdentification());
		assertEquals("03112", av.getDomicile().getSectionRuDom());
		assertEquals("Boutique Dupont", av.getNomEntrep());
		assertEquals("I", av.getTypeEntr());
		assertEquals("F", av.getPieceCR());
		assertEquals(2, d.getlGarrantieOb().size());
		assertEquals("BI", d.getlGarrantieOb().get(0).getTypeGarranti());
		assertEquals(30000f, d.getlGarrantieOb().get(0).getValeur(), 0.01f);
		assertEquals("Client", d.getlGarrantieOb().get(0).getProprioGar());
		assertEquals("Garant", d.getlGarrantieOb().get(1).getProprioGar());
		assertEquals("np", new ProspectDaoBase(ref).findOne("VEN-1_01").getStat_prosp());

		// ... and in the list of requests in progress.
		click(back, R.id.ivPoursuivreDossier);
		ListeDemandePretActivity liste = (ListeDemandePretActivity) AppSession.start(shadowOf(back).getNextStartedActivity());
		ListView lv = (ListView) liste.findViewById(R.id.listViewDemandePret);
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals(noDemande, ((DemandeCred) lv.getAdapter().getItem(0)).getNoDemande());
	}

	private static CharSequence error(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getError();
	}

	@Test
	public void tabsUnlockInOrderAndEachTabRefusesAnIncompleteForm() {
		TabHostActivity tab = openRequest();
		TabHost host = tab.getTabHost();
		ClientActivity client = (ClientActivity) tab.getCurrentActivity();
		String noDemande = TabHostActivity.demandeCred.getNoDemande();
		// Nothing saved yet: every other tab sends the user back to the client.
		host.setCurrentTab(1);
		assertEquals(0, host.getCurrentTab());
		host.setCurrentTab(4);
		assertEquals(0, host.getCurrentTab());

		// Client: an ID shorter than its type's mask, and no photo, birth date or address.
		text(client, R.id.etNifCinPasseportClient, "01-02");
		click(client, R.id.btSauvegarderClient);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		assertEquals("Masque incorrect !", String.valueOf(error(client, R.id.etNifCinPasseportClient)));
		assertFalse(new DemandeCredDaoBase(client).checkCode(noDemande));
		assertFalse(ClientActivity.switchTabClient);
		text(client, R.id.etNifCinPasseportClient, "01-02-03-0405-06-07080");
		fillClient(client);
		click(client, R.id.btSauvegarderClient);
		assertTrue(new DemandeCredDaoBase(client).checkCode(noDemande));
		// Client saved: the request tab opens, the later ones still do not.
		host.setCurrentTab(2);
		assertEquals(0, host.getCurrentTab());
		host.setCurrentTab(1);
		assertEquals(1, host.getCurrentTab());

		// Demande de prêt: no term, then an amount above the product's range.
		DemandeCreditDemandePretActivity pret = (DemandeCreditDemandePretActivity) tab.getCurrentActivity();
		fillPret(pret);
		text(pret, R.id.etTermeSolliciteClient, "");
		click(pret, R.id.btSauvegarderDemandePret);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		assertEquals(1, host.getCurrentTab());
		text(pret, R.id.etTermeSolliciteClient, "12");
		text(pret, R.id.etMontantSollicite, "300000");
		click(pret, R.id.btSauvegarderDemandePret);
		assertEquals("Montant hors de l'intervalle autorisé du produit !", String.valueOf(error(pret, R.id.etMontantSollicite)));
		assertEquals(1, host.getCurrentTab());
		assertEquals("", new DemandeCredDaoBase(pret).findOne(noDemande).getStatut());
		text(pret, R.id.etMontantSollicite, "20000");
		click(pret, R.id.btSauvegarderDemandePret);
		assertEquals(2, host.getCurrentTab());

		// Garant: a short NIF, a minor's birth date, no civil status, nationality or address.
		AvaliseurActivity garant = (AvaliseurActivity) tab.getCurrentActivity();
		select(garant, R.id.spPIAv, "NIF");
		text(garant, R.id.etNifCinPasseportAvaliseur, "00112");
		text(garant, R.id.etNomFamilleAvaliseur, "DUPONT");
		text(garant, R.id.etDateNaissanceAvaliseur, "01/02/2015");
		click(garant, R.id.btValiderAvaliseur);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		assertEquals("Masque incorrect !", String.valueOf(error(garant, R.id.etNifCinPasseportAvaliseur)));
		assertEquals("Masque incorrect !", String.valueOf(error(garant, R.id.etDateNaissanceAvaliseur)));
		assertEquals("Veuillez bien remplir ce champ !", String.valueOf(error(garant, R.id.etPremierPrenomAvaliseur)));
		assertEquals("Veuillez bien remplir ce champ !", String.valueOf(error(garant, R.id.etTelephone1Avaliseur)));
		assertTrue(new AvaliseurDaoBase(garant).findFoUplo().isEmpty());
		assertEquals(2, host.getCurrentTab());
		// The lock lets the user past the guarantor once the request is saved.
		host.setCurrentTab(3);
		assertEquals(3, host.getCurrentTab());

		// Garantie: totals follow the rows; a row without description or value blocks the save.
		GarantieActivity garantie = (GarantieActivity) tab.getCurrentActivity();
		click(garantie, R.id.btSauvegarderGarantie);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		click(garantie, R.id.btAddGarantie);
		click(garantie, R.id.btAddGarantie);
		click(garantie, R.id.btAddGarantie);
		select(garantie, 1000, "Bien immobilier");
		text(garantie, 100000, "MAISON");
		text(garantie, 100, "30000");
		select(garantie, 1001, "Caution solidaire");
		text(garantie, 100001, "CAUTION");
		text(garantie, 101, "5000");
		click(garantie, 701);
		select(garantie, 1002, "Bien mobilier");
		text(garantie, 102, "2500");
		assertEquals("37,500.00", total(garantie, R.id.etTotalGarantie));
		assertEquals("32,500.00", total(garantie, R.id.etTotalGarantieClient));
		assertEquals("5,000.00", total(garantie, R.id.etTotalGarantieGarant));
		click(garantie, R.id.btSauvegarderGarantie);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		assertNull(new GarrantieObDaoBase(garantie).findAllofOne2(noDemande));
		// Removing the guarantor's row (its "-" button, then "Oui").
		click(garantie, 10000001);
		clickYes();
		assertEquals("32,500.00", total(garantie, R.id.etTotalGarantie));
		assertEquals("0.00", total(garantie, R.id.etTotalGarantieGarant));

		// Référence client: nothing filled.
		host.setCurrentTab(4);
		ReferenceClientActivity ref = (ReferenceClientActivity) tab.getCurrentActivity();
		click(ref, R.id.btGenererRefCli);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		assertNull(new ReferenceDaoBase(ref).findOne(ClientActivity.clients.getSgsId()));
		for (Intent i; (i = shadowOf(ref).getNextStartedActivity()) != null;)
			assertFalse(i.toString(), i.getComponent() != null
					&& MainMenuActivity.class.getName().equals(i.getComponent().getClassName()));
	}
}
