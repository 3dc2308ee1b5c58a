/*
 * Checks the product catalogue: the first page of ten, footer pulls that fetch the remaining two
 * and then report the end, and the detail opened by a row click with its page view counted. It
 * also checks that a restarted screen keeps a single back receiver.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.business.widget.PullToRefreshView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J11: the product tab's catalogue, paged by 10. */
public class ProductDisplayTest extends AppTestCase {

	@Test
	public void listsTenProductsPagesOnAndOpensTheDetail() throws Throwable {
		ProductDisplayActivity a = open(ProductDisplayActivity.class);
		ListView list = (ListView) a.findViewById(R.id.productDisplayListView);
		// The adapter is set only once the first page arrives, so null means still loading.
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(10, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("高清基本包", ((TextView) row.findViewById(R.id.productName)).getText().toString());
		assertEquals("26.00元/月", ((TextView) row.findViewById(R.id.productDes)).getText().toString());

		// The footer pull brings the last 2 of the 12; the next pull finds nothing more.
		PullToRefreshView pull = (PullToRefreshView) a.findViewById(R.id.main_pull_refresh_view);
		// Calling the footer callback directly skips the pull gesture; idling a second runs what
		// the load posts to the main looper.
		a.onFooterRefresh(pull);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(12, list.getAdapter().getCount());
		a.onFooterRefresh(pull);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A pull after all 12 are shown brings only this toast.
		assertEquals(a.getString(R.string.common_list_isall_display), toast());

		allowTap();
		// Position 1 is the second product, P002.
		list.performItemClick(row, 1, 1);
		Intent detail = next(a);
		assertEquals(ProductDisplayDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("P002", detail.getStringExtra("productOfferingCode"));
		// The page view is sent separately, so the test waits for the server count.
		waitUntil(() -> server.pageViews("productOfferingDetail", "P002") == 1);
	}

	@Test
	public void aRestartedListHearsEachBroadcastOnce() {
		ActivityController<ProductDisplayActivity> controller = Robolectric.buildActivity(ProductDisplayActivity.class).setup();
		controller.pause().stop().restart().resume();
		Intent back = new Intent("com.braratra.broadcastreceiver.back");
		// One receiver after the restart means the screen did not register again on top of the
		// first.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(back).size());
	}
}
