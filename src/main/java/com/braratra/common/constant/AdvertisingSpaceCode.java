/*
 * Advertising slot keys. Each key is a dotted path made of the channel, then the page, then an
 * optional section such as center or left.
 */
package com.braratra.common.constant;

public interface AdvertisingSpaceCode {
	public String TV_HOMEPAGE = "tv.homepage";//TV首页
	public String NET_HOMEPAGE = "net.homepage";//网厅首页
	public String ANDROID_HOMEPAGE = "android.homepage";//Android应用首页
	public String NET_INSIDEPAGE = "net.insidepage";//网厅页内
	public String NET_HOMEPAGE_SINGLEDIGITAL_CENTER = "net.homepage.singledigital.center";//单点数字点播页面轮播广告
	public String NET_HOMEPAGE_SINGLEDIGITAL_LEFT = "net.homepage.singledigital.left";//单点数字页（左侧）
	public String NET_HOMEPAGE_VOD_LEFT = "net.homepage.vod.left";//VOD点播首页左侧
	public String NET_HOMEPAGE_VOD_CENTER = "net.homepage.vod.center";//VOD点播页面轮播广告
}
