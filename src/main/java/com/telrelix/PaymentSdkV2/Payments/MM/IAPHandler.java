package com.telrelix.PaymentSdkV2.Payments.MM;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;

import mm.purchasesdk.Purchase;

/**
 * Made on PaymentMM's looper thread: for each order's answer it dismisses the progress dialog and
 * reports the result to the game.
 */
public class IAPHandler extends Handler {
	private static final String TAG = "IAPHandler";
	static final int INIT_FINISH = 1;
	static final int ORDER_FINISH = 2;
	private final PaymentInnerCb mCb;
	private final ProgressDialog mDialog;

	public IAPHandler(PaymentInnerCb cb, ProgressDialog dialog) {
		mCb = cb;
		mDialog = dialog;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what == ORDER_FINISH) {
			// dismiss hands the work to the thread that made the dialog, the UI thread
			mDialog.dismiss();
			mCb.InnerResult(msg.arg1 == Purchase.ORDER_OK ? 1 : 2, (ArrayList<String>) msg.obj);
		} else {
			Log.i(TAG, "MM init answer: " + msg.arg1);
		}
	}
}
