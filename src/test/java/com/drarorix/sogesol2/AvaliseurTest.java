/*
 * Exercises the guarantor tab in two flows: editing a request in progress, and renewing a
 * downloaded dossier. Each flow is reached from the main menu through a list row's context menu
 * and then tab 2 of the tab host. Fixtures go straight to the database: demande() stores requests
 * in progress, and dossierRenouvele() stores a downloaded dossier plus the client and request that
 * the renewal's earlier tabs would have saved. Results are read back through the DAOs, and
 * menuOf() checks whether the host offers the guarantor-removal item, which depends on the request
 * having a guarantor and on its amount.
 */
package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarorix.sogesol2.AppSession.*;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.Menu;
import android.widget.ListView;

import com.sydero.bean.Avaliseur;
import com.sydero.bean.Client;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.GarrantieOb;
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.GarrantieObDaoBase;

/**
 * The guarantor tabs of an edited request (AvaliseurActivity2 in TabHostActivity2)
 * and of a renewal (AvaliseurActivity3 in TabHostActivity3). The requests are stored as the
 * earlier tabs and the renewal download store them.
 */
@RunWith(RobolectricTestRunner.class)
public class AvaliseurTest {

	/**
	 * Item ids handed to contextItem: 2 on the list of requests in progress, and 1 on the list of
	 * downloaded dossiers.
	 */
	private static final int MODIFIER_DEMANDE = 2, RENOUVELER = 1;

	/**
	 * A registered session whose main-menu activity is the DAOs' context and the starting point of
	 * the open() calls.
	 */
	@Rule
	public final AppSession session = AppSession.registered();

	@Before
	public void setUp() {
		// Shared static of the upload screen, left set by other test classes.
		UploadObjectActivity.modifierDemande = false;
	}

	/** A guarantor as the Garant tab stores it. */
	static Avaliseur garant(String id, String nom) {
		Avaliseur av = new Avaliseur();
		av.setSgsId(id);
		// Identity type "C" is shown as "CIN", and the identification already carries that type's
		// dashes. The address and business fields are codes that the spinners show as place
		// labels, for example 03112 as "2e section Haut du Cap".
		av.setTypyIdenti("C");
		av.setIdentification("01-02-03-0405-06-07080");
		av.setNom(nom);
		av.setPrenom("Jean");
		av.setDateDeNais("01/02/1970");
		av.setSexe("M");
		av.setEtatCivil("M");
		av.setNatonalite("HT");
		av.setProfession("COM");
		av.getDomicile().setRueEtNumDom("5");
		av.getDomicile().setRuePrinciDom("Rue Pavée");
		av.getDomicile().setDeparteDom("03");
		av.getDomicile().setCrcli_dom_arrondissement("031");
		av.getDomicile().setVilleDom("0311");
		av.getDomicile().setSectionRuDom("03112");
		av.getDomicile().setTelephoneDom("44445555");
		av.setNomEntrep("Boutique Dupont");
		av.setTypeEntr("I");
		av.setPossedePtt("Oui");
		av.setPieceCR("F");
		av.setDepartementEnt("01");
		av.setCrArrondissementEntr("011");
		av.setVilleCodePostEnt("0112");
		av.setQuartierEntre("01121");
		return av;
	}

	/** A request in progress with its client and guarantor, as the credit-request tabs save them. */
	private DemandeCred demande(String no, String nom, float montant, Avaliseur av) {
		Client c = new Client();
		// The client id is "CLI-" plus the request number, so each request gets its own client.
		c.setSgsId("CLI-" + no);
		c.setNom(nom);
		c.setPrenom("Marie");
		new ClientDaoBase(session.menu).inserer(c);
		DemandeCred d = new DemandeCred();
		d.setNoDemande(no);
		d.setClient(c);
		d.setAgentCredit(LoginActivity.agentCredit);
		d.setCreation(Tools.dateCourante());
		d.setTipo_producto("KAGRI");
		d.setMontantSol(montant);
		d.setMontant(montant);
		d.setFrequence("30.0");
		d.setDecisionAssurance("N");
		d.setStatut("encours");
		// A guarantor is inserted first and then linked. Null leaves the request without one,
		// which the menu test relies on.
		if (av != null) {
			new AvaliseurDaoBase(session.menu).inserer(av);
			d.setAvaliseurDem(av);
		}
		new DemandeCredDaoBase(session.menu).inserer(d);
		return d;
	}

