/*
 * Drives ProductDisplayDetailActivity against the test server. It covers the loaded product with
 * its image dots, adding to the cart and buying, the login and smart-card checks before the cart,
 * and liking. detail() opens a screen for a product code and waits until its name is filled;
 * icon() reads which drawable resource an image came from, so tests compare resource ids. One test
 * holds the server's lock to keep two screens' replies back. That lets it check that each screen
 * builds its own dots and that a screen destroyed mid-request leaves no dialog or thread behind.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.dialog.LoginDialog;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J12: the product detail, its cart and buy buttons, and the like button. */
public class ProductDisplayDetailTest extends AppTestCase {

	private static Intent intent(String code) {
		// The product code rides in the productOfferingCode extra, which the screen needs to load
		// anything.
		return new Intent(RuntimeEnvironment.getApplication(), ProductDisplayDetailActivity.class).putExtra("productOfferingCode", code);
	}

	private static ProductDisplayDetailActivity detail(String code) {
		ProductDisplayDetailActivity a = open(ProductDisplayDetailActivity.class, intent(code));
		// A non-empty name marks the detail as loaded.
		waitUntil(() -> !text(a, R.id.productDetailName).isEmpty());
		return a;
	}

	private static int icon(ImageView view) {
		// Robolectric records the resource a drawable was made from, so the liked and plain icons
		// can be told apart.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheProductAddsItToTheCartAndBuys() throws Throwable {
		login("zhangsan", "123456");
		ProductDisplayDetailActivity a = detail("P001");
		assertEquals("高清基本包", text(a, R.id.productDetailName));
		assertEquals("26.00元/月", text(a, R.id.priceText));
		// Two detail images: two dots, the first one lit; the pager pages round without end.
		LinearLayout dots = (LinearLayout) a.findViewById(R.id.productDetailDotsLinlay);
		assertEquals(2, dots.getChildCount());
		// The lit dot uses the indexed drawable; the others use the default one.
		assertEquals(R.drawable.product_detail_page_indexed, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertTrue(((ViewPager) a.findViewById(R.id.productDetailViewPager)).getAdapter().getCount() > 2);

		tap(a.findViewById(R.id.cartBtn));
		// Both the server cart and the app's count must reach 1, since the badge follows the
		// count.
		waitUntil(() -> server.cart("zhangsan").size() == 1);
		waitUntil(() -> HugeApplication.getInstance().getShoppingCartNum() == 1);
		assertEquals(R.drawable.android_menu_cart_new_1, shadowOf(a.rightImage.getBackground()).getCreatedFromResId());

		tap(a.findViewById(R.id.cartBtn));
		// A second tap finds the product already in the cart and only shows a toast; the server
		// cart stays at one.
		waitUntil(() -> a.getString(R.string.product_detail_exist_shopcart).equals(toast()));
		assertEquals(1, server.cart("zhangsan").size());

		// A look-up reply that is no JSON closes the dialog and says so.
		allowTap();
		answerOnce("<html>", () -> a.findViewById(R.id.cartBtn).performClick(),
				() -> a.getString(R.string.service_request_error).equals(toast()));
		// The look-up's loading dialog must close even when the reply cannot be parsed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Buy with the product already in the cart goes straight to the cart tab.
		tap(a.findViewById(R.id.buyBtn));
		waitUntil(a::isFinishing);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The jump is made by broadcast, so the last sent intent is the one to check.
		assertEquals("com.braratra.broadcastreceiver.jump.shoppingcart", sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void twoScreensKeepTheirOwnDotsAndAClosedOneLeavesNoTimerOrDialog() throws Throwable {
		login("zhangsan", "123456");
		// Threads alive now are left out later, so only threads started by this test count.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<ProductDisplayDetailActivity> controller;
		ProductDisplayDetailActivity b;
		// While this lock is held the server cannot reply, so both screens load at the same time.
		synchronized (server) { // the server answers once both screens are open
			controller = Robolectric.buildActivity(ProductDisplayDetailActivity.class, intent("P001")).setup();
			b = open(ProductDisplayDetailActivity.class, intent("P002"));
		}
		ProductDisplayDetailActivity a = controller.get();
		waitUntil(() -> !text(a, R.id.productDetailName).isEmpty() && !text(b, R.id.productDetailName).isEmpty());
		LinearLayout dots = (LinearLayout) a.findViewById(R.id.productDetailDotsLinlay);
		// The same context shows that screen a built its own dots, even though screen b opened
		// after it.
		assertSame(a, dots.getChildAt(0).getContext());
		// P002 has one picture, so its screen shows a single dot.
		assertEquals(1, ((LinearLayout) b.findViewById(R.id.productDetailDotsLinlay)).getChildCount());

		// Paging P001's two pictures onto the second lights the second dot.
		ViewPager pager = (ViewPager) a.findViewById(R.id.productDetailViewPager);
		// The target is always odd and ahead of the current page, e.g. from 4 it goes to 7, so
		// with two pictures it lands on the second.
		pager.setCurrentItem((pager.getCurrentItem() / 2 + 1) * 2 + 1);
		assertEquals(R.drawable.product_detail_page_default, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.product_detail_page_indexed, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());

		synchronized (server) { // closed while the cart look-up loads
			tap(a.findViewById(R.id.cartBtn));
			// The screen is destroyed while its cart request still waits on the lock.
			controller.pause().stop().destroy();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// threadsOf, given the earlier snapshot, must report no thread left for this class.
		waitUntil(() -> HomeTest.threadsOf(ProductDisplayDetailActivity.class, before).isEmpty());
	}

	@Test
	public void cartNeedsLoginAndBinding() throws Throwable {
		ProductDisplayDetailActivity a = detail("P002");
		tap(a.findViewById(R.id.cartBtn));
		// Logged out, the cart first asks for a login.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

		login("wangwu", "654321");
		tap(a.findViewById(R.id.cartBtn));
		// This account has no bound smart card, so the cart is refused and the binding screen
		// opens instead.
		assertEquals(a.getString(R.string.common_no_bindsmartcart_message), toast());
		assertEquals(BindSmartCardActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(server.cart("wangwu").isEmpty());
	}

	@Test
	public void likeAddsAndRemovesTheFavourite() throws Throwable {
		ProductDisplayDetailActivity a = detail("P005");
		ImageView like = (ImageView) a.findViewById(R.id.likeBtn);
		tap(like);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

		login("zhangsan", "123456");
		tap(like);
		// The app's favourite list and the server's must both hold P005 afterwards.
		waitUntil(() -> HugeApplication.getInstance().getFavouriteInfos().size() == 1);
		assertEquals(Set.of("P005"), server.favourites("zhangsan"));
		assertEquals("P005", HugeApplication.getInstance().getFavouriteInfos().get(0).getProductOffering().getCode());
		assertEquals(R.drawable.product_detail_liked, icon(like));

		// A screen opened later shows it liked, and a tap there removes it.
		ProductDisplayDetailActivity again = detail("P005");
		ImageView likeAgain = (ImageView) again.findViewById(R.id.likeBtn);
		// The new screen reads the liked state on opening, so its icon starts liked.
		assertEquals(R.drawable.product_detail_liked, icon(likeAgain));
		tap(likeAgain);
		waitUntil(() -> HugeApplication.getInstance().getFavouriteInfos().isEmpty());
		assertTrue(server.favourites("zhangsan").isEmpty());
		// Removing the favourite resets the icon to the plain like drawable.
		assertEquals(R.drawable.product_detail_like, icon(likeAgain));
	}
}
