/*
 * Presents bills as an expandable list. Each group is one BossBillBuilder for a billing cycle,
 * showing its total and any amount that could not be charged. Its children are the individual
 * BossBillInfo entries. setList swaps in the groups and refreshes. A group row offers a pay link
 * to RechargeActivity when money is still owed. A child row shows the receivable amount, debt and
 * late fee, and adds a warning when the debt is above zero.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.braratra.business.R;
import com.braratra.business.activity.RechargeActivity;
import com.braratra.common.CollectionUtil;
import com.braratra.roma.dto.boss.BossBillBuilder;
import com.braratra.roma.dto.boss.BossBillInfo;

import java.util.List;

public class BillInfoExpandableAdapter extends BaseExpandableListAdapter {

    protected Activity mContext;

    /**
     * Null until setList is called; the counts report zero until then.
     */
    private List<BossBillBuilder> groupList;

    /**
     * Scratch holders rebuilt on each bind and never stored in view tags, so they carry nothing
     * between calls.
     */
    private GroupViewHolder groupViewHolder;
    private ChildViewHolder childViewHolder;

    public BillInfoExpandableAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return CollectionUtil.isNotNil(groupList) ? groupList.size() : 0;
    }

    @Override
    public BossBillBuilder getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects every group's bill list to be non-null once groupList is set.
        return CollectionUtil.isNotNil(groupList) ? groupList.get(groupPosition).getBills().size() : 0;
    }

    @Override
    public BossBillInfo getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getBills().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids reported are the group and child positions returned by getGroupId and
        // getChildId.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bill_group_item, null);
        }
        groupViewHolder = new GroupViewHolder();
        groupViewHolder.billingCycleCode = (TextView) convertView.findViewById(R.id.billgroupCycleCodeText);
        groupViewHolder.amount = (TextView) convertView.findViewById(R.id.billgroupAmountText);
        groupViewHolder.noAmount = (TextView) convertView.findViewById(R.id.billgroupNoAmountText);
        groupViewHolder.pay = (TextView) convertView.findViewById(R.id.billgroupPayText);
        groupViewHolder.billingCycleCode.setText(getGroup(groupPosition).getBossBillingCycle());
        // The amount is wrapped in a font tag so Html.fromHtml renders it in red, followed by the
        // yuan unit.
        groupViewHolder.amount.setText(Html.fromHtml("账单金额: <font color='#d90000'>"
                + getGroup(groupPosition).getBillAmount().toString() + "元</font>"));

        // The check is on text: a group counts as fully charged only when the failed amount's
        // string is exactly "0.00".
        String notAmount = getGroup(groupPosition).getFailAmount().toString();
        // Both views are hidden first, because convertView may be a recycled row that showed them
        // for another group.
        groupViewHolder.noAmount.setVisibility(View.GONE);
        groupViewHolder.pay.setVisibility(View.GONE);
        // For example, a failed amount of "15.00" shows the unpaid line with 15.00 and the pay
        // link, while "0.00" keeps both hidden.
        if (!notAmount.equals("0.00")) {
            groupViewHolder.noAmount.setVisibility(View.VISIBLE);
            groupViewHolder.pay.setVisibility(View.VISIBLE);
            groupViewHolder.noAmount.setText(Html.fromHtml("本期有<font color='#d90000'>"
                    + notAmount + "元</font>" + "未能成功扣款"));
            // A new listener is attached each time the row is bound with an unpaid amount. It
            // starts RechargeActivity with a left push transition.
            groupViewHolder.pay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bill_child_item, null);
        }
        childViewHolder = new ChildViewHolder();
        childViewHolder.productName = (TextView) convertView.findViewById(R.id.billchildProductNameText);
        childViewHolder.businessNo = (TextView) convertView.findViewById(R.id.billBusinessNo);
        childViewHolder.receivableAmount = (TextView) convertView.findViewById(R.id.billReceivableAmount);
        childViewHolder.debtAmount = (TextView) convertView.findViewById(R.id.billDebtAmount);
        childViewHolder.lateFee = (TextView) convertView.findViewById(R.id.billLateFee);
        childViewHolder.description = (TextView) convertView.findViewById(R.id.billchildDescriptionText);
        // The product name comes from itemSource and is read through getGroup directly; getChild
        // returns the same entry for the other fields.
        childViewHolder.productName.setText(getGroup(groupPosition).getBills().get(childPosition).getItemSource());
        childViewHolder.businessNo.setText(getChild(groupPosition, childPosition).getBusinessNo());
        childViewHolder.receivableAmount.setText(getChild(groupPosition, childPosition).getReceivableAmount() + "元");
        childViewHolder.debtAmount.setText(getChild(groupPosition, childPosition).getDebtAmount() + "元");
        childViewHolder.lateFee.setText(getChild(groupPosition, childPosition).getLateFee() + "元");
        String amount = getChild(groupPosition, childPosition).getReceivableAmount();
        String fulfillAmount = getChild(groupPosition, childPosition).getDebtAmount();
        // Cleared first so a recycled row does not keep another bill's warning.
        childViewHolder.description.setText("");
        if(amount != null && fulfillAmount != null) {
            // The debt is parsed as a number: "3.20" gives the red warning naming 3.20 as failed,
            // while "0" or "0.00" leave the line empty. A non-numeric string throws
            // NumberFormatException here.
            if(Double.valueOf(fulfillAmount) > 0) {
                childViewHolder.description.setText(Html.fromHtml("<font color='#e13334'>余额不足，其中"
                        + fulfillAmount + "元扣款失败</font>"));
            }
        } else {
            // Either amount null: no debt line.
            childViewHolder.description.setText("");
        }
        return convertView;
    }

    public void setList(List<BossBillBuilder> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    private class GroupViewHolder {
        TextView billingCycleCode;
        TextView amount;
        TextView noAmount;
        TextView pay;
    }

    private class ChildViewHolder {
        TextView productName;
        TextView businessNo;
        TextView receivableAmount;
        TextView debtAmount;
        TextView lateFee;
        TextView description;
    }

}
