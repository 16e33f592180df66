/*
 * Lets the user pick one of three battery modes and stores the choice in default shared
 * preferences under "mode": 1 is super power saving, 2 is sleep and 3 is advanced customized. The
 * opening ticks come from the stored value. Each mode row launches its own screen for a result,
 * and onActivityResult stores the mode only when that screen returns RESULT_OK with a matching
 * "Mode" name and intent flags of 1. When a network is connected and the static
 * ConstantData.infocounter is 0, creation also loads an interstitial ad; every creation while
 * connected advances the counter. The tab bar switches to other screens, and onDestroy detaches
 * drawables from the view tree.
 */
package com.calsatra.saver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsatra.saver.data.ConstantData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Battery_Mode_Setting_List extends Activity {

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private LinearLayout llSuper_Power_Saving_Mode, llSleep_Mode,
			llAdvanced_Customized_Mode, llbatttery_Details, llCharge, llBattery,
			llMode, llTask_Killer;
	private ImageView imgbtnCharge, imgbtnBattery, imgbtnbatttery_Details,
			imgbtnTask_Killer, imgpowersave, imgadvance, imgsleepmode;
	private TextView txtsavingmode, txtsavingmodedata, txtsleepmode,
			txtsleepmodedata, txtcustomizedmode, txtcustomizedmodedata;
	/**
	 * Used in onCreate only to check for an active, connected network before setting up the
	 * interstitial.
	 */
	private ConnectivityManager connMgr_mode_list;
	// Interstitial ad
	private InterstitialAd interstitialAd;
	private static final String LOG_TAG = "InterstitialSample";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_mode_list);

		// This is the banner ad request; the emulator is added as a test device.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("")
				.build();
		adView.loadAd(adRequest);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();

		imgbtnBattery = (ImageView) findViewById(R.id.imgbtnBattery);
		imgbtnCharge = (ImageView) findViewById(R.id.imgbtnCharge);
		imgbtnbatttery_Details = (ImageView) findViewById(R.id.imgbtnbatttery_Details);
		imgbtnTask_Killer = (ImageView) findViewById(R.id.imgbtnTask_Killer);
		llBattery = (LinearLayout) findViewById(R.id.llBattery);
		llCharge = (LinearLayout) findViewById(R.id.llCharge);
		llMode = (LinearLayout) findViewById(R.id.llMode);
		llbatttery_Details = (LinearLayout) findViewById(R.id.llbatttery_Details);
		llTask_Killer = (LinearLayout) findViewById(R.id.llTask_Killer);

		// The mode tab gets the clicked gradient to mark it as current, and the other tabs get the
		// plain one.
		llMode.setBackgroundResource(R.drawable.gradient_header_tab_click);
		llbatttery_Details
				.setBackgroundResource(R.drawable.gradient_header_tab);
		llCharge.setBackgroundResource(R.drawable.gradient_header_tab);
		llBattery.setBackgroundResource(R.drawable.gradient_header_tab);
		llTask_Killer.setBackgroundResource(R.drawable.gradient_header_tab);

		llSuper_Power_Saving_Mode = (LinearLayout) findViewById(R.id.llSuper_Power_Saving_Mode);
		llSleep_Mode = (LinearLayout) findViewById(R.id.llSleep_Mode);
		llAdvanced_Customized_Mode = (LinearLayout) findViewById(R.id.llAdvanced_Customized_Mode);

		imgpowersave = (ImageView) findViewById(R.id.imgpowersave);
		imgadvance = (ImageView) findViewById(R.id.imgadvance);
		imgsleepmode = (ImageView) findViewById(R.id.imgsleepmode);

		txtsavingmode = (TextView) findViewById(R.id.txtsavingmode);
		txtsavingmodedata = (TextView) findViewById(R.id.txtsavingmodedata);
		txtsleepmode = (TextView) findViewById(R.id.txtsleepmode);
		txtsleepmodedata = (TextView) findViewById(R.id.txtsleepmodedata);
		txtcustomizedmodedata = (TextView) findViewById(R.id.txtcustomizedmodedata);
		txtcustomizedmode = (TextView) findViewById(R.id.txtcustomizedmode);

		// Only the three mode titles are made bold; their description lines keep the layout's
		// style.
		txtsavingmode.setTypeface(null, Typeface.BOLD);
		txtsleepmode.setTypeface(null, Typeface.BOLD);
		txtcustomizedmode.setTypeface(null, Typeface.BOLD);

		connMgr_mode_list = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// All three checks must pass. getActiveNetworkInfo returns null when there is no network,
		// so the null test comes first and short-circuits the rest.
		if (connMgr_mode_list.getActiveNetworkInfo() != null
				&& connMgr_mode_list.getActiveNetworkInfo().isAvailable()
				&& connMgr_mode_list.getActiveNetworkInfo().isConnected()) {

			Log.e("Constant_Data.infocounter", ConstantData.infocounter + "");
			// ConstantData.infocounter is static, so only the first connected visit loads the
			// interstitial until something resets the counter; later visits just increment it. For
			// example, visits made with the counter at 0, 1 and 2 load an ad only on the first.
			if (ConstantData.infocounter == 0) {
				// Create the interstitial.
				try {
					interstitialAd = new InterstitialAd(this);
					interstitialAd
							.setAdUnitId(ConstantData.Admob_INTERSTITIAL_UNIT_ID);
					// This request also names one device id so that device receives test ads.
					AdRequest adRequest_int = new AdRequest.Builder()
							.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
							.addTestDevice("8265DFF299A51200A98DADE078AEAF7C")
							.build();
					interstitialAd.loadAd(adRequest_int);

					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							Log.d(LOG_TAG, "onAdLoaded");
							if (!interstitialAd.isLoaded()) {
								Log.d(LOG_TAG,
										"Interstitial ad was not ready to be shown.");
							}
						}

						@Override
						public void onAdFailedToLoad(final int errorCode) {
							Log.d(LOG_TAG, String.format("onAdFailedToLoad (%s)",
									getErrorReason(errorCode)));
						}
					});
				} catch (Exception e) {
				}
				// This line is reached whether or not the setup above threw, so a failed setup
				// still moves the counter past 0.
				ConstantData.infocounter++;
			} else {
				ConstantData.infocounter++;
			}
		}
		// Values above 3 select larger text. getDimension returns pixels, so the size is set in
		// COMPLEX_UNIT_PX to avoid scaling it a second time.
		if (ConstantData.devicesize_flag > 3) {
			txtsavingmode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textextralargesize));
			txtsleepmode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textextralargesize));
			txtcustomizedmode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textextralargesize));

			txtsavingmodedata.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
			txtsleepmodedata.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
			txtcustomizedmodedata.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.textlargesize));
		}

		// The default of 1 ticks super power saving when no mode has been stored. A value other
		// than 1, 2 or 3 matches none of the blocks and leaves the layout's own backgrounds in
		// place.
		final int modeprefdata = preferences.getInt("mode", 1);
		if (modeprefdata == 1) {
			imgpowersave.setBackgroundResource(R.drawable.tick_on);
			imgadvance.setBackgroundResource(R.drawable.tick_off);
			imgsleepmode.setBackgroundResource(R.drawable.tick_off);
		}
		if (modeprefdata == 2) {
			imgpowersave.setBackgroundResource(R.drawable.tick_off);
			imgadvance.setBackgroundResource(R.drawable.tick_off);
			imgsleepmode.setBackgroundResource(R.drawable.tick_on);
		}
		if (modeprefdata == 3) {
			imgpowersave.setBackgroundResource(R.drawable.tick_off);
			imgadvance.setBackgroundResource(R.drawable.tick_on);
			imgsleepmode.setBackgroundResource(R.drawable.tick_off);
		}

		// Each mode row passes its mode name as the "Mode" extra and uses request code 0.
		// onActivityResult tells the screens apart by the "Mode" extra in the returned intent, not
		// by the request code.
		llSuper_Power_Saving_Mode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				Intent intntpowersaving = new Intent(
						Battery_Mode_Setting_List.this,
						Battery_Super_Power_Saving_Mode.class);
				intntpowersaving
						.putExtra("Mode", "Super_Power_Saving_Mode");
				startActivityForResult(intntpowersaving, 0);
			}
		});

		llSleep_Mode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				Intent intntsleppmode = new Intent(Battery_Mode_Setting_List.this,
						Battery_Sleep_Mode.class);
				intntsleppmode.putExtra("Mode", "Sleep_Mode");
				startActivityForResult(intntsleppmode, 0);

			}
		});

		llAdvanced_Customized_Mode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				Intent intntBT_Advance_Customized_Mode = new Intent(
						Battery_Mode_Setting_List.this,
						Battery_Advance_Customized_Mode.class);
				intntBT_Advance_Customized_Mode.putExtra("Mode",
						"Advance_Customized_Mode");
				startActivityForResult(intntBT_Advance_Customized_Mode, 0);
			}
		});

		// A tab tap starts the chosen screen, finishes this one and switches without animation.
		llBattery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent int_battery = new Intent(Battery_Mode_Setting_List.this,
						BatterySaverMainActivity.class);
				startActivity(int_battery);
				finish();

				overridePendingTransition(0, 0);
			}
		});

		llbatttery_Details.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent int_details = new Intent(Battery_Mode_Setting_List.this,
						Battery_Details.class);
				startActivity(int_details);
				finish();

				overridePendingTransition(0, 0);
			}
		});

		llTask_Killer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent int_task_killer = new Intent(Battery_Mode_Setting_List.this,
						Battery_Task_Killer.class);
				startActivity(int_task_killer);
				finish();

				overridePendingTransition(0, 0);
			}
		});

		llCharge.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent int_charge = new Intent(Battery_Mode_Setting_List.this,
						Battery_Charge.class);
				startActivity(int_charge);
				finish();

				overridePendingTransition(0, 0);
			}
		});
	}

	/**
	 * Stores the mode confirmed in a mode screen and updates the ticks.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as a cancel, leaves the preferences and ticks unchanged.
		if (resultCode == Activity.RESULT_OK) {

			final String Mode = data.getStringExtra("Mode");
			Log.e("Mode", Mode + "");
			// The intent flags act as the confirmation value, and only 1 counts. For example, a
			// screen returning Mode "Sleep_Mode" with flags 1 stores mode 2, ticks the sleep row
			// and sets "modeflag" to true.
			final int flag = data.getFlags();
			Log.e("flag", flag + "");
			// Names are compared ignoring case. The three checks are independent ifs, so a name
			// that matches none of them changes nothing.
			if (Mode.equalsIgnoreCase("Super_Power_Saving_Mode")) {
				if (flag == 1) {
					imgpowersave.setBackgroundResource(R.drawable.tick_on);
					imgadvance.setBackgroundResource(R.drawable.tick_off);
					imgsleepmode.setBackgroundResource(R.drawable.tick_off);
					// commit writes synchronously, so the new mode is saved before this method
					// returns.
					editor.putInt("mode", 1);
					editor.putBoolean("modeflag", true);
					editor.commit();

				}
			}
			if (Mode.equalsIgnoreCase("Sleep_Mode")) {
				if (flag == 1) {
					imgsleepmode.setBackgroundResource(R.drawable.tick_on);
					imgpowersave.setBackgroundResource(R.drawable.tick_off);
					imgadvance.setBackgroundResource(R.drawable.tick_off);
					editor.putInt("mode", 2);
					editor.putBoolean("modeflag", true);
					editor.commit();

				}
			}
			if (Mode.equalsIgnoreCase("Advance_Customized_Mode")) {
				if (flag == 1) {
					imgadvance.setBackgroundResource(R.drawable.tick_on);
					imgpowersave.setBackgroundResource(R.drawable.tick_off);
					imgsleepmode.setBackgroundResource(R.drawable.tick_off);
					editor.putInt("mode", 3);
					editor.putBoolean("modeflag", true);
					editor.commit();

				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		// Requests garbage collection before the view tree is released.
		System.gc();
		Runtime.getRuntime().gc();
		super.onDestroy();

		try {
			// Runs after super.onDestroy; any exception, including a null root view reaching
			// unbindDrawables, is caught and logged.
			unbindDrawables(findViewById(R.id.ll_bat_mode_list));
		} catch (Exception e) {
			Log.e("ll_bat_mode_list scren Error in onDestroy", e.toString());
		}

	}

	// function to unbindDrawables applied on created views
	private void unbindDrawables(final View view) {
		// Clearing the callback stops the drawable from holding a reference back to its view.
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// Children are visited depth first. removeAllViews runs only after the loop, so the child
		// count the loop reads does not change under it.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
	// interstitial ad codes

	/** Loads a new interstitial ad. */
	public void loadInterstitial(final View view) {
		// Both interstitial methods take a View so they can serve as click handlers from a layout.
		// They need interstitialAd to exist, and it is created only in the connected, counter-at-0
		// branch of onCreate.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

		interstitialAd.loadAd(adRequest);
	}

	/** Logs when the interstitial ad is not ready yet. */
	public void showInterstitial(final View view) {
		if (!interstitialAd.isLoaded()) {
			Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
		}
	}

	/** Gets a string error reason from an error code. */
	private String getErrorReason(final int errorCode) {
		// Maps the four listed AdRequest error codes to text for the failure log; any other code
		// leaves the reason empty.
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		default:
			break;
		}
		return errorReason;
	}
}
