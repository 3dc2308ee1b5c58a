/*
 * Plain JUnit checks of logic carried by the data transfer objects themselves: loading from
 * Object[] rows by column position, pipe-joined export, defaults for null columns, keeping a card
 * password out of toString, bill totals, and price, date and rate strings.
 */
package com.braratra.roma.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.braratra.common.TimePeriod;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.boss.BossBillBuilder;
import com.braratra.roma.dto.boss.BossPaymentListInfo;
import com.braratra.roma.dto.boss.PreferentialPolicyDisplayInfo;
import com.braratra.roma.dto.favorite.FavouriteItemProductOfferingInfo;
import com.braratra.roma.dto.order.reconciliation.BossReconciliationInfo;
import com.braratra.roma.dto.payment.PaymentPreferentialPolicyInfo;
import com.braratra.roma.dto.pv.statistic.PurchaseConversionRateInfo;
import com.braratra.roma.dto.tps.boss.PurchaseAdapterInfo;
import com.braratra.roma.dto.user.ShoppingCartInfo;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** J36: the DTOs' own logic — row loading, export, bill totals, price and time strings, rates. */
public class DtoLogicTest {

	@Test
	public void rowsLoadEachColumnIntoItsOwnField() {
		// Column order matters: load puts each array position into one field, and export joins the
		// fields back with "|" in the same order.
		Object[] row = { "R001", "uppay", "android.phone", "zhangsan", "CUST001", "01", "320102198001011234",
				"2015-07-01 10:00:00", "28.00" };
		BossReconciliationInfo r = new BossReconciliationInfo().load(row);
		assertEquals("2015-07-01 10:00:00", r.getBossTime());
		assertEquals("R001|uppay|android.phone|zhangsan|CUST001|01|320102198001011234|2015-07-01 10:00:00|28.00", r.export());
	}

	@Test
	public void rowsWithEmptyAmountColumnsLoad() {
		BossPaymentListInfo payment = new BossPaymentListInfo().load(new Object[] { "F0001", "2015-07-01", "城东营业厅", "cash", "现金",
				"deposit", "交预存款", "交一个月预存", "E01", "26.00", null, null, null, "N" });
		assertEquals(26.0, payment.getAmount(), 0);
		assertEquals(0.0, payment.getDeposit(), 0);
		assertEquals(0, payment.getPrintedTimes());

		ShoppingCartInfo cart = new ShoppingCartInfo().load(new Object[] { "CART1", "P001", "B001", "高清基本包", null, "3", null,
				Timestamp.valueOf("2015-07-01 10:00:00") });
		assertEquals(0.0f, cart.getProductPrice(), 0);
		assertEquals("0元/3月", cart.getUseDuration());
	}

	@Test
	public void aPurchaseIsPrintedWithoutItsCardPassword() {
		PurchaseAdapterInfo purchase = new PurchaseAdapterInfo(0, null, "8800001", "card-secret-1", 50, 0, null);
		assertFalse(purchase.toString().contains("card-secret-1"));
	}

	@Test
	public void billTotalsPriceAndTimeStringsAndRates() {
		// Totals start from the 0.0 given and accumulate: 20.5 + 7.5 = 28, printed with two
		// decimals.
		BossBillBuilder bill = new BossBillBuilder(null, "201507", 0.0, 0.0);
		bill.addBillAmount(20.5);
		bill.addBillAmount(7.5);
		bill.addFailAmount(28.0);
		assertEquals("28.00", bill.getBillAmount());
		assertEquals("28.00", bill.getFailAmount());
		// A builder made without arguments has no amount and prints an empty string.
		assertEquals("", new BossBillBuilder().getBillAmount());

		// A whole price prints without decimals, as "30", while 12.5 keeps its fraction.
		assertEquals("30", new PreferentialPolicyDisplayInfo("PP1", "包年", 12, 0, "", "", "month", 12, new TypeInfo(), 0, 30.0).getPriceString());
		FavouriteItemProductOfferingInfo favourite = new FavouriteItemProductOfferingInfo();
		favourite.setPrice(12.5);
		assertEquals("12.5", favourite.getPriceString());

		PaymentPreferentialPolicyInfo policy = new PaymentPreferentialPolicyInfo("PP1", "充100送10", 100, 10, new TypeInfo(),
				new TimePeriod(new GregorianCalendar(2015, Calendar.JANUARY, 1), new GregorianCalendar(2015, Calendar.DECEMBER, 31, 23, 59)), true);
		// Only the date of the end time is printed; 23:59 is dropped.
		assertEquals("2015-12-31", policy.getEndTimeString());

		PurchaseConversionRateInfo rate = new PurchaseConversionRateInfo().load(new Object[] { "2015-07-01", "12", "3" });
		// The rate is the third column over the second: 3 / 12 = 0.25.
		assertEquals(0.25, rate.getRate(), 1e-9);
		// The date column loads as the milliseconds of midnight on that day.
		assertEquals(new GregorianCalendar(2015, Calendar.JULY, 1).getTimeInMillis(), rate.getPvDate());
	}
}