	/** A guarantee of request no; firmas names the guarantor that backs it. */
	private static GarrantieOb garantie(String no, int n, String firmas) {
		DemandeCred d = new DemandeCred();
		d.setNoDemande(no);
		// n appears in the description and is passed as the last constructor argument, and the
		// owner is always "Garant".
		GarrantieOb g = new GarrantieOb(d, "CA", "HTG", "CAUTION " + n, 5000f, "Garant", Tools.dateCourante(), n);
		g.setCrgar_cliente_firmas(firmas);
		return g;
	}

	/** Main menu, list of requests in progress, "Modifier demande" on request no, Garant tab. */
	private TabHostActivity2 modifier(String no) {
		ListeDemandePretActivity liste = (ListeDemandePretActivity) open(session.menu, R.id.ivPoursuivreDossier);
		ListView lv = (ListView) liste.findViewById(R.id.listViewDemandePret);
		// rowOf finds the list position that holds request no, so the tests do not depend on the
		// order of the rows.
		contextItem(liste, lv, rowOf(lv, no), MODIFIER_DEMANDE);
		TabHostActivity2 tab = (TabHostActivity2) next(liste);
		// Tab 2 is the guarantor tab, and AppSession.idle() runs before the form is read.
		tab.getTabHost().setCurrentTab(2);
		AppSession.idle();
		return tab;
	}

	/** Taps the camera button: Robolectric has no media scanner for the camera's file, so the start throws once recorded. */
	private static Intent camera(AvaliseurActivity garant) {
		try {
			click(garant, R.id.ibCamerav);
		} catch (NullPointerException noMediaScanner) {
		}
		// Because the exception is swallowed, the recorded start can still be read, and the caller
		// answers it through receiveResult.
		return shadowOf(garant).getNextStartedActivityForResult().intent;
	}

	/** The menu that the tab host prepares for its current tab. */
	private static Menu menuOf(Activity tab) {
		RoboMenu m = new RoboMenu(tab);
		// Preparing a RoboMenu fills it as the host would fill its options menu before showing it.
		// findItem gives null for an entry that was not added.
		tab.onPrepareOptionsMenu(m);
		return m;
	}

