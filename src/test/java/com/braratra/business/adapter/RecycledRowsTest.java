package com.braratra.business.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.boss.BossBillBuilder;
import com.braratra.roma.dto.boss.BossBillInfo;
import com.braratra.roma.dto.product.ProductOrderInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Rows handed back for another item show that item's state, not the last one's. */
public class RecycledRowsTest extends AppTestCase {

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
		View group = adapter.getGroupView(0, true, null, parent);
		View child = adapter.getChildView(0, 0, true, null, parent);
		assertEquals(View.VISIBLE, group.findViewById(R.id.billgroupPayText).getVisibility());

		adapter.getGroupView(1, true, group, parent);
		adapter.getChildView(1, 0, true, child, parent);
		assertEquals(View.GONE, group.findViewById(R.id.billgroupPayText).getVisibility());
		assertEquals(View.GONE, group.findViewById(R.id.billgroupNoAmountText).getVisibility());
		assertEquals("", ((TextView) child.findViewById(R.id.billchildDescriptionText)).getText().toString());
	}

	@Test
	public void productRowsShowRestoreOnlyWhenExpired() {
		ProductInfoAdapter adapter = new ProductInfoAdapter(Robolectric.buildActivity(Activity.class).setup().get());
		adapter.setList(List.of(
				new ProductOrderInfo("PO2", "体育频道包", new TypeInfo("12K", "已到期"), "2014-05-01", "2014-06-30", "B002", "T1001", "8000100012345678", "2014-05-01", "CUST001", "营业厅"),
				new ProductOrderInfo("PO1", "高清基本包", new TypeInfo("3602", "正常"), "2014-01-01", "2099-12-31", "B001", "T1001", "8000100012345678", "2014-01-01", "CUST001", "营业厅")));
		View row = adapter.getView(0, null, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.productRestorationImage).getVisibility());
		adapter.getView(1, row, null);
		assertEquals(View.GONE, row.findViewById(R.id.productRestorationImage).getVisibility());
	}
}
