/*
 * Drives the prospect screens through Robolectric under the AppSession rule, which supplies the
 * main menu, the login constants and a server whose stored records the tests read back. Each test
 * opens a screen from session.menu and acts on it through the static helpers imported from
 * AppSession. It then checks the toasts, the next started activity, the local ProspectDaoBase
 * store and the server's records. seed() writes prospects straight into the local store under sale
 * numbers "PRO-" + nom + "_1", and find() rebuilds that key, so find() only locates seeded
 * prospects.
 */
package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarorix.sogesol2.AppSession.*;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.sydero.bean.Client;
import com.sydero.bean.Prospect;
import com.sydero.bean.ValeurRetour;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.DOAHttp;
import com.sydero.dao.ProspectDaoBase;

/** Create a prospect, browse/search/edit/delete prospects, upload one; their rules. */
@RunWith(RobolectricTestRunner.class)
public class ProspectTest {

	/**
	 * JUnit builds a new test instance per test method, so each test gets its own AppSession from
	 * registered(). Every DAO and helper below is pointed at session.menu or at activities opened
	 * from it.
	 */
	@Rule
	public final AppSession session = AppSession.registered();

	// ---------------------------------------------------------------- jobs

	@Test
	public void createProspectFromTheMainMenu() {
		Activity form = open(session.menu, R.id.ivNouveauProspect);
		assertTrue(form instanceof ProspectActivity);
		// The ID is typed as ten bare digits. The NIF mask the form applies makes it stored as
		// "123-456-789-0", as checked below.
		fillInterested(form, "Jean", "Paul", "1234567890");
		form.findViewById(R.id.btGenererProspect).performClick();
		assertEquals("Opération réussie !", AppSession.lastToast());

		// next() follows the activity the form started after saving, which for a new prospect is
		// the prospect list.
		Activity list = next(form);
		assertTrue(list instanceof ListeProspectActivity);
		assertEquals(1, rows(list).getCount());
		// Inflates row 0 through the adapter directly, so its text views can be read without a
		// layout pass.
		View row = rows(list).getAdapter().getView(0, null, rows(list));
		assertEquals("Jean", text(row, R.id.tvNomLP));
		// The row shows labels while the record keeps codes: INTERESSE is stored as "I" and
		// "Crédit agricole" as "KAGRI", as the asserts on p show.
		assertEquals("INTERESSE", text(row, R.id.tvDecisionLP));
		assertEquals("Crédit agricole", text(row, R.id.tvTypeProduitLP));

		List<Prospect> saved = new ProspectDaoBase(list).findAllP();
		assertEquals(1, saved.size());
		Prospect p = saved.get(0);
		assertEquals("Paul", p.getPrenom());
		// The labels chosen in fillInterested come back as codes, sex "M" and NIF as "N". Each
		// place code extends its parent's: 01, then 011, 0112 and 01121. Likewise the
		// correspondence A0111 extends the activity A01.
		assertEquals("M", p.getSexe());
		assertEquals("N", p.getTypyIdenti());
		assertEquals("123-456-789-0", p.getIdentification());
		assertEquals("I", p.getDeciProsp());
		assertEquals("KAGRI", p.getTypologie());
		assertEquals("A01", p.getActiviteProsp());
		assertEquals("A0111", p.getCorrespondance());
		assertEquals(25000f, p.getMontant(), 0f);
		assertEquals("01", p.getExploitation().getDeparteExp());
		assertEquals("011", p.getExploitation().getCrcli_neg_arrondissement());
		assertEquals("0112", p.getExploitation().getVilleExp());
		assertEquals("01121", p.getExploitation().getSectionRuExp());
		// The agent code comes from the logged-in session; fillInterested never types it.
		assertEquals("AG001", p.getAgentDeCred());
		assertTrue(p.getNoVente().startsWith("PRO-"));
		// "0-0-0" marks a prospect never uploaded. uploadProspectWhoIsNotInterested shows it
		// replaced by the upload date.
		assertEquals("0-0-0", p.getDatePost());
	}

