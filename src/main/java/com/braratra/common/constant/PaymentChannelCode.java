/*
 * Payment channel codes, with a display list for selection.
 */
package com.braratra.common.constant;

import com.braratra.common.basetype.TypeInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 支付接口类型
 * 
 */
public interface PaymentChannelCode {

	/**
	 * 银联
	 */
	public static final String UPPAY = "uppay";
	/**
	 * 支付宝
	 */
	public static final String ALIPAY = "alipay";
	/**
	 * 建行
	 */
	public static final String CCB = "ccb";
	public static final String RECHARGECARD_PAY = "rechargecard";

	/**
	 * Holds three entries in the order UnionPay, Alipay, bank; RECHARGECARD_PAY has no entry here.
	 */
	public static final List<TypeInfo> CHANNELS = Arrays.asList(new TypeInfo(
			UPPAY, "银联"), new TypeInfo(ALIPAY, "支付宝"), new TypeInfo(CCB, "建设银行"));

}
