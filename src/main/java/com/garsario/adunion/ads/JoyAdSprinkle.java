/*
 * Adapts the Sprinkle app-wall SDK. initAd checks three permissions and a non-blank app id from
 * the config map, then creates the Sprinkle instance on the UI thread and reports success or
 * failure from there. Because that report happens when the runnable runs, initAd returns true
 * before the outcome is known, and returns false only when a permission is missing. showAd opens
 * the app wall once the instance exists; the listener's callbacks and releaseAd do nothing.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import com.telrelix.sprinkle.Sprinkle;
import com.telrelix.sprinkle.SprinkleListener;
import com.garsario.adunion.mix.JoyAdCfgElement;

public class JoyAdSprinkle extends JoyAdAdapter {
	private static final String TAG = "JoyAdSprinkle";
	// 该广告商的标识符
    private final JoyAdAdapter.JoyAdType mLocalType = JoyAdAdapter.JoyAdType.sprinkle;
    // 该广告商下的所有配置信息
    private JoyAdCfgElement mCfg = null;
    // Sprinkle
	private Sprinkle mSprinkle = null;
	/**
	 * Set only inside the UI runnable after the instance is created, so mSprinkle is non-null
	 * whenever showAd uses it; calls made before then do nothing.
	 */
	private boolean ifShow = false;
	
	public JoyAdSprinkle(){
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

	@Override
	public boolean initAd() {
		try 
		{
			// 检查权限是否合法
			if (!mPermissions.contains("android.permission.INTERNET") || !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")
			        || !mPermissions.contains("android.permission.READ_PHONE_STATE")) 
			{
				Log.e(TAG, "Sprinkle not support! \r\nDid you forgot to add permissions for Sprinkle? \r\nRequired permissions :\r\n"
						+ "android.permission.INTERNET\r\n" + "android.permission.ACCESS_NETWORK_STATE\r\n" + "android.permission.READ_PHONE_STATE\r\n");
	            this.adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			// 检查配置文件是否合法
			if (mConfigs.containsKey(mLocalType))
			{
				// The key may map to null, so the value is checked after lookup; an id of "" or
				// only spaces also fails init.
				mCfg = mConfigs.get(mLocalType);
				// 检查配置信息是否正确
				if (mCfg == null || mCfg.getAppId() == null || mCfg.getAppId().trim().equals("")) 
				{
					Log.e(TAG, "Sprinkle id null !");
		            this.adResult(mLocalType, JoyAdRcdType.init, false);
					return true;
				}

				// 检查SDK是否完整导入
				Class<?> sdkClass = Class.forName("com.telrelix.sprinkle.Sprinkle");
				if (sdkClass == null)
				{
					Log.e(TAG, "Sprinkle sdk not found!");
					this.adResult(mLocalType, JoyAdRcdType.init, false);
					return true;
				}
				else
				{
					if (mActivity != null)
					{
						// 初始化Sprinkle
						// ！！！不要用new Handler;
						mActivity.runOnUiThread(new Runnable(){
							@Override
							public void run() {
								// This runs after initAd has returned, so for a valid config the
								// init result is reported from here rather than from initAd.
								mSprinkle = new Sprinkle(mActivity,mCfg.getAppId(),new JoyAdSprinkleListen());
								if (mSprinkle != null)
								{
									ifShow = true;
									adResult(mLocalType, JoyAdRcdType.init, true);
								}
								else
								{
									Log.e(TAG,"Create sprinkle instance failed!");
									adResult(mLocalType, JoyAdRcdType.init, false);
								}
							}
						});
					}
					else
					{
						Log.e(TAG, "Activity null !");
						this.adResult(mLocalType, JoyAdRcdType.init, false);
						return true;
					}
					
				}
			}
			else
			{
				// Unlike the other failure branches, this one falls through to the final return
				// true.
				Log.e(TAG, "Sprinkle id not found in configs. Please add.\r\n");
				this.adResult(mLocalType, JoyAdRcdType.init, false);
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "Sprinkle init exception!");
			this.adResult(mLocalType, JoyAdRcdType.init, false);
		}
		return true;
	}

	@Override
	public void releaseAd() {
	}

	@Override
	public void showAd() {
		if ( ifShow )
		{
			mSprinkle.startAppWallAd();
		}
	}

	@Override
	public void resumeAd(Activity act) {
	}

	/**
	 * Receives Sprinkle's init, request and show results. Each callback is empty, so these
	 * outcomes affect neither ifShow nor adResult.
	 */
	private class JoyAdSprinkleListen implements SprinkleListener{
		@Override
		public void onInitAdResult(boolean success) {
		}

		@Override
		public void onRequestAdResult(boolean success) {
		}

		@Override
		public void onShowAdResult(boolean success) {
		}
	}
	
}
