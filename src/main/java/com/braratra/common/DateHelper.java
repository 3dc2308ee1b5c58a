/*
 * Builds and formats Calendar values in the app's fixed text patterns. Every format and parse call
 * creates its own SimpleDateFormat, so no formatter is shared between calls or threads. Formatting
 * null gives "" and parsing null gives null. Parsing is strict, and toCalendar(String) tries the
 * date-time pattern before the date-only one.
 */
package com.braratra.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {

	public static final String DATE = "yyyy-MM-dd";
	public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";
	public static final String DATE_TIME3 = "yyyyMMddHHmmss";
	public static final String BILLING_CYCLE = "yyyyMM";

	/**
	 * A new instance each call.
	 */
	public static Calendar getCurrentDateTime() {
		return Calendar.getInstance();
	}

	/**
	 * Far past: 1900-01-01 00:00:00.
	 */
	public static Calendar getMin() {
		Calendar c = Calendar.getInstance();
		// clear() drops the current time, so the fields not set below (hour, minute, second,
		// millis) are zero instead of taken from now.
		c.clear();
		c.set(1900, Calendar.JANUARY, 1);
		return c;
	}

	/**
	 * Far future, an open end: 9999-12-31 23:59:59.
	 */
	public static Calendar getMax() {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Millis stay zero from clear(), so the end is exactly 23:59:59.000.
		c.set(9999, Calendar.DECEMBER, 31, 23, 59, 59);
		return c;
	}

	public static Calendar clone(Calendar c) {
		// The copy can be changed without affecting a Calendar that other code holds.
		return c == null ? null : (Calendar) c.clone();
	}

	public static Calendar toCalendar(Date d) {
		if (d == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c;
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null for text that is neither (e.g. "--").
	 */
	public static Calendar toCalendar(String s) {
		Calendar c = parse(s, DATE_TIME);
		// Order matters: DATE would also accept "2020-05-01 08:30:00" by reading only its start,
		// which would lose the time, so the full pattern goes first and "2020-05-01" falls through
		// to DATE.
		return c != null ? c : parse(s, DATE);
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm:ss"; null for other text.
	 */
	public static Calendar toCalendar2(String s) {
		return parse(s, DATE_TIME);
	}

	/**
	 * "yyyy-MM-dd"; null gives "".
	 */
	public static String toDateString(Calendar c) {
		return format(c, DATE);
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss"; null gives "".
	 */
	public static String toDateTimeString(Calendar c) {
		return format(c, DATE_TIME);
	}

	/**
	 * "yyyyMMddHHmmss"; null gives "".
	 */
	public static String toDateTimeString3(Calendar c) {
		return format(c, DATE_TIME3);
	}

	/**
	 * "yyyy-MM-dd HH:mm"; null gives "".
	 */
	public static String toDateMinuteString(Calendar c) {
		return format(c, DATE_MINUTE);
	}

	/**
	 * 计费周期 "yyyyMM"; null gives "".
	 */
	public static String toBillingCycleString(Calendar c) {
		return format(c, BILLING_CYCLE);
	}

	public static String toString(Date d, String pattern) {
		return d == null ? "" : new SimpleDateFormat(pattern).format(d);
	}

	/**
	 * a earlier than b; false when either is null.
	 */
	public static boolean isBefore(Calendar a, Calendar b) {
		return a != null && b != null && a.before(b);
	}

	/**
	 * Whole hours from a to b, negative when b is earlier.
	 */
	public static long getHoursDifference(Calendar a, Calendar b) {
		// Integer division truncates toward zero: 90 minutes gives 1 and -90 minutes gives -1. A
		// null a or b throws NullPointerException.
		return (b.getTimeInMillis() - a.getTimeInMillis()) / (60 * 60 * 1000);
	}

	private static String format(Calendar c, String pattern) {
		return c == null ? "" : new SimpleDateFormat(pattern).format(c.getTime());
	}

	private static Calendar parse(String s, String pattern) {
		if (s == null) {
			return null;
		}
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		// Strict mode rejects "2020-02-30" instead of rolling it over to March 1.
		f.setLenient(false);
		try {
			// The input is trimmed so surrounding spaces are accepted, while parse(String) reads
			// from the start and ignores trailing text after a full match.
			return toCalendar(f.parse(s.trim()));
		} catch (ParseException e) {
			return null;
		}
	}
}
