/*
 * Drives the launcher's sign-in flows through Robolectric against the server reached through the
 * AppSession rule: storing the server address, registering an agent, logging in online and
 * offline, changing the password, quitting, and the background refresh by UnService. Results are
 * read from the last toast, from the local DAOs and from the shadows' record of started activities
 * and services. Most tests first call session.register(), since login, password change and the
 * version lock all need an agent already stored on the device. Tests that stop the server or point
 * the app at another port do so after registering, and any extra server they start is stopped in a
 * finally block.
 */
package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarorix.sogesol2.AppSession.*;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.sydero.bean.AdrServeur;
import com.sydero.dao.AdrServeurDao;
import com.sydero.dao.AgentCreditDaoBase;
import com.sydero.dao.ClassDrAccDao;
import com.sydero.dao.CoTipoidDao;
import com.sydero.dao.DOAHttp;
import com.sydero.dao.TablesUpdateDao;
import com.sydero.dao.TypeActivBisDao;
import com.sydero.dao.TypeActivDao;

import com.sun.net.httpserver.HttpServer;

import server.AgentServer;

/** The sign-in jobs from the launcher, against the replacement server, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private static final String FIRST_DATE = "2000-01-01 00:00:00";

	/**
	 * JUnit rule giving each test its own session; its server is the one addressed by
	 * session.server.port() and session.stop().
	 */
	@Rule
	public final AppSession session = new AppSession();

	// ---------------------------------------------------------------- server address

	@Test
	public void parametersDialogStoresTheServerAfterTheAdminCheck() {
		AdrServeurDao adr = new AdrServeurDao(app());
		adr.deleteAll(); // a new install: no server stored
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btLogin).performClick();
		Dialog box = ShadowDialog.getLatestDialog();
		assertTrue(box.isShowing());

		String address = "127.0.0.1:" + session.server.port();
		send(box, "", "", "");
		assertEquals("Veuillez remplir les champs vides", AppSession.lastToast());
		send(box, "admin", "nimda", address);
		assertEquals("Erreur Utilisateur ", AppSession.lastToast());
		assertNull(adr.findTheAdr());
		send(box, "admin", "admin", address);
		assertEquals("Opération réussie !", AppSession.lastToast());
		assertFalse(box.isShowing());
		AdrServeur stored = adr.findTheAdr();
		assertEquals(address, stored.getAdrServ());
		assertEquals("http", stored.getTypeCon());

		// The Parameters menu item must reopen the dialog once an address is stored; cancelling it
		// keeps the stored address for the checks below.
		shadowOf(login).clickMenuItem(R.id.parametreLogin);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btCancel).performClick();

		// Viewing the stored address goes through the same authorisation, and its alert message
		// joins the address and the protocol ("http", sent by the send helper).
		viewIp(login, "admin", "nimda");
		assertEquals("Identifiant ou mot de passe incorrect !", AppSession.lastToast());
		viewIp(login, "admin", "admin");
		assertEquals("Adresse Serveur  : " + address + "\nProtocole : http",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Registration only succeeds if the address written through the dialog is the one the app
		// uses to reach the server.
		assertTrue(session.register() instanceof MainMenuActivity); // the stored address reaches the server
	}

	// ---------------------------------------------------------------- registration

	@Test
	public void registerOpensTheMainMenu() {
		Activity menu = session.register();
		assertTrue(menu instanceof MainMenuActivity);
		assertEquals("Opération réussie !", AppSession.lastToast());
		// After registering, the agent is held in LoginActivity's static field and can also be
		// found locally by login and password.
		assertEquals(AppSession.LOGIN, LoginActivity.agentCredit.getLoginAg());
		assertNotNull(new AgentCreditDaoBase(app()).searchForConnect(AppSession.LOGIN, AppSession.PASSWORD));
		// Reference tables are filled by the registration sync: 11 rows for AG001, 4 activity
		// types and 3 identity types.
		assertEquals(11, new ClassDrAccDao(app()).findAllByAgent("AG001").size());
		assertEquals(4, new TypeActivDao(app()).findAll().size());
		assertEquals(3, new CoTipoidDao(app()).findAll().size());
		assertNotEquals(FIRST_DATE, new TablesUpdateDao(app()).findLastDate().getLastDate());
		// Registration also starts UnService; the component class name shows which service was
		// started.
		assertEquals(UnService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void registerRefusesAnAgentAlreadyHereAWrongPasswordAndAServerThatDoesNotAnswer() throws Exception {
		// The first registration stores agent1, so a second one with the same login is refused on
		// the device before any check at the server.
		session.register();
		assertNull(session.signIn(R.id.btEnregistrerUser, AppSession.LOGIN, AppSession.PASSWORD));
		assertEquals("agent1 existe deja sur le Mobile !", AppSession.lastToast());

		assertNull(session.signIn(R.id.btEnregistrerUser, "agent2", "kam1234"));
		assertEquals("Nom d'utilisateur ou mot de passe incorrect", AppSession.lastToast());

		// With the server stopped, the error names the agent and the server it could not reach.
		session.stop();
		assertNull(session.signIn(R.id.btEnregistrerUser, "agent2", "kam5678"));
		assertEquals("agent2 Impossible de connecter avec le serveur Tampon !", AppSession.lastToast());

		// Port 0 lets the system pick a free loopback port. Its HTML reply is not the JSON the app
		// parses, so the sign-in fails with the JSON error toast.
		HttpServer web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		web.createContext("/", ex -> { // another web server at the address: a page, not the API
			byte[] page = "<html>It works!</html>".getBytes(StandardCharsets.US_ASCII);
			ex.sendResponseHeaders(200, page.length);
			ex.getResponseBody().write(page);
			ex.close();
		});
		web.start();
		try {
			pointAt(web.getAddress().getPort());
			assertNull(session.signIn(R.id.btEnregistrerUser, "agent2", "kam5678"));
			assertEquals("Erreur au niveau du JSon", AppSession.lastToast());
		} finally {
			web.stop(0);
		}
		// None of the refused attempts leaves an AG002 row on the device.
		assertNull(new AgentCreditDaoBase(app()).findOne("AG002"));
	}

	// ---------------------------------------------------------------- login

	@Test
	public void loginOpensTheMenuWithTheTilesOfThePermissions() {
		session.signIn(R.id.btEnregistrerUser, "agent2", "kam5678");
		shadowOf(app()).clearStartedServices();
		Activity menu = session.signIn(R.id.btLogin, "agent2", "kam5678");
		assertTrue(menu instanceof MainMenuActivity);
		assertEquals("Menu Principal | Joseph Marie-Ange", menu.getTitle().toString());
		// The loop maps right n to tiles[n - 1], so rights 6, 7, 8 and 11 are ivDownloadDossier,
		// ivAssurance, ivPurgerDB and ivRapportInteractif, which the test expects to be disabled
		// for agent2.
		int[] tiles = { R.id.ivNouveauProspect, R.id.ivTabHostDemandeCredit, R.id.ivPoursuivreDossier, R.id.ivUpload,
				R.id.ivDownload, R.id.ivDownloadDossier, R.id.ivAssurance, R.id.ivPurgerDB, R.id.ivRapport,
				R.id.ivSimulationTA, R.id.ivRapportInteractif };
		for (int right = 1; right <= 11; right++) {
			boolean denied = right == 6 || right == 7 || right == 8 || right == 11;
			assertEquals("tile of right " + right, !denied, menu.findViewById(tiles[right - 1]).isEnabled());
		}
		assertNotNull(shadowOf(app()).getNextStartedService());
	}

	@Test
	public void loginChecksThePasswordOnTheDeviceWithoutServer() {
		session.register();
		session.stop();
		// With the server stopped and no active network, login can only compare the password
		// against the agent stored at registration.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(session.signIn(R.id.btLogin, AppSession.LOGIN, "kam4321"));
		assertEquals("Identifiant ou mot de passe incorrect !", AppSession.lastToast());
		assertTrue(session.signIn(R.id.btLogin, AppSession.LOGIN, AppSession.PASSWORD) instanceof MainMenuActivity);
	}

	@Test
	public void loginRefreshesOnlyTheTablesThatCameBack() {
		session.register();
		// Both tables are emptied on the device, but only one table is marked changed at the
		// server. That lets the test tell a refresh of the returned table apart from a wipe of
		// every table.
		new TypeActivDao(app()).deleteAll();
		new CoTipoidDao(app()).deleteAll();
		session.server.touchTable("cr_ciiu_1");
		assertTrue(session.signIn(R.id.btLogin, AppSession.LOGIN, AppSession.PASSWORD) instanceof MainMenuActivity);
		assertEquals(4, new TypeActivDao(app()).findAll().size()); // changed at the server: refilled
		assertNull(new CoTipoidDao(app()).findAll()); // unchanged: not sent, left as it was
		assertEquals(7, new TypeActivBisDao(app()).findAll().size()); // not sent, not wiped
	}

	@Test
	public void aServerVersionThatDiffersLocksTheAppAndTheLockHolds() throws Exception {
		session.register();
		// The newer server answers with a version that differs from the app's; pointAt makes the
		// stored address use its port.
		AgentServer newer = newerServer();
		try {
			pointAt(newer.port());
			AdrServeurDao adr = new AdrServeurDao(app());

			// The first login shows the update toast, sets is_lock to 1 in the stored address and
			// starts exactly one store intent.
			LoginActivity login = press(R.id.btLogin, AppSession.LOGIN, AppSession.PASSWORD);
			assertTrue(AppSession.lastToast().startsWith("Une Nouvelle version du KAM est disponible"));
			assertEquals(1, adr.findTheAdr().getIs_lock());
			Intent store = shadowOf(login).getNextStartedActivity();
			assertEquals("market://details?id=com.drarorix.sogesol2", store.getDataString());
			assertNull(shadowOf(login).getNextStartedActivity());

			login = press(R.id.btLogin, AppSession.LOGIN, AppSession.PASSWORD);
			assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());
			assertNull(shadowOf(login).getNextStartedActivity());

			shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			login = press(R.id.btLogin, AppSession.LOGIN, AppSession.PASSWORD);
			assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());
			assertNull(shadowOf(login).getNextStartedActivity());
			assertEquals(1, adr.findTheAdr().getIs_lock());
		} finally {
			newer.stop();
		}
	}

	// ---------------------------------------------------------------- password change

	@Test
	public void changedPasswordIsTheOneThatLogsInOnTheDeviceAndAtTheServer() {
		session.register();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The change-password item shows the new-password fields, which hide again (GONE) once the
		// change succeeds.
		shadowOf(login).clickMenuItem(R.id.changerPass);
		assertEquals(View.VISIBLE, login.findViewById(R.id.etNPass).getVisibility());
		type(login, R.id.etUtilisateur, AppSession.LOGIN);
		type(login, R.id.etPass, AppSession.PASSWORD);
		type(login, R.id.etNPass, "neuf2024");
		type(login, R.id.etCPass, "neuf2025");
		login.findViewById(R.id.btChangerMotdepasse).performClick();
		// A confirmation that differs from the new password is refused before anything is sent.
		assertEquals("Les mots de passe doivent êtres identiques", AppSession.lastToast());

		type(login, R.id.etCPass, "neuf2024");
		login.findViewById(R.id.btChangerMotdepasse).performClick();
		// Runs the pending work so the change has finished before its toast and the stored data
		// are read.
		AppSession.idle();
		assertEquals("Opération réussie !", AppSession.lastToast());
		assertEquals(View.GONE, login.findViewById(R.id.etNPass).getVisibility());

		AgentCreditDaoBase agents = new AgentCreditDaoBase(app());
		assertNull(agents.searchForConnect(AppSession.LOGIN, AppSession.PASSWORD));
		assertNotNull(agents.searchForConnect(AppSession.LOGIN, "neuf2024"));
		DOAHttp http = new DOAHttp(app());
		// loginApp answers "1" for the new password and "0" for the old one, so the change reached
		// the server as well as the device.
		assertEquals("1", http.loginApp(AppSession.LOGIN, "neuf2024").getValeurRetour().getReponseOper());
		assertEquals("0", http.loginApp(AppSession.LOGIN, AppSession.PASSWORD).getValeurRetour().getReponseOper());
		assertTrue(session.signIn(R.id.btLogin, AppSession.LOGIN, "neuf2024") instanceof MainMenuActivity);
	}

	// ---------------------------------------------------------------- quit

	@Test
	public void quitFromTheLoginMenuTheMainMenuAndTheCommonMenu() {
		// Each of the three quit paths must finish its activity and start the home screen.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		shadowOf(login).clickMenuItem(R.id.quitterAp);
		assertLeftForHome(login);

		Activity menu = session.register();
		menu.findViewById(R.id.ivExit).performClick();
		// Quitting from the main menu and from a screen opened from it goes through a confirmation
		// answered by yes().
		yes();
		assertLeftForHome(menu);

		menu = session.signIn(R.id.btLogin, AppSession.LOGIN, AppSession.PASSWORD);
		Activity screen = open(menu, R.id.ivTabHostDemandeCredit);
		shadowOf(screen).clickMenuItem(R.id.quitterApplicationOpt);
		yes();
		assertLeftForHome(screen);
	}

	// ---------------------------------------------------------------- UnService

	@Test
	public void unServiceRefillsTheTablesThatChangedAtTheServer() throws Exception {
		session.register();
		// The intent registration used to start UnService is reused so the service runs with the
		// same extras.
		Intent started = shadowOf(app()).getNextStartedService();
		new TypeActivDao(app()).deleteAll();
		session.server.touchTable("cr_ciiu_1");
		ServiceController<UnService> service = Robolectric.buildService(UnService.class, started).create().startCommand(0, 1);
		try {
			// The service refreshes in the background. The loop polls up to 100 times at 100 ms,
			// about 10 seconds, and stops as soon as the 4 rows are back.
			for (int i = 0; i < 100 && new TypeActivDao(app()).findAll().size() < 4; i++) {
				Thread.sleep(100);
			}
		} finally {
			// Destroying the service in finally keeps it from running on after the test, even when
			// polling throws.
			service.destroy();
		}
		assertEquals(4, new TypeActivDao(app()).findAll().size());
	}

	// ---------------------------------------------------------------- helpers

	/** Fills the Parameters dialog (protocol left at its first choice, http) and presses its send button. */
	private static void send(Dialog box, String user, String password, String address) {
		((EditText) box.findViewById(R.id.etUtilisateurp)).setText(user);
		((EditText) box.findViewById(R.id.etPassp)).setText(password);
		((EditText) box.findViewById(R.id.etIp)).setText(address);
		// The Parameters dialog is left showing after the click, so one dialog can take several
		// attempts in a row.
		box.findViewById(R.id.btSend).performClick();
	}

	private static void viewIp(LoginActivity login, String user, String password) {
		// The View IP item asks for credentials first; authorise signs that request.
		shadowOf(login).clickMenuItem(R.id.viewIp);
		authorise(user, password);
	}

	/** The activity finished and the last thing it started is the home screen. */
	private static void assertLeftForHome(Activity activity) {
		assertTrue(activity.isFinishing());
		// getNextStartedActivity pops the most recent started intent, which must carry the home
		// category.
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
