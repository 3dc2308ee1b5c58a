/*
 * Drives the logged-out payment screen end to end: a look-up by certificate or by TV number must
 * finish that screen and start RechargeActivity, which, once loaded, shows the found customer
 * instead of a logged-in one. The lookUp helper chains the submit click, the wait for the look-up
 * screen to finish, the check of the started intent and the opening of the recharge screen, so
 * each test starts from a loaded recharge screen. Other tests cover refused input and a customer
 * whose name comes back empty. That last test swaps the BusinessService instance and restores it
 * in finally.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.roma.dto.common.ResultInfo;

import java.math.BigDecimal;

import org.junit.Test;

/** J27 no-login payment, logged out: look up CUST002 (李四, balance 0.00, debt 56.00), then recharge for it. */
public class NoLoginPaymentActivityTest extends AppTestCase {

	/** Submits the look-up and opens the recharge screen it leads to, loaded. */
	private RechargeActivity lookUp(NoLoginPaymentActivity a) {
		// The click starts the look-up off the main thread; waiting for isFinishing ensures the
		// recharge intent has been started before next reads it.
		a.findViewById(R.id.nologinSubmitBtn).performClick();
		waitUntil(a::isFinishing);
		Intent intent = next(a);
		assertEquals(RechargeActivity.class.getName(), intent.getComponent().getClassName());
		RechargeActivity ra = open(RechargeActivity.class, intent);
		// The debt is filled by the recharge screen's own loading, so 56.00 appearing marks it
		// ready; returning earlier would let callers read empty fields.
		waitUntil(() -> text(ra, R.id.debtText).contains("56.00"));
		return ra;
	}

	@Test
	public void certificateLookUpOpensRechargeForThatCustomer() {
		NoLoginPaymentActivity a = open(NoLoginPaymentActivity.class);
		((EditText) a.findViewById(R.id.nologinCardNumEdt)).setText("110101199003074321");
		RechargeActivity ra = lookUp(a);

		assertEquals(View.VISIBLE, ra.findViewById(R.id.noLoginLayout).getVisibility());
		// The name comes back masked, with only its last character shown.
		assertEquals("*四", text(ra, R.id.customerName));
		assertEquals("证件号码：", text(ra, R.id.certificateType));
		assertEquals("110101199003074321", text(ra, R.id.certificateNo));
		assertTrue(text(ra, R.id.balanceText).contains("0.00"));
		// the debt is above the balance: the tip shows
		assertEquals(View.VISIBLE, ra.findViewById(R.id.debtTipLayout).getVisibility());

		// a card recharge for that customer credits its balance; no payment history without login
		ra.findViewById(R.id.rechargeCardRadiobtn).performClick();
		((EditText) ra.findViewById(R.id.rechargePassEdt)).setText("5555666677778888");
		ra.findViewById(R.id.rechargeSubmitBtn).performClick();
		waitUntil(ra::isFinishing);
		// 0.00 plus the card's 100.00 gives 100.00; BigDecimal equals also compares scale, so the
		// server must hold two decimals.
		assertEquals(new BigDecimal("100.00"), server.balance("CUST002"));
		// Null means the finished screen started nothing, unlike the logged-in recharge, which
		// opens the payment history.
		assertNull(next(ra));
	}

	@Test
	public void tvNumberLookUpOpensRechargeAndOrdersForThatCustomer() {
		NoLoginPaymentActivity a = open(NoLoginPaymentActivity.class);
		a.findViewById(R.id.nologinTvNumRadiobtn).performClick();
		((EditText) a.findViewById(R.id.nologinTvNumEdt)).setText("8000200011112222");
		RechargeActivity ra = lookUp(a);
		assertEquals("*四", text(ra, R.id.customerName));
		assertEquals("电  视  号：", text(ra, R.id.certificateType));
		assertEquals("8000200011112222", text(ra, R.id.certificateNo));

		ra.findViewById(R.id.rechargeNormalRadiobtn).performClick();
		ra.findViewById(R.id.alipayRadiobtn).performClick();
		((EditText) ra.findViewById(R.id.rechargeMoneyText)).setText("60");
		ra.findViewById(R.id.rechargeSubmitBtn).performClick();
		// With the default Alipay answer the payment fails, but the order had already reached the
		// server in the requested state.
		waitUntil(() -> "支付失败".equals(toast()));
		assertTrue(server.netPayOrders().containsValue("requested"));
	}

	@Test
	public void unknownOrEmptyInputIsRefused() throws Throwable {
		NoLoginPaymentActivity a = open(NoLoginPaymentActivity.class);
		a.findViewById(R.id.nologinSubmitBtn).performClick();
		// An empty certificate number is refused at once, so the toast is read without waiting.
		assertEquals(a.getString(R.string.retrieve_idcard_empty), toast());
		((EditText) a.findViewById(R.id.nologinCardNumEdt)).setText("110101199001010000");
		a.findViewById(R.id.nologinSubmitBtn).performClick();
		waitUntil(() -> "未找到客户信息".equals(toast()));
		// With one reply replaced by an HTML body, the look-up must show the request error and
		// leave the screen open.
		answerOnce("<html>", () -> a.findViewById(R.id.nologinSubmitBtn).performClick(),
				() -> a.getString(R.string.service_request_error).equals(toast()));
		assertFalse(a.isFinishing());

		a.findViewById(R.id.nologinTvNumRadiobtn).performClick();
		a.findViewById(R.id.nologinSubmitBtn).performClick();
		// In TV-number mode the empty check reads the other field, hence the smart-card message.
		assertEquals(a.getString(R.string.retrieve_password_smartcard_empty), toast());
	}

	@Test
	public void emptyCustomerNameStillOpensRecharge() throws Throwable {
		// the server finds the customer, whose name is empty
		setStatic(BusinessService.class, "instance", new BusinessService() {
			@Override
			public ResultInfo certificate(String operType, String certificateType, String certificateNo, String tvn) {
				// The replaced look-up returns this reply for any input; its text carries the
				// certificate number with nothing after the last separator, which the screen must
				// accept as an empty name.
				return new ResultInfo("00000", "01|110101199003074321|");
			}
		});
		try {
			NoLoginPaymentActivity a = open(NoLoginPaymentActivity.class);
			((EditText) a.findViewById(R.id.nologinCardNumEdt)).setText("110101199003074321");
			a.findViewById(R.id.nologinSubmitBtn).performClick();
			waitUntil(a::isFinishing);
			assertEquals(RechargeActivity.class.getName(), next(a).getComponent().getClassName());
			// The look-up stores the customer on the application object, and an empty name is
			// stored as it is rather than rejected.
			assertEquals("", HugeApplication.getInstance().getCustomerName());
			assertEquals("110101199003074321", HugeApplication.getInstance().getCertificateNo());
		} finally {
			// Reset in finally so the overriding service does not reach later tests.
			setStatic(BusinessService.class, "instance", null);
		}
	}
}
