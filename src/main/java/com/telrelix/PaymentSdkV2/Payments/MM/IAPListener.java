package com.telrelix.PaymentSdkV2.Payments.MM;

import android.app.ProgressDialog;
import android.content.Context;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;

import mm.purchasesdk.PurchaseListener;

/**
 * The MM SDK's purchase listener: it turns the SDK's init and order answers into messages to
 * IAPHandler, which holds the callback and the dialog.
 */
public class IAPListener implements PurchaseListener {
	private final IAPHandler mHandler;
	private String mChargeIndex = "";

	public IAPListener(Context context, IAPHandler handler, PaymentInnerCb cb, ProgressDialog dialog) {
		mHandler = handler;
	}

	public void setChargeIndex(String chargeIndex) {
		mChargeIndex = chargeIndex;
	}

	@Override
	public void onInitFinish(int code) {
		mHandler.obtainMessage(IAPHandler.INIT_FINISH, code, 0).sendToTarget();
	}

	@Override
	public void onOrderFinish(int code, String paycode) {
		ArrayList<String> list = new ArrayList<String>();
		list.add(mChargeIndex);
		list.add(paycode);
		list.add("");
		list.add(String.valueOf(code));
		mHandler.obtainMessage(IAPHandler.ORDER_FINISH, code, 0, list).sendToTarget();
	}
}
