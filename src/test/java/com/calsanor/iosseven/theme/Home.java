package com.calsanor.iosseven.theme;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the home screen from its launcher intent, as the phone's launcher does.
 */
class Home {

	static ActivityController<iPhonePagesActivity> launch() {
		Context context = RuntimeEnvironment.getApplication();
		return Robolectric.buildActivity(iPhonePagesActivity.class, context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName()));
	}

	/**
	 * Sets the activity up and waits until its apps are loaded and the pager has its pages.
	 */
	static iPhonePagesActivity load(ActivityController<iPhonePagesActivity> home)
			throws InterruptedException {
		ViewPager pager = (ViewPager) home.setup().get().findViewById(R.id.pager);
		for (int i = 0; i < 1000 && pager.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return home.get();
	}

	/**
	 * Whether a line logged in this test holds the message, as the ad stand-ins log their calls.
	 */
	static boolean logged(String message) {
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(message));
	}
}
