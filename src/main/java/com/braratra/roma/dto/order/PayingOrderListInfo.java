/*
 * Describes one order that is still being paid: its order code, its order time kept as text and
 * its request time as a Calendar. load builds an instance from one positional row, and toString
 * prints the request time through DateHelper.toDateTimeString.
 */
package com.braratra.roma.dto.order;

import com.braratra.common.DateHelper;
import com.braratra.common.StringUtil;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

import java.util.Calendar;

public class PayingOrderListInfo  extends Dto implements ILoad<PayingOrderListInfo>{
	
	private static final long serialVersionUID = -3522266639316350220L;
	/**
	 * 订单编码
	 */
	private String  orderCode;
	/**
	 * 订单时间
	 */
	private String  orderTime;
	
	/**
	 * 请求时间
	 */
	private Calendar requestTime;

	public PayingOrderListInfo(){}


	public PayingOrderListInfo( String  orderCode, String  orderTime, Calendar  requestTime){
		
		this.orderCode=orderCode;
		this.orderTime=orderTime;
		this.requestTime=requestTime;
	}
	
	@Override
	public PayingOrderListInfo load(Object[] o) {
  
		// All three columns go through StringUtil.objToStr rather than direct toString calls. Only
		// the request time is then parsed with DateHelper.toCalendar2; the order time is stored as
		// the text it arrives as.
		String  _orderCode=StringUtil.objToStr(o[0]);
		String  _orderTime=StringUtil.objToStr(o[1]);
		String  _requestTime=StringUtil.objToStr(o[2]);
		
		return new PayingOrderListInfo(_orderCode,_orderTime, DateHelper.toCalendar2(_requestTime));
	}


	public String getOrderCode() {
		return orderCode;
	}


	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}


	public String getOrderTime() {
		return orderTime;
	}


	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}


	public Calendar getRequestTime() {
		return requestTime;
	}


	public void setRequestTime(Calendar requestTime) {
		this.requestTime = requestTime;
	}

	@Override
	public String toString() {
		return "PayingOrderListInfo [orderCode=" + orderCode + ", orderTime=" + orderTime + ", requestTime="
				+ DateHelper.toDateTimeString(requestTime) + "]";
	}
 
	
}
