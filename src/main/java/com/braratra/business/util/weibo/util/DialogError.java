/*
 * Checked Throwable with no message or fields of its own.
 */
package com.braratra.business.util.weibo.util;

public class DialogError extends Throwable {

	private static final long serialVersionUID = -2549306823591216203L;
}
