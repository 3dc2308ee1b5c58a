/*
 * Holds payment-gateway account settings in public static fields shared by the whole JVM, so every
 * reader sees whatever was last written.
 */
package com.braratra.common.alipay.config;

/**账号和密钥设置模块
 */
public class AlipayConfig {

    public static String account="";
	public static String partner="";
    //商户的key,安全校验码
	public static String key="";
    //RSA私钥
	public static String private_key_rsa="";
    //服务器异步通知页面路径
	public static String notify_url="";
    //页面跳转同步通知页面路径
	public static String return_url="";
	//服务器异步通知页面路径
	public static String notify_url_rsa="";

    //签名方式
    public static String sign_type = "MD5";
    //字符编码格式
    public static String input_charset = "utf-8";
    //签名方式
    public static String sign_type_rsa="RSA";

    //日志路径
    public static String log_path = "D:\\";

    
    
	/**
	 * Overwrites seven fields at once; sign_type, input_charset, sign_type_rsa and log_path keep
	 * their defaults, and this must run before code that reads the account fields.
	 */
	public static void setConfig(String account,String partner,String key,String notify_url,String return_url,String private_key_rsa,String notify_url_rsa) {
		AlipayConfig.account = account;
		AlipayConfig.partner = partner;
		AlipayConfig.key = key;
		AlipayConfig.notify_url = notify_url;
		AlipayConfig.return_url = return_url;
		AlipayConfig.notify_url_rsa=notify_url_rsa;
		AlipayConfig.private_key_rsa=private_key_rsa;
	}


}
