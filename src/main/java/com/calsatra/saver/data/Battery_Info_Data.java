/*
 * Plain mutable fields with getters and setters; one shared instance sits in
 * ConstantData.btInfo_Data, so a write by one screen is what every reader sees.
 */
package com.calsatra.saver.data;

/**
 * The last battery state Battery_Details received, as the raw BatteryManager values.
 */
public class Battery_Info_Data {
	/**
	 * Kept in BatteryManager's units: level out of scale, temperature in tenths of a degree
	 * Celsius (305 shows as 30.5℃) and voltage in millivolts. Health, status and plugged are the
	 * codes ConstantData's tables translate.
	 */
	private int health, level, plugged, scale, status, temperature, voltage;
	private String technology;

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getPlugged() {
		return plugged;
	}

	public void setPlugged(int plugged) {
		this.plugged = plugged;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTechnology() {
		return technology;
	}

	public void setTechnology(String technology) {
		this.technology = technology;
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public int getVoltage() {
		return voltage;
	}

	public void setVoltage(int voltage) {
		this.voltage = voltage;
	}
}
