/*
 * Holds a complaint or fault report record ready for submission: customer and user codes, a
 * service type string, the report time as a Calendar, contact details, content text and theid. It
 * is built only through its eight-argument constructor, with no no-arg constructor. It holds no
 * logic beyond accessors and toString.
 */
package com.braratra.roma.dto.user.feedback;

import com.braratra.roma.dto.Dto;

import java.util.Calendar;

public class ComplainFaultReportRecordCommitInfo extends Dto {
	private static final long serialVersionUID = -3693023128816447829L;
	private String bossCustomerCode; //申告客户编码
	private String userCode; //申告用户编码
	private String serviceType; //业务定义的故障现象
	/**
	 * The Calendar is stored and returned by reference with no copy, so a caller that later
	 * changes the instance it passed in or got back also changes this record.
	 */
	private Calendar accTime; //申告时间
	private String contactMan; //联系人
	private String contactTel; //联系人电话
	private String content; //投诉或报障内容
	private String theid;
	/**
	 * Arguments are assigned in declaration order. Several adjacent parameters are Strings, so
	 * swapped arguments compile without error and land in the wrong field.
	 */
	public ComplainFaultReportRecordCommitInfo(String bossCustomerCode,
			String userCode, String serviceType, Calendar accTime,
			String contactMan, String contactTel, String content, String theid) {
		super();
		this.bossCustomerCode = bossCustomerCode;
		this.userCode = userCode;
		this.serviceType = serviceType;
		this.accTime = accTime;
		this.contactMan = contactMan;
		this.contactTel = contactTel;
		this.content = content;
		this.theid = theid;
	}
	public String getBossCustomerCode() {
		return bossCustomerCode;
	}
	public void setBossCustomerCode(String bossCustomerCode) {
		this.bossCustomerCode = bossCustomerCode;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getServiceType() {
		return serviceType;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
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
		return "ComplainFaultReportRecordCommitInfo [bossCustomerCode="
				+ bossCustomerCode + ", userCode=" + userCode
				+ ", serviceType=" + serviceType + ", accTime=" + accTime
				+ ", contactMan=" + contactMan + ", contactTel=" + contactTel
				+ ", content=" + content + ", theid=" + theid + "]";
	}
	
}
