package com.drarorix.sogesol2;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Executor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sydero.bean.AdrServeur;
import com.sydero.dao.AdrServeurDao;

import server.AgentServer;

/**
 * What the tests share: the replacement server of stubs/ on 127.0.0.1, the app's address setting
 * pointed at it (as the Parameters dialog stores it), AsyncTasks run in line, and the sign-in that
 * a user makes from the launcher.
 */
public class AppSession {

	public static final String LOGIN = "agent1", PASSWORD = "kam1234";

	public final AgentServer server;

	public AppSession() throws Exception {
		server = AgentServer.start(0, "stubs/agent-data.json");
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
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

	/** Registers (J2) the agent from the launcher, then returns the activity that it opened. */
	public Activity register() {
		return signIn(R.id.btEnregistrerUser, LOGIN, PASSWORD);
	}

	/** Fills the login form, presses the button, lets the task run; returns the activity started. */
	public Activity signIn(int button, String login, String password) {
		LoginActivity login1 = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login1.findViewById(R.id.etUtilisateur)).setText(login);
		((EditText) login1.findViewById(R.id.etPass)).setText(password);
		login1.findViewById(button).performClick();
		idle();
		Intent next = shadowOf(login1).getNextStartedActivity();
		return next == null ? null : start(next);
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
}
