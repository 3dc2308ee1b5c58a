/*
 * Carries the input for creating a network payment order: user code, amount, order time as text,
 * payment channel code, channel type code and a preferential policy code. It only stores and
 * returns these values, and toString lists all six.
 */
package com.braratra.roma.dto.order;

import com.braratra.roma.dto.Dto;

public class CreateNetPayOrderInfo extends Dto{
	private static final long serialVersionUID = 5098857471238710704L;
	
	private String userCode;
	/**
	 * Held as a double, so an amount such as 0.1 is stored as the nearest binary value rather than
	 * as an exact decimal.
	 */
	private double amount;;
	private String orderTime;
	private String paymentChannelCode;
	private String  channelTypeCode;
	private String  preferentialPolicyCode;
	
	public CreateNetPayOrderInfo(){}
	
	
	/**
	 * The argument order differs from the field order: preferentialPolicyCode comes third, before
	 * orderTime. The last five arguments are all Strings, so values passed in the wrong position
	 * still compile.
	 */
	public CreateNetPayOrderInfo(String userCode, double amount,String preferentialPolicyCode ,String orderTime,String paymentChannelCode, String channelTypeCode ) 
	{
		this.userCode = userCode;
		this.amount= amount;
		this.orderTime=orderTime;
		this.paymentChannelCode=paymentChannelCode;
		this.channelTypeCode=channelTypeCode;
		this.preferentialPolicyCode=preferentialPolicyCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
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
		return "CreateNetPayOrderInfo [paymentChannelCode=" + paymentChannelCode + ", userCode=" + userCode + ", amount="
				+ amount + ", orderTime=" + orderTime + ", channelTypeCode=" + channelTypeCode
				+ ", preferentialPolicyCode=" + preferentialPolicyCode + "]";
	}

	
	
}
