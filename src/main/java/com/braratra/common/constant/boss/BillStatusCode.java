/*
 * Holds bill status codes as string constants; CHARGED is kept but marked deprecated.
 */
package com.braratra.common.constant.boss;

public interface BillStatusCode {
	String UNFULFILLED = "3413";
	@Deprecated
	String CHARGED = "3411";
	String FULFILLED = "3414";
	String BAD_DEBT = "3415";
	String DEAD_DEBT = "3416";
	String INVALID = "3417";
}
