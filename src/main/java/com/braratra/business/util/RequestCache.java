/*
 * Maps request URLs to their response text. Both calls lock the instance, and get returns null for
 * a URL never put.
 */
package com.braratra.business.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Response bodies in memory by request URL.
 */
public class RequestCache {

	private final Map<String, String> mBodies = new HashMap<String, String>();

	public synchronized String get(String url) {
		return mBodies.get(url);
	}

	public synchronized void put(String url, String body) {
		mBodies.put(url, body);
	}
}
