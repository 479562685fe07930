/*
 * Wraps the SMS class of the cn.game189.sms library as a PaymentPayImp. initPay stores the
 * context, ids and callback and calls SMS.gameStart. Pay saves the index in chargePoint and passes
 * dkey, price, param[0] as mode and param[1] as the once flag to checkFee, which starts
 * SMS.checkFee. Results arrive through the shared listener: smsOK reports code 1, while smsCancel
 * and smsFail report code 2. Each report sends [chargePoint, payPointName, "", SMS.getResult()].
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;

public class PaymentCT extends PaymentPayImp {
	private Context mContext = null;
	private String mChannelId = null;
	private String mCpId = null;
	private PaymentInnerCb mCb = null;
	/**
	 * Replaced by a new list on every report; the list handed to InnerResult is not reused.
	 */
	private ArrayList<String> cbParam;
	private String TAG = "PaymentCT";
	
	/**
	 * Set by Pay and read by the listener, so a second Pay before the first result arrives makes
	 * the first result carry the newer index.
	 */
	String chargePoint = "";

	private SMSListener listener = new SMSListener() {
		@Override
		public void smsCancel(String payPointName, int resultCode) {
			Log.e("SMSListener", "用户点击取消!计费点:" + payPointName + " 错误码:"
					+ resultCode);
			// Without a callback from initPay, the result is only logged.
			if (mCb != null) {
				cbParam = new ArrayList<String>();
				cbParam.add(chargePoint);
				cbParam.add(payPointName);
				cbParam.add("");
				cbParam.add(String.valueOf(SMS.getResult()));
				mCb.InnerResult(2,
						cbParam);
			} else {
				Log.e(TAG, "mCb is not init");
			}
		}

		@Override
		public void smsFail(String payPointName, int resultCode) {
			Log.e("SMSListener", "计费失败!模式:[" + payPointName + "] 错误码:" + resultCode);
			if (mCb != null) {
				cbParam = new ArrayList<String>();
				cbParam.add(chargePoint);
				cbParam.add(payPointName);
				cbParam.add("");
				cbParam.add(String.valueOf(SMS.getResult()));
				mCb.InnerResult(2,
						cbParam);
			} else {
				Log.e(TAG, "mCb is not init");
			}

		}

		@Override
		public void smsOK(String payPointName) {
			if (mCb != null) {
				cbParam = new ArrayList<String>();
				cbParam.add(chargePoint);
				cbParam.add(payPointName);
				cbParam.add("");
				cbParam.add(String.valueOf(SMS.getResult()));
				mCb.InnerResult(1, cbParam);
			} else {
				Log.e(TAG, "mCb is not init");
			}

		}

	};

	/***
	 * payCode: 计费点代码 price: 计费金额(用于提示消息) mode: 计费模式
	 * oncePoint: "true"表示一次性计费点, "false"表示可重复计费 chargeIndex: 计费点索引(未使用)
	 */
	private void checkFee(String payCode, String price, String mode,
			String oncePoint, String chargeIndex) {

		// oncePoint must be exactly "true" or "false"; the match is case-sensitive.
		if ("true".equals(oncePoint)) {// 一次性计费点

			Log.i(TAG, "is once point");

			// A true return from SMS.checkFee is reported as success right here with code 1,
			// without waiting for the listener.
			if (SMS.checkFee(payCode, (Activity) mContext, this.listener, mode,
					"开启[" + payCode + "]功能,点击确定将会发送一条[" + price + "]元短信,不含信息费.", "发送成功!",
					true)) {

				if (mCb != null) {
					cbParam = new ArrayList<String>();
					cbParam.add(chargePoint);
					cbParam.add(payCode);
					cbParam.add("");
					cbParam.add(String.valueOf(SMS.getResult()));
					mCb.InnerResult(1,
							cbParam);

					Log.i(TAG, payCode + "is already bought");
				} else {
					Log.e(TAG, "mCb is not init");
				}

			}

		} else if ("false".equals(oncePoint)) {

			// The return value is ignored here, so the outcome reaches the callback only through
			// the listener.
			Log.i(TAG, "not once point");

			// 追加时间戳使每次计费的代码都不同
			SMS.checkFee(payCode + System.currentTimeMillis(),
					(Activity) mContext, this.listener, mode,
					"开启[" + payCode + "]功能,点击确定将会发送一条[" + price + "]元短信,不含信息费.",
					"发送成功!", false);
		} else {
			// Any other value, including null, logs an error and sends no result.
			Log.e(TAG, "reserve2 is invalid");
		}

	}

	@Override
	public void Final() {

	}

	@Override
	public void Pay(String dkey, String price, String index, String... param) {
		if (index != null) {
			chargePoint = index;
		} else {
			Log.e(TAG, "chargeIndex is null");
			return;
		}
		// param needs at least two elements: mode, then the once flag.
		checkFee(dkey, price, param[0], param[1], chargePoint);
	}

	@Override
	public void doDestroy() {

	}

	@Override
	public void doStart() {

	}

	@Override
	public void doStop() {

	}

	@Override
	public boolean initPay(Context context, String appContent,
			String appKey, PaymentInnerCb Cb) {
		// No null checks are made here; the cast on the next call needs context to be an Activity.
		mContext = context;
		mChannelId = appKey;
		mCpId = appContent;
		mCb = Cb;
		SMS.gameStart((Activity) mContext);
		return true;
	}

}
