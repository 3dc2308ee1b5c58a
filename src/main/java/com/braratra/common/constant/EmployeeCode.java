/*
 * Login code of the built-in super administrator account.
 */
package com.braratra.common.constant;

public interface EmployeeCode {
	/**
	 * 超级管理员
	 */
	public static final String ADMIN = "admin";

}
