/*
 * Holds string codes for the service channels through which business is handled, numbered
 * consecutively from 211 to 218.
 */
package com.braratra.common.constant.boss;

public interface BossServiceChannelCode {
	public static final String COUNTER = "211";
	public static final String CALL_CENTER = "212";
	public static final String WEB = "213";
	public static final String ITV = "214";
	public static final String MOBILE_SMS = "215";
	public static final String WHOLE_TURN_SCENE = "216";
	public static final String ICBC_WEB_BUSINESS_HALL="217";
	public static final String SMS_HUIXIN = "218";//短信汇信
}
