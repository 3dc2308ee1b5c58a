/*
 * Image carousel adapter typed for advertisements; all paging behaviour comes from
 * ImagePagerAdapter unchanged.
 */
package com.braratra.business.adapter;

import android.app.Activity;

import com.braratra.roma.dto.advertisement.AdvertisementInfo;

/**
 * Pages of the home advertisement carousel.
 */
public class HomeAdvertisementPagerAdapter extends ImagePagerAdapter<AdvertisementInfo> {

	public HomeAdvertisementPagerAdapter(Activity context) {
		super(context);
	}
}
