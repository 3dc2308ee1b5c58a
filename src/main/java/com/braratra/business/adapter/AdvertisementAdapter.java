/*
 * Shows advertisement images from the inherited list, one RemoteImageView per item, for use in a
 * Gallery. The space code given at construction picks the image height: the home-page code gets
 * the home image height, and any other code gets the product display height. Offered views are
 * reused, and each position rebinds only the image URL.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.braratra.business.R;
import com.braratra.business.widget.RemoteImageView;
import com.braratra.common.constant.AdvertisingSpaceCode;
import com.braratra.roma.dto.advertisement.AdvertisementInfo;

/**
 * <p>
 * the advertisement adapter manager
 * </p>
 */
public class AdvertisementAdapter extends ArrayListAdapter<AdvertisementInfo> {
    
    private String mSpaceCode;
    private int mHeightSize;

    public AdvertisementAdapter(Activity context, String spaceCode) {
        super(context);
        this.mSpaceCode = spaceCode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RemoteImageView imageView;
        // Recomputed on every call, even though it depends only on the space code fixed at
        // construction.
        if (AdvertisingSpaceCode.ANDROID_HOMEPAGE.equals(mSpaceCode)) {
            mHeightSize = (int)mContext.getResources().getDimension(R.dimen.home_image_height);
        } else {
            mHeightSize = (int)mContext.getResources().getDimension(R.dimen.productdisplay_image_height);
        }
        if (convertView == null) {
            imageView = new RemoteImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The height is applied only to newly made views; a recycled view keeps the layout
            // params it was created with.
            imageView.setLayoutParams(new Gallery.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mHeightSize));
        } else {
            imageView = (RemoteImageView) convertView;
        }
        // Needs the list to have been set through setList first.
        imageView.setImageUrl(mList.get(position).getImageUrl());
        return imageView;
    }
    
    static class ViewHolder {
        RemoteImageView image;
    }

}
