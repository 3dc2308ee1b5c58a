/*
 * Shows each ImageInfo in the inherited list as a RemoteImageView created in code with no layout
 * file, padded by 10 on each side and loaded from the entry's URL.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.braratra.business.widget.RemoteImageView;
import com.braratra.roma.dto.common.ImageInfo;

public class ImageAdapter extends ArrayListAdapter<ImageInfo> {
	public ImageAdapter(Activity activity) {
		super(activity);
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// 普通图片列表适配器
		RemoteImageView commonImage;
		// A recycled view is the image view itself, so a cast recovers it and padding and bounds
		// are set only once.
		if (view == null) {
			commonImage = new RemoteImageView(mContext);
			commonImage.setPadding(10, 10, 10, 10);
			commonImage.setAdjustViewBounds(true);
			view = commonImage;
		} else {
			commonImage = (RemoteImageView) view;
		}
		commonImage.setImageUrl(mList.get(position).getUrl());		
		return view;
	}
	static class ViewHolder {
		RemoteImageView commonImage;
	}
}
