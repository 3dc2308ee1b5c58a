/*
 * Tests the self-service tab content opened on its own. After login, the header shows the bound
 * customer's details and each grid cell opens a self-service screen. For a user without a bound
 * card, the header shows a clickable bind tip and protected cells answer with a no-permit toast.
 * The helpers tap and working are also used by other tests: tap reports the screen a cell started,
 * and working tells whether a thread is still running inside an inner class of a screen.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.GridView;
import android.widget.TextView;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J16 self-service tab content, opened directly as the tab host would show it. */
public class SelfServiceActivityTest extends AppTestCase {

	/** Taps a grid cell (past the double-click guard) and returns the screen it opened. */
	static String tap(BaseActivity a, int gridId, int position) throws Throwable {
		allowTap();
		GridView grid = (GridView) a.findViewById(gridId);
		// Passes position as both position and id, and getChildAt(position) requires that cell to
		// be laid out.
		grid.performItemClick(grid.getChildAt(position), position, position);
		// A cell either starts an activity or toasts, possibly after a background check, so either
		// one ends the wait.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null || toast() != null);
		Intent next = next(a);
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Whether a thread is still running code of the given screen (a worker it started). */
	static boolean working(Class<?> screen) {
		// Scans every frame of every live thread for a class named after the screen followed by
		// "$", which means one of its inner or anonymous classes.
		return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.anyMatch(f -> f.getClassName().startsWith(screen.getName() + "$"));
	}

	@Test
	public void boundHeaderAndGridOpenTheSelfServiceScreens() throws Throwable {
		login("zhangsan", "123456");
		SelfServiceActivity s = open(SelfServiceActivity.class);
		assertEquals("张三", text(s, R.id.userinfoName));
		// The card number arrives with its middle digits masked.
		assertEquals("32010**********234", text(s, R.id.userinfoCard));
		assertEquals("13800138000", text(s, R.id.userinfoTel));
		assertEquals("", text(s, R.id.noBindTips));

		// Grid positions 0 to 6 map to these screens in order.
		Class<?>[] screens = {UserInfoActivity.class, AccountInfoActivity.class, RechargeActivity.class, BillInfoActivity.class,
				ProductActivity.class, PaymentActivity.class, ModifyPasswordActivity.class};
		for (int i = 0; i < screens.length; i++) {
			assertEquals(screens[i].getName(), tap(s, R.id.selfServiceGridView, i));
		}
	}

	@Test
	public void unboundUserGetsTheBindTipAndNoPermit() throws Throwable {
		login("wangwu", "654321");
		SelfServiceActivity s = open(SelfServiceActivity.class);
		TextView tips = (TextView) s.findViewById(R.id.noBindTips);
		assertEquals("您还没有绑定智能卡，立即绑定 ", tips.getText().toString());
		assertEquals("", text(s, R.id.userinfoName));

		// The tip carries exactly one clickable span, and calling its onClick opens the same bind
		// screen as cell 7.
		ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
		assertEquals(1, links.length);
		links[0].onClick(tips);
		assertEquals(BindSmartCardActivity.class.getName(), next(s).getComponent().getClassName());
		assertEquals(BindSmartCardActivity.class.getName(), tap(s, R.id.selfServiceGridView, 7));

		// For this user, cell 1 only shows the no-permit toast and starts nothing.
		assertEquals(null, tap(s, R.id.selfServiceGridView, 1));
		assertEquals(s.getString(R.string.selfservice_no_permit), toast());
	}

	@Test
	public void resumingAfterTheSessionIsClearedAsksForLogin() throws Throwable {
		login("zhangsan", "123456");
		ActivityController<SelfServiceActivity> c = Robolectric.buildActivity(SelfServiceActivity.class).setup();
		// the password change sets the session to null and finishes back onto this tab
		HugeApplication.getInstance().setUserInfo(null);
		c.pause().resume();
		assertEquals("", text(c.get(), R.id.userinfoName));
		assertTrue(text(c.get(), R.id.noBindTips).startsWith("您还没有绑定智能卡"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void theBossCheckThreadsEndWhenDone() throws Throwable {
		login("zhangsan", "123456");
		SelfServiceActivity s = open(SelfServiceActivity.class);
		assertEquals(AccountInfoActivity.class.getName(), tap(s, R.id.selfServiceGridView, 1));
		// Cell 1 succeeded while the BOSS side was up; with it down, cell 2 is refused with the
		// server's maintenance message.
		server.setBossUp(false);
		assertEquals(null, tap(s, R.id.selfServiceGridView, 2));
		assertEquals("BOSS系统维护中，请稍后再试", toast());
		waitUntil(() -> !working(SelfServiceActivity.class));
	}
}
