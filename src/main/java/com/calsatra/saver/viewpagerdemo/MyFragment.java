/*
 * Builds one of two battery pages for a ViewPager, chosen by the "current_page" argument. Page 1
 * estimates hours left for standby, talk, internet, music and video by scaling rated figures by
 * the current charge percent. Page 2 shows health, temperature, voltage, technology, charge
 * status, plug state and an estimated remaining capacity. Figures come from static ConstantData
 * and from a JSON string saved under "battery_details" in the default shared preferences, which
 * Gson decodes into Battery_Details; when that string is non-empty its figures replace
 * ConstantData's. The activity, preferences, Gson and saved string must be set, by the
 * one-argument constructor or by onCreate, before onCreateView runs.
 */
package com.calsatra.saver.viewpagerdemo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsatra.saver.R;
import com.calsatra.saver.data.Battery_Details;
import com.calsatra.saver.data.ConstantData;
import com.google.gson.Gson;

public class MyFragment extends Fragment {

	/**
	 * Page number read from the arguments in onCreate; 1 or 2 picks the layout in onCreateView,
	 * and any other value makes onCreateView return null.
	 */
	private int mCurrentPage;
	/**
	 * Used for shared preferences and for dimension resources in onCreateView; set by the
	 * one-argument constructor, or from getActivity() in onCreate if still null.
	 */
	Activity mainActivity;
	private SharedPreferences preferences;
	private Gson gson;
	private SharedPreferences.Editor editor;
	/**
	 * Raw saved JSON; an empty string means nothing was saved, so both override blocks in
	 * onCreateView are skipped.
	 */
	private String strbattery_details = "";
	/**
	 * Decoded again from strbattery_details on each onCreateView that finds saved JSON.
	 */
	private Battery_Details get_battery_details;
	/**
	 * Charge percent used to scale page 1's figures; page 2 declares a local of the same name, so
	 * it never changes this field.
	 */
	private int intLevel;

	/**
	 * Public no-argument constructor, which the fragment framework needs to recreate the fragment;
	 * it leaves every field unset, so onCreate fills them.
	 */
	public MyFragment() {
	}

