/*
 * Checks binding an ID number and a smart card for a logged-in user. A matching pair reaches the
 * server, updates the session's customer and finishes the screen. An empty field or a wrong card
 * is refused, the screen stays open and the server records no customer.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.roma.dto.user.UserInfo;

import org.junit.Test;

/** J23 bind smart card: the binding reaches the server and the session becomes bound. */
public class BindSmartCardActivityTest extends AppTestCase {

	/**
	 * Both fields are filled before the click, so the submit handler reads this call's values and
	 * not those of an earlier submit.
	 */
	private static void submit(BindSmartCardActivity a, String idNumber, String smartCard) {
		((EditText) a.findViewById(R.id.bindIdentificationNoEdit)).setText(idNumber);
		((EditText) a.findViewById(R.id.bindSmartCardEdit)).setText(smartCard);
		a.findViewById(R.id.bindSubmitBtn).performClick();
	}

	@Test
	public void bindsTheUserAndKeepsThePlainPassword() throws Throwable {
		login("wangwu", "654321");
		BindSmartCardActivity a = open(BindSmartCardActivity.class);
		submit(a, "110101199003074321", "8000200011112222");
		// The screen finishes only after a successful reply, so the checks below read the settled
		// server and session state.
		waitUntil(a::isFinishing);

		assertEquals("CUST002", server.customerOf("wangwu"));
		UserInfo session = HugeApplication.getInstance().getUserInfo();
		assertEquals("CUST002", session.getBossCustomer().getCode());
		// a later password change compares with this plain password
		assertEquals("654321", session.getPassword());
	}

	@Test
	public void emptyFieldsAndAWrongCardAreRefused() throws Throwable {
		login("wangwu", "654321");
		BindSmartCardActivity a = open(BindSmartCardActivity.class);
		submit(a, "", "8000200011112222");
		// The empty-field checks answer at once with a toast, before any request, so no wait is
		// needed here.
		assertEquals(a.getString(R.string.register_idnumber_empty), toast());
		submit(a, "110101199003074321", "");
		assertEquals(a.getString(R.string.register_smartcard_empty), toast());
		submit(a, "110101199003074321", "8000100012345678");
		// The wrong card is refused only after a server round trip, which is why this one check
		// waits for its toast.
		waitUntil(() -> "证件号码或智能卡号不正确".equals(toast()));
		assertFalse(a.isFinishing());
		assertNull(server.customerOf("wangwu"));
	}
}
