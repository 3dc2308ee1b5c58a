/*
 * Holds a complaint record for submission: customer and user codes, the complaint object and
 * reason as TypeInfo values, a Calendar report time, contact details, content text and theid. Two
 * constructors fill it either fully or with only customer code, time, content and theid, and
 * setters can complete the rest afterwards. toString prints every field, including those the short
 * constructor leaves null.
 */
package com.braratra.roma.dto.user.feedback;

import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.Dto;

import java.util.Calendar;

public class ComplainRecordCommitInfo extends Dto {
	private static final long serialVersionUID = -4056318138365336684L;
	private String bossCustomerCode; //申告客户编码
	private String userCode; //申告用户编码
	private TypeInfo complainObject; //投诉对象
	private TypeInfo complainReason; //投诉原因
	private Calendar accTime; //申告时间
	private String contactMan; //联系人
	private String contactTel; //联系人电话
	private String content; //投诉或报障内容
	private String theid;
	
	/**
	 * Leaves every field null, for callers that fill the object through setters.
	 */
	public ComplainRecordCommitInfo() {
		super();
	}

	public ComplainRecordCommitInfo(String bossCustomerCode, String userCode,
			TypeInfo complainObject, TypeInfo complainReason, Calendar accTime,
			String contactMan, String contactTel, String content, String theid) {
		super();
		this.bossCustomerCode = bossCustomerCode;
		this.userCode = userCode;
		this.complainObject = complainObject;
		this.complainReason = complainReason;
		this.accTime = accTime;
		this.contactMan = contactMan;
		this.contactTel = contactTel;
		this.content = content;
		this.theid = theid;
	}
	
	/**
	 * Sets four fields only. userCode, complainObject, complainReason, contactMan and contactTel
	 * stay null, so readers of those getters must handle null when this constructor was used.
	 */
	public ComplainRecordCommitInfo(String bossCustomerCode, Calendar accTime,
			String content, String theid) {
		super();
		this.bossCustomerCode = bossCustomerCode;
		this.accTime = accTime;
		this.content = content;
		this.theid = theid;
	}

	public TypeInfo getComplainObject() {
		return complainObject;
	}

	public void setComplainObject(TypeInfo complainObject) {
		this.complainObject = complainObject;
	}

	public TypeInfo getComplainReason() {
		return complainReason;
	}

	public void setComplainReason(TypeInfo complainReason) {
		this.complainReason = complainReason;
	}

	public String getBossCustomerCode() {
		return bossCustomerCode;
	}

	public void setBossCustomerCode(String bossCustomerCode) {
		this.bossCustomerCode = bossCustomerCode;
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

	/**
	 * Returns the stored Calendar reference, not a copy, so outside changes to it affect this
	 * record.
	 */
	public Calendar getAccTime() {
		return accTime;
	}

	public void setAccTime(Calendar accTime) {
		this.accTime = accTime;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	@Override
	public String toString() {
		return "ComplainRecordCommitInfo [bossCustomerCode=" + bossCustomerCode
				+ ", userCode=" + userCode + ", complainObject="
				+ complainObject + ", complainReason=" + complainReason
				+ ", accTime=" + accTime + ", contactMan=" + contactMan
				+ ", contactTel=" + contactTel + ", content=" + content
				+ ", theid=" + theid + "]";
	}
	
}
