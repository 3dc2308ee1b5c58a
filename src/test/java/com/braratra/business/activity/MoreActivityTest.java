/*
 * Tests the More screen and logout. Helpers tap a row past the double-click guard, read a row's
 * title and read a view's visibility. A newer version on the server shows a badge on the tab and
 * on the first row, and checking for updates clears both. Logged out, the list has three rows and
 * a login button; logged in, it has two rows and a logout button. Logout clears the session, the
 * saved credentials and the cart badge.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.util.SharedPreferencesUtils;


import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J29 more and J5 logout. */
public class MoreActivityTest extends AppTestCase {

	/** A user's tap on a row; the taps of a test come faster than the double-click guard allows. */
	static void tapRow(MoreActivity more, int position) throws Throwable {
		allowTap();
		// getChildAt indexes the rows laid out on screen, which match adapter positions only while
		// the list is not scrolled.
		ListView list = (ListView) more.findViewById(R.id.more_list);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	static String row(MoreActivity more, int position) {
		ListView list = (ListView) more.findViewById(R.id.more_list);
		return ((TextView) list.getChildAt(position).findViewById(R.id.more_title)).getText().toString();
	}

	/**
	 * Returns View.VISIBLE, INVISIBLE or GONE for the view with the given id.
	 */
	static int shown(MoreActivity more, int id) {
		return more.findViewById(id).getVisibility();
	}

	@Test
	public void rowsButtonsAndTheNewVersionBadge() throws Throwable {
		// A newest version number of 2 makes the splash check put new_version in the application's
		// more map before the tab host opens.
		server.setNewestVersionNO(2);
		open(SplashActivity.class);
		waitUntil(() -> HugeApplication.getInstance().getmMoreHashMap().containsKey("new_version"));
		// The splash's alert is kept, so the wait below can tell the update dialog apart from it.
		AlertDialog splashDialog = ShadowAlertDialog.getLatestAlertDialog();
		HugeTabHost tabs = open(HugeTabHost.class);
		View tabBadge = tabs.findViewById(R.id.moreNewMessageText);
		assertEquals(View.VISIBLE, tabBadge.getVisibility());

		MoreActivity more = open(MoreActivity.class);
		ListView list = (ListView) more.findViewById(R.id.more_list);
		assertEquals(3, list.getCount());
		assertEquals(more.getString(R.string.more_checkupdates), row(more, 0));
		assertEquals(more.getString(R.string.more_about), row(more, 1));
		assertEquals(more.getString(R.string.more_retrieve_password_title), row(more, 2));
		assertEquals(View.VISIBLE, shown(more, R.id.more_login_btn));
		assertEquals(View.GONE, shown(more, R.id.more_logout_btn));
		// The row badge is found by its tag badge0, which carries the first row's index.
		View rowBadge = list.getChildAt(0).findViewWithTag("badge0");
		assertEquals(View.VISIBLE, rowBadge.getVisibility());

		// Check for updates: the badges go, and the update dialog comes.
		tapRow(more, 0);
		assertEquals(View.GONE, rowBadge.getVisibility());
		waitUntil(() -> tabBadge.getVisibility() == View.GONE && ShadowAlertDialog.getLatestAlertDialog() != splashDialog);
		tapRow(more, 1);
		assertEquals(AboutUsActivity.class.getName(), next(more).getComponent().getClassName());
		tapRow(more, 2);
		assertEquals(RetrievePasswordActivity.class.getName(), next(more).getComponent().getClassName());

		// Login: the buttons swap and the retrieve-password row goes.
		more.findViewById(R.id.more_login_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.loginUserNameEdt)).setText("zhangsan");
		((EditText) dialog.findViewById(R.id.loginPasswordEdt)).setText("123456");
		dialog.findViewById(R.id.loginSubmitBtn).performClick();
		// After login the retrieve-password row goes, leaving two rows.
		waitUntil(() -> shown(more, R.id.more_logout_btn) == View.VISIBLE && list.getCount() == 2);
		assertEquals(View.GONE, shown(more, R.id.more_login_btn));
		assertEquals("zhangsan", HugeApplication.getInstance().getUserInfo().getCode());
	}

	@Test
	public void logoutClearsSessionCredentialsAndCartBadge() throws Throwable {
		login("zhangsan", "123456");
		SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(HugeApplication.getInstance());
		prefs.set("usercode", "zhangsan");
		prefs.set("password", "123456");
		// A cart count of 2 shows the tab badge before logout.
		HugeApplication.getInstance().setShoppingCartNum(2);
		HugeTabHost tabs = open(HugeTabHost.class);
		View cartBadge = tabs.findViewById(R.id.mainNewMessageText);
		assertEquals(View.VISIBLE, cartBadge.getVisibility());
		MoreActivity more = open(MoreActivity.class);
		assertEquals(2, ((ListView) more.findViewById(R.id.more_list)).getCount());

		more.findViewById(R.id.more_logout_btn).performClick();
		// Logout takes effect at once on the click; only the tab badge change below is waited for.
		assertTrue(!HugeApplication.getInstance().isLogin());
		assertNull(prefs.get("usercode"));
		assertNull(prefs.get("password"));
		assertEquals(more.getString(R.string.login_logout_succss), toast());
		waitUntil(() -> cartBadge.getVisibility() == View.INVISIBLE);
		// Logout resets the cart count to 0, which is what hides the badge.
		assertEquals(0, HugeApplication.getInstance().getShoppingCartNum());
		assertEquals(View.VISIBLE, shown(more, R.id.more_login_btn));
		assertEquals(View.GONE, shown(more, R.id.more_logout_btn));
		assertEquals(3, ((ListView) more.findViewById(R.id.more_list)).getCount());
	}
}
