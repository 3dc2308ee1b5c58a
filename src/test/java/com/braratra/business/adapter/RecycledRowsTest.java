/*
 * Tests that list adapters reset every part of a recycled row. Each test builds a row for one
 * item, passes that same view as convertView for another item, and checks that the first item's
 * state is gone. Bill groups and children, product rows, cart rows and self-service grid cells are
 * covered. The last test stops the server and checks that the product restore and cart delete
 * buttons report the failure by toast and keep the item.
 */
package com.braratra.business.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.boss.BossBillBuilder;
import com.braratra.roma.dto.boss.BossBillInfo;
import com.braratra.roma.dto.product.ProductOrderInfo;
import com.braratra.roma.dto.user.ShoppingCartInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Rows handed back for another item show that item's state, not the last one's; row buttons report a failure. */
public class RecycledRowsTest extends AppTestCase {

	/**
	 * Builds a bill with a receivable of 26.00 and the given debt. A debt of 26.00 is the unpaid
	 * case and 0.00 the paid one.
	 */
	private static BossBillInfo bill(String debt) {
		BossBillInfo b = new BossBillInfo();
		b.setReceivableAmount("26.00");
		b.setDebtAmount(debt);
		return b;
	}

	@Test
	public void billRowsDropTheUnpaidWarningAndDebtLine() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		BillInfoExpandableAdapter adapter = new BillInfoExpandableAdapter(screen);
		adapter.setList(List.of(new BossBillBuilder(List.of(bill("26.00")), "201406", 26.0, 26.0),
				new BossBillBuilder(List.of(bill("0.00")), "201405", 26.0, 0.0)));
		FrameLayout parent = new FrameLayout(screen);
		// Group 0 carries a debt of 26.0, so its pay warning shows. Its views are then reused for
		// group 1, whose debt is 0.0.
		View group = adapter.getGroupView(0, true, null, parent);
		View child = adapter.getChildView(0, 0, true, null, parent);
		assertEquals(View.VISIBLE, group.findViewById(R.id.billgroupPayText).getVisibility());

		adapter.getGroupView(1, true, group, parent);
		adapter.getChildView(1, 0, true, child, parent);
		assertEquals(View.GONE, group.findViewById(R.id.billgroupPayText).getVisibility());
		assertEquals(View.GONE, group.findViewById(R.id.billgroupNoAmountText).getVisibility());
		// The reused child view must clear its description, so it is left empty instead of keeping
		// group 0's debt line.
		assertEquals("", ((TextView) child.findViewById(R.id.billchildDescriptionText)).getText().toString());
	}

	/**
	 * Builds a product order whose status type is the one the adapter treats as expired, so its
	 * row offers restore.
	 */
	private static ProductOrderInfo expired() {
		return new ProductOrderInfo("PO2", "体育频道包", new TypeInfo("12K", "已到期"), "2014-05-01", "2014-06-30", "B002", "T1001", "8000100012345678", "2014-05-01", "CUST001", "营业厅");
	}

	/**
	 * Presses a row button and confirms the alert dialog it opens.
	 */
	private static void confirm(View button) {
		button.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void productRowsShowRestoreOnlyWhenExpired() {
		ProductInfoAdapter adapter = new ProductInfoAdapter(Robolectric.buildActivity(Activity.class).setup().get());
		adapter.setList(List.of(expired(),
				new ProductOrderInfo("PO1", "高清基本包", new TypeInfo("3602", "正常"), "2014-01-01", "2099-12-31", "B001", "T1001", "8000100012345678", "2014-01-01", "CUST001", "营业厅")));
		// Rows are built with a null parent, which the adapter has to accept.
		View row = adapter.getView(0, null, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.productRestorationImage).getVisibility());
		// Row 0's view, whose restore image is visible, is reused for the normal product at
		// position 1.
		adapter.getView(1, row, null);
		assertEquals(View.GONE, row.findViewById(R.id.productRestorationImage).getVisibility());
	}

	@Test
	public void cartDividerAndEmptyServiceCellFollowTheirItem() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		ShoppingCartAdapter cart = new ShoppingCartAdapter(screen);
		cart.setList(List.of(new ShoppingCartInfo("C1", "P001", "B001", "高清基本包", 26f, "1个月", "2014-06-01"),
				new ShoppingCartInfo("C2", "P002", "B002", "体育频道包", 30f, "1个月", "2014-06-01")));
		View row = cart.getView(1, null, null); // the last row's divider is white
		cart.getView(0, row, null);
		// When that row is reused for row 0, the divider must go back to 0xFFDDDDDD.
		assertEquals(0xFFDDDDDD, ((ColorDrawable) row.findViewById(R.id.shoppingCartLine).getBackground()).getColor());

		SelfServiceGridViewAdapter cells = new SelfServiceGridViewAdapter(screen, 1280);
		cells.setIconArray(new int[] { R.drawable.selfservice_userinfo, 0 }); // bound: no bind-card cell
		cells.setNameArray(screen.getResources().getStringArray(R.array.selfservice_businessName_array));
		// Cell 0 has an icon. Reusing its view for cell 1, whose icon is 0, must clear both the
		// background and the name.
		View cell = cells.getView(0, null, null);
		cells.getView(1, cell, null);
		assertNull(cell.findViewById(R.id.commonGvIconImage).getBackground());
		assertEquals("", ((TextView) cell.findViewById(R.id.commonGvNameText)).getText().toString());
	}

	@Test
	public void restoreAndDeleteSayWhenTheServerFails() throws Throwable {
		login("zhangsan", "123456");
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		String down = screen.getString(R.string.service_connection_timeout);
		ProductInfoAdapter products = new ProductInfoAdapter(screen);
		products.setList(List.of(expired()));
		View product = products.getView(0, null, null);
		ShoppingCartAdapter cart = new ShoppingCartAdapter(screen);
		// A mutable ArrayList is used because a successful delete would remove from it. A count
		// still at 1 shows that the failure kept the item.
		cart.setList(new ArrayList<ShoppingCartInfo>(List.of(new ShoppingCartInfo("C1", "P001", "B001", "高清基本包", 26f, "1个月", "2014-06-01"))));
		View item = cart.getView(0, null, null);
		// The rows are built while the server is up, and it stops only for the button presses.
		server.stop();

		confirm(product.findViewById(R.id.productRestorationImage));
		waitUntil(() -> down.equals(toast()));
		// ShadowToast.reset clears the first toast, so the second wait sees only the cart delete's
		// message.
		ShadowToast.reset();
		confirm(item.findViewById(R.id.shoppingCartDeleteBtn));
		waitUntil(() -> down.equals(toast()));
		assertEquals(1, cart.getCount());
	}
}
