/*
 * Checks the ordered-products screen against the test server. It covers rows of a normal and an
 * expired order, restoring the expired one through its confirm dialog, receiver registration
 * across a restart, and the handling of an HTTP 500 from a local socket. The row helper finds a
 * product's row by name, so the assertions do not depend on list order. The error test points
 * BusinessService at its own socket and restores the address in finally.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.roma.dto.product.ProductOrderInfo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** J20 ordered products: the expired "12K" one can be restored. */
public class ProductActivityTest extends AppTestCase {

	/** The row the list shows for that product. */
	private static View row(ProductActivity p, String name) {
		// Rows are built with a null convert view, so each call returns a fresh row; a name not
		// listed fails the test.
		ListView list = (ListView) p.findViewById(R.id.productListView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.productName)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	@Test
	public void theExpiredProductIsRestored() throws Throwable {
		login("zhangsan", "123456");
		ProductActivity p = open(ProductActivity.class);
		ViewFlipper flipper = (ViewFlipper) p.findViewById(R.id.productViewFlipper);
		// Child 1 is the list; waiting for it means the orders have loaded.
		waitUntil(() -> flipper.getDisplayedChild() == 1);
		View normal = row(p, "高清基本包"), expired = row(p, "体育频道包");
		assertEquals("2099-12-31", ((TextView) normal.findViewById(R.id.productEndDate)).getText().toString());
		assertEquals("8000100012345678", ((TextView) normal.findViewById(R.id.productSmartCard)).getText().toString());
		assertEquals("手机客户端", ((TextView) expired.findViewById(R.id.orderChannel)).getText().toString());
		assertEquals(View.GONE, normal.findViewById(R.id.productRestorationImage).getVisibility());
		assertEquals(View.VISIBLE, expired.findViewById(R.id.productRestorationImage).getVisibility());

		// The count taken before shows that the restore reused an order instead of adding one.
		int orders = server.products("CUST001").size();
		expired.findViewById(R.id.productRestorationImage).performClick();
		// Restoring asks for confirmation; the positive button sends the request.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> "产品已重新开通".equals(toast()) && flipper.getDisplayedChild() == 1);
		// The expired order itself is resumed; no new order is placed.
		assertEquals(orders, server.products("CUST001").size());
		// Index 1 holds the restored order; keeping its code proves it was resumed, not replaced.
		ProductOrderInfo restored = server.products("CUST001").get(1);
		assertEquals("PO0002", restored.getCode());
		assertEquals("3602", restored.getStatus().getCode());
		assertEquals(View.GONE, row(p, "体育频道包").findViewById(R.id.productRestorationImage).getVisibility());
	}

	@Test
	public void leavingAndComingBackKeepsOneUpdateReceiver() throws Throwable {
		login("zhangsan", "123456");
		Intent update = new Intent("com.braratra.broadcastreceiver.product.update");
		// Receivers that other components already registered are counted first, so the check below
		// isolates this screen's one.
		int others = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(update).size();
		ActivityController<ProductActivity> c = Robolectric.buildActivity(ProductActivity.class).setup();
		waitUntil(() -> ((ViewFlipper) c.get().findViewById(R.id.productViewFlipper)).getDisplayedChild() == 1);
		c.pause().stop().restart().resume(); // restart() starts it again
		assertEquals(others + 1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(update).size());
	}

	@Test
	public void aServerErrorIsShownAsSuchAndItsConnectionClosed() throws Throwable {
		login("zhangsan", "123456");
		// Port 0 takes a free port, and a backlog of 1 suffices for the single request; the
		// 15-second timeout makes accept fail instead of hanging if no request comes.
		try (ServerSocket failing = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			failing.setSoTimeout(15000);
			setStatic(BusinessService.class, "serverAddress", "http://127.0.0.1:" + failing.getLocalPort());
			ProductActivity p = open(ProductActivity.class);
			try (Socket s = failing.accept()) {
				// A complete 500 response with a 5-byte body is written before the request is
				// read.
				s.getOutputStream().write("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 5\r\n\r\nerror".getBytes(StandardCharsets.US_ASCII));
				s.setSoTimeout(10000);
				s.getInputStream().readAllBytes(); // the request, then the end: the app closed the connection
			}
			waitUntil(() -> p.getString(R.string.service_request_error).equals(toast()));
			// Child 2, not the list at 1, is what the flipper shows after the failed load.
			assertEquals(2, ((ViewFlipper) p.findViewById(R.id.productViewFlipper)).getDisplayedChild());
		} finally {
			// Pointing BusinessService back at the test server keeps later tests working.
			setStatic(BusinessService.class, "serverAddress", server.baseAddress());
		}
	}
}
