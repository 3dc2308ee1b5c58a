/*
 * Checks two behaviours behind the home screen's page-view counting: one opening yields exactly
 * one count on the server, and HttpUtil hands separate clients to threads that ask at the same
 * time.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.AsyncTask;

import com.braratra.business.AppTestCase;
import com.braratra.business.util.common.HttpUtil;

import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.client.HttpClient;
import org.junit.Test;

/**
 * J31: the server counts the page views of home (product detail: ProductDisplayTest, information
 * detail: InformationTest).
 */
public class PageViewTest extends AppTestCase {

	@Test
	public void homeCountsOncePerOpen() throws Throwable {
		open(HomeActivity.class);
		// The page views go out as tasks one after another; once a later task ran, they have all arrived.
		AtomicBoolean sent = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> sent.set(true));
		waitUntil(sent::get);
		assertEquals(1, server.pageViews("homePage", null));
	}

	@Test
	public void requestsMadeAtOnceEachHaveTheirOwnClient() throws Throwable {
		// Home's ad request and its page view go out at the same time.
		for (int round = 0; round < 300; round++) {
			// The barrier releases both threads together, so the two getHttpClient calls overlap.
			CyclicBarrier start = new CyclicBarrier(2);
			HttpClient[] clients = new HttpClient[2];
			Thread other = new Thread(() -> {
				try {
					start.await();
				} catch (Exception e) {
					throw new AssertionError(e);
				}
				clients[1] = HttpUtil.getHttpClient();
			});
			other.start();
			start.await();
			clients[0] = HttpUtil.getHttpClient();
			// join also makes the other thread's write to clients[1] visible here before the
			// check.
			other.join();
			assertNotSame(clients[0], clients[1]);
		}
	}
}
