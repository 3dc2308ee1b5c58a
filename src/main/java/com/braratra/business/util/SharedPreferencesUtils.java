/*
 * Reads, writes and removes string values by key in one private preferences file.
 */
package com.braratra.business.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's one preferences file.
 */
public class SharedPreferencesUtils {

	private static final String FILE_NAME = "braratra_business";

	private SharedPreferences mPreferences;

	private SharedPreferencesUtils(Context context) {
		// Going through the application context keeps the wrapper from holding on to an Activity.
		mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Builds a new wrapper on every call. All wrappers see the same data because they open the
	 * file by the same name.
	 */
	public static SharedPreferencesUtils getInstance(Context context) {
		return new SharedPreferencesUtils(context);
	}

	/**
	 * null when the key is absent
	 */
	public String get(String key) {
		return mPreferences.getString(key, null);
	}

	public void set(String key, String value) {
		// commit writes at once and blocks the calling thread until the value is saved; remove
		// does the same.
		mPreferences.edit().putString(key, value).commit();
	}

	public void remove(String key) {
		mPreferences.edit().remove(key).commit();
	}
}
