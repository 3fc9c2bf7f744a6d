/*
 * Launches the login screen through Robolectric and checks its title, that both credential fields
 * are plain EditText views, and that both buttons carry text.
 */
package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.Button;
import android.widget.EditText;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void launcherShowsItsFieldsAndButtons() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("Agent de crédit | V 13.01", activity.getTitle().toString());
		for (int id : new int[] { R.id.etUtilisateur, R.id.etPass }) {
			assertNotNull(activity.findViewById(id));
			// The exact class is compared, so a subclass of EditText here would fail the test.
			assertEquals(EditText.class, activity.findViewById(id).getClass());
		}
		for (int id : new int[] { R.id.btLogin, R.id.btEnregistrerUser }) {
			assertNotNull(((Button) activity.findViewById(id)).getText());
		}
	}
}
