/*
 * Adapts the PlayHaven content request SDK. initAd validates permissions and the configured token,
 * secret and placement, copies them into fields and reports success at once without any network
 * call. showAd then writes the credentials into PlayHaven's static config and sends a content
 * request for the placement. resumeAd and releaseAd register and unregister the PlayHaven session
 * for an activity.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.common.PHSession;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

public class JoyAdPlayhaven extends JoyAdAdapter {
	private static final String TAG = "JoyAdPlayhaven";
	// 该广告商的标识符
	private final JoyAdAdapter.JoyAdType mLocalType = JoyAdAdapter.JoyAdType.playhaven;

	// 该广告商下的所有配置信息
	private JoyAdCfgElement mCfg = null;
	/**
	 * Set only after every check in initAd passes, so showAd never sends a request without the
	 * copied token, secret and placement.
	 */
	private boolean ifShow = false;
	private String mPlacement = null;
	private String mToken = null;
	private String mSecret = null;

	public JoyAdPlayhaven() {

	}

	@Override
	public boolean initAd() {
		// This is the only place initAd returns false, when a required permission is absent; other
		// failures still return true and are reported through adResult.
		try {
			// 检查权限是否合法
			if (!mPermissions.contains("android.permission.INTERNET") || !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE") || !mPermissions.contains("android.permission.READ_PHONE_STATE")
					|| !mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
				Log.e(TAG, "PlayHaven not support! \r\nDid you forgot to add permissions for PlayHaven? \r\nRequired permissions :\r\n" + "android.permission.INTERNET\r\n"
						+ "android.permission.ACCESS_NETWORK_STATE\r\n" + "android.permission.READ_PHONE_STATE\r\n" + "android.permission.WRITE_EXTERNAL_STORAGE\r\n");
				this.adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			// 检查配置文件是否合法
			if (mConfigs.containsKey(mLocalType)) {
				mCfg = mConfigs.get(mLocalType);
				// 检查配置信息是否正确
				if (mCfg == null || mCfg.getAppToken() == null || mCfg.getAppToken().trim().equals("") || mCfg.getAppSecret() == null || mCfg.getAppSecret().trim().equals("") || mCfg.getPlacement() == null
						|| mCfg.getPlacement().trim().equals("")) {
					this.adResult(mLocalType, JoyAdRcdType.init, false);
					return true;
				}

				// 检查SDK是否完整导入
				Class<?> sdkClass = Class.forName("com.playhaven.src.publishersdk.content.PHPublisherContentRequest");
				if (sdkClass == null) {
					Log.e(TAG, "PlayHaven sdk not found!");
					this.adResult(mLocalType, JoyAdRcdType.init, false);
					return true;
				} else {
					if (mActivity != null) {
						// 初始化playhaven
						mPlacement = mCfg.getPlacement();
						mToken = mCfg.getAppToken();
						mSecret = mCfg.getAppSecret();
						ifShow = true;
						this.adResult(mLocalType, JoyAdRcdType.init, true);
					} else {
						Log.e(TAG, "Activity null!");
						this.adResult(mLocalType, JoyAdRcdType.init, false);
					}
				}
			} else {
				Log.e(TAG, "AppId or ApiKey not found in default.properties. Please add.\r\n");
				this.adResult(mLocalType, JoyAdRcdType.init, false);
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "PlayHaven init exception!");
			this.adResult(mLocalType, JoyAdRcdType.init, false);
		}
		return true;
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

	@Override
	public void releaseAd() {
		if (mActivity != null)
			PHSession.unregister(mActivity);
	}

	@Override
	public void showAd() {
		if (ifShow) {
			this.showProgressBar();
			// PHConfig holds the credentials in static fields, so they are written again just
			// before each request is built.
			PHConfig.token = mToken;
			PHConfig.secret = mSecret;
			PHPublisherContentRequest request = new PHPublisherContentRequest(mActivity, mPlacement);
			request.send();
		}
	}

	@Override
	public void resumeAd(Activity act) {
		// Registers the session for whichever activity is passed in, which may differ from the
		// mActivity that releaseAd unregisters.
		PHSession.register(act);
	}

}
