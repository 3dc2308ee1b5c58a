/*
 * Robolectric tests that build each custom widget on a fresh plain Activity and check what it
 * shows: the remote image view's loading and default image, the popup windows, the toasts, and the
 * pull-to-refresh container's listener calls. Network waits, the server address and toast text
 * come from members inherited from AppTestCase (server, waitUntil, toast). Native graphics mode
 * gives bitmaps, measured widths and text line counts real values.
 */
package com.braratra.business.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.widget.toast.NewDataPromptToast;
import com.braratra.business.widget.toast.ToastUtil;

import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J34: the widgets show what they are given; and the pull-to-refresh rules. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest extends AppTestCase {

	private Activity activity;

	@Before
	public void openActivity() {
		// setup() creates, starts and resumes a bare Activity, which then serves as the context
		// and window for every widget and popup in the test.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void remoteImageViewLoadsFromTheImageAddressAndCachesInMemoryAndOnStorage() throws Throwable {
		HugeApplication app = HugeApplication.getInstance();
		// setImageUrl resolves its relative path against this address, as the cache key asserted
		// below shows, so the address is set before any view is made.
		app.setImageDeployAddress(BusinessService.getInstance().findImageDeployAddress());
		RemoteImageView view = new RemoteImageView(activity);
		view.setImageUrl("product/P001.png");
		// The load finishes after setImageUrl returns, so the test waits for a drawable instead of
		// checking at once.
		waitUntil(() -> view.getDrawable() != null);
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals(160, bitmap.getWidth()); // the stub's placeholder image
		// assertSame shows the displayed bitmap is the very object held in the memory cache, keyed
		// by the full address (deploy address plus relative path).
		assertSame(bitmap, app.getImageCache().getBitmap(server.baseAddress() + "/images/product/P001.png"));
		// Not in memory under this address: the copy stored on storage (same last segment) shows at once.
		RemoteImageView fromStorage = new RemoteImageView(activity);
		// The check comes straight after setImageUrl with no wait, so a load that only finished
		// later would fail it.
		fromStorage.setImageUrl("other/P001.png");
		assertEquals(160, ((BitmapDrawable) fromStorage.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void remoteImageViewShowsTheDefaultImageWithoutAPathOrAnImage() {
		HugeApplication.getInstance().setImageDeployAddress(server.baseAddress() + "/none/"); // the server has no image there
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // a download runs at once
		// Each getDrawable call gives a new Drawable that shares the resource's ConstantState, so
		// comparing states tells whether the placeholder is shown.
		Drawable.ConstantState placeholder = activity.getDrawable(R.drawable.product_list_default).getConstantState();
		RemoteImageView view = new RemoteImageView(activity);
		view.setDefaultImage(R.drawable.product_list_default);
		// A null path falls back to the default image set just before.
		view.setImageUrl(null);
		assertSame(placeholder, view.getDrawable().getConstantState());
		// Clearing the drawable first means the next assertion only passes if the two-argument
		// call sets the default image again.
		view.setImageDrawable(null);
		view.setImageUrl(null, true);
		assertSame(placeholder, view.getDrawable().getConstantState());
		// A path that cannot be loaded also ends on the default image once the main looper
		// delivers the result.
		view.setImageUrl("product/P009.png");
		shadowOf(Looper.getMainLooper()).idle(); // the failed download's result
		assertSame(placeholder, view.getDrawable().getConstantState());
	}

	@Test
	public void selectPopupsKeepTheirOwnList() {
		CommonSelectPopupWindow first = new CommonSelectPopupWindow(activity);
		// A second instance is created but never shown, so the assertion checks that the shown
		// popup's content holds first's own mListView and not the later one's.
		new CommonSelectPopupWindow(activity);
		first.show();
		assertSame(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.selectListView), first.mListView);
	}

	@Test
	public void popupWindowsShowOverTheActivity() {
		CommonRemindPopupWindow remind = new CommonRemindPopupWindow(activity);
		remind.setTitleValue("缴费提醒");
		remind.show();
		assertShowing("缴费提醒", R.id.remindTitleText);

		CommonSelectPopupWindow select = new CommonSelectPopupWindow(activity);
		select.setTitleValue("请选择电视号");
		select.show();
		assertShowing("请选择电视号", R.id.selectLabelText);

		LoginPopupWindow login = new LoginPopupWindow(activity);
		login.setTitleValue(R.string.login_title);
		login.show();
		assertShowing(activity.getString(R.string.login_title), R.id.loginTitleText);
		// Idling lets the login popup lay out, so its width and title line count are measured
		// values.
		shadowOf(Looper.getMainLooper()).idle();
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// 280 dp in pixels: at density 1.0 the content must be at least 280 px wide, at 2.0 at
		// least 560 px.
		assertTrue(content.getWidth() >= 280 * activity.getResources().getDisplayMetrics().density); // the layout's width holds
		// One line means the title fits at that width without wrapping.
		assertEquals(1, ((TextView) content.findViewById(R.id.loginTitleText)).getLineCount());
	}

	/**
	 * Looks only at the most recent popup, so it must be called right after the show() it checks.
	 */
	private static void assertShowing(String text, int id) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals(text, ((TextView) popup.getContentView().findViewById(id)).getText().toString());
	}

	@Test
	public void toastsShowTheirText() {
		ToastUtil.showToast(activity, "已加入购物车");
		// Taken before the second call so the assertSame below can compare the two calls' toasts.
		Toast shared = ShadowToast.getLatestToast();
		ToastUtil.showToastLong(activity, R.string.login_title);
		assertSame(shared, ShadowToast.getLatestToast()); // one shared toast replaces the text
		assertEquals(activity.getString(R.string.login_title), toast());

		// Every media source reports a 150 ms duration and no preparation delay, so the prompt's
		// player can reach STARTED without further idling.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
		NewDataPromptToast prompt = NewDataPromptToast.makeText(activity, "您有3条新消息", true);
		prompt.show();
		assertSame(prompt, ShadowToast.getLatestToast());
		assertEquals("您有3条新消息", ((TextView) prompt.getView().findViewById(R.id.newdata_prompt_toast_message)).getText().toString());
		assertEquals(Gravity.TOP, prompt.getGravity());
		// mPlayer is private, so it is read by reflection; its STARTED state shows show() started
		// the prompt's sound.
		MediaPlayer player = ReflectionHelpers.getField(prompt, "mPlayer");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
	}

	@Test
	public void pullingPastTheHeaderOrFooterCallsItsListenerUnlessHidden() {
		// Made in code with a null AttributeSet, so onFinishInflate is called by hand after the
		// ListView child is added, as inflating a layout would do.
		PullToRefreshView pull = new PullToRefreshView(activity, null);
		pull.addView(new ListView(activity));
		pull.onFinishInflate();
		activity.setContentView(pull);
		// Idling lays the view out so header and footer have sizes before the first drag.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = new ArrayList<String>();
		pull.setOnHeaderRefreshListener(v -> calls.add("header"));
		pull.setOnFooterRefreshListener(v -> calls.add("footer"));

		// A 400 px pull down, from y 100 to 500, goes past the header.
		drag(pull, 100, 500);
		assertEquals(List.of("header"), calls);
		drag(pull, 500, 100); // nothing more while refreshing
		assertEquals(1, calls.size());
		pull.onHeaderRefreshComplete();
		// Finishing the header refresh scrolls back to the top and lets later pulls call listeners
		// again.
		assertEquals(0, pull.getScrollY());
		drag(pull, 500, 100);
		assertEquals(List.of("header", "footer"), calls);
		pull.onFooterRefreshComplete();

		drag(pull, 100, 150); // a short pull springs back
		assertEquals(0, pull.getScrollY());
		// With both hidden, the same long pulls as at the start add no calls, so the count stays
		// at 2.
		pull.setHideHeaderView(true);
		pull.setHideFooterView(true);
		drag(pull, 100, 500);
		drag(pull, 500, 100);
		assertEquals(2, calls.size());
	}

	/**
	 * Sends DOWN, four evenly spaced MOVEs and UP at x 20, all stamped with the same time; from
	 * 100 to 500 the moves land at 200, 300, 400 and 500.
	 */
	private static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, fromY, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 20, fromY + (toY - fromY) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, toY, 0));
	}
}
