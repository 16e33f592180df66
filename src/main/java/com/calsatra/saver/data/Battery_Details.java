/*
 * Holds the six rated figures as the strings read from the saved JSON, whose keys are the field
 * names, for example batterymAH '4000'. The getters return them unparsed, and a field never set
 * stays null.
 */
package com.calsatra.saver.data;

/**
 * The rated battery figures saved as JSON under the "battery_details" preference: hours of use
 * and capacity in mAH, each a decimal integer.
 */
public class Battery_Details {
	private String standbytime, talktime, internet, music, video, batterymAH;

	public String getStandbytime() {
		return standbytime;
	}

	public String getTalktime() {
		return talktime;
	}

	public String getInternet() {
		return internet;
	}

	public String getMusic() {
		return music;
	}

	public String getVideo() {
		return video;
	}

	public String getBatterymAH() {
		return batterymAH;
	}
}
