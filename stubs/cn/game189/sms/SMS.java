// Stand-in for the SMS fee SDK: no SMS is sent, so every fee is answered unpaid; send() is the one
// place the answer comes from. A one-time point bought by an earlier paid check stays bought.
package cn.game189.sms;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class SMS {
	private static final String TAG = "SMSStandIn";
	public static final int PAID = 0;
	public static final int NOT_SENT = 1;
	private static final Set<String> bought = new HashSet<String>();
	private static int result = 0;

	public static void gameStart(Activity activity) {
		Log.i(TAG, "gameStart " + activity);
	}

	public static boolean checkFee(String code, Activity activity, SMSListener listener, String mode, String tip,
			String okTip, boolean once) {
		Log.i(TAG, "checkFee " + code + " mode " + mode + " once " + once + ": " + tip);
		if (once && bought.contains(code)) {
			return true;
		}
		result = send(code);
		if (result != PAID) {
			listener.smsFail(code, result);
			return false;
		}
		if (once) {
			bought.add(code);
		}
		listener.smsOK(code);
		return false;
	}

	/** The operator's answer to the fee SMS: none is sent here. */
	static int send(String code) {
		return NOT_SENT;
	}

	public static int getResult() {
		return result;
	}
}
