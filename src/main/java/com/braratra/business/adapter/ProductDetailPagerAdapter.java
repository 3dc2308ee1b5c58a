/*
 * Product detail image adapter; all paging behaviour is inherited from ImagePagerAdapter
 * unchanged.
 */
package com.braratra.business.adapter;

import android.content.Context;

import com.braratra.roma.dto.common.ImageInfo;

/**
 * Pages of the product detail images.
 */
public class ProductDetailPagerAdapter extends ImagePagerAdapter<ImageInfo> {

	public ProductDetailPagerAdapter(Context context) {
		super(context);
	}
}
