/*
 * Walks a new credit request through the five tabs of TabHostActivity, starting from a prospect
 * stored in the database and opened from the prospect list. The tabs share the request through the
 * statics TabHostActivity.demandeCred and ClientActivity.clients. The host holds later tabs back
 * until earlier saves succeed, as the second test checks tab by tab. The first test fills every
 * tab correctly and checks the stored request with its client, guarantor, guarantees and
 * reference. The second tries each tab with incomplete data and checks the error messages and that
 * nothing was stored. Both tests share the fill helpers.
 */
package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarorix.sogesol2.AppSession.*;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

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
 * A new credit request from an interested prospect, through the five tabs of TabHostActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditRequestTest {

	@Rule
	public final AppSession session = AppSession.registered();

	@Before
	public void setUp() {
		// External storage is reported mounted before either test takes the client's photo in
		// fillClient.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Records an interested prospect and opens its request from the prospect list. */
	private TabHostActivity openRequest() {
		// The amount 20000f is what the Demande de prêt tab later shows as 20,000.00, and
		// "VEN-1_01" is the id used to read the prospect back.
		Prospect p = new Prospect("VEN-1_01", Tools.dateCourante(), "JOSEPH", "Marie", "Mimi", "F", "C",
				"01-02-03-0405-06-07080", "A01", "A0111", "KG", "KAGRI", "I", "", 20000f, "AG001",
				new Exploitation("12", "Rue Capois", "01", "0111", "01111", "Hab", "Loc", "Detail", "22223333", null),
				"");
		new ProspectDaoBase(session.menu).inserer(p);
		ListeProspectActivity liste = (ListeProspectActivity) open(session.menu, R.id.ivTabHostDemandeCredit);
		// Item 1 of the first prospect's context menu starts the request's tab host.
		contextItem(liste, (ListView) liste.findViewById(R.id.listViewProspect), 0, 1);
		return (TabHostActivity) next(liste);
	}

	/** Fills the Client tab as the agent does. */
	private static void fillClient(ClientActivity client) {
		// The camera button first asks for confirmation. Its recorded start is then answered with
		// RESULT_OK and no data.
		client.findViewById(R.id.ibCamera).performClick();
		yes();
		Intent camera = shadowOf(client).getNextStartedActivityForResult().intent;
		shadowOf(client).receiveResult(camera, Activity.RESULT_OK, null);
		type(client, R.id.etNomJeuneFilleClient, "PIERRE");
		type(client, R.id.etDateNaissanceClient, "12/05/1980");
		select(client, R.id.spNiveauInstructionClient, "Primaire");
		select(client, R.id.spEtatCivilClient, "Célibataire");
		select(client, R.id.spNationaliteClient, "Haïtienne");
		select(client, R.id.spProfessionClient, "Agriculteur");
		select(client, R.id.spArrondissementExploitationClient, "Port-au-Prince");
		select(client, R.id.spVilleExploitationClient, "Delmas");
		// After btCopy, the domicile arrondissement and city spinners are set again before the
		// phone number is typed.
		click(client, R.id.btCopy);
		select(client, R.id.spArrondissementDomClient, "Port-au-Prince");
		select(client, R.id.spVilleCodePostalDomicileClient, "Delmas");
		type(client, R.id.etTelephoneDomicileClient, "33334444");
		select(client, R.id.spPaysNaciClient, "Haïti");
		select(client, R.id.spDepNaciClient, "Ouest");
		select(client, R.id.spArrondissementNaciClient, "Léogâne");
		select(client, R.id.spVilleCodePostalNaciClient, "Léogâne");
	}

	/** Fills the Demande de prêt tab. */
	private static void fillPret(DemandeCreditDemandePretActivity pret) {
		select(pret, R.id.spTypologieClient, "Crédit agricole");
		select(pret, R.id.spFrequenceClient, "Mensuel");
		type(pret, R.id.etTermeSolliciteClient, "12");
		select(pret, R.id.spInfoSoge, "Radio");
	}

	/** Adds rows to the Garantie tab and fills the first two: the client's house, the guarantor's caution (701, its Garant box). */
	private static void fillGaranties(GarantieActivity garantie, int rows, String caution) {
		for (int i = 0; i < rows; i++)
			click(garantie, R.id.btAddGarantie);
		select(garantie, 1000, "Bien immobilier");
		type(garantie, 100000, "MAISON");
		type(garantie, 100, "30000");
		select(garantie, 1001, "Caution solidaire");
		type(garantie, 100001, caution);
		type(garantie, 101, "5000");
		click(garantie, 701);
	}

	@Test
	public void newRequestFromAProspectGoesThroughTheFiveTabs() {
		TabHostActivity tab = openRequest();
		ClientActivity client = (ClientActivity) tab.getCurrentActivity();
		// The form shows what the prospect list prepared.
		assertEquals("JOSEPH", text(client, R.id.etNomFamilleClient));
		assertEquals("01-02-03-0405-06-07080", text(client, R.id.etNifCinPasseportClient));
		fillClient(client);
		click(client, R.id.btSauvegarderClient);
		assertEquals("Opération réussie !", AppSession.lastToast());
		// The Client save fills the statics shared by the tabs, which give the client id and the
		// request number.
		String sgs = ClientActivity.clients.getSgsId();
		String noDemande = TabHostActivity.demandeCred.getNoDemande();
		Client saved = new ClientDaoBase(client).findOne(sgs);
		assertEquals("JOSEPH", saved.getNom());
		assertEquals("0112", saved.getDomicile().getVilleDom());
		// Saving the client also stores the request row and links the prospect to the new client.
		assertTrue(new DemandeCredDaoBase(client).checkCode(noDemande));
		assertEquals(sgs, new ProspectDaoBase(client).findOne("VEN-1_01").getNo_client_prosp());

		// A successful client save moves the host to tab 1.
		assertEquals(1, tab.getTabHost().getCurrentTab());
		DemandeCreditDemandePretActivity pret = (DemandeCreditDemandePretActivity) tab.getCurrentActivity();
		// The requested amount comes prefilled from the prospect.
		assertEquals("20,000.00", text(pret, R.id.etMontantSollicite));
		fillPret(pret);
		select(pret, R.id.spFrequenceClient, "Hebdomadaire"); // the list's first frequency
		// Changing the frequency recomputes the term field, so the test checks it and then sets
		// the monthly frequency back.
		assertEquals("617", text(pret, R.id.etTermeClient));
		select(pret, R.id.spFrequenceClient, "Mensuel");
		click(pret, R.id.btSauvegarderDemandePret);
		assertEquals(2, tab.getTabHost().getCurrentTab());

		AvaliseurActivity garant = (AvaliseurActivity) tab.getCurrentActivity();
		select(garant, R.id.spPIAv, "NIF");
		type(garant, R.id.etNifCinPasseportAvaliseur, "0011223344");
		type(garant, R.id.etNomFamilleAvaliseur, "DUPONT");
		type(garant, R.id.etPremierPrenomAvaliseur, "Jean");
		type(garant, R.id.etDateNaissanceAvaliseur, "01/02/1970");
		select(garant, R.id.spSexeAvaliseur, "M");
		select(garant, R.id.spEtatCivilAvaliseur, "Marié(e)");
		select(garant, R.id.spNationaliteAvaliseur, "Haïtienne");
		type(garant, R.id.etRueNumeroAvaliseur, "5");
		type(garant, R.id.etRuePrincipalAvaliseur, "Rue Pavée");
		select(garant, R.id.spDepartementDomAv, "Nord");
		select(garant, R.id.spArrDomA, "Cap-Haïtien");
		select(garant, R.id.spVilleDomA, "Cap-Haïtien");
		select(garant, R.id.spSectionRuraleDomAv, "2e section Haut du Cap");
		type(garant, R.id.etTelephone1Avaliseur, "44445555");
		type(garant, R.id.etNomEntrepriseAvaliseur, "Boutique Dupont");
		select(garant, R.id.spTipoEntrepriseAvaliseur, "Entreprise individuelle");
		select(garant, R.id.spPieceRevenuAv, "Factures");
		click(garant, R.id.btValiderAvaliseur);
		assertEquals(3, tab.getTabHost().getCurrentTab());

		GarantieActivity garantie = (GarantieActivity) tab.getCurrentActivity();
		// Three rows: the house (30,000) and the caution (5,000, marked as the guarantor's by box
		// 701) from the helper, plus a movable good of 5,000 added here.
		fillGaranties(garantie, 3, "CAUTION DUPONT");
		select(garantie, 1002, "Bien mobilier");
		type(garantie, 100002, "VOITURE");
		type(garantie, 102, "5000");
		click(garantie, R.id.btSauvegarderGarantie);
		assertEquals("Opération réussie !", AppSession.lastToast());
		// a row removed after a save goes from the store with the next save
		click(garantie, 10000002);
		yes();
		click(garantie, R.id.btSauvegarderGarantie);
		// Three stored rows minus the removed one leave two.
		assertEquals(2, new GarrantieObDaoBase(garantie).findAllofOne2(noDemande).size());

		// The test switches to tab 4 itself after the guarantees are saved.
		tab.getTabHost().setCurrentTab(4);
		ReferenceClientActivity ref = (ReferenceClientActivity) tab.getCurrentActivity();
		type(ref, R.id.etNomFamilleRefCli, "LOUIS");
		type(ref, R.id.etPrenomRefCli, "Paul");
		type(ref, R.id.etRueNumeroRefCli, "8");
		type(ref, R.id.etRuePrincipalRefCli, "Rue du Centre");
		select(ref, R.id.spDepartementRefCli, "Ouest");
		select(ref, R.id.spArrondissementRefCli, "Léogâne");
		select(ref, R.id.spVilleRefCli, "Léogâne");
		type(ref, R.id.etTelephone1RefCli, "55556666");
		type(ref, R.id.etContactFournisseurRefCli, "Mme Joseph");
		select(ref, R.id.spCompteEnBank, "Non");
		select(ref, R.id.spObtentionCreditOuiNon, "Non");
		// Generating the reference completes the request and starts the main menu.
		click(ref, R.id.btGenererRefCli);
		Activity back = next(ref);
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
		assertEquals("Mme Joseph", d.getClient().getReference().getContactRef1());
		Avaliseur av = d.getAvaliseurDem();
		assertEquals("DUPONT", av.getNom());
		assertEquals("001-122-334-4", av.getIdentification());
		assertEquals("03112", av.getDomicile().getSectionRuDom());
		assertEquals("Boutique Dupont", av.getNomEntrep());
		assertEquals("I", av.getTypeEntr());
		assertEquals("F", av.getPieceCR());
		// The guarantees come back in row order, each with the owner its row had, and the type
		// "Bien immobilier" is stored as "BI".
		assertEquals(2, d.getlGarrantieOb().size());
		assertEquals("BI", d.getlGarrantieOb().get(0).getTypeGarranti());
		assertEquals(30000f, d.getlGarrantieOb().get(0).getValeur(), 0.01f);
		assertEquals("Client", d.getlGarrantieOb().get(0).getProprioGar());
		assertEquals("Garant", d.getlGarrantieOb().get(1).getProprioGar());
		// Completing the request changes the prospect's status to "np".
		assertEquals("np", new ProspectDaoBase(ref).findOne("VEN-1_01").getStat_prosp());

		// ... and in the list of requests in progress.
		ListeDemandePretActivity liste = (ListeDemandePretActivity) open(back, R.id.ivPoursuivreDossier);
		ListView lv = (ListView) liste.findViewById(R.id.listViewDemandePret);
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals(noDemande, ((DemandeCred) lv.getAdapter().getItem(0)).getNoDemande());
	}

	private static CharSequence error(Activity a, int id) {
		// Returns the field's error text, which is null when there is none; String.valueOf turns
		// that into the string "null" for the assertions.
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
		type(client, R.id.etNifCinPasseportClient, "01-02");
		click(client, R.id.btSauvegarderClient);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		assertEquals("Masque incorrect !", String.valueOf(error(client, R.id.etNifCinPasseportClient)));
		assertFalse(new DemandeCredDaoBase(client).checkCode(noDemande));
		// switchTabClient stays false after a refused save.
		assertFalse(ClientActivity.switchTabClient);
		type(client, R.id.etNifCinPasseportClient, "01-02-03-0405-06-07080");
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
		type(pret, R.id.etTermeSolliciteClient, "");
		click(pret, R.id.btSauvegarderDemandePret);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		assertEquals(1, host.getCurrentTab());
		type(pret, R.id.etTermeSolliciteClient, "12");
		// A term is filled in but 300000 is outside the product's range. The error is set on the
		// amount field, and the stored status stays empty.
		type(pret, R.id.etMontantSollicite, "300000");
		click(pret, R.id.btSauvegarderDemandePret);
		assertEquals("Montant hors de l'intervalle autorisé du produit !", String.valueOf(error(pret, R.id.etMontantSollicite)));
		assertEquals(1, host.getCurrentTab());
		assertEquals("", new DemandeCredDaoBase(pret).findOne(noDemande).getStatut());
		type(pret, R.id.etMontantSollicite, "20000");
		click(pret, R.id.btSauvegarderDemandePret);
		assertEquals(2, host.getCurrentTab());

		// Garant: a short NIF, a minor's birth date, no civil status, nationality or address.
		AvaliseurActivity garant = (AvaliseurActivity) tab.getCurrentActivity();
		select(garant, R.id.spPIAv, "NIF");
		type(garant, R.id.etNifCinPasseportAvaliseur, "00112");
		type(garant, R.id.etNomFamilleAvaliseur, "DUPONT");
		// A birth date in 2015 fails with the mask message. The other empty fields get "Veuillez
		// bien remplir ce champ !".
		type(garant, R.id.etDateNaissanceAvaliseur, "01/02/2015");
		click(garant, R.id.btValiderAvaliseur);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		assertEquals("Masque incorrect !", String.valueOf(error(garant, R.id.etNifCinPasseportAvaliseur)));
		assertEquals("Masque incorrect !", String.valueOf(error(garant, R.id.etDateNaissanceAvaliseur)));
		assertEquals("Veuillez bien remplir ce champ !", String.valueOf(error(garant, R.id.etPremierPrenomAvaliseur)));
		assertEquals("Veuillez bien remplir ce champ !", String.valueOf(error(garant, R.id.etTelephone1Avaliseur)));
		// Nothing was stored for the guarantor, and the host stays on tab 2.
		assertTrue(new AvaliseurDaoBase(garant).findFoUplo().isEmpty());
		assertEquals(2, host.getCurrentTab());
		// The lock lets the user past the guarantor once the request is saved.
		host.setCurrentTab(3);
		assertEquals(3, host.getCurrentTab());

		// Garantie: totals follow the rows; a row without description or value blocks the save.
		GarantieActivity garantie = (GarantieActivity) tab.getCurrentActivity();
		// With no rows at all, the save is refused.
		click(garantie, R.id.btSauvegarderGarantie);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		// Rows 1 and 3 belong to the client, and row 2, marked by box 701, to the guarantor:
		// 30,000 + 2,500 = 32,500 for the client, 5,000 for the guarantor, 37,500 in all.
		fillGaranties(garantie, 3, "CAUTION");
		select(garantie, 1002, "Bien mobilier");
		type(garantie, 102, "2500");
		assertEquals("37,500.00", text(garantie, R.id.etTotalGarantie));
		assertEquals("32,500.00", text(garantie, R.id.etTotalGarantieClient));
		assertEquals("5,000.00", text(garantie, R.id.etTotalGarantieGarant));
		// The third row has no description, so the save is refused and no guarantee is stored,
		// which findAllofOne2 reports as null.
		click(garantie, R.id.btSauvegarderGarantie);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		assertNull(new GarrantieObDaoBase(garantie).findAllofOne2(noDemande));
		// Removing the guarantor's row (its "-" button, then "Oui").
		click(garantie, 10000001);
		yes();
		assertEquals("32,500.00", text(garantie, R.id.etTotalGarantie));
		assertEquals("0.00", text(garantie, R.id.etTotalGarantieGarant));

		// Référence client: nothing filled.
		host.setCurrentTab(4);
		ReferenceClientActivity ref = (ReferenceClientActivity) tab.getCurrentActivity();
		click(ref, R.id.btGenererRefCli);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		// Nothing was stored as the client's reference.
		assertNull(new ReferenceDaoBase(ref).findOne(ClientActivity.clients.getSgsId()));
		// Drains every recorded start and fails if any of them targets MainMenuActivity. Intents
		// with no component pass.
		for (Intent i; (i = shadowOf(ref).getNextStartedActivity()) != null;)
			assertFalse(i.toString(), i.getComponent() != null
					&& MainMenuActivity.class.getName().equals(i.getComponent().getClassName()));
	}
}
