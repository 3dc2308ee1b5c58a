/*
 * Feeds cart items to PayActivity through the application object, waits for the common balance to
 * load, then checks the listed rows, the total and what a submit does on the server: balance
 * charged, orders added, cart cleared. pay() is the shared set-up. item() derives the codes so
 * each item maps to a product and boss code the server knows.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.roma.dto.user.ShoppingCartInfo;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

/** J14: PayActivity, by intent, pays the given cart items from the common balance. */
public class PayActivityTest extends AppTestCase {

	private static PayActivity pay(ShoppingCartInfo... items) {
		// The items travel through the application object, so they must be set before the screen
		// opens.
		HugeApplication.getInstance().setPayShoppingcarts(List.of(items));
		PayActivity a = open(PayActivity.class);
		waitUntil(() -> text(a, R.id.payGeneralBalanceRadioBtn).contains("120.5"));
		return a;
	}

	private static ShoppingCartInfo item(String code, String name, float price) {
		// Codes derive from the product code, e.g. P004 gives cart code CP004 and boss code B004,
		// which the order check below matches.
		return new ShoppingCartInfo("C" + code, code, "B" + code.substring(1), name, price, "1月", "2024-01-01 00:00:00");
	}

	@Test
	public void paysTheItemsFromTheCommonBalance() throws Throwable {
		login("zhangsan", "123456");
		// Putting P003 in the server cart first lets the test see the paid items removed from it.
		BusinessService.getInstance().saveShoppingCart("P003");
		PayActivity a = pay(item("P003", "影视频道包", 20), item("P004", "少儿频道包", 10.5f));
		ListView list = (ListView) a.findViewById(R.id.payListView);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("少儿频道包 × ", ((TextView) row.findViewById(R.id.payProductNameText)).getText().toString());
		assertEquals("¥10.5", ((TextView) row.findViewById(R.id.payPriceText)).getText().toString());
		assertEquals("￥30.50", text(a, R.id.payTotalText));
		assertTrue(text(a, R.id.payGeneralBalanceRadioBtn).contains("￥30.50"));

		int before = server.products("CUST001").size();
		tap(a.findViewById(R.id.paySubmitBtn));
		waitUntil(() -> server.cart("zhangsan").isEmpty());
		assertEquals(a.getString(R.string.pay_success_message), toast());
		// compareTo ignores scale, so 90.0 and 90.00 both pass; 120.50 minus 20 and 10.5 leaves
		// 90.00.
		assertEquals(0, new BigDecimal("90.00").compareTo(server.balance("CUST001")));
		assertEquals(before + 2, server.products("CUST001").size());
		// The second new order is the P004 item, following the order in which the items were
		// passed.
		assertEquals("B004", server.products("CUST001").get(before + 1).getBossCode());
		assertEquals(ProductActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aBalanceTooSmallIsNotCharged() throws Throwable {
		login("zhangsan", "123456");
		PayActivity a = pay(item("P006", "宽带20M半年包", 480));
		tap(a.findViewById(R.id.paySubmitBtn));
		waitUntil(() -> "余额不足，请先充值".equals(toast()));
		// 480 exceeds 120.50, so nothing is taken and the screen stays open.
		assertEquals(0, new BigDecimal("120.50").compareTo(server.balance("CUST001")));
		assertFalse(a.isFinishing());
	}

	@Test
	public void aFailedBalanceRequestSaysSo() throws Throwable {
		login("zhangsan", "123456");
		// With the server stopped, the balance request cannot connect, which the screen reports as
		// a timeout.
		server.stop();
		HugeApplication.getInstance().setPayShoppingcarts(List.of(item("P004", "少儿频道包", 10.5f)));
		PayActivity a = open(PayActivity.class);
		waitUntil(() -> a.getString(R.string.service_connection_timeout).equals(toast()));
	}
}
