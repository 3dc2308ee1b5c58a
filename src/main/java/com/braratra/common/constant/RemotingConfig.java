/*
 * Static holder for the remote resource URL prefix. The prefix is kept both as given and without a
 * trailing slash. Each getter throws when its value is still unset, so setUrlPrefix must run
 * first.
 */
package com.braratra.common.constant;

import com.braratra.common.StringUtil;

/**
 * 远程调用资源配置
 * 
 */
public abstract class RemotingConfig {
	/** 获取远程资源url前缀 */
	private static String urlPrefix = null;
	/** 获取远程资源url前缀，不以"/"结尾 */
	private static String urlPrefixNotEndWithSeparator = null;

	/**
	 * 设置获取URL前缀，如果前缀以“/”结尾则去除，并存放在另外一个变量中: {@link #urlPrefixNotEndWithSeparator}
	 * 
	 * @param prefix
	 */
	public static void setUrlPrefix(String prefix) {
		urlPrefix = prefix;
		// Only the trimmed copy is checked and cut; urlPrefix keeps the raw argument.
		String url = StringUtil.trim(prefix);
		// Removes only one slash, so "/res/" becomes "/res" and "/res//" becomes "/res/".
		if (url.endsWith("/")) {
			urlPrefixNotEndWithSeparator = url.substring(0, url.length() - 1);
		} else {
			urlPrefixNotEndWithSeparator = url;
		}
	}

	/**
	 * 获取设置的URL前缀
	 * 
	 * @return
	 */
	public static String getUrlPrefix() {
		if (StringUtil.isNil(urlPrefix))
			throw new RuntimeException("未配置远程资源获取url前缀");
		return urlPrefix;
	}

	/**
	 * 获取URL前缀，不以“/”结尾
	 * 
	 * @return
	 */
	public static String getUrlPrefixNotEndWithSeparator() {
		if (StringUtil.isNil(urlPrefixNotEndWithSeparator))
			throw new RuntimeException("未配置远程资源获取url前缀");
		return urlPrefixNotEndWithSeparator;
	}
}
