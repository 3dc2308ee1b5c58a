/*
 * Covers search started from Home's header and carried out by the search screen. On Home, the
 * header image is tapped once before the keyword is entered and once after, which submits the
 * keyword as the "keyword" extra of the started intent. The search screen's ViewFlipper shows the
 * state: child 1 holds the result list and child 2 the failure text. The tests check results and
 * row taps, the empty, repeated and unmatched keyword messages, and retrying after the server
 * returns on the same port.
 */
package com.braratra.business.activity;

import static com.braratra.business.activity.HomeTest.tapRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.stub.BusinessServer;

import java.net.URI;

import org.junit.Test;

/** J10: search from Home's header. */
public class SearchTest extends AppTestCase {

	@Test
	public void keywordFromHomeListsMatchingProductsAndATapOpensTheDetail() throws Throwable {
		HomeActivity home = open(HomeActivity.class);
		tap(home.findViewById(R.id.commonheadRightImage));
		((EditText) home.findViewById(R.id.commonheadSearchEdt)).setText("宽带");
		tap(home.findViewById(R.id.commonheadRightImage));
		Intent intent = next(home);
		assertEquals("宽带", intent.getStringExtra("keyword"));

		SearchActivity search = open(SearchActivity.class, intent);
		ViewFlipper flipper = (ViewFlipper) search.findViewById(R.id.searchViewFlipper);
		// The search is asynchronous, so the test waits for child 1 before reading the list.
		waitUntil(() -> flipper.getDisplayedChild() == 1);
		ListView list = (ListView) search.findViewById(R.id.searchListView);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second match, and tapping it opens the product detail carrying its code
		// P006.
		tapRow(list, 1);
		Intent detail = next(search);
		assertEquals(ProductDisplayDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("P006", detail.getStringExtra("productOfferingCode"));
	}

	@Test
	public void emptyRepeatedAndUnmatchedKeywordsSaySo() throws Throwable {
		HomeActivity home = open(HomeActivity.class);
		tap(home.findViewById(R.id.commonheadRightImage));
		// Two taps with no text: the second submits an empty keyword, which only toasts and starts
		// no screen.
		tap(home.findViewById(R.id.commonheadRightImage));
		assertEquals(home.getString(R.string.common_keyword_empty), toast());
		assertEquals(null, next(home));

		SearchActivity search = open(SearchActivity.class, new Intent().putExtra("keyword", "宽带"));
		ViewFlipper flipper = (ViewFlipper) search.findViewById(R.id.searchViewFlipper);
		waitUntil(() -> flipper.getDisplayedChild() == 1);
		search.findViewById(R.id.commonheadRightImage).performClick();
		// Resubmitting the keyword already shown is refused with the repetition message.
		assertEquals(search.getString(R.string.common_keyword_input_repetition), toast());
		EditText field = (EditText) search.findViewById(R.id.commonheadSearchEdt);
		field.setText("");
		search.findViewById(R.id.commonheadRightImage).performClick();
		assertEquals(search.getString(R.string.common_keyword_empty), toast());
		field.setText("卫星");
		search.findViewById(R.id.commonheadRightImage).performClick();
		// A keyword with no match ends on child 2, and its progress text shows the
		// connection-failure string.
		waitUntil(() -> flipper.getDisplayedChild() == 2);
		TextView failure = (TextView) search.findViewById(R.id.searchFailureProgBar).findViewById(R.id.ProgressTextView);
		assertEquals(search.getString(R.string.connection_fail), failure.getText().toString());
	}

	@Test
	public void aSearchThatFailedCanBeRetriedWithTheSameKeyword() throws Throwable {
		// The port is kept so that the restarted server answers at the address the app already
		// uses.
		int port = URI.create(server.baseAddress()).getPort();
		server.stop();
		SearchActivity search = open(SearchActivity.class, new Intent().putExtra("keyword", "宽带"));
		ViewFlipper flipper = (ViewFlipper) search.findViewById(R.id.searchViewFlipper);
		waitUntil(() -> flipper.getDisplayedChild() == 2);

		server = BusinessServer.start(port);
		// After a failure, the same keyword may be submitted again, unlike the repeat after a
		// success above.
		search.findViewById(R.id.commonheadRightImage).performClick();
		waitUntil(() -> flipper.getDisplayedChild() == 1);
		assertEquals(2, ((ListView) search.findViewById(R.id.searchListView)).getAdapter().getCount());
	}
}
