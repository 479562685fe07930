// Stand-in for the Mobclix SDK (interstitial ad view): no ad is fetched; it logs each call and answers its listeners.
package com.mobclix.android.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * requestAd marks the view loaded and calls each listener's onFinishLoad at once, so onFailedLoad
 * is never called, unlike Mobclix's network load.
 */
public class MobclixFullScreenAdView {
	private static final String TAG = "MobclixStandIn";
	private final List<MobclixFullScreenAdViewListener> listeners = new ArrayList<MobclixFullScreenAdViewListener>();
	private boolean loaded = false;

	public MobclixFullScreenAdView(Activity activity) {
		Log.i(TAG, "new ad view for " + activity);
	}

	public void addMobclixAdViewListener(MobclixFullScreenAdViewListener listener) {
		listeners.add(listener);
	}

	public void removeMobclixAdViewListener(MobclixFullScreenAdViewListener listener) {
		Log.i(TAG, "removeMobclixAdViewListener " + listener);
		listeners.remove(listener);
	}

	public void requestAd() {
		Log.i(TAG, "requestAd");
		loaded = true;
		for (MobclixFullScreenAdViewListener listener : new ArrayList<MobclixFullScreenAdViewListener>(listeners)) {
			listener.onFinishLoad(this);
		}
	}

	public void displayRequestedAd() {
		Log.i(TAG, "displayRequestedAd, loaded: " + loaded);
		if (!loaded) {
			return;
		}
		for (MobclixFullScreenAdViewListener listener : new ArrayList<MobclixFullScreenAdViewListener>(listeners)) {
			listener.onPresentAd(this);
		}
	}
}
