/*
 * Immutable pair of a code and a display value. Only the value reaches the spinner, through
 * toString, while getCode gives the code.
 */
package com.braratra.business.api.dto;

/**
 * Spinner item; toString gives the value the spinner shows.
 */
public class SpinnerItemInfo {

	private String code;
	private String value;

	public SpinnerItemInfo(String code, String value) {
		this.code = code;
		this.value = value;
	}

	public String getCode() {
		return code;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}
}
