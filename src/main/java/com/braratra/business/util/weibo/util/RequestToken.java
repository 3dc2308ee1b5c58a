/*
 * A Token subtype that passes its response string unchanged to Token's constructor.
 */
package com.braratra.business.util.weibo.util;

public class RequestToken extends Token {
	public RequestToken(final String res) {
		super(res);
	}
}
