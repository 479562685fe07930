/*
 * Wraps the Purchase billing SDK as a PaymentPayImp. On the first initPay it creates a
 * ProgressDialog and starts LooperThread, which builds IAPHandler on its own Looper, and waits on
 * a latch until that handler exists. Then it builds an IAPListener from the context, handler,
 * callback and dialog, sets the app info and initialises Purchase. Pay shows the dialog on the UI
 * thread, gives the listener the charge index and places the order. doDestroy quits the Looper and
 * clears the handler, so the next initPay starts a fresh thread.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;
import com.telrelix.PaymentSdkV2.Payments.MM.IAPHandler;
import com.telrelix.PaymentSdkV2.Payments.MM.IAPListener;
import com.telrelix.PaymentSdkV2.Payments.PaycbHolder;

import mm.purchasesdk.Purchase;

public class PaymentMM extends PaymentPayImp {
	private PaymentInnerCb mCb;
	private Context mContext;
	private ProgressDialog dialog;
	private Purchase purchase;
	private IAPListener iapListener;
	private IAPHandler iapHandler;

	@Override
	public void Final() {

	}

	@Override
	public void Pay(final String dkey, final String price,final String chargeIndex, final String... reserves) {
		// reserves[0] is also read later as the pay code, so at least one reserve is needed.
		if(price==null || chargeIndex==null){
			Log.e("MM", "price或chargeIndex为空，无法计费");
			return;
		}
		try {
			 ((Activity)mContext).runOnUiThread( new Runnable() {
				// price must parse as an int, e.g. "2" gives 2; a parse error happens on the UI
				// thread, outside this try.
				public void run() {
					// 显示进度对话框
					dialog.setMessage("请稍后...");
					dialog.show();
					// The listener receives the index before the order starts.
					iapListener.setChargeIndex(chargeIndex);
					// 执行购买
					 purchase.order(mContext, reserves[0], Integer.parseInt(price),
					 "Hello_My_ExData", iapListener);

				}
			});

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void doDestroy() {
		mCb = null;
		// Quit the handler's looper thread; the next initPay starts a new one.
		if (iapHandler != null) {
			iapHandler.getLooper().quitSafely();
		}
		purchase = null;
		// A null handler makes the next initPay build a new LooperThread and dialog.
		iapHandler = null;
		iapListener = null;
		System.gc();
	}

	@Override
	public void doStart() {

	}

	@Override
	public void doStop() {

	}

	@Override
	public boolean initPay(final Context context, String appId, String appKey,
			final PaymentInnerCb Cb) {
		// Set to false by any failed step, but later steps still run.
		boolean ok = true;
		try{
			if(context!=null && Cb!=null){
				
				this.mContext= context;
				this.mCb= Cb;
				PaycbHolder.getInstance().init(mCb);
				// A repeated initPay without doDestroy reuses the existing thread, handler and
				// dialog.
				if(iapHandler==null){
					// Dialog在调用线程(UI线程)中初始化: Pay在此线程显示它, dismiss也回到此线程
					dialog= new ProgressDialog(mContext);
					// 在带Looper的子线程中初始化Handler
					LooperThread looperThread = new LooperThread();
					looperThread.start();
					try {
						// Wait until LooperThread has assigned iapHandler, which is passed to
						// IAPListener below.
						looperThread.handlerReady.await();
					} catch (Exception e) {
						// If the wait is interrupted, iapHandler may still be null when
						// IAPListener is built.
						e.printStackTrace();
					}
				}
				// 初始化监听器
				iapListener = new IAPListener(this.mContext, iapHandler,
						mCb, dialog);
				
				purchase = Purchase.getInstance();
				
				// setAppInfo and init sit in separate try blocks, so init still runs after
				// setAppInfo fails.
				try {
					purchase.setAppInfo(appId, appKey);
				} catch (Exception e) {
					ok = false;
					e.printStackTrace();
				}
				
				try {
					purchase.init(this.mContext, iapListener);
				} catch (Exception e) {
					ok = false;
					e.printStackTrace();
				}
				
				Log.e("CMMM", "CMMM初始化成功");
			}else{
				Log.e("MM", "mContext或mCb为空！无法计费");
				ok = false;
			}
		}catch(Throwable e){
			ok= false;
			e.printStackTrace();
		}
		// Null arguments or a failed SDK setAppInfo or init give false.
		return ok;
	}

	/**
	 * IAPHandler needs a Looper on its creating thread. Looper.loop blocks, keeping this
	 * thread alive until doDestroy quits the Looper.
	 */
	class LooperThread extends Thread {
		/**
		 * Counts down once; initPay blocks on it until the handler field is assigned.
		 */
		final CountDownLatch handlerReady = new CountDownLatch(1);

		public void run() {
			// Gives this thread a Looper, which IAPHandler needs before it can be created.
			Looper.prepare();
			// 初始化Handler
			iapHandler = new IAPHandler(mCb, dialog);
			// Counted down after the assignment, so initPay's await sees the new iapHandler.
			handlerReady.countDown();
			Looper.loop();
		}
	}


}
