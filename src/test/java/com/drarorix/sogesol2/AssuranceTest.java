/*
 * Drives the crop-insurance screens under Robolectric. Each test first writes its fixtures
 * straight to the database with request() and, where needed, enrolment(). It then opens the
 * insurance list from the session's main menu and walks the list, the two-tab enrolment host and
 * its dialogs through the shared AppSession helpers, with the form on tab 0 and the plot
 * coordinates on tab 1. Results are read back through the DAOs. Tab 1 opens only after the form
 * has been saved, so coordinates() saves before it switches. Form rows are reached by child
 * position: children 0–5 are type, derivation, surface, insurable value, insured value and
 * premium, and child 6 removes the row.
 */
package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarorix.sogesol2.AppSession.*;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydero.bean.ClassDenree;
import com.sydero.bean.Client;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.FormulairAdhesionObj;
import com.sydero.bean.ProductionAssuree;
import com.sydero.dao.ClassDenreeDao;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.FormulaireAdhesionDao;
import com.sydero.dao.ProductionAssureeDao;

/** Crop-insurance enrolment of a request in progress, its plots' coordinates, its deletion. */
@RunWith(RobolectricTestRunner.class)
public class AssuranceTest {

	/**
	 * A registered session whose main-menu activity serves both as the DAOs' context and as the
	 * screen that open() starts from.
	 */
	@Rule
	public final AppSession session = AppSession.registered();

