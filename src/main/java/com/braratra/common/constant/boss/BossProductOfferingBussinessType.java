/*
 * Declares the business type codes of product offerings and the two billing time units. It also
 * provides ready-made lists that pair each code with its Chinese label for display or lookup.
 */
package com.braratra.common.constant.boss;

import com.braratra.common.basetype.TypeInfo;

import java.util.Arrays;
import java.util.List;

public interface BossProductOfferingBussinessType {

	/** 数字电视基本包 */
	final String SINGLEDIGITAL_BASE = "01";
	/** 数字电视付费包 */
	final String SINGLEDIGITAL_PAY = "02";
	/** VOD按次点播 */
	final String VOD = "03";
	/** 宽带基本包 */
	final String BROAD_BASE = "04";
	/** 宽带附属包(OTT产品包) */
	final String BROAD_OTT = "05";

	/** 按年 */
	final String BY_YEAR = "ByYear";

	/** 按月 */
	final String BY_MONTH = "ByMonth";

	/**
	 * Holds the two time units first and then the five business types. The same five entries are
	 * repeated in ALL_BOSSPRODUCTOFFERINGBUSSINESSTYPE, so a label change must be made in both
	 * lists.
	 */
	final List<TypeInfo> ALL_LIST_TYPE = Arrays.asList(
			new TypeInfo(BY_MONTH, "按月"),
			new TypeInfo(BY_YEAR, "按年"),
			
			new TypeInfo(SINGLEDIGITAL_BASE,"数字电视基本包"),
			new TypeInfo(SINGLEDIGITAL_PAY,"数字电视付费包"),
			new TypeInfo(VOD,"VOD按次点播"),
			new TypeInfo(BROAD_BASE, "宽带基本包"),
			new TypeInfo(BROAD_OTT,"宽带附属包(OTT产品包)") );
	
	final List<TypeInfo> ALL_BOSSPRODUCTOFFERINGBUSSINESSTYPE = Arrays.asList(
			new TypeInfo(SINGLEDIGITAL_BASE,"数字电视基本包"),
			new TypeInfo(SINGLEDIGITAL_PAY,"数字电视付费包"),
			new TypeInfo(VOD,"VOD按次点播"),
			new TypeInfo(BROAD_BASE, "宽带基本包"),
			new TypeInfo(BROAD_OTT,"宽带附属包(OTT产品包)") );
	/**
	 * 所有时间单位
	 */
	final List<String> ALL_TIME_UNITS = Arrays.asList(BY_MONTH, BY_YEAR);

	/**
	 * The codes of the five business types, in code order.
	 */
	final List<String> ALL_TYPE_CODES = Arrays.asList(SINGLEDIGITAL_BASE, SINGLEDIGITAL_PAY, VOD, BROAD_BASE, BROAD_OTT);
}
