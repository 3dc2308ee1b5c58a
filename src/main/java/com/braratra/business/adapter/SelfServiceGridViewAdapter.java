/*
 * Feeds a self-service GridView from two parallel arrays, icon resource ids and names, set through
 * setIconArray and setNameArray. Each setter refreshes the grid. Cell margins scale with the
 * screen height given to the constructor, and screens taller than 800 get larger name text.
 */
package com.braratra.business.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.business.R;

/**
 * 自助服务GridView Adapter
 */
public class SelfServiceGridViewAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Its length is the item count, so it must be set before the grid calls getCount. Names use
	 * the same positions, so the name array needs at least as many entries.
	 */
	private int[] mIconArray;
	private String[] mNameArray;
	/**
	 * Screen height used to scale the cell margins and to choose the name text size.
	 */
	private int mReallyScreenHeight;
	public void setIconArray(int[] iconArray) {
		mIconArray = iconArray;
		notifyDataSetChanged();
	}
	
	public void setNameArray(String[] nameArray){
		mNameArray = nameArray;
		notifyDataSetChanged();
	}
	
	public SelfServiceGridViewAdapter(Context context,int mReallyScreenHeight) {
		super();
		this.mContext = context;
		this.mReallyScreenHeight = mReallyScreenHeight;
	}
	
	@Override
	public int getCount() {
		return mIconArray.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.selfservice_gridview_item, null);
			viewholder = new ViewHolder();
			viewholder.icon = (ImageView) convertView.findViewById(R.id.commonGvIconImage);
			LinearLayout.LayoutParams iconLayoutParams = (LinearLayout.LayoutParams) viewholder.icon.getLayoutParams();
			// Margins are 3% and 2% of 0.625 × height, rounded. For a height of 1280, the icon
			// gets 24 above it and the name gets 16 above and 16 below.
			int iconTopMargin = (int) Math.rint(0.03 * 0.625 * mReallyScreenHeight); 
			iconLayoutParams.setMargins(0, iconTopMargin, 0, 0);
			viewholder.icon.setLayoutParams(iconLayoutParams);
			viewholder.name = (TextView) convertView.findViewById(R.id.commonGvNameText);
			LinearLayout.LayoutParams namLayoutParams = (LinearLayout.LayoutParams) viewholder.name.getLayoutParams();
			int textTopMargin = (int) Math.rint(0.02 * 0.625 * mReallyScreenHeight); 
			int textbottomMargin = (int) Math.rint(0.02 * 0.625 * mReallyScreenHeight); 
			namLayoutParams.setMargins(0, textTopMargin, 0, textbottomMargin);
			viewholder.name.setLayoutParams(namLayoutParams);
			// Above 800 the name text is set to 16sp, and smaller screens keep the layout's size.
			// Like the margins, this is applied only when the cell is inflated.
			if(mReallyScreenHeight>800)
				viewholder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		// A zero icon id leaves the cell without icon and name.
		if (mIconArray[position] != 0) {
			viewholder.icon.setBackgroundResource(mIconArray[position]);
			viewholder.name.setText(mNameArray[position]);
		} else {
			viewholder.icon.setBackgroundResource(0);
			viewholder.name.setText("");
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		ImageView icon;
		TextView name;
	}
}
