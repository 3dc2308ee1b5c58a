/*
 * Holds two act type codes as strings, each labelled by its own comment.
 */
package com.braratra.common.constant.boss;

public interface BossActTypeCode {
	
	/** 故障反馈表 */
	String WORK_ORDER_FAULT_FEEDBACK_ACT = "251";
	
	/** Call中心故障受理待办定制 */
	String CUSTOMER_REPORT_FAULT_ACT = "11";
}
