/*
 * Drives RechargeActivity, logged in as the CUST001 customer, through its three modes: policy,
 * free amount and recharge card. openLoaded waits for the loading tasks; pay() picks a mode and a
 * pay type, enters an amount and submits. payThroughPlugin plays the UnionPay activity the screen
 * starts for a result and feeds its answer back, keeping the intent in pluginIntent for later
 * checks. Tests that change static answers or the BusinessService instance put them back in
 * finally, since the next test reads the same statics.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.pay.AlipayByMobile;
import com.braratra.roma.dto.boss.BossPaymentListInfo;
import com.braratra.roma.dto.common.AlipayInfo;
import com.braratra.roma.dto.common.CcbInfo;
import com.unionpay.uppay.PayActivity;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** J26 recharge, logged in as zhangsan (CUST001: balance 120.50, debt 28.00). */
public class RechargeActivityTest extends AppTestCase {

	/** What the screen last sent to the payment plug-in stand-in. */
	private Intent pluginIntent;

	/** Opens the screen and waits for its balance, debt and policy tasks. */
	private RechargeActivity openLoaded() throws Throwable {
		login("zhangsan", "123456");
		RechargeActivity ra = open(RechargeActivity.class);
		// A debt of 28.00 and at least one policy button show that both the debt and the policy
		// loads are done.
		waitUntil(() -> text(ra, R.id.debtText).contains("28.00") && ((RadioGroup) ra.findViewById(R.id.policyRadioGroup)).getChildCount() > 0);
		return ra;
	}

