// Stand-in for the PlayHaven SDK's content request: send() logs the placement with PHConfig's token and secret.
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.util.Log;

import com.playhaven.src.common.PHConfig;

public class PHPublisherContentRequest {
	private static final String TAG = "PHContentStandIn";
	private final String placement;

	public PHPublisherContentRequest(Activity activity, String placement) {
		this.placement = placement;
	}

	public void send() {
		Log.i(TAG, "send placement " + placement + " token " + PHConfig.token + " secret " + PHConfig.secret);
	}
}
