/*
 * Renders each product offering as a product_display_item row. Each row has a remote image sized
 * from dimension resources, the offering name, a price line built from price, unit, period and
 * time unit, and a brief. The like counter in the layout is hidden once, when each row is
 * inflated.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.business.R;
import com.braratra.business.widget.RemoteImageView;
import com.braratra.roma.dto.productoffering.ProductOfferingDisplayInfo;

public class ProductDispalyAdapter  extends ArrayListAdapter<ProductOfferingDisplayInfo>{

	public ProductDispalyAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.product_display_item, null);
			holder = new ViewHolder();
			holder.productImg = (RemoteImageView) convertView.findViewById(R.id.productItemImage);
			holder.productName = (TextView) convertView.findViewById(R.id.productName);
			holder.productDes = (TextView) convertView.findViewById(R.id.productDes);
			holder.productBrief = (TextView) convertView.findViewById(R.id.productBrief);
			holder.likeNo = (TextView)convertView.findViewById(R.id.likeNo);
			// It is hidden only at inflation and nothing in getView shows it again, so recycled
			// rows keep it hidden.
			holder.likeNo.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image size is reapplied on every bind from the dimension resources. getDimension
		// returns a float in pixels and the int casts drop the fraction, so 120.75 becomes 120.
		ViewGroup.LayoutParams mLayoutParams = holder.productImg.getLayoutParams();
		float sh = mContext.getResources().getDimension(R.dimen.productdisplay_image_height);
		float sw = mContext.getResources().getDimension(R.dimen.productdisplay_image_width);
		mLayoutParams.height = (int) sh;
		mLayoutParams.width = (int) sw;
		holder.productImg.setLayoutParams(mLayoutParams);
		holder.productImg.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.productImg.setDefaultImage(R.drawable.product_list_default);
		holder.productImg.setImageUrl(mList.get(position).getImageUrl());
		holder.productName.setText(mList.get(position).getProductOffering().getName());
		String usingMonth=mList.get(position).getUsingMonth();
		// A period other than one month includes the count: price 20, usingMonth "3" and time unit
		// T give 20 + unit + "3" + T. A null or "1" value drops the count and gives 20 + unit + T.
		if(usingMonth!=null&&!usingMonth.equals("1"))
			holder.productDes.setText(mList.get(position).getPrice()+mContext.getString(R.string.productdisplay_list_unit)+mList.get(position).getUsingMonth()+mList.get(position).getTimeUnit());
		else
			holder.productDes.setText(mList.get(position).getPrice()+mContext.getString(R.string.productdisplay_list_unit)+mList.get(position).getTimeUnit());
	  
		holder.productBrief.setText((mList.get(position).getBrief()));
			
		return convertView;
	}
	
	public final class ViewHolder {
		public RemoteImageView productImg;
		public TextView productName;
		public TextView productDes;  
		public TextView productBrief;
		public TextView likeNo;
	}

	
	
}