	/**
	 * Sets the activity, preferences and Gson; the saved "battery_details" JSON is read once here,
	 * not on each view creation. A fragment that the system recreates gets them in onCreate.
	 */
	public MyFragment(Activity mainActivity) {
		this.mainActivity = mainActivity;

		preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
		editor = preferences.edit();
		strbattery_details = preferences.getString("battery_details", "");
		gson = new Gson();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only true after the no-argument constructor; this path sets the activity, preferences,
		// saved string and Gson but not the editor.
		if (mainActivity == null) {
			mainActivity = getActivity();
			preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
			strbattery_details = preferences.getString("battery_details", "");
			gson = new Gson();
		}

		// The adapter stores position + 1, so positions 0 and 1 give pages 1 and 2; the default 1
		// applies when the key is absent.
		mCurrentPage = getArguments().getInt("current_page", 1);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returned as null when mCurrentPage is neither 1 nor 2.
		View view = null;

		if (mCurrentPage == 1) {
			view = inflater.inflate(R.layout.betteryinfo, container, false);

			LinearLayout llstandby = (LinearLayout) view.findViewById(R.id.llstandby);
			LinearLayout llphone = (LinearLayout) view.findViewById(R.id.llphone);
			LinearLayout llnetwork = (LinearLayout) view.findViewById(R.id.llnetwork);
			LinearLayout llmusic = (LinearLayout) view.findViewById(R.id.llmusic);
			LinearLayout llvideo = (LinearLayout) view.findViewById(R.id.llvideo);
			TextView lblstandby = (TextView) view.findViewById(R.id.lblstandby);
			TextView lblphone = (TextView) view.findViewById(R.id.lblphone);
			TextView lblNetwork = (TextView) view.findViewById(R.id.lblNetwork);
			TextView lblmusic = (TextView) view.findViewById(R.id.lblmusic);
			TextView lblvideo = (TextView) view.findViewById(R.id.lblvideo);
			TextView txtstandby = (TextView) view.findViewById(R.id.txtstandby);
			TextView txtphone = (TextView) view.findViewById(R.id.txtphone);
			TextView txtNetwork = (TextView) view.findViewById(R.id.txtNetwork);
			TextView txtMusic = (TextView) view.findViewById(R.id.txtMusic);
			TextView txtVideo = (TextView) view.findViewById(R.id.txtVideo);

			// A flag above 2 gives each row 10 px of top and bottom padding, and a flag above 3
			// also sets every label and value to the text18size dimension, which is passed as
			// pixels to match COMPLEX_UNIT_PX. Example: flag 3 gets the padding only, flag 4 gets
			// both.
			int intScreenFlag = ConstantData.devicesize_flag;
			if (intScreenFlag > 2) {
				llstandby.setPadding(0, 10, 0, 10);
				llphone.setPadding(0, 10, 0, 10);
				llnetwork.setPadding(0, 10, 0, 10);
				llmusic.setPadding(0, 10, 0, 10);
				llvideo.setPadding(0, 10, 0, 10);
				if (intScreenFlag > 3) {
					lblstandby.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					lblphone.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					lblNetwork.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					lblmusic.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					lblvideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					txtstandby.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					txtphone.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					txtNetwork.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					txtMusic.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					txtVideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
				}

			}

			// Each rated figure is a numeric string multiplied by the charge percent, with integer
			// division by 100. Example: standbytime "300" at level 45 gives 300 * 45 / 100 = 135,
			// shown as "135 h". parseInt throws NumberFormatException on a non-numeric string.
			if (ConstantData.standbytime != null) {
				Log.e("ConstantData.standbytime", ConstantData.standbytime + "");
				intLevel = ConstantData.btInfo_Data.getLevel();
				Log.e("intLevel", intLevel + "");

				int standbydisplay = (Integer.parseInt(ConstantData.standbytime) * intLevel) / 100;
				txtstandby.setText(standbydisplay + " h");

				int phonedisplay = (Integer.parseInt(ConstantData.talktime) * intLevel) / 100;
				txtphone.setText(phonedisplay + " h");

				int Networkdisplay = (Integer.parseInt(ConstantData.internet) * intLevel) / 100;
				txtNetwork.setText(Networkdisplay + " h");

				int Musicdisplay = (Integer.parseInt(ConstantData.music) * intLevel) / 100;
				txtMusic.setText(Musicdisplay + " h");

				int Videodisplay = (Integer.parseInt(ConstantData.video) * intLevel) / 100;
				Log.e("Videodisplay", ConstantData.video + "");
				Log.e("intLevel", intLevel + "");
				txtVideo.setText(Videodisplay + " h");

			}

			// Runs after the ConstantData block, so when both sources exist the saved figures
			// overwrite the texts already set. The same level-times-rating formula applies to the
			// decoded getters.
			if (!strbattery_details.equalsIgnoreCase("")) {

				get_battery_details = gson.fromJson(strbattery_details, Battery_Details.class);

				intLevel = ConstantData.btInfo_Data.getLevel();
				Log.e("intLevel", intLevel + "");

				int standbydisplay = (Integer.parseInt(get_battery_details.getStandbytime()) * intLevel) / 100;
				txtstandby.setText(standbydisplay + " h");

				int phonedisplay = (Integer.parseInt(get_battery_details.getTalktime()) * intLevel) / 100;
				txtphone.setText(phonedisplay + " h");

				int Networkdisplay = (Integer.parseInt(get_battery_details.getInternet()) * intLevel) / 100;
				txtNetwork.setText(Networkdisplay + " h");

				int Musicdisplay = (Integer.parseInt(get_battery_details.getMusic()) * intLevel) / 100;
				txtMusic.setText(Musicdisplay + " h");

				int Videodisplay = (Integer.parseInt(get_battery_details.getVideo()) * intLevel) / 100;
				Log.e("Videodisplay", ConstantData.video + "");
				Log.e("intLevel", intLevel + "");
				txtVideo.setText(Videodisplay + " h");
			}

		}
		if (mCurrentPage == 2) {

			view = inflater.inflate(R.layout.betterystatus, container, false);

			LinearLayout llhealth = (LinearLayout) view.findViewById(R.id.llhealth);
			LinearLayout llcurrentbattery = (LinearLayout) view.findViewById(R.id.llcurrentbattery);
			LinearLayout lltempture = (LinearLayout) view.findViewById(R.id.lltempture);
			LinearLayout llvoltage = (LinearLayout) view.findViewById(R.id.llvoltage);
			LinearLayout lltechnology = (LinearLayout) view.findViewById(R.id.lltechnology);
			LinearLayout llstatus = (LinearLayout) view.findViewById(R.id.llstatus);
			LinearLayout llplugged = (LinearLayout) view.findViewById(R.id.llplugged);
			ImageView imgstatus = (ImageView) view.findViewById(R.id.imgstatus);

			TextView lblhealth = (TextView) view.findViewById(R.id.lblhealth);
			TextView lblcurrentbattery = (TextView) view.findViewById(R.id.lblcurrentbattery);
			TextView lbltemperature = (TextView) view.findViewById(R.id.lbltemperature);
			TextView lblvoltage = (TextView) view.findViewById(R.id.lblvoltage);

			TextView lbltechonlogy = (TextView) view.findViewById(R.id.lbltechonlogy);
			TextView lblstatus = (TextView) view.findViewById(R.id.lblstatus);
			TextView lblplugged = (TextView) view.findViewById(R.id.lblplugged);

			TextView txthealth = (TextView) view.findViewById(R.id.txthealth);
			TextView txtcrntbattery = (TextView) view.findViewById(R.id.txtcrntbattery);
			TextView txttemperature = (TextView) view.findViewById(R.id.txttemperature);
			TextView txtvoltage = (TextView) view.findViewById(R.id.txtvoltage);

			TextView txttechonlogy = (TextView) view.findViewById(R.id.txttechonlogy);
			TextView txtstatus = (TextView) view.findViewById(R.id.txtstatus);
			TextView txtplugged = (TextView) view.findViewById(R.id.txtplugged);

			// Same thresholds as page 1: padding above 2, larger text above 3.
			int intScreenFlag = ConstantData.devicesize_flag;
			if (intScreenFlag > 2) {
				llhealth.setPadding(0, 10, 0, 10);
				llcurrentbattery.setPadding(0, 10, 0, 10);
				lltempture.setPadding(0, 10, 0, 10);
				llvoltage.setPadding(0, 10, 0, 10);
				lltechnology.setPadding(0, 10, 0, 10);
				llstatus.setPadding(0, 10, 0, 10);
				llplugged.setPadding(0, 10, 0, 10);
				if (intScreenFlag > 3) {
					lblhealth.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					lblcurrentbattery.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					lbltemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					lblvoltage.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					lbltechonlogy.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					lblstatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					lblplugged.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					txthealth.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					txtcrntbattery.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					txttemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					txtvoltage.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					txttechonlogy.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					txtstatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
					txtplugged.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.text18size));
				}

			}

