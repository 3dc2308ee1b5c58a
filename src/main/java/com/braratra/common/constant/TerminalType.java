package com.braratra.common.constant;

/**
 * 终端类型
 * 
 */
public interface TerminalType {

	/**
	 * 移动设备
	 */
	public static final String MOBILE = "mobile";
	/**
	 * 网页
	 */
	public static final String WEB = "web";
	/**
	 * 电视
	 */
	public static final String TV = "tv";

}
