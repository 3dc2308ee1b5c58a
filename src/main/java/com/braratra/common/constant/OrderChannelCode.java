/*
 * Maps ChannelTypeCode constants to the Chinese display names of order channels.
 */
package com.braratra.common.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 订购渠道: channel code to its display name.
 */
public interface OrderChannelCode {

	/**
	 * Double-brace initialisation fills an anonymous HashMap subclass. The map stays mutable, and
	 * a repeated code would overwrite the earlier name.
	 */
	public static final Map<String, String> CHANNELCODE_MAPS = new HashMap<String, String>() {{
		put(ChannelTypeCode.TV, "电视");
		put(ChannelTypeCode.NET, "网厅");
		put(ChannelTypeCode.ANDROID_PHONE, "android 手机");
		put(ChannelTypeCode.IPHONE, "iphone 手机");
	}};
}
