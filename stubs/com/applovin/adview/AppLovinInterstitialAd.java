// Stand-in for the AppLovin ad SDK, which is not rebuilt here: it only logs that it was called.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
	public static void show(Activity activity) {
		Log.i("AppLovin", "stand-in: interstitial show called");
	}
}
