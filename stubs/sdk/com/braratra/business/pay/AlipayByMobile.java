// Stand-in for the Alipay mobile SDK wrapper AlipayByMobile (the SDK can't be had here):
// pay() answers at once with a raw result whose status is status, "6001" (not paid) unless a test sets it.
package com.braratra.business.pay;

import android.app.Activity;

public class AlipayByMobile {

	/** Only tests change this ("9000" paid, "8000" being confirmed). */
	public static String status = "6001";

	private String subject;
	private String body;
	private String totalFee;
	private String outTradeNo;

	public AlipayByMobile(String subject, String body, String totalFee, String outTradeNo) {
		this.subject = subject;
		this.body = body;
		this.totalFee = totalFee;
		this.outTradeNo = outTradeNo;
	}

	public String pay(Activity activity) {
		return "resultStatus={" + status + "};memo={};result={out_trade_no=\"" + outTradeNo + "\"&total_fee=\""
				+ totalFee + "\"}";
	}
}
