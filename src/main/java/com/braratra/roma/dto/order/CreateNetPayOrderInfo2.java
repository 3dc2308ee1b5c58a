/*
 * Carries the input for creating a network payment order that names the customer by a boss
 * customer code plus a certificate type and number instead of a user code. Besides those three, it
 * holds the amount, order time as text, preferential policy code, channel type code and payment
 * channel code. It offers only constructors, getters, setters and toString.
 */
package com.braratra.roma.dto.order;

import com.braratra.roma.dto.Dto;

public class CreateNetPayOrderInfo2 extends Dto{
	private static final long serialVersionUID = 588384259602842485L;
	
	private String bossCustomerCode;
	private String certType;
	private String certNo;
	/**
	 * Held as a double, like the amount in CreateNetPayOrderInfo, so decimal amounts are kept as
	 * binary approximations.
	 */
	private double amount;;
	private String orderTime;
	private String preferentialPolicyCode;
	private String  channelTypeCode;
	private String paymentChannelCode;
	
	public CreateNetPayOrderInfo2(){}
	
	
	/**
	 * Arguments run customer code, certificate type, certificate number, amount, policy code,
	 * order time, payment channel code, channel type code. Every argument except amount is a
	 * String, so swapped positions compile without error.
	 */
	public CreateNetPayOrderInfo2(String bossCustomerCode, String certType,String certNo ,double amount,String preferentialPolicyCode ,String orderTime,String paymentChannelCode, String channelTypeCode ) 
	{
		this.bossCustomerCode = bossCustomerCode;
		this.certType = certType ;
		this.certNo = certNo ;
		this.amount= amount;
		this.orderTime=orderTime;
		this.preferentialPolicyCode=preferentialPolicyCode;
		this.channelTypeCode=channelTypeCode;
		this.paymentChannelCode=paymentChannelCode;
	}

	public String getBossCustomerCode() {
		return bossCustomerCode;
	}

	public void setBossCustomerCode(String bossCustomerCode) {
		this.bossCustomerCode = bossCustomerCode;
	}

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getPaymentChannelCode() {
		return paymentChannelCode;
	}

	public void setPaymentChannelCode(String paymentChannelCode) {
		this.paymentChannelCode = paymentChannelCode;
	}

	public String getChannelTypeCode() {
		return channelTypeCode;
	}

	public void setChannelTypeCode(String channelTypeCode) {
		this.channelTypeCode = channelTypeCode;
	}



	public String getPreferentialPolicyCode() {
		return preferentialPolicyCode;
	}


	public void setPreferentialPolicyCode(String preferentialPolicyCode) {
		this.preferentialPolicyCode = preferentialPolicyCode;
	}


	@Override
	public String toString() {
		// Lists all eight fields, starting with paymentChannelCode rather than following
		// declaration order.
		return "CreateNetPayOrderInfo2 [paymentChannelCode=" + paymentChannelCode + ", bossCustomerCode="
				+ bossCustomerCode + ", certType=" + certType + ", certNo=" + certNo + ", amount=" + amount
				+ ", preferentialPolicyCode=" + preferentialPolicyCode + ", orderTime=" + orderTime
				+ ", channelTypeCode=" + channelTypeCode + "]";
	}

	
	
}
