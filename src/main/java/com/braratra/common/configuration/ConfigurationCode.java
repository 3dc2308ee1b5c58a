/*
 * Keys for the string map held by ConfigurationContent. Interface fields are implicitly public
 * static final, so each name is a fixed key text. When the map is set, ConfigurationContent reads
 * every upop_ and alipay_ key and passes the values to the payment settings. The email value must
 * be "host|port"; getEmailServerHostProperties splits it on the bar.
 */
package com.braratra.common.configuration;

/**
 * Key names differ from their values only in case and underscores, so a stored map must use the
 * value text, for example "upop_merCode".
 */
public interface ConfigurationCode {
	// 最新手机版本号
	public String NEWEST_MOBILE_VERSION_NO = "newestMobileVersionNo";
	// 最新手机版本apk程序地址
	public String NEWEST_MOBILE_VERSION_APK_ADDRESS = "newestMobileVersionApkAddress";
	// 手机是否强制更新(针对android手机)
	public String MOBILE_ISFORCEDUPDATING_FORANDROID = "mobileIsForcedUpdatingForAndroid";
	// 电视浏览器的WeServiceUrl;
	public String SD_ELECTRIC_WESERVICE_URL = "sdElectricWeServiceUrl";
	// boss到电视的webservice的URL;
	public String BOSS_TO_ELECTRIC_WEBSERVICE_URL = "bossToElectricWebServiceUrl";
	// 缴费对账日志存放的ftp服务器地址
	public String FTP_SERVER_ADDRESS = "ftpServerAddress";
	// 对账周期
	public String RECONCILIATION_PEROID = "reconciliationPeroid";
	// 邮箱服务器与端口号使用 "|" 隔开
	public String EMAIL_SERVER_HOST_PROPERTIES = "emailServerHostProperties";
	// 密码重置邮件主题
	public String RESET_PASSWORD_EMAIL_TITLE = "resetPasswordEmailTitle";
	// 密码重置邮件主要内容 。密码为字符串{0}
	public String RESET_PASSWORD_EMAIL_CONTENT = "resetPasswordEmailContent";
	
	// 1.公司merCode(商户号)
	public String upop_merCode = "upop_merCode";
	// 2.公司合作密钥
	public String upop_securityKey = "upop_securityKey";
	// 3.交易类URL
	public String upop_BaseUrl = "upop_BaseUrl";
	// 4.快捷支付交易类URL地址
	public String upop_BspayBaseUrl = "upop_BspayBaseUrl";
	// 5.后台查询类URL
	public String upop_QueryBaseUrl = "upop_QueryBaseUrl";
	// 6.支付成功跳转商家交易成功通知路径 支付成功实时返回跳转页
	public String upop_merFrontEndUrl = "upop_merFrontEndUrl";
	// 7.支付成功通知商家结果接口地址 支付成功后台回调通知URL
	public String upop_merBackEndUrl = "upop_merBackEndUrl";
	// 8.系统自有的通知地址
	public String upop_selfSystemUrl = "upop_selfSystemUrl";
	
	// 支付宝提供给商户的合作身份ID
	public String alipay_partner = "alipay_partner";
	// 支付宝账号
	public String alipay_account = "alipay_account";
	// 支付宝KEY
	public String alipay_key = "alipay_key";
	// 支付宝返回后台路径
	public String alipay_notify_url = "alipay_notify_url";
	// 支付宝返回前台路径
	public String alipay_return_url = "alipay_return_url";
}
