package com.telrelix.PaymentSdkV2.Payments;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

/**
 * Keeps the game's payment callback for the whole process.
 */
public class PaycbHolder {
	private static final PaycbHolder INSTANCE = new PaycbHolder();
	private PaymentInnerCb mCb = null;

	private PaycbHolder() {
	}

	public static PaycbHolder getInstance() {
		return INSTANCE;
	}

	public void init(PaymentInnerCb cb) {
		mCb = cb;
	}
}
