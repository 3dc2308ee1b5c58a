/*
 * Tests the home screen and push registration, each test as a fresh app start. Before each test,
 * static flags and the database helper are reset and a handler records any exception that ends a
 * thread; after each test that record must be empty. Tests cover ads fetched, cached in SQLite and
 * shown again from the cache with the server stopped, tiles that open screens or ask for login,
 * the Back warning, threads left behind after destroy, and the push service start.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.database.SQLiteDBHelper;
import com.braratra.business.dialog.LoginDialog;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.advertisement.AdvertisementInfo;
import com.tencent.android.tpush.service.XGPushService;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** J9 home, J32 push. */
public class HomeTest extends AppTestCase {

	/** An exception that ends one of the app's threads ends the app on a device. */
	private final AtomicReference<Throwable> crash = new AtomicReference<>();

	@After
	public void noThreadEndedWithAnException() {
		// The handler is removed before the assert, so a failing test does not leave it installed
		// for the next test.
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertNull(crash.get());
	}

	/** Each test is a fresh start of the app: no ads loaded in this process yet, no open database. */
	@Before
	public void freshProcess() throws Throwable {
		// compareAndSet keeps only the first exception and ignores any that come after it.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.compareAndSet(null, e));
		// The static flag lives across tests in one JVM, so it is reset by reflection before each
		// one.
		setStatic(HomeActivity.class, "netWorkState", false);
		// Clearing sHelper makes getInstance open a new helper, so a test does not find ads cached
		// by an earlier test.
		setStatic(SQLiteDBHelper.class, "sHelper", null);
		// Sets the image base address from the service before any screen tries to load ad images.
		HugeApplication.getInstance().setImageDeployAddress(BusinessService.getInstance().findImageDeployAddress());
	}

	@Test
	public void adsFromTheServerAreCachedAndShownFromTheCacheWhenTheServerIsDown() throws Throwable {
		HomeActivity home = open(HomeActivity.class);
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.homeDotsLinlay);
		// Three dots means three ads arrived; the cache must then hold the same three image paths
		// in the same order.
		waitUntil(() -> dots.getChildCount() == 3);
		List<AdvertisementInfo> cached = SQLiteDBHelper.getInstance(home).findAdvertisement();
		assertEquals(List.of("ad/AD01.png", "ad/AD02.png", "ad/AD03.png"),
				cached.stream().map(AdvertisementInfo::getImageUrl).collect(Collectors.toList()));
		ViewPager pager = (ViewPager) home.findViewById(R.id.homeAdvertisementViewPager);
		// An adapter count of Integer.MAX_VALUE lets the pager keep scrolling forward without
		// reaching an end.
		assertEquals(Integer.MAX_VALUE, pager.getAdapter().getCount());
		waitUntil(() -> pager.getChildCount() > 0 && shows(pager.getChildAt(0)));

