/*
 * Supplies a fixed two pages to a ViewPager. Each page is a new MyFragment given the stored
 * activity and a "current_page" argument of position + 1, so positions 0 and 1 become pages 1 and
 * 2.
 */
package com.calsatra.saver.viewpagerdemo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calsatra.saver.BatterySaverMainActivity;
import com.calsatra.saver.Battery_Details;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	final int PAGE_COUNT = 2;
	Activity mainActivity;

	public MyFragmentPagerAdapter(FragmentManager fm, BatterySaverMainActivity mainActivity) {

		super(fm);
		this.mainActivity = mainActivity;
	}

	/**
	 * This Battery_Details comes from com.calsatra.saver, not the data package. Storing it in the
	 * Activity field compiles only because it is an Activity.
	 */
	public MyFragmentPagerAdapter(FragmentManager fm,
			Battery_Details bt_Details) {
		super(fm);
		mainActivity = bt_Details;
	}

	/** This method will be invoked when a page is requested to create */
	@Override
	public Fragment getItem(int position) {
		MyFragment myFragment = new MyFragment(mainActivity);

		Bundle data = new Bundle();
		// MyFragment reads this key in onCreate, and its layout checks expect the 1-based value.
		data.putInt("current_page", position + 1);
		myFragment.setArguments(data);

		return myFragment;
	}

	/** Returns the number of pages */
	@Override
	public int getCount() {
		return PAGE_COUNT;
	}
}