	@Test
	public void browseSearchAndEditProspects() {
		// Seeds one interested (I) and one thinking it over (R). The search "mar" then keeps only
		// the second, whose first name holds it.
		seed("Jean", "Paul", "I");
		seed("Pierre", "Marie", "R");
		ListeProspectActivity list = (ListeProspectActivity) open(session.menu, R.id.ivTabHostDemandeCredit);
		assertEquals(2, rows(list).getCount());

		type(list, R.id.etRechercheProspect, "mar");
		assertEquals(1, rows(list).getCount());
		assertEquals("Pierre", ((Prospect) rows(list).getItemAtPosition(0)).getNom());

		// choose() acts on row 0 of the filtered list, which is now the second seed.
		choose(rows(list), 0, "Modifier prospect");
		Activity form = next(list);
		assertTrue(form instanceof ProspectActivity);
		assertEquals("Pierre", text(form, R.id.etNomFamilleProspect));
		// The stored "R" and quartier code "01121" are shown back in the spinners as their labels.
		assertEquals("REFLECHIT", ((Spinner) form.findViewById(R.id.spDecisionProspect)).getSelectedItem());
		assertEquals("1re section Saint-Martin", selected(form, R.id.spQuartierProspect));
		type(form, R.id.etAliasProspect, "Ti Marie");
		form.findViewById(R.id.btGenererProspect).performClick();
		assertEquals("Opération réussie !", AppSession.lastToast());
		ListeProspectActivity list2 = (ListeProspectActivity) next(form);
		// Editing updates in place: the list still has two rows, and the untouched decision, sex
		// and codes keep the seeded values.
		assertEquals(2, rows(list2).getCount());

		Prospect p = find("Pierre");
		assertEquals("Ti Marie", p.getAlias());
		assertEquals("R", p.getDeciProsp());
		assertEquals("F", p.getSexe());
		assertEquals("A0111", p.getCorrespondance());
		assertEquals("0112", p.getExploitation().getVilleExp());
		assertEquals("01121", p.getExploitation().getSectionRuExp());
		// The modifying user is recorded apart from the creator that seed() set.
		assertEquals("AG001", p.getCrven_user_mod());

		// From the refreshed list, "Nouveau prospect" opens an empty form even though a filled row
		// was chosen.
		choose(rows(list2), 0, "Nouveau prospect");
		Activity empty = next(list2);
		assertTrue(empty instanceof ProspectActivity);
		assertEquals("", text(empty, R.id.etNomFamilleProspect));
	}

	@Test
	public void deleteProspectAsksForTheAgentAgain() {
		seed("Jean", "Paul", "I");
		ListeProspectActivity list = (ListeProspectActivity) open(session.menu, R.id.ivTabHostDemandeCredit);
		choose(rows(list), 0, "Supprimer prospect");

		// Deleting takes two steps: confirming the dialog, then the agent's login. A wrong
		// password leaves the record in the store.
		yes();
		authorise(AppSession.LOGIN, "wrong");
		assertEquals("Identifiant ou mot de passe incorrect !", AppSession.lastToast());
		assertNotNull(find("Jean"));

		authorise(AppSession.LOGIN, AppSession.PASSWORD);
		// Only the right login deletes, and the list then hands over to the main menu.
		assertNull(find("Jean"));
		assertTrue(next(list) instanceof MainMenuActivity);
	}

	@Test
	public void uploadProspectWhoIsNotInterested() {
		// Decision N gets reason "B" and a zero amount from seed(), and the list offers Upload for
		// it.
		Prospect seeded = seed("Pierre", "Marie", "N");
		ListeProspectActivity list = (ListeProspectActivity) open(session.menu, R.id.ivTabHostDemandeCredit);
		choose(rows(list), 0, "Upload prospect");
		assertEquals("Opération Terminée ", AppSession.lastToast());

		// The server holds one record for the upload, keyed by the sale number. It carries the
		// bare ID digits rather than the masked form kept on the device, and the agent code.
		List<Map<String, String>> kept = session.server.records("prospect");
		assertEquals(1, kept.size());
		Map<String, String> r = kept.get(0);
		assertEquals(seeded.getNoVente(), r.get("novente"));
		assertEquals("Pierre", r.get("nompros"));
		assertEquals("N", r.get("deciprosp"));
		assertEquals("B", r.get("raisonpos"));
		assertEquals("1234567890", r.get("idprosp"));
		assertEquals("AG001", r.get("_agent"));

		// After an accepted upload the local copy stays, but its post date becomes today's ISO
		// date. findAllP() then returns null rather than an empty list, so the uploaded prospect
		// leaves the list.
		assertEquals(LocalDate.now().toString(), find("Pierre").getDatePost());
		assertNull(new ProspectDaoBase(list).findAllP());
		assertEquals(0, rows(list).getCount());
	}

