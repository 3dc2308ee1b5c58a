/*
 * Tests the set-new-password screen, which is started with extras: user code, whether a binding
 * exists, id and card numbers, id type "01" and customer CUST001. submit fills both password
 * fields and taps submit. A success finishes the activity and changes the server's password; a
 * refusal or a form error leaves the old password in place.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.roma.dto.user.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J8 set new password, started by intent with its extras: the new password and binding reach the server. */
public class SetNewPasswordActivityTest extends AppTestCase {

	private static SetNewPasswordActivity open(String userCode, String idCard, String smartCard) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNewPasswordActivity.class)
				.putExtra("romaUserCode", userCode).putExtra("hasBinding", idCard != null)
				.putExtra("idCard", idCard).putExtra("smartCard", smartCard).putExtra("idType", "01")
				.putExtra("bossCustomerCode", "CUST001");
		return open(SetNewPasswordActivity.class, intent);
	}

	private static void submit(SetNewPasswordActivity a, String newPassword, String confirm) {
		((EditText) a.findViewById(R.id.setPassNewPassEdt)).setText(newPassword);
		((EditText) a.findViewById(R.id.setPassConfirmNewEdt)).setText(confirm);
		a.findViewById(R.id.setPassSubmitBtn).performClick();
	}

	@Test
	public void boundUserSetsTheNewPasswordAndLogsInWithIt() throws Throwable {
		SetNewPasswordActivity a = open("zhangsan", "320102198001011234", "8000100012345678");
		submit(a, "newpw1", "newpw1");
		waitUntil(a::isFinishing);
		assertEquals(a.getString(R.string.modify_password_success), toast());
		assertTrue(server.checkPassword("zhangsan", "newpw1"));
		// Logging in through the service with the new password must return a result, not just pass
		// the password check.
		assertNotNull(BusinessService.getInstance().login(new UserInfo("zhangsan", "newpw1")));
	}

	@Test
	public void unboundUserSendsNoBinding() {
		SetNewPasswordActivity a = open("wangwu", null, null);
		submit(a, "newpw2", "newpw2");
		waitUntil(a::isFinishing);
		assertTrue(server.checkPassword("wangwu", "newpw2"));
	}

	@Test
	public void wrongBindingIsRefusedByTheServer() {
		// The card number is not the one bound to this user, so the server refuses with its
		// message and the screen stays open.
		SetNewPasswordActivity a = open("zhangsan", "320102198001011234", "8000200011112222");
		submit(a, "newpw1", "newpw1");
		waitUntil(() -> "绑定信息不正确".equals(toast()));
		assertFalse(a.isFinishing());
		assertTrue(server.checkPassword("zhangsan", "123456"));
	}

	@Test
	public void formChecksStopTheChange() {
		SetNewPasswordActivity a = open("zhangsan", "320102198001011234", "8000100012345678");
		// Checks fire in order (new password, confirmation, match, then user code), each call
		// fixing the previous problem.
		submit(a, "", "newpw1");
		assertEquals(a.getString(R.string.set_newpassword_new_password_null), toast());
		submit(a, "newpw1", "");
		assertEquals(a.getString(R.string.set_newpassword_confirm_new_password_null), toast());
		submit(a, "newpw1", "newpw2");
		assertEquals(a.getString(R.string.set_newpassword_differ), toast());
		// A second screen with no user code passes the password checks and stops at the user-code
		// check.
		SetNewPasswordActivity noUser = open(null, null, null);
		submit(noUser, "newpw1", "newpw1");
		assertEquals(a.getString(R.string.set_newpassword_usercode_empty), toast());
		assertTrue(server.checkPassword("zhangsan", "123456"));
	}
}
