/*
 * Text-only view of a complaint record with customer code, report time, content and theid, which
 * JAXB can marshal as the root element complainRecordInfo.
 */
package com.braratra.roma.dto.user.feedback;

import com.braratra.roma.dto.Dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="complainRecordInfo")
public class ComplainRecordInfo extends Dto {
	private static final long serialVersionUID = -4909106164658749228L;
	
	private String bossCustomerCode;
	/**
	 * Kept as a String, so whoever builds this object formats the time beforehand; nothing here
	 * validates or parses it.
	 */
	private String accTime;
	private String content;
	private String theid;
	
	/**
	 * JAXB creates instances through this no-arg constructor before filling them via the setters.
	 */
	public ComplainRecordInfo() {
		super();
	}

	public ComplainRecordInfo(String bossCustomerCode, String accTime,
			String content, String theid) {
		super();
		this.bossCustomerCode = bossCustomerCode;
		this.accTime = accTime;
		this.content = content;
		this.theid = theid;
	}

	public String getBossCustomerCode() {
		return bossCustomerCode;
	}

	public void setBossCustomerCode(String bossCustomerCode) {
		this.bossCustomerCode = bossCustomerCode;
	}

	public String getAccTime() {
		return accTime;
	}

	public void setAccTime(String accTime) {
		this.accTime = accTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTheid() {
		return theid;
	}

	public void setTheid(String theid) {
		this.theid = theid;
	}

}
