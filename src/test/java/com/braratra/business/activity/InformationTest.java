/*
 * Tests the information list and its detail page. The list loads ten rows; pulling up past the
 * footer adds a page, and a further pull gives the all-shown toast. A tapped row records a page
 * view on the server and opens the detail with its title and images. Other tests hold the server's
 * lock so that replies come late, and check that a double pull adds the page once, that two open
 * screens keep their own rows, and that a detail destroyed while loading is left untouched.
 */
package com.braratra.business.activity;

import static com.braratra.business.activity.HomeTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.business.widget.RemoteImageView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J28 information (and J31's information detail page view). */
public class InformationTest extends AppTestCase {

	@Test
	public void listPagesByWaterLevelAndATapShowsTheItemsTitleAndImages() throws Throwable {
		InformationActivity information = open(InformationActivity.class);
		ViewFlipper flipper = (ViewFlipper) information.findViewById(R.id.informationViewFlipper);
		// Child 1 of the flipper is the loaded list.
		waitUntil(() -> flipper.getDisplayedChild() == 1);
		ListView list = (ListView) information.findViewById(R.id.informationListView);
		assertEquals(10, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("新闻行动《吐槽让生活更美好》火热进行", ((TextView) row.findViewById(R.id.informationTitleText)).getText().toString());

		pullFooter(information);
		// Ten rows plus the second page's two make twelve; the next pull finds nothing more to
		// load.
		waitUntil(() -> list.getAdapter().getCount() == 12);
		pullFooter(information);
		waitUntil(() -> information.getString(R.string.common_list_isall_display).equals(toast()));

		tapRow(list, 0);
		Intent intent = next(information);
		assertEquals("I01", intent.getStringExtra("informationCode"));
		// The tap itself records one page view for I01, before the detail screen is opened.
		waitUntil(() -> server.pageViews("informationDetail", "I01") == 1);
		InformationDetailActivity detail = open(InformationDetailActivity.class, intent);
		waitUntil(() -> text(detail, R.id.informationDetailTitleText).equals("新闻行动《吐槽让生活更美好》火热进行"));
		ListView images = (ListView) detail.findViewById(R.id.informationDetailListview);
		assertEquals(2, images.getAdapter().getCount());
		// Each image row of the detail is a RemoteImageView.
		assertTrue(images.getAdapter().getView(0, null, images) instanceof RemoteImageView);
	}

	@Test
	public void detailWithoutOrWithUnknownCodeSaysSo() {
		open(InformationDetailActivity.class);
		// Without an informationCode extra, the screen toasts at once and loads nothing.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.information_empty_code), toast());
		InformationDetailActivity unknown = open(InformationDetailActivity.class, new Intent().putExtra("informationCode", "I99"));
		waitUntil(() -> unknown.getString(R.string.loading_fail).equals(toast()));
		// An unknown code ends in the failure toast and leaves the title empty.
		assertEquals("", text(unknown, R.id.informationDetailTitleText));
	}

	@Test
	public void aSecondPullWhileTheNextPageLoadsAddsItOnce() throws Throwable {
		InformationActivity information = open(InformationActivity.class);
		ListView list = (ListView) information.findViewById(R.id.informationListView);
		waitUntil(() -> list.getAdapter() != null);
		// Both pulls happen while the server holds back its reply, so the second pull comes while
		// the first page is still loading.
		synchronized (server) { // the next page is slow to come
			pullFooter(information);
			pullFooter(information);
		}
		waitUntil(() -> list.getAdapter().getCount() >= 12);
		AtomicBoolean tasksDone = new AtomicBoolean();
		// A marker task queued on the serial executor runs only after the page tasks queued before
		// it, so once it has run no late page can still be added.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> tasksDone.set(true));
		waitUntil(tasksDone::get);
		assertEquals(12, list.getAdapter().getCount());
	}

	@Test
	public void twoListsOpenAtOnceEachShowTheirRowsInTheirOwnScreen() {
		InformationActivity first;
		InformationActivity second;
		synchronized (server) { // the server answers once both are open
			first = open(InformationActivity.class);
			second = open(InformationActivity.class);
		}
		ListView list = (ListView) first.findViewById(R.id.informationListView);
		ListView other = (ListView) second.findViewById(R.id.informationListView);
		waitUntil(() -> list.getAdapter() != null && other.getAdapter() != null);
		// Each screen's rows must be built with that screen as their context, not with the other
		// screen.
		assertSame(first, list.getAdapter().getView(0, null, list).getContext());
	}

	@Test
	public void aDetailClosedWhileLoadingIsLeftAlone() {
		InformationDetailActivity detail;
		ActivityController<InformationDetailActivity> controller;
		synchronized (server) { // the detail is slow to come
			controller = Robolectric.buildActivity(InformationDetailActivity.class, new Intent().putExtra("informationCode", "I01")).setup();
			detail = controller.get();
			// The screen is destroyed while its request waits on the server; the loading dialog
			// must be gone and the late reply must not fill in the title.
			controller.pause().stop().destroy();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		AtomicBoolean tasksDone = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> tasksDone.set(true));
		waitUntil(tasksDone::get);
		assertEquals("", text(detail, R.id.informationDetailTitleText));
	}

	/** A user scrolls to the end of the list and pulls up past the footer; the screen waits a second. */
	private static void pullFooter(InformationActivity information) {
		ListView list = (ListView) information.findViewById(R.id.informationListView);
		// Selecting the last row puts the list at its end, where a user would be before pulling.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View pull = information.findViewById(R.id.informationPullView);
		long t = SystemClock.uptimeMillis();
		// A drag from y 900 to y 100 in two moves is a pull up of 800 pixels; all four events
		// share one timestamp.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 500, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
		// Idling for one second covers the screen's wait before it loads the next page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
