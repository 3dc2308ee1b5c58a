/*
 * Page view type codes for the tracked pages.
 */
package com.braratra.common.constant;

import com.braratra.common.basetype.TypeInfo;

import java.util.Arrays;
import java.util.List;

public interface PageViewTypeCode {

	/**
	 * 首页
	 */
	public String HOME_PAGE = "homePage";
	/**
	 * 广告
	 */
	public String ADVERTISEMENT = "advertisement";
	/**
	 * 商品详情
	 */
	public String PRODUCT_OFFERING_DETAIL = "productOfferingDetail";
	/**
	 * 资讯详情
	 */
	public String INFORMATION_DETAIL = "informationDetail";
	/**
	 * 订购
	 */
	public String PURCHASE = "purchase";

	/**
	 * A fixed-size list in the order home page, advertisement, product detail, information detail,
	 * purchase; each entry pairs a code with its display name.
	 */
	public final static List<TypeInfo> PAGEVIEWTYPES = Arrays.asList(
			new TypeInfo(HOME_PAGE, "首页"), new TypeInfo(ADVERTISEMENT, "广告"),
			new TypeInfo(PRODUCT_OFFERING_DETAIL, "商品详情"),
			new TypeInfo(INFORMATION_DETAIL, "资讯详情"),
			new TypeInfo(PURCHASE, "订购"));

}
