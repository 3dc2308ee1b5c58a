/*
 * A payment result that adds an order code and a give-up flag to the code and message, created
 * through three factories.
 */
package com.braratra.roma.dto.common;

import com.braratra.common.constant.ResultInfoCode;

public class PaymentResultInfo extends ResultInfo{
	
	private static final long serialVersionUID = -7960795049706920992L;
	
	private String orderCode;
	private boolean isGiveUp;
	
	public PaymentResultInfo(String code, String message,String orderCode,boolean isGiveUp) {
		super(code,message);
		this.orderCode = orderCode;
		this.isGiveUp =isGiveUp;
	}


	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getOrderCode() {
		return orderCode;
	}

	public boolean isGiveUp() {
		return isGiveUp;
	}
	
	/**
	 * Takes its code and message from the inherited SUCCESS result; isGiveUp is false.
	 */
	public static PaymentResultInfo success(String orderCode){
		return new PaymentResultInfo(SUCCESS.getCode(),SUCCESS.getMessage(),orderCode,false);
	}
	
	/**
	 * Failure with a caller-given message and isGiveUp false.
	 */
	public static PaymentResultInfo faile(String orderCode,String errorMessage){
		return new PaymentResultInfo(ResultInfoCode.FAIL,errorMessage,orderCode,false);
	}
	
	/**
	 * Uses the same FAIL code as faile but sets isGiveUp true, so callers can tell a payment the
	 * user abandoned from one that failed.
	 */
	public static PaymentResultInfo giveUp(String orderCode){
		return new PaymentResultInfo(ResultInfoCode.FAIL,"放弃支付",orderCode,true);
	}
	
}
