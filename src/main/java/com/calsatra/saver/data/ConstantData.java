/*
 * Static state shared by every screen for the life of the process. It holds the battery holder,
 * tables that turn BatteryManager codes into display words, and the default rated figures used
 * when no battery_details preference is saved. It also keeps the size class and a visit counter,
 * plus two helpers that read and switch mobile data through TelephonyManager.
 */
package com.calsatra.saver.data;

import java.util.Hashtable;

import android.content.Context;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

/**
 * Values shared by the screens: the last battery state, the words for its codes, a typical
 * phone's rated battery figures and the screen size class.
 */
public class ConstantData {
	/**
	 * Every screen reaches the same instance through this field; tests replace it rather than
	 * reset its fields.
	 */
	public static Battery_Info_Data btInfo_Data = new Battery_Info_Data();

	// Keyed by String.valueOf of the BatteryManager codes; "0" is what the receiver stores for a
	// missing extra.
	public static Hashtable<String, String> bat_health_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_status_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_plugged_hashTable = new Hashtable<String, String>();

	static {
		// Codes are stored as strings, so a lookup must use String.valueOf as well; an unlisted
		// code makes get return null.
		bat_health_hashTable.put("0", "Unknown");
		bat_health_hashTable.put(String.valueOf(BatteryManager.BATTERY_HEALTH_UNKNOWN), "Unknown");
		bat_health_hashTable.put(String.valueOf(BatteryManager.BATTERY_HEALTH_GOOD), "Good");
		bat_health_hashTable.put(String.valueOf(BatteryManager.BATTERY_HEALTH_OVERHEAT), "Overheat");
		bat_health_hashTable.put(String.valueOf(BatteryManager.BATTERY_HEALTH_DEAD), "Dead");
		bat_health_hashTable.put(String.valueOf(BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE), "Over voltage");
		bat_health_hashTable.put(String.valueOf(BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE), "Failure");
		bat_health_hashTable.put(String.valueOf(BatteryManager.BATTERY_HEALTH_COLD), "Cold");

		bat_status_hashTable.put("0", "Unknown");
		bat_status_hashTable.put(String.valueOf(BatteryManager.BATTERY_STATUS_UNKNOWN), "Unknown");
		bat_status_hashTable.put(String.valueOf(BatteryManager.BATTERY_STATUS_CHARGING), "Charging");
		bat_status_hashTable.put(String.valueOf(BatteryManager.BATTERY_STATUS_DISCHARGING), "Discharging");
		bat_status_hashTable.put(String.valueOf(BatteryManager.BATTERY_STATUS_NOT_CHARGING), "Not charging");
		bat_status_hashTable.put(String.valueOf(BatteryManager.BATTERY_STATUS_FULL), "Full");

		// Plugged 0 means no power source, so it reads as running on the battery; the tests'
		// unplugged broadcast shows "Battery".
		bat_plugged_hashTable.put("0", "Battery");
		bat_plugged_hashTable.put(String.valueOf(BatteryManager.BATTERY_PLUGGED_AC), "AC");
		bat_plugged_hashTable.put(String.valueOf(BatteryManager.BATTERY_PLUGGED_USB), "USB");
		bat_plugged_hashTable.put(String.valueOf(BatteryManager.BATTERY_PLUGGED_WIRELESS), "Wireless");
		bat_plugged_hashTable.put(String.valueOf(BatteryManager.BATTERY_PLUGGED_DOCK), "Dock");
	}

	// A typical phone's rated figures at full charge: hours of use and capacity in mAH.
	public static String standbytime = "300";
	public static String talktime = "20";
	public static String internet = "10";
	public static String music = "50";
	public static String video = "12";
	/**
	 * Scaled by the level like the hours: at 60% the tests expect 3000 to show as 1800mAH and the
	 * 300 standby hours as 180 h.
	 */
	public static String batterymAH = "3000";

	// The screen's size class, Configuration.SCREENLAYOUT_SIZE_SMALL (1) to _XLARGE (4).
	public static int devicesize_flag;
	// Counts connected visits to the mode list; the interstitial is made on the first.
	public static int infocounter = 0;
	public static String Admob_INTERSTITIAL_UNIT_ID = "INSERT_YOUR_INTERSTITIAL_AD_UNIT_ID_HERE";

	/** Tells whether mobile data is on. */
	public static boolean mobiledata_enable_disable(Context context) {
		// Looks the service up on every call, so both helpers act on the current device-wide
		// setting rather than a cached one.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.isDataEnabled();
	}

	/** Turns mobile data on or off. */
	public static void turnOnDataConnection(boolean enabled, Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Changes the setting for the whole device, not just this app; BatteryModesTest watches it
		// through isDataEnabled.
		telephonyManager.setDataEnabled(enabled);
	}
}