	// ---------------------------------------------------------------- rules

	/**
	 * uploadprospect.php: a login the server no longer accepts is refused with its reason and the
	 * prospect stays unsent on the tablet; a second upload of the same sale number updates the record.
	 */
	@Test
	public void uploadRefusalAndRepeatedUpload() {
		// The upload goes straight through DOAHttp, so the refusal can be read from the returned
		// ValeurRetour.
		Prospect p = seed("Pierre", "Marie", "N");
		// The real password is kept so it can be restored before the accepted uploads.
		String password = LoginActivity.agentCredit.getPasswordAg();
		LoginActivity.agentCredit.setPasswordAg("00000000000000000000000000000000");
		ValeurRetour refused = new DOAHttp(session.menu).upProspect(p, LoginActivity.agentCredit);
		assertEquals("echec", refused.getReponseOper());
		assertTrue(refused.getReponseServer(), refused.getReponseServer().startsWith("authentification"));

		ListeProspectActivity list = (ListeProspectActivity) open(session.menu, R.id.ivTabHostDemandeCredit);
		// The same refusal through the list leaves the post date at "0-0-0", the row listed and
		// the server empty.
		choose(rows(list), 0, "Upload prospect");
		assertEquals("0-0-0", find("Pierre").getDatePost());
		assertEquals(1, rows(list).getCount());
		assertEquals(0, session.server.records("prospect").size());

		LoginActivity.agentCredit.setPasswordAg(password);
		// The first accepted upload creates the record. The second, after the alias change,
		// replaces it, so the server still holds a single record carrying the new alias.
		assertEquals("reussi", new DOAHttp(session.menu).upProspect(p, LoginActivity.agentCredit).getReponseOper());
		p.setAlias("Manman Marie");
		ValeurRetour again = new DOAHttp(session.menu).upProspect(p, LoginActivity.agentCredit);
		assertEquals("reussi", again.getReponseOper());
		// An accepted upload returns today's date in ISO form as its post date.
		assertEquals(LocalDate.now().toString(), again.getDatePost());
		List<Map<String, String>> kept = session.server.records("prospect");
		assertEquals(1, kept.size());
		assertEquals("Manman Marie", kept.get(0).get("aliasprosp"));
	}

	/** The required-field checks of the form: an empty name or ID is refused with its messages. */
	@Test
	public void formRefusesAnEmptyNameOrId() {
		Activity form = open(session.menu, R.id.ivNouveauProspect);
		// Name and ID are left empty while the rest is valid, so only those two checks can fail.
		fillInterested(form, "", "Paul", "");
		form.findViewById(R.id.btGenererProspect).performClick();
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		// Each empty required field also gets the same inline error, besides the toast.
		assertEquals("Veuillez bien remplir ce champ !", ((EditText) form.findViewById(R.id.etNomFamilleProspect)).getError().toString());
		assertEquals("Veuillez bien remplir ce champ !", ((EditText) form.findViewById(R.id.etNifCinPasseportProspect)).getError().toString());
		// A refused save starts no activity and writes nothing, and findAllP() still returns null.
		assertNull(shadowOf(form).getNextStartedActivity());
		assertNull(new ProspectDaoBase(form).findAllP());
	}

