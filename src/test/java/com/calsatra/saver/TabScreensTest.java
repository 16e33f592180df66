/*
 * Checks the tab bar and the settings screen. The launcher must highlight its tab, record the size
 * class and open settings. Every tab must start its screen from every other screen. Each settings
 * row must flip its boolean preference and its tick image.
 */
package com.calsatra.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.calsatra.saver.data.ConstantData;

@RunWith(RobolectricTestRunner.class)
public class TabScreensTest {
	private static final Class<?>[] SCREENS = { BatterySaverMainActivity.class, Battery_Details.class,
			Battery_Charge.class, Battery_Mode_Setting_List.class, Battery_Task_Killer.class };
	private static final int[] TABS = { R.id.llBattery, R.id.llbatttery_Details, R.id.llCharge, R.id.llMode,
			R.id.llTask_Killer };

	@Before
	public void resetStatics() {
		// Static state survives between tests in one process, and the mode list raises
		// infocounter, so both start from 0 each time.
		ConstantData.devicesize_flag = 0;
		ConstantData.infocounter = 0;
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Class<?> screen) {
		return Robolectric.buildActivity((Class<Activity>) screen).setup().get();
	}

	private static int tickOf(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launcherOpensWithTabBarAndSettings() {
		Activity main = start(BatterySaverMainActivity.class);
		assertEquals(R.drawable.gradient_header_tab_click,
				shadowOf(main.findViewById(R.id.llBattery).getBackground()).getCreatedFromResId());
		main.findViewById(R.id.imgsettingicon).performClick();
		assertEquals(Battery_Setting.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "large")
	public void launcherStoresLargeScreenSizeClass() {
		Activity main = start(BatterySaverMainActivity.class);
		// A large screen's SCREENLAYOUT_SIZE bits give 3, both in the field and in the committed
		// preference.
		assertEquals(3, ConstantData.devicesize_flag);
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(main).getInt("devicesize_flag", 0));
	}

	@Test
	public void eachTabStartsItsScreenAndFinishesThisOne() {
		// All 20 ordered pairs of distinct tabs; the current tab is skipped because it has no
		// listener.
		for (int s = 0; s < SCREENS.length; s++) {
			for (int t = 0; t < TABS.length; t++) {
				if (s == t) {
					continue;
				}
				// A new screen each time, because the click finishes the one it was made on.
				Activity screen = start(SCREENS[s]);
				screen.findViewById(TABS[t]).performClick();
				assertEquals(SCREENS[t].getName(),
						shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
				assertTrue(screen.isFinishing());
			}
		}
	}

	@Test
	public void settingsRowsToggleTheirPreferenceAndTick() {
		Activity setting = start(Battery_Setting.class);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(setting);
		String[] keys = { "sound", "Battery_Status_Notification", "Start_App_on_Charging" };
		int[] rows = { R.id.llCharging_sound, R.id.llBattery_Status_Notification, R.id.llStart_App_on_Charging };
		int[] ticks = { R.id.imgCharging_sound, R.id.imgBattery_Status_Notification, R.id.imgStart_App_on_Charging };
		for (int i = 0; i < keys.length; i++) {
			ImageView tick = (ImageView) setting.findViewById(ticks[i]);
			// Unset preferences show tick_on, so each row starts on; two taps turn it off and back
			// on.
			assertEquals(R.drawable.tick_on, tickOf(tick));
			setting.findViewById(rows[i]).performClick();
			assertFalse(preferences.getBoolean(keys[i], true));
			assertEquals(R.drawable.tick_off, tickOf(tick));
			setting.findViewById(rows[i]).performClick();
			assertTrue(preferences.getBoolean(keys[i], false));
			assertEquals(R.drawable.tick_on, tickOf(tick));
		}
		// The header icon on the settings screen closes it rather than opening settings again.
		setting.findViewById(R.id.imgsettingicon).performClick();
		assertTrue(setting.isFinishing());
	}

	@Test
	public void interstitialIsMadeOncePerProcessAgainstTheStandIn() {
		start(Battery_Mode_Setting_List.class);
		start(Battery_Mode_Setting_List.class);
		// The counter is static and rises once per start, so two starts leave it at 2.
		assertEquals(2, ConstantData.infocounter);
	}
}
