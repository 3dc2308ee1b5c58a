/*
 * Drives the registration screen end to end: each test fills the six text fields through fill,
 * taps register, and then checks the screen, the server's records and the application session. A
 * successful registration is recognised by the activity finishing. After that, the server must
 * know the new password and customer link, and the session must hold the new user. A refused or
 * invalid form must leave the activity open with nothing stored.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.roma.dto.user.UserInfo;

import org.junit.Test;

/** J6 register: form checks, bindAndRegister on the server, then findUser into the session. */
public class RegisterActivityTest extends AppTestCase {

	/** Fills user, e-mail, password, confirmation, id no and card no (id type: the first, 01 身份证). */
	private static void fill(RegisterActivity a, String... values) {
		// The order of ids fixes the meaning of the varargs, since values[i] goes to ids[i].
		int[] ids = { R.id.registerUserNameEdt, R.id.registerEmailEdt, R.id.registerPasswordEdt,
				R.id.registerAffirmPasswordEdt, R.id.registerIdnumberEdt, R.id.registerSmartcardEdt };
		// Loops over ids only, so a seventh value (the expected toast in the form-check rows) is
		// ignored, and fewer than six values throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < ids.length; i++) {
			((EditText) a.findViewById(ids[i])).setText(values[i]);
		}
	}

	@Test
	public void registersBoundToTheCustomerAndLogsIn() {
		RegisterActivity a = open(RegisterActivity.class);
		fill(a, "lisi_01", "lisi@tv.example", "abc123", "abc123", "110101199003074321", "8000200011112222");
		a.findViewById(R.id.registerRegisterBtn).performClick();
		// Registration runs in the background, so finishing is the signal awaited before the
		// server and session are read.
		waitUntil(a::isFinishing);

		assertTrue(server.checkPassword("lisi_01", "abc123"));
		// The id and card numbers entered must resolve to customer CUST002, showing the new user
		// was bound to that customer.
		assertEquals("CUST002", server.customerOf("lisi_01"));
		UserInfo session = HugeApplication.getInstance().getUserInfo();
		assertEquals("lisi_01", session.getCode());
		assertEquals("abc123", session.getPassword());
		// No name field is filled, so the customer name can only come from the lookup done after
		// registering.
		assertEquals("李四", session.getBossCustomer().getName());
	}

	@Test
	public void takenUserCodeShowsTheServerMessage() {
		RegisterActivity a = open(RegisterActivity.class);
		fill(a, "zhangsan", "z@tv.example", "abc123", "abc123", "110101199003074321", "8000200011112222");
		a.findViewById(R.id.registerRegisterBtn).performClick();
		// The user code already exists, so the message is the server's own text, awaited because
		// it arrives after the background call.
		waitUntil(() -> "用户名已存在".equals(toast()));
		assertFalse(a.isFinishing());
		assertTrue(server.checkPassword("zhangsan", "123456"));
		assertFalse(HugeApplication.getInstance().isLogin());
	}

	@Test
	public void eachFormCheckStopsTheRegistration() {
		RegisterActivity a = open(RegisterActivity.class);
		// Each row holds six field values plus, at index 6, the toast it must produce, and each
		// row breaks one rule. For example, "lisi" fails the user-name check and the
		// five-character "abc12" fails the password check, while "lisi_01" and "abc123" pass.
		String[][] cases = {
				{ "", "l@tv.example", "abc123", "abc123", "110101199003074321", "8000200011112222", a.getString(R.string.register_userName_empty) },
				{ "lisi_01", "l@tv", "abc123", "abc123", "110101199003074321", "8000200011112222", a.getString(R.string.register_email_wrongful) },
				{ "lisi_01", "l@tv.example", "abc123", "abc124", "110101199003074321", "8000200011112222", a.getString(R.string.register_password_differ) },
				{ "lisi", "l@tv.example", "abc123", "abc123", "110101199003074321", "8000200011112222", a.getString(R.string.register_userName_check) },
				{ "lisi_01", "l@tv.example", "abc12", "abc12", "110101199003074321", "8000200011112222", a.getString(R.string.register_password_check) },
				{ "lisi_01", "l@tv.example", "abc123", "abc123", "", "8000200011112222", a.getString(R.string.register_idnumber_empty) },
				{ "lisi_01", "l@tv.example", "abc123", "abc123", "110101199003074321", "", a.getString(R.string.register_smartcard_empty) } };
		for (String[] c : cases) {
			fill(a, c);
			a.findViewById(R.id.registerRegisterBtn).performClick();
			// The toast is read straight after the click, so these checks must complete before any
			// server call.
			assertEquals(c[6], toast());
		}
		assertNull(server.customerOf("lisi_01"));
		assertFalse(a.isFinishing());
	}
}