	/** The ID field takes the mask of the chosen ID type (co_tipoid) and gives the typed characters back. */
	@Test
	public void idMaskFollowsTheIdType() {
		Activity form = open(session.menu, R.id.ivNouveauProspect);
		MaskedEditText id = (MaskedEditText) form.findViewById(R.id.etNifCinPasseportProspect);

		// Worked example for CIN: the letter is dropped, and the digits fill a 2-2-2-4-2-5 mask of
		// 17 slots. Of the 18 digits typed, the last finds no slot. getText(true) returns the 17
		// digits without dashes.
		select(form, R.id.spPIProspect, "CIN");
		id.setText("12a3456789012345678");
		assertEquals("12-34-56-7890-12-34567", id.getText().toString());
		assertEquals("12345678901234567", id.getText(true).toString());
		// CIN and NIF use a phone keypad and Passeport a text keyboard, so only the passport keeps
		// letters.
		assertEquals(InputType.TYPE_CLASS_PHONE, id.getInputType());

		select(form, R.id.spPIProspect, "Passeport");
		id.setText("ab1234567");
		// The passport has no mask: the raw text equals what was typed.
		assertEquals("ab1234567", id.getText(true).toString());
		assertEquals(InputType.TYPE_CLASS_TEXT, id.getInputType());

		select(form, R.id.spPIProspect, "NIF");
		// append() goes through the mask as well, so "1234" becomes "123-4". The hint shows the
		// NIF's ten slots as 3-3-3-1.
		id.setText("");
		id.append("1234");
		assertEquals("123-4", id.getText().toString());
		assertEquals("___-___-___-_", id.getHint().toString());
	}

	/** The search keeps prospects whose name, first name or client's SGS number holds the text. */
	@Test
	public void searchMatchesNameFirstNameOrClientNumber() {
		seed("Jean", "Paul", "I");
		seed("Pierre", "Marie", "I");
		Prospect withClient = seed("Louis", "Anne", "I");
		Client c = new Client();
		// The client's SGS number holds "777". Linking it to the third seed through
		// no_client_prosp and updateFlagClient is what lets the "777" search find that prospect.
		c.setSgsId("CLI-777_1");
		c.setNom("Louis");
		c.setCdProspect(withClient.getNoVente());
		new ClientDaoBase(session.menu).inserer(c);
		withClient.setNo_client_prosp("CLI-777_1");
		new ProspectDaoBase(session.menu).updateFlagClient(withClient);

		ListeProspectActivity list = (ListeProspectActivity) open(session.menu, R.id.ivTabHostDemandeCredit);
		assertEquals(3, rows(list).getCount());
		// Case is ignored: the upper-case text still matches the first seed's name.
		type(list, R.id.etRechercheProspect, "JEAN");
		assertEquals("Jean", ((Prospect) rows(list).getItemAtPosition(0)).getNom());
		assertEquals(1, rows(list).getCount());
		// "ari" appears only in the second seed's first name.
		type(list, R.id.etRechercheProspect, "ari");
		assertEquals("Pierre", ((Prospect) rows(list).getItemAtPosition(0)).getNom());
		type(list, R.id.etRechercheProspect, "777");
		assertEquals(1, rows(list).getCount());
		assertEquals("Louis", ((Prospect) rows(list).getItemAtPosition(0)).getNom());
		// No match empties the list, and an empty search text restores all three rows.
		type(list, R.id.etRechercheProspect, "zzz");
		assertEquals(0, rows(list).getCount());
		type(list, R.id.etRechercheProspect, "");
		assertEquals(3, rows(list).getCount());
	}

	/** What the context menu offers: by decision, and request items once the prospect has a client. */
	@Test
	public void contextMenuFollowsTheDecision() {
		// The seeds are A interested, B thinking it over, and C interested and linked to a client.
		// The asserts take rows 0 to 2 as A, B and C.
		seed("A", "Interesse", "I");
		seed("B", "Reflechit", "R");
		Prospect client = seed("C", "Client", "I");
		client.setNo_client_prosp("CLI-1_1");
		new ProspectDaoBase(session.menu).updateFlagClient(client);
		ListeProspectActivity list = (ListeProspectActivity) open(session.menu, R.id.ivTabHostDemandeCredit);

		// An interested prospect offers a credit request but no upload, while one still thinking
		// it over offers upload but no request. Once linked to a client, "Forcer évaluation"
		// appears and deletion targets the request instead of the prospect.
		assertEquals("[Demande de crédit, Modifier prospect, Nouveau prospect, Supprimer prospect]", titles(contextMenu(rows(list), 0)).toString());
		assertEquals("[Modifier prospect, Nouveau prospect, Upload prospect, Supprimer prospect]", titles(contextMenu(rows(list), 1)).toString());
		assertEquals("[Demande de crédit, Modifier prospect, Nouveau prospect, Forcer évaluation, Supprimer demande]", titles(contextMenu(rows(list), 2)).toString());
	}

