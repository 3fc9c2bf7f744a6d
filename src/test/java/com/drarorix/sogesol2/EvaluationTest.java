/*
 * Robolectric tests drive the evaluation screens of a credit request and its completion check
 * through the real activities and DAOs. Each test first saves a client and a request in progress
 * through the DAOs, then opens the request list from the main menu and reaches the request through
 * its context menu. It types into the views that the activities build from their rubric lists, and
 * asserts on the computed fields, the toasts and the rows saved. Some helpers play the UI; others
 * write through the DAOs what the tabs would save, so a test can start from a request that is
 * already partly evaluated. Every DAO is built on the session rule's menu activity, so UI and DAO
 * writes meet in one database.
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.sydero.bean.Analyse;
import com.sydero.bean.Avaliseur;
import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.Client;
import com.sydero.bean.CycleAgri;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.ValeurCycle;
import com.sydero.bean.ValeurRubro;
import com.sydero.bean.ValeurRubroEx;
import com.sydero.bean.ValeurRubroSec;
import com.sydero.dao.AnalyseDao;
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.ClassDenreeDao;
import com.sydero.dao.ClassExploitationAgriDao;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.CycleAgriDao;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.GarrantieObDaoBase;

/**
 * Evaluation of a request in progress (the eight tabs of TabHostEvaluationActivity) and its
 * completion ("Terminer demande" and its checks).
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

	/**
	 * Context-menu item ids that contexte wraps in a RoboMenuItem and hands to the list's
	 * onContextItemSelected.
	 */
	private static final int EVALUER = 1, MODIFIER = 2, TERMINER = 4;

	/**
	 * Provides session.menu, the activity every DAO and the request list are opened from.
	 */
	@Rule
	public final AppSession session = AppSession.registered();

	@Test
	public void evaluationFillsEveryTab() {
		// Amount 20000 stays below the 25000 threshold, so completion needs no guarantor here.
		demande("DOS-EVAL", 20000, null);
		TabHostEvaluationActivity host = ouvrir("DOS-EVAL");
		// The host keeps the chosen request in a static field that its tabs read.
		assertEquals("DOS-EVAL", TabHostEvaluationActivity.noDemande);
		assertEquals("Demande : DOS-EVAL", text(host, R.id.lblDemande));
		assertEquals("Client : Joseph DOS-EVAL", text(host, R.id.lblNomClient));

		// Non-financial evaluation: every list answered, every number typed
		EvaluationNonFinanciereActivity nf = (EvaluationNonFinanciereActivity) host.getCurrentActivity();
		// Each list of the first section takes its first choice, and each typed field gets the
		// number.
		remplir(nf, nf.listCleValFirstP, "2");
		remplir(nf, nf.listCleValFirstP2, "12");
		nf.findViewById(R.id.boutt).performClick();
		assertEquals("Opération réussie !", AppSession.lastToast());

		// Financial evaluation: totals and balance come from the rubrics' formulas
		EvaluationFinanciereActivity f = (EvaluationFinanciereActivity) host.getCurrentActivity();
		// These three rubrics add up to KF2_TOT: 12000 + 3000 + 1000 = 16000.
		saisir(f, f.listCleValFirstP3, "KF2_AR1", "12000");
		saisir(f, f.listCleValFirstP3, "KF2_AR2", "3000");
		saisir(f, f.listCleValFirstP3, "KF2_AR3", "1000");
		// KF3_SOL comes out at 11000, which fits 16000 minus the five charges of 1000 each.
		for (String code : new String[]{"KF3_NOU", "KF3_VET", "KF3_SRC", "KF3_SANT", "KF3_PCF"}) {
			saisir(f, f.listCleValFirstP4, code, "1000");
		}
		assertEquals("16,000.00", champ(f, f.listCleValFirstP3, "KF2_TOT").getText().toString());
		assertEquals("11,000.00", champ(f, f.listCleValFirstP4, "KF3_SOL").getText().toString());
		f.findViewById(R.id.boutt).performClick();
		assertEquals("Opération réussie !", AppSession.lastToast());

		// Crops grown: maize and beans; the operating account stays shut until there are some
		CompteExploitationActivity denrees = (CompteExploitationActivity) host.getCurrentActivity();
		// Touching the fourth indicator before any crop is added leaves the host on the crops tab,
		// index 2.
		onglet(host, 3);
		assertEquals(2, TabHostEvaluationActivity.tabhost.getCurrentTab());
		ajouterDenree(denrees, "Maïs");
		ajouterDenree(denrees, "Haricot");
		// Adding the same crop twice is refused with a toast, so the basket keeps two crops.
		ajouterDenree(denrees, "Maïs");
		assertEquals("Cette denrée est déjà ajoutée !", AppSession.lastToast());
		// With crops in the basket, Next moves on to the operating account, index 3.
		denrees.findViewById(R.id.btSuivantDenree).performClick();
		assertEquals(3, TabHostEvaluationActivity.tabhost.getCurrentTab());

		// Operating account of each crop
		CompteExploitationRDActivity compte = (CompteExploitationRDActivity) host.getCurrentActivity();
		// The crop spinner lists only the two crops added.
		assertEquals(2, ((Spinner) compte.findViewById(R.id.spDenreesCERD)).getCount());
		// Amount = quantity × unit price, so revenue is 1000 × 25 = 25000 and charges are 20 × 100
		// + 2 × 2500 = 7000, which leaves a margin of 18000.
		rubrique(compte, "VENTE", "1000", "25");
		rubrique(compte, "SEMEN", "20", "100");
		rubrique(compte, "ENGR", "2", "2500");
		assertEquals("18,000.00", montant(compte, ClassExploitationAgriDao.CODE_RUBRO_MARGE));
		// Saving the first crop stays on this tab, because the second crop still needs its
		// account.
		compte.findViewById(R.id.btSauvegarderCRD).performClick();
		assertEquals(3, TabHostEvaluationActivity.tabhost.getCurrentTab());
		((Spinner) compte.findViewById(R.id.spDenreesCERD)).setSelection(1);
		// Switching crops clears the rubric fields, so the second crop starts empty.
		AppSession.idle();
		assertEquals("", ((EditText) compte.findViewById(valeur(compte, "ENGR").getIdEdtQte())).getText().toString());
		// For the second crop, revenue is 500 × 40 = 20000 and charges are 10 × 150 = 1500, which
		// leaves a margin of 18500.
		rubrique(compte, "VENTE", "500", "40");
		rubrique(compte, "SEMEN", "10", "150");
		// Saving the last crop advances to the cycle tab.
		compte.findViewById(R.id.btSauvegarderCRD).performClick();
		assertEquals(4, TabHostEvaluationActivity.tabhost.getCurrentTab());

		// Cycle: months of each cultural operation
		CycleExploitationActivity cycle = (CycleExploitationActivity) host.getCurrentActivity();
		// One row per cultural operation; row 1 is treated as sowing and is ticked for April.
		assertEquals(10, cycle.lValeurCycle.size());
		ValeurCycle semis = cycle.lValeurCycle.get(1);
		((CheckBox) cycle.findViewById(semis.getIdAvr())).setChecked(true);
		((EditText) cycle.findViewById(semis.getIdComm())).setText("Semis après les premières pluies");
		cycle.findViewById(R.id.btSauvegardeCE).performClick();
		assertEquals(5, TabHostEvaluationActivity.tabhost.getCurrentTab());

		// Repayment capacity: the crops' margins come in as RBK_1
		CapaciteRemboursementActivity capacite = (CapaciteRemboursementActivity) host.getCurrentActivity();
		// RBK_1 is the sum of both crops' margins: 18000 + 18500 = 36500.
		assertEquals("36,500.00", rbk(capacite, "RBK_1").getText().toString());
		for (ValeurRubroSec v : capacite.lValeurRubroSec) {
			// Rubrics of type "E" and RBK_1 are skipped; the test types only into the others.
			if (!v.getClassRubriEval().getCrrevtipo().equals("E") && !v.getClassRubriEval().getCodeRub().equals("RBK_1")) {
				((EditText) capacite.findViewById(v.getIdEditText())).setText("1000");
			}
		}
		for (ValeurRubroSec v : capacite.lValeurRubroSec2) {
			if (!v.getClassRubriEval().getCrrevtipo().equals("E")) {
				((EditText) capacite.findViewById(v.getIdEditText())).setText("500");
			}
		}
		capacite.findViewById(R.id.btSauvegarderCDR).performClick();
		assertEquals(6, TabHostEvaluationActivity.tabhost.getCurrentTab());

		// Ratio and recommendation
		RatioRecommandationActivity ratio = (RatioRecommandationActivity) host.getCurrentActivity();
		((EditText) ratio.findViewById(R.id.etNbreEcheanceRecRR)).setText("6");
		select(ratio, R.id.spFreqSugRR, "Hebdomadaire"); // the list's first frequency
		// With the first frequency selected, the maximum term shows 309.
		assertEquals("309", text(ratio, R.id.tvTermeMaxi));
		select(ratio, R.id.spFreqSugRR, "Mensuel");
		// The choice "Non" is saved as decision "N", as checked further down.
		select(ratio, R.id.spDecisionAssurance, "Non");
		ratio.findViewById(R.id.btRationRecommandation).performClick();
		assertEquals(7, TabHostEvaluationActivity.tabhost.getCurrentTab());

		// Agronomic analysis
		AnalyseRecommandAgroActivity analyse = (AnalyseRecommandAgroActivity) host.getCurrentActivity();
		// "Exploitant moyen" is saved as segment "B".
		select(analyse, R.id.spSegmentAnAgro, "Exploitant moyen");
		((EditText) analyse.findViewById(R.id.etForceDossierARA)).setText("Expérience");
		((EditText) analyse.findViewById(R.id.etFaiblesseDossierARA)).setText("Pluies");
		analyse.findViewById(R.id.btSauvegarderARA).performClick();
		assertEquals("Opération réussie !", AppSession.lastToast());

		// findOneEnCour finds the request only while its status is in progress; the test reads
		// back what every tab saved.
		DemandeCred d = new DemandeCredDaoBase(session.menu).findOneEnCour("DOS-EVAL");
		// Each tab that saved successfully set its verify flag to "yes".
		for (String flag : new String[]{d.getVerify_nf(), d.getVerify_f(), d.getVerify_exp(), d.getVerify_cpr(), d.getVerify_ratio()}) {
			assertEquals("yes", flag);
		}
		assertEquals(2, d.getlClassDenrees().size());
		assertEquals(10, d.getlCycleAgri().size());
		assertEquals("B", d.getAnalyse().getSegment());
		assertEquals(20000f, d.getMontant(), 0.01);
		assertEquals("N", d.getDecisionAssurance());
		ClassDenreeDao classDenreeDao = new ClassDenreeDao(session.menu);
		assertTrue(classDenreeDao.checkDenreForUpload("DOS-EVAL") && classDenreeDao.checkDenreForUploadCycle("DOS-EVAL"));
		ClassExploitationAgriDao agDao = new ClassExploitationAgriDao(session.menu);
		// These match the typed values: 25000 of revenue for maize and 18500 of margin for beans.
		assertEquals(25000f, agDao.statRev("DOS-EVAL", "MAIS").getMontoExp(), 0.01);
		assertEquals(18500f, agDao.statMarg("DOS-EVAL", "HARI").getMontoExp(), 0.01);
		// The April box ticked on the sowing row is stored as "1" for maize.
		assertEquals("1", new CycleAgriDao(session.menu).findAllOfOneDenrr("DOS-EVAL", "MAIS").get(1).getCrceaAvr());
		assertEquals(36500f, valeur(d, "RBK_1"), 0.01);
		assertEquals(16000f, valeur(d, "KF2_TOT"), 0.01);
		assertTrue(new DemandeCredDaoBase(session.menu).checkDenree("DOS-EVAL"));
	}

	@Test
	public void completionIsRefusedUntilComplete() {
		// 30000 is above 25000, so completion also checks for a guarantor and guarantees.
		DemandeCred d = demande("DOS-FIN", 30000, null);
		// Evaluation is stored complete with one crop, so only the guarantor and the guarantees
		// fail.
		evaluer("DOS-FIN", true, true, true, "MAIS");
		ListeDemandePretActivity liste = liste();

		// Above 25000 a guarantor and guarantees are needed too
		ShadowToast.reset();
		contexte(liste, "DOS-FIN", TERMINER);
		assertTrue(ShadowToast.showedToast("Opération échouée !\n Demande incomplète - Avaliseur manquant !"));
		assertTrue(ShadowToast.showedToast("Opération échouée !\n Demande incomplète - Garanties manquant !"));
		assertEquals("Opération échouée !\n Demande incomplète !", AppSession.lastToast());
		// Two specific messages plus the general one make three toasts.
		assertEquals(3, ShadowToast.shownToastCount());

		Avaliseur av = new Avaliseur();
		av.setSgsId("AV-FIN");
		av.setNom("Louis");
		av.setPrenom("Marie");
		new AvaliseurDaoBase(session.menu).inserer(av);
		// Links the saved guarantor to the request by its id.
		new DemandeCredDaoBase(session.menu).update("DOS-FIN", "AV-FIN");
		new GarrantieObDaoBase(session.menu).inserer(new GarrantieOb(d, "HYP", "G", "Terrain de 2 carreaux", 40000, "C", Tools.dateCourante(), 1));

		// Complete: confirmation, then the login again; a wrong password changes nothing
		contexte(liste, "DOS-FIN", TERMINER);
		// Confirms the completion dialog, which then asks for the login again.
		yes();
		authorise(AppSession.LOGIN, AppSession.PASSWORD + "x");
		assertEquals("Identifiant ou mot de passe incorrect !", AppSession.lastToast());
		// A rejected login leaves the status at "encours", and the confirmation must be shown
		// again.
		assertEquals("encours", new DemandeCredDaoBase(session.menu).findOne("DOS-FIN").getStatut());
		yes();
		authorise(AppSession.LOGIN, AppSession.PASSWORD);
		assertEquals("Opération réussie !", AppSession.lastToast());
		// Once completed, the status is "terminer", findOneEnCour no longer returns the request,
		// and the list starts the main menu.
		assertEquals("terminer", new DemandeCredDaoBase(session.menu).findOne("DOS-FIN").getStatut());
		assertNull(new DemandeCredDaoBase(session.menu).findOneEnCour("DOS-FIN"));
		assertEquals(MainMenuActivity.class.getName(), shadowOf(liste).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void computedRubricsFollowTheirFormulas() {
		demande("DOS-CALC", 20000, null);
		// A crop row is saved directly so that the operating-account tab opens with maize
		// selected.
		new ClassDenreeDao(session.menu).inserer(new ClassDenree("DOS-CALC", "MAIS", 1));
		TabHostEvaluationActivity host = ouvrir("DOS-CALC");

		// Operating account: amount = quantity x unit price; totals and margin by formula
		CompteExploitationRDActivity compte = (CompteExploitationRDActivity) onglet(host, 3);
		// Revenue = 10 × 100 + 250 = 1250, charges = 2 × 300 + 20 × 10 = 800, margin = 1250 − 800
		// = 450.
		rubrique(compte, "VENTE", "10", "100");
		rubrique(compte, "SOUSP", "1", "250");
		rubrique(compte, "SEMEN", "2", "300");
		rubrique(compte, "SACS", "20", "10");
		assertEquals("1,250.00", montant(compte, ClassExploitationAgriDao.CODE_RUBRO_REVENU));
		assertEquals("800.00", montant(compte, "CHARGE"));
		assertEquals("450.00", montant(compte, ClassExploitationAgriDao.CODE_RUBRO_MARGE));
		// Margin over revenue: 450 / 1250 = 36.0 %.
		assertEquals("Marge / revenus : 36.0 %", text(compte, R.id.tvMargeBenefComp));

		// A required rubric left empty blocks the save
		rubrique(compte, "VENTE", "", "");
		compte.findViewById(R.id.btSauvegarderCRD).performClick();
		assertEquals("Veuillez remplir les champs obligatoires", AppSession.lastToast());
		assertEquals("Veuillez remplir ce champs", ((EditText) compte.findViewById(valeur(compte, "VENTE").getIdEdtQte())).getError().toString());
		// The failed save leaves no revenue row for this crop.
		assertNull(new ClassExploitationAgriDao(session.menu).statRev("DOS-CALC", "MAIS"));

		// Repayment capacity: a ratio guarded against a zero divisor
		CapaciteRemboursementActivity capacite = (CapaciteRemboursementActivity) onglet(host, 5);
		rbk(capacite, "RBK_4").setText("20000");
		rbk(capacite, "RBK_5").setText("1000");
		rbk(capacite, "RBK_13").setText("0");
		// RBK_12 = RBK_4 − RBK_5 = 20000 − 1000 = 19000.
		assertEquals("19,000.00", rbk(capacite, "RBK_12").getText().toString());
		// With RBK_13 at zero, RBK_14 shows 0.00 instead of dividing.
		assertEquals("0.00", rbk(capacite, "RBK_14").getText().toString());
		rbk(capacite, "RBK_13").setText("4000");
		// RBK_14 = 19000 / 4000 = 4.75, and RBK_16 = 19000 − 4000 = 15000.
		assertEquals("4.75", rbk(capacite, "RBK_14").getText().toString());
		assertEquals("15,000.00", rbk(capacite, "RBK_16").getText().toString());
	}

	@Test
	public void marginsFeedTheRepaymentCapacity() {
		demande("DOS-MRG", 20000, null);
		// Stores maize with revenue 25000 and margin 18000, and no verify flags, analysis or crop
		// validation.
		evaluer("DOS-MRG", false, false, false, "MAIS");
		// Beans are added with no operating-account rows, so they add nothing to the margins.
		new ClassDenreeDao(session.menu).inserer(new ClassDenree("DOS-MRG", "HARI", 2));
		TabHostEvaluationActivity host = ouvrir("DOS-MRG");

		// MAIS has a margin of 18000 on 25000 of revenue; HARI has no operating account yet
		CapaciteRemboursementActivity capacite = (CapaciteRemboursementActivity) onglet(host, 5);
		// RBK_1 takes only the maize margin, 18000, and cannot be edited.
		assertEquals("18,000.00", rbk(capacite, "RBK_1").getText().toString());
		assertFalse(rbk(capacite, "RBK_1").isEnabled());
		rbk(capacite, "RBK_4").setText("2000");
		// RBK_6 = 18000 + RBK_4 of 2000 = 20000.
		assertEquals("20,000.00", rbk(capacite, "RBK_6").getText().toString());

		RatioRecommandationActivity ratio = (RatioRecommandationActivity) onglet(host, 6);
		assertEquals("18,000.00", text(ratio, R.id.tvMargeBenefRR));
		assertEquals("25,000.00", text(ratio, R.id.tvRevenusTotauxRR));
		// Margin over revenue: 18000 / 25000 = 72.0 %.
		assertEquals("72.0 %", text(ratio, R.id.tvMargeBeneficiairePourcentage));

		CompteExploitationActivity denrees = (CompteExploitationActivity) onglet(host, 2);
		assertEquals("25,000.00", text(denrees, R.id.BTotRevenu));
		// Expenses show 7000, which is revenue 25000 minus margin 18000; only those two rows were
		// saved.
		assertEquals("7,000.00", text(denrees, R.id.BTotDepense));
		assertEquals("18,000.00", text(denrees, R.id.BTotMarge));
	}

	@Test
	public void eachCompletionCheckNamesWhatIsMissing() {
		// DOS-VIDE has nothing evaluated, so all eight checks fail.
		demande("DOS-VIDE", 20000, null);
		demande("DOS-ASSU", 20000, null);
		evaluer("DOS-ASSU", true, true, true, "MAIS");
		// With crop insurance set to "Y", only the insurance check fails for this otherwise
		// complete request.
		new DemandeCredDaoBase(session.menu).updateDesisionAssurance("DOS-ASSU", "Y");
		demande("DOS-EXPL", 20000, null);
		evaluer("DOS-EXPL", true, true, true, "MAIS");
		// Beans get a cycle mark but no operating-account mark, so only that check fails.
		new ClassDenreeDao(session.menu).inserer(new ClassDenree("DOS-EXPL", "HARI", 2));
		new ClassDenreeDao(session.menu).updateForCycle("DOS-EXPL", "HARI");
		// A non-null new id marks a renewal; the test expects no guarantor to be demanded below
		// 25000.
		demande("DOS-GAR", 20000, "DOS-GAR-ANCIEN");
		evaluer("DOS-GAR", true, true, true, "MAIS");
		new AvaliseurDaoBase(session.menu).inserer(AvaliseurTest.garant("AV-GAR", "DUPONT"));
		new DemandeCredDaoBase(session.menu).update("DOS-GAR", "AV-GAR");
		demande("DOS-RENOUV", 20000, "DOS-ANCIEN");
		// Flags are set, but there is no analysis and the crops are not validated, which gives
		// exactly two messages.
		evaluer("DOS-RENOUV", true, false, false, "MAIS");
		ListeDemandePretActivity liste = liste();

		String manque = "Opération échouée !\n Demande incomplète - ";
		terminer(liste, "DOS-VIDE", manque + "Evaluation non financière manquant !", manque + "Evaluation financière manquant !",
				manque + "Denrées cultivées manquant !", manque + "Compte d'exploitation manquant !",
				manque + "Cycle d'exploitation manquant !", manque + "Capacité remboursement manquant !",
				manque + "Ratio et recommandation manquant !", manque + "Analyse et recommandation manquant !");
		terminer(liste, "DOS-ASSU", manque + "Assurance récolte manquant !");
		terminer(liste, "DOS-EXPL", manque + "Compte d'exploitation manquant !");
		terminer(liste, "DOS-RENOUV", manque + "Denrées cultivées manquant !", manque + "Analyse et recommandation manquant !");

		// A renewal below 25000 may have no guarantor, but one that is there must be validated
		ShadowToast.reset();
		contexte(liste, "DOS-GAR", TERMINER);
		assertTrue(ShadowToast.showedToast("Veuillez valider le garant ou le supprimer"));
		// A guarantor that is not validated gives its own final toast instead of the general one.
		assertEquals("Opération échouée !: Demande incomplète- Avaliseur / garanties", AppSession.lastToast());
		// saving the guarantor in the Garant tab of "Modifier demande" validates it
		contexte(liste, "DOS-GAR", MODIFIER);
		TabHostActivity2 host = (TabHostActivity2) next(liste);
		// Index 2 of the request-editing host holds the guarantor tab.
		host.getTabHost().setCurrentTab(2);
		click(tab(host), R.id.btValiderAvaliseur);
		assertEquals("Opération réussie !", AppSession.lastToast());
		// The list is reopened so that it reflects the validated guarantor.
		liste = liste();
		ShadowToast.reset();
		contexte(liste, "DOS-GAR", TERMINER);
		// With nothing missing, no toast is shown and the completion dialog opens.
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * Saves through the DAOs what the evaluation tabs save: the verify flags, the crops each with
	 * an operating account (revenue 25000, margin 18000) and a cycle, the analysis, and the mark of
	 * the crops validated for the request.
	 */
	private void evaluer(String no, boolean verifies, boolean analyse, boolean validerDenrees, String... denrees) {
		// Order matters: the request must exist, since each update takes the loaded object.
		DemandeCredDaoBase dao = new DemandeCredDaoBase(session.menu);
		DemandeCred d = dao.findOne(no);
		if (verifies) {
			dao.updateVERIFY_NF(d);
			dao.updateVERIFY_F(d);
			dao.updateVERIFY_EXP(d);
			dao.updateVERIFY_CPR(d);
			dao.updateVERIFY_RATIO(d);
		}
		if (analyse) {
			// The analysis uses segment "B", the value the agronomic tab saves.
			new AnalyseDao(session.menu).inserer(new Analyse(no, "Crédit agricole", "B", Tools.dateCourante(), "Expérience", "Pluies"));
		}
		ClassDenreeDao classDenreeDao = new ClassDenreeDao(session.menu);
		// Crops are numbered 1, 2, … in the order they are passed.
		int nbr = 1;
		for (String code : denrees) {
			classDenreeDao.inserer(new ClassDenree(no, code, nbr++));
			// Only the revenue and margin rows are saved; the expense totals shown come from their
			// difference.
			ligne(no, code, ClassExploitationAgriDao.CODE_RUBRO_REVENU, 25000);
			ligne(no, code, ClassExploitationAgriDao.CODE_RUBRO_MARGE, 18000);
			// These marks tell the completion check that the crop has an operating account and a
			// cycle.
			classDenreeDao.updateForExplo(no, code);
			// One cycle row for "SEMI" with April marked "1".
			new CycleAgriDao(session.menu).inserer(new CycleAgri(no, "SEMI", code, "0", "0", "0", "1", "0", "0", "0", "0", "0", "0", "0", "0", ""));
			classDenreeDao.updateForCycle(no, code);
		}
		if (validerDenrees) {
			dao.updateValidationDenree(no);
		}
	}

	/**
	 * Saves one operating-account row whose amount goes in as the rubric amount.
	 */
	private void ligne(String no, String denree, String rubro, float montant) {
		ClassExploitationAgri agri = new ClassExploitationAgri();
		agri.setNoDemandeExp(no);
		agri.setCodeDenreExp(denree);
		agri.setCodeRubroExp(rubro);
		agri.setMontoExp(montant);
		new ClassExploitationAgriDao(session.menu).inserer(agri);
	}

	/** Opens the evaluation of a request from the list's context item "Evaluer demande". */
	private TabHostEvaluationActivity ouvrir(String no) {
		ListeDemandePretActivity liste = liste();
		contexte(liste, no, EVALUER);
		return (TabHostEvaluationActivity) next(liste);
	}

	/** "Terminer demande" refused: exactly these messages, then the general one. */
	private void terminer(ListeDemandePretActivity liste, String no, String... messages) {
		// Clears earlier toasts so that the count covers only this attempt.
		ShadowToast.reset();
		contexte(liste, no, TERMINER);
		for (String message : messages) {
			assertTrue(no + ": " + message, ShadowToast.showedToast(message));
		}
		assertEquals("Opération échouée !\n Demande incomplète !", AppSession.lastToast());
		// Each missing part gives one toast and the general message adds one, so the count is
		// messages.length + 1.
		assertEquals(no, messages.length + 1, ShadowToast.shownToastCount());
	}

	/** A request in progress, saved as the credit-request tabs save it. */
	private DemandeCred demande(String no, float montant, String newId) {
		// The client's first name is the request number, which gives the header "Joseph <no>".
		Client c = new Client();
		c.setSgsId("CLI-" + no);
		c.setNom("Joseph");
		c.setPrenom(no);
		new ClientDaoBase(session.menu).inserer(c);
		DemandeCred d = new DemandeCred();
		d.setNoDemande(no);
		d.setClient(c);
		d.setAvaliseurDem(null);
		// The request is owned by the agent held statically by LoginActivity.
		d.setAgentCredit(LoginActivity.agentCredit);
		d.setCreation(Tools.dateCourante());
		d.setTipo_producto("KAGRI");
		d.setMontantSol(montant);
		d.setMontant(montant);
		d.setTermeMaximum(0);
		d.setNbreEcheance(0);
		d.setFrequence("30.0");
		// Decision "N" keeps the insurance check from failing unless a test changes it.
		d.setDecisionAssurance("N");
		d.setStatut("encours");
		d.setNew_id(newId);
		new DemandeCredDaoBase(session.menu).inserer(d);
		return d;
	}

	private ListeDemandePretActivity liste() {
		// Opens the request list through the main-menu icon on session.menu.
		return (ListeDemandePretActivity) open(session.menu, R.id.ivPoursuivreDossier);
	}

	/** Touches and long-presses the row of request no, then chooses a context item. */
	private void contexte(ListeDemandePretActivity liste, String no, int item) {
		ListView lv = list(liste, R.id.listViewDemandePret);
		// Finds the request's row by its number, so any order of rows works.
		View row = lv.getChildAt(rowOf(lv, no));
		// The row gets a down event at (10, 10) before the long press and the choice of the item.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		row.performLongClick();
		liste.onContextItemSelected(new RoboMenuItem(item));
	}

	/** Touches a tab's indicator; returns the activity shown. */
	private Activity onglet(TabHostEvaluationActivity host, int index) {
		// Switches tabs by clicking the indicator, like a user, then lets the looper run before
		// reading the activity shown.
		host.getTabHost().getTabWidget().getChildTabViewAt(index).performClick();
		AppSession.idle();
		return host.getCurrentActivity();
	}

	/** Answers every rubric of a section: first choice of each list, the number elsewhere. */
	private void remplir(Activity a, List<ValeurRubro> rubriques, String nombre) {
		for (ValeurRubro v : rubriques) {
			// Typed rubrics get the number; list rubrics take their first entry.
			if (v.getIsEdit()) {
				((EditText) a.findViewById(v.getId())).setText(nombre);
			} else {
				((Spinner) a.findViewById(v.getId())).setSelection(0);
			}
		}
	}

	private EditText champ(Activity a, List<ValeurRubro> rubriques, String code) {
		for (ValeurRubro v : rubriques) {
			if (v.getCode().equals(code)) {
				return (EditText) a.findViewById(v.getId());
			}
		}
		// A code absent from the section fails the test and names the code.
		throw new AssertionError(code);
	}

	private void saisir(Activity a, List<ValeurRubro> rubriques, String code, String valeur) {
		champ(a, rubriques, code).setText(valeur);
	}

	private void ajouterDenree(CompteExploitationActivity a, String nom) {
		select(a, R.id.spinlistDenree, nom);
		a.findViewById(R.id.addInPanier).performClick();
	}

	/**
	 * Finds the rubric by its code in the operating account currently shown.
	 */
	private ValeurRubroEx valeur(CompteExploitationRDActivity a, String code) {
		for (ValeurRubroEx v : a.lValeurRubroEx) {
			if (v.getClassRubroEx().getCodeRubEx().equals(code)) {
				return v;
			}
		}
		throw new AssertionError(code);
	}

	private void rubrique(CompteExploitationRDActivity a, String code, String qte, String prix) {
		ValeurRubroEx v = valeur(a, code);
		((EditText) a.findViewById(v.getIdEdtQte())).setText(qte);
		((EditText) a.findViewById(v.getIdEdtUntr())).setText(prix);
	}

	private String montant(CompteExploitationRDActivity a, String code) {
		// Reads the amount field of the rubric, formatted with grouping and two decimals.
		return ((EditText) a.findViewById(valeur(a, code).getIdTotal())).getText().toString();
	}

	private EditText rbk(CapaciteRemboursementActivity a, String code) {
		// Only the first capacity section is searched, so codes from lValeurRubroSec2 fail here.
		for (ValeurRubroSec v : a.lValeurRubroSec) {
			if (v.getClassRubriEval().getCodeRub().equals(code)) {
				return (EditText) a.findViewById(v.getIdEditText());
			}
		}
		throw new AssertionError(code);
	}

	private float valeur(DemandeCred d, String rubro) {
		// Returns the stored value of the first saved evaluation row with this rubric code, or
		// fails naming the code.
		for (ClassCreditoEval e : d.getlCreditoEval()) {
			if (e.getNoRubro().equals(rubro)) {
				return e.getValorEntre();
			}
		}
		throw new AssertionError(rubro);
	}
}
