/*
 * Starts the app on the Battery tab. It stores the screen size class twice, in ConstantData and in
 * the default preferences, and opens Battery_Setting from the header icon. It wires the five-tab
 * bar through setUpTabBar, which every tab screen calls after setting its layout.
 */
package com.calsatra.saver;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsatra.saver.data.ConstantData;

/**
 * The launcher and the "Battery" tab. It stores the screen's size class for the other screens and
 * opens the settings from the header icon.
 */
public class BatterySaverMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls below, which would return null without this
		// layout.
		setContentView(R.layout.main);

		// 1 small to 4 extra large; the other screens read the field or the preference.
		ConstantData.devicesize_flag = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		// commit writes synchronously, so the value is stored before any other screen starts; a
		// large screen stores 3.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt("devicesize_flag", ConstantData.devicesize_flag).commit();

		findViewById(R.id.imgsettingicon).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BatterySaverMainActivity.this, Battery_Setting.class));
			}
		});
		setUpTabBar(this, R.id.llBattery);
	}

	/**
	 * Highlights the current tab of the shared tab bar. Every other tab starts its screen and
	 * finishes this one with no transition, as on Battery_Details.
	 */
	static void setUpTabBar(final Activity activity, int currentTabId) {
		// Parallel to screens: index i of both arrays must name the same tab, and the layout must
		// hold all five views or findViewById returns null.
		int[] tabIds = { R.id.llBattery, R.id.llbatttery_Details, R.id.llCharge, R.id.llMode,
				R.id.llTask_Killer };
		Class<?>[] screens = { BatterySaverMainActivity.class, Battery_Details.class,
				Battery_Charge.class, Battery_Mode_Setting_List.class, Battery_Task_Killer.class };
		for (int i = 0; i < tabIds.length; i++) {
			View tab = activity.findViewById(tabIds[i]);
			// The current tab gets no listener, so tapping it starts nothing.
			if (tabIds[i] == currentTabId) {
				tab.setBackgroundResource(R.drawable.gradient_header_tab_click);
				continue;
			}
			tab.setBackgroundResource(R.drawable.gradient_header_tab);
			final Class<?> screen = screens[i];
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, screen));
					activity.finish();

					activity.overridePendingTransition(0, 0);
				}
			});
		}
	}
}
