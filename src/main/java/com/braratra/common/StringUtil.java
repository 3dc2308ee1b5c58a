/*
 * Null-tolerant string checks and display conversions: blank text counts as nil, missing values
 * become "" or "--", and amounts print with two decimals.
 */
package com.braratra.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.regex.Pattern;

public class StringUtil {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * null, empty or blank
	 */
	public static boolean isNil(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotNil(String s) {
		return !isNil(s);
	}

	public static boolean isNil(String[] s) {
		return s == null || s.length == 0;
	}

	public static boolean isNil(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isNotNil(Collection<?> c) {
		return !isNil(c);
	}

	/**
	 * null gives ""
	 */
	public static String trim(String s) {
		return s == null ? "" : s.trim();
	}

	public static boolean isEmail(String s) {
		return s != null && EMAIL.matcher(s.trim()).matches();
	}

	/**
	 * null gives "", otherwise toString()
	 */
	public static String objToStr(Object o) {
		return o == null ? "" : o.toString();
	}

	/**
	 * Two decimals, e.g. 12.5 gives "12.50"; null gives "".
	 */
	public static String convertBigDecimalToString(BigDecimal b) {
		// HALF_UP rounds 12.345 to "12.35", and toPlainString never uses exponent notation.
		return b == null ? "" : b.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * nil gives "--"
	 */
	public static String dashWhenNull(String s) {
		return isNil(s) ? "--" : s;
	}
}
