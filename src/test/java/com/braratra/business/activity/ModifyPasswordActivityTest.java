/*
 * Tests the password change. A helper fills the three fields and presses confirm. An empty,
 * mismatched or wrong current password each stops the change with its own toast. A valid change
 * updates the server, clears the session and removes the saved credentials, and a final test hands
 * a built screen to a shared check that a closed screen is not kept.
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
import com.braratra.business.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J22 modify password: checks, the server change, then logout with the saved credentials removed. */
public class ModifyPasswordActivityTest extends AppTestCase {

	/**
	 * All three fields are set before the click, so every check sees this submit's values.
	 */
	private static void submit(ModifyPasswordActivity a, String current, String newPassword, String confirm) {
		((EditText) a.findViewById(R.id.current_password)).setText(current);
		((EditText) a.findViewById(R.id.new_password)).setText(newPassword);
		((EditText) a.findViewById(R.id.confirm_password)).setText(confirm);
		a.findViewById(R.id.confirm_btn).performClick();
	}

	@Test
	public void changesThePasswordAndLogsOut() throws Throwable {
		login("zhangsan", "123456");
		SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(HugeApplication.getInstance());
		// Credentials are saved first, so their removal after the change can be seen.
		prefs.set("usercode", "zhangsan");
		prefs.set("password", "123456");
		ModifyPasswordActivity a = open(ModifyPasswordActivity.class);
		submit(a, "123456", "newpw1", "newpw1");
		// The screen finishes only after a successful change, so the checks below see the final
		// state.
		waitUntil(a::isFinishing);

		assertEquals(a.getString(R.string.modify_password_success), toast());
		assertTrue(server.checkPassword("zhangsan", "newpw1"));
		assertNull(HugeApplication.getInstance().getUserInfo());
		assertNull(prefs.get("usercode"));
		assertNull(prefs.get("password"));
	}

	@Test
	public void checksStopTheChange() throws Throwable {
		login("zhangsan", "123456");
		ModifyPasswordActivity a = open(ModifyPasswordActivity.class);
		submit(a, "", "newpw1", "newpw1");
		assertEquals(a.getString(R.string.modify_password_current_password_null), toast());
		submit(a, "123456", "", "");
		assertEquals(a.getString(R.string.modify_password_new_password_null), toast());
		submit(a, "123456", "newpw1", "newpw2");
		assertEquals(a.getString(R.string.modify_password_differ), toast());
		// The current password is compared with the plain password kept in the session at login,
		// so 654321 is refused here.
		submit(a, "654321", "newpw1", "newpw1");
		assertEquals(a.getString(R.string.modify_password_current_password_error), toast());
		assertFalse(a.isFinishing());
		// After all four refusals the server still holds the old password.
		assertTrue(server.checkPassword("zhangsan", "123456"));
	}

	@Test
	public void aClosedScreenIsNotKept() throws Throwable {
		RetrievePasswordActivityTest.assertNotKept(ModifyPasswordActivity.class, Robolectric.buildActivity(ModifyPasswordActivity.class).setup());
	}
}
