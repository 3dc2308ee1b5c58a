/*
 * Codes and display names for the two advertisement types, with builders that wrap them as
 * TypeInfo entries. Each builder call returns new objects, so callers may change them freely.
 */
package com.braratra.common.constant;

import com.braratra.common.basetype.TypeInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AdvertisementType {
	/**
	 * 类型
	 */
	public final static String INFORMATION_CODE = "Information";
	public final static String INFORMATION_NAME = "资讯";
	public final static String PRODUCTOFFERING_CODE = "ProductOffering";
	public final static String PRODUCTOFFERING_NAME = "商品";

	/**
	 * 构建所有广告类型
	 * 
	 * @return
	 */
	public static List<TypeInfo> buildAllTypes() {
		// The list is mutable and ordered information first, then product offering.
		List<TypeInfo> infos = new ArrayList<TypeInfo>();
		infos.add(new TypeInfo(INFORMATION_CODE, INFORMATION_NAME));
		infos.add(new TypeInfo(PRODUCTOFFERING_CODE, PRODUCTOFFERING_NAME));
		return infos;
	}

	public static TypeInfo buildInformationType() {
		return new TypeInfo(INFORMATION_CODE, INFORMATION_NAME);
	}

	public static TypeInfo buildProductOfferingType() {
		return new TypeInfo(PRODUCTOFFERING_CODE, PRODUCTOFFERING_NAME);
	}

}
