/*
 * Lists account balances, one row per BalanceInfo. Each row shows a label for the balance type and
 * the amount framed by localized prefix and currency strings. Rows reuse a ViewHolder kept in the
 * recycled view's tag.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.business.R;
import com.braratra.roma.dto.user.BalanceInfo;

/**
 * <p>
 * BalanceInfoAdapter Adapter.
 * </p>
 */
public class BalanceInfoAdapter extends ArrayListAdapter<BalanceInfo> {

    public BalanceInfoAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.account_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Always true at this point, because a missing convertView is inflated above.
        if (convertView != null) {

            // The TextViews are looked up again on every bind, even when the holder came from the
            // tag.
            holder.name = (TextView) convertView
                    .findViewById(R.id.accountNameText);
            holder.money = (TextView) convertView
                    .findViewById(R.id.accountMoneyText);

            // Each code from "001" to "006" maps to one fixed type label. Any other value,
            // including null, leaves the label empty, since equals is called on the literal.
            String balanceType = mList.get(position).getBalanceType();
            String balanceString = "";
            if ("001".equals(balanceType)) {
                balanceString = "专款专用类型";
            } else if ("002".equals(balanceType)) {
                balanceString = "通用预存类型";
            } else if ("003".equals(balanceType)) {
                balanceString = "营销计划账本类型";
            } else if ("004".equals(balanceType)) {
                balanceString = "付费专用赠款类型";
            } else if ("005".equals(balanceType)) {
                balanceString = "虚拟充值卡类型";
            } else if ("006".equals(balanceType)) {
                balanceString = "充值卡类型";
            }
            holder.name.setText(balanceString);
            // Built as the account_balance string, then the amount, then the common_money string;
            // an amount of 50 shows the prefix, "50" and the currency word.
            holder.money.setText(mContext.getString(R.string.account_balance)
                    + mList.get(position).getAmount()
                    + mContext.getString(R.string.common_money));
        }

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView money;
    }
}
