/*
 * Customer status codes, stored as the numeric strings 3516 to 3522, one per status.
 */
package com.braratra.common.constant;

/**
 * Callers compare these values as strings.
 */
public interface CustomerStatusCode {
	public static final String COMPLETED = "3516";// 待客户续订
	public static final String SENT_BACK = "3517";// 待退机
	public static final String TAKEN_BACK = "3518";// 已退机
	public static final String CANCELED = "3519";// 作废
	public static final String SUSPENDED = "3520";// 不可用
	public static final String CONSTRUCTING = "3521";// 正常使用
	public static final String REORDERED = "3522";// 销户
}
