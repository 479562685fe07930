/*
 * Adapts the Tapjoy offer wall. initAd checks four permissions and a non-blank app id and key from
 * the config map, then calls requestTapjoyConnect on the UI thread and reports success right after
 * that call returns. showAd opens the offer wall through the shared TapjoyConnect instance once
 * the flag is set. The points callbacks from TapjoyNotifier, releaseAd and resumeAd are empty.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;

public class JoyAdTapjoy extends JoyAdAdapter implements TapjoyNotifier {
	private static final String TAG = "JoyAdTapjoy";
	// 该广告商的标识符
	private final JoyAdAdapter.JoyAdType mLocalType = JoyAdAdapter.JoyAdType.tapjoy;
	// 该广告商下的所有配置信息
	private JoyAdCfgElement mCfg = null;
	/**
	 * Set on the UI thread after requestTapjoyConnect, so showAd does nothing until the connect
	 * call has been made.
	 */
	private boolean mIfShow = false;

    public JoyAdTapjoy() {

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
			if (!mPermissions.contains("android.permission.INTERNET") || !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE") || !mPermissions.contains("android.permission.READ_PHONE_STATE") || !mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE"))
			{
				Log.e(TAG, "TapJoy not support! \r\nDid you forgot to add permissions for TapJoy? \r\nRequired permissions :\r\n" + "android.permission.INTERNET\r\n" + "android.permission.ACCESS_NETWORK_STATE\r\n"
						+ "android.permission.READ_PHONE_STATE\r\n" + "android.permission.WRITE_EXTERNAL_STORAGE\r\n");
				this.adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}
			
			// 检查配置文件是否合法
			if ( mConfigs.containsKey(mLocalType) )
			{
				mCfg = mConfigs.get(mLocalType);
				// 检查配置信息是否正确
                if (mCfg == null || mCfg.getAppId() == null || mCfg.getAppId().trim().equals("") || mCfg.getAppKey() == null || mCfg.getAppKey().trim().equals("")) {
                    this.adResult(mLocalType, JoyAdRcdType.init, false);
                    return true;
                }

				// 检查SDK是否完整导入
				Class<?> sdkClass = Class.forName("com.tapjoy.TapjoyConnect");
				if (sdkClass == null){
					Log.e(TAG, "TapJoy SDK not found!");
					this.adResult(mLocalType, JoyAdRcdType.init, false);
					return true;
				}
				else
				{
					if ( mActivity != null )
					{
						// 在主线程中初始化TapJoy
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
						        TapjoyConnect.requestTapjoyConnect(mActivity, mCfg.getAppId(), mCfg.getAppKey());
						        mIfShow = true;
						        // Success is reported as soon as the connect request is issued,
						        // without waiting for any Tapjoy callback.
						        JoyAdTapjoy.this.adResult(mLocalType, JoyAdRcdType.init, true);
							}
						});
					}
					else
					{
						Log.e(TAG,"mActivity is null!");
						this.adResult(mLocalType, JoyAdRcdType.init, false);
					}
				}
			}
			else
			{
				Log.e(TAG, "AppId and KeyId not found in default.properties. Please add.\r\n");
				this.adResult(mLocalType, JoyAdRcdType.init, false);
				return true;
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "TapJoy init exception!");
			this.adResult(mLocalType, JoyAdRcdType.init, false);
		}
        // Every path except a missing permission returns true, so callers learn the init outcome
        // only through adResult.
        return true;
	}

	@Override
	public void releaseAd() {

	}

	@Override
	public void showAd() {
		if (mIfShow) {
			TapjoyConnect.getTapjoyConnectInstance().showOffers();
		}
	}
	
	@Override
	public void resumeAd(Activity act) {

	}

    @Override
    public void getUpdatePoints(String currencyName, int pointTotal) {
    }

    @Override
    public void getUpdatePointsFailed(String error) {
    }
}
