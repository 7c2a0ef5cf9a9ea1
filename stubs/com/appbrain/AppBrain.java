// Stand-in for the AppBrain ad SDK, which is not rebuilt here: it only logs that it was called.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {
	public static void initApp(Context context) {
		Log.i("AppBrain", "stand-in: initApp called");
	}
}
