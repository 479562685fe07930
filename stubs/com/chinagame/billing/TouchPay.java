// Stand-in for the TouchPay billing SDK: it logs each call and answers every payment as not paid,
// over the CMCC operator; charge() is the one place the answer comes from.
package com.chinagame.billing;

import android.app.Activity;
import android.util.Log;

public class TouchPay {
	private static final String TAG = "TouchPayStandIn";
	public static final int PAID = 1;
	public static final int NOT_PAID = 2;

	public enum Operator { CMCC, CUCC }

	public interface PayCallBack {
		void onPayResult(int result, int operatorId, String amount);
	}

	public static void initSdk(Activity activity, GameInfoBean info) {
		Log.i(TAG, "initSdk " + info);
	}

	public static void pay(Activity activity, String field0, String field1, String field2, String field3,
			String field4, PayCallBack callBack) {
		Log.i(TAG, "pay " + field0 + "," + field1 + "," + field2 + "," + field3 + "," + field4);
		callBack.onPayResult(charge(field0), Operator.CMCC.ordinal(), "0");
	}

	/** The operator's answer: no charge is ever made here. */
	static int charge(String item) {
		return NOT_PAID;
	}
}
