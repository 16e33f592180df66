/*
 * Shows the tab_bar layout and passes its own tab id to setUpTabBar, which highlights it and makes
 * the other four switch screens.
 */
package com.calsatra.saver;

import android.app.Activity;
import android.os.Bundle;

/**
 * The "Task Killer" tab: the shared tab bar with its own tab highlighted.
 */
public class Battery_Task_Killer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_bar);
		BatterySaverMainActivity.setUpTabBar(this, R.id.llTask_Killer);
	}
}
