/*
 * Endless gallery of local drawables. It inherits the wrapping array from AbstractAdapter and
 * shows each element as an image at the banner height, which is read once in the constructor.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.braratra.business.R;
import com.braratra.business.widget.RemoteImageView;

public class GalleryAdapter extends AbstractAdapter {
    /**
     * Banner height in pixels, converted from the dimension resource and truncated to an int.
     */
    int mBanneradHigthSize;

    public GalleryAdapter(Activity context) {
        super(context);
        mBanneradHigthSize = (int) context.getResources().getDimension(R.dimen.common_mBanneradHigthSize);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemoteImageView imageView;
        if (convertView == null) {
            imageView = new RemoteImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Applied only when a view is made; recycled views keep their original params.
            imageView.setLayoutParams(new Gallery.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mBanneradHigthSize));
        } else {
            imageView = (RemoteImageView) convertView;
        }
        // Each array element must be an Integer drawable resource id; for example, position 5 over
        // a two-image array shows element 1.
        imageView.setImageResource((Integer) mArray[position % mArray.length]);

        return imageView;
    }

    static class ViewHolder {
        RemoteImageView image;
    }
}
