package com.telrelix.PaymentSdkV2.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.chinagame.billing.TouchPay;
import com.garsario.adunion.Example;
import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import cn.game189.sms.SMS;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The billing stand-ins answer unpaid; the shadows here, set by paid, switch their operator's
 * answer to paid for a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { PaymentAdaptersTest.PaidTouchPay.class, PaymentAdaptersTest.PaidSMS.class,
		PaymentAdaptersTest.PaidPurchase.class }, instrumentedPackages = { "com.chinagame.billing", "cn.game189.sms",
				"mm.purchasesdk" })
public class PaymentAdaptersTest {
	// Read by all three shadows; tests set it before the Pay whose answer should be paid.
	static boolean paid = false;

	// Robolectric applies these shadows only to classes in instrumentedPackages, which is why the
	// three stub packages are listed in @Config.
	@Implements(TouchPay.class)
	public static class PaidTouchPay {
		@Implementation
		protected static int charge(String item) {
			return paid ? TouchPay.PAID : TouchPay.NOT_PAID;
		}
	}

	@Implements(SMS.class)
	public static class PaidSMS {
		@Implementation
		protected static int send(String code) {
			return paid ? SMS.PAID : SMS.NOT_SENT;
		}
	}

	@Implements(Purchase.class)
	public static class PaidPurchase {
		@Implementation
		protected int charge(String paycode, int count) {
			return paid ? Purchase.ORDER_OK : Purchase.ORDER_FAILED;
		}
	}

	private Activity activity;
	private final List<String> results = new ArrayList<String>();
	// MM's two answers arrive on its looper thread.
	private final CountDownLatch answered = new CountDownLatch(2);
	private final PaymentInnerCb cb = (result, list) -> {
		results.add(result + " " + list);
		answered.countDown();
	};

	@Before
	public void setUp() {
		activity = Example.gameActivity();
	}

	@After
	public void unpaid() {
		// Reset so a paid answer never carries into the next test.
		paid = false;
	}

	@Test
	public void touchPayReportsTheIndexAndOnPaidTheSecondReserve() {
		PaymentCMGUU touchPay = new PaymentCMGUU();
		assertTrue(touchPay.initPay(activity, "app", "f0,f1,f2,f3,f4", cb));
		touchPay.Pay("coins", "f0,f1,f2,f3,f4", "7", "r0", "r1");
		paid = true;
		touchPay.Pay("coins", "f0,f1,f2,f3,f4", "8", "r0", "r1");
		touchPay.Pay("coins", "f0,f1,f2,f3,f4", null, "r0", "r1");
		// Index 7 unpaid gives 2 with empty details; index 8 paid gives 1 with the second reserve
		// r1; the null index reports nothing.
		assertEquals(List.of("2 [7, , , ]", "1 [8, r1, , ]"), results);
	}

	@Test
	public void touchPayInitRefusesNullArguments() {
		PaymentCMGUU touchPay = new PaymentCMGUU();
		// A null Activity, callback or key each make initPay return false.
		assertFalse(touchPay.initPay(null, "app", "f0,f1,f2,f3,f4", cb));
		assertFalse(touchPay.initPay(activity, "app", "f0,f1,f2,f3,f4", null));
		assertFalse(touchPay.initPay(activity, "app", null, cb));
	}

	@Test
	public void smsFeeReportsEachOutcomeWithThePayPointAndSdkResult() {
		PaymentCT sms = new PaymentCT();
		assertTrue(sms.initPay(activity, "cp", "channel", cb));
		sms.Pay("repeat", "2", "7", "mode", "false");
		paid = true;
		sms.Pay("repeat", "2", "8", "mode", "false");
		assertEquals(2, results.size());
		// With a once flag of false the pay point name comes back with digits appended, and the
		// last detail is the SMS result code.
		assertTrue(results.get(0), results.get(0).matches("2 \\[7, repeat\\d+, , " + SMS.NOT_SENT + "\\]"));
		assertTrue(results.get(1), results.get(1).matches("1 \\[8, repeat\\d+, , " + SMS.PAID + "\\]"));
	}

	@Test
	public void smsFeeBranches() {
		PaymentCT sms = new PaymentCT();
		sms.initPay(activity, "cp", "channel", cb);
		paid = true;
		sms.Pay("bought", "2", "1", "mode", "true");
		// Already bought: reported paid at once, with no new charge.
		paid = false;
		sms.Pay("bought", "2", "2", "mode", "true");
		sms.Pay("bought", "2", "3", "mode", "maybe");
		sms.Pay("bought", "2", null, "mode", "true");
		// Only the first two pays report: the second is paid from the earlier purchase although
		// paid is false, the names keep no digits, and the flag maybe or a null index gives no
		// result.
		assertEquals(List.of("1 [1, bought, , " + SMS.PAID + "]", "1 [2, bought, , " + SMS.PAID + "]"), results);
	}

	@Test
	public void mmOrderAnswersReachTheGameAndDismissTheDialog() throws Exception {
		PaymentMM mm = new PaymentMM();
		assertTrue(mm.initPay(activity, "mm-app", "mm-key", cb));
		mm.Pay("mm", "1", "7", "paycode-1");
		// The dialog shown for the first order stays up until IAPHandler dismisses it on the UI
		// thread.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		paid = true;
		mm.Pay("mm", "1", "8", "paycode-2");
		assertTrue(answered.await(10, TimeUnit.SECONDS));
		// Runs the dismissal posted to the main looper, so the check below sees the dialog closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(List.of("2 [7, paycode-1, , " + Purchase.ORDER_FAILED + "]",
				"1 [8, paycode-2, , " + Purchase.ORDER_OK + "]"), results);
	}
}
