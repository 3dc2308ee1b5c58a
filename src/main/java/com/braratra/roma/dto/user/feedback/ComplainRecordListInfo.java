/*
 * List-row form of a complaint record, which JAXB can marshal as the root element
 * complainRecordListInfo. It carries customer code, complaint object and reason, report time,
 * contact details, content and theid, plus a code, and keeps the report time as a Calendar. Rows
 * come either from the full constructor or from a short one that sets just customer code, time,
 * content and theid.
 */
package com.braratra.roma.dto.user.feedback;

import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.Dto;

import java.util.Calendar;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="complainRecordListInfo")
public class ComplainRecordListInfo extends Dto {
	private static final long serialVersionUID = -4909106164658749228L;
	
	private String bossCustomerCode; //申告客户编码
	private String code; //编码
	private TypeInfo complainObject; //投诉对象
	private TypeInfo complainReason; //投诉原因
	private Calendar accTime; //申告时间
	private String contactMan; //联系人
	private String contactTel; //联系人电话
	private String content; //投诉或报障内容
	private String theid;
	
	/**
	 * JAXB needs this no-arg constructor for unmarshalling; all fields start null.
	 */
	public ComplainRecordListInfo() {
		super();
	}

	/**
	 * The parameters start with code and then bossCustomerCode, while the assignments below set
	 * them in the other order. Both are Strings, so swapped arguments compile silently.
	 */
	public ComplainRecordListInfo(String code, String bossCustomerCode,
			TypeInfo complainObject, TypeInfo complainReason, Calendar accTime,
			String contactMan, String contactTel, String content, String theid) {
		super();
		this.bossCustomerCode = bossCustomerCode;
		this.code = code;
		this.complainObject = complainObject;
		this.complainReason = complainReason;
		this.accTime = accTime;
		this.contactMan = contactMan;
		this.contactTel = contactTel;
		this.content = content;
		this.theid = theid;
	}
	
	/**
	 * code, complainObject, complainReason, contactMan and contactTel stay null here, and toString
	 * prints them as null.
	 */
	public ComplainRecordListInfo(String bossCustomerCode, Calendar accTime,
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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Hands out the stored Calendar itself, so changes to it by a caller alter this row.
	 */
	public Calendar getAccTime() {
		return accTime;
	}

	public void setAccTime(Calendar accTime) {
		this.accTime = accTime;
	}

	@Override
	public String toString() {
		return "ComplainRecordListInfo [code=" + code + ", bossCustomerCode="
				+ bossCustomerCode + ", complainObject=" + complainObject
				+ ", complainReason=" + complainReason + ", accTime=" + accTime
				+ ", contactMan=" + contactMan + ", contactTel=" + contactTel
				+ ", content=" + content + ", theid=" + theid + "]";
	}

}