			// Health, status and plug codes are looked up in string-keyed tables, so code 2 uses
			// key "2"; an absent key gives null.
			int inthealth = ConstantData.btInfo_Data.getHealth();
			String strhealth = ConstantData.bat_health_hashTable.get(String.valueOf(inthealth));

			int Temperature = ConstantData.btInfo_Data.getTemperature();

			// temperature is reported in tenths of a degree
			float fltTemperature = Temperature / 10f;
			// Example: a reading of 315 becomes 31.5 followed by the degree Celsius sign.
			String strTemperature = fltTemperature + "\u2103";

			int intvoltage = ConstantData.btInfo_Data.getVoltage();
			String strtvoltage = intvoltage + "mV";

			String strtechonlogy = ConstantData.btInfo_Data.getTechnology();

			// Local level for this page; it shadows the field and is used only for the capacity
			// estimate below.
			int intLevel = ConstantData.btInfo_Data.getLevel();

			int intstatus = ConstantData.btInfo_Data.getStatus();

			String strstatus = ConstantData.bat_status_hashTable.get(String.valueOf(intstatus));

			// Matching ignores case; the charge icon is shown for CHARGING or FULL and the other
			// icon for every other status.
			if (strstatus.equalsIgnoreCase("CHARGING") || strstatus.equalsIgnoreCase("FULL")) {
				imgstatus.setImageResource(R.drawable.status_charge_icon);
			} else {
				imgstatus.setImageResource(R.drawable.status_uncharge_icon);
			}

			int intplugged = ConstantData.btInfo_Data.getPlugged();
			String strplugged = ConstantData.bat_plugged_hashTable.get(String.valueOf(intplugged));

			// This text stays only when neither ConstantData.batterymAH nor saved details are
			// present.
			txtcrntbattery.setText("Unknown mAH");
			if (ConstantData.batterymAH != null) {

				// Example: a rating of "3000" at level 45 gives 3000 * 45 / 100 = 1350, shown as
				// "1350mAH".
				int calulatemAH = (Integer.parseInt(ConstantData.batterymAH) * intLevel) / 100;

				txtcrntbattery.setText(calulatemAH + "mAH");

			}
			// The saved rating, when present, replaces the estimate from ConstantData.
			if (!strbattery_details.equalsIgnoreCase("")) {

				get_battery_details = gson.fromJson(strbattery_details, Battery_Details.class);

				int calulatemAH = (Integer.parseInt(get_battery_details.getBatterymAH()) * intLevel) / 100;
				txtcrntbattery.setText(calulatemAH + "mAH");
			}

			txthealth.setText(strhealth);
			txttemperature.setText(strTemperature);
			txtvoltage.setText(strtvoltage);

			txttechonlogy.setText(strtechonlogy);

			txtstatus.setText(strstatus);

			txtplugged.setText(strplugged);
		}

		return view;
	}
}
