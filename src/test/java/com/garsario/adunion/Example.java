package com.garsario.adunion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.garsario.adunion.ads.JoyAdAdapter;
import com.garsario.adunion.ads.JoyAdAdapter.JoyAdType;
import com.garsario.adunion.ads.JoyAdMobclix;
import com.garsario.adunion.ads.JoyAdPlayhaven;
import com.garsario.adunion.ads.JoyAdSprinkle;
import com.garsario.adunion.ads.JoyAdTapjoy;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.telrelix.PaymentSdkV2.Adapter.PaymentCMGUU;
import com.telrelix.PaymentSdkV2.Adapter.PaymentCT;
import com.telrelix.PaymentSdkV2.Adapter.PaymentMM;
import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part, under Robolectric: it declares the game's permissions and Mobclix meta-data,
 * runs each ad and pay adapter and prints every result. Run it with mvn -q test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	/** The game's Activity, with what its manifest would declare. */
	public static Activity gameActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The permissions must be in place before setAdInfo, which reads requestedPermissions only
		// when it is called; without the last two, every ad adapter's init fails.
		PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
		info.requestedPermissions = new String[] { "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
				"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE" };
		// Mobclix takes its app id from this meta-data rather than from the configs map, and its
		// init fails when the entry is removed.
		info.applicationInfo.metaData = new Bundle();
		info.applicationInfo.metaData.putString("com.mobclix.APPLICATION_ID", "mobclix-app-id");
		return activity;
	}

	/** The game's settings for each ad provider. */
	public static Map<JoyAdType, JoyAdCfgElement> adConfigs() {
		// An EnumMap keeps the keys in enum order; there is no mobclix entry, since that adapter
		// reads the manifest meta-data instead.
		Map<JoyAdType, JoyAdCfgElement> configs = new EnumMap<JoyAdType, JoyAdCfgElement>(JoyAdType.class);
		JoyAdCfgElement playhaven = new JoyAdCfgElement();
		playhaven.setAppToken("ph-token");
		playhaven.setAppSecret("ph-secret");
		playhaven.setPlacement("main_menu");
		configs.put(JoyAdType.playhaven, playhaven);
		JoyAdCfgElement sprinkle = new JoyAdCfgElement();
		sprinkle.setAppId("sprinkle-app");
		configs.put(JoyAdType.sprinkle, sprinkle);
		JoyAdCfgElement tapjoy = new JoyAdCfgElement();
		tapjoy.setAppId("tapjoy-app");
		tapjoy.setAppKey("tapjoy-key");
		configs.put(JoyAdType.tapjoy, tapjoy);
		return configs;
	}

	@Test
	public void run() throws Exception {
		Activity activity = gameActivity();
		Map<JoyAdType, JoyAdCfgElement> configs = adConfigs();
		for (JoyAdAdapter adapter : new JoyAdAdapter[] { new JoyAdMobclix(), new JoyAdPlayhaven(), new JoyAdSprinkle(),
				new JoyAdTapjoy() }) {
			adapter.setAdInfo(activity, configs, (type, rcd, success) -> System.out.println(type + " " + rcd + ": " + success));
			System.out.println(adapter.getTypeId() + " initAd returned " + adapter.initAd());
			adapter.showAd();
			adapter.resumeAd(activity);
			adapter.releaseAd();
		}

		// One answer a pay adapter; MM's arrives on its own looper thread.
		CountDownLatch answered = new CountDownLatch(3);
		PaymentInnerCb cb = (result, list) -> {
			System.out.println("InnerResult " + result + " " + list);
			answered.countDown();
		};
		PaymentCMGUU touchPay = new PaymentCMGUU();
		touchPay.initPay(activity, "touchpay-app", "game,company,400-000,app-1,channel-1", cb);
		// Unpaid, this prints InnerResult 2 [1, , , ]: the charge index, then three empty details.
		touchPay.Pay("coins", "item-1,coins,100,order-1,extra", "1", "r0", "r1");
		PaymentCT sms = new PaymentCT();
		sms.initPay(activity, "cp-1", "channel-1", cb);
		// The answer carries index 2, the pay point name with digits appended, and SMS.NOT_SENT as
		// the last detail.
		sms.Pay("sms-code", "2", "2", "mode-1", "false");
		PaymentMM mm = new PaymentMM();
		mm.initPay(activity, "mm-app", "mm-key", cb);
		// Prints InnerResult 2 [3, mm-paycode, , 103], 103 being Purchase.ORDER_FAILED.
		mm.Pay("mm", "1", "3", "mm-paycode");
		answered.await(10, TimeUnit.SECONDS);
		// Idling the main looper runs the dialog dismissal that IAPHandler hands to the UI thread;
		// without it the MM progress dialog stays shown.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
