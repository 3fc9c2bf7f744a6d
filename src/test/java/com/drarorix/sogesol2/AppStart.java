/*
 * Starts the stub server from stubs/, then resolves the launcher activity of com.drarorix.sogesol2
 * through the package manager and builds it with Robolectric. Prints the activity's title and the
 * visible texts of its view tree, then draws the decor view into a PNG. The server is stopped only
 * at the end, so an exception before then leaves it running.
 */
package com.drarorix.sogesol2;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import server.AgentServer;

/**
 * The app's start (README): launches the manifest's launcher activity under Robolectric,
 * prints its title and the texts it shows, and writes target/start.png. The replacement
 * server of stubs/ is started beside it, for the address to enter in the Parameters dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		// The port comes from the "port" system property; 8080 is used when it is absent or not a
		// number.
		AgentServer server = AgentServer.start(Integer.getInteger("port", 8080), "stubs/agent-data.json");
		System.out.println("Replacement server: 127.0.0.1:" + server.port() + " (protocol http)");
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.drarorix.sogesol2");
		ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0);
		Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// Setting the explicit component lets the activity receive the same launcher intent that
		// resolved it.
		Activity activity = Robolectric.buildActivity(cls, launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name))
				.setup().get();
		System.out.println("Screen: " + activity.getTitle());
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// setup() has laid the window out, so the decor view's size here is the screen size that
		// the Config qualifiers give.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
		server.stop();
	}

	private static void printTexts(View view) {
		// A view that is not VISIBLE is skipped along with all of its children.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			String text = tv.getText().toString();
			// An empty field prints its hint in brackets, so a hint "Login" prints "[Login]".
			if (text.isEmpty() && tv.getHint() != null) text = "[" + tv.getHint() + "]";
			if (!text.isEmpty()) System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// The walk is depth-first in child order, so the texts print in layout order.
			for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
		}
	}
}
