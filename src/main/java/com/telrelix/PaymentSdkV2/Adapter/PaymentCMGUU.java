/*
 * Wraps the TouchPay billing SDK behind the PaymentPayImp interface. initPay must run first: it
 * splits appKey into five comma-separated fields for a GameInfoBean, initialises the SDK and
 * stores the context and callback that Pay and the result callback use. Pay records the index and
 * reserves, then starts TouchPay.pay on the UI thread with five fields split from price. The SDK
 * answers through Callback, which turns each CMCC or CUCC result into a PaymentInnerCb.InnerResult
 * call.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.chinagame.billing.GameInfoBean;
import com.chinagame.billing.TouchPay;
import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;

public class PaymentCMGUU extends PaymentPayImp {
	private static final String TAG = "PaymentCMGUU";
	private PaymentInnerCb mCb;
	private Context mContext;
	/**
	 * Kept from the latest Pay so that a success result can report reserves[1].
	 */
	private String[] reserves;
	private String mIndex;
	public static boolean isMusic() {
		return true;
	}
	@Override
	public void Final() {
		
	}

	@Override
	public void Pay(final String payName, final String price,final String index, String... reserves) {
		// A null index returns before any SDK call, so no InnerResult is sent for this request.
		if (index == null) {
			Log.e(TAG, "上层参数Index传递错误！");
			return;
		}
		this.reserves = reserves;
		this.mIndex = index;
		try {
			 ((Activity)mContext).runOnUiThread( new Runnable() {
				public void run() {
					// price must hold at least five comma-separated fields; "a,b,c,d,e" gives
					// gameInfo[0] to gameInfo[4] in that order.
					String[] gameInfo = price.split(",");

					TouchPay.pay((Activity) mContext, gameInfo[0], gameInfo[1],
							gameInfo[2], gameInfo[3], gameInfo[4],
							Callback);
				}
			 } );
		} catch (Throwable e) {
			Log.e(TAG, "移动接口内部错误！");
			e.printStackTrace();
		}
	}

	private TouchPay.PayCallBack Callback = new TouchPay.PayCallBack() {
		@Override
		public void onPayResult(int result, int operatorId, String amount) {
			// The SDK's operator id is compared with the ordinal of the Operator enum constant.
			if (operatorId == TouchPay.Operator.CMCC.ordinal()) {
				// Only result 1 counts as success: InnerResult(1, [index, reserves[1], "", ""]).
				if (result == 1) {
					ArrayList<String> list = new ArrayList<String>();
					list.add(mIndex);
					list.add(reserves[1]);
					list.add("");
					list.add("");
					mCb.InnerResult( 1, list);

				} else if (result == 2) {
					ArrayList<String> list = new ArrayList<String>();
					list.add(mIndex);
					list.add("");
					list.add("");
					list.add("");
					mCb.InnerResult( 2,
							list);
				} else if (result == 4) {
					ArrayList<String> list = new ArrayList<String>();
					list.add(mIndex);
					list.add("");
					list.add("");
					list.add("");
					mCb.InnerResult( 2,
							list);
				} else {
					ArrayList<String> list = new ArrayList<String>();
					list.add(mIndex);
					list.add("");
					list.add("");
					list.add("");
					mCb.InnerResult( 2,
							list);
				}
			} else if (operatorId == TouchPay.Operator.CUCC.ordinal()) {
				if (result == 1) {
					ArrayList<String> list = new ArrayList<String>();
					list.add(mIndex);
					list.add(reserves[1]);
					list.add("");
					list.add("");
					mCb.InnerResult( 1, list);

				} else if (result == 2) {
					ArrayList<String> list = new ArrayList<String>();
					list.add(mIndex);
					list.add("");
					list.add("");
					list.add("");
					mCb.InnerResult( 2,
							list);
				} else if (result == 4) {
					ArrayList<String> list = new ArrayList<String>();
					list.add(mIndex);
					list.add("");
					list.add("");
					list.add("");
					mCb.InnerResult( 2,
							list);
				} else {
					ArrayList<String> list = new ArrayList<String>();
					list.add(mIndex);
					list.add("");
					list.add("");
					list.add("");
					mCb.InnerResult( 2,
							list);
				}
			}
		}
	};

	@Override
	public void doDestroy() {

		// After this, initPay must run again to supply a new callback.
		mCb = null;
		System.gc();
	}

	@Override
	public void doStart() {
		
	}


	@Override
	public void doStop() {
		
	}

	@Override
	public boolean initPay(Context context, String appId, String appKey,
			PaymentInnerCb Cb) {
		if(context == null || Cb == null || appKey == null){
			Log.e(TAG, "上层参数appContent，result，appKey传递错误！");
			return false;
		}else{
			// Stored before SDK init, so they stay set even when initialisation then fails.
			this.mCb = Cb;
			this.mContext = context;
		}
		try{
			// appKey must also hold at least five comma-separated fields, passed in order to
			// GameInfoBean.
			String[] gameInfo = appKey.split(",");
			Log.e("gameInfo[0] ==>", gameInfo[0]);
			Log.e("gameInfo[1] ==>", gameInfo[1]);
			Log.e("gameInfo[2] ==>", gameInfo[2]);
			Log.e("gameInfo[3] ==>", gameInfo[3]);
			Log.e("gameInfo[4] ==>", gameInfo[4]);
			GameInfoBean info = new GameInfoBean(gameInfo[0], gameInfo[1],
					gameInfo[2], gameInfo[3], gameInfo[4]);

			TouchPay.initSdk((Activity) mContext, info);
			
			Log.e(TAG, "初始化SDK成功！");
		}catch(Throwable e){
			Log.e(TAG, "初始化SDK失败！");
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
