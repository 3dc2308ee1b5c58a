/*
 * Tests the five-tab host by reading the current tab's tag after radio button clicks, login dialog
 * submits and BootBroadcast sends. Login and binding gate the cart and self-service tabs: an
 * unbound user lands on the products tab and the bind screen is started. Broadcasts switch tabs
 * even while the host is stopped, and the cart badge follows the application's cart count.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.dialog.LoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J3 tabs: five tabs; the cart and self-service need login (and binding); broadcasts switch tabs. */
public class HugeTabHostTest extends AppTestCase {

	/**
	 * Returns the tag of the current tab: home, more, product_display, selfservice or
	 * shoppingcart.
	 */
	static String tab(HugeTabHost tabs) {
		return tabs.getTabHost().getCurrentTabTag();
	}

	@Test
	public void cartAndSelfServiceNeedLoginAndBinding() throws Throwable {
		HugeTabHost tabs = open(HugeTabHost.class);
		assertEquals("home", tab(tabs));
		tabs.findViewById(R.id.mainMoreRadioBtn).performClick();
		assertEquals("more", tab(tabs));

		// Logged out: the cart asks for login; the unbound user then lands on the products and the bind screen.
		tabs.findViewById(R.id.mainShoppingCartRadioBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
		// The tab does not change while the login dialog is showing; the previous tab stays
		// current.
		assertEquals("more", tab(tabs));
		((EditText) dialog.findViewById(R.id.loginUserNameEdt)).setText("wangwu");
		((EditText) dialog.findViewById(R.id.loginPasswordEdt)).setText("654321");
		dialog.findViewById(R.id.loginSubmitBtn).performClick();
		// After an unbound login the host moves to the product tab on its own, so the test waits
		// instead of asserting at once.
		waitUntil(() -> "product_display".equals(tab(tabs)));
		assertEquals(BindSmartCardActivity.class.getName(), next(tabs).getComponent().getClassName());
		assertEquals(tabs.getString(R.string.common_no_bindsmartcart_message), toast());

		// Logged in but unbound: self-service also goes to the products and the bind screen.
		tabs.findViewById(R.id.mainHomeRadioBtn).performClick();
		tabs.findViewById(R.id.mainPersonalCenterRadioBtn).performClick();
		// Without binding, self-service never becomes current; the products tab is shown and
		// binding is asked for again.
		assertEquals("product_display", tab(tabs));
		assertEquals(BindSmartCardActivity.class.getName(), next(tabs).getComponent().getClassName());

		// Bound: self-service opens.
		login("zhangsan", "123456");
		// Once a bound user is logged in, the same buttons reach both gated tabs.
		tabs.findViewById(R.id.mainPersonalCenterRadioBtn).performClick();
		assertEquals("selfservice", tab(tabs));
		tabs.findViewById(R.id.mainShoppingCartRadioBtn).performClick();
		assertEquals("shoppingcart", tab(tabs));
	}

	@Test
	public void broadcastsSwitchTabsAndShowTheCartCount() {
		HugeTabHost tabs = open(HugeTabHost.class);
		View cart = tabs.findViewById(R.id.mainShoppingCartRadioBtn);
		BootBroadcast.sendBroadcast(tabs, "com.braratra.broadcastreceiver.jump.shoppingcart");
		waitUntil(() -> "shoppingcart".equals(tab(tabs)));
		assertTrue(cart.isSelected());
		// The extra argument ALL is stored in the application as the product sign for the product
		// screen.
		BootBroadcast.sendBroadcast(tabs, "com.braratra.broadcastreceiver.jump.productdisplay", "ALL");
		waitUntil(() -> "product_display".equals(tab(tabs)));
		assertEquals("ALL", HugeApplication.getInstance().getGotoProductSign());
		assertFalse(cart.isSelected());
		BootBroadcast.sendBroadcast(tabs, "com.braratra.broadcastreceiver.jump.selfservice");
		waitUntil(() -> "selfservice".equals(tab(tabs)));
		BootBroadcast.sendBroadcast(tabs, "com.braratra.broadcastreceiver.jump.home");
		waitUntil(() -> "home".equals(tab(tabs)));

		View badge = tabs.findViewById(R.id.mainNewMessageText);
		// With no cart count set yet, the badge is invisible but still takes its space, rather
		// than being gone.
		assertEquals(View.INVISIBLE, badge.getVisibility());
		HugeApplication.getInstance().setShoppingCartNum(3);
		BootBroadcast.sendBroadcast(tabs, "com.braratra.broadcastreceiver.shoppingcart.num");
		// The count broadcast shows the number on the badge; a count of 0, sent below, hides the
		// badge again.
		waitUntil(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("3", text(tabs, R.id.mainNewMessageText));
		HugeApplication.getInstance().setShoppingCartNum(0);
		BootBroadcast.sendBroadcast(tabs, "com.braratra.broadcastreceiver.shoppingcart.num");
		waitUntil(() -> badge.getVisibility() == View.INVISIBLE);
	}

	@Test
	public void broadcastsReachCoveredTabsAndComeOnceAfterReturning() {
		ActivityController<HugeTabHost> controller = Robolectric.buildActivity(HugeTabHost.class).setup();
		HugeTabHost tabs = controller.get();
		// Product detail's Buy: the detail covers the tabs, sends the jump and finishes.
		controller.pause().stop();
		BootBroadcast.sendBroadcast(tabs, "com.braratra.broadcastreceiver.jump.shoppingcart");
		controller.restart().resume();
		waitUntil(() -> "shoppingcart".equals(tab(tabs)));

		// One login result, one bind screen.
		tabs.findViewById(R.id.mainPersonalCenterRadioBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.loginUserNameEdt)).setText("wangwu");
		((EditText) dialog.findViewById(R.id.loginPasswordEdt)).setText("654321");
		dialog.findViewById(R.id.loginSubmitBtn).performClick();
		waitUntil(() -> "product_display".equals(tab(tabs)));
		assertEquals(BindSmartCardActivity.class.getName(), next(tabs).getComponent().getClassName());
		// No second bind screen may follow, so the login result is handled exactly once after the
		// restart.
		assertNull(next(tabs));
	}

	@Test
	public void backOnTheLoginDialogRestoresTheHighlight() {
		HugeTabHost tabs = open(HugeTabHost.class);
		tabs.findViewById(R.id.mainProductDisplayRadioBtn).performClick();
		tabs.findViewById(R.id.mainPersonalCenterRadioBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(tabs.findViewById(R.id.mainPersonalCenterRadioBtn).isSelected());
		// Back on the dialog cancels it; the highlight must then return to the tab that was
		// current before the gated click.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitUntil(() -> tabs.findViewById(R.id.mainProductDisplayRadioBtn).isSelected());
		assertFalse(dialog.isShowing());
		assertFalse(tabs.findViewById(R.id.mainPersonalCenterRadioBtn).isSelected());
		assertEquals("product_display", tab(tabs));
	}
}
