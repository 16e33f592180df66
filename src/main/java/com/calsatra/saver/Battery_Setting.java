/*
 * Settings screen that shows three on/off checkmarks backed by boolean keys in the default shared
 * preferences. Each key is treated as on when it has never been stored. onCreate reads the three
 * values, picks the tick_on or tick_off image for each row, and wires every row so that a tap
 * rereads the stored value, stores its opposite and swaps the image. The header icon closes the
 * screen, and a banner ad is loaded when the layout is set.
 */
package com.calsatra.saver;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Battery_Setting extends Activity {
	/**
	 * Copies of the stored flags. Each tap handler reloads its flag from preferences before
	 * flipping it, so the stored value, not this field, decides the new state.
	 */
	private boolean start_App_on_Chargingflag, battery_Status_Notificationflag,
			sound;
	private ImageView imgBattery_Status_Notification, imgCharging_sound,
			imgStart_App_on_Charging;
	private LinearLayout llBattery_Status_Notification, llCharging_sound,
			llStart_App_on_Charging;
	private SharedPreferences preferences;
	/**
	 * One editor is shared by all three row handlers. Each handler calls commit, which writes
	 * synchronously before returning.
	 */
	private SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_setting);

		//////////////////////////Ad//////////////////////////////
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("").build();
		adView.loadAd(adRequest);
		// The default preferences file is app-wide, so other code reading these keys sees the
		// values written here.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();

		// Defaulting to true means a fresh install shows all three rows ticked, and the first tap
		// on a row stores false.
		start_App_on_Chargingflag = preferences.getBoolean(
				"Start_App_on_Charging", true);

		battery_Status_Notificationflag = preferences.getBoolean(
				"Battery_Status_Notification", true);
		sound = preferences.getBoolean("sound",true);
		ImageView imgsettingicon=(ImageView)findViewById(R.id.imgsettingicon);
		TextView txtinfoname=(TextView)findViewById(R.id.txtinfoname);
		txtinfoname.setText(getString(R.string.Setting));
		// Tapping the header icon only finishes this activity. Changes are already committed, so
		// nothing is lost by leaving.
		imgsettingicon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
					
			}
		});
		llBattery_Status_Notification = (LinearLayout) findViewById(R.id.llBattery_Status_Notification);
		llStart_App_on_Charging = (LinearLayout) findViewById(R.id.llStart_App_on_Charging);
		llCharging_sound = (LinearLayout) findViewById(R.id.llCharging_sound);

		imgStart_App_on_Charging = (ImageView) findViewById(R.id.imgStart_App_on_Charging);
		imgBattery_Status_Notification = (ImageView) findViewById(R.id.imgBattery_Status_Notification);
		imgCharging_sound = (ImageView) findViewById(R.id.imgCharging_sound);

		if (sound) {
			imgCharging_sound.setImageResource(R.drawable.tick_on);
		} else {
			imgCharging_sound.setImageResource(R.drawable.tick_off);
		}

		if (start_App_on_Chargingflag) {
			imgStart_App_on_Charging.setImageResource(R.drawable.tick_on);
		} else {
			imgStart_App_on_Charging.setImageResource(R.drawable.tick_off);
		}

		if (battery_Status_Notificationflag) {
			imgBattery_Status_Notification.setImageResource(R.drawable.tick_on);
		} else {
			imgBattery_Status_Notification
					.setImageResource(R.drawable.tick_off);
		}

		llCharging_sound.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// The value is read fresh rather than taken from the field. For example, a stored
				// false takes the else branch, which stores true and shows tick_on.
				sound = preferences.getBoolean("sound", true);
				if (sound) {

					imgCharging_sound.setImageResource(R.drawable.tick_off);

					editor.putBoolean("sound", false);
					editor.commit();

				} else {

					editor.putBoolean("sound", true);
					editor.commit();

					imgCharging_sound.setImageResource(R.drawable.tick_on);
				}
			}
		});
		llBattery_Status_Notification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Follows the same flip pattern as the sound row, under the key
				// Battery_Status_Notification.
				battery_Status_Notificationflag = preferences
						.getBoolean("Battery_Status_Notification", true);

				if (battery_Status_Notificationflag) {

					imgBattery_Status_Notification
							.setImageResource(R.drawable.tick_off);

					editor.putBoolean("Battery_Status_Notification", false);
					editor.commit();

				} else {

					editor.putBoolean("Battery_Status_Notification", true);
					editor.commit();

					imgBattery_Status_Notification
							.setImageResource(R.drawable.tick_on);
				}
			}

		});

		llStart_App_on_Charging.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Follows the same flip pattern under the key Start_App_on_Charging. The setting
				// is only stored here; nothing in this class acts on it.
				start_App_on_Chargingflag = preferences.getBoolean(
						"Start_App_on_Charging", true);
				if (start_App_on_Chargingflag) {
					imgStart_App_on_Charging
							.setImageResource(R.drawable.tick_off);
					editor.putBoolean("Start_App_on_Charging", false);
					editor.commit();

				} else {

					editor.putBoolean("Start_App_on_Charging", true);
					editor.commit();

					imgStart_App_on_Charging
							.setImageResource(R.drawable.tick_on);
				}
			}
		});

	}

}
