/*
 * Data holder for a customer record: code, name, type, level, certificate type and number, mobile
 * and a separate telephone number. It has a no-argument constructor and getters, and setters for
 * every field except level.
 */
package com.braratra.roma.dto.boss;

import com.braratra.roma.dto.Dto;

/**
 * The BOSS customer a user is bound to.
 */
public class BossCustomerInfo extends Dto {

	private static final long serialVersionUID = -8020370964812458021L;

	private String code;
	private String name;
	private String type;
	private String level;
	private String certificateTypeCode;
	private String certificateNo;
	private String mobile;
	private String telephoneno;

	public BossCustomerInfo() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * level has no setter, so through this class it can only be read; nothing here assigns it.
	 */
	public String getLevel() {
		return level;
	}

	public String getCertificateTypeCode() {
		return certificateTypeCode;
	}

	public void setCertificateTypeCode(String certificateTypeCode) {
		this.certificateTypeCode = certificateTypeCode;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTelephoneno() {
		return telephoneno;
	}

	public void setTelephoneno(String telephoneno) {
		this.telephoneno = telephoneno;
	}
}
