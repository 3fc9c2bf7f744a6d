package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.sydero.bean.AdrServeur;
import com.sydero.bean.DemandeCred;
import com.sydero.dao.AdrServeurDao;

import server.AgentServer;

/**
 * What the tests share: the replacement server of stubs/ on 127.0.0.1, the app's address setting
 * pointed at it (as the Parameters dialog stores it), AsyncTasks run in line, the sign-in that a
 * user makes from the launcher, and the steps a user takes on any screen (clicks, fields, spinners,
 * context menus, dialogs). A test class holds it as its rule: {@code @Rule public final AppSession
 * session = new AppSession();} (or {@link #registered()}), and imports its static steps.
 */
public class AppSession extends ExternalResource {

	public static final String LOGIN = "agent1", PASSWORD = "kam1234";

	/** Where a GPS task waits for its fix: a thread of its own, as on the device. */
	static final Executor BACKGROUND = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r);
		t.setDaemon(true);
		return t;
	});

	public final AgentServer server;

	/** The main menu that the last register() opened. */
	public Activity menu;

	private boolean registers;

	public AppSession() {
		server = AgentServer.start(0, "stubs/agent-data.json");
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
	}

	/** A session whose agent registers before each test; the main menu opened is {@link #menu}. */
	public static AppSession registered() {
		AppSession session = new AppSession();
		session.registers = true;
		return session;
	}

	@Override
	protected void before() {
		configure();
		if (registers)
			register();
	}

	@Override
	protected void after() {
		stop();
	}

	/** Stores the server's address as the Parameters dialog does. */
	public AppSession configure() {
		AdrServeurDao dao = new AdrServeurDao(RuntimeEnvironment.getApplication());
		dao.deleteAll();
		AdrServeur adr = new AdrServeur();
		adr.setCodeAdr("001");
		adr.setTypeCon("http");
		adr.setAdrServ("127.0.0.1:" + server.port());
		dao.inserer(adr);
		return this;
	}

	public void stop() {
		server.stop();
	}

	/** Registers the agent from the launcher, then returns the activity that it opened. */
	public Activity register() {
		return menu = signIn(R.id.btEnregistrerUser, LOGIN, PASSWORD);
	}

	/** Fills the login form, presses the button, lets the task run; returns the activity started. */
	public Activity signIn(int button, String login, String password) {
		Intent next = shadowOf(press(button, login, password)).getNextStartedActivity();
		return next == null ? null : start(next);
	}

	/** The login screen, its form filled, after a button is pressed and its task has run. */
	public static LoginActivity press(int button, String login, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(activity, R.id.etUtilisateur, login);
		type(activity, R.id.etPass, password);
		activity.findViewById(button).performClick();
		idle();
		return activity;
	}

	/** Starts the activity that an intent names, as the system would. */
	public static Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
			return controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Changes the stored server address to another port of 127.0.0.1. */
	public static void pointAt(int port) {
		AdrServeurDao adr = new AdrServeurDao(app());
		AdrServeur address = adr.findTheAdr();
		address.setAdrServ("127.0.0.1:" + port);
		adr.update(address);
	}

	/** Another replacement server, whose data name the next version of the app (the version lock's case). */
	public static AgentServer newerServer() throws IOException {
		Path data = Files.createTempFile("agent-data", ".json");
		try {
			Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/agent-data.json")), StandardCharsets.UTF_8)
					.replaceFirst("\"version\": 13", "\"version\": 14").getBytes(StandardCharsets.UTF_8));
			return AgentServer.start(0, data.toString());
		} finally {
			Files.delete(data);
		}
	}

	// ---------------------------------------------------------------- screens

	/** The activity that the last action of `from` started (implicit intents resolved as the system does). */
	public static Activity next(Activity from) {
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		if (intent.getComponent() == null) {
			ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
			assertNotNull("nothing answers " + intent.getAction(), info);
			intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		}
		return start(intent);
	}

	/** Clicks a view of `from` (a tile of the main menu, a button) and returns the activity that it opens, loaded. */
	public static Activity open(Activity from, int id) {
		from.findViewById(id).performClick();
		Activity next = next(from);
		idle();
		return next;
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** Types into a field (its whole text) and lets what the typing started run. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
		idle();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The entry that a spinner shows. */
	public static String selected(Activity a, int id) {
		return String.valueOf(((Spinner) a.findViewById(id)).getSelectedItem());
	}

	/** Picks the entry shown as label, as the user does, and lets its listener run. */
	public static void select(Activity a, int id, String label) {
		select((Spinner) a.findViewById(id), label);
	}

	public static void select(Spinner sp, String label) {
		for (int i = 0; i < sp.getCount(); i++) {
			if (label.equals(String.valueOf(sp.getItemAtPosition(i)))) {
				sp.setSelection(i);
				idle();
				return;
			}
		}
		throw new AssertionError(label + " is not offered");
	}

	/** The activity of the tab that shows, once its lists have filled one another (a spinner's choice fills the next on the next layout). */
	public static Activity tab(TabActivity host) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return host.getLocalActivityManager().getCurrentActivity();
	}

	// ---------------------------------------------------------------- lists and their context menus

	/** A list of a screen, laid out so that its rows show the adapter's items. */
	public static ListView list(Activity a, int id) {
		idle();
		ListView lv = (ListView) a.findViewById(id);
		shadowOf(lv).populateItems();
		return lv;
	}

	/** The row of a list of requests that holds request no. */
	public static int rowOf(ListView lv, String no) {
		for (int i = 0; i < lv.getCount(); i++) {
			if (((DemandeCred) lv.getItemAtPosition(i)).getNoDemande().equals(no))
				return i;
		}
		throw new AssertionError("no row for " + no);
	}

	/** Long-presses row pos of a list; returns the context menu that opens (a dialog of its items). */
	public static AlertDialog contextMenu(ListView lv, int pos) {
		idle();
		shadowOf(lv).populateItems();
		assertTrue(lv.showContextMenuForChild(lv.getChildAt(pos)));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	public static List<String> titles(AlertDialog menu) {
		List<String> t = new ArrayList<>();
		ListAdapter items = menu.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			t.add(((MenuItem) items.getItem(i)).getTitle().toString());
		}
		return t;
	}

	/** Chooses the item titled title of a context menu that shows. */
	public static void choose(AlertDialog menu, String title) {
		int i = titles(menu).indexOf(title);
		assertTrue("no context item " + title + " in " + titles(menu), i >= 0);
		shadowOf(menu).clickOnItem(i);
		idle();
	}

	/** Long-presses row pos of a list and chooses the context item titled title. */
	public static void choose(ListView lv, int pos, String title) {
		choose(contextMenu(lv, pos), title);
	}

	/** Builds the context menu of row pos as the activity does, then selects its item of id item. */
	public static void contextItem(Activity a, ListView lv, int pos, int item) {
		AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(lv, pos, pos);
		ContextMenuBuilder cm = new ContextMenuBuilder(a);
		cm.setCurrentMenuInfo(info);
		a.onCreateContextMenu(cm, lv, info);
		a.onContextItemSelected(cm.findItem(item));
	}

	// ---------------------------------------------------------------- dialogs

	/** Answers yes to the confirmation that is showing (its positive button). */
	public static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Fills the Autorisation dialog (custom_dialog_confirmation) and presses OK. */
	public static void authorise(String login, String password) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Autorisation", shadowOf(dialog).getTitle().toString());
		((EditText) dialog.findViewById(R.id.editUtilisateurCustomDialog)).setText(login);
		((EditText) dialog.findViewById(R.id.editPassCustomDialog)).setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	// ---------------------------------------------------------------- devices

	/**
	 * Lets the device report a GPS fix, again and again as a device does, while the task that
	 * `start` begins waits for it on a thread of its own (a fix before the wait starts is cleared
	 * by it); returns once view `shown` of a shows the latitude. AsyncTasks run in line again
	 * afterwards. The fix goes straight to the registered listeners, as the shadow's own
	 * delivery drops a repeat closer than their minimum time and distance.
	 */
	public static void gpsFix(Activity a, Runnable start, double latitude, double longitude, int shown) {
		LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		ShadowPausedAsyncTask.overrideExecutor(BACKGROUND);
		try {
			start.run();
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(latitude);
			fix.setLongitude(longitude);
			fix.setTime(System.currentTimeMillis());
			for (int i = 0; i < 500 && !String.valueOf(latitude).equals(text(a, shown)); i++) {
				for (LocationListener listener : shadowOf(lm).getLocationUpdateListeners()) {
					listener.onLocationChanged(fix);
				}
				idle();
				Thread.sleep(10);
			}
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		} finally {
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		}
	}
}
