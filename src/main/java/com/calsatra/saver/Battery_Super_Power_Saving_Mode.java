/*
 * Waits for OK or Cancel and returns the starting intent with RESULT_OK either way. The caller
 * must read the flags, not the result code, to learn the answer. Battery_Advance_Customized_Mode
 * inherits all of this unchanged.
 */
package com.calsatra.saver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * A mode screen started for a result by Battery_Mode_Setting_List. Like Battery_Sleep_Mode it
 * returns RESULT_OK with the starting intent, whose flags are 1 for OK and 0 for Cancel.
 */
public class Battery_Super_Power_Saving_Mode extends Activity {
	private Intent intdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_mode_confirm);
		intdata = getIntent();
		findViewById(R.id.btnmodeok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(1);
			}
		});
		findViewById(R.id.btnmodecancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(0);
			}
		});
	}

	private void answer(int flags) {
		// setFlags replaces every flag the intent arrived with, while its extras, such as the
		// tests' "Mode", go back with it.
		intdata.setFlags(flags);
		setResult(RESULT_OK, intdata);
		finish();
	}
}
