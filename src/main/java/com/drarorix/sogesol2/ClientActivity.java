package com.drarorix.sogesol2;

import android.app.Activity;
import android.os.Bundle;

import com.sydero.bean.Client;

/**
 * Client tab of TabHostActivity. For now it only holds the state other screens share: the client
 * being entered, the pause flag and the flag that unlocks the other tabs.
 */
public class ClientActivity extends Activity {

	public static Client clients;
	public static boolean paused;
	public static boolean switchTabClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
