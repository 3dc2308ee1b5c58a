/*
 * Drives the bill screen for a logged-in user. The test waits until the flipper switches to its
 * list child, then reads the expandable list from on-screen rows and from the adapter. It compares
 * cycle codes, amounts and descriptions with the server's bills. A tap on the open cycle's pay
 * text must then start the recharge screen.
 */
package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;

import org.junit.Test;

/** J19 bills: grouped by cycle, the newest open; an unpaid amount leads to recharge. */
public class BillInfoActivityTest extends AppTestCase {

	/**
	 * Reads the text of one TextView inside a list row; the cast throws ClassCastException if the
	 * id names another kind of view.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void billsByCycleWithTheUnpaidAmountLeadingToRecharge() throws Throwable {
		login("zhangsan", "123456");
		BillInfoActivity b = open(BillInfoActivity.class);
		// Child 1 of the flipper is the loaded list; reading rows before the switch would find
		// nothing to assert on.
		waitUntil(() -> ((ViewFlipper) b.findViewById(R.id.billViewFlipper)).getDisplayedChild() == 1);
		ExpandableListView list = (ExpandableListView) b.findViewById(R.id.billExpandListView);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		// rows on screen: group 201406 (open) with its two bills; group 201405 is below them
		View june = list.getChildAt(0), tv = list.getChildAt(1), hd = list.getChildAt(2);
		// The second group lies below the two visible bill rows, so its view is built from the
		// adapter instead of taken with getChildAt.
		View may = list.getExpandableListAdapter().getGroupView(1, false, null, list);
		assertEquals("201406", text(june, R.id.billgroupCycleCodeText));
		assertEquals("账单金额: 36.00元", text(june, R.id.billgroupAmountText));
		assertEquals("本期有28.00元未能成功扣款", text(june, R.id.billgroupNoAmountText));
		assertEquals("余额不足，其中26.00元扣款失败", text(tv, R.id.billchildDescriptionText));
		assertEquals("高清频道费", text(hd, R.id.billchildProductNameText));
		assertEquals("201405", text(may, R.id.billgroupCycleCodeText));
		// The older cycle must show no pay text, unlike the open cycle whose pay text is tapped
		// below.
		assertEquals(View.GONE, may.findViewById(R.id.billgroupPayText).getVisibility());

		june.findViewById(R.id.billgroupPayText).performClick();
		assertEquals(RechargeActivity.class.getName(), next(b).getComponent().getClassName());
	}
}
