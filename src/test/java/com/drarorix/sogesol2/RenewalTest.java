/*
 * Drives the renewal and refinancing screens through Robolectric, with the AppSession rule
 * supplying the main menu, the logged-in agent and a local server. The download tests list loans
 * from that server, store the chosen dossiers, and check the local DAOs field by field. The
 * renewal tests then walk the tabbed form: client, then request, guarantor, guarantees and
 * references. They also rely on the other tabs refusing to open until the client is saved. A stub
 * media-store provider is registered before each test so that photo() can finish the camera round
 * trip.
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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydero.bean.AgentCredit;
import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.CycleAgri;
import com.sydero.bean.Client;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.Reference;
import com.sydero.bean.Renovado;
import com.sydero.bean.ValeurRetour;
import com.sydero.dao.AdrServeurDao;
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.DOAHttp;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.ReferenceDaoBase;

import server.AgentServer;

/** Renewal: download the dossiers to renew or refinance, and renew one, with their rules. */
@RunWith(RobolectricTestRunner.class)
public class RenewalTest {

	/** The media store, which scans the photo's file when the camera's intent leaves the app. */
	public static class MediaStoreScan extends ContentProvider {
		/**
		 * Answers any call(), whatever the method, with one fixed image URI under EXTRA_STREAM.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Rule
	public final AppSession session = AppSession.registered();

	@Before
	public void setUp() {
		// Registered before each test under MediaStore.AUTHORITY, so media-store calls made after
		// the camera result reach MediaStoreScan.
		Robolectric.setupContentProvider(MediaStoreScan.class, MediaStore.AUTHORITY);
	}

	// ---------------------------------------------------------------- download

	@Test
	public void downloadListsTheAgentsLoansAndStoresTheDossiersChosen() {
		ListClientMultipleActivity list = (ListClientMultipleActivity) open(session.menu, R.id.ivDownload);
		// The spinner's default kind lists renewals. The next test picks refinancing with
		// setSelection(1).
		click(list, R.id.btDownloadRenouvellement);
		ListView lv = list.findViewById(R.id.listViewMultipleClient);
		assertEquals(2, lv.getAdapter().getCount()); // agent1's repaid loans, by name
		assertEquals("Nombre de prêt(s) à renouveler : 2", text(list, R.id.qttDss));
		// The search ignores case, and "dorv" keeps one borrower.
		type(list, R.id.etRechercheMultipleClient, "dorv"); // the search
		assertEquals(1, lv.getAdapter().getCount());

		choose(lv, 0, "Télécharger demande ");
		assertEquals("Operation Terminée ", AppSession.lastToast());
		assertEquals(1, lv.getAdapter().getCount());
		// findOne_re looks a dossier up by the server's number. findOne, used in the renewal test,
		// takes the device's new id instead.
		DemandeCred d = new DemandeCredDaoBase(app()).findOne_re("DOS-230457_01");
		assertEquals(30000f, d.getMontantSol(), 0);
		// The rate comes back as 3 per cent, compared within 0.001 since it is a float.
		assertEquals(3f, d.getPourcent(), 0.001);
		assertEquals("Dorvil", d.getClient().getNom());
		// The NIF-type identification is stored with its mask applied.
		assertEquals("004-123-456-7", d.getClient().getIdentification());
		// A renewal download marks the client "N". A refinancing download marks it "R", as the
		// next test shows.
		assertEquals("N", d.getClient().getCrrek_es_efectivo());
		assertEquals("Pierre-Louis", d.getAvaliseurDem().getNom());
		assertEquals("01-02-03-1234-05-99999", d.getAvaliseurDem().getIdentification());
		assertEquals(1, d.getlGarrantieOb().size()); // the guarantor's link (firmas) is not one of them
		assertEquals(4, d.getlCreditoEval().size());
		assertEquals(2, d.getlClassDenrees().size()); // AUTR left out
		assertEquals(2, d.getLiClassExploitationAgris().size());
		assertEquals(3, d.getlCycleAgri().size());
		assertEquals("A", d.getAnalyse().getSegment());
		// The client's reference is stored apart from the dossier, under the client's server
		// number.
		assertEquals("Caisse populaire", new ReferenceDaoBase(app()).findOne_re("CLI-230457-01").getInstitu());
		assertEquals("20/04/2023", d.getDate_decaisse());

		shadowOf(list).clickMenuItem(R.id.selectionLCM); // the menu: all, then download
		shadowOf(list).clickMenuItem(R.id.telechargerLCM);
		// idle() runs the pending work of the menu's download before the list is checked. With
		// every loan downloaded, nothing is left to list.
		AppSession.idle();
		assertEquals(0, lv.getAdapter().getCount());
		assertEquals("RD4471235", new DemandeCredDaoBase(app()).findOne_re("DOS-230911_01").getClient().getIdentification()); // P: as it is
	}

	/** What the listing leaves out (loans already on the device, other agents'), an empty list, and the version lock. */
	@Test
	public void listingLeavesOutWhatTheDeviceHoldsSaysWhenNothingIsLeftAndLocksOnAnotherVersion() throws Exception {
		ListClientMultipleActivity list = (ListClientMultipleActivity) open(session.menu, R.id.ivDownload);
		Spinner kind = list.findViewById(R.id.choiceD);
		kind.setSelection(1); // Refinancement
		AppSession.idle();
		// Switching the kind shows an information dialog before anything is listed.
		assertEquals("Cette option vous donne la possibilité de télécharger seulement la liste des dossiers à refinancer ",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click(list, R.id.btDownloadRenouvellement);
		ListView lv = list.findViewById(R.id.listViewMultipleClient);
		assertEquals("Nombre de prêt(s) à refinancer : 1", text(list, R.id.qttDss));
		// Downloading the only refinancing loan leaves none. The next listing toasts, counts 0 and
		// sets the adapter to null rather than an empty one.
		choose(lv, 0, "Télécharger demande ");
		click(list, R.id.btDownloadRenouvellement);
		assertEquals("Pas de refinacement disponible ", AppSession.lastToast());
		assertEquals("Nombre de prêt(s) à refinancer : 0", text(list, R.id.qttDss));
		assertNull(lv.getAdapter());
		Client rosemond = new DemandeCredDaoBase(app()).findOne_re("DOS-250102_01").getClient();
		assertEquals("R", rosemond.getCrrek_es_efectivo());
		assertEquals("01-03-04-1234-05-56789", rosemond.getIdentification()); // C: CIN mask

		// A server reporting a newer app version. The finally block stops it even when an assert
		// fails.
		AgentServer newer = newerServer();
		try {
			pointAt(newer.port());
			click(list, R.id.btDownloadRenouvellement);
			assertTrue(AppSession.lastToast().startsWith("Une Nouvelle version du KAM est disponible"));
			// The lock is stored locally as is_lock 1, the screen finishes, and two activities are
			// started.
			assertEquals(1, new AdrServeurDao(app()).findTheAdr().getIs_lock());
			assertTrue(list.isFinishing());
			// getNextStartedActivity() removes the intent it returns, so the first call yields the
			// store page and the second the login screen. Swapping the two asserts would break
			// both.
			assertEquals("market://details?id=com.drarorix.sogesol2", shadowOf(list).getNextStartedActivity().getDataString());
			assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		} finally {
			newer.stop();
		}
	}

	/**
	 * The server's loans also come from the requests uploaded to it: running, so open to
	 * refinancing, and rebuilt from the parts received (masks and dates as the app reads them).
	 */
	@Test
	public void anUploadedRequestIsListedForRefinancingAndComesBackWhole() {
		download(1); // Dorvil, as a dossier the device made under numbers of its own
		DemandeCred d = new DemandeCredDaoBase(app()).findOne_re("DOS-230457_01");
		Reference ref = new ReferenceDaoBase(app()).findOne_re("CLI-230457-01");
		// Renumbers the dossier, its client, guarantor, reference and analysis under unused
		// numbers. The server then holds them beside the loan they were downloaded from.
		d.setNoDemande("DOS-777_01");
		d.getClient().setSgsId("CLI-777-01");
		d.getAvaliseurDem().setSgsId("CLI-778-01");
		ref.setNoRefeCl("CLI-777-01");
		d.getAnalyse().setNoDemandeAnalyse("DOS-777_01");
		DOAHttp http = new DOAHttp(app());
		AgentCredit agent = LoginActivity.agentCredit;
		// Replies are gathered and checked at the end, each failure message carrying the server's
		// text.
		List<ValeurRetour> replies = new ArrayList<>();
		replies.add(http.upAvaliseur(d.getAvaliseurDem(), agent));
		replies.add(http.upClient(d.getClient(), agent));
		replies.add(http.upReference(ref, agent));
		replies.add(http.upDemandeCr(d, agent));
		// The children still carry the downloaded request number, so each is set to DOS-777_01
		// before its upload. The guarantee holds the number through its DemandeCred.
		for (GarrantieOb g : d.getlGarrantieOb()) {
			g.getDemandeCred().setNoDemande("DOS-777_01");
			replies.add(http.upGarantie(g, agent));
		}
		for (ClassCreditoEval e : d.getlCreditoEval()) {
			e.setNoDemandeCrEv("DOS-777_01");
			replies.add(http.upEvalCredito(e, agent));
		}
		for (ClassDenree e : d.getlClassDenrees()) {
			e.setNoDemandeDr("DOS-777_01");
			replies.add(http.upDenreeCult(e, agent));
		}
		for (ClassExploitationAgri e : d.getLiClassExploitationAgris()) {
			e.setNoDemandeExp("DOS-777_01");
			replies.add(http.upExploitationAgri(e, agent));
		}
		for (CycleAgri e : d.getlCycleAgri()) {
			e.setNoDemandeCcl("DOS-777_01");
			replies.add(http.upCycleAgri(e, agent));
		}
		// The analysis is uploaded last, after the request and all its children.
		replies.add(http.upAnalyse(d.getAnalyse(), agent));
		for (ValeurRetour r : replies) {
			assertEquals(r.getReponseServer(), "reussi", r.getReponseOper());
		}

		ListClientMultipleActivity list = (ListClientMultipleActivity) open(session.menu, R.id.ivDownload);
		((Spinner) list.findViewById(R.id.choiceD)).setSelection(1); // Refinancement
		AppSession.idle();
		click(list, R.id.btDownloadRenouvellement);
		ListView lv = list.findViewById(R.id.listViewMultipleClient);
		// The uploaded request is now listed first as a running loan open to refinancing, beside
		// the refinancing loan seen in the previous test.
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("DOS-777_01", ((Renovado) lv.getAdapter().getItem(0)).getCrrek_solicitud());
		assertEquals("Pierre-Louis Wilner", ((TextView) lv.getChildAt(0).findViewById(R.id.tvNoLabel1)).getText().toString());
		choose(lv, 0, "Télécharger demande ");

		DemandeCred back = new DemandeCredDaoBase(app()).findOne_re("DOS-777_01");
		// Rebuilt from the server's parts: the client is marked "R", dates come back as
		// day/month/year, and identifications are masked by their type.
		assertEquals("R", back.getClient().getCrrek_es_efectivo());
		assertEquals("004-123-456-7", back.getClient().getIdentification()); // N: NIF mask
		assertEquals("01-02-03-1234-05-12345", back.getClient().getConjoint().getIdentification()); // C: CIN mask
		assertEquals("14/05/1979", back.getClient().getDateDeNais());
		assertEquals(3f, back.getPourcent(), 0.001);
		assertEquals(30000f, back.getMontantSol(), 0);
		assertEquals("Pierre-Louis", back.getAvaliseurDem().getNom());
		assertEquals("01-02-03-1234-05-99999", back.getAvaliseurDem().getIdentification());
		// The guarantor's possession flag comes back as the text "Oui".
		assertEquals("Oui", back.getAvaliseurDem().getPossedePtt());
		assertEquals(1, back.getlGarrantieOb().size());
		assertEquals(4, back.getlCreditoEval().size());
		assertEquals(2, back.getlClassDenrees().size());
		assertEquals(2, back.getLiClassExploitationAgris().size());
		assertEquals(3, back.getlCycleAgri().size());
		assertEquals("A", back.getAnalyse().getSegment());
		// The reference is rebuilt under the renumbered client.
		assertEquals("Caisse populaire", new ReferenceDaoBase(app()).findOne_re("CLI-777-01").getInstitu());
	}

	// ---------------------------------------------------------------- renewal

	@Test
	public void renewalTurnsADownloadedDossierIntoANewRequestInProgress() {
		// The listing leaves out dossiers already on the device, so position 0 is a different loan
		// on each call.
		download(0); // Casséus
		download(0); // Dorvil
		ListeClientARenouveler list = (ListeClientARenouveler) open(session.menu, R.id.ivDownloadDossier);
		ListView lv = list.findViewById(R.id.listViewRenouvelant);
		assertEquals(2, lv.getAdapter().getCount());
		// Row 1 carries the label of the kind downloaded.
		assertEquals("Renouvellement", ((TextView) lv.getChildAt(1).findViewById(R.id.tvIndiceRenouvellementlcr)).getText().toString());
		type(list, R.id.etRechercheRenouvelant, "dorv"); // the search
		assertEquals(1, lv.getAdapter().getCount());
		choose(lv, 0, "Renouveler demande de crédit");
		TabHostActivity3 host = (TabHostActivity3) next(list);
		ClientActivity3 client = (ClientActivity3) tab(host);
		// Both camera buttons are used before saving the client.
		photo(client, R.id.ibCamera);
		photo(client, R.id.ibCamerac);
		select(client, R.id.spArrondissementExploitationClient, "Port-au-Prince");
		select(client, R.id.spVilleExploitationClient, "Pétion-Ville"); // a city without quartiers
		click(client, R.id.btSauvegarderClient);
		assertEquals("Opération réussie !", AppSession.lastToast());
		DemandeCred old = new DemandeCredDaoBase(app()).findOne_re("DOS-230457_01");
		// The client is saved as a new record. The downloaded client's new_id links to it, and the
		// saved client's oldId points back at the server number.
		String clientId = old.getClient().getNew_id();
		Client renewed = new ClientDaoBase(app()).findOne(clientId);
		assertEquals("Dorvil", renewed.getNom());
		// The city chosen by label is stored as its code. With no quartiers, the section stays
		// empty.
		assertEquals("0113", renewed.getExploitation().getVilleExp());
		assertEquals("", renewed.getExploitation().getSectionRuExp());
		assertEquals("CLI-230457-01", renewed.getOldId());

		DemandeCreditDemandePretActivity3 request = (DemandeCreditDemandePretActivity3) tab(host);
		((Spinner) request.findViewById(R.id.spFrequenceClient)).setSelection(0); // weekly, the list's first
		tab(host);
		assertEquals("51", text(request, R.id.etTermeClient)); // a year of 7-day instalments
		click(request, R.id.btSauvegarderDemandePret);
		assertEquals("Opération réussie !", AppSession.lastToast());
		// The old dossier's new_id is the number of the new request, which findOne reads.
		String no = new DemandeCredDaoBase(app()).findOne_re("DOS-230457_01").getNew_id();
		DemandeCred d = new DemandeCredDaoBase(app()).findOne(no);
		// The new request points at the renewed client and back at the old dossier. It copies the
		// amount and every child list.
		assertEquals(clientId, d.getClient().getSgsId());
		assertEquals("DOS-230457_01", d.getOldId());
		assertEquals(30000f, d.getMontantSol(), 0);
		// Weekly is stored as the day count "7.0".
		assertEquals("7.0", d.getFrequence());
		assertEquals(4, d.getlCreditoEval().size());
		assertEquals(2, d.getlClassDenrees().size());
		assertEquals(2, d.getLiClassExploitationAgris().size());
		assertEquals(3, d.getlCycleAgri().size());
		assertEquals(1, d.getlGarrantieOb().size());
		assertEquals("A", d.getAnalyse().getSegment());

		// Tab 2 is the guarantor's, open now that the client is saved.
		host.getTabHost().setCurrentTab(2);
		AvaliseurActivity3 guarantor = (AvaliseurActivity3) tab(host);
		select(guarantor, R.id.spArrDomA, "Léogâne"); // the download has no arrondissement
		select(guarantor, R.id.spVilleDomA, "Léogâne");
		click(guarantor, R.id.btValiderAvaliseur);
		assertEquals("Opération réussie !", AppSession.lastToast());
		// Validating marks both the new request's guarantor and the downloaded guarantor record as
		// "ok".
		assertEquals("ok", new DemandeCredDaoBase(app()).findOne(no).getAvaliseurDem().getValidate_save());
		assertEquals("ok", new AvaliseurDaoBase(app()).findOne_re("CLI-230458-01").getValidate_save());

		GarantieActivity3 guarantees = (GarantieActivity3) tab(host);
		click(guarantees, R.id.btSauvegarderGarantie);
		assertEquals("Opération réussie !", AppSession.lastToast());

		host.getTabHost().setCurrentTab(4);
		ReferenceClientActivity3 references = (ReferenceClientActivity3) tab(host);
		assertEquals("Mme Joseph", text(references, R.id.etContactFournisseurRefCli)); // the first supplier's
		click(references, R.id.btGenererRefCli);
		assertEquals("Opération réussie !", AppSession.lastToast());
		// The references are saved under the renewed client's id, prefilled from the download.
		assertEquals("Rue Pavée 14", new ReferenceDaoBase(app()).findOne(clientId).getRmDomCrdt());
		assertEquals("Mme Joseph", new ReferenceDaoBase(app()).findOne(clientId).getContactRef1());
		// After the references the form hands over to the main menu, which reopens the lists
		// below.
		Activity menu2 = next(references);

		// With its guarantor saved, the guarantees' save put the request in progress
		list = (ListeClientARenouveler) open(menu2, R.id.ivDownloadDossier);
		assertEquals(1, list(list, R.id.listViewRenouvelant).getCount()); // only Casséus is left to renew
		d = new DemandeCredDaoBase(app()).findOne(no);
		assertEquals("encours", d.getStatut());
		// The request's guarantor keeps the downloaded guarantor's number as its oldId.
		assertEquals("CLI-230458-01", d.getAvaliseurDem().getOldId());
		assertEquals("Pierre-Louis", d.getAvaliseurDem().getNom());
		ListView inProgress = open(menu2, R.id.ivPoursuivreDossier).findViewById(R.id.listViewDemandePret); // ready to evaluate
		assertEquals(no, ((DemandeCred) inProgress.getItemAtPosition(0)).getNoDemande());
	}

	/** The tabs wait for the client's save; "Effacer" asks for the agent's login, then removes the dossier and the client saved under its new id. */
	@Test
	public void tabsWaitForTheClientAndEffacerRemovesTheDossierAfterTheLogin() {
		download(0); // Casséus
		ListeClientARenouveler list = (ListeClientARenouveler) open(session.menu, R.id.ivDownloadDossier);
		ListView lv = list.findViewById(R.id.listViewRenouvelant);
		choose(lv, 0, "Renouveler demande de crédit");
		TabHostActivity3 host = (TabHostActivity3) next(list);
		for (int t : new int[] { 1, 3, 4 }) { // the guarantor's tab (2) is left alone
			host.getTabHost().setCurrentTab(t);
			// Each of these tabs falls back to tab 0 while the client is unsaved.
			assertEquals(0, host.getTabHost().getCurrentTab()); // the client is not saved yet
		}
		ClientActivity3 client = (ClientActivity3) tab(host);
		photo(client, R.id.ibCamera);
		click(client, R.id.btSauvegarderClient);
		// Saving the client moves on to tab 1, the request, but tab 3 still falls back.
		assertEquals(1, host.getTabHost().getCurrentTab());
		host.getTabHost().setCurrentTab(3);
		assertEquals(0, host.getTabHost().getCurrentTab()); // nor the request
		// The renewed client exists under its new id before the dossier is erased.
		String clientId = new DemandeCredDaoBase(app()).findOne_re("DOS-230911_01").getClient().getNew_id();
		assertNotNull(new ClientDaoBase(app()).findOne(clientId));

		list = (ListeClientARenouveler) open(session.menu, R.id.ivDownloadDossier);
		lv = list.findViewById(R.id.listViewRenouvelant);
		// Erasing asks for confirmation, then the login. A wrong password shows its toast and
		// keeps the dossier.
		choose(lv, 0, "Effacer cette demande sur le mobile");
		yes();
		authorise(AppSession.LOGIN, "faux");
		assertEquals("Mauvais Login ou mot de passe !", AppSession.lastToast());
		assertNotNull(new DemandeCredDaoBase(app()).findOne_re("DOS-230911_01"));

		choose(lv, 0, "Effacer cette demande sur le mobile");
		yes();
		authorise(AppSession.LOGIN, AppSession.PASSWORD);
		assertEquals("Opération réussie !", AppSession.lastToast());
		// The right login removes the dossier, the downloaded client and the renewed client, then
		// starts the main menu.
		assertNull(new DemandeCredDaoBase(app()).findOne_re("DOS-230911_01"));
		assertNull(new ClientDaoBase(app()).findOne_re("CLI-230911-01"));
		assertNull(new ClientDaoBase(app()).findOne(clientId));
		assertEquals(MainMenuActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	// ---------------------------------------------------------------- helpers

	/** From the main menu: lists the loans to renew and downloads the one at pos. */
	private void download(int pos) {
		// Uses the default renewal kind. The toast assert stops the calling test at once if the
		// download fails.
		ListClientMultipleActivity list = (ListClientMultipleActivity) open(session.menu, R.id.ivDownload);
		click(list, R.id.btDownloadRenouvellement);
		choose(list.findViewById(R.id.listViewMultipleClient), pos, "Télécharger demande ");
		assertEquals("Operation Terminée ", AppSession.lastToast());
	}

	/** Takes the photo of an ID: the button, its confirmation, and the camera's result. */
	private static void photo(Activity a, int button) {
		// External storage is reported as mounted before the click, since the toast shows the
		// photo kept under Pictures/sogesolPhotos.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(a, button);
		yes();
		// The camera intent is taken off the started-for-result queue. It is then answered with
		// RESULT_OK and no data Intent.
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		// idle() runs the work that follows the result before the toast is read.
		AppSession.idle();
		assertEquals("Pièce enregistrée dans Pictures/sogesolPhotos !", AppSession.lastToast());
	}
}
