/*
 * Text-only view of a complaint or fault report record, which JAXB can marshal as the root element
 * complainFaultReportRecordInfo. The report time is held as a String, so any formatting from a
 * date type happens before it reaches this class, and no parsing occurs here.
 */
package com.braratra.roma.dto.user.feedback;

import com.braratra.roma.dto.Dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="complainFaultReportRecordInfo")
public class ComplainFaultReportRecordInfo extends Dto {
	private static final long serialVersionUID = 5318270100799216217L;
	
	private String bossCustomerCode;
	private String serviceType;
	private String accTime;
	private String content;
	private String theid;
	
	/**
	 * JAXB needs this no-arg constructor to create instances when unmarshalling; the fields are
	 * then filled through the setters.
	 */
	public ComplainFaultReportRecordInfo() {
		super();
	}

	public ComplainFaultReportRecordInfo(String bossCustomerCode,
			String serviceType, String accTime, String content, String theid) {
		super();
		this.bossCustomerCode = bossCustomerCode;
		this.serviceType = serviceType;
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

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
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
