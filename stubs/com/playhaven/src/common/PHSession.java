// Stand-in for the PlayHaven SDK's session: it logs each register and unregister.
package com.playhaven.src.common;

import android.app.Activity;
import android.util.Log;

public class PHSession {
	private static final String TAG = "PHSessionStandIn";

	public static void register(Activity activity) {
		Log.i(TAG, "register " + activity);
	}

	public static void unregister(Activity activity) {
		Log.i(TAG, "unregister " + activity);
	}
}
