/*
 * Payment status values: paid, unpaid or partly paid.
 */
package com.braratra.common.constant;

public interface PaymentStatusCode {
	/**
	 * 已付款
	 */
	public static final String PAID = "paid";
	/**
	 * 未付款
	 */
	public static final String UNPAID = "unpaid";

	/**
	 * 部分付款
	 */
	public static final String PARTPAID = "partpaid";
}
