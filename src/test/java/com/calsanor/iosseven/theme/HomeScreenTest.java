/*
 * Checks the home screen's status bar, wallpaper, dock, ad setup, battery icon, carrier name,
 * touch and back handling, and what it saves and unregisters over its lifecycle. Each test
 * launches iPhonePagesActivity through Home and reads back views, preferences, toasts, logs or
 * registered receivers.
 */
package com.calsanor.iosseven.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Robolectric records the resource a drawable came from, so tests compare ids rather than
	 * pixels.
	 */
	private static int resourceOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensWithStatusBarSavedWallpaperAndDock() throws Exception {
		// Stored before launch so creation reads it. 2 selects the third entry of mImageIds.
		RuntimeEnvironment.getApplication().getSharedPreferences("Share", 0).edit()
				.putInt("SELECTED_BACKGROUND", 2).commit();
		iPhonePagesActivity home = Home.load(Home.launch());

		TextView time = (TextView) home.findViewById(R.id.time_text);
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d .+"));
		// Clearing the text first shows that the tick broadcast rewrites the time, rather than the
		// first value staying.
		time.setText("");
		home.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(home.getMainLooper()).idle();
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d .+"));
		assertEquals(R.drawable.network, resourceOf((ImageView) home.findViewById(R.id.icon_network)));
		assertEquals(ThemesActivity.mImageIds[2], shadowOf(home.findViewById(R.id.main_menu_layout)
				.getBackground()).getCreatedFromResId());
		LinearLayout dock = (LinearLayout) home.findViewById(R.id.bottom_bar);
		assertEquals(4, dock.getChildCount());
		assertEquals("Music", ((TextView) ((LinearLayout) dock.getChildAt(3)).getChildAt(1)).getText());
		assertTrue(Home.logged("initApp") && Home.logged("initSDK"));
		assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
	}

	@Test
	public void batteryIconFollowsTheLevelRanges() throws Exception {
		iPhonePagesActivity home = Home.load(Home.launch());
		ImageView battery = (ImageView) home.findViewById(R.id.icon_battery);
		// Each pair is a level and the icon expected for it. 25, 50 and 75 are the top ends of
		// their ranges, 76 moves to the full icon, and 0 also expects the full icon.
		int[][] levels = { { 25, R.drawable.battery_25 }, { 50, R.drawable.battery_50 },
				{ 75, R.drawable.battery_75 }, { 76, R.drawable.battery_100 },
				{ 0, R.drawable.battery_100 } };
		for (int[] level : levels) {
			home.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
					.putExtra(BatteryManager.EXTRA_LEVEL, level[0]));
			shadowOf(home.getMainLooper()).idle();
			assertEquals(level[1], resourceOf(battery));
		}
	}

	@Test
	public void carrierNameShowsCutAfterThirteenCharacters() throws Exception {
		ActivityController<iPhonePagesActivity> launch = Home.launch();
		// Set before load so creation reads the name. "Carrier Mobile Network" cut after 13
		// characters is "Carrier Mobil".
		shadowOf(launch.get().getSystemService(TelephonyManager.class))
				.setNetworkOperatorName("Carrier Mobile Network");
		TextView carrier = (TextView) Home.load(launch).findViewById(R.id.network_name);
		assertEquals("Carrier Mobil", carrier.getText().toString());
	}

	@Test
	public void statusBarTouchAndBackKeyKeepHomeOpen() throws Exception {
		iPhonePagesActivity home = Home.load(Home.launch());
		// A touch on the tray is expected to show the unsupported-phone toast.
		home.findViewById(R.id.notification_tray).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals("Ops, seems your phone is not supported!!", ShadowToast.getTextOfLatestToast());

		// A full press, down then up. The test expects the offer wall call to be logged and the
		// activity not to finish.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(Home.logged("offer wall"));
		assertFalse(home.isFinishing());
	}

	@Test
	public void pauseStoresCategoryAndDestroyUnregisters() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("Share", 0).edit()
				.putInt("SELECTED_BACKGROUND", 3).commit();
		ActivityController<iPhonePagesActivity> launch = Home.launch();
		iPhonePagesActivity home = Home.load(launch);
		// Pausing is expected to copy the saved wallpaper position, 3, into CATEGORY.
		launch.pause();
		assertEquals(3, home.getSharedPreferences("Share", 0).getInt("CATEGORY", -1));
		launch.stop().destroy();
		// After destroy, every receiver the screen registered must be gone.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}
}
