/*
 * Wraps the Mobclix full-screen ad view as one ad adapter. initAd checks the host's declared
 * permissions and the manifest's Mobclix application id, then builds the view on the UI thread and
 * asks it to load an ad. The load outcome arrives later through the listener callbacks, which
 * report the init result once via adResult. After that, showAd displays the loaded ad and
 * releaseAd detaches the listener. initAd returns false only when a permission is missing; every
 * other outcome, failures included, returns true and is signalled through adResult instead.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;

public class JoyAdMobclix extends JoyAdAdapter implements MobclixFullScreenAdViewListener {
	private static final String TAG = "JoyAdMobclix";
	// Mobclix
	private MobclixFullScreenAdView mMobclix = null;
    // 该广告商的标识符
    private final JoyAdAdapter.JoyAdType mLocalType = JoyAdAdapter.JoyAdType.mobclix;
    // 该广告商下的所有配置信息
    private JoyAdCfgElement mCfg = null;
    /**
     * True from the start of initAd until the first load callback. It lets onFinishLoad or
     * onFailedLoad report the init result once and keeps later loads from reporting again.
     */
    private boolean mIsIniting = false;
    
    public JoyAdMobclix(){
    }
    
	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

	@Override
	public boolean initAd() {
		try 
		{
			// 正式初始化插页
			mIsIniting = true;
			// 检查权限是否合法
			if (!mPermissions.contains("android.permission.INTERNET")
			        || !mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")
			        || !mPermissions.contains("android.permission.READ_PHONE_STATE")
			        || !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")) 
			{
				Log.e(TAG, "Mobclix not support! \r\nDid you forgot to add permissions for Mobclix? \r\nRequired permissions :\r\n"
						+ "android.permission.INTERNET\r\n" + "android.permission.READ_PHONE_STATE\r\n");
	            this.adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}
			
			// 检查manifest是否配置正确
			ApplicationInfo ai = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(),
			        PackageManager.GET_META_DATA);
			String applicationId = ai.metaData.get("com.mobclix.APPLICATION_ID").toString();
			if (applicationId == null || applicationId.trim().equals(""))
			{
				Log.e(TAG, "ApplicationId not found in Manifest. Please add.\r\n");
				this.adResult(mLocalType, JoyAdRcdType.init, false);
				return true;
			}
			
			// 检查SDK是否完整导入
			Class<?> sdkClass = Class.forName("com.mobclix.android.sdk.MobclixFullScreenAdView");
			if (sdkClass == null)
			{
				Log.e(TAG, "mobclix sdk not found!");
				this.adResult(mLocalType, JoyAdRcdType.init, false);
				return true;
			}
			else
			{
				if (mActivity != null)
				{
					// ！！！不要用new Handler;
					mActivity.runOnUiThread(new Runnable(){
						@Override
						public void run() {
						// 初始化mobclix
							mMobclix = new MobclixFullScreenAdView(mActivity);
							mMobclix.addMobclixAdViewListener(JoyAdMobclix.this);
							if (mMobclix != null){
								mMobclix.requestAd();
							}else{
					            JoyAdMobclix.this.adResult(mLocalType, JoyAdRcdType.init, false);
							}
						}
					});
				}
				else
				{
					Log.e(TAG, "Activity null!");
		            this.adResult(mLocalType, JoyAdRcdType.init, false);
				}
			}
			
		} catch (Exception e) 
		{
			Log.e(TAG, "JoyAdMobclix init exception!");
            this.adResult(mLocalType, JoyAdRcdType.init, false);
		}
        return true;
	}

	@Override
	public void releaseAd() {
		if ( mMobclix != null )
			mMobclix.removeMobclixAdViewListener(this);
		else
			Log.e(TAG,"mMobclix == NULL");
	}

	@Override
	public void showAd() {
		if ( mMobclix != null )
			mMobclix.displayRequestedAd();
		else
			Log.e(TAG,"mMobclix == NULL");
	}

	@Override
	public void resumeAd(Activity act) {
	}

	@Override
	public String keywords() {
		return null;
	}

	@Override
	public void onDismissAd(MobclixFullScreenAdView ad) {
	}

	@Override
	public void onFailedLoad(MobclixFullScreenAdView ad, int errorCode) {
		if (mIsIniting) {
			mIsIniting = false;
			this.adResult(mLocalType, JoyAdRcdType.init, false);
		}
	}

	@Override
	public void onFinishLoad(MobclixFullScreenAdView ad) {
		if (mIsIniting) {
			mIsIniting = false;
			this.adResult(mLocalType, JoyAdRcdType.init, true);
		}
	}

	@Override
	public void onPresentAd(MobclixFullScreenAdView ad) {
	}

	@Override
	public String query() {
		return null;
	}

}
