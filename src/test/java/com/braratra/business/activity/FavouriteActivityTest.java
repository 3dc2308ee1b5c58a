/*
 * Tests the favourites list. The favourites helper logs in, clears the cached favourites, runs
 * FavouritesTask until the application holds a list, then opens FavouriteActivity and waits for
 * its flipper to leave the loading child. Tests cover a row's content and tap, a reply that is not
 * JSON, the reload receiver across a restart, and the empty view's button, which finishes the
 * screen and broadcasts a jump to the products tab.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.activity.util.FavouritesTask;
import com.braratra.business.api.BusinessService;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J15: the favourites loaded after login, listed by FavouriteActivity (started by intent). */
public class FavouriteActivityTest extends AppTestCase {

	/**
	 * Clearing the cache first means the wait below sees only this task's result. The activity is
	 * opened afterwards, so it reads the filled cache, and any flipper child other than 0 means
	 * loading has ended.
	 */
	private static FavouriteActivity favourites(String user, String password) throws Throwable {
		login(user, password);
		HugeApplication.getInstance().setFavouriteInfos(null);
		new FavouritesTask(RuntimeEnvironment.getApplication()).execute();
		waitUntil(() -> HugeApplication.getInstance().getFavouriteInfos() != null);
		FavouriteActivity a = open(FavouriteActivity.class);
		waitUntil(() -> ((ViewFlipper) a.findViewById(R.id.productDisplayViewFlipper)).getDisplayedChild() != 0);
		return a;
	}

	@Test
	public void listsTheFavouritesAndOpensOne() throws Throwable {
		login("zhangsan", "123456");
		// The two favourites are added on the server before the helper loads them, so the list
		// holds exactly these two.
		BusinessService.getInstance().addFavourite("P002");
		BusinessService.getInstance().addFavourite("P005");
		FavouriteActivity a = favourites("zhangsan", "123456");
		ListView list = (ListView) a.findViewById(R.id.productDisplayListView);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second favourite, P005, whose code the detail intent must carry after the
		// click below.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("宽带10M", ((TextView) row.findViewById(R.id.productName)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.likeNo)).getText().toString());

		// allowTap lets the click pass the screen's guard against taps that come too quickly one
		// after another.
		allowTap();
		list.performItemClick(row, 1, 1);
		Intent detail = next(a);
		assertEquals(ProductDisplayDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("P005", detail.getStringExtra("productOfferingCode"));
	}

	@Test
	public void aReplyThatIsNoJsonSaysSoAndLeavesNoFavourites() throws Throwable {
		login("zhangsan", "123456");
		// The single non-JSON reply must end in the request error toast and leave an empty,
		// non-null list, so later readers of the favourites never meet null.
		answerOnce("<html>", () -> new FavouritesTask(RuntimeEnvironment.getApplication()).execute(),
				() -> RuntimeEnvironment.getApplication().getString(R.string.service_request_error).equals(toast()));
		assertEquals(0, HugeApplication.getInstance().getFavouriteInfos().size());
	}

	@Test
	public void aScreenBroughtBackListensForTheReloadOnce() {
		// Pause, stop, restart and resume walk a return to the screen; registering again on resume
		// would make the count below 2 instead of 1.
		Robolectric.buildActivity(FavouriteActivity.class).setup().pause().stop().restart().resume();
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(w -> w.getIntentFilter().hasAction("com.braratra.broadcastreceiver.back")).count());
	}

	@Test
	public void noFavouritesShowsTheEmptyViewThatLeadsToProducts() throws Throwable {
		FavouriteActivity a = favourites("wangwu", "654321");
		// Child 2 of the flipper is the view shown when the user has no favourites.
		assertEquals(2, ((ViewFlipper) a.findViewById(R.id.productDisplayViewFlipper)).getDisplayedChild());
		tap(a.findViewById(R.id.ProgressPositiveButton));
		assertTrue(a.isFinishing());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast sent must be the jump to the product tab.
		assertEquals("com.braratra.broadcastreceiver.jump.productdisplay", sent.get(sent.size() - 1).getAction());
	}
}
