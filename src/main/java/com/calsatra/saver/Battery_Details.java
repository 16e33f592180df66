/*
 * Shows live battery readings in a swipeable pager of fragments, with a tab bar linking to the
 * app's other screens. onCreate builds the pager and indicator first and only then registers a
 * receiver for ACTION_BATTERY_CHANGED. Because that broadcast is sticky, the receiver fires at
 * once with the latest state. Each broadcast copies the extras into fields and into the shared
 * ConstantData.btInfo_Data, then installs a fresh adapter so the pages are built again from that
 * data. Tab taps start another screen and finish this one, and onDestroy unregisters the receiver.
 */
package com.calsatra.saver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calsatra.saver.data.ConstantData;
import com.calsatra.saver.viewpagerdemo.CirclePageIndicator;
import com.calsatra.saver.viewpagerdemo.MyFragmentPagerAdapter;
import com.calsatra.saver.viewpagerdemo.PageIndicator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Battery_Details extends FragmentActivity {
	private int devicesize_flag;
	private LinearLayout llbt_details,llbatttery_Details, llCharge, llBattery,
			llMode,llTask_Killer;
	private ImageView imgbtnCharge, imgbtnBattery, imgbtnMode,imgbtnTask_Killer;
	private Animation slideRight;

	private CirclePageIndicator indicator;
	private ViewPager pager;
	private PageIndicator mIndicator;
	private MyFragmentPagerAdapter pagerAdapter;
	private FragmentManager fm;
	private float density;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	/**
	 * These hold the last values read from the battery broadcast; level stays 0 until the first
	 * broadcast arrives.
	 */
	private int health;
	private int icon_small;
	private int level = 0;
	private int plugged;
	private boolean present;
	private String technology;
	private int temperature;
	private int voltage;
	private int status;
	private int scale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_details);

		// This is the banner ad request; the emulator is registered as a test device so it is
		// served test ads.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			    .addTestDevice("")
			    .build();
		adView.loadAd(adRequest); 
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();

		llbt_details = (LinearLayout) findViewById(R.id.llbt_details);

		slideRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		// Slides the whole screen content in from the right each time the activity is created.
		llbt_details.startAnimation(slideRight);
		
		devicesize_flag = preferences.getInt("devicesize_flag", 0);

		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);

		// Converts dp to pixels: on a density of 2.0 the indicator radius set below becomes 20 px
		// and its stroke 4 px.
		density = getResources().getDisplayMetrics().density;

		fm = getSupportFragmentManager();

		// The adapter is given this activity as well as the fragment manager; the battery receiver
		// later replaces it with a new one built the same way.
		pagerAdapter = new MyFragmentPagerAdapter(fm, this);

		pager.setAdapter(pagerAdapter);

		mIndicator = indicator;
		// The indicator has to be bound to the pager to follow page changes; the colours set after
		// it are ARGB ints.
		indicator.setViewPager(pager);
		indicator.setRadius(10 * density);
		indicator.setPageColor(0x880000FF);
		indicator.setFillColor(0xFF62C7E5);
		indicator.setStrokeColor(0xFF000000);
		indicator.setStrokeWidth(2 * density);

		imgbtnBattery = (ImageView) findViewById(R.id.imgbtnBattery);
		imgbtnCharge = (ImageView) findViewById(R.id.imgbtnCharge);
		imgbtnMode = (ImageView) findViewById(R.id.imgbtnMode);
		imgbtnTask_Killer = (ImageView) findViewById(R.id.imgbtnTask_Killer);
		llBattery = (LinearLayout) findViewById(R.id.llBattery);
		llCharge = (LinearLayout) findViewById(R.id.llCharge);
		llMode = (LinearLayout) findViewById(R.id.llMode);
		llbatttery_Details = (LinearLayout) findViewById(R.id.llbatttery_Details);
		llTask_Killer = (LinearLayout) findViewById(R.id.llTask_Killer);	

		// The details tab gets the clicked gradient to mark it as the current screen, and the four
		// other tabs get the plain one.
		llbatttery_Details
				.setBackgroundResource(R.drawable.gradient_header_tab_click);
		llCharge.setBackgroundResource(R.drawable.gradient_header_tab);
		llBattery.setBackgroundResource(R.drawable.gradient_header_tab);
		llMode.setBackgroundResource(R.drawable.gradient_header_tab);
		llTask_Killer.setBackgroundResource(R.drawable.gradient_header_tab);

		// Each tab opens its screen and finishes this one, so tabs replace activities rather than
		// stack them. overridePendingTransition(0, 0) after the switch turns off the window
		// animation.
		llBattery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent int_battery = new Intent(Battery_Details.this,
						BatterySaverMainActivity.class);
				startActivity(int_battery);
				finish();

				overridePendingTransition(0, 0);
			}
		});

		llCharge.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent int_charge = new Intent(Battery_Details.this,
						Battery_Charge.class);
				startActivity(int_charge);
				finish();

				overridePendingTransition(0, 0);
			}
		});
		
		llTask_Killer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent int_task_killer = new Intent(Battery_Details.this,
						Battery_Task_Killer.class);
				startActivity(int_task_killer);
				finish();

				overridePendingTransition(0, 0);
			}
		});

		llMode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent int_mode = new Intent(Battery_Details.this,
						Battery_Mode_Setting_List.class);
				startActivity(int_mode);
				finish();

				overridePendingTransition(0, 0);
			}
		});
		// This is registered last because onReceive uses fm and pager, which must already be set.
		// The sticky broadcast delivers the current battery state immediately.
		registerReceiver(mBatdetailsReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

	}

	private BroadcastReceiver mBatdetailsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			// A missing int extra falls back to 0 through the default given to getIntExtra.
			health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
			Log.e("health", health + "");

			icon_small = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
			Log.e("icon_small", icon_small + "");

			plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			Log.e("plugged", plugged + "");

			// Boolean and string extras are read through the extras Bundle instead of the typed
			// getters.
			present = intent.getExtras().getBoolean(
					BatteryManager.EXTRA_PRESENT);
			Log.e("present", present + "");

			technology = intent.getExtras().getString(
					BatteryManager.EXTRA_TECHNOLOGY);
			Log.e("technology", technology + "");

			// Temperature arrives in tenths of a degree Celsius, so 305 means 30.5 °C; voltage is
			// in millivolts.
			temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,
					0);
			Log.e("temperature", temperature + "");

			voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			Log.e("voltage", voltage + "");

			level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			Log.e("level", level + "");

			status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			Log.e("status", status + "");

			// Level is relative to scale: a level of 45 with a scale of 100 is 45 percent.
			scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
			Log.e("scale", scale + "");

			// Publishes the reading to shared state read elsewhere; icon_small and present stay
			// only in this activity's fields.
			ConstantData.btInfo_Data.setHealth(health);
			ConstantData.btInfo_Data.setLevel(level);
			ConstantData.btInfo_Data.setPlugged(plugged);
			ConstantData.btInfo_Data.setScale(scale);
			ConstantData.btInfo_Data.setStatus(status);
			ConstantData.btInfo_Data.setTechnology(technology);
			ConstantData.btInfo_Data.setTemperature(temperature);
			ConstantData.btInfo_Data.setVoltage(voltage);

			// Swapping in a new adapter makes the pager build its pages again, so they show the
			// values just stored.
			pagerAdapter = new MyFragmentPagerAdapter(fm, Battery_Details.this);
			pager.setAdapter(pagerAdapter);
		}
	};

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws if the receiver is not registered; the exception is caught and
		// logged so super.onDestroy still runs.
		try {
			if (mBatdetailsReceiver != null) {
				unregisterReceiver(mBatdetailsReceiver);
			}
		} catch (Exception e) {
			Log.e("batteryInfoReceiver unregisterReceiver Exception",
					e.toString());
		}

		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
