// Stand-in for the MM purchase SDK: init answers whether the app info was set; every order is
// answered not paid, and charge() is the one place that answer comes from.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

public class Purchase {
	private static final String TAG = "PurchaseStandIn";
	public static final int INIT_OK = 100;
	public static final int INIT_FAILED = 101;
	public static final int ORDER_OK = 102;
	public static final int ORDER_FAILED = 103;
	private static final Purchase INSTANCE = new Purchase();
	private String appId = null;
	private String appKey = null;

	public static Purchase getInstance() {
		return INSTANCE;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.i(TAG, "setAppInfo " + appId + " " + appKey);
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, PurchaseListener listener) {
		listener.onInitFinish(appId != null && appKey != null ? INIT_OK : INIT_FAILED);
	}

	public void order(Context context, String paycode, int count, String exData, PurchaseListener listener) {
		Log.i(TAG, "order " + paycode + " x" + count + " " + exData);
		listener.onOrderFinish(charge(paycode, count), paycode);
	}

	/** The operator's answer: no charge is ever made here. */
	int charge(String paycode, int count) {
		return ORDER_FAILED;
	}
}
