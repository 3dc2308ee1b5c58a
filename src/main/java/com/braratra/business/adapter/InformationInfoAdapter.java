/*
 * Binds each information entry to an information_item row, choosing the icon from the entry's type
 * code and showing its title. The row's widgets are looked up once when the row is inflated and
 * kept as the view's tag, which later calls read back.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.business.R;
import com.braratra.common.constant.InformationTypeCode;
import com.braratra.roma.dto.information.InformationListInfo;

/**
 * 资讯数据列表适配器
 */
public class InformationInfoAdapter extends ArrayListAdapter<InformationListInfo> {
	public InformationInfoAdapter(Activity activity) {
		super(activity);
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewholder;
		// A fresh view has its widgets found once and stored as the tag; a recycled view reads
		// them back from the tag.
		if (view == null) {
			view = mContext.getLayoutInflater().inflate(R.layout.information_item, null);
			viewholder = new ViewHolder();
			viewholder.icon = (ImageView) view.findViewById(R.id.informationIconImage);
			viewholder.title = (TextView) view.findViewById(R.id.informationTitleText);
			viewholder.type = (TextView) view.findViewById(R.id.informationTypeText);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		// Only these four type codes set an icon background, and ENTERPRISE uses the same drawable
		// as ACTIVITY.
		if (mList.get(position).getTypeCode().equals(InformationTypeCode.ACTIVITY)) {
			viewholder.icon.setBackgroundResource(R.drawable.information_activity);
		} else if (mList.get(position).getTypeCode().equals(InformationTypeCode.BULLETIN)) {
			viewholder.icon.setBackgroundResource(R.drawable.information_announcement);			
		} else if (mList.get(position).getTypeCode().equals(InformationTypeCode.PROMOTION)) {
			viewholder.icon.setBackgroundResource(R.drawable.information_preferential);
		} else if (mList.get(position).getTypeCode().equals(InformationTypeCode.ENTERPRISE)) {
			viewholder.icon.setBackgroundResource(R.drawable.information_activity);
		}
		viewholder.title.setText(mList.get(position).getTitle());
		return view;
	}
	/**
	 * Holds the row's widgets so getView avoids repeated findViewById calls; only icon, title and
	 * type are assigned.
	 */
	static class ViewHolder {
		ImageView icon;
		TextView title;
		TextView code;
		TextView type;
	}
}
