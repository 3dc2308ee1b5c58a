/*
 * Login code of the super administrator; same "admin" value as EmployeeCode.ADMIN.
 */
package com.braratra.common.constant;

public interface OperatorCode {
	/**
	 * 超级管理员
	 */
	public static final String SUPER_ADMIN = "admin";

}
