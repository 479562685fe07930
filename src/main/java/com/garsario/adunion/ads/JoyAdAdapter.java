package com.garsario.adunion.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Base of the ad adapters. The game hands in its Activity, the configs and a result listener with
 * setAdInfo, then calls initAd; each adapter reports its results through adResult.
 */
public abstract class JoyAdAdapter {
	private static final String TAG = "JoyAdAdapter";

	public enum JoyAdType { mobclix, playhaven, sprinkle, tapjoy }

	public enum JoyAdRcdType { init }

	/** Implemented by the game to receive the adapters' results. */
	public interface JoyAdResultListener {
		void onAdResult(JoyAdType type, JoyAdRcdType rcd, boolean success);
	}

	protected Activity mActivity = null;
	// 游戏在manifest中申请的权限
	protected List<String> mPermissions = new ArrayList<String>();
	protected Map<JoyAdType, JoyAdCfgElement> mConfigs = null;
	private JoyAdResultListener mListener = null;

	public abstract JoyAdType getTypeId();

	public abstract boolean initAd();

	public abstract void releaseAd();

	public abstract void showAd();

	public abstract void resumeAd(Activity act);

	public void setAdInfo(Activity activity, Map<JoyAdType, JoyAdCfgElement> configs, JoyAdResultListener listener)
			throws PackageManager.NameNotFoundException {
		mActivity = activity;
		mConfigs = configs;
		mListener = listener;
		String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		mPermissions = requested == null ? new ArrayList<String>() : Arrays.asList(requested);
	}

	protected void adResult(JoyAdType type, JoyAdRcdType rcd, boolean success) {
		Log.i(TAG, type + " " + rcd + " result: " + success);
		mListener.onAdResult(type, rcd, success);
	}

	protected void showProgressBar() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressDialog.show(mActivity, null, null, true, true);
			}
		});
	}
}
