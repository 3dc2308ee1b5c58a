/*
 * Describes one fault report entry in a listing and is bound to the XML root element
 * faultReportRecordListInfo through JAXB. It has the same fields as FaultReportRecordCommitInfo,
 * except that code takes the place of userCode. Instances come from the no-argument constructor
 * plus setters, as JAXB builds them, or from the all-field constructor. Getters return the stored
 * values unchanged.
 */
package com.braratra.roma.dto.user.feedback;

import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.Dto;

import java.util.Calendar;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="faultReportRecordListInfo")
public class FaultReportRecordListInfo extends Dto{

	/**
	 * Serialization version for this class; the value matches FaultReportRecordCommitInfo's, but
	 * each class's stream is checked only against its own class.
	 */
	private static final long serialVersionUID = 7534521399950938608L;
	private String code;
	private String bossCustomerCode;
	private TypeInfo 	 product;
	private TypeInfo 	 phenomenon;
	/**
	 * Stored by reference, so a Calendar given to the constructor or setter and later modified by
	 * the caller changes this entry too.
	 */
	private Calendar 	 accTime;
	
	private String contactMan;
	private String contactTel;
	private String content;
	private String theid;
	
	public FaultReportRecordListInfo() {
		super();
	}

	public FaultReportRecordListInfo(String code, String bossCustomerCode,
			TypeInfo product, TypeInfo phenomenon, Calendar accTime,
			String contactMan, String contactTel, String content, String theid) {
		super();
		this.code = code;
		this.bossCustomerCode = bossCustomerCode;
		this.product = product;
		this.phenomenon = phenomenon;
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

	public TypeInfo getProduct() {
		return product;
	}

	public void setProduct(TypeInfo product) {
		this.product = product;
	}

	public TypeInfo getPhenomenon() {
		return phenomenon;
	}

	public void setPhenomenon(TypeInfo phenomenon) {
		this.phenomenon = phenomenon;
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

	public Calendar getAccTime() {
		return accTime;
	}

	public void setAccTime(Calendar accTime) {
		this.accTime = accTime;
	}

	/**
	 * Lists all nine fields in declaration order, printing null for unset ones, with accTime in
	 * Calendar's raw toString form.
	 */
	@Override
	public String toString() {
		return "FaultReportRecordListInfo [code=" + code
				+ ", bossCustomerCode=" + bossCustomerCode + ", product="
				+ product + ", phenomenon=" + phenomenon + ", accTime="
				+ accTime + ", contactMan=" + contactMan + ", contactTel="
				+ contactTel + ", content=" + content + ", theid=" + theid
				+ "]";
	}
	
}
