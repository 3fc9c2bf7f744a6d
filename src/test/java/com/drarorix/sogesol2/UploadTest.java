/*
 * Drives the upload screen under Robolectric against a local HTTP server held by the session rule.
 * Each test saves finished dossiers through the DAOs with dossier(), opens the screen from the
 * main-menu tile, and acts on the list through context items, menu items and confirm dialogs. It
 * then checks what the server received and which parts the app still marks as unsent. shown()
 * switches the filter spinner and reads request numbers back from the list adapter, and unsent()
 * reloads a dossier and lists the parts whose datePost is still 0-0-0.
 */
package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarorix.sogesol2.AppSession.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.time.LocalDate;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydero.bean.Analyse;
import com.sydero.bean.Avaliseur;
import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.Client;
import com.sydero.bean.CycleAgri;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.FormulairAdhesionObj;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.ProductionAssuree;
import com.sydero.bean.Prospect;
import com.sydero.bean.Reference;
import com.sydero.dao.AnalyseDao;
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.ClassCreditoEvalDao;
import com.sydero.dao.ClassDenreeDao;
import com.sydero.dao.ClassExploitationAgriDao;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.CycleAgriDao;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.FormulaireAdhesionDao;
import com.sydero.dao.GarrantieObDaoBase;
import com.sydero.dao.ProductionAssureeDao;
import com.sydero.dao.ProspectDaoBase;
import com.sydero.dao.ReferenceDaoBase;

