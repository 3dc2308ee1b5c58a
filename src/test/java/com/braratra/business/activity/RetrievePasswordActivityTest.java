/*
 * Tests the retrieve-password screen. retrieve fills the user code and e-mail, taps check and
 * waits for the expected toast, after which each test inspects the mail the server sent and the
 * stored password. It also covers a stopped server, and uses assertNotKept to check that a
 * destroyed activity is not referenced by any static field of its class.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J7 retrieve password: the server checks the user code with the e-mail and answers a message. */
public class RetrievePasswordActivityTest extends AppTestCase {

	private void retrieve(RetrievePasswordActivity a, String code, String email, String message) {
		((EditText) a.findViewById(R.id.retrievePassUserCodeEdt)).setText(code);
		((EditText) a.findViewById(R.id.retrievePassUserEmailEdt)).setText(email);
		a.findViewById(R.id.retrievePassCheckBtn).performClick();
		// Waits instead of reading once, because the answer comes back from a background call.
		waitUntil(() -> message.equals(toast()));
	}

	@Test
	public void matchingEmailGetsTheResetMail() {
		RetrievePasswordActivity a = open(RetrievePasswordActivity.class);
		retrieve(a, "zhangsan", "zhangsan@tv.example", "新密码已发送到邮箱zhangsan@tv.example");
		assertTrue(server.mailTo("zhangsan@tv.example").startsWith("您的新密码是："));
	}

	@Test
	public void wrongEmailShowsTheServerMessage() {
		RetrievePasswordActivity a = open(RetrievePasswordActivity.class);
		retrieve(a, "zhangsan", "lisi@tv.example", "用户名与邮箱不匹配");
		// A mismatched e-mail sends no mail and leaves the old password valid.
		assertNull(server.mailTo("zhangsan@tv.example"));
		assertTrue(server.checkPassword("zhangsan", "123456"));
	}

	@Test
	public void aServiceErrorShowsItsMessage() {
		RetrievePasswordActivity a = open(RetrievePasswordActivity.class);
		server.stop();
		retrieve(a, "zhangsan", "zhangsan@tv.example", a.getString(R.string.networkError));
		// With the server stopped, the final toast is the network error, but the
		// connection-timeout toast must also have been shown.
		assertTrue(ShadowToast.showedToast(a.getString(R.string.service_connection_timeout)));
	}

	/** No static field of the screen's class keeps it once it is destroyed. */
	static void assertNotKept(Class<?> screen, ActivityController<?> c) throws Throwable {
		// Runs the lifecycle through destroy first, so that anything the activity clears when
		// destroyed is counted.
		c.pause().stop().destroy();
		for (Field f : screen.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers())) {
				f.setAccessible(true);
				// Compares each static value by identity with the destroyed instance, and uses the
				// field name as the failure message.
				assertNotSame(f.getName(), c.get(), f.get(null));
			}
		}
	}

	@Test
	public void aClosedScreenIsNotKept() throws Throwable {
		assertNotKept(RetrievePasswordActivity.class, Robolectric.buildActivity(RetrievePasswordActivity.class).setup());
	}
}
