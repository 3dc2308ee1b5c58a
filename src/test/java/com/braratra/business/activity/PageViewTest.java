package com.braratra.business.activity;

import static com.braratra.business.activity.HomeTest.tapRow;
import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;
import android.widget.ListView;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

/** J31: the server counts the page views of home and product detail (information detail: InformationTest). */
public class PageViewTest extends AppTestCase {

	@Test
	public void homeCountsOncePerOpenAndProductDetailCountsOnTap() throws Throwable {
		open(HomeActivity.class);
		// The page views go out as tasks one after another; once a later task ran, they have all arrived.
		AtomicBoolean sent = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> sent.set(true));
		waitUntil(sent::get);
		assertEquals(1, server.pageViews("homePage", null));

		ProductDisplayActivity products = open(ProductDisplayActivity.class);
		ListView list = (ListView) products.findViewById(R.id.productDisplayListView);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		tapRow(list, 0);
		waitUntil(() -> server.pageViews("productOfferingDetail", "P001") == 1);
	}
}
