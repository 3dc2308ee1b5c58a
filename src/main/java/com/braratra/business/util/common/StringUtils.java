/*
 * Checks phone numbers and resident ids by format and reads loose boolean strings. All three
 * methods return false for null.
 */
package com.braratra.business.util.common;

import java.util.regex.Pattern;

public class StringUtils {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	private static final String ID_CHECKS = "10X98765432";

	/**
	 * 11-digit mobile number starting with 1
	 */
	public static boolean isPhoneNumberValid(String s) {
		return s != null && MOBILE.matcher(s).matches();
	}

	/**
	 * Resident id: 15 digits, or 17 digits and a check character (digit or X) that matches.
	 */
	public static boolean isPersonIdValidation(String s) {
		if (s == null) {
			return false;
		}
		// The 15-digit form has no check character, so only its length and digits are checked.
		if (s.matches("\\d{15}")) {
			return true;
		}
		if (!s.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		// Each of the first 17 digits is multiplied by its weight and the products are summed. sum
		// % 11 then indexes ID_CHECKS: a sum of 24 gives index 2, which is 'X'. A lowercase x also
		// passes because of the upper-casing.
		return ID_CHECKS.charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
	}

	/**
	 * "true" (any case) or "1"
	 */
	public static boolean toBool(String s) {
		return "1".equals(s) || "true".equalsIgnoreCase(s);
	}
}
