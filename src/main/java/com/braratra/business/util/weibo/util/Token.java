/*
 * Holds one response string given at construction, with no accessors.
 */
package com.braratra.business.util.weibo.util;

/**
 * A token answer, kept as the raw response.
 */
public class Token {

	private String response;

	public Token(String response) {
		this.response = response;
	}
}
