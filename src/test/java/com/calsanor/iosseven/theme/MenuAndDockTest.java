/*
 * Drives the home screen's options menu and dock and follows the intents they start. The settings
 * item leads into ThemesActivity and back to a restarted home screen with the chosen wallpaper.
 * Rate and share lead to store and chooser intents. The dock places lead to the dialer, an
 * interstitial log line and the ad wall's web view.
 */
package com.calsanor.iosseven.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuAndDockTest {

	/**
	 * A PopupMenu gives an empty Menu for onCreateOptionsMenu to fill. The selection must report
	 * itself handled, and the intent it started is returned.
	 */
	private static Intent select(iPhonePagesActivity home, int item) {
		Menu menu = new PopupMenu(home, home.findViewById(R.id.pager)).getMenu();
		home.onCreateOptionsMenu(menu);
		assertTrue(home.onOptionsItemSelected(menu.findItem(item)));
		// getNextStartedActivity removes the intent it returns, so each call sees only the next
		// one started.
		return shadowOf(home).getNextStartedActivity();
	}

	private static Intent tapDock(iPhonePagesActivity home, int index) {
		((LinearLayout) home.findViewById(R.id.bottom_bar)).getChildAt(index).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void settingsPicksTheSecondWallpaperAndHomeShowsIt() throws Exception {
		iPhonePagesActivity home = Home.load(Home.launch());
		Intent settings = select(home, R.id.item_settings);
		// Choosing settings finishes the home screen.
		assertTrue(home.isFinishing());

		ActivityController<ThemesActivity> themes = Robolectric.buildActivity(ThemesActivity.class,
				settings).setup();
		ViewGroup scroll = (ViewGroup) ((ViewGroup) themes.get().findViewById(android.R.id.content))
				.getChildAt(0);
		ViewGroup list = (ViewGroup) scroll.getChildAt(0);
		assertEquals(ThemesActivity.mImageIds.length, list.getChildCount());
		// The second image, position 1.
		list.getChildAt(1).performClick();
		assertEquals(1, home.getSharedPreferences("Share", 0).getInt("SELECTED_BACKGROUND", -1));
		assertTrue(themes.get().isFinishing());

		Intent restart = shadowOf(themes.get()).getNextStartedActivity();
		// The home screen is rebuilt from the intent ThemesActivity started, just as the user
		// returns to it.
		iPhonePagesActivity again = Home.load(Robolectric.buildActivity(iPhonePagesActivity.class,
				restart));
		assertEquals(ThemesActivity.mImageIds[1], shadowOf(again.findViewById(
				R.id.main_menu_layout).getBackground()).getCreatedFromResId());
	}

	@Test
	public void rateAndShare() throws Exception {
		iPhonePagesActivity home = Home.load(Home.launch());
		Intent rate = select(home, R.id.item_rate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.calsanor.iosseven.theme", rate.getDataString());

		Intent share = select(home, R.id.item_share);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("iOS 7 Launcher Theme", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.calsanor.iosseven.theme"));
	}

	@Test
	public void dockDialsShowsInterstitialAndFallsBackToTheAdWall() throws Exception {
		iPhonePagesActivity home = Home.load(Home.launch());
		assertEquals(Intent.ACTION_DIAL, tapDock(home, 0).getAction());
		tapDock(home, 2);
		assertTrue(Home.logged("interstitial"));

		// From here, starting an intent that no activity resolves fails. The test expects the
		// second dock place to end at the ad wall.
		shadowOf(home.getApplication()).checkActivities(true);
		Intent wall = tapDock(home, 1);
		assertEquals(AdViewLBWallActivity.class.getName(), wall.getComponent().getClassName());
		AdViewLBWallActivity activity = Robolectric.buildActivity(AdViewLBWallActivity.class, wall)
				.setup().get();
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0);
		// The wall's web view must have loaded the wall address.
		assertEquals(activity.getString(R.string.wall_url), shadowOf(webView).getLastLoadedUrl());
	}
}
