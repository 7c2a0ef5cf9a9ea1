// Stand-in for the mobileCore ad SDK, which is not rebuilt here: it only logs that it was called.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {
	public enum LOG_TYPE {
		PRODUCTION
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType) {
		Log.i("MobileCore", "stand-in: init called");
	}

	public static void showOfferWall(Activity activity, Object callback) {
		Log.i("MobileCore", "stand-in: offer wall called");
	}
}
