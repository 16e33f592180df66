/*
 * Drives the Battery_Details screen under Robolectric with a built battery broadcast and reads its
 * two pager pages. Page 0 shows the rated hours scaled by the charge level, and page 1 shows the
 * decoded battery state. The rated figures come from ConstantData unless a battery_details
 * preference is saved. The last test renders the page indicator natively and checks which circle
 * carries the fill colour.
 */
package com.calsatra.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsatra.saver.data.Battery_Info_Data;
import com.calsatra.saver.data.ConstantData;

@RunWith(RobolectricTestRunner.class)
public class BatteryDetailsTest {
	private static final String SAVED = "{standbytime:'400',talktime:'30',internet:'20',music:'70',video:'15',batterymAH:'4000'}";
	private Context context;

	@Before
	public void setUp() {
		// ConstantData's fields are static and outlive each test in the same process, so they are
		// reset here to keep tests independent.
		ConstantData.btInfo_Data = new Battery_Info_Data();
		ConstantData.devicesize_flag = 0;
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Builds a full ACTION_BATTERY_CHANGED intent on a scale of 100, so the level is the
	 * percentage; temperature 305 is in tenths of a degree and voltage in millivolts.
	 */
	private static Intent battery(int level, int status, int plugged) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 305).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
				.putExtra(BatteryManager.EXTRA_PRESENT, true).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
	}

	private Battery_Details startCharging() {
		// Sent sticky before the activity is built, so the screen gets it as soon as it registers
		// for battery changes.
		context.sendStickyBroadcast(
				battery(60, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
		return Robolectric.buildActivity(Battery_Details.class).setup().get();
	}

	private static View page(Battery_Details details, int position) {
		// FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, which
		// lets the test reach a page's views directly.
		return details.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static int statusIcon(View page) {
		return shadowOf(((ImageView) page.findViewById(R.id.imgstatus)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void statusPageShowsTheBatteryState() {
		View status = page(startCharging(), 1);
		assertEquals("Good", text(status, R.id.txthealth));
		// 60% of the default 3000 mAH.
		assertEquals("1800mAH", text(status, R.id.txtcrntbattery));
		assertEquals("30.5\u2103", text(status, R.id.txttemperature));
		assertEquals("4100mV", text(status, R.id.txtvoltage));
		assertEquals("Li-ion", text(status, R.id.txttechonlogy));
		assertEquals("Charging", text(status, R.id.txtstatus));
		assertEquals("AC", text(status, R.id.txtplugged));
		assertEquals(R.drawable.status_charge_icon, statusIcon(status));
	}

	@Test
	public void timePageScalesRatedHoursByLevel() {
		View time = page(startCharging(), 0);
		// Each rated figure times 0.6: 300 gives 180, 20 gives 12, 10 gives 6, 50 gives 30, and 12
		// gives 7.2, shown as 7.
		assertEquals("180 h", text(time, R.id.txtstandby));
		assertEquals("12 h", text(time, R.id.txtphone));
		assertEquals("6 h", text(time, R.id.txtNetwork));
		assertEquals("30 h", text(time, R.id.txtMusic));
		assertEquals("7 h", text(time, R.id.txtVideo));
	}

	@Test
	public void savedDetailsWinOverTheRatedFigures() {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("battery_details", SAVED).commit();
		Battery_Details details = startCharging();
		View time = page(details, 0);
		// The saved JSON replaces the defaults: 400, 30, 20, 70 and 15 hours times 0.6 here, and
		// 4000 mAH times 0.6 below.
		assertEquals("240 h", text(time, R.id.txtstandby));
		assertEquals("18 h", text(time, R.id.txtphone));
		assertEquals("12 h", text(time, R.id.txtNetwork));
		assertEquals("42 h", text(time, R.id.txtMusic));
		assertEquals("9 h", text(time, R.id.txtVideo));
		assertEquals("2400mAH", text(page(details, 1), R.id.txtcrntbattery));
	}

	@Test
	public void recreatedLargeScreenPagesKeepTheSavedDetails() {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("battery_details", SAVED).commit();
		ConstantData.devicesize_flag = 4;
		context.sendStickyBroadcast(
				battery(60, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
		// recreate rebuilds the activity from saved state on a size class 4 screen; the restored
		// pages must still show the saved figures, not the defaults.
		Battery_Details details = Robolectric.buildActivity(Battery_Details.class).setup().recreate().get();
		assertEquals("240 h", text(page(details, 0), R.id.txtstandby));
		assertEquals("2400mAH", text(page(details, 1), R.id.txtcrntbattery));
	}

	@Test
	public void newBroadcastRebuildsBothPages() {
		Battery_Details details = startCharging();
		context.sendBroadcast(battery(30, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
		// A non-sticky broadcast waits on the main looper; idling it delivers the broadcast before
		// the pages are read.
		shadowOf(Looper.getMainLooper()).idle();
		// 30% of 300 hours; below, 30% of 3000 mAH, and plugged 0 maps to "Battery".
		assertEquals("90 h", text(page(details, 0), R.id.txtstandby));
		View status = page(details, 1);
		assertEquals("900mAH", text(status, R.id.txtcrntbattery));
		assertEquals("Discharging", text(status, R.id.txtstatus));
		assertEquals("Battery", text(status, R.id.txtplugged));
		assertEquals(R.drawable.status_uncharge_icon, statusIcon(status));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void indicatorFillsTheCircleOfTheCurrentPage() {
		Battery_Details details = startCharging();
		View indicator = details.findViewById(R.id.indicator);
		float density = details.getResources().getDisplayMetrics().density;
		// Recomputes the indicator's step from a 10 dp radius and a 2 dp stroke; with two pages,
		// the first centre sits half a step left of the view's middle.
		float step = 2 * (2 * 10 * density + 2 * density);
		int first = (int) ((indicator.getWidth() - step) / 2);
		int second = (int) (first + step);
		int y = indicator.getHeight() / 2;
		// The colour the current page's circle is expected to be filled with.
		int fill = 0xFF62C7E5;

		Bitmap before = draw(indicator);
		assertEquals(fill, before.getPixel(first, y));
		assertNotEquals(fill, before.getPixel(second, y));

		((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(1);
		// The pager's page change reaches the indicator through its listener, so the fill should
		// now be on the second circle.
		Bitmap after = draw(indicator);
		assertNotEquals(fill, after.getPixel(first, y));
		assertEquals(fill, after.getPixel(second, y));
	}

	private static Bitmap draw(View view) {
		// Draws the view into an offscreen ARGB bitmap so single pixels can be read back.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