/** Upload of completed dossiers from UploadObjectActivity, and the server's upload endpoints. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

	/**
	 * The rule supplies the main menu the screens open from and the server field whose records
	 * each test reads after an upload.
	 */
	@Rule
	public final AppSession session = AppSession.registered();

	@Test
	public void uploadsACompletedDossierFromItsContextMenu() {
		// Decision Y, so the insurance form and production saved with the dossier are also
		// expected on the server.
		dossier("DOS-0001", "CLI-0001", "PV-0001", "Y");
		UploadObjectActivity up = openUpload();
		ListView lv = (ListView) up.findViewById(R.id.listViewUploadMultipleClient);
		// The screen opens on the to-send filter, so the one finished dossier is the only row,
		// labelled with the client name Dorval that dossier() sets.
		assertEquals(UploadObjectActivity.VALEUR_SPIN_NON_UP, ((Spinner) up.findViewById(R.id.spFiltreUpload)).getSelectedItem());
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("Dorval", ((TextView) lv.getChildAt(0).findViewById(R.id.tvUploadSgsMult)).getText().toString());

		// Picks the context item by its title on row 0, then yes() accepts the confirm dialog that
		// starts the upload.
		choose(rows(up), 0, "Upload Dossier");
		yes();

		// every part stands in the server's records, as DOAHttp sent it, under its key
		for (String kind : KINDS) {
			// The kind is the assertion message, so a failure names the record kind that arrived
			// zero or several times.
			assertEquals(kind, 1, session.server.records(kind).size());
		}
		// Each record keeps the form fields under the names the app posts, so these checks pin
		// both the field names and that each key links back to this dossier's numbers.
		assertEquals("PV-0001", session.server.records("prospect").get(0).get("novente"));
		assertEquals("AV-CLI-0001", session.server.records("avaliseur").get(0).get("sgsidav"));
		assertEquals("Dorval", session.server.records("clienttest").get(0).get("nomclient"));
		assertEquals("CLI-0001", session.server.records("reference").get(0).get("norefecl"));
		Map<String, String> d = session.server.records("demandecr").get(0);
		assertEquals("DOS-0001", d.get("nodemande"));
		assertEquals("CLI-0001", d.get("clientdmd"));
		assertEquals("AG001", d.get("agentCreditD"));
		assertEquals("1", session.server.records("garantie").get(0).get("noincregti"));
		assertEquals("MAIS", session.server.records("denreecult").get(0).get("codedr"));
		assertEquals("SEM", session.server.records("exploitationagri").get(0).get("coderubroexp"));
		assertEquals("DOS-0001", session.server.records("analyse").get(0).get("nodemandeanalyse"));
		assertEquals("CLI-0001", session.server.records("formulaireAdhesion").get(0).get("crfad_cliente"));
		assertEquals("GRAIN", session.server.records("productionAssuree").get(0).get("crpas_derive"));

		// each part is marked with the server's date, and the dossier moves to the sent list
		assertEquals(List.of(), unsent("DOS-0001"));
		// datePost takes the date of the server's reply, which is today's date, so comparing with
		// LocalDate.now() holds unless the run crosses midnight.
		assertEquals(LocalDate.now().toString(), new DemandeCredDaoBase(up).findOne("DOS-0001").getDatePost());
		assertTrue(ShadowToast.showedToast("Opération Terminée "));
		// After the upload the list adapter is cleared, not reloaded, so the sent dossier is seen
		// only once the filter is picked again.
		assertNull(lv.getAdapter());
		assertEquals(List.of("DOS-0001"), shown(up, UploadObjectActivity.VALEUR_SPIN_UP));
	}

	@Test
	public void selectAllUploadsEachDossierAndTheInsurancePartsOnlyWithDecisionY() {
		dossier("DOS-0001", "CLI-0001", "PV-0001", "Y");
		dossier("DOS-0002", "CLI-0002", "PV-0002", "N");
		UploadObjectActivity up = openUpload();
		// selectOptU checks every row, then uploadOpt sends all checked dossiers after a single
		// confirm.
		shadowOf(up).clickMenuItem(R.id.selectOptU);
		shadowOf(up).clickMenuItem(R.id.uploadOpt);
		yes();

		assertEquals(2, session.server.records("demandecr").size());
		assertEquals(2, session.server.records("analyse").size());
		// decision N: no insurance form nor production on the server, and the local ones are dropped
		assertEquals("DOS-0001", session.server.records("formulaireAdhesion").get(0).get("crfad_solicitud"));
		assertEquals(1, session.server.records("formulaireAdhesion").size());
		assertEquals(1, session.server.records("productionAssuree").size());
		// DOS-0002's local form is gone after the upload while DOS-0001's stays, so dropping it
		// follows the decision, not the upload's success.
		assertNull(new FormulaireAdhesionDao(up).findOne("DOS-0002"));
		assertNotNull(new FormulaireAdhesionDao(up).findOne("DOS-0001"));
		assertEquals(List.of(), unsent("DOS-0001"));
		// With its form dropped, unsent skips the formulaire and production checks for DOS-0002,
		// so an empty list here covers only its core parts.
		assertEquals(List.of(), unsent("DOS-0002"));
		assertEquals(List.of("DOS-0001", "DOS-0002"), shown(up, UploadObjectActivity.VALEUR_SPIN_UP));
		assertEquals(List.of(), shown(up, UploadObjectActivity.VALEUR_SPIN_NON_UP));
	}

	@Test
	public void aRefusalKeepsTheDossierToSendAndTheNextUploadSendsOnlyWhatIsUnsent() throws Exception {
		dossier("DOS-0003", "CLI-0003", "PV-0003", "Y");
		// server out of reach: nothing is marked, the dossier stays to send
		int closed;
		// Binding port 0 takes a free port, and closing it at once leaves nothing listening there,
		// so the upload's connection is refused instead of hanging.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		// Points the app at the closed port for the first attempt; session.configure() follows
		// before the second attempt.
		pointAt(closed);
		UploadObjectActivity up = openUpload();
		choose(rows(up), 0, "Upload Dossier");
		yes();
		// 13 is every part: eleven core parts plus the form and production, which decision Y
		// keeps.
		assertEquals(13, unsent("DOS-0003").size());
		assertEquals(List.of("DOS-0003"), shown(up, UploadObjectActivity.VALEUR_SPIN_NON_UP));
		session.configure();

		Client cl = new ClientDaoBase(app()).findOne("CLI-0003");
		// A null client name makes the client upload fail, and the request that names this client
		// is then refused as unknown.
		cl.setNom(null);
		new ClientDaoBase(app()).update(cl);
		choose(rows(up), 0, "Upload Dossier");
		yes();

		// the client is refused, so is its request, then every part of the request
		assertEquals("demande inconnue : DOS-0003", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		// prospect, avaliseur and reference are absent from the list, so those three went through,
		// while every part from the client on stays unsent.
		assertEquals(List.of("client", "demande", "garantie", "evaluation", "denree", "cycle", "exploitation", "analyse",
				"formulaire", "production"), unsent("DOS-0003"));
		assertEquals(0, session.server.records("demandecr").size());
		assertEquals(List.of("DOS-0003"), shown(up, UploadObjectActivity.VALEUR_SPIN_NON_UP));
		assertEquals(List.of(), shown(up, UploadObjectActivity.VALEUR_SPIN_UP));

		// mended on the tablet: the parts already sent are not sent again (the server keeps the
		// prospect's old name), the others go, and the dossier is sent
		cl.setNom("Dorval");
		new ClientDaoBase(up).update(cl);
		Prospect p = new ProspectDaoBase(up).findOne("PV-0003");
		p.setNom("Renomme");
		new ProspectDaoBase(up).update(p);
		// Reloads the to-send list so row 0 holds the mended dossier rather than the row read
		// before the edits.
		shown(up, UploadObjectActivity.VALEUR_SPIN_NON_UP);
		choose(rows(up), 0, "Upload Dossier");
		yes();
		// The prospect was already sent, so the rename to Renomme is not posted again and the
		// server keeps Dorval.
		assertEquals("Dorval", session.server.records("prospect").get(0).get("nompros"));
		assertEquals("Dorval", session.server.records("clienttest").get(0).get("nomclient"));
		assertEquals(List.of(), unsent("DOS-0003"));
		assertEquals(List.of("DOS-0003"), shown(up, UploadObjectActivity.VALEUR_SPIN_UP));
	}

	@Test
	public void theFilterListsAllSentOrToSendDossiersWithTheirOwnContextItems() {
		dossier("DOS-0001", "CLI-0001", "PV-0001", "Y");
		dossier("DOS-0002", "CLI-0002", "PV-0002", "N");
		// Marks DOS-0001 and its parts as sent straight through the DAO, so the server receives
		// nothing in this test.
		new DemandeCredDaoBase(app()).updateAllUp("DOS-0001");
		UploadObjectActivity up = openUpload();

		assertEquals(List.of("DOS-0001", "DOS-0002"), shown(up, UploadObjectActivity.VALEUR_SPIN_ALL));
		assertEquals(List.of("DOS-0001"), shown(up, UploadObjectActivity.VALEUR_SPIN_UP));
		// Sent rows offer viewing items instead of upload; this one stores the request in the
		// static UploadObjectActivity.demande before starting the tabbed screen.
		choose(rows(up), 0, "Voir dossier transféré (Demande de crédit)");
		assertEquals(TabHostActivity2.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
		assertEquals("DOS-0001", UploadObjectActivity.demande.getNoDemande());
		choose(rows(up), 0, "Voir dossier transféré (Evaluation)");
		assertEquals(TabHostEvaluationActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());

		assertEquals(List.of("DOS-0002"), shown(up, UploadObjectActivity.VALEUR_SPIN_NON_UP));
		// Returning sets the status back to encours, so the dossier leaves every finished list,
		// and the app goes on to the main menu.
		choose(rows(up), 0, "Retourner le dossier");
		yes();
		assertEquals("encours", new DemandeCredDaoBase(up).findOne("DOS-0002").getStatut());
		assertEquals(MainMenuActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
		assertEquals(List.of("DOS-0001"), shown(up, UploadObjectActivity.VALEUR_SPIN_ALL));
		// Neither viewing sent dossiers nor returning one makes the server store a request.
		assertEquals(0, session.server.records("demandecr").size());
	}

	// ---------------------------------------------------------------- screen helpers

	private static final String[] KINDS = {"prospect", "avaliseur", "clienttest", "reference", "demandecr", "garantie",
			"creditoeval", "denreecult", "cycleagri", "exploitationagri", "analyse", "formulaireAdhesion", "productionAssuree"};

	/** The upload tile of the main menu, and the screen that it opens (its list loaded). */
	private UploadObjectActivity openUpload() {
		// open clicks the tile on the session's main menu and returns the activity it starts.
		return (UploadObjectActivity) open(session.menu, R.id.ivUpload);
	}

	/** Picks a filter, then returns the request numbers that the list shows. */
	private static List<String> shown(UploadObjectActivity up, String filter) {
		select(up, R.id.spFiltreUpload, filter);
		ListView lv = (ListView) up.findViewById(R.id.listViewUploadMultipleClient);
		List<String> nos = new ArrayList<>();
		// The adapter is checked on each pass because the list can have none, which then reads as
		// no dossiers.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			nos.add(((DemandeCred) lv.getAdapter().getItem(i)).getNoDemande());
		}
		return nos;
	}

	private static ListView rows(UploadObjectActivity up) {
		return list(up, R.id.listViewUploadMultipleClient);
	}

	/** The parts of a dossier that the app still holds as never sent (datePost 0-0-0), in upload order. */
	private static List<String> unsent(String no) {
		// findOneTerminer loads a finished request with its client, prospect, guarantor and child
		// lists; dossier() saves one row of each child, hence get(0).
		DemandeCred d = new DemandeCredDaoBase(app()).findOneTerminer(no);
		List<String> parts = new ArrayList<>();
		mark(parts, "prospect", d.getClient().getProspect().getDatePost());
		mark(parts, "avaliseur", d.getAvaliseurDem().getDatePost());
		mark(parts, "client", d.getClient().getDatePost());
		mark(parts, "reference", d.getClient().getReference().getDatePost());
		mark(parts, "demande", d.getDatePost());
		mark(parts, "garantie", d.getlGarrantieOb().get(0).getDatePost());
		mark(parts, "evaluation", d.getlCreditoEval().get(0).getDatePost());
		mark(parts, "denree", d.getlClassDenrees().get(0).getDatePost());
		mark(parts, "cycle", d.getlCycleAgri().get(0).getDatePost());
		mark(parts, "exploitation", d.getLiClassExploitationAgris().get(0).getDatePost());
		mark(parts, "analyse", d.getAnalyse().getDatePost());
		// The form is null once a decision-N upload drops it, so formulaire and production are
		// checked only while it exists.
		if (d.getFormAdhesionObj() != null) {
			mark(parts, "formulaire", d.getFormAdhesionObj().getDatePost());
			mark(parts, "production", d.getFormAdhesionObj().getlProductionAss().get(0).getDatePost());
		}
		return parts;
	}

	private static void mark(List<String> parts, String part, String datePost) {
		// 0-0-0 is the datePost of a never-sent part; any other value counts as sent.
		if ("0-0-0".equals(datePost)) {
			parts.add(part);
		}
	}

	// ---------------------------------------------------------------- a dossier as the screens save it

	/** A request "terminer" with all its parts (insurance form and production included), saved through the DAOs. */
	static DemandeCred dossier(String no, String sgs, String novente, String decision) {
		// Saves in dependency order: prospect, guarantor, client and reference before the request,
		// then the child rows keyed by its number.
		Context c = app();
		// The logged-in agent's code goes on the prospect and the exploitation, so an upload's
		// agent field matches the agent who sends it.
		String agent = LoginActivity.agentCredit.getCodeAg();

		Prospect p = new Prospect();
		p.setNoVente(novente);
		p.setDateVent("2024-03-01");
		p.setNom("Dorval");
		p.setPrenom("Anite");
		p.setSexe("F");
		p.setTypyIdenti("C");
		p.setIdentification("01-02-03-1980-01-12345");
		p.setActiviteProsp("Agriculture");
		p.setTypologie("AGRI");
		p.setDeciProsp("I");
		p.setMontant(30000f);
		p.setAgentDeCred(agent);
		new ProspectDaoBase(c).inserer(p);

		Avaliseur av = new Avaliseur();
		// The guarantor id derives from the client number, e.g. CLI-0001 gives AV-CLI-0001, the
		// sgsidav the first test expects.
		av.setSgsId("AV-" + sgs);
		av.setTypyIdenti("C");
		av.setIdentification("01-02-03-1975-01-54321");
		av.setNom("Jean");
		av.setPrenom("Baptiste");
		new AvaliseurDaoBase(c).inserer(av);

		Client cl = new Client();
		cl.setSgsId(sgs);
		cl.setCdProspect(novente);
		cl.setTypyIdenti("C");
		// The client copies the prospect's identity, name and first name, so both records describe
		// the same person.
		cl.setIdentification(p.getIdentification());
		cl.setNom(p.getNom());
		cl.setPrenom(p.getPrenom());
		cl.setMontant(30000f);
		new ClientDaoBase(c).inserer(cl);

		Reference r = new Reference();
		r.setNoRefeCl(sgs);
		r.setHaveCmptBnk("N");
		r.setNomFCrdt("Louis");
		new ReferenceDaoBase(c).inserer(r);

		DemandeCred d = new DemandeCred();
		d.setNoDemande(no);
		d.setCreation("2024-03-02");
		d.setDateDemande("2024-03-02 10:00:00");
		d.setTipo_producto("AGRI");
		d.setMontantSol(30000f);
		d.setTerme(12);
		d.setTermeSo(12);
		d.setFrequence("M");
		d.setClient(cl);
		d.setAvaliseurDem(av);
		d.setAgentCredit(LoginActivity.agentCredit);
		d.setMontant(30000f);
		d.setTermeMaximum(12);
		d.setNbreEcheance(12);
		d.setStatut("encours");
		// Y or N decides whether the insurance form and production are uploaded or dropped.
		d.setDecisionAssurance(decision);
		new DemandeCredDaoBase(c).inserer(d);

		new GarrantieObDaoBase(c).inserer(new GarrantieOb(d, "HYP", "HTG", "Terrain", 50000f, "Client", "2024-03-02", 0));
		new ClassCreditoEvalDao(c).inserer(new ClassCreditoEval(no, "R01", 2, 0f));
		new ClassDenreeDao(c).inserer(new ClassDenree(no, "MAIS", 1));
		CycleAgri cy = new CycleAgri();
		cy.setNoDemandeCcl(no);
		cy.setOperationCul("SEMIS");
		cy.setCrcearevenu("MAIS");
		cy.setCrceaMars("X");
		new CycleAgriDao(c).inserer(cy);
		ClassExploitationAgri ex = new ClassExploitationAgri();
		ex.setNoDemandeExp(no);
		ex.setCodeDenreExp("MAIS");
		ex.setCodeRubroExp("SEM");
		ex.setQteExp(10);
		ex.setUniteExp("KG");
		ex.setUnitaireExp(50f);
		ex.setMontoExp(500f);
		ex.setNumAgentExp(agent);
		new ClassExploitationAgriDao(c).inserer(ex);
		new AnalyseDao(c).inserer(new Analyse(no, "AGRI", "A", "2024-03-03", "Bonne exploitation", "Aucune"));

		FormulairAdhesionObj fa = new FormulairAdhesionObj();
		fa.setNoDemande(no);
		fa.setNoClient(sgs);
		fa.setCessionCreance("O");
		fa.setCessionnaire("Banque");
		fa.setStatut("P");
		new FormulaireAdhesionDao(c).inserer(fa);
		new ProductionAssureeDao(c).inserer(new ProductionAssuree("MAIS", "GRAIN", 2f, 40000f, 30000f, 900f, no, 1, null, null));

		// Runs last, so the request turns finished only once every part is saved.
		new DemandeCredDaoBase(c).updateToTerminer(d);
		return d;
	}
}
