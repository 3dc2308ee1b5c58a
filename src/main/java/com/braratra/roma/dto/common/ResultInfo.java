/*
 * Mutable pair of a result code and a message, with a ready-made success value built from
 * ResultInfoCode.SUCCESS.
 */
package com.braratra.roma.dto.common;

import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.Dto;

public class ResultInfo extends Dto {

	private static final long serialVersionUID = -3307618384283655364L;

	/**
	 * SUCCESS is one shared instance with public setters, so a setCode or setMessage call on it
	 * changes it for every caller that uses it.
	 */
	public static final ResultInfo SUCCESS = new ResultInfo(ResultInfoCode.SUCCESS, "成功");

	private String code;
	private String message;

	public ResultInfo() {
	}

	public ResultInfo(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
