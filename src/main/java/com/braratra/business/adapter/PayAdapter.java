/*
 * Lists shopping-cart entries for payment, one pay_item row per entry, showing the product name
 * and its price in red.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.business.R;
import com.braratra.roma.dto.user.ShoppingCartInfo;

/**
 * 支付列表
 */
public class PayAdapter extends ArrayListAdapter<ShoppingCartInfo> {
	public PayAdapter(Activity activity) {
		super(activity);
	}
	public final class ViewHolder {
		TextView productName;
		TextView price;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.pay_item, null);
			viewholder = new ViewHolder();
			viewholder.productName = (TextView) convertView.findViewById(R.id.payProductNameText);
			viewholder.price = (TextView) convertView.findViewById(R.id.payPriceText);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// The name ends with a multiplication sign, so a product A at price 30 reads "A × "
		// followed by a red "¥30".
		viewholder.productName.setText(mList.get(position).getProductName() + " × ");
		// Html.fromHtml turns the font tag into a red span, so the TextView shows styled text
		// instead of the markup.
		viewholder.price.setText(Html.fromHtml("<font color='red'>¥" + mList.get(position).getProductPrice() + "</font>"));
		return convertView;
	}
}
