/*
 * Image type keys in the form subject.usage.terminal, plus group keys for avatars and
 * advertisement pages.
 */
package com.braratra.common.constant;

public abstract class ImageType {
	/**
	 * 产品图象类型
	 */
	public final static String PRODUCTOFFERING_ICON_MOBILE = "productoffering.icon.mobile";
	public final static String PRODUCTOFFERING_ICON_NET = "productoffering.icon.net";
	public final static String PRODUCTOFFERING_DETAIL_MOBILE = "productoffering.detail.mobile";
	public final static String PRODUCTOFFERING_DETAIL_NET = "productoffering.detail.net";
	/**
	 * The extra ".down" segment separates this key from the plain mobile detail key.
	 */
	public final static String PRODUCTOFFERING_DETAIL_MOBILE_DOWN = "productoffering.detail.mobile.down";
	public final static String HEAD_PORTRAIT_ALL = "headportrait.all";//图片组类型-用户设置头像
	public final static String ADVERTISEMENT_PAGE = "advertisement.page";//广告页面
}
