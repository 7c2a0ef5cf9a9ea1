/*
 * Launches the home screen repeatedly to check when the rating dialog appears. It should appear on
 * the third launch, and stop after a rating tap or after a dismissal with the do-not-show box
 * ticked. In both cases a later launch leaves a ProgressDialog as the latest dialog.
 */
package com.calsanor.iosseven.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

	private static iPhonePagesActivity launchTimes(int launches) throws Exception {
		iPhonePagesActivity home = null;
		for (int i = 0; i < launches; i++) {
			home = Home.load(Home.launch());
			// On the first two launches the latest dialog is still the ProgressDialog, so the
			// rating prompt has not appeared.
			if (i < 2) {
				assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
			}
		}
		return home;
	}

	@Test
	public void thirdLaunchShowsTheDialogAndRatingStopsIt() throws Exception {
		iPhonePagesActivity home = launchTimes(3);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("iOS 7 Launcher Theme",
				((TextView) dialog.findViewById(com.ralvador.library.ratemyapp.R.id.app_title)).getText());
		assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString()
				.startsWith("If you enjoy this app"));

		// Rating sets do_not_show and opens the store page.
		dialog.findViewById(R.id.image_rate).performClick();
		assertEquals("market://details?id=com.calsanor.iosseven.theme",
				shadowOf(home).getNextStartedActivity().getDataString());
		launchTimes(1);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
	}

	@Test
	public void doNotShowTickedStopsTheDialog() throws Exception {
		launchTimes(3);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((CheckBox) dialog.findViewById(R.id.do_not_show)).setChecked(true);
		dialog.dismiss();
		// The dismiss listener is dispatched through the main looper. Idling it lets the flag
		// commit before the next launch.
		shadowOf(Looper.getMainLooper()).idle();
		launchTimes(1);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
	}
}
