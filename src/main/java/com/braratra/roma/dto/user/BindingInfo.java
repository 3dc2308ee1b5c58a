/*
 * Mutable holder of the data a user enters to bind a smart card. The three-argument constructor
 * covers the identity and mobile, and the TV number is set separately.
 */
package com.braratra.roma.dto.user;

import com.braratra.roma.dto.Dto;

/**
 * A user's binding to a smart card: id type (IndentificationTypeCode), id number, mobile, TV number.
 */
public class BindingInfo extends Dto {

	private static final long serialVersionUID = -4628154063372915722L;

	private String identificationTypeCode;
	private String identificationNo;
	private String mobile;
	private String tvNumber;

	public BindingInfo() {
	}

	/**
	 * This constructor leaves tvNumber null; call setTvNumber when the card number is known.
	 */
	public BindingInfo(String identificationTypeCode, String identificationNo, String mobile) {
		this.identificationTypeCode = identificationTypeCode;
		this.identificationNo = identificationNo;
		this.mobile = mobile;
	}

	public String getIdentificationTypeCode() {
		return identificationTypeCode;
	}

	public void setIdentificationTypeCode(String identificationTypeCode) {
		this.identificationTypeCode = identificationTypeCode;
	}

	public String getIdentificationNo() {
		return identificationNo;
	}

	public void setIdentificationNo(String identificationNo) {
		this.identificationNo = identificationNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTvNumber() {
		return tvNumber;
	}

	public void setTvNumber(String tvNumber) {
		this.tvNumber = tvNumber;
	}
}
