/*
 * Holds a service channel and a verification code as a plain mutable pair; either constructor may
 * be used, and the setters replace fields afterward.
 */
package com.braratra.roma.dto.tps.boss;

public class CommonTradeAdapterInfo {

	private String serviceChannel;// 服务渠道
	private String verificationCode;// 校验码

	public CommonTradeAdapterInfo() {
		super();
	}

	public CommonTradeAdapterInfo(String serviceChannel, String verificationCode) {
		super();
		this.serviceChannel = serviceChannel;
		this.verificationCode = verificationCode;
	}

	public String getServiceChannel() {
		return serviceChannel;
	}

	public void setServiceChannel(String serviceChannel) {
		this.serviceChannel = serviceChannel;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	@Override
	public String toString() {
		// Both fields are printed as they are, and a null field prints as the text null.
		return "CommonTradeAdapterInfo [serviceChannel=" + serviceChannel + ", verificationCode=" + verificationCode + "]";
	}
}
