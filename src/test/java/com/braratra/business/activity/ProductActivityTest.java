package com.braratra.business.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braratra.business.AppTestCase;
import com.braratra.business.R;
import com.braratra.roma.dto.product.ProductOrderInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J20 ordered products: the expired "12K" one can be restored. */
public class ProductActivityTest extends AppTestCase {

	/** The row the list shows for that product. */
	private static View row(ProductActivity p, String name) {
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
		waitUntil(() -> flipper.getDisplayedChild() == 1);
		View normal = row(p, "高清基本包"), expired = row(p, "体育频道包");
		assertEquals("2099-12-31", ((TextView) normal.findViewById(R.id.productEndDate)).getText().toString());
		assertEquals("8000100012345678", ((TextView) normal.findViewById(R.id.productSmartCard)).getText().toString());
		assertEquals("手机客户端", ((TextView) expired.findViewById(R.id.orderChannel)).getText().toString());
		assertEquals(View.GONE, normal.findViewById(R.id.productRestorationImage).getVisibility());
		assertEquals(View.VISIBLE, expired.findViewById(R.id.productRestorationImage).getVisibility());

		expired.findViewById(R.id.productRestorationImage).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> "产品已重新开通".equals(toast()) && flipper.getDisplayedChild() == 1);
		ProductOrderInfo restored = server.products("CUST001").get(1);
		assertEquals("3602", restored.getStatus().getCode());
		assertEquals(View.GONE, row(p, "体育频道包").findViewById(R.id.productRestorationImage).getVisibility());
	}
}
