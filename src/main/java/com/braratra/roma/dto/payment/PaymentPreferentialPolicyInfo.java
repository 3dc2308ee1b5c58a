/*
 * Carries one payment preferential policy as an XML-bindable DTO. It holds a code and name, a
 * default ratio and an adjustable ratio as doubles, a type, a validity period and a validity flag.
 * Besides plain accessors, it derives two display strings from the period's start and end times
 * through DateHelper.
 */
package com.braratra.roma.dto.payment;

import com.braratra.common.DateHelper;
import com.braratra.common.TimePeriod;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.Dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "paymentPreferentialPolicyInfo")
public class PaymentPreferentialPolicyInfo extends Dto {
	private static final long serialVersionUID = 1L;

	/**
	 * 编码
	 */
	private String code;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 默认比例
	 */
	private double amount;

	/**
	 * 允许修改的比例
	 */
	private double allowanceAmount;

	/**
	 * 类型
	 */
	private TypeInfo typeInfo;

	/**
	 * 生效时间
	 */
	private TimePeriod validFor;

	/**
	 * This is a boxed Boolean, so it is null after the no-argument constructor. The full
	 * constructor takes a primitive boolean that is autoboxed, so it is never null on that path.
	 */
	private Boolean isValid;

	public PaymentPreferentialPolicyInfo() {
		super();
	}

	public PaymentPreferentialPolicyInfo(String code, String name, double amount, double allowanceAmount, TypeInfo typeInfo, TimePeriod validFor, boolean isValid) {
		super();
		this.code = code;
		this.name = name;
		this.amount = amount;
		this.allowanceAmount = allowanceAmount;
		this.typeInfo = typeInfo;
		this.validFor = validFor;
		this.isValid = isValid;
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

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getAllowanceAmount() {
		return allowanceAmount;
	}

	public void setAllowanceAmount(double allowanceAmount) {
		this.allowanceAmount = allowanceAmount;
	}

	public TypeInfo getTypeInfo() {
		return typeInfo;
	}

	public void setTypeInfo(TypeInfo typeInfo) {
		this.typeInfo = typeInfo;
	}

	public Boolean getIsValid() {
		return isValid;
	}

	public void setIsValid(Boolean isValid) {
		this.isValid = isValid;
	}

	public TimePeriod getValidFor() {
		return validFor;
	}

	public void setValidFor(TimePeriod validFor) {
		this.validFor = validFor;
	}

	/**
	 * Returns an empty string when no period is set instead of dereferencing null. Otherwise it
	 * formats the start time with DateHelper.toDateString.
	 */
	public String getStartTimeString() {
		return validFor == null ? "" : DateHelper.toDateString(validFor.getStartTime());
	}

	/**
	 * Applies the same null handling as getStartTimeString, but to the end time.
	 */
	public String getEndTimeString() {
		return validFor == null ? "" : DateHelper.toDateString(validFor.getEndTime());
	}

}
