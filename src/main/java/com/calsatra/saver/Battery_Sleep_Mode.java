/*
 * Confirmation screen for a sleep mode that, on OK, applies a batch of device changes and then
 * returns to its caller. The layout depends on devicesize_flag from the default preferences and on
 * the platform version. OK silences the ringer, dims the screen, turns off mobile data when
 * devicesize_flag is below 3, sets airplane mode on versions before API 17, disables Wi-Fi and
 * Bluetooth and sets a 15-second screen timeout. Both buttons return RESULT_OK with the launching
 * intent, and only the intent's flags tell confirm (1) from cancel (0).
 */
package com.calsatra.saver;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calsatra.saver.data.ConstantData;

public class Battery_Sleep_Mode extends Activity {
	private Button btnsleepmodeok, btnsleepmodecancel;
	private LinearLayout llmobile_data, llflight_mode, llvibrate, llphone_on;
	private Intent intdata;
	private boolean flightmode_enable;
	/**
	 * curBrightnessValue holds the system brightness read before dimming, or 0 when that setting
	 * is missing.
	 */
	private int curBrightnessValue, devicesize_flag;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private WindowManager.LayoutParams lp;
	private Window window;
	private AudioManager mgr;
	protected BluetoothAdapter mBluetoothAdapter;
	protected WifiManager wifiManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_sleep_mode);
		intdata = getIntent();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		// Defaults to 0, so a missing key takes the below-3 path, which shows the mobile data row
		// and switches data off on OK.
		devicesize_flag = preferences.getInt("devicesize_flag", 0);
		btnsleepmodeok = (Button) findViewById(R.id.btnsleepmodeok);
		btnsleepmodecancel = (Button) findViewById(R.id.btnsleepmodecancel);
		llmobile_data = (LinearLayout) findViewById(R.id.llmobile_data);
		llflight_mode = (LinearLayout) findViewById(R.id.llflight_mode);
		llvibrate = (LinearLayout) findViewById(R.id.llvibrate);
		llphone_on = (LinearLayout) findViewById(R.id.llphone_on);

		mgr = (AudioManager) getSystemService(AUDIO_SERVICE);

		window = getWindow();

		lp = window.getAttributes();

		if (devicesize_flag >= 3) {
			llmobile_data.setVisibility(View.GONE);
			llvibrate.setVisibility(View.GONE);
			llphone_on.setVisibility(View.GONE);
			// The flight mode row is hidden on API 17 and later in both branches. This matches the
			// OK handler, which only touches airplane mode below that version.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			{
				llflight_mode.setVisibility(View.GONE);
			}

		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			{
				llflight_mode.setVisibility(View.GONE);
			}
		}
		btnsleepmodeok.setOnClickListener(new View.OnClickListener() {
			// These are fields of the listener object, so their values remain between taps.
			private int newTimeoutTime, screenTimeoutMillis;

			@Override
			public void onClick(View v) {
				mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				try {
					// If the brightness setting is absent, getInt throws, and the dimming and
					// system write below are skipped. The catch then sets curBrightnessValue to 0
					// and shows a toast.
					curBrightnessValue =

					android.provider.Settings.System.getInt(
							getContentResolver(),
							android.provider.Settings.System.SCREEN_BRIGHTNESS);

					// Sets brightness for this window only. The next lines scale it to the
					// system's 0–255 range: 0.1 × 255 = 25.5, which the cast truncates to 25.
					lp.screenBrightness = 0.1f;
					window.setAttributes(lp);
					float brightness = lp.screenBrightness;
					int SysBackLightValue = (int) (brightness * 255);
					Log.e("SysBackLightValue", SysBackLightValue + "");
					android.provider.Settings.System.putInt(getContentResolver(),
							android.provider.Settings.System.SCREEN_BRIGHTNESS,
							SysBackLightValue);
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
					Log.e("SettingNotFoundException", e.toString());
					curBrightnessValue = 0;
					Toast.makeText(Battery_Sleep_Mode.this,
							getResources().getString(R.string.Setting_Not_Found),
							Toast.LENGTH_SHORT).show();

				}
				if (devicesize_flag < 3) {
					try {
						// Data is switched off only if it is currently on. Any failure is logged,
						// and the remaining steps still run.
						boolean mobiledata = ConstantData
								.mobiledata_enable_disable(Battery_Sleep_Mode.this);
						if (mobiledata) {
							ConstantData.turnOnDataConnection(false,
									Battery_Sleep_Mode.this);
						}
					} catch (Exception e) {
						Log.e("mobiledata", e.toString());
					}

					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
					{
					try {
						flightmode_enable = Settings.System.getInt(
								getContentResolver(),
								Settings.System.AIRPLANE_MODE_ON, 0) == 1;
						Log.e("flightmode_enable", flightmode_enable + "");

						// The switch is made only when airplane mode is off. In that case the
						// ternary writes 1 and the broadcast carries state true, telling listeners
						// that airplane mode is now on.
						if (!flightmode_enable && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
							android.provider.Settings.System.putInt(
									getContentResolver(),
									android.provider.Settings.System.AIRPLANE_MODE_ON,
									flightmode_enable ? 0 : 1);
							Intent intent = new Intent(
									Intent.ACTION_AIRPLANE_MODE_CHANGED);
							intent.putExtra("state", !flightmode_enable);
							sendBroadcast(intent);
						}
					} catch (Exception e) {
						Log.e("flightmode_enable", e.toString());
					}
					}
				} else {
					// The airplane mode step repeats here for devicesize_flag of 3 or more. Only
					// the mobile data step depends on the size flag.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
					{
					try {
						flightmode_enable = Settings.System.getInt(
								getContentResolver(),
								Settings.System.AIRPLANE_MODE_ON, 0) == 1;
						Log.e("flightmode_enable", flightmode_enable + "");

						if (!flightmode_enable && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
							android.provider.Settings.System.putInt(
									getContentResolver(),
									android.provider.Settings.System.AIRPLANE_MODE_ON,
									flightmode_enable ? 0 : 1);
							Intent intent = new Intent(
									Intent.ACTION_AIRPLANE_MODE_CHANGED);
							intent.putExtra("state", !flightmode_enable);
							sendBroadcast(intent);
						}
					} catch (Exception e) {
						Log.e("flightmode_enable", e.toString());
					}
				}	}

				wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
				// Wi-Fi is disabled only when it is currently enabled.
				if (wifiManager.isWifiEnabled()) { // Wi-Fi adapter is ON

					wifiManager.setWifiEnabled(false);
				}

				try {
					// getDefaultAdapter returns null on devices without Bluetooth. Only STATE_ON
					// leads to disable; off and transitional states are left alone. Exceptions are
					// ignored.
					mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					
					if (mBluetoothAdapter != null) {

						if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {

							mBluetoothAdapter.disable();

						} else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {

						} else {
							mBluetoothAdapter.getState();
						}
					}

				} catch (Exception e) {
				}

				// The new screen-off timeout is 15000 ms, which is 15 seconds.
				newTimeoutTime = 15000;

				try {
					// The timeout is read before and after the write for logging only. A missing
					// setting skips the write and is logged.
					screenTimeoutMillis = android.provider.Settings.System
							.getInt(getContentResolver(),
									android.provider.Settings.System.SCREEN_OFF_TIMEOUT);

					Log.e("newTimeoutTime", newTimeoutTime + "");
					Log.e("screenTimeoutMillis", screenTimeoutMillis + "");

					android.provider.Settings.System.putInt(
							getContentResolver(),
							android.provider.Settings.System.SCREEN_OFF_TIMEOUT,
							newTimeoutTime);

					screenTimeoutMillis = android.provider.Settings.System
							.getInt(getContentResolver(),
									android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("screenTimeoutMillis", screenTimeoutMillis + "");

				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
					Log.e("screenTimeoutMillis SettingNotFoundException ",
							e.toString());

				}

				// setFlags replaces all flags on the returned intent. The value 1 marks
				// confirmation, and the cancel path sets 0.
				intdata.setFlags(1);
				setResult(RESULT_OK, intdata);
				finish();

			}
		});
		btnsleepmodecancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intdata.setFlags(0);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});

	}

}
