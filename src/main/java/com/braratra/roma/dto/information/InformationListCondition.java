/*
 * Holds the filter values for listing information entries: a title, a type code, an availability
 * status and a validity window given as two Calendar values. Callers fill it through the
 * constructor, the setters or the public fields directly.
 */
package com.braratra.roma.dto.information;

import com.braratra.roma.dto.Dto;

import java.util.Calendar;

public class InformationListCondition extends Dto{
	private static final long serialVersionUID = 4019109768245678777L;
	
	/**
	 * 资讯主题
	 */
	public String title;
	/**
	 * 资讯种类
	 */
	public String typeCode;

	/**
	 * 是否可用
	 */
	public String ableStatus;
	
	/**
	 * 有效起始日
	 */
	public  Calendar validForStart;
	
	/**
	 * 有效结束日
	 */
	public Calendar validForEnd;
	
	/**
	 * Copies the five arguments into the fields as given, with no null handling and no check that
	 * the start lies before the end; the fields are public, so callers can also change them
	 * without going through the setters.
	 */
	public InformationListCondition(String title,String typeCode,String ableStatus,Calendar validForStart,Calendar validForEnd)
	{
		this.title=title;
		this.typeCode=typeCode;
		this.ableStatus=ableStatus;
		this.validForStart=validForStart;
		this.validForEnd=validForEnd;
	}


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getAbleStatus() {
		return ableStatus;
	}

	public void setAbleStatus(String ableStatus) {
		this.ableStatus = ableStatus;
	}

	public Calendar getValidForStart() {
		return validForStart;
	}

	public void setValidForStart(Calendar validForStart) {
		this.validForStart = validForStart;
	}

	public Calendar getValidForEnd() {
		return validForEnd;
	}

	public void setValidForEnd(Calendar validForEnd) {
		this.validForEnd = validForEnd;
	}

}
