/*
 * Tests the login dialog against the stub server. A press on the cart tab while logged out opens
 * it, and a successful login saves the user code and an encrypted password, switches to the cart,
 * and loads the cart count and favourites. A later splash logs in from what was saved. The last
 * test walks through empty fields, a wrong password, a stopped server and a reply that is not
 * JSON, each ending in its own toast with no login.
 */
package com.braratra.business.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.activity.HugeTabHost;
import com.braratra.business.activity.MoreActivity;
import com.braratra.business.activity.SplashActivity;
import com.braratra.business.api.BusinessService;
import com.braratra.business.util.SharedPreferencesUtils;
import com.braratra.common.DES;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J4 login: the login dialog that a cart tab press opens, against the stub server. */
public class LoginDialogTest extends AppTestCase {

	/**
	 * With no user logged in, the cart press opens the login dialog, which is taken as the latest
	 * dialog.
	 */
	private static Dialog pressCart(HugeTabHost tabs) {
		tabs.findViewById(R.id.mainShoppingCartRadioBtn).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static void submit(Dialog dialog, String user, String password) {
		((EditText) dialog.findViewById(R.id.loginUserNameEdt)).setText(user);
		((EditText) dialog.findViewById(R.id.loginPasswordEdt)).setText(password);
		dialog.findViewById(R.id.loginSubmitBtn).performClick();
	}

	@Test
	public void loginFromTheCartTabOpensTheCartWithItsCount() throws Throwable {
		// The server-side data is set up through a real login. setUserInfo(null) then logs out
		// locally, so the tab host opens logged out while the server keeps two cart items and one
		// favourite.
		login("zhangsan", "123456");
		BusinessService.getInstance().saveShoppingCart("P001");
		BusinessService.getInstance().saveShoppingCart("P002");
		BusinessService.getInstance().addFavourite("P003");
		HugeApplication.getInstance().setUserInfo(null);

		HugeTabHost tabs = open(HugeTabHost.class);
		Dialog dialog = pressCart(tabs);
		submit(dialog, "zhangsan", "123456");
		// The switch to the cart tab happens only after the login answer, so the test waits for
		// it.
		waitUntil(() -> "shoppingcart".equals(tabs.getTabHost().getCurrentTabTag()));
		assertFalse(dialog.isShowing());
		assertEquals("zhangsan", HugeApplication.getInstance().getUserInfo().getCode());
		assertEquals("123456", HugeApplication.getInstance().getUserInfo().getPassword());
		SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(tabs);
		assertEquals("zhangsan", prefs.get("usercode"));
		assertEquals(DES.encrypt("123456"), prefs.get("password")); // the login message's cipher text, not the password
		// the cart count on the badge, and the favourites loaded after the login
		waitUntil(() -> "2".equals(text(tabs, R.id.mainNewMessageText)) && HugeApplication.getInstance().getFavouriteInfos().size() == 1);
	}

	@Test
	public void aScreenLoginSavesNoPlainPasswordAndALaterStartLogsIn() {
		MoreActivity more = open(MoreActivity.class);
		more.findViewById(R.id.more_login_btn).performClick();
		submit(ShadowDialog.getLatestDialog(), "zhangsan", "123456");
		waitUntil(() -> HugeApplication.getInstance().isLogin());
		// A login from the more screen also saves only the encrypted form of the password.
		assertEquals(DES.encrypt("123456"), SharedPreferencesUtils.getInstance(more).get("password"));

		// With the session dropped, the splash can log in only from the saved user code and
		// password.
		HugeApplication.getInstance().setUserInfo(null);
		open(SplashActivity.class);
		waitUntil(() -> HugeApplication.getInstance().isLogin());
		// The session holds the plain password again, recovered from the saved cipher text.
		assertEquals("123456", HugeApplication.getInstance().getUserInfo().getPassword());
	}

	@Test
	public void emptyFieldsWrongPasswordAndServerErrorsSaySo() throws Throwable {
		HugeTabHost tabs = open(HugeTabHost.class);
		Dialog dialog = pressCart(tabs);
		// A user name made of one space counts as empty. These field checks answer at once without
		// a request, so no wait is needed.
		submit(dialog, " ", "123456");
		assertEquals(tabs.getString(R.string.register_userName_empty), toast());
		submit(dialog, "zhangsan", "");
		assertEquals(tabs.getString(R.string.register_password_empty), toast());
		submit(dialog, "zhangsan", "654321");
		waitUntil(() -> tabs.getString(R.string.login_emailpassword_error).equals(toast()));
		assertFalse(HugeApplication.getInstance().isLogin());
		// The wrong password saves nothing and leaves the home tab selected.
		assertNull(SharedPreferencesUtils.getInstance(tabs).get("usercode"));
		assertEquals("home", tabs.getTabHost().getCurrentTabTag());

		// After the wrong password, a server error says only that.
		boolean[] answered = new boolean[1];
		// The receiver records that the login result broadcast was sent, and the toast is read
		// only after that.
		tabs.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				answered[0] = true;
			}
		}, new IntentFilter("com.braratra.broadcastreceiver.login.result"));
		server.stop();
		submit(dialog, "zhangsan", "123456");
		waitUntil(() -> answered[0]);
		assertEquals(tabs.getString(R.string.service_connection_timeout), toast());
		assertFalse(HugeApplication.getInstance().isLogin());

		// A reply that is no JSON says that the request went wrong.
		answerOnce("<html>", () -> submit(dialog, "zhangsan", "123456"),
				() -> tabs.getString(R.string.service_request_error).equals(toast()));
		assertFalse(HugeApplication.getInstance().isLogin());
	}
}
