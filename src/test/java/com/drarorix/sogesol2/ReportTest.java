/*
 * Drives the two report screens through Robolectric against the session's server and checks both
 * what they show and what they store on the device. The portfolio tests download the agent's
 * loans, check the server's computed figures and run the local filters over the list. The
 * follow-up tests move one loan's follow-up through its states on the device, from not started to
 * saved, closed and sent or taken back. They then read what the server recorded. Each test starts
 * from the main menu that the AppSession rule provides, and the helpers at the end read list rows
 * back and look up stored follow-ups by today's date.
 */
package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarorix.sogesol2.AppSession.*;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydero.bean.AgentCredit;
import com.sydero.bean.Rapport;
import com.sydero.bean.TblStrategyBean;
import com.sydero.dao.AgentCreditDaoBase;
import com.sydero.dao.DOAHttp;
import com.sydero.dao.NotreBase;
import com.sydero.dao.RapportDaoBase;
import com.sydero.dao.TblStrategyBeanDao;

/**
 * The portfolio report and the collection follow-up against the replacement server, whose
 * loans (stubs/agent-data.json) are dated relative to today. Agent1's: PR-101-0001 (12 × 1900 every
 * 30 days from day -100, 2 paid: 10 days late), -0002 (on time), -0003 (140 days late), -0004
 * (8 × 1350 every 15 days from day -110, 4 paid: 35 days late), -0005 (nothing due yet), -0006
 * (repaid).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	/**
	 * Every test starts signed in with the registered session, whose menu and server the helpers
	 * and assertions below use.
	 */
	@Rule
	public final AppSession session = AppSession.registered();

	// ---------------------------------------------------------------- portfolio report

	@Test
	public void portfolioReportListsTheAgentsLoansAndShowsOne() {
		// The report opens as a tab host whose first tab is RapportActivity, which download()
		// takes from getCurrentActivity().
		TabActivity host = report(R.id.ivRapport);
		RapportActivity rapport = download(host);
		assertEquals("Opération réussie !", AppSession.lastToast());
		ListView lv = (ListView) rapport.findViewById(R.id.listViewRapport);
		// Only five loans are listed because PR-101-0006 is repaid; the download stores the same
		// five rows on the device.
		assertEquals(List.of("PR-101-0001", "PR-101-0002", "PR-101-0003", "PR-101-0004", "PR-101-0005"), prets(lv));
		assertEquals(5, new RapportDaoBase(rapport).findAll().size());

		// A tap on a row switches the host to tab 1 and fills the detail with that loan; idle()
		// lets the switch finish before the current tab is read.
		shadowOf(lv).performItemClick(0);
		AppSession.idle();
		assertEquals(1, host.getTabHost().getCurrentTab());
		Activity detail = host.getCurrentActivity();
		assertEquals("PR-101-0001", text(detail, R.id.numpret));
		assertEquals("Dorval", text(detail, R.id.nomClient));
		// PR-101-0001's first instalment falls 30 days after day -100, so instalment 3 is due at
		// -100 + 3 × 30 = day -10, which makes it 10 days late.
		assertEquals("10", text(detail, R.id.jourretard));
		assertEquals(ddmmyyyy(-10), text(detail, R.id.dateecheanceencoursrw));
	}

	/**
	 * Checks the figures the server derives from each loan's schedule; each value below can be
	 * traced from the dates in the class comment.
	 */
	@Test
	public void serverComputesEachLoanFromItsDatesAndPayments() throws Exception {
		RapportActivity rapport = download(report(R.id.ivRapport));
		List<Rapport> rows = new RapportDaoBase(rapport).findAll();

		// Twelve instalments of 1900, the first at day -70: with 2 paid, 10 remain, so 10 × 1900 =
		// 19000 is owed; the 12th falls at -100 + 360 = day 260.
		Rapport monthly = row(rows, "PR-101-0001");
		assertEquals(Integer.valueOf(10), monthly.getCrrak_jours_retard());
		assertEquals("3", monthly.getCrrak_echeance_encours());
		assertEquals(day(-10), monthly.getCrrak_date_paiement_echeance_encours().toString());
		assertEquals(1900f, monthly.getCrrak_apayer_echeance_encours(), 0.01);
		assertEquals(19000f, monthly.getCrrak_total_apayer(), 0.01);
		assertEquals(day(260), monthly.getCrrak_date_maturite().toString());
		assertEquals(day(-40), monthly.getCrrak_date_dernier_paiement().toString());

		// Instalment k falls at -110 + 15k: the 5th, the first unpaid, at day -35 gives 35 days
		// late; the 5th to 7th are due by today, giving 3 × 1350 = 4050; the 8th at day 10 is the
		// maturity.
		Rapport fortnightly = row(rows, "PR-101-0004");
		assertEquals(Integer.valueOf(35), fortnightly.getCrrak_jours_retard());
		assertEquals(4050f, fortnightly.getCrrak_apayer_echeance_encours(), 0.01); // instalments 5 to 7
		assertEquals(day(10), fortnightly.getCrrak_date_maturite().toString());

		Rapport notDue = row(rows, "PR-101-0005");
		assertEquals(Integer.valueOf(0), notDue.getCrrak_jours_retard());
		assertEquals(1150f, notDue.getCrrak_apayer_echeance_encours(), 0.01);
		assertEquals("0002-11-30", notDue.getCrrak_date_dernier_paiement().toString()); // shown blank

		// another agent gets their own loans only; a wrong password gets no list
		AgentCredit other = new AgentCredit();
		other.setLoginAg("agent2");
		// The password is set as codeMd5's result for the clear text, the form in which
		// searchReport sends it.
		other.setPasswordAg(new AgentCreditDaoBase(rapport).codeMd5("kam5678"));
		List<Rapport> theirs = new DOAHttp(rapport).searchReport("", other);
		assertEquals(1, theirs.size());
		assertEquals("AG002", theirs.get(0).getCrrak_officier_credit());
		assertEquals(Integer.valueOf(15), theirs.get(0).getCrrak_jours_retard());
		other.setPasswordAg(new AgentCreditDaoBase(rapport).codeMd5("kam1234"));
		// The same login with another password gets null, not an empty list.
		assertNull(new DOAHttp(rapport).searchReport("", other));
	}

	@Test
	public void localFilters() {
		RapportActivity rapport = download(report(R.id.ivRapport));
		ListView lv = (ListView) rapport.findViewById(R.id.listViewRapport);
		Spinner filter = (Spinner) rapport.findViewById(R.id.spFilter);

		// The late-loans filter keeps 0001, 0003 and 0004, the three loans with days of delay
		// above zero.
		select(filter, RapportActivity.CLIENT_RETARD);
		assertEquals(List.of("PR-101-0001", "PR-101-0003", "PR-101-0004"), prets(lv));

		select(filter, RapportActivity.INTERVAL_RETARD);
		// A range of 30 to 60 days keeps only 0004 at 35; 0001 at 10 and 0003 at 140 fall outside.
		search(rapport, R.id.etJourDebutFilter, "30", R.id.etJourFinFilter, "60");
		assertEquals(List.of("PR-101-0004"), prets(lv));
		// A minimum above the maximum is refused with a toast.
		search(rapport, R.id.etJourDebutFilter, "60", R.id.etJourFinFilter, "30");
		assertEquals("Veuillez Respectez l'ordre de saisie [Min - Max]!", AppSession.lastToast());

		select(filter, RapportActivity.PERIODE_PAIEMENT);
		// A payment period from day -45 to today keeps 0001, whose last payment was at day -40,
		// together with 0002.
		search(rapport, R.id.etDateDebutFilter, ddmmyyyy(-45), R.id.etDateFinFilter, ddmmyyyy(0));
		assertEquals(List.of("PR-101-0001", "PR-101-0002"), prets(lv));

		select(filter, RapportActivity.PERIODE_MATURITE);
		// A maturity period from today to day 30 keeps only 0004, which matures at day 10.
		search(rapport, R.id.etDateDebutFilter, ddmmyyyy(0), R.id.etDateFinFilter, ddmmyyyy(30));
		assertEquals(List.of("PR-101-0004"), prets(lv));

		// Without a filter, the search box alone narrows the list.
		select(filter, RapportActivity.NO_FILTRE);
		((TextView) rapport.findViewById(R.id.etRechercheRapport)).setText("Rose");
		assertEquals(List.of("PR-101-0003"), prets(lv));
	}

	// ---------------------------------------------------------------- collection follow-up

	@Test
	public void followUpRecordedOnTheDeviceReachesTheServer() {
		// The follow-up screen opens in the same kind of tab host; only late loans are listed
		// after its download.
		TabActivity host = report(R.id.ivRapportInteractif);
		RapportActivity2 list = (RapportActivity2) host.getCurrentActivity();
		click(list, R.id.btDownloadRapport2);
		ListView lv = (ListView) list.findViewById(R.id.listViewRapport2);
		assertEquals(List.of("PR-101-0001", "PR-101-0003", "PR-101-0004"), operations(lv));

		choose(lv, 0, "Nouveau suivi");
		Activity form = host.getCurrentActivity();
		// For a loan 10 days late the form proposes a phone call as the recommended action.
		assertEquals("Appel téléphonique", text(form, R.id.etActionRecommande)); // 10 days late
		select(form, R.id.spActionApplique, "Appel téléphonique");
		((TextView) form.findViewById(R.id.etNombreEssaiAA)).setText("2");
		select(form, R.id.spResultatAction, "Client joint");
		select(form, R.id.spResultatAction2, "Promesse de paiement");
		((TextView) form.findViewById(R.id.etDate)).setText(ddmmyyyy(7));
		((TextView) form.findViewById(R.id.etMontant)).setText("1900");
		select(form, R.id.spMotifRetard, "Maladie");
		form.findViewById(R.id.btSauvegarderRI).performClick();
		assertEquals("Opération réussie !", AppSession.lastToast());
		// A valid save moves the stored follow-up from its default state to STRG_UPDATE.
		assertEquals(NotreBase.STRG_UPDATE, stored(form, "PR-101-0001").getEtat_strgt());

		click(form, R.id.btRetour);
		choose(lv, 0, "Modifier suivi"); // the form shows what was recorded
		assertEquals("Appel téléphonique", ((Spinner) form.findViewById(R.id.spActionApplique)).getSelectedItem());
		assertEquals("Promesse de paiement", ((Spinner) form.findViewById(R.id.spResultatAction2)).getSelectedItem());
		// The amount comes back in display format, with a thousands separator and two decimals.
		assertEquals("1,900.00", text(form, R.id.etMontant));
		click(form, R.id.btRetour);
		choose(lv, 0, "Terminer suivi");
		// Closing asks for confirmation, and yes() accepts it; the state becomes STRG_TERMINER.
		yes();
		assertEquals(NotreBase.STRG_TERMINER, stored(form, "PR-101-0001").getEtat_strgt());

		// Tab 2 lists the closed follow-ups waiting to be sent; idle() lets the tab switch finish.
		host.getTabHost().setCurrentTab(2);
		AppSession.idle();
		ListView toSend = (ListView) host.getCurrentActivity().findViewById(R.id.listViewUploadMultipleClient);
		choose(toSend, 0, "Upload suivi");
		yes();
		AppSession.idle();
		TblStrategyBean sent = stored(form, "PR-101-0001");
		assertEquals(NotreBase.STRG_UPLOAD, sent.getEtat_strgt());
		// Sending sets the state to STRG_UPLOAD and stamps today's date as the post date.
		assertEquals(day(0), sent.getDatePost());

		List<Map<String, String>> suivis = session.server.records("suivi");
		assertEquals(1, suivis.size());
		// The server stores codes rather than the labels chosen on the form, for instance "Appel
		// téléphonique" as CALL and "Maladie" as MR_MALAD.
		assertEquals("PR-101-0001", suivis.get(0).get("crrcs_operacion"));
		assertEquals("CALL", suivis.get(0).get("crrcs_action_oc"));
		assertEquals("PROMISE", suivis.get(0).get("crrcs_result_2"));
		assertEquals("1900.0", suivis.get(0).get("crrcs_result_amount"));
		assertEquals("MR_MALAD", suivis.get(0).get("crrcs_motif_retard"));

		// the next download carries the last follow-up sent for the loan
		TblStrategyBean next = null;
		// The loop keeps the last bean for the loan that the download returns, so a later
		// duplicate wins over an earlier one.
		for (TblStrategyBean b : new DOAHttp(form).searchReportIter(LoginActivity.agentCredit)) {
			next = b.getCrrcs_operacion().equals("PR-101-0001") ? b : next;
		}
		assertEquals("CALL", next.getCrrcs_action_oc());
		assertEquals("PROMISE", next.getCrrcs_result_2());
		assertEquals(Integer.valueOf(10), next.getCrrcs_mora_dias());
	}

	@Test
	public void followUpStates() {
		TabActivity host = report(R.id.ivRapportInteractif);
		RapportActivity2 list = (RapportActivity2) host.getCurrentActivity();
		click(list, R.id.btDownloadRapport2);
		ListView lv = (ListView) list.findViewById(R.id.listViewRapport2);

		// a follow-up not started cannot be closed
		AlertDialog menu = contextMenu(lv, 1);
		assertEquals(List.of("Nouveau suivi", "Annuler"), titles(menu));
		choose(menu, "Nouveau suivi");
		Activity form = host.getCurrentActivity();
		select(form, R.id.spActionApplique, "Aucune action");
		form.findViewById(R.id.btSauvegarderRI).performClick();
		// With "Aucune action" a delay reason is still required, so the save is refused; the row
		// already exists from the download in its default state.
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast()); // no reason for the delay
		assertEquals(NotreBase.STRG_DEFAULT_VAL, stored(form, "PR-101-0003").getEtat_strgt());
		select(form, R.id.spMotifRetard, "Mauvaise récolte");
		form.findViewById(R.id.btSauvegarderRI).performClick();
		assertEquals(NotreBase.STRG_UPDATE, stored(form, "PR-101-0003").getEtat_strgt());

		// the bulk close takes the follow-ups started, not the others
		click(form, R.id.btRetour);
		// Select-all then bulk close closes only follow-ups in STRG_UPDATE; 0001, never saved,
		// keeps its default state.
		shadowOf((Activity) host).clickMenuItem(R.id.selectionnertt);
		shadowOf((Activity) host).clickMenuItem(R.id.terminertt);
		yes();
		assertEquals(NotreBase.STRG_TERMINER, stored(form, "PR-101-0003").getEtat_strgt());
		assertEquals(NotreBase.STRG_DEFAULT_VAL, stored(form, "PR-101-0001").getEtat_strgt());
		// A closed follow-up leaves the list, so only 0001 and 0004 remain.
		assertEquals(List.of("PR-101-0001", "PR-101-0004"), operations(lv));

		// a closed follow-up not sent yet can be taken back
		host.getTabHost().setCurrentTab(2);
		AppSession.idle();
		// (a search text that is no valid pattern is searched as it is)
		TextView recherche = (TextView) host.getCurrentActivity().findViewById(R.id.etRechercheUploadMultipleClient);
		// "(" would not compile as a regular expression, yet the search runs and simply finds
		// nothing.
		recherche.setText("(");
		assertEquals("Aucune information n'a été retrouvée !", AppSession.lastToast());
		recherche.setText("");
		choose((ListView) host.getCurrentActivity().findViewById(R.id.listViewUploadMultipleClient), 0, "Retourner le suivi");
		// Taking the follow-up back returns it to STRG_UPDATE, and nothing reaches the server.
		yes();
		assertEquals(NotreBase.STRG_UPDATE, stored(form, "PR-101-0003").getEtat_strgt());
		assertTrue(session.server.records("suivi").isEmpty());
	}

	// ---------------------------------------------------------------- steps

	/** Opens the report that a main menu tile starts. */
	private TabActivity report(int tile) {
		return (TabActivity) open(session.menu, tile);
	}

	/**
	 * Taps the download button on the report tab and returns that tab's activity for reading its
	 * list.
	 */
	private static RapportActivity download(TabActivity host) {
		RapportActivity rapport = (RapportActivity) host.getCurrentActivity();
		click(rapport, R.id.btDownloadRapport);
		return rapport;
	}

	/** Fills two filter fields and taps the magnifier. */
	private static void search(Activity a, int field1, String value1, int field2, String value2) {
		((TextView) a.findViewById(field1)).setText(value1);
		((TextView) a.findViewById(field2)).setText(value2);
		// Only a down event is sent; the search runs from it, with no up event or click following.
		a.findViewById(R.id.ivLoupe).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/**
	 * Returns the loan numbers in list order; a list with no adapter, as after a filter that
	 * matches nothing, gives an empty list.
	 */
	private static List<String> prets(ListView lv) {
		List<String> prets = new ArrayList<>();
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			prets.add(((Rapport) lv.getAdapter().getItem(i)).getCrrak_numero_pret());
		}
		return prets;
	}

	/**
	 * Same as prets() for the follow-up list, whose items are TblStrategyBean; it expects an
	 * adapter to be set.
	 */
	private static List<String> operations(ListView lv) {
		List<String> ops = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			ops.add(((TblStrategyBean) lv.getAdapter().getItem(i)).getCrrcs_operacion());
		}
		return ops;
	}

	/**
	 * Fails the test with the loan number when the downloaded rows lack it.
	 */
	private static Rapport row(List<Rapport> rows, String pret) {
		for (Rapport r : rows) {
			if (r.getCrrak_numero_pret().equals(pret)) {
				return r;
			}
		}
		throw new AssertionError("no loan " + pret);
	}

	/**
	 * Follow-ups are keyed by date at midnight and loan number, so this finds the row stored for
	 * today.
	 */
	private static TblStrategyBean stored(Activity a, String pret) {
		return new TblStrategyBeanDao(a).findOneStrategy(day(0) + " 00:00:00", pret);
	}

	/**
	 * ISO date relative to today, as in the String form of the stored dates and post dates, for
	 * instance 2 days ahead when fromToday is 2.
	 */
	private static String day(int fromToday) {
		return LocalDate.now().plusDays(fromToday).toString();
	}

	/**
	 * Same day offset in the dd/MM/yyyy form that the screens show and accept.
	 */
	private static String ddmmyyyy(int fromToday) {
		return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
	}
}
