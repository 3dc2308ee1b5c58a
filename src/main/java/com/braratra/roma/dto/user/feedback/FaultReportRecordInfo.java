/*
 * Holds a fault report record as four plain strings and is bound to the XML root element
 * faultReportRecordInfo through JAXB.
 */
package com.braratra.roma.dto.user.feedback;

import com.braratra.roma.dto.Dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="faultReportRecordInfo")
public class FaultReportRecordInfo extends Dto{

	private static final long serialVersionUID = -5009952949418944619L;
	private String bossCustomerCode;
	/**
	 * Kept as text rather than a Calendar, so no date format is enforced; any string set is
	 * returned unchanged.
	 */
	private String accTime;
	private String content;
	private String theid;
	
	/**
	 * JAXB needs this no-argument constructor to create the object before filling it through the
	 * setters.
	 */
	public FaultReportRecordInfo(){}

	public FaultReportRecordInfo(String bossCustomerCode, String accTime,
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
