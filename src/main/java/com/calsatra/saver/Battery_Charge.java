/*
 * Shows the tab_bar layout and passes its own tab id to setUpTabBar, which highlights it and makes
 * the other four switch screens.
 */
package com.calsatra.saver;

import android.app.Activity;
import android.os.Bundle;

/**
 * The "Charge" tab: the shared tab bar with its own tab highlighted.
 */
public class Battery_Charge extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_bar);
		BatterySaverMainActivity.setUpTabBar(this, R.id.llCharge);
	}
}
