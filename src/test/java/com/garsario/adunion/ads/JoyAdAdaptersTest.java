package com.garsario.adunion.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garsario.adunion.Example;
import com.garsario.adunion.ads.JoyAdAdapter.JoyAdType;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.playhaven.src.common.PHConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JoyAdAdaptersTest {
	private Activity activity;
	private Map<JoyAdType, JoyAdCfgElement> configs;
	private final List<String> results = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Example.gameActivity();
		configs = Example.adConfigs();
	}

	/**
	 * Generic so each test gets back its own adapter type, such as JoyAdMobclix for the
	 * onFailedLoad call.
	 */
	private <T extends JoyAdAdapter> T start(T adapter) throws Exception {
		adapter.setAdInfo(activity, configs, (type, rcd, success) -> results.add(type + " " + rcd + " " + success));
		return adapter;
	}

	/** Whether a stand-in logged a line holding text under tag. */
	private static boolean logged(String tag, String text) {
		// Only entries under this tag are scanned, and a substring match on the message is enough.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void mobclixReportsItsFirstLoadAndShowsTheLoadedAd() throws Exception {
		JoyAdMobclix mobclix = start(new JoyAdMobclix());
		// initAd reports the first load as Mobclix's init result, so results holds one entry
		// before showAd.
		assertTrue(mobclix.initAd());
		assertEquals(Arrays.asList("mobclix init true"), results);
		mobclix.showAd();
		assertTrue(logged("MobclixStandIn", "displayRequestedAd, loaded: true"));

		// A later load result is not an init result.
		mobclix.onFailedLoad(null, 1);
		assertEquals(1, results.size());
	}

	@Test
	public void playhavenSendsTheConfiguredPlacement() throws Exception {
		JoyAdPlayhaven playhaven = start(new JoyAdPlayhaven());
		assertTrue(playhaven.initAd());
		assertEquals(Arrays.asList("playhaven init true"), results);
		playhaven.showAd();
		// Robolectric runs tests on the main thread, where runOnUiThread runs its work at once, so
		// a progress dialog put up by showAd is already showing here.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// PHConfig is static, so the token set from the config is the one send() logs.
		assertEquals("ph-token", PHConfig.token);
		assertTrue(logged("PHContentStandIn", "send placement main_menu token ph-token secret ph-secret"));
	}

	@Test
	public void sprinkleStartsTheAppWall() throws Exception {
		JoyAdSprinkle sprinkle = start(new JoyAdSprinkle());
		assertTrue(sprinkle.initAd());
		assertEquals(Arrays.asList("sprinkle init true"), results);
		sprinkle.showAd();
		assertTrue(logged("SprinkleStandIn", "startAppWallAd for app sprinkle-app"));
	}

	@Test
	public void tapjoyConnectsAndShowsOffers() throws Exception {
		JoyAdTapjoy tapjoy = start(new JoyAdTapjoy());
		assertTrue(tapjoy.initAd());
		assertEquals(Arrays.asList("tapjoy init true"), results);
		tapjoy.showAd();
		assertTrue(logged("TapjoyStandIn", "showOffers for app tapjoy-app"));
	}

	@Test
	public void aMissingPermissionFailsInit() throws Exception {
		// Shrunk before start, because setAdInfo reads the permission list only when it is called.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).requestedPermissions =
				new String[] { "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE" };
		for (JoyAdAdapter adapter : new JoyAdAdapter[] { new JoyAdMobclix(), new JoyAdPlayhaven(), new JoyAdSprinkle(),
				new JoyAdTapjoy() }) {
			assertFalse(start(adapter).initAd());
		}
		assertEquals(Arrays.asList("mobclix init false", "playhaven init false", "sprinkle init false", "tapjoy init false"),
				results);
	}

	@Test
	public void anEmptyOrMissingConfigFailsInitButInitAdReturnsTrue() throws Exception {
		// A placement of one space counts as empty, just like a null app key or an absent map
		// entry.
		configs.get(JoyAdType.playhaven).setPlacement(" ");
		configs.get(JoyAdType.tapjoy).setAppKey(null);
		configs.remove(JoyAdType.sprinkle);
		for (JoyAdAdapter adapter : new JoyAdAdapter[] { new JoyAdPlayhaven(), new JoyAdTapjoy(), new JoyAdSprinkle() }) {
			assertTrue(start(adapter).initAd());
		}
		// With an empty map each adapter still returns true and reports false once, in array
		// order.
		configs.clear();
		for (JoyAdAdapter adapter : new JoyAdAdapter[] { new JoyAdPlayhaven(), new JoyAdTapjoy() }) {
			assertTrue(start(adapter).initAd());
		}
		assertEquals(Arrays.asList("playhaven init false", "tapjoy init false", "sprinkle init false", "playhaven init false",
				"tapjoy init false"), results);
	}

	@Test
	public void mobclixWithoutItsMetaDataFailsInit() throws Exception {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData
				.remove("com.mobclix.APPLICATION_ID");
		assertTrue(start(new JoyAdMobclix()).initAd());
		assertEquals(Arrays.asList("mobclix init false"), results);
	}
}