		// With the server stopped, the second screen can get its ads and pictures only from the
		// SQLite cache written above.
		server.stop();
		HomeActivity offline = open(HomeActivity.class);
		ViewPager offlinePager = (ViewPager) offline.findViewById(R.id.homeAdvertisementViewPager);
		waitUntil(() -> offlinePager.getChildCount() > 0);
		assertEquals(3, ((LinearLayout) offline.findViewById(R.id.homeDotsLinlay)).getChildCount());
		assertTrue(shows(offlinePager.getChildAt(0)));
	}

	@Test
	public void anAdWithoutAnImageIsCachedWithoutOne() {
		SQLiteDBHelper db = SQLiteDBHelper.getInstance(RuntimeEnvironment.getApplication());
		// A null image URL must go through the insert and read back as null.
		db.insertAdvertisement(new AdvertisementInfo("AD09", null, 1, new TypeInfo("P001", ""), new TypeInfo("product", ""), null));
		assertNull(db.findAdvertisement().get(0).getImageUrl());
	}

	@Test
	public void tilesOpenTheirScreensOrAskToLogIn() throws Throwable {
		HomeActivity home = open(HomeActivity.class);
		// When logged out, the personal tile opens the login dialog directly, while the recharge
		// tile first asks with an alert.
		tap(home.findViewById(R.id.homePersonalImage));
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		tap(home.findViewById(R.id.homeRechargeFeesImage));
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("当前无登录用户，请选择", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		login("zhangsan", "123456");
		tap(home.findViewById(R.id.homePersonalImage));
		assertEquals(UserInfoActivity.class.getName(), started(home));
		tap(home.findViewById(R.id.commonheadRightImage));
		assertEquals(View.VISIBLE, home.findViewById(R.id.commonheadSearchEdt).getVisibility());
		// Idling the main looper for 100 ms runs the queued layout, so the next tap reaches a
		// drawn view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the screen is drawn
		tap(home.findViewById(R.id.homeBalanceImage));
		assertEquals(AccountInfoActivity.class.getName(), started(home));
		// Opening another screen closes the search field and brings the title back.
		waitUntil(() -> home.findViewById(R.id.commonheadSearchEdt).getVisibility() != View.VISIBLE);
		assertEquals(View.VISIBLE, home.findViewById(R.id.commonheadTitleText).getVisibility());
		tap(home.findViewById(R.id.commonheadRightImage));
		assertEquals(View.VISIBLE, home.findViewById(R.id.commonheadSearchEdt).getVisibility());
		tap(home.findViewById(R.id.homeRechargeFeesImage));
		assertEquals(RechargeActivity.class.getName(), started(home));
		waitUntil(() -> home.findViewById(R.id.commonheadTitleText).getVisibility() == View.VISIBLE);
		tap(home.findViewById(R.id.homeBillImage));
		assertEquals(BillInfoActivity.class.getName(), started(home));

		// With BOSS down, the balance tile only shows a toast and starts no screen.
		server.setBossUp(false);
		tap(home.findViewById(R.id.homeBalanceImage));
		waitUntil(() -> "BOSS系统维护中，请稍后再试".equals(toast()));
		assertEquals(null, next(home));

		// The first Back only warns; the second would call System.exit, which a test cannot survive.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(home.getString(R.string.serialkey_exitapplication), toast());
		assertFalse(home.isFinishing());
		setStatic(HomeActivity.class, "isExit", false); // no later test's Back may exit the JVM
	}

	@Test
	public void adsTilesAndTimersLeaveNoThreadBehind() throws Throwable {
		// The threads alive now are the baseline, so only threads started by the screen are
		// checked at the end.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		waitUntil(() -> ((LinearLayout) home.findViewById(R.id.homeDotsLinlay)).getChildCount() == 3);
		tap(home.findViewById(R.id.homeRechargeFeesImage));
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		login("zhangsan", "123456");
		tap(home.findViewById(R.id.homeBalanceImage));
		assertEquals(AccountInfoActivity.class.getName(), started(home));
		controller.pause().stop().destroy();
		// After destroy, every new thread that runs HomeActivity code, and any Timer thread, must
		// end.
		waitUntil(() -> threadsOf(HomeActivity.class, before).isEmpty());
	}

	@Test
	public void registersForPushAndStartsThePushService() {
		open(HomeActivity.class);
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(XGPushService.class.getName(), service.getComponent().getClassName());
		// A log line under the tag ceshi that starts with success: is taken as proof that
		// registration succeeded.
		assertTrue(ShadowLog.getLogsForTag("ceshi").stream().anyMatch(l -> l.msg.startsWith("success:")));
	}

	/** The threads started since the given ones that still run the screen's code or a timer. */
	static List<Thread> threadsOf(Class<?> screen, Set<Thread> before) {
		// Keeps threads that are not in the baseline and are Timer threads or have a stack frame
		// whose class name starts with the screen's name; the prefix also catches the screen's
		// inner and anonymous classes.
		return Thread.getAllStackTraces().entrySet().stream().filter(e -> !before.contains(e.getKey()))
				.filter(e -> e.getKey().getClass().getName().equals("java.util.TimerThread")
						|| Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().startsWith(screen.getName())))
				.map(Map.Entry::getKey).collect(Collectors.toList());
	}

	/** Whether the image view shows a picture. */
	private static boolean shows(View image) {
		Drawable d = ((ImageView) image).getDrawable();
		// A drawable that is not a BitmapDrawable, or one that holds no bitmap, counts as no
		// picture.
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null;
	}

	/** The class name of the next activity that the worker threads or the UI started. */
	private static String started(HomeActivity home) {
		AtomicReference<Intent> intent = new AtomicReference<>();
		// updateAndGet keeps the first non-null intent, so polling stops calling next once a
		// started activity has been found.
		waitUntil(() -> intent.updateAndGet(i -> i != null ? i : next(home)) != null);
		return intent.get().getComponent().getClassName();
	}

	/**
	 * Clicks a row by position without a row view. performItemClick returns true only if a click
	 * listener was called, so the assert fails when the list has none.
	 */
	static void tapRow(ListView list, int position) throws Throwable {
		allowTap();
		assertTrue(list.performItemClick(null, position, position));
	}

}
