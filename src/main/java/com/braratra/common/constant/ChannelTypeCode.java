/*
 * Channel codes, with a fixed list that pairs each code with its display name.
 */
package com.braratra.common.constant;

import com.braratra.common.basetype.TypeInfo;

import java.util.Arrays;
import java.util.List;

public interface ChannelTypeCode {

	/**
	 * 电视
	 */
	public static final String TV = "tv";
	/**
	 * 网厅
	 */
	public String NET = "net";
	/**
	 * android 手机
	 */
	public static final String ANDROID_PHONE = "android.phone";
	/**
	 * iphone 手机
	 */
	public static final String IPHONE = "iphone";

	/**
	 * Arrays.asList gives a fixed-size list in the order TV, net, Android, iPhone; add or remove
	 * throws UnsupportedOperationException.
	 */
	public static final List<TypeInfo> CHANNELTYPES = Arrays.asList(
			new TypeInfo(TV, "电视"), new TypeInfo(NET, "网厅"),
			new TypeInfo(ANDROID_PHONE, "android 手机"),
			new TypeInfo(IPHONE, "iphone 手机"));

}
