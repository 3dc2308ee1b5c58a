/*
 * A result with a code and a message, plus an object code; the two-argument constructor leaves
 * objectCode null.
 */
package com.braratra.roma.dto.common;

public class ComplainResultInfo extends ResultInfo{
	
	private static final long serialVersionUID = 5985298681653809036L;
	
	private String objectCode;
	
	public ComplainResultInfo(String code, String message,String objectCode) {
		super(code,message);
		this.objectCode = objectCode;
	}
	
	public ComplainResultInfo(String code, String message) {
		super(code,message);
	}

	public String getObjectCode() {
		return objectCode;
	}

}