	private static boolean shown(Activity a, int id) {
		// Only VISIBLE counts; GONE and INVISIBLE both count as hidden.
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void pay(RechargeActivity ra, int mode, int payType, String amount) {
		// Mode, then pay type, then amount, then submit, as a user would go.
		ra.findViewById(mode).performClick();
		ra.findViewById(payType).performClick();
		((EditText) ra.findViewById(R.id.rechargeMoneyText)).setText(amount);
		ra.findViewById(R.id.rechargeSubmitBtn).performClick();
	}

	/** Runs the payment plug-in stand-in that the screen started and hands its answer back. */
	private String payThroughPlugin(RechargeActivity ra) {
		IntentForResult[] started = new IntentForResult[1];
		// A lambda cannot assign a local, so the one-slot array carries the started intent out of
		// the poll.
		waitUntil(() -> (started[0] = shadowOf(ra).getNextStartedActivityForResult()) != null);
		pluginIntent = started[0].intent;
		// setup runs the plug-in activity, which sets its result code and intent.
		PayActivity plugin = Robolectric.buildActivity(PayActivity.class, pluginIntent).setup().get();
		// receiveResult delivers that result to the screen, whose resulting toast is returned.
		shadowOf(ra).receiveResult(started[0].intent, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
		return toast();
	}

	@Test
	public void cardRechargeCreditsTheBalanceAndOpensThePaymentHistory() throws Throwable {
		RechargeActivity ra = openLoaded();
		assertTrue(text(ra, R.id.balanceText).contains("120.50"));
		assertEquals(2, ((RadioGroup) ra.findViewById(R.id.policyRadioGroup)).getChildCount());
		// A debt of 28.00 does not exceed the balance of 120.50, so the debt tip stays hidden.
		assertFalse(shown(ra, R.id.debtTipLayout));

		ra.findViewById(R.id.rechargeCardRadiobtn).performClick();
		((EditText) ra.findViewById(R.id.rechargePassEdt)).setText("1111222233334444");
		ra.findViewById(R.id.rechargeSubmitBtn).performClick();
		waitUntil(ra::isFinishing);

		// The card adds 50: 120.50 plus 50 is 170.50.
		assertEquals(new BigDecimal("170.50"), server.balance("CUST001"));
		List<BossPaymentListInfo> payments = server.payments("CUST001");
		// The newest payment record is the card recharge.
		assertEquals("充值卡充值", payments.get(payments.size() - 1).getOperation());
		assertEquals("充值成功,成功充值50元", toast());
		// Unlike the logged-out flow, a logged-in recharge opens the payment history.
		assertEquals(PaymentActivity.class.getName(), next(ra).getComponent().getClassName());
	}

	@Test
	public void modesSwitchTheirBlocks() throws Throwable {
		RechargeActivity ra = openLoaded();
		// policy mode at start: policies and pay types, no amount or card password
		assertTrue(shown(ra, R.id.priceLayout) && shown(ra, R.id.rechargeBankLinlay));
		assertFalse(shown(ra, R.id.rechargeMoneyLinlay) || shown(ra, R.id.rechargePasswordLinlay));
		ra.findViewById(10).performClick();
		assertEquals("100.0", text(ra, R.id.realText));
		assertTrue(shown(ra, R.id.endTimeTipLayout));

		ra.findViewById(R.id.rechargeNormalRadiobtn).performClick();
		assertTrue(shown(ra, R.id.rechargeMoneyLinlay) && shown(ra, R.id.rechargeBankLinlay));
		assertFalse(shown(ra, R.id.priceLayout) || shown(ra, R.id.rechargePasswordLinlay) || shown(ra, R.id.endTimeTipLayout));
		// Switching to free amount resets the policy's real amount to 0.00.
		assertEquals("0.00", text(ra, R.id.realText));

		ra.findViewById(R.id.rechargeCardRadiobtn).performClick();
		assertTrue(shown(ra, R.id.rechargePasswordLinlay));
		assertFalse(shown(ra, R.id.rechargeMoneyLinlay) || shown(ra, R.id.rechargeBankLinlay) || shown(ra, R.id.priceLayout));
	}

	@Test
	public void onlinePaymentsAnswerNotPaid() throws Throwable {
		RechargeActivity ra = openLoaded();
		// bank, with a policy: the order is created, the UnionPay plug-in answers "fail"
		ra.findViewById(10).performClick();
		ra.findViewById(R.id.rechargeSubmitBtn).performClick();
		assertEquals("支付失败！", payThroughPlugin(ra));
		// Only the bank order exists so far, left in the created state because the plug-in did not
		// pay.
		assertEquals(List.of("created"), List.copyOf(server.netPayOrders().values()));
		// The plug-in receives the trade number issued for the order.
		assertTrue(pluginIntent.getStringExtra("tn").startsWith("TN"));

		pay(ra, R.id.rechargeNormalRadiobtn, R.id.alipayRadiobtn, "30");
		waitUntil(() -> "支付失败".equals(toast()));
		// The Alipay order is second and reached the requested state before the failure.
		assertEquals("requested", List.copyOf(server.netPayOrders().values()).get(1));
		// A failed Alipay payment empties the amount field.
		assertEquals("", text(ra, R.id.rechargeMoneyText));

		pay(ra, R.id.rechargeNormalRadiobtn, R.id.ccbRadiobtn, "40");
		assertEquals("支付失败！", payThroughPlugin(ra));
		assertEquals(3, server.netPayOrders().size());
		// The CCB plug-in call carries the server's order code.
		assertTrue(server.netPayOrders().containsKey(pluginIntent.getStringExtra("orderCode")));
		assertFalse(server.netPayOrders().containsValue("paid"));
		// No order was paid, so the balance stays at 120.50.
		assertEquals(new BigDecimal("120.50"), server.balance("CUST001"));
	}

	@Test
	public void paidAnswersSaySo() throws Throwable {
		RechargeActivity ra = openLoaded();
		// Both plug-ins take their answer from static fields, so setting them makes the next
		// payments succeed.
		PayActivity.answer = "success";
		AlipayByMobile.status = "9000";
		try {
			pay(ra, R.id.rechargeNormalRadiobtn, R.id.bankRadiobtn, "30");
			assertEquals("支付成功！", payThroughPlugin(ra));
			pay(ra, R.id.rechargeNormalRadiobtn, R.id.alipayRadiobtn, "30");
			waitUntil(() -> "支付成功".equals(toast()));
		} finally {
			// Reset so later tests again get failed payments.
			PayActivity.answer = "fail";
			AlipayByMobile.status = "6001";
		}
	}

	@Test
	public void rulesStopBadInput() throws Throwable {
		RechargeActivity ra = openLoaded();
		pay(ra, R.id.rechargeNormalRadiobtn, R.id.bankRadiobtn, "");
		assertEquals(ra.getString(R.string.recharge_money_empty), toast());
		pay(ra, R.id.rechargeNormalRadiobtn, R.id.bankRadiobtn, "0");
		assertEquals(ra.getString(R.string.recharge_money_zero), toast());
		// Empty and zero amounts are refused before any order is made.
		assertTrue(server.netPayOrders().isEmpty());

		ra.findViewById(R.id.rechargeCardRadiobtn).performClick();
		ra.findViewById(R.id.rechargeSubmitBtn).performClick();
		assertEquals(ra.getString(R.string.recharge_password_empty), toast());
		((EditText) ra.findViewById(R.id.rechargePassEdt)).setText("9999000011112222");
		ra.findViewById(R.id.rechargeSubmitBtn).performClick();
		waitUntil(() -> shown(ra, R.id.rechargeErrorMessage));
		// A used card is reported in the screen's error view, not by toast.
		assertEquals("该充值卡已使用", text(ra, R.id.rechargeErrorMessage));
		((EditText) ra.findViewById(R.id.rechargePassEdt)).setText("1234123412341234");
		ra.findViewById(R.id.rechargeSubmitBtn).performClick();
		waitUntil(() -> text(ra, R.id.rechargeErrorMessage).equals("充值卡密码错误"));
		assertFalse(ra.isFinishing());
		// Neither card credited anything.
		assertEquals(new BigDecimal("120.50"), server.balance("CUST001"));
	}

	@Test
	public void bankPaymentThreadEndsWhenItsWorkIsDone() throws Throwable {
		RechargeActivity ra = openLoaded();
		pay(ra, R.id.rechargeNormalRadiobtn, R.id.bankRadiobtn, "30");
		assertEquals("支付失败！", payThroughPlugin(ra));
		// Thread stacks are scanned for frames of classes nested in UupayTask; the wait ends once
		// none is still running.
		waitUntil(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(f -> f.getClassName().startsWith(RechargeActivity.class.getName() + "$UupayTask$")));
	}

	@Test
	public void failedMerchantSettingsStopThePayment() throws Throwable {
		RechargeActivity ra = openLoaded();
		String error = ra.getString(R.string.service_request_error);
		// the server fails the Alipay and CCB settings as it would with status 500
		setStatic(BusinessService.class, "instance", new BusinessService() {
			@Override
			public AlipayInfo initAlipayInfo() throws HugeError {
				throw new HugeError(error);
			}

			@Override
			public CcbInfo initCcbInfo() throws HugeError {
				throw new HugeError(error);
			}
		});
		try {
			pay(ra, R.id.rechargeNormalRadiobtn, R.id.alipayRadiobtn, "30");
			waitUntil(() -> error.equals(toast()));
			// Clearing toasts keeps the next wait from matching the first error.
			ShadowToast.reset();
			pay(ra, R.id.rechargeNormalRadiobtn, R.id.ccbRadiobtn, "40");
			waitUntil(() -> error.equals(toast()));
			// Both orders were created before the merchant settings failed, and they stayed in the
			// created state.
			assertEquals(List.of("created", "created"), List.copyOf(server.netPayOrders().values()));
			// No plug-in was started for either payment.
			assertNull(shadowOf(ra).getNextStartedActivityForResult());
		} finally {
			// Reset in finally so this override does not reach later tests.
			setStatic(BusinessService.class, "instance", null);
		}
	}
}
