/*
 * Tests the cart tab. Items are saved to the cart through BusinessService after login, the
 * activity loads them, and list waits until the display flipper leaves child 0. tvBoxes inflates a
 * fresh row from the adapter to reach its check boxes for TV numbers, so every read reflects the
 * choice the adapter stored rather than a kept view. The tests cover deleting a row, paying for
 * the checked numbers, the preconditions for paying, and that the worker threads end.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.roma.dto.product.ProductOrderInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** J13: the cart tab's rows, delete, and Pay → purchase. */
public class ShoppingCartTest extends AppTestCase {

	private static ListView list(ShoppingCartActivity a) {
		ListView list = (ListView) a.findViewById(R.id.shoppingCartListView);
		// Any child other than 0 means the load finished, and child 2 is the empty state seen at
		// the end of the first test.
		waitUntil(() -> ((ViewFlipper) a.findViewById(R.id.shoppingCartDisplayViewFlipper)).getDisplayedChild() != 0);
		return list;
	}

	private static RadioGroup tvBoxes(ListView list, int position) {
		// A null convertView makes getView inflate a new row on each call.
		return (RadioGroup) list.getAdapter().getView(position, null, list).findViewById(R.id.smartCardRadioGroup);
	}

	@Test
	public void deletesARowAndBuysForTheCheckedTvNumbers() throws Throwable {
		login("zhangsan", "123456");
		for (String code : new String[] { "P001", "P003", "P004" }) {
			BusinessService.getInstance().saveShoppingCart(code);
		}
		ActivityController<ShoppingCartActivity> c = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
		ShoppingCartActivity a = c.get();
		ListView list = list(a);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(3, HugeApplication.getInstance().getShoppingCartNum());
		RadioGroup boxes = tvBoxes(list, 0);
		// The user's two TV numbers appear as two check boxes, and the second starts checked.
		assertEquals(2, boxes.getChildCount());
		assertEquals("8000100012345678", ((CheckBox) boxes.getChildAt(0)).getText().toString());
		assertTrue(((CheckBox) boxes.getChildAt(1)).isChecked());

		// Delete the first row (P001).
		list.getAdapter().getView(0, null, list).findViewById(R.id.shoppingCartDeleteBtn).performClick();
		// The delete is confirmed through an alert, after which the server cart and the badge each
		// drop to 2 asynchronously.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> server.cart("zhangsan").size() == 2);
		waitUntil(() -> HugeApplication.getInstance().getShoppingCartNum() == 2);
		assertEquals(2, list.getAdapter().getCount());

		// Uncheck the second TV number of P003; the row's view is not kept, the choice is.
		((CheckBox) tvBoxes(list, 0).getChildAt(1)).performClick();
		assertFalse(((CheckBox) tvBoxes(list, 0).getChildAt(1)).isChecked());
		int before = server.products("CUST001").size();
		tap(a.findViewById(R.id.shoppingCartPayBtn));
		// One product is bought per checked number: P003 has one left and P004 two, so 3 new
		// products are expected, in cart order.
		waitUntil(() -> server.products("CUST001").size() == before + 3);
		List<String> bought = server.products("CUST001").subList(before, before + 3).stream()
				.map(p -> p.getBossCode() + "," + p.getUserCode()).collect(Collectors.toList());
		// Each entry pairs the BOSS product code with the user code, so P003 appears only with
		// T1001.
		assertEquals(List.of("B003,T1001", "B004,T1001", "B004,T1002"), bought);
		waitUntil(() -> server.cart("zhangsan").isEmpty());
		assertEquals(ProductActivity.class.getName(), next(a).getComponent().getClassName());
		// A tab's content that finishes takes its tab host with it.
		assertFalse(a.isFinishing());

		// Back on the tab, the cart is reloaded: empty, badge 0.
		c.pause().resume();
		waitUntil(() -> HugeApplication.getInstance().getShoppingCartNum() == 0);
		assertEquals(2, ((ViewFlipper) a.findViewById(R.id.shoppingCartDisplayViewFlipper)).getDisplayedChild());
	}

	@Test
	public void payNeedsACheckedTvNumberAndACart() throws Throwable {
		login("zhangsan", "123456");
		BusinessService.getInstance().saveShoppingCart("P001");
		ShoppingCartActivity a = open(ShoppingCartActivity.class);
		ListView list = list(a);
		RadioGroup boxes = tvBoxes(list, 0);
		boxes.getChildAt(0).performClick();
		boxes.getChildAt(1).performClick();
		// After the two clicks no number is checked, so paying toasts the empty-card message and
		// nothing is bought or removed.
		int before = server.products("CUST001").size();
		tap(a.findViewById(R.id.shoppingCartPayBtn));
		waitUntil(() -> a.getString(R.string.shoppingCart_smartcard_empty).equals(toast()));
		assertEquals(before, server.products("CUST001").size());
		assertEquals(1, server.cart("zhangsan").size());

		View delete = list.getAdapter().getView(0, null, list).findViewById(R.id.shoppingCartDeleteBtn);
		delete.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> HugeApplication.getInstance().getShoppingCartNum() == 0);
		tap(a.findViewById(R.id.shoppingCartPayBtn));
		// With the cart emptied, paying answers at once with the empty-cart toast.
		assertEquals(a.getString(R.string.shoppingCart_empty), toast());
	}

	@Test
	public void theLoadAndPayThreadsEndWhenDone() throws Throwable {
		login("zhangsan", "123456");
		BusinessService.getInstance().saveShoppingCart("P001");
		ShoppingCartActivity a = open(ShoppingCartActivity.class);
		list(a);
		// While the BOSS side is down, paying fails with the server's message; once it is back up,
		// the same cart is paid and emptied.
		server.setBossUp(false);
		tap(a.findViewById(R.id.shoppingCartPayBtn));
		waitUntil(() -> "BOSS系统维护中，请稍后再试".equals(toast()));
		server.setBossUp(true);
		tap(a.findViewById(R.id.shoppingCartPayBtn));
		waitUntil(() -> server.cart("zhangsan").isEmpty());
		waitUntil(() -> !SelfServiceActivityTest.working(ShoppingCartActivity.class));
	}
}
