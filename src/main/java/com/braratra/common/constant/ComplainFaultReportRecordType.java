/*
 * Record type codes: "1" marks a complaint and "2" marks a fault report.
 */
package com.braratra.common.constant;

public interface ComplainFaultReportRecordType {
	/**
	 * 投诉
	 */
	public static final String COMPLAIN = "1";
	/**
	 * 故障报修
	 */
	public static final String FAULTREPORT = "2";

}