	@Test
	public void editingTheGuarantorOfARequestInProgressUpdatesIt() {
		Avaliseur stored = garant("CLI-AV1", "DUPONT");
		stored.setPathPhoto("/mnt/sdcard/Pictures/sogesolPhotos/DUPONT_Jean_GARANT_DOS-1.jpg");
		demande("DOS-1", "JOSEPH", 20000f, stored);
		TabHostActivity2 tab = modifier("DOS-1");
		AvaliseurActivity2 garant = (AvaliseurActivity2) tab.getCurrentActivity();
		// The form shows the stored guarantor, down to the address levels and the ID mask.
		assertEquals("DUPONT", text(garant, R.id.etNomFamilleAvaliseur));
		assertEquals("01-02-03-0405-06-07080", text(garant, R.id.etNifCinPasseportAvaliseur));
		// Stored codes come back as spinner labels, down to the rural section and the business
		// district.
		assertEquals("CIN", selected(garant, R.id.spPIAv));
		assertEquals("Marié(e)", selected(garant, R.id.spEtatCivilAvaliseur));
		assertEquals("Cap-Haïtien", selected(garant, R.id.spVilleDomA));
		assertEquals("2e section Haut du Cap", selected(garant, R.id.spSectionRuraleDomAv));
		assertEquals("Delmas", selected(garant, R.id.spVilleEntrAv));
		assertEquals("1re section Saint-Martin", selected(garant, R.id.spQuartierEntrAv));

		type(garant, R.id.etNomFamilleAvaliseur, "DUPONT-PIERRE");
		type(garant, R.id.etTelephone1Avaliseur, "37370000");
		// a cancelled capture keeps the stored photo
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(garant).receiveResult(camera(garant), Activity.RESULT_CANCELED, null);
		click(garant, R.id.btValiderAvaliseur);
		assertEquals("Opération réussie !", AppSession.lastToast());
		// A successful validation moves the host on to tab 3.
		assertEquals(3, tab.getTabHost().getCurrentTab());

		Avaliseur av = new DemandeCredDaoBase(session.menu).findOneEnCour("DOS-1").getAvaliseurDem();
		// The id stays CLI-AV1 and findFoUplo still holds one guarantor, so the edit updates the
		// stored row instead of adding a second one.
		assertEquals("CLI-AV1", av.getSgsId());
		assertEquals("DUPONT-PIERRE", av.getNom());
		assertEquals("37370000", av.getDomicile().getTelephoneDom());
		assertEquals("03112", av.getDomicile().getSectionRuDom());
		assertEquals("01121", av.getQuartierEntre());
		assertEquals("Oui", av.getPossedePtt());
		assertEquals(1, new AvaliseurDaoBase(session.menu).findFoUplo().size());
		assertEquals(stored.getPathPhoto(), av.getPathPhoto());

		// the camera's picture, where the camera wrote it
		shadowOf(garant).receiveResult(camera(garant), Activity.RESULT_OK, null);
		click(garant, R.id.btValiderAvaliseur);
		// The new picture's name is built from the edited family name, the first name, GARANT and
		// the request number, under the public Pictures directory.
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"sogesolPhotos/DUPONT-PIERRE_Jean_GARANT_DOS-1.jpg").getPath(),
				new AvaliseurDaoBase(session.menu).findOne("CLI-AV1").getPathPhoto());
	}

	@Test
	public void theGuarantorTabMenuRemovesTheGuarantorFromTheRequest() {
		demande("DOS-2", "JOSEPH", 20000f, garant("CLI-AV2", "DUPONT"));
		GarrantieObDaoBase garanties = new GarrantieObDaoBase(session.menu);
		// Guarantee 1 is backed by the guarantor and guarantee 2 by nobody, which lets the removal
		// be checked against each kind.
		garanties.inserer(garantie("DOS-2", 1, "CLI-AV2"));
		garanties.inserer(garantie("DOS-2", 2, null));
		TabHostActivity2 tab = modifier("DOS-2");
		AvaliseurActivity2 garant = (AvaliseurActivity2) tab.getCurrentActivity();

		assertNotNull(menuOf(tab).findItem(R.id.menuEliminerGarant));
		// clickMenuItem fires the removal entry, and yes() confirms its dialog.
		shadowOf((Activity) tab).clickMenuItem(R.id.menuEliminerGarant);
		yes();
		assertEquals("Opération réussie !", AppSession.lastToast());
		assertEquals("", text(garant, R.id.etNomFamilleAvaliseur));

		assertNull(new AvaliseurDaoBase(session.menu).findOne("CLI-AV2"));
		assertNull(new DemandeCredDaoBase(session.menu).findOneEnCour("DOS-2").getAvaliseurDem());
		// The guarantee backed by the removed guarantor is gone, while the one with no backer
		// stays, still with no backer.
		assertEquals(1, garanties.findAllofOne("DOS-2").size());
		assertNull(garanties.findAllofOne("DOS-2").get(0).getCrgar_cliente_firmas());
		// Without a guarantor the tab falls back to the common menu.
		assertNull(menuOf(tab).findItem(R.id.menuEliminerGarant));
	}

	@Test
	public void theRemovalMenuNeedsAGuarantorAndAnAmountBelow25000() {
		// 24,999 and 25,000 sit on either side of the threshold: the removal entry appears only
		// below 25,000.
		demande("DOS-3", "ALPHA", 24999f, garant("CLI-AV3", "DUPONT"));
		demande("DOS-4", "BRAVO", 25000f, garant("CLI-AV4", "DUVAL"));
		demande("DOS-5", "CHARLIE", 10000f, null);
		assertNotNull(menuOf(modifier("DOS-3")).findItem(R.id.menuEliminerGarant));
		assertNull(menuOf(modifier("DOS-4")).findItem(R.id.menuEliminerGarant));

		// A request without a guarantor: the common menu, then the tab inserts the one entered.
		TabHostActivity2 tab = modifier("DOS-5");
		Menu m = menuOf(tab);
		assertNull(m.findItem(R.id.menuEliminerGarant));
		assertNotNull(m.findItem(R.id.menuPrincipalOpt));
		AvaliseurActivity2 garant = (AvaliseurActivity2) tab.getCurrentActivity();
		assertEquals("", text(garant, R.id.etNomFamilleAvaliseur));
		// With type NIF, the ten digits typed are stored in the mask's form "001-122-334-4", as
		// the assertion below shows.
		select(garant, R.id.spPIAv, "NIF");
		type(garant, R.id.etNifCinPasseportAvaliseur, "0011223344");
		type(garant, R.id.etNomFamilleAvaliseur, "LAFORTUNE");
		type(garant, R.id.etPremierPrenomAvaliseur, "Rose");
		type(garant, R.id.etDateNaissanceAvaliseur, "03/04/1975");
		select(garant, R.id.spSexeAvaliseur, "F");
		select(garant, R.id.spEtatCivilAvaliseur, "Célibataire");
		select(garant, R.id.spNationaliteAvaliseur, "Haïtienne");
		type(garant, R.id.etRueNumeroAvaliseur, "8");
		type(garant, R.id.etRuePrincipalAvaliseur, "Rue du Centre");
		select(garant, R.id.spDepartementDomAv, "Ouest");
		select(garant, R.id.spArrDomA, "Léogâne");
		select(garant, R.id.spVilleDomA, "Léogâne");
		type(garant, R.id.etTelephone1Avaliseur, "55556666");
		click(garant, R.id.btValiderAvaliseur);
		Avaliseur av = new DemandeCredDaoBase(session.menu).findOneEnCour("DOS-5").getAvaliseurDem();
		assertEquals("LAFORTUNE", av.getNom());
		assertEquals("001-122-334-4", av.getIdentification());
		assertEquals("0121", av.getDomicile().getVilleDom());
		// A guarantor entered on the tab gets a generated id that starts with "CLI-".
		assertTrue(av.getSgsId().startsWith("CLI-"));
		// The save moved the host to tab 3. Going back to tab 2 prepares the menu for the
		// guarantor tab again, now that the request has a guarantor.
		tab.getTabHost().setCurrentTab(2);
		assertNotNull(menuOf(tab).findItem(R.id.menuEliminerGarant));
	}

	/**
	 * A downloaded dossier (the _re tables, as the renewal download stores it) whose client and
	 * request the Client and Demande de prêt tabs of the renewal have already saved under new ids.
	 */
	private void dossierRenouvele() {
		Client ancien = new Client();
		ancien.setSgsId("SGS-0101");
		ancien.setNom("TOUSSAINT");
		ancien.setPrenom("Guerline");
		ClientDaoBase clients = new ClientDaoBase(session.menu);
		// The inserer_re calls write to the _re tables that hold downloaded data, kept apart from
		// the tables of requests in progress.
		clients.inserer_re(ancien);
		Avaliseur av = garant("SGS-AV-1", "DUPONT");
		new AvaliseurDaoBase(session.menu).inserer_re(av);
		DemandeCred re = new DemandeCred();
		re.setNoDemande("DC-201-0001");
		re.setClient(ancien);
		re.setAvaliseurDem(av);
		re.setAgentCredit(LoginActivity.agentCredit);
		re.setTipo_producto("KAGRI");
		re.setMontantSol(8000f);
		re.setMontant(8000f);
		re.setStatut("old");
		DemandeCredDaoBase demandes = new DemandeCredDaoBase(session.menu);
		demandes.inserer_re(re);
		new GarrantieObDaoBase(session.menu).inserer_re(garantie("DC-201-0001", 1, "SGS-AV-1"));

		// Client tab: the client under a new id, the downloaded one marked with it.
		Client nouveau = new Client();
		nouveau.setSgsId("CLI-NEW1");
		nouveau.setNew_id("CLI-NEW1");
		nouveau.setOldId("SGS-0101");
		nouveau.setNom("TOUSSAINT");
		nouveau.setPrenom("Guerline");
		clients.inserer(nouveau);
		// The downloaded client's old id is set to itself, and its new id to the client that the
		// Client tab saved.
		clients.updateOldId_re("SGS-0101", "SGS-0101");
		clients.updateNewId_re("SGS-0101", "CLI-NEW1");
		// Demande de prêt tab: the new request, without a guarantor yet.
		demandes.updateNewId_re("DC-201-0001", "DOS-NEW1");
		demandes.updateOldId_re("DC-201-0001", "DC-201-0001");
		DemandeCred d = new DemandeCred();
		d.setNoDemande("DOS-NEW1");
		d.setNew_id("DOS-NEW1");
		d.setOldId("DC-201-0001");
		d.setClient(nouveau);
		d.setAgentCredit(LoginActivity.agentCredit);
		d.setTipo_producto("KAGRI");
		d.setMontantSol(8000f);
		d.setMontant(8000f);
		d.setFrequence("30.0");
		// DOS-NEW1 has no guarantor yet, so the Garant tab has to start from the downloaded one.
		demandes.inserer(d);
	}

	/** Main menu, downloaded dossiers, "Renouveler demande de crédit", Garant tab. */
	private TabHostActivity3 renouveler() {
		ListeClientARenouveler liste = (ListeClientARenouveler) open(session.menu, R.id.ivDownloadDossier);
		ListView lv = (ListView) liste.findViewById(R.id.listViewRenouvelant);
		// RENOUVELER picks the renewal entry on the row of the downloaded request.
		contextItem(liste, lv, rowOf(lv, "DC-201-0001"), RENOUVELER);
		TabHostActivity3 tab = (TabHostActivity3) next(liste);
		tab.getTabHost().setCurrentTab(2);
		AppSession.idle();
		return tab;
	}

	@Test
	public void theRenewalSavesItsGuarantorUnderTheNewRequest() {
		dossierRenouvele();
		TabHostActivity3 tab = renouveler();
		assertEquals(2, tab.getTabHost().getCurrentTab());
		AvaliseurActivity3 garant = (AvaliseurActivity3) tab.getCurrentActivity();
		// The form is filled from the downloaded guarantor, with its codes shown as labels as in
		// the edit flow.
		assertEquals("DUPONT", text(garant, R.id.etNomFamilleAvaliseur));
		assertEquals("2e section Haut du Cap", selected(garant, R.id.spSectionRuraleDomAv));

		type(garant, R.id.etNomFamilleAvaliseur, "DUPONT-PIERRE");
		click(garant, R.id.btValiderAvaliseur);
		assertEquals("Opération réussie !", AppSession.lastToast());
		assertEquals(3, tab.getTabHost().getCurrentTab());

		Avaliseur copie = new DemandeCredDaoBase(session.menu).findOne("DOS-NEW1").getAvaliseurDem();
		// The copy gets a fresh id, stored as both its id and its new id, and it keeps the
		// downloaded id as its old id.
		assertNotEquals("SGS-AV-1", copie.getSgsId());
		assertEquals(copie.getSgsId(), copie.getNew_id());
		assertEquals("SGS-AV-1", copie.getOldId());
		assertEquals("DUPONT-PIERRE", copie.getNom());
		assertEquals("03112", copie.getDomicile().getSectionRuDom());
		// The downloaded guarantor stays as it came, marked with the copy's id.
		Avaliseur ancien = new AvaliseurDaoBase(session.menu).findOne_re("SGS-AV-1");
		assertEquals("DUPONT", ancien.getNom());
		// The downloaded guarantor is linked to its copy through its new id.
		assertEquals(copie.getSgsId(), ancien.getNew_id());
	}

	@Test
	public void theRenewalUpdatesItsCopyThenRemovesBothGuarantors() {
		dossierRenouvele();
		TabHostActivity3 tab = renouveler();
		AvaliseurActivity3 garant = (AvaliseurActivity3) tab.getCurrentActivity();
		click(garant, R.id.btValiderAvaliseur);
		// The id of the copy made by the first save, against which the later steps are checked.
		String id = new DemandeCredDaoBase(session.menu).findOne("DOS-NEW1").getAvaliseurDem().getSgsId();

		// A second save edits the same copy.
		tab.getTabHost().setCurrentTab(2);
		AppSession.idle();
		type(garant, R.id.etPremierPrenomAvaliseur, "Paul");
		click(garant, R.id.btValiderAvaliseur);
		Avaliseur copie = new DemandeCredDaoBase(session.menu).findOne("DOS-NEW1").getAvaliseurDem();
		// Same id and same old id, while findFoUplo still holds one guarantor: the second save
		// updates the copy instead of making another.
		assertEquals(id, copie.getSgsId());
		assertEquals("Paul", copie.getPrenom());
		assertEquals("SGS-AV-1", copie.getOldId());
		assertEquals(1, new AvaliseurDaoBase(session.menu).findFoUplo().size());

		// The menu's removal takes the copy and the downloaded guarantor, with their links.
		tab.getTabHost().setCurrentTab(2);
		AppSession.idle();
		assertNotNull(menuOf(tab).findItem(R.id.menuEliminerGarant));
		shadowOf((Activity) tab).clickMenuItem(R.id.menuEliminerGarant);
		yes();
		// Both the copy and the downloaded guarantor are gone.
		assertNull(new AvaliseurDaoBase(session.menu).findOne(id));
		assertNull(new AvaliseurDaoBase(session.menu).findOne_re("SGS-AV-1"));
		// Both requests lose their link, and the downloaded request's guarantees are gone too
		// (findAllofOne2_re gives null).
		assertNull(new DemandeCredDaoBase(session.menu).findOne("DOS-NEW1").getAvaliseurDem());
		assertNull(new DemandeCredDaoBase(session.menu).findOne_re("DC-201-0001").getAvaliseurDem());
		assertNull(new GarrantieObDaoBase(session.menu).findAllofOne2_re("DC-201-0001"));
		// With no guarantor left, the removal entry disappears from the menu.
		assertNull(menuOf(tab).findItem(R.id.menuEliminerGarant));
	}

	@Test
	public void forcingTheEvaluationCarriesTheDownloadedGuarantorOver() {
		dossierRenouvele();
		ListeClientARenouveler liste = (ListeClientARenouveler) open(session.menu, R.id.ivDownloadDossier);
		ListView lv = (ListView) liste.findViewById(R.id.listViewRenouvelant);
		// "Forcer évaluation" is chosen by its label, and yes() confirms the dialog it opens.
		choose(lv, rowOf(lv, "DC-201-0001"), "Forcer évaluation");
		yes();
		assertEquals("Vous n'avez pas encore de demande disponible !", AppSession.lastToast()); // it left the list
		DemandeCred d = new DemandeCredDaoBase(session.menu).findOne("DOS-NEW1");
		// Forcing the evaluation puts the new request in progress, with the downloaded guarantor
		// copied onto it.
		assertEquals("encours", d.getStatut());
		assertEquals("SGS-AV-1", d.getAvaliseurDem().getOldId());
		assertEquals("DUPONT", d.getAvaliseurDem().getNom());
		// A guarantee of type F ties the copy to the new request.
		GarrantieOb link = null;
		for (GarrantieOb g : new GarrantieObDaoBase(session.menu).findAllofOne("DOS-NEW1")) {
			if (g.getCrgar_cliente_firmas() != null)
				link = g;
		}
		assertEquals(d.getAvaliseurDem().getSgsId(), link.getCrgar_cliente_firmas());
		assertEquals("F", link.getTypeGarranti());
	}
}
