// Stand-in for the Apperhand ad SDK, which is not rebuilt here: it only logs that it was called.
package com.apperhand.device.android;

import android.content.Context;
import android.util.Log;

public class AndroidSDKProvider {
	public static void initSDK(Context context) {
		Log.i("Apperhand", "stand-in: initSDK called");
	}
}
