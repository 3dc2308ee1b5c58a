/*
 * List-row form of a complaint or fault report record, which JAXB can marshal as the root element
 * complainFaultReportRecordListInfo. It carries a code field in addition to the customer, service
 * type, contact and content fields, and keeps the report time as a Calendar rather than text.
 * Under JAXB's default access, the public getter and setter pairs decide which properties appear
 * in the XML.
 */
package com.braratra.roma.dto.user.feedback;

import com.braratra.roma.dto.Dto;

import java.util.Calendar;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="complainFaultReportRecordListInfo")
public class ComplainFaultReportRecordListInfo extends Dto {
	private static final long serialVersionUID = -5489424136268054881L;
	
	private String code; //编码
	private String bossCustomerCode; //申告客户编码
	private String serviceType; //业务定义的故障现象
	private Calendar accTime; //申告时间
	private String contactMan; //联系人
	private String contactTel; //联系人电话
	private String content; //投诉或报障内容
	private String theid;
	
	/**
	 * Kept for JAXB, which instantiates through a no-arg constructor when unmarshalling; all
	 * fields start null.
	 */
	public ComplainFaultReportRecordListInfo() {
		super();
	}
	
	/**
	 * code comes first here, ahead of bossCustomerCode. Both are Strings, so a call that swaps
	 * them still compiles and stores each value in the other field.
	 */
	public ComplainFaultReportRecordListInfo(String code,
			String bossCustomerCode, String serviceType, Calendar accTime,
			String contactMan, String contactTel, String content, String theid) {
		super();
		this.code = code;
		this.bossCustomerCode = bossCustomerCode;
		this.serviceType = serviceType;
		this.accTime = accTime;
		this.contactMan = contactMan;
		this.contactTel = contactTel;
		this.content = content;
		this.theid = theid;
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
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

	/**
	 * Returns the stored Calendar itself, not a copy, so changing it from outside alters this
	 * row's time.
	 */
	public Calendar getAccTime() {
		return accTime;
	}

	public void setAccTime(Calendar accTime) {
		this.accTime = accTime;
	}

	public String getContactMan() {
		return contactMan;
	}

	public void setContactMan(String contactMan) {
		this.contactMan = contactMan;
	}

	public String getContactTel() {
		return contactTel;
	}

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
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

	@Override
	public String toString() {
		return "ComplainFaultReportRecordListInfo [code=" + code
				+ ", bossCustomerCode=" + bossCustomerCode + ", serviceType="
				+ serviceType + ", accTime=" + accTime + ", contactMan="
				+ contactMan + ", contactTel=" + contactTel + ", content="
				+ content + ", theid=" + theid + "]";
	}
	
}
