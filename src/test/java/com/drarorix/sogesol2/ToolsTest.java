/*
 * Exercises the main-menu tools through Robolectric, each test starting from a freshly registered
 * agent: the loan simulation screen, the purge of sent data, and the sketch pad. The purge tests
 * build dossiers and follow-ups directly through the DAOs and mark them sent (or not) the way an
 * upload does. They then drive the purge screen through its confirmation and authorisation, and
 * read back which rows remain. The sketch test sends raw touch events to the pad view and reads
 * the bounds of the path it draws.
 */
package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.drarorix.sogesol2.AppSession.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.sydero.bean.AgentCredit;
import com.sydero.bean.Analyse;
import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.Client;
import com.sydero.bean.CycleAgri;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.Prospect;
import com.sydero.bean.TblStrategyBean;
import com.sydero.dao.AnalyseDao;
import com.sydero.dao.ClassCreditoEvalDao;
import com.sydero.dao.ClassDenreeDao;
import com.sydero.dao.ClassExploitationAgriDao;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.CycleAgriDao;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.ProspectDaoBase;
import com.sydero.dao.TblStrategyBeanDao;

/** The tools of the main menu: loan simulation, purge of sent data, sketch pad. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	/**
	 * SENT is the post date written on parts treated as uploaded; UNSENT is written only on an
	 * analysis, so that a dossier has one part that is not sent.
	 */
	private static final String SENT = "2024-02-01", UNSENT = "0-0-0";

	/**
	 * Each test gets its own session through this rule; the tests reach the simulation and purge
	 * screens through session.register().
	 */
	@Rule
	public final AppSession session = new AppSession();

	@Test
	public void simulationShowsRateAndInstalment() {
		// The defaults are the first choice of each spinner; Hebdomadaire sits at index 0, which
		// the frequency loop in simulationRules relies on.
		Activity sim = open(session.register(), R.id.ivSimulationTA);
		assertEquals("Crédit agricole", ((Spinner) sim.findViewById(R.id.spTypologieClient)).getSelectedItem());
		assertEquals("Hebdomadaire", ((Spinner) sim.findViewById(R.id.spFrequenceClient)).getSelectedItem());

		type(sim, R.id.etMontantSollicite, "10000");
		// The rate fills in as soon as the amount is typed, before any term is given.
		assertEquals("3.0", text(sim, R.id.etPercentClient));
		type(sim, R.id.etTermeSolliciteClient, "12");
		// 12 * 360 / 7 = 617; gross amount 10000 / (1 - 3 %) = 10309.28;
		// (0.03 * 12 * 617 * 10309.28 / 360 + 10309.28) / 12 = 1389.18
		assertEquals("617", text(sim, R.id.etTermeClient));
		// The instalment label carries a thousands separator, unlike the term field.
		assertEquals("Echéance :1,389.18", text(sim, R.id.tvEcheance));
		assertEquals(View.VISIBLE, sim.findViewById(R.id.tvEcheance).getVisibility());
	}

	@Test
	public void simulationRules() {
		Activity sim = open(session.register(), R.id.ivSimulationTA);
		Spinner freq = (Spinner) sim.findViewById(R.id.spFrequenceClient);
		type(sim, R.id.etMontantSollicite, "10000");
		type(sim, R.id.etTermeSolliciteClient, "12");

		// the term in days is 12 * 360 / days of the frequency, and the instalment follows it
		// (each choice changes the selection, so that its listener runs as on a device)
		String[][] byFrequency = { { "Mensuel", "144", "982.82" }, { "Quinzaine", "288", "1,106.53" },
				{ "Trimestriel", "48", "900.34" }, { "Hebdomadaire", "617", "1,389.18" } };
		// Selecting index (i + 1) % 4 walks through Mensuel, Quinzaine and Trimestriel, then
		// returns to Hebdomadaire at index 0. The terms are 12 * 360 / 30 = 144, / 15 = 288, / 90
		// = 48 and / 7 = 617 (truncated).
		for (int i = 0; i < byFrequency.length; i++) {
			freq.setSelection((i + 1) % byFrequency.length);
			// The spinner's selection listener runs through the main looper, so it must be run
			// before the fields are read.
			AppSession.idle();
			assertEquals(byFrequency[i][0], freq.getSelectedItem());
			assertEquals(byFrequency[i][1], text(sim, R.id.etTermeClient));
			assertEquals(byFrequency[i][2], text(sim, R.id.etEcheanceClient));
			assertEquals("Echéance :" + byFrequency[i][2], text(sim, R.id.tvEcheance));
		}

		// the rate is the one of the product's band that holds the amount, bounds included
		type(sim, R.id.etMontantSollicite, "50000");
		// 50000 still gives 3.0 while 60000 gives 2.5, so 50000 falls inside the first band, the
		// upper bound included.
		assertEquals("3.0", text(sim, R.id.etPercentClient));
		type(sim, R.id.etMontantSollicite, "60000");
		assertEquals("2.5", text(sim, R.id.etPercentClient));

		// an amount outside every band is refused and hides the instalment
		type(sim, R.id.etMontantSollicite, "300000");
		assertEquals("Montant hors de l'intervalle autorisé du produit !",
				((EditText) sim.findViewById(R.id.etMontantSollicite)).getError().toString());
		assertEquals(View.INVISIBLE, sim.findViewById(R.id.tvEcheance).getVisibility());
		// A refused amount leaves the rate of the last accepted amount in place.
		assertEquals("2.5", text(sim, R.id.etPercentClient));

		// an empty term gives a term of 0
		type(sim, R.id.etTermeSolliciteClient, "");
		assertEquals("0", text(sim, R.id.etTermeClient));
	}

	@Test
	public void purgeRemovesSentDossiersAndFollowUps() {
		Activity menu = session.register();
		// DOS-1 is complete, belongs to the logged-in agent and has every part sent, so the purge
		// should remove all of it.
		dossier("1", LoginActivity.agentCredit, "terminer", SENT, null);
		// a renewal of the downloaded dossier DOS-0
		DemandeCred downloaded = new DemandeCred();
		downloaded.setNoDemande("DOS-0");
		downloaded.setAgentCredit(LoginActivity.agentCredit);
		downloaded.setClient(new Client());
		downloaded.getClient().setSgsId("CLI-0");
		new DemandeCredDaoBase(app()).inserer_re(downloaded);
		// DOS-5 renews DOS-0, so purging DOS-5 must also remove the downloaded request it renews.
		dossier("5", LoginActivity.agentCredit, "terminer", SENT, "DOS-0");
		followUp("OP1", true);
		Activity purge = open(menu, R.id.ivPurgerDB);

		purge(purge, AppSession.LOGIN, AppSession.PASSWORD);

		assertEquals("Opération réussie !", AppSession.lastToast());
		// Every part of DOS-1 is gone, looked up by the keys the dossier helper built from "1".
		// These DAOs return null, not an empty list, once nothing remains.
		assertNull(new DemandeCredDaoBase(app()).findOne("DOS-1"));
		assertNull(new ClientDaoBase(app()).findOne("CLI-1"));
		assertNull(new ProspectDaoBase(app()).findOne("PR-1"));
		assertNull(new AnalyseDao(app()).findOne("DOS-1"));
		assertNull(new ClassCreditoEvalDao(app()).findAllOfOne("DOS-1"));
		assertNull(new CycleAgriDao(app()).findAllOfOne("DOS-1"));
		assertNull(new DemandeCredDaoBase(app()).findOne("DOS-5"));
		assertNull(new DemandeCredDaoBase(app()).findOne_re("DOS-0"));
		assertNull(new TblStrategyBeanDao(app()).findAllOfOne());

		// Cancel closes the purge screen without another confirmation.
		purge.findViewById(R.id.btAnnulerPurge).performClick();
		assertTrue(purge.isFinishing());
	}

	@Test
	public void purgeKeepsWhatIsNotSentAndAsksTheAgent() {
		Activity menu = session.register();
		dossier("1", LoginActivity.agentCredit, "terminer", SENT, null);
		dossier("2", LoginActivity.agentCredit, "terminer", UNSENT, null);
		dossier("3", LoginActivity.agentCredit, "encours", SENT, null);
		// Another agent's code: the purge only takes dossiers of the logged-in agent.
		AgentCredit other = new AgentCredit();
		other.setCodeAg("AG002");
		dossier("4", other, "terminer", SENT, null);
		followUp("OP1", true);
		followUp("OP2", false);
		Activity purge = open(menu, R.id.ivPurgerDB);

		// a wrong password purges nothing
		purge(purge, AppSession.LOGIN, "wrong");
		assertNotNull(new DemandeCredDaoBase(app()).findOne("DOS-1"));
		assertEquals(2, new TblStrategyBeanDao(app()).findAllOfOne().size());

		purge(purge, AppSession.LOGIN, AppSession.PASSWORD);
		DemandeCredDaoBase dao = new DemandeCredDaoBase(app());
		assertNull(dao.findOne("DOS-1"));
		// a part not sent (here the analysis), a dossier not completed, another agent's dossier
		assertNotNull(dao.findOne("DOS-2"));
		assertNotNull(new AnalyseDao(app()).findOne("DOS-2"));
		assertNotNull(dao.findOne("DOS-3"));
		assertNotNull(dao.findOne("DOS-4"));
		// and the follow-ups not sent
		assertEquals(1, new TblStrategyBeanDao(app()).findAllOfOne().size());
		assertEquals("OP2", new TblStrategyBeanDao(app()).findAllOfOne().get(0).getCrrcs_operacion());
	}

	@Test
	public void sketchKeepsEveryStroke() {
		// The sketch activity is started directly, since it does not need a registered agent.
		Activity sketch = AppSession.start(new Intent(app(), CroquisView.class));
		// The pad is the first child of the content view, set by the activity as its content view.
		View pad = ((ViewGroup) sketch.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(pad instanceof CroquisView.leVue);

		stroke(pad, 10, 20, 60, 80);
		stroke(pad, 200, 150, 240, 190);

		RectF bounds = new RectF();
		((CroquisView.leVue) pad).mPath.computeBounds(bounds, true);
		// The bounds span both strokes, from (10, 20) to (240, 190), so the second stroke did not
		// clear the first from mPath.
		assertEquals(new RectF(10, 20, 240, 190), bounds);
	}

	/**
	 * One stroke is a down at the start point, a move to the end point and an up at the end point,
	 * at times 0, 10 and 20 ms.
	 */
	private static void stroke(View pad, float x1, float y1, float x2, float y2) {
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/** Clicks Purger, answers YES, then signs the authorisation dialog. */
	private static void purge(Activity purge, String login, String password) {
		purge.findViewById(R.id.btPurger).performClick();
		yes();
		authorise(login, password);
	}

	/**
	 * A complete dossier as its completion leaves it (prospect, client, request, evaluation, crop, operating
	 * account, cycle, analysis) with every part marked as the upload marks it once sent; the analysis
	 * carries analysisPost. A renewal names the request it renews.
	 */
	private void dossier(String no, AgentCredit agent, String statut, String analysisPost, String renews) {
		Prospect p = new Prospect();
		p.setNoVente("PR-" + no);
		p.setDatePost(SENT);
		save(new ProspectDaoBase(app()), p);
		Client c = new Client();
		c.setSgsId("CLI-" + no);
		c.setCdProspect(p.getNoVente());
		c.setDatePost(SENT);
		save(new ClientDaoBase(app()), c);
		DemandeCred d = new DemandeCred();
		d.setNoDemande("DOS-" + no);
		d.setAgentCredit(agent);
		d.setClient(c);
		d.setStatut(statut);
		d.setDatePost(SENT);
		// A renewal names itself as the new id and the renewed request as the old id, which is how
		// the purge reaches DOS-0 from DOS-5.
		if (renews != null) {
			d.setNew_id(d.getNoDemande());
			d.setOldId(renews);
		}
		save(new DemandeCredDaoBase(app()), d);
		ClassCreditoEval eval = new ClassCreditoEval(d.getNoDemande(), "R1", 1, 0f);
		eval.setDatePost(SENT);
		save(new ClassCreditoEvalDao(app()), eval);
		ClassDenree crop = new ClassDenree(d.getNoDemande(), "MAIS", 1);
		crop.setDatePost(SENT);
		save(new ClassDenreeDao(app()), crop);
		ClassExploitationAgri account = new ClassExploitationAgri();
		account.setNoDemandeExp(d.getNoDemande());
		account.setCodeDenreExp("MAIS");
		account.setCodeRubroExp("VENTE");
		account.setDatePost(SENT);
		save(new ClassExploitationAgriDao(app()), account);
		CycleAgri cycle = new CycleAgri(d.getNoDemande(), "SEMIS", "MAIS", null, null, null, null, null, null, null,
				null, null, null, null, null, null);
		cycle.setDatePost(SENT);
		save(new CycleAgriDao(app()), cycle);
		Analyse a = new Analyse();
		a.setNoDemandeAnalyse(d.getNoDemande());
		// The analysis is the only part whose post date varies, so passing UNSENT marks this
		// dossier as not fully sent.
		a.setDatePost(analysisPost);
		save(new AnalyseDao(app()), a);
	}

	/** A follow-up of the logged-in agent, uploaded or not. */
	private void followUp(String operation, boolean uploaded) {
		TblStrategyBean s = new TblStrategyBean();
		// updateToUpload finds the follow-up by this closing date together with the operation.
		s.setCrrcs_fecha_cierre("2024-01-31 00:00:00");
		s.setCrrcs_operacion(operation);
		s.setCrrcs_oficial(LoginActivity.agentCredit.getCodeAg());
		TblStrategyBeanDao dao = new TblStrategyBeanDao(app());
		dao.inserer(s);
		if (uploaded)
			dao.updateToUpload(s.getCrrcs_fecha_cierre(), operation);
	}

	/**
	 * Inserting and then calling updateAfterUp leaves a bean stored and marked as sent, the state
	 * the purge looks for.
	 */
	private static <T> void save(com.sydero.dao.DAOBase<T> dao, T bean) {
		dao.inserer(bean);
		dao.updateAfterUp(bean);
	}
}