	@Test
	public void enrolmentThroughBothTabsLeavesTheFormAndItsPlotsCoordinates() {
		// Decision "Y" puts the request in the insurance list, and with no form stored yet its row
		// shows the label for a form still to fill.
		request("DOS-1", "CLI-1", "Dorval", "Y");
		Activity liste = openList();
		ListView lv = rows(liste);
		assertEquals(1, lv.getCount());
		assertEquals("Dorval", text(lv.getChildAt(0), R.id.tvNomAR));
		assertEquals("Formulaire d'adhésion à remplir", text(lv.getChildAt(0), R.id.tvAssuree));

		// Tapping the row starts the tab host, and tab(tabs) then returns the activity of its
		// current tab, which here is the form on tab 0.
		TabActivity tabs = tap(liste, 0);
		Activity form = tab(tabs);
		assertTrue(form instanceof FormulaireAdhesionActivity);
		// The form is prefilled from the stored data: the family name from the client and the
		// lender number from the request number.
		assertEquals("Dorval", text(form, R.id.etNomFamilleFA));
		assertEquals("DOS-1", text(form, R.id.etNumeroPreteurFA));
		// Adds 2.5 hectares of the rice type, and the save below computes the row's values from
		// that surface.
		addRow(form, "TCS 10 (riz)", "Paddy", "2.5");
		select(form, R.id.spStatutAR, "Accepté");
		select(form, R.id.spCessionCreanceFA, "Non");
		form.findViewById(R.id.btSauvegarderAR).performClick();

		// The label "Accepté" is stored as the code "A", while the department and NIF come from
		// the domicile and identification that request() gave the client.
		FormulairAdhesionObj saved = new FormulaireAdhesionDao(form).findOne("DOS-1");
		assertEquals("CLI-1", saved.getNoClient());
		assertEquals("A", saved.getStatut());
		assertEquals("01", saved.getDepartement());
		assertEquals("123-456-789-0", saved.getNif());
		assertEquals(1, saved.getlProductionAss().size());
		ProductionAssuree row = saved.getlProductionAss().get(0);
		// The spinner labels are stored as codes, TCS for the type and TCS_P for the derivation.
		assertEquals("TCS", row.getVariete());
		assertEquals("TCS_P", row.getDerive());
		assertEquals(2.5f, row.getSuperficieCultiveeTotal(), 0f);
		// Worked values: 2.5 ha × 52,000 gives 130,000 insurable, 85% of that gives 110,500
		// insured, and 3.8% of the insured value gives a premium of 4,199, checked with a small
		// float tolerance.
		assertEquals(130000f, row.getValeurAssurable(), 0f);
		assertEquals(110500f, row.getValeurAssuree(), 0f);
		assertEquals(4199f, row.getPrimeExigible(), 0.01f);

		// Selecting tab 1 works here only because the form was saved just above.
		tabs.getTabHost().setCurrentTab(1);
		Activity coord = tab(tabs);
		assertTrue(coord instanceof CoordonneesActivity);
		// gpsFix receives the capture action, the fix's latitude and longitude, and 2000. The
		// fields that ids 2000 and 4000 reach afterwards show that fix.
		gpsFix(coord, () -> { // the GPS button of the first plot, confirmed
			coord.findViewById(0).performClick();
			yes();
		}, 18.5392, -72.335, 2000);
		assertEquals("18.5392", text(coord, 2000));
		assertEquals("-72.335", text(coord, 4000));
		coord.findViewById(R.id.btSauvegarderARC).performClick();

		// Saving the coordinates writes them as strings onto the request's first plot row, then
		// starts the main menu.
		ProductionAssuree plot = new ProductionAssureeDao(coord).getListProduction("DOS-1").get(0);
		assertEquals("18.5392", plot.getLattitude());
		assertEquals("-72.335", plot.getLongitude());
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(coord).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCaptureGoesToItsOwnPlotAndEndsWithTheScreen() {
		// enrolment() stores a saved form with one plot, so this request already has a form when
		// the list opens it.
		request("DOS-5", "CLI-5", "Dorval", "Y");
		enrolment("DOS-5", "CLI-5");
		ProductionAssureeDao plots = new ProductionAssureeDao(session.menu);
		// Storing a copy of the first plot under id 2 gives the request a second plot. get(0) and
		// get(1) are then read as plot 1 and plot 2.
		ProductionAssuree second = plots.getListProduction("DOS-5").get(0);
		second.setId(2);
		plots.inserer(second);
		// On tab 1, view id 1 is the second plot's GPS button, and 2001, one past the first plot's
		// 2000, is what gpsFix receives for it.
		Activity coord = tab(coordinates());
		gpsFix(coord, () -> { // the second plot's
			coord.findViewById(1).performClick();
			yes();
		}, 18.5392, -72.335, 2001);
		// GPS off: the first plot's capture opens the settings and leaves that plot as it was.
		shadowOf((LocationManager) coord.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		coord.findViewById(0).performClick();
		yes();
		coord.findViewById(R.id.btSauvegarderARC).performClick();
		// Plot 1 keeps the empty latitude that enrolment() left it, while plot 2 keeps its earlier
		// fix, so each capture writes only to its own row.
		assertEquals("", plots.getListProduction("DOS-5").get(0).getLattitude());
		assertEquals("18.5392", plots.getListProduction("DOS-5").get(1).getLattitude());

		// Leaving the screen during a capture stops the GPS updates.
		TabActivity tabs = coordinates();
		Activity again = tab(tabs);
		LocationManager lm = (LocationManager) again.getSystemService(Context.LOCATION_SERVICE);
		// GPS is switched back on so that the capture asks the location manager for updates.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The capture's async tasks go to the BACKGROUND executor instead of running inline, so
		// the capture is still in progress at the destroy below. The finally block restores inline
		// execution even if the click throws.
		ShadowPausedAsyncTask.overrideExecutor(BACKGROUND);
		try {
			again.findViewById(0).performClick();
			yes();
		} finally {
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		}
		// dispatchDestroy(true) destroys the host's child activities as a finishing host would,
		// after which no location listener may remain registered.
		tabs.getLocalActivityManager().dispatchDestroy(true);
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
	}

	/** The first request's enrolment from the list's "Modifier dossier assurance", saved, on its coordinates tab. */
	private TabActivity coordinates() {
		Activity liste = openList();
		// choose picks the row's context entry by its label, and next returns the tab host that
		// this starts.
		choose(rows(liste), 0, "Modifier dossier assurance");
		TabActivity tabs = (TabActivity) next(liste);
		// Saves the form first, since tab 1 stays locked until a save succeeds.
		tab(tabs).findViewById(R.id.btSauvegarderAR).performClick();
		tabs.getTabHost().setCurrentTab(1);
		return tabs;
	}

	@Test
	public void deletionAsksConfirmationAndTheAgentsLoginThenRemovesFormAndRows() {
		request("DOS-2", "CLI-2", "Dorval", "Y");
		enrolment("DOS-2", "CLI-2");
		Activity liste = openList();
		ListView lv = rows(liste);
		// With a form stored, the row shows the "rempli" label instead of the one for a form to
		// fill.
		assertEquals("Formulaire d'adhésion rempli", text(lv.getChildAt(0), R.id.tvAssuree));

		// "Modifier dossier assurance" shows the stored rows, their values computed again.
		choose(lv, 0, "Modifier dossier assurance");
		Activity form = tab((TabActivity) next(liste));
		// Columns 0 and 1 show the labels of the stored codes SHEIL and SH_GR. Columns 3 to 5 are
		// recomputed from the surface and formatted with thousands separators and two decimals.
		assertEquals("Sheila (maïs)", cell(form, 0, 0));
		assertEquals("Grain sec", cell(form, 0, 1));
		assertEquals("52,000.00", cell(form, 0, 3));
		assertEquals("44,200.00", cell(form, 0, 4));
		assertEquals("1,679.60", cell(form, 0, 5));
		assertEquals("Accepté", ((Spinner) form.findViewById(R.id.spStatutAR)).getSelectedItem());
		// A save that the checks refuse leaves the stored rows in place.
		addRow(form, "TCS 10 (riz)", "Paddy", "");
		form.findViewById(R.id.btSauvegarderAR).performClick();
		assertEquals(1, new ProductionAssureeDao(form).getListProduction("DOS-2").size());

		// A wrong login refuses the deletion.
		choose(lv, 0, "Supprimer assurance");
		yes();
		// authorise fills the login dialog. Wrong credentials show the toast, and the form is
		// still stored.
		authorise("agent1", "wrong");
		assertEquals("Mauvais Login ou mot de passe !", AppSession.lastToast());
		assertTrue(new FormulaireAdhesionDao(liste).checkCode("DOS-2"));

		choose(lv, 0, "Supprimer assurance");
		yes();
		// With the session's own credentials the form and its production rows are deleted, but the
		// credit request itself stays.
		authorise(AppSession.LOGIN, AppSession.PASSWORD);
		assertFalse(new FormulaireAdhesionDao(liste).checkCode("DOS-2"));
		// getListProduction gives null rather than an empty list once no row is left.
		assertNull(new ProductionAssureeDao(liste).getListProduction("DOS-2"));
		assertEquals("DOS-2", new DemandeCredDaoBase(liste).findOne("DOS-2").getNoDemande());
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(liste).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void formComputesTheValuesAndKeepsTheSecondTabLockedUntilSaved() {
		request("DOS-3", "CLI-3", "Dorval", "Y");
		TabActivity tabs = tap(openList(), 0);
		Activity form = tab(tabs);

		// Nothing chosen, no production: refused, nothing saved, the coordinates tab stays locked.
		form.findViewById(R.id.btSauvegarderAR).performClick();
		// The expected toast text contains a double space and must match exactly.
		assertTrue(ShadowToast.showedToast("Veuillez sélectionner  le champ Statut"));
		select(form, R.id.spStatutAR, "En attente");
		select(form, R.id.spCessionCreanceFA, "Non");
		form.findViewById(R.id.btSauvegarderAR).performClick();
		assertTrue(ShadowToast.showedToast("Veuillez saisir la(les) production(s) assurée(s) !"));
		assertFalse(new FormulaireAdhesionDao(form).checkCode("DOS-3"));
		tabs.getTabHost().setCurrentTab(1);
		// The host refuses tab 1 and stays on tab 0 while the form is unsaved.
		assertEquals(0, tabs.getTabHost().getCurrentTab());

		// Insurable = surface × unit price; insured = insurable × guarantee %; premium = insured × rate %.
		addRow(form, "TCS 10 (riz)", "Paddy", "2.5");
		addRow(form, "Sheila (maïs)", "Grain sec", "1");
		assertEquals("52,000.00", cell(form, 1, 3));
		assertEquals("44,200.00", cell(form, 1, 4));
		assertEquals("1,679.60", cell(form, 1, 5));
		assertEquals("182,000.00", text(form, R.id.etTotalVAssurable));
		assertEquals("154,700.00", text(form, R.id.etTotalVAssuree));
		assertEquals("5,878.60", text(form, R.id.etTotalPrime));

		// Removing the first row takes it out of the totals.
		((LinearLayout) ((LinearLayout) form.findViewById(R.id.ligneAR)).getChildAt(0)).getChildAt(6).performClick();
		yes();
		assertEquals(1, ((LinearLayout) form.findViewById(R.id.ligneAR)).getChildCount());
		assertEquals("52,000.00", text(form, R.id.etTotalVAssurable));
		assertEquals("44,200.00", text(form, R.id.etTotalVAssuree));
		assertEquals("1,679.60", text(form, R.id.etTotalPrime));

		form.findViewById(R.id.btSauvegarderAR).performClick();
		List<ProductionAssuree> saved = new ProductionAssureeDao(form).getListProduction("DOS-3");
		assertEquals(1, saved.size());
		// The Sheila row was added second but is stored with id 1, so the ids are given from the
		// rows left on screen.
		assertEquals("SHEIL", saved.get(0).getVariete());
		assertEquals(1, saved.get(0).getId());
		// The status "En attente" is stored as the code "E".
		assertEquals("E", new FormulaireAdhesionDao(form).findOne("DOS-3").getStatut());
		tabs.getTabHost().setCurrentTab(1);
		assertEquals(1, tabs.getTabHost().getCurrentTab());
	}

	@Test
	public void listShowsOnlyRequestsWithInsuranceAndSearchesByName() {
		request("DOS-4", "CLI-4", "Dorval", "Y");
		request("DOS-5", "CLI-5", "Louis", "Y");
		// Decision "N" keeps DOS-6 out of the list.
		request("DOS-6", "CLI-6", "Jean", "N");
		Activity liste = openList();
		ListView lv = rows(liste);
		assertEquals(2, lv.getCount());
		assertEquals("Dorval", text(lv.getChildAt(0), R.id.tvNomAR));
		assertEquals("Louis", text(lv.getChildAt(1), R.id.tvNomAR));
		// The identity line adds a prefix to the identification that request() stored.
		assertEquals("Pièce d'identité : 123-456-789-0", text(lv.getChildAt(1), R.id.tvPieceIdentiteAR));

		EditText search = (EditText) liste.findViewById(R.id.etRechercheUploadMultipleClient);
		// The list is filtered as the text changes, so rows() is read again. "oui" occurs inside
		// "Louis" but not inside "Dorval".
		search.setText("oui");
		lv = rows(liste);
		assertEquals(1, lv.getCount());
		assertEquals("Louis", text(lv.getChildAt(0), R.id.tvNomAR));
		search.setText("Jean");
		// Jean is not listed at all because of decision "N", so the search finds no row and shows
		// the toast.
		assertEquals(0, rows(liste).getCount());
		assertEquals("Aucune information n'a été retrouvée !", AppSession.lastToast());
	}

	/**
	 * A request in progress whose crop (rice) is insurable, with the insurance decision given, saved
	 * as the credit-request and evaluation tabs save it.
	 */
	private void request(String no, String sgs, String nom, String decision) {
		// The domicile department "01" and the identification are the values that the form copies
		// into the enrolment.
		Client c = new Client();
		c.setSgsId(sgs);
		c.setNom(nom);
		c.setPrenom("Anne");
		c.setTypyIdenti("N");
		c.setIdentification("123-456-789-0");
		c.getDomicile().setTelephoneDom("3712-0000");
		c.getDomicile().setRueEtNumDom("12");
		c.getDomicile().setRuePrinciDom("Rue Capois");
		c.getDomicile().setDetailAdDom("près du marché");
		c.getDomicile().setDeparteDom("01");
		c.getExploitation().setHabitaExp("Turgeau");
		new ClientDaoBase(session.menu).inserer(c);
		DemandeCred d = new DemandeCred();
		d.setNoDemande(no);
		d.setClient(c);
		d.setAgentCredit(LoginActivity.agentCredit);
		d.setAvaliseurDem(null);
		d.setStatut("encours");
		d.setTipo_producto("P1");
		d.setMontantSol(20000f);
		d.setDecisionAssurance(decision);
		new DemandeCredDaoBase(session.menu).inserer(d);
		// Links the request to the RIZ crop class with 1 as the last argument.
		new ClassDenreeDao(session.menu).inserer(new ClassDenree(no, "RIZ", 1));
	}

	/** An enrolment as the form saves it: one hectare of Sheila, dry grain. */
	private void enrolment(String no, String sgs) {
		// Written through the DAOs with the fields that a form save writes: status A, department
		// 01 and one plot.
		FormulairAdhesionObj f = new FormulairAdhesionObj();
		f.setNoDemande(no);
		f.setNoClient(sgs);
		f.setDepartement("01");
		f.setStatut("A");
		f.setCessionCreance("Non");
		new FormulaireAdhesionDao(session.menu).inserer(f);
		ProductionAssuree p = new ProductionAssuree();
		p.setNoDemande(no);
		p.setId(1);
		p.setVariete("SHEIL");
		p.setDerive("SH_GR");
		p.setSuperficieCultiveeTotal(1f);
		// Values for 1 ha at 52,000: 85% insured gives 44,200, and 3.8% of that gives 1,679.60,
		// the same figures that the form recomputes.
		p.setValeurAssurable(52000f);
		p.setValeurAssuree(44200f);
		p.setPrimeExigible(1679.6f);
		new ProductionAssureeDao(session.menu).inserer(p);
	}

	private Activity openList() {
		return open(session.menu, R.id.ivAssurance);
	}

	private static ListView rows(Activity liste) {
		return list(liste, R.id.listViewUploadMultipleClient);
	}

	private static TabActivity tap(Activity liste, int position) {
		ListView lv = rows(liste);
		// performItemClick receives the row's view, its position and that position as the id,
		// which fires the list's item listener as a tap would.
		lv.performItemClick(lv.getChildAt(position), position, position);
		return (TabActivity) next(liste);
	}

	private static void addRow(Activity form, String variete, String derive, String surface) {
		select(form, R.id.spType, variete);
		select(form, R.id.spVariete, derive);
		// btPlusAR appends a row built from the two spinners, and child 2 of the last row is that
		// row's surface field.
		form.findViewById(R.id.btPlusAR).performClick();
		LinearLayout rows = (LinearLayout) form.findViewById(R.id.ligneAR);
		((EditText) ((LinearLayout) rows.getChildAt(rows.getChildCount() - 1)).getChildAt(2)).setText(surface);
	}

	private static String cell(Activity form, int row, int column) {
		LinearLayout rows = (LinearLayout) form.findViewById(R.id.ligneAR);
		// Reads the text of child column in row row, with the same indices as the overview's
		// column order.
		return ((TextView) ((LinearLayout) rows.getChildAt(row)).getChildAt(column)).getText().toString();
	}
}
