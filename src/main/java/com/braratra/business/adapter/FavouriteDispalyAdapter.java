/*
 * Builds rows for the user's favourite product offerings. Each row shows a remote product image at
 * a fixed size, a badge chosen by row position, the product name, the price with a unit, the brief
 * text and the favourite count. Names longer than seven characters are cut to their first five
 * plus "...", so a nine-character name shows five characters and the ellipsis. Child views are
 * looked up once per inflated row and kept in a ViewHolder in the row's tag.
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
import com.braratra.roma.dto.favorite.FavouriteItemProductOfferingInfo;

/**
 * This class describes product info of favorite products
 */
public class FavouriteDispalyAdapter extends ArrayListAdapter<FavouriteItemProductOfferingInfo> {

    public FavouriteDispalyAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_display_item, null);
            holder = new ViewHolder();
            holder.productImg = (RemoteImageView) convertView
                    .findViewById(R.id.productItemImage);
            holder.productType = (ImageView) convertView
                    .findViewById(R.id.productType);
            holder.productName = (TextView) convertView
                    .findViewById(R.id.productName);
            holder.productDes = (TextView) convertView
                    .findViewById(R.id.productDes);
            holder.productBrief = (TextView) convertView
                    .findViewById(R.id.productBrief);
            holder.likeNo = (TextView) convertView
                    .findViewById(R.id.likeNo);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image size is reset on every bind from the product display dimensions, so a recycled
        // row cannot keep a different size.
        ViewGroup.LayoutParams layoutParams = holder.productImg
                .getLayoutParams();
        layoutParams.height = (int
                ) mContext.getResources().getDimension(R.dimen.productdisplay_image_height);
        layoutParams.width = (int
                ) mContext.getResources().getDimension(R.dimen.productdisplay_image_width);
        holder.productImg.setLayoutParams(layoutParams);
        // FIT_XY stretches the image to those bounds without keeping its aspect ratio.
        holder.productImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // The default image is set before the server image is requested.
        holder.productImg.setDefaultImage(R.drawable.product_list_default);
        holder.productImg.setImageUrl(mList.get(position)
                .getImageUrl());

        // The badge depends only on row parity, not on the product: rows 0, 2 and 4 get the hot
        // badge, and rows 1, 3 and 5 get the new badge.
        if (position % 2 == 0) {
            holder.productType.setImageResource(R.drawable.product_display_hot);
        } else {
            holder.productType.setImageResource(R.drawable.product_display_new);
        }
        // Exceed the set value to the ellipsis display
        holder.productName.setText(mList.get(position).getProductOffering().getName().length() > 7?(mList.get(position).getProductOffering().getName().substring(0, 5) + "...")
                : mList.get(position).getProductOffering().getName());

        // The offering's price string is followed by the list unit string.
        holder.productDes.setText(mList.get(position).getPriceString() + mContext.getString(R.string.productdisplay_list_unit));
        holder.productBrief.setText(mList.get(position).getBrief());
        // The count is turned into text so setText does not treat the int as a string resource id.
        holder.likeNo.setText(String.valueOf(mList.get(position).getFavouriteNum()));

        return convertView;
    }

    public final class ViewHolder {
        public RemoteImageView productImg;
        public ImageView productType;
        public TextView productName;
        public TextView productDes;
        public TextView productBrief;
        public TextView likeNo;
    }

}
