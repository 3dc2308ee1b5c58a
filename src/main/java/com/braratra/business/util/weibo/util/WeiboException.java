/*
 * Checked Exception subclass that adds nothing beyond a serial version id.
 */
package com.braratra.business.util.weibo.util;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 6203542375629407129L;
}
