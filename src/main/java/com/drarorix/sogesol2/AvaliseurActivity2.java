package com.drarorix.sogesol2;

import android.app.Activity;
import android.os.Bundle;

public class AvaliseurActivity2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
