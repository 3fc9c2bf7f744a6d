package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sydero.bean.DemandeCred;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.ReferenceDaoBase;

/** Renewal: J17 (download the dossiers to renew or refinance) and J18 (renew one), with their rules. */
@RunWith(RobolectricTestRunner.class)
public class RenewalTest {

	private AppSession session;
	private Activity menu;

	@Before
	public void setUp() throws Exception {
		session = new AppSession().configure();
		menu = session.register();
	}

	@After
	public void tearDown() {
		session.stop();
	}

	// ---------------------------------------------------------------- J17

	@Test
	public void downloadListsTheAgentsLoansAndStoresTheDossiersChosen() {
		ListClientMultipleActivity list = (ListClientMultipleActivity) open(menu, R.id.ivDownload);
		click(list, R.id.btDownloadRenouvellement);
		ListView lv = list.findViewById(R.id.listViewMultipleClient);
		assertEquals(2, lv.getAdapter().getCount()); // agent1's repaid loans, by name
		assertEquals("Nombre de prêt(s) à renouveler : 2", text(list, R.id.qttDss));

		select(lv, 1, "Télécharger demande ");
		assertEquals("Operation Terminée ", AppSession.lastToast());
		assertEquals(1, lv.getAdapter().getCount());
		DemandeCred d = new DemandeCredDaoBase(app()).findOne_re("DOS-230457_01");
		assertEquals(30000f, d.getMontantSol(), 0);
		assertEquals(3f, d.getPourcent(), 0.001);
		assertEquals("Dorvil", d.getClient().getNom());
		assertEquals("004-123-456-7", d.getClient().getIdentification());
		assertEquals("N", d.getClient().getCrrek_es_efectivo());
		assertEquals("Pierre-Louis", d.getAvaliseurDem().getNom());
		assertEquals("01-02-03-1234-05-99999", d.getAvaliseurDem().getIdentification());
		assertEquals(1, d.getlGarrantieOb().size()); // the guarantor's link (firmas) is not one of them
		assertEquals(4, d.getlCreditoEval().size());
		assertEquals(2, d.getlClassDenrees().size()); // AUTR left out
		assertEquals(2, d.getLiClassExploitationAgris().size());
		assertEquals(3, d.getlCycleAgri().size());
		assertEquals("A", d.getAnalyse().getSegment());
		assertEquals("Caisse populaire", new ReferenceDaoBase(app()).findOne_re("CLI-230457-01").getInstitu());
		assertEquals("20/04/2023", d.getDate_decaisse());
	}

	// ---------------------------------------------------------------- helpers

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Clicks a tile of the main menu and starts the activity that it opens. */
	private static Activity open(Activity from, int tile) {
		from.findViewById(tile).performClick();
		return AppSession.start(shadowOf(from).getNextStartedActivity());
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		AppSession.idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Long-presses row pos of a list; returns the context menu that opens (a dialog of its items). */
	private static AlertDialog contextMenu(ListView lv, int pos) {
		AppSession.idle();
		assertTrue(lv.showContextMenuForChild(lv.getChildAt(pos)));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static List<String> titles(AlertDialog menu) {
		List<String> t = new ArrayList<>();
		ListAdapter items = menu.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			t.add(((MenuItem) items.getItem(i)).getTitle().toString());
		}
		return t;
	}

	/** Long-presses row pos and chooses the context item titled title. */
	private static void select(ListView lv, int pos, String title) {
		AlertDialog menu = contextMenu(lv, pos);
		int i = titles(menu).indexOf(title);
		assertTrue("no context item " + title + " in " + titles(menu), i >= 0);
		shadowOf(menu).clickOnItem(i);
		AppSession.idle();
	}
}
