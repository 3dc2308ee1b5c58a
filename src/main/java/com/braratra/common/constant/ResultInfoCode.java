/*
 * Result codes returned to callers. They are compared as text, so the digit count matters.
 */
package com.braratra.common.constant;

public interface ResultInfoCode {
	// Result Code
	public static final String SUCCESS = "00000";// 成功
	/**
	 * Only four digits, unlike the five-digit SUCCESS and six-digit 2001xx codes.
	 */
	public static final String FAIL = "9999";// 失败
	public static final String URLERROR = "200100";// 请求URL错误
	public static final String DATAFORMATERROR = "200101";// 请求数据格式错误
	public static final String DATARECEIVEERROR = "200102";// 接收数据出现未知异常
	public static final String SERVERNOCONFIG = "200103";// 请求的服务器无配置
	public static final String PARAMETERCONFIGERROR = "200104";//参数无配置
}
