/*
 * Every call locks the instance, so a get never sees the map part-way through a put. A URL never
 * stored yields null.
 */
package com.braratra.business.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps in memory by full image URL. Safe to use from several threads.
 */
public class ImageCache {

	private final Map<String, Bitmap> mBitmaps = new HashMap<String, Bitmap>();

	public synchronized Bitmap getBitmap(String url) {
		return mBitmaps.get(url);
	}

	public synchronized void putBitmap(String url, Bitmap bitmap) {
		mBitmaps.put(url, bitmap);
	}
}
