/*
 * Opens the payment history and reads each period's rows as one string, so the test compares
 * product, channel and amount in order for the default, the almost-a-year and the over-a-year
 * periods.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;

import org.junit.Test;

/** J21 payment history for three periods. */
public class PaymentActivityTest extends AppTestCase {

	/** Presses a period button (0: none), waits for the list and returns its rows as shown. */
	private static String period(PaymentActivity p, int button) {
		// 0 skips the click and reads the period the screen loads by default.
		if (button != 0) {
			p.findViewById(button).performClick();
		}
		ViewFlipper flipper = (ViewFlipper) p.findViewById(R.id.paymentViewFlipper);
		// Child 1 of the flipper is the list, and the rows are read only once it shows.
		waitUntil(() -> flipper.getDisplayedChild() == 1);
		ListView list = (ListView) p.findViewById(R.id.paymentListView);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convert view makes the adapter build a fresh row each time, so no earlier row
			// is reused.
			View row = list.getAdapter().getView(i, null, list);
			sb.append(((TextView) row.findViewById(R.id.productName)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.payType)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.payAccount)).getText()).append(';');
		}
		return sb.toString();
	}

	@Test
	public void paymentsForThreeMonthsAYearAndOlder() throws Throwable {
		login("zhangsan", "123456");
		PaymentActivity p = open(PaymentActivity.class);
		assertEquals("交一个月预存 缴费渠道：现金 金额：26.0元;交三个月预存 缴费渠道：现金 金额：78.0元;", period(p, 0));
		// the pull view holds the list and its footer, the way past the first ten
		assertEquals(View.VISIBLE, p.findViewById(R.id.main_pull_refresh_view).getVisibility());
		assertEquals("交一个月预存 缴费渠道：现金 金额：26.0元;交三个月预存 缴费渠道：现金 金额：78.0元;交半年预存 缴费渠道：银行代扣 金额：156.0元;",
				period(p, R.id.paymentAlmostayearRadiobtn));
		assertEquals("交一年预存 缴费渠道：现金 金额：312.0元;", period(p, R.id.paymentAyearagoRadiobtn));
	}
}
