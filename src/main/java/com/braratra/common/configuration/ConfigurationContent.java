/*
 * Holds the application's configuration map in a static field. setConfigurations stores the map,
 * then copies the UnionPay and Alipay values into QuickPayConf and AlipayConfig. All readers go
 * through that single map, so every getter throws NullPointerException until setConfigurations has
 * run.
 */
package com.braratra.common.configuration;

import com.braratra.common.alipay.config.AlipayConfig;
import com.braratra.common.upop.QuickPayConf;

import java.util.Map;

public class ConfigurationContent {

	private static Map<String, String> configurations = null;

	public static Map<String, String> getConfigurations() {
		return configurations;
	}

	/**
	 * Returns null when the key is absent; the loaders pass such nulls on unchanged.
	 */
	public static String getConfigurations(String code) {
		return configurations.get(code);
	}

	public static void setConfigurations(Map<String, String> configurations) {
		// Assigned before the loaders run, because both read their values back from this field.
		ConfigurationContent.configurations = configurations;
		loadUpop();
		loadAlipay();
	}

	/*
	 * 加载银联相关配置
	 */
	private static void loadUpop() {
		System.out.println("加载银联相关配置");
		QuickPayConf.setProperties(
				getConfigurations(ConfigurationCode.upop_BaseUrl),
				getConfigurations(ConfigurationCode.upop_BspayBaseUrl),
				getConfigurations(ConfigurationCode.upop_QueryBaseUrl),
				getConfigurations(ConfigurationCode.upop_merCode),
				getConfigurations(ConfigurationCode.upop_merFrontEndUrl),
				getConfigurations(ConfigurationCode.upop_merBackEndUrl),
				getConfigurations(ConfigurationCode.upop_securityKey),
				getConfigurations(ConfigurationCode.upop_selfSystemUrl));

	}

	/*
	 * 加载支付宝相关配置
	 */
	private static void loadAlipay() {
		System.out.println("加载支付宝相关配置");
		// The last two settings are always passed as empty strings.
		AlipayConfig
				.setConfig(
						getConfigurations(ConfigurationCode.alipay_account),
						getConfigurations(ConfigurationCode.alipay_partner),
						getConfigurations(ConfigurationCode.alipay_key),
						getConfigurations(ConfigurationCode.alipay_notify_url),
						getConfigurations(ConfigurationCode.alipay_return_url), "", "");

	}

	/**
	 * 最新手机版本号
	 * @return
	 */
	public static String newestMobileVersionNo() {
		return getConfigurations(ConfigurationCode.NEWEST_MOBILE_VERSION_NO);
	}

	/**
	 * 最新手机版本apk程序地址
	 * @return
	 */
	public static String newestMobileVersionApkAddress() {
		return getConfigurations(ConfigurationCode.NEWEST_MOBILE_VERSION_APK_ADDRESS);
	}

	/**
	 * 手机是否强制更新(针对android手机)
	 * @return
	 */
	public static String isForcedUpdatingForAndroid() {
		return getConfigurations(ConfigurationCode.MOBILE_ISFORCEDUPDATING_FORANDROID);
	}

	/**
	 * 对账周期
	 * @return
	 */
	public static int getReconciliationPeroid() {
		// "7" gives 7; a missing or non-numeric value throws NumberFormatException.
		return Integer.valueOf(getConfigurations(ConfigurationCode.RECONCILIATION_PEROID));
	}

	/**
	 * 邮箱服务器与端口号使用 "|" 隔开
	 * @return
	 */
	public static String[] getEmailServerHostProperties() {
		// The bar is escaped because split takes a regex, in which a bare | means alternation;
		// "host|25" gives ["host", "25"].
		return configurations.get(ConfigurationCode.EMAIL_SERVER_HOST_PROPERTIES).split("\\|");
	}

	/**
	 * 密码重置邮件主题
	 * @return
	 */
	public static String getResetPasswordEmailTitle() {
		return configurations.get(ConfigurationCode.RESET_PASSWORD_EMAIL_TITLE);
	}

	/**
	 * 密码重置邮件主要内容 。密码为字符串{0}
	 * @return
	 */
	public static String getResetPasswordEmailContent() {
		return configurations.get(ConfigurationCode.RESET_PASSWORD_EMAIL_CONTENT);
	}

}
