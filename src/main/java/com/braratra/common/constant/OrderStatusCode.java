/*
 * Order status values: cancelled, committed or normal.
 */
package com.braratra.common.constant;

public interface OrderStatusCode {
	public static final String CANCEL = "cancel";// 取消
	public static final String COMMITTED = "committed";// 已提交
	public static final String NORMAL = "normal";// 正常
}
