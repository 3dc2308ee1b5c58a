/*
 * Process-wide payment settings held in public static fields that any code reads directly.
 * setProperties replaces all eight in one call, so code that reads them before that call sees only
 * the initial values.
 */
package com.braratra.common.upop;

/**
 * 银联相关配置, loaded by ConfigurationContent.
 */
public class QuickPayConf {
	public static String baseUrl = "";
	public static String bspayBaseUrl = "";
	public static String queryBaseUrl = "";
	public static String merCode = "";
	public static String merFrontEndUrl = "";
	public static String merBackEndUrl = "";
	public static String securityKey = "";
	public static String selfSystemUrl = "";

	/**
	 * All eight parameters are Strings taken by position, so two swapped arguments still compile.
	 * Keep the argument order matched to the assignments below.
	 */
	public static void setProperties(String baseUrl, String bspayBaseUrl, String queryBaseUrl, String merCode, String merFrontEndUrl, String merBackEndUrl,
			String securityKey, String selfSystemUrl) {
		QuickPayConf.baseUrl = baseUrl;
		QuickPayConf.bspayBaseUrl = bspayBaseUrl;
		QuickPayConf.queryBaseUrl = queryBaseUrl;
		QuickPayConf.merCode = merCode;
		QuickPayConf.merFrontEndUrl = merFrontEndUrl;
		QuickPayConf.merBackEndUrl = merBackEndUrl;
		QuickPayConf.securityKey = securityKey;
		QuickPayConf.selfSystemUrl = selfSystemUrl;
	}
}
