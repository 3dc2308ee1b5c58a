/*
 * Holds one reconciliation record: order code, transaction date as a Calendar, amount and charging
 * fees as BigDecimal, payment channel, channel type code and a description. It does not implement
 * ILoad, so it is filled through the seven-argument constructor or the setters.
 */
package com.braratra.roma.dto.order.reconciliation;

import com.braratra.roma.dto.Dto;

import java.math.BigDecimal;
import java.util.Calendar;

public class ReconciliationRecordInfo extends Dto {

	private static final long serialVersionUID = 443327031965290493L;
	
	private String orderCode;
	
	private Calendar transDate;
	
	/**
	 * Amount and charging fees use BigDecimal, so decimal values are kept exactly, unlike the
	 * double amounts in the order creation inputs.
	 */
	private BigDecimal amount;
	
	private BigDecimal chargingFees;
	
	/**
	 * A plain String here, whereas ReconciliationErrorRecordInfo keeps the payment channel as a
	 * TypeInfo.
	 */
	private String paymentChannel;
	
	private String channelTypeCode;
	
	private String description;
	

	public ReconciliationRecordInfo(){}

	
	/**
	 * Arguments follow field order: order code, transaction date, amount, charging fees, payment
	 * channel, channel type code, description.
	 */
	public ReconciliationRecordInfo(String orderCode,Calendar transDate,BigDecimal amount,BigDecimal chargingFees,String paymentChannel,String channelTypeCode,String description)
	{
		this.orderCode=orderCode;
		this.transDate=transDate;
		this.amount=amount;
		this.chargingFees=chargingFees;
		this.paymentChannel=paymentChannel;
		this.channelTypeCode=channelTypeCode;
		this.description=description;
	}
	
	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public Calendar getTransDate() {
		return transDate;
	}

	public void setTransDate(Calendar transDate) {
		this.transDate = transDate;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getChargingFees() {
		return chargingFees;
	}

	public void setChargingFees(BigDecimal chargingFees) {
		this.chargingFees = chargingFees;
	}

	public String getPaymentChannel() {
		return paymentChannel;
	}

	public void setPaymentChannel(String paymentChannel) {
		this.paymentChannel = paymentChannel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getChannelTypeCode() {
		return channelTypeCode;
	}

	public void setChannelTypeCode(String channelTypeCode) {
		this.channelTypeCode = channelTypeCode;
	}

	@Override
	public String toString() {
		// transDate is concatenated through Calendar's own toString, which prints its internal
		// fields rather than a formatted date.
		return "ReconciliationRecordInfo [orderCode=" + orderCode + ", transDate=" + transDate + ", amount=" + amount
				+ ", chargingFees=" + chargingFees + ", paymentChannel=" + paymentChannel + ", channelTypeCode="
				+ channelTypeCode + ", description=" + description + "]";
	}



	
	

}
