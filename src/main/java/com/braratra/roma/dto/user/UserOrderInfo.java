/*
 * Gathers everything for one user order: the payment-channel entries with their amounts and card
 * data, and an overall payment status. It also holds the local and boss customer codes, a bill
 * type code, the total amount, the ordered product items and a description. With no no-argument
 * constructor, every field is set together at construction and can be replaced later through
 * setters. PaymentChannelItemInfo.getPaymentInfo can pick a single channel entry out of the list
 * this object holds.
 */
package com.braratra.roma.dto.user;

import com.braratra.roma.dto.Dto;

import java.math.BigDecimal;
import java.util.List;

public class UserOrderInfo extends Dto {
	private static final long serialVersionUID = -1217931447371447336L;

	// 支付渠道项，包括支付渠道编码，支付金额，支付状态，卡号及密码
	private List<PaymentChannelItemInfo> paymentChannelItemInfos;
	// 支付状态编码
	private String paymentStatusCode;
	// 客户编码
	private String userCode;
	// boss客户编码
	private String bossCustomerCode;
	// 账单类型编码
	private String actTypeCode;
	// 订单总金额
	private BigDecimal totalMoney;
	// 订单项列表（产品信息）
	private List<UserOrderItemInfo> itemInfos;
	// 订单描述
	private String description;

	public UserOrderInfo(List<PaymentChannelItemInfo> paymentChannelItemInfos, String paymentStatusCode,
			String userCode, String bossCustomerCode, String actTypeCode, BigDecimal totalMoney,
			List<UserOrderItemInfo> itemInfos, String description) {
		super();
		// Both lists are kept by reference, so later changes to the caller's lists also change
		// this order.
		this.paymentChannelItemInfos = paymentChannelItemInfos;
		this.paymentStatusCode = paymentStatusCode;
		this.userCode = userCode;
		this.bossCustomerCode = bossCustomerCode;
		this.actTypeCode = actTypeCode;
		this.totalMoney = totalMoney;
		this.itemInfos = itemInfos;
		this.description = description;
	}

	/**
	 * 获取paymentChannelItemInfos值
	 */
	public List<PaymentChannelItemInfo> getPaymentChannelItemInfos() {
		// Returns the held list itself, not a copy, so changes made through it affect this order.
		return paymentChannelItemInfos;
	}

	/**
	 * 设置paymentChannelItemInfos值
	 */
	public void setPaymentChannelItemInfos(List<PaymentChannelItemInfo> paymentChannelItemInfos) {
		this.paymentChannelItemInfos = paymentChannelItemInfos;
	}

	/**
	 * 获取paymentStatusCode值
	 */
	public String getPaymentStatusCode() {
		return paymentStatusCode;
	}

	/**
	 * 设置paymentStatusCode值
	 */
	public void setPaymentStatusCode(String paymentStatusCode) {
		this.paymentStatusCode = paymentStatusCode;
	}

	/**
	 * 获取userCode值
	 */
	public String getUserCode() {
		return userCode;
	}

	public String getBossCustomerCode() {
		return bossCustomerCode;
	}

	public void setBossCustomerCode(String bossCustomerCode) {
		this.bossCustomerCode = bossCustomerCode;
	}

	/**
	 * 设置userCode值
	 */
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	/**
	 * 获取actTypeCode值
	 */
	public String getActTypeCode() {
		return actTypeCode;
	}

	/**
	 * 设置actTypeCode值
	 */
	public void setActTypeCode(String actTypeCode) {
		this.actTypeCode = actTypeCode;
	}

	/**
	 * 获取totalMoney值
	 */
	public BigDecimal getTotalMoney() {
		// BigDecimal keeps the total exact. Nothing here checks it against the payment amounts or
		// item prices.
		return totalMoney;
	}

	/**
	 * 设置totalMoney值
	 */
	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}

	/**
	 * 获取itemInfos值
	 */
	public List<UserOrderItemInfo> getItemInfos() {
		return itemInfos;
	}

	/**
	 * 设置itemInfos值
	 */
	public void setItemInfos(List<UserOrderItemInfo> itemInfos) {
		this.itemInfos = itemInfos;
	}

	/**
	 * 获取description值
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 设置description值
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		// bossCustomerCode is left out of this text. Payment entries appear through their own
		// toString, which masks card passwords.
		return "UserOrderInfo [paymentChannelItemInfos=" + paymentChannelItemInfos + ", paymentStatusCode="
				+ paymentStatusCode + ", userCode=" + userCode + ", actTypeCode=" + actTypeCode + ", totalMoney="
				+ totalMoney + ", itemInfos=" + itemInfos + ", description=" + description + "]";
	}

}
