package com.drarorix.sogesol2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

/**
 * Robolectric's own stand-ins for TabActivity and TabHost drop the layout's tab host and start no
 * tab content: these shadows set them aside so that the framework's TabHost runs, and start each
 * tab's activity as the system does (created once, paused when another tab shows, resumed when it
 * shows again). src/test/resources/robolectric.properties names the four for the whole suite.
 */
public class TabShadows {

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
		@RealObject
		TabActivity real;

		@Implementation
		protected Activity getCurrentActivity() {
			return real.getLocalActivityManager().getCurrentActivity();
		}
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(LocalActivityManager.class)
	public static class TabActivities {
		private final Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();
		private String current;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			if (current != null && !current.equals(id))
				started.get(current).pause();
			ActivityController<? extends Activity> c = started.get(id);
			boolean shown = id.equals(current);
			current = id;
			if (c == null) {
				try {
					c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
							.asSubclass(Activity.class), intent);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				started.put(id, c);
				c.setup();
			} else if (!shown) {
				c.resume();
			}
			return c.get().getWindow();
		}

		/** The host's destroy ends the tabs' activities, the one shown paused first. */
		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			for (Map.Entry<String, ActivityController<? extends Activity>> e : started.entrySet())
				(e.getKey().equals(current) ? e.getValue().pause() : e.getValue()).stop().destroy();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : started.get(current).get();
		}

		@Implementation
		protected String getCurrentId() {
			return current;
		}

		@Implementation
		protected Activity getActivity(String id) {
			return started.containsKey(id) ? started.get(id).get() : null;
		}
	}
}
