/*
 * Binds each row of the More list from a map whose "more_title" entry gives the title. Recycled
 * row views are reused. Whether a new version is known is read from the application's shared map
 * each time a row is bound, so rebinding picks up a change.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;

import java.util.HashMap;

/**
 * Rows of the More list. Each row's badge is tagged "badge" + position; only row 0 (check for
 * updates) shows it, while a new version is known.
 */
public class MoreAdapter extends ArrayListAdapter<HashMap<String, String>> {

	public MoreAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mContext.getLayoutInflater().inflate(R.layout.more_item, parent, false);
		}
		((TextView) view.findViewById(R.id.more_title)).setText(mList.get(position).get("more_title"));
		View badge = view.findViewById(R.id.moreflag);
		badge.setTag("badge" + position);
		boolean newVersion = HugeApplication.getInstance().getmMoreHashMap().containsKey(AppConstantNames.MORE_NEW_VERSION);
		// Visibility is set both ways because a recycled view may come from row 0 and still show
		// the badge.
		badge.setVisibility(position == 0 && newVersion ? View.VISIBLE : View.GONE);
		return view;
	}
}
