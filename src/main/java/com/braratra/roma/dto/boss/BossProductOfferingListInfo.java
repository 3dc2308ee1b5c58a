/*
 * Carries one product offering's code with its start and end times, and gives date text for
 * display through DateHelper. The fields are public as well as having accessors, so they can be
 * read or changed either way. The only constructor takes the offering and both times, and
 * bussinessType stays null until setBussinessType is called.
 */
package com.braratra.roma.dto.boss;

import com.braratra.common.DateHelper;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.Dto;

import java.util.Calendar;

public class BossProductOfferingListInfo extends Dto {
	private static final long serialVersionUID = -5819119306899706135L;
	public TypeInfo productOffering;
	public Calendar startTime;
	public Calendar endTime;
	public TypeInfo bussinessType;
	

	public BossProductOfferingListInfo(TypeInfo productOffering,
			Calendar startTime, Calendar endTime) {
		this.productOffering = productOffering;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public TypeInfo getProductOffering() {
		return productOffering;
	}

	public void setProductOffering(TypeInfo productOffering) {
		this.productOffering = productOffering;
	}

	public Calendar getStartTime() {
		return startTime;
	}

	/**
	 * Formatting is left entirely to DateHelper.toDateString, including whatever it does with a
	 * null time.
	 */
	public String getStartTimeString() {
		return DateHelper.toDateString(startTime);
	}

	public void setStartTime(Calendar startTime) {
		this.startTime = startTime;
	}

	public Calendar getEndTime() {
		return endTime;
	}

	public String getEndTimeString() {
		return DateHelper.toDateString(endTime);
	}

	public void setEndTime(Calendar endTime) {
		this.endTime = endTime;
	}

	public TypeInfo getBussinessType() {
		return bussinessType;
	}

	public void setBussinessType(TypeInfo bussinessType) {
		this.bussinessType = bussinessType;
	}

	@Override
	public String toString() {
		// The dates go through the string getters, and bussinessType is not printed.
		return "BossProductOfferingListInfo [productOffering="
				+ productOffering + ", startTime=" + getStartTimeString() + ", endTime="
				+ getEndTimeString() + "]";
	}

}
