// Stand-in for the Sprinkle app wall SDK: it logs the app id it was made with and each app wall asked for.
package com.telrelix.sprinkle;

import android.app.Activity;
import android.util.Log;

public class Sprinkle {
	private static final String TAG = "SprinkleStandIn";
	private final String appId;

	public Sprinkle(Activity activity, String appId, SprinkleListener listener) {
		this.appId = appId;
		Log.i(TAG, "new Sprinkle for app " + appId);
	}

	public void startAppWallAd() {
		Log.i(TAG, "startAppWallAd for app " + appId);
	}
}
