/*
 * Carries the data of a fault report being submitted: customer and user codes, product and
 * phenomenon type values, an accTime calendar, contact details, free text content and theid.
 * Instances are filled either by the all-field constructor or by the no-argument constructor
 * followed by setters. They are read back through getters and toString, and no field is validated,
 * converted or derived.
 */
package com.braratra.roma.dto.user.feedback;

import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.Dto;

import java.util.Calendar;

public class FaultReportRecordCommitInfo extends Dto{

	/**
	 * Stream version identifier for Java serialization; changing it stops earlier serialized forms
	 * of this class from deserializing.
	 */
	private static final long serialVersionUID = 7534521399950938608L;
	private String bossCustomerCode;
	private String userCode;
	private TypeInfo product;
	private TypeInfo phenomenon;
	/**
	 * Held by reference, so a Calendar passed to the constructor or setAccTime, or returned by
	 * getAccTime, is the same mutable object, and changing it later changes this record.
	 */
	private Calendar  accTime;
	
	private String contactMan;
	private String contactTel;
	private String content;
	private String theid;
	
	/**
	 * Leaves every field null, so callers using it must set fields before relying on them.
	 */
	public FaultReportRecordCommitInfo(){}

	public FaultReportRecordCommitInfo(String bossCustomerCode,
			String userCode, TypeInfo product, TypeInfo phenomenon,
			Calendar accTime, String contactMan, String contactTel,
			String content, String theid) {
		super();
		this.bossCustomerCode = bossCustomerCode;
		this.userCode = userCode;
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

	/**
	 * Concatenates every field, printing null for unset ones; accTime appears in Calendar's own
	 * verbose toString form rather than as a formatted date.
	 */
	@Override
	public String toString() {
		return "FaultReportRecordCommitInfo [bossCustomerCode="
				+ bossCustomerCode + ", userCode=" + userCode + ", product="
				+ product + ", phenomenon=" + phenomenon + ", accTime="
				+ accTime + ", contactMan=" + contactMan + ", contactTel="
				+ contactTel + ", content=" + content + ", theid=" + theid
				+ "]";
	}
	
}
