package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private AppSession session;

	@Before
	public void setUp() throws Exception {
		session = new AppSession().configure();
	}

	@After
	public void tearDown() {
		session.stop();
	}

	@Test
	public void registerOpensTheMainMenu() {
		Activity menu = session.register();
		assertNotNull(menu);
		assertTrue(menu instanceof MainMenuActivity);
		assertEquals(AppSession.LOGIN, LoginActivity.agentCredit.getLoginAg());
	}
}
