/*
 * Fills a payment_item row for each billing payment record with the formatted pay time, payment
 * channel, product name and amount. Each value except the product name follows a string-resource
 * label. Widgets are cached in a ViewHolder tag when the row is first inflated.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.business.R;
import com.braratra.common.DateHelper;
import com.braratra.common.StringUtil;
import com.braratra.roma.dto.boss.BossPaymentListInfo;

/**
 * 账务支付列表适配器
 *
 */
public class PaymentInfoAdapter extends ArrayListAdapter<BossPaymentListInfo> {
	
	public PaymentInfoAdapter(Activity activity) {
		super(activity);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewholder;
		if (view == null) {
			view = mContext.getLayoutInflater().inflate(R.layout.payment_item, null);
			viewholder = new ViewHolder();
			viewholder.payTime = (TextView) view.findViewById(R.id.payTime);
			viewholder.payType = (TextView) view.findViewById(R.id.payType);
			viewholder.productName = (TextView) view.findViewById(R.id.productName);
			viewholder.payAccount = (TextView) view.findViewById(R.id.payAccount);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		viewholder.payTime.setText(DateHelper.toDateString(mList.get(position).getPayTime()));
		
		//支付渠道
		String way = mList.get(position).getWay().getName();
		// A nil channel name is shown as "--" after the channel label.
		if (StringUtil.isNil(way)) {
			way = "--";
		}
		viewholder.payType.setText(mContext.getString(R.string.payment_payment_channel) + way);
		
		//产品名称
		String productName = mList.get(position).getOperation();
		// A record without an operation text is shown under the recharge label.
		if (StringUtil.isNotNil(productName)) {
			viewholder.productName.setText(productName);			
		} else {
			viewholder.productName.setText(mContext.getString(R.string.payment_payment_recharge));
		}
		// The amount sits between the account label and the currency string, so an amount of 50
		// becomes label + "50" + currency.
		viewholder.payAccount.setText(mContext.getString(R.string.payment_account_type)
				+ String.valueOf(mList.get(position).getAmount())
				+ mContext.getString(R.string.common_money));
		return view;
	}
	/**
	 * Row widgets are cached per view so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder {
		TextView payTime;
		TextView payType;
		TextView productName;
		TextView payAccount;
	}
}
