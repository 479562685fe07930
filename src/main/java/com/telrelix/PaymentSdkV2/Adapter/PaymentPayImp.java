package com.telrelix.PaymentSdkV2.Adapter;

import android.content.Context;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

/**
 * Base of the pay adapters: the game calls initPay once, then Pay for each charge; results reach
 * the PaymentInnerCb handed to initPay.
 */
public abstract class PaymentPayImp {
	public abstract void Final();

	public abstract void Pay(String dkey, String price, String index, String... reserves);

	public abstract void doDestroy();

	public abstract void doStart();

	public abstract void doStop();

	public abstract boolean initPay(Context context, String appId, String appKey, PaymentInnerCb Cb);
}
