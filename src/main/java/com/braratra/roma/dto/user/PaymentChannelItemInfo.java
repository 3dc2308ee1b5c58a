/*
 * Holds one payment-channel entry of an order: channel code, amount, status code, and the card
 * number and password used for it. Entries are built whole through the constructor and changed
 * through setters. The static lookup picks one entry out of a list by channel code, and toString
 * keeps the password out of printed text.
 */
package com.braratra.roma.dto.user;

import com.braratra.roma.dto.Dto;

import java.math.BigDecimal;
import java.util.List;

/**
 * 支付项信息DTO类
 */
public class PaymentChannelItemInfo extends Dto {
	private static final long serialVersionUID = 5287630792707945646L;
	// 支付渠道编码
	String paymentChannelCode;
	// 支付金额
	BigDecimal money;
	// 支付状态编码
	String paymentStatusCode;
	// 卡号
	String cardNo;
	// 密码
	String cardPassword;

	public PaymentChannelItemInfo(String paymentChannelCode, BigDecimal money, String paymentStatusCode, String cardNo,
			String cardPassword) {
		super();
		this.paymentChannelCode = paymentChannelCode;
		this.money = money;
		this.paymentStatusCode = paymentStatusCode;
		this.cardNo = cardNo;
		this.cardPassword = cardPassword;
	}

	/**
	 * 按支付渠道编码查找支付项，找不到时返回null
	 */
	public static PaymentChannelItemInfo getPaymentInfo(String paymentChannelCode,
			List<PaymentChannelItemInfo> paymentChannelItemInfos) {
		// Scans in list order and returns the first entry whose code matches, so when codes
		// repeat, later entries are never reached. The code argument must not be null, because
		// equals is called on it. Entries with a null code do not match, and a null list throws.
		for (PaymentChannelItemInfo p : paymentChannelItemInfos)
			if (paymentChannelCode.equals(p.getPaymentChannelCode()))
				return p;
		return null;
	}

	public String getPaymentChannelCode() {
		return paymentChannelCode;
	}

	public void setPaymentChannelCode(String paymentChannelCode) {
		this.paymentChannelCode = paymentChannelCode;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public String getPaymentStatusCode() {
		return paymentStatusCode;
	}

	public void setPaymentStatusCode(String paymentStatusCode) {
		this.paymentStatusCode = paymentStatusCode;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardPassword() {
		return cardPassword;
	}

	public void setCardPassword(String cardPassword) {
		this.cardPassword = cardPassword;
	}

	@Override
	public String toString() {
		// 密码不输出明文
		return "PaymentChannelItemInfo [paymentChannelCode=" + paymentChannelCode + ", money=" + money
				+ ", paymentStatusCode=" + paymentStatusCode + ", cardNo=" + cardNo + ", cardPassword="
				+ (cardPassword == null ? null : "******") + "]";
	}

}