	// ---------------------------------------------------------------- helpers

	private static ListView rows(Activity list) {
		return (ListView) list.findViewById(R.id.listViewProspect);
	}

	/** The form of an interested prospect, everything filled but the name and ID given. */
	private static void fillInterested(Activity form, String nom, String prenom, String id) {
		// The alias is built from the first name, so a test can predict it, for example "Ti Paul".
		type(form, R.id.etNomFamilleProspect, nom);
		type(form, R.id.etpremierPrenomProspect, prenom);
		type(form, R.id.etAliasProspect, "Ti " + prenom);
		select(form, R.id.spSexeProspect, "M");
		select(form, R.id.spPIProspect, "NIF");
		type(form, R.id.etNifCinPasseportProspect, id);
		type(form, R.id.etTelephone1Prospect, "34567890");
		select(form, R.id.spCorrespondanceProspect, "Culture de céréales");
		select(form, R.id.spArrondissementProspect, "Port-au-Prince");
		select(form, R.id.spVilleCodePostalProspect, "Delmas");
		select(form, R.id.spQuartierProspect, "1re section Saint-Martin");
		type(form, R.id.etRueNumeroProspect, "12");
		type(form, R.id.etRuePrincipalProspect, "Rue Capois");
		select(form, R.id.spTypologieProspect, "Crédit agricole");
		// Choosing INTERESSE is why the rendezvous date and the requested amount are filled next.
		select(form, R.id.spDecisionProspect, "INTERESSE");
		type(form, R.id.etDateRendeVousProspect, "01/01/2099");
		type(form, R.id.etMontantSolliciteProspect, "25000");
	}

	/** A prospect of agent1 as the form stores it, with decision I, R or N. */
	private Prospect seed(String nom, String prenom, String decision) {
		// Writes straight to the local store, bypassing the form. Two seeds with the same nom
		// would share one sale number and so one key.
		Prospect p = new Prospect();
		p.setNoVente("PRO-" + nom + "_1");
		p.setDateVent("01-06-2024 10:00:00");
		p.setNom(nom);
		p.setPrenom(prenom);
		p.setAlias("Ti " + prenom);
		p.setSexe("F");
		p.setTypyIdenti("N");
		p.setIdentification("123-456-789-0");
		p.setActiviteProsp("A01");
		p.setCorrespondance("A0111");
		p.setProduit("KG");
		p.setTypologie("KAGRI");
		p.setDeciProsp(decision);
		p.setRaison("I".equals(decision) ? "" : "B");
		p.setMontant("I".equals(decision) ? 25000f : 0f);
		p.setDateRDV("I".equals(decision) ? "1/1/2099" : "");
		p.setCrven_fecha_probabilitad("R".equals(decision) ? "01/01/2099" : "");
		p.setAgentDeCred("AG001");
		p.setCrven_user("AG001");
		p.getExploitation().setDeparteExp("01");
		p.getExploitation().setCrcli_neg_arrondissement("011");
		p.getExploitation().setVilleExp("0112");
		p.getExploitation().setSectionRuExp("01121");
		p.getExploitation().setRueEtNumExp("12");
		p.getExploitation().setRuePrinciExp("Rue Capois");
		p.getExploitation().setTelephoneExp("34567890");
		new ProspectDaoBase(session.menu).inserer(p);
		return p;
	}

	private Prospect find(String nom) {
		// Returns whatever findOne gives for the rebuilt sale number. The delete tests rely on it
		// returning null once the row is gone.
		return new ProspectDaoBase(session.menu).findOne("PRO-" + nom + "_1");
	}
}
