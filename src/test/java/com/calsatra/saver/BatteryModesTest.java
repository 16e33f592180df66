/*
 * Exercises the mode list and its three mode screens through Robolectric shadows. A tap on a row
 * must start that row's screen, and the returned flags decide whether the stored mode moves. The
 * sleep screen's OK must silence the ringer, shorten the screen timeout, dim the screen and turn
 * the radios off. Whether it also turns mobile data off depends on the size class stored in
 * preferences.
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.calsatra.saver.data.ConstantData;

@RunWith(RobolectricTestRunner.class)
public class BatteryModesTest {
	/**
	 * Parallel arrays indexed by mode row: row i's list entry, tick image, screen class and
	 * buttons. The advanced screen reuses the super power saving screen's button ids because it
	 * extends that class.
	 */
	private static final int[] ROWS = { R.id.llSuper_Power_Saving_Mode, R.id.llSleep_Mode,
			R.id.llAdvanced_Customized_Mode };
	private static final int[] TICKS = { R.id.imgpowersave, R.id.imgsleepmode, R.id.imgadvance };
	@SuppressWarnings("unchecked")
	private static final Class<Activity>[] SCREENS = new Class[] { Battery_Super_Power_Saving_Mode.class,
			Battery_Sleep_Mode.class, Battery_Advance_Customized_Mode.class };
	private static final int[] OK = { R.id.btnmodeok, R.id.btnsleepmodeok, R.id.btnmodeok };
	private static final int[] CANCEL = { R.id.btnmodecancel, R.id.btnsleepmodecancel, R.id.btnmodecancel };

	private Application app;
	private SharedPreferences preferences;
	private ContentResolver resolver;

	@Before
	public void setUp() {
		ConstantData.infocounter = 0;
		ConstantData.devicesize_flag = 0;
		app = RuntimeEnvironment.getApplication();
		preferences = PreferenceManager.getDefaultSharedPreferences(app);
		resolver = app.getContentResolver();
	}

	/**
	 * Returns the index of the row whose tick shows tick_on, failing if more than one does; -1
	 * means none.
	 */
	private static int tickedRow(Activity list) {
		int ticked = -1;
		for (int i = 0; i < TICKS.length; i++) {
			if (shadowOf(list.findViewById(TICKS[i]).getBackground()).getCreatedFromResId() == R.drawable.tick_on) {
				assertEquals(-1, ticked);
				ticked = i;
			}
		}
		return ticked;
	}

	/** Taps a mode row, answers its screen with the given button and hands the result back. */
	private static void answer(Activity list, int row, int[] buttons) {
		list.findViewById(ROWS[row]).performClick();
		// The row must start its own screen, and that intent then builds the screen, so its extras
		// and flags come from the real request.
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(SCREENS[row].getName(), started.getComponent().getClassName());
		Activity mode = Robolectric.buildActivity(SCREENS[row], started).setup().get();
		mode.findViewById(buttons[row]).performClick();
		assertTrue(mode.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(mode).getResultCode());
		// Delivers the result to the list as the system would after the mode screen finishes.
		shadowOf(list).receiveResult(started, Activity.RESULT_OK, shadowOf(mode).getResultIntent());
	}

	@Test
	public void modeListTicksTheStoredModeAndOkMovesIt() {
		Activity list = Robolectric.buildActivity(Battery_Mode_Setting_List.class).setup().get();
		// With no mode stored, the first row is ticked.
		assertEquals(0, tickedRow(list));
		for (int row : new int[] { 1, 2, 0 }) {
			answer(list, row, OK);
			// The stored mode is the row index plus one: OK on row 1 stores 2, on row 2 stores 3
			// and on row 0 stores 1.
			assertEquals(row + 1, preferences.getInt("mode", 0));
			assertEquals(row, tickedRow(list));
		}
		// Cancel returns flags 0, so the stored mode and the tick stay at row 0.
		answer(list, 1, CANCEL);
		assertEquals(1, preferences.getInt("mode", 0));
		assertEquals(0, tickedRow(list));

		preferences.edit().putInt("mode", 3).commit();
		// A fresh list reads mode 3 back as row 2.
		assertEquals(2, tickedRow(Robolectric.buildActivity(Battery_Mode_Setting_List.class).setup().get()));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void modeListOnLargeScreensUsesTheLargeTextSizes() {
		// Size class 4 in the static field selects the larger text dimensions.
		ConstantData.devicesize_flag = 4;
		Activity list = Robolectric.buildActivity(Battery_Mode_Setting_List.class).setup().get();
		assertEquals(list.getResources().getDimension(R.dimen.textextralargesize),
				((TextView) list.findViewById(R.id.txtsavingmode)).getTextSize(), 0.01f);
		assertEquals(list.getResources().getDimension(R.dimen.textlargesize),
				((TextView) list.findViewById(R.id.txtsavingmodedata)).getTextSize(), 0.01f);
	}

	@Test
	public void modeScreensAnswerOkAndCancelByTheIntentFlags() {
		AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		// Every screen and both buttons: each returns RESULT_OK, flags 1 for OK and 0 for Cancel,
		// and the same intent with its extra.
		for (int row = 0; row < SCREENS.length; row++) {
			for (int[] buttons : new int[][] { CANCEL, OK }) {
				Intent intent = new Intent(app, SCREENS[row]).putExtra("Mode", "any");
				Activity mode = Robolectric.buildActivity(SCREENS[row], intent).setup().get();
				mode.findViewById(buttons[row]).performClick();
				assertEquals(Activity.RESULT_OK, shadowOf(mode).getResultCode());
				assertEquals(buttons == OK ? 1 : 0, shadowOf(mode).getResultIntent().getFlags());
				assertEquals("any", shadowOf(mode).getResultIntent().getStringExtra("Mode"));
				// Cancel on the sleep screen must leave the ringer as it was.
				if (row == 1 && buttons == CANCEL) {
					assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
				}
			}
		}
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE);
	}

	/** Turns on what sleep mode turns off, then starts it and taps OK. */
	private Activity sleepAfterOk() {
		// Sets a one-minute timeout and turns Wi-Fi, Bluetooth and mobile data on, so each change
		// OK makes can be seen.
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		((WifiManager) app.getSystemService(Application.WIFI_SERVICE)).setWifiEnabled(true);
		BluetoothAdapter.getDefaultAdapter().enable();
		telephony().setDataEnabled(true);
		Activity sleep = Robolectric.buildActivity(Battery_Sleep_Mode.class, new Intent()).setup().get();
		sleep.findViewById(R.id.btnsleepmodeok).performClick();
		assertEquals(1, shadowOf(sleep).getResultIntent().getFlags());
		// OK sets a 15-second timeout and a silent ringer and turns Wi-Fi and Bluetooth off, at
		// every size class these tests use.
		assertEquals(15000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 0));
		assertEquals(AudioManager.RINGER_MODE_SILENT,
				((AudioManager) app.getSystemService(Application.AUDIO_SERVICE)).getRingerMode());
		assertFalse(((WifiManager) app.getSystemService(Application.WIFI_SERVICE)).isWifiEnabled());
		assertEquals(BluetoothAdapter.STATE_OFF, BluetoothAdapter.getDefaultAdapter().getState());
		return sleep;
	}

	@Test
	public void sleepModeOkSilencesDimsAndTurnsRadiosOff() {
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
		Activity sleep = sleepAfterOk();
		// With a stored brightness of 200, OK writes 25 to the system setting and 0.1 to this
		// window's brightness.
		assertEquals(25, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0));
		assertEquals(0.1f, sleep.getWindow().getAttributes().screenBrightness, 0.001f);
		assertFalse(telephony().isDataEnabled());
		assertEquals(View.VISIBLE, sleep.findViewById(R.id.llmobile_data).getVisibility());
	}

	@Test
	public void sleepModeWithoutBrightnessSettingWarnsAndDoesTheRest() {
		// With no brightness value stored, the screen is expected to warn with Setting_Not_Found
		// and still turn mobile data off.
		sleepAfterOk();
		assertEquals(app.getString(R.string.Setting_Not_Found), ShadowToast.getTextOfLatestToast());
		assertFalse(telephony().isDataEnabled());
	}

	@Test
	public void sleepModeOnLargeScreensHidesPhoneRowsAndKeepsMobileData() {
		// Here the size class comes from the preference, not from ConstantData, which setUp left
		// at 0; class 3 hides the phone rows and leaves mobile data on.
		preferences.edit().putInt("devicesize_flag", 3).commit();
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
		Activity sleep = sleepAfterOk();
		for (int row : new int[] { R.id.llmobile_data, R.id.llvibrate, R.id.llphone_on }) {
			assertEquals(View.GONE, sleep.findViewById(row).getVisibility());
		}
		assertTrue(telephony().isDataEnabled());
	}
}
