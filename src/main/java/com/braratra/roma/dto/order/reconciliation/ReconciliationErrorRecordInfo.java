/*
 * Records one reconciliation mismatch: its code, transaction date as text, description, related
 * order code, and the payment channel and channel type, each as a TypeInfo. load builds an
 * instance from an eight-column row, pairing columns into the two TypeInfo values. toString prints
 * every field, relying on TypeInfo's own toString for the two channel values.
 */
package com.braratra.roma.dto.order.reconciliation;

import com.braratra.common.StringUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

public class ReconciliationErrorRecordInfo extends Dto implements ILoad<ReconciliationErrorRecordInfo> {
	private static final long serialVersionUID = -1224540839779606078L;
	private String code;
	private String transDate;
	private String description;
	private String orderCode;
	private TypeInfo paymentChannel;
	private TypeInfo channelType;
	
	public ReconciliationErrorRecordInfo(){}
	
	public ReconciliationErrorRecordInfo(String code,String transDate,String description,String orderCode,TypeInfo paymentChannel, TypeInfo channelType){
		this.code=code;
		this.transDate=transDate;
		this.description=description;
		this.orderCode=orderCode;
		this.paymentChannel=paymentChannel;
		this.channelType=channelType;
		
	}
	
	@Override
	public ReconciliationErrorRecordInfo  load(Object[] rows) {
		
		// Column map: 0 code, 1 transaction date and 2 description, each read with toString, so
		// they must be non-null; 3 order code through StringUtil.objToStr; columns 4 and 5 become
		// the payment channel TypeInfo and 6 and 7 the channel type TypeInfo. Each pair goes
		// through objToStr and into the TypeInfo constructor in row order.
		return new ReconciliationErrorRecordInfo(rows[0].toString(),rows[1].toString(),rows[2].toString(), StringUtil.objToStr(rows[3]), 
				new TypeInfo(StringUtil.objToStr(rows[4]),StringUtil.objToStr(rows[5])),
				new TypeInfo(StringUtil.objToStr(rows[6]),StringUtil.objToStr(rows[7])));
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public TypeInfo getPaymentChannel() {
		return paymentChannel;
	}

	public void setPaymentChannel(TypeInfo paymentChannel) {
		this.paymentChannel = paymentChannel;
	}

	public TypeInfo getChannelType() {
		return channelType;
	}

	public void setChannelType(TypeInfo channelType) {
		this.channelType = channelType;
	}

	@Override
	public String toString() {
		return "ReconciliationErrorRecordInfo [code=" + code + ", transDate=" + transDate + ", description="
				+ description + ", orderCode=" + orderCode + ", paymentChannel=" + paymentChannel + ", channelType="
				+ channelType + "]";
	}

    
	
	
	
}
