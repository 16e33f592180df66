package com.calsatra.saver;

/**
 * The advanced customized mode screen: it answers OK and Cancel as
 * Battery_Super_Power_Saving_Mode does.
 */
public class Battery_Advance_Customized_Mode extends Battery_Super_Power_Saving_Mode {
}
