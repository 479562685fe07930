// Stand-in for the Tapjoy SDK: connecting makes the instance that shows the offer wall; it logs each call.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect {
	private static final String TAG = "TapjoyStandIn";
	private static TapjoyConnect instance = null;
	private final String appId;

	private TapjoyConnect(String appId) {
		this.appId = appId;
	}

	public static void requestTapjoyConnect(Context context, String appId, String appKey) {
		Log.i(TAG, "requestTapjoyConnect app " + appId + " key " + appKey);
		instance = new TapjoyConnect(appId);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void showOffers() {
		Log.i(TAG, "showOffers for app " + appId);
	}
}
