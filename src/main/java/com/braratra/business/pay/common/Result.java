/*
 * Keeps the text between the first "resultStatus={" and the next closing brace. resultStatus stays
 * null when the input is null or either marker is missing.
 */
package com.braratra.business.pay.common;

/**
 * 支付宝支付结果，解析 resultStatus={...};memo={...};result={...}
 */
public class Result {

	public String resultStatus;

	public Result(String rawResult) {
		if (rawResult == null) {
			return;
		}
		int start = rawResult.indexOf("resultStatus={");
		if (start < 0) {
			return;
		}
		start += "resultStatus={".length();
		int end = rawResult.indexOf("}", start);
		if (end >= 0) {
			resultStatus = rawResult.substring(start, end);
		}
	}
}
