/*
 * Sets how many items each list or page block shows on the management pages and the public site.
 * Each constant is labelled by its Chinese comment. Several lists share a value, such as 10, but
 * each has its own constant, so one can be changed without affecting the others.
 */
package com.braratra.common.page;

public interface PageSize {

	/**
	 * 个人电视首页专区产品列表
	 */
	public static final int TV_PRODUCTOFFERING_LIST = 6;

	/**
	 * 产品包管理产品列表
	 */
	public static final int MANAGE_PRODUCTOFFERING_LIST = 10;

	/**
	 * 信息管理列表
	 */
	public static final int MANAGE_INFORMATION_LIST = 9;

	/**
	 * 广告位管理
	 */
	public static final int MANAGE_ADVERTISEMENT_LIST = 10;

	/**
	 * 用户管理
	 */
	public static final int MANAGE_USER_LIST = 20;

	/**
	 * 问题维护
	 */
	public static final int MANAGE_QUESTION_LIST = 10;

	/**
	 * 故障现象维护
	 */
	public static final int MANAGE_FAULTPHENOMENON_LIST = 10;

	/**
	 * 选择
	 */
	public static final int MANAGE_SELECTOR_LIST = 6;

	/**
	 * 网站首页，促销展示数量
	 */
	public static final int NET_HOME_PROMOTION = 5;

	/**
	 * 网站首页，资讯，动态 显示条数
	 */
	public static final int NET_LIST_NEWS = 10;

	/**
	 * 网站产品包列表
	 */
	public static final int NET_LIST_PRODUCTOFFERGING = 12;
	
	/**
	 * 网站首页点播产品左边
	 */
	public static final int NET_LIST_HOMEPAGE_VOD_LEFT = 8;
	
	/**
	 * 网站首页点播产品中间
	 */
	public static final int NET_LIST_HOMEPAGE_VOD_CENTER = 4;
	
	/**
	 * 网站首页数字电视产品左边
	 */
	public static final int NET_LIST_HOMEPAGE_SINGLEDIGITAL_LEFT = 8;
	
	
	/**
	 * 网站首页数字电视产品中间
	 */
	public static final int NET_LIST_HOMEPAGE_SINGLEDIGITAL_CENTER = 4;
}
