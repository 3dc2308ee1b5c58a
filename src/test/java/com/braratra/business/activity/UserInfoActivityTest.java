/*
 * Tests the user info screen against the stub server. It checks that a logged-in customer's data
 * is shown, that a changed mobile number is saved, that bad numbers are refused before anything is
 * sent, that a failed change leaves the session untouched, and that a user without a bound card is
 * told to bind one. Every change goes through modify, which fills both fields, presses modify,
 * confirms the latest alert and drains the main looper.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** J17 user info: the customer's data, and the mobile/telephone change. */
public class UserInfoActivityTest extends AppTestCase {

	private static void modify(UserInfoActivity u, String mobile, String telephone) {
		((EditText) u.findViewById(R.id.userinfoMobileEdt)).setText(mobile);
		((EditText) u.findViewById(R.id.userinfoTelephoneEdt)).setText(telephone);
		u.findViewById(R.id.userinfoModify).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work that the confirm posted, so a toast raised on the
		// main thread is present when this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waiting for the name field to hold the customer's name shows that the screen's data has
	 * arrived from the server.
	 */
	private static UserInfoActivity openLoaded() throws Throwable {
		login("zhangsan", "123456");
		UserInfoActivity u = open(UserInfoActivity.class);
		waitUntil(() -> "张三".equals(text(u, R.id.userinfoName)));
		return u;
	}

	@Test
	public void showsTheCustomerAndSavesANewMobile() throws Throwable {
		UserInfoActivity u = openLoaded();
		assertEquals("32010**********234", text(u, R.id.userinfoIdentityCard));
		assertEquals("CUST001", text(u, R.id.userinfoCustomerCode));
		assertEquals("个人客户", text(u, R.id.userinfoCustomerType));
		assertEquals("普通客户", text(u, R.id.userinfoCustomerLevel));
		assertEquals("2013-05-20", text(u, R.id.userinfoOpenAccountTime));
		assertEquals("13800138000", text(u, R.id.userinfoMobileEdt));
		assertEquals("025-84561234", text(u, R.id.userinfoTelephoneEdt));

		// An empty telephone is accepted when a mobile number is given, and the success toast
		// follows.
		modify(u, "13912345678", "");
		waitUntil(() -> "修改成功".equals(toast()));
		// The server's copy is read only after the screen has stopped working, so the values
		// checked are the final ones.
		waitUntil(() -> !SelfServiceActivityTest.working(UserInfoActivity.class));
		assertEquals("13912345678", BusinessService.getInstance().findUserInfo("zhangsan").getBossCustomer().getMobile());
		assertEquals("", BusinessService.getInstance().findUserInfo("zhangsan").getBossCustomer().getTelephoneno());
	}

	@Test
	public void checksTheNumbersBeforeSending() throws Throwable {
		UserInfoActivity u = openLoaded();
		// With both fields empty the empty-phone message appears. A five-digit mobile then gives
		// the wrong-format message.
		modify(u, "", "");
		assertEquals(u.getString(R.string.userinfo_phone_empty), toast());
		modify(u, "12345", "025-1");
		assertEquals(u.getString(R.string.userinfo_mobile_empty_wrongfu), toast());
		// Exactly two toasts appear and the server still has the old mobile, which shows that
		// neither bad input was sent.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("13800138000", BusinessService.getInstance().findUserInfo("zhangsan").getBossCustomer().getMobile());
	}

	@Test
	public void aFailedChangeLeavesTheSessionAsTheServerHasIt() throws Throwable {
		UserInfoActivity u = openLoaded();
		// the server goes down between the BOSS check and the change
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			server.stop();
			task.run();
		});
		modify(u, "13912345678", "");
		waitUntil(() -> u.getString(R.string.userinfo_modify_error_message).equals(toast()));
		// The session keeps the old mobile, which is the one the server still has.
		assertEquals("13800138000", HugeApplication.getInstance().getUserInfo().getBossCustomer().getMobile());
	}

	@Test
	public void anUnboundUserIsToldToBindACard() throws Throwable {
		login("wangwu", "654321");
		UserInfoActivity u = open(UserInfoActivity.class);
		// Child 1 of the display flipper is what a user without a bound card sees, and the change
		// is then refused with the no-permit message.
		waitUntil(() -> ((ViewFlipper) u.findViewById(R.id.userinfoDisplayViewFlipper)).getDisplayedChild() == 1);
		modify(u, "13912345678", "");
		assertEquals(u.getString(R.string.selfservice_no_permit), toast());
	}
}
