/*
 * Mutable account holder: login code, password, email, opening time as text, and the linked
 * customer record. All of them are read and written through plain accessors.
 */
package com.braratra.roma.dto.user;

import com.braratra.roma.dto.Dto;
import com.braratra.roma.dto.boss.BossCustomerInfo;

/**
 * code is the login name. A null bossCustomer, or one with a nil code, means not bound.
 */
public class UserInfo extends Dto {

	private static final long serialVersionUID = 7313437470946307158L;

	private String code;
	/**
	 * What this holds depends on the caller: AppTestCase.login writes the plain password back
	 * after BusinessService.login returns.
	 */
	private String password;
	private String email;
	/**
	 * 开户时间
	 */
	private String createTime;
	private BossCustomerInfo bossCustomer;

	public UserInfo() {
	}

	public UserInfo(String code, String password) {
		this.code = code;
		this.password = password;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public BossCustomerInfo getBossCustomer() {
		return bossCustomer;
	}

	public void setBossCustomer(BossCustomerInfo bossCustomer) {
		this.bossCustomer = bossCustomer;
	}
}
