/*
 * Carries the filter values of the user-management list query: a user ID, bind status,
 * availability status and a creation-time range given as two Calendar bounds. It holds no logic.
 * Values are filled through the constructor or setters and read back through the getters.
 */
package com.braratra.roma.dto.user;

import com.braratra.roma.dto.Dto;

import java.util.Calendar;

/**
 * 用户管理列表页查询条件DTO
 */
public class UserListCondition extends Dto {

	private static final long serialVersionUID = -3649974952032002666L;

	// 用户ID
	private String userCode;
	// 绑定状态
	private String bindStatus;
	// 可用状态
	private String ableStatus;
	// 开始时间
	private Calendar createTimeStart;
	// 结束时间
	private Calendar createTimeEnd;

	/**
	 * Leaves every criterion null.
	 */
	public UserListCondition() {
	}

	public UserListCondition(String userCode, String bindStatus, String ableStatus, Calendar createTimeStart,
			Calendar createTimeEnd) {
		super();
		this.userCode = userCode;
		this.bindStatus = bindStatus;
		this.ableStatus = ableStatus;
		// The Calendar bounds are stored as given, not copied, so later changes to the caller's
		// Calendar objects also change this condition. The setters behave the same way.
		this.createTimeStart = createTimeStart;
		this.createTimeEnd = createTimeEnd;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getBindStatus() {
		return bindStatus;
	}

	public void setBindStatus(String bindStatus) {
		this.bindStatus = bindStatus;
	}

	public String getAbleStatus() {
		return ableStatus;
	}

	public void setAbleStatus(String ableStatus) {
		this.ableStatus = ableStatus;
	}

	public Calendar getCreateTimeStart() {
		return createTimeStart;
	}

	public void setCreateTimeStart(Calendar createTimeStart) {
		this.createTimeStart = createTimeStart;
	}

	public Calendar getCreateTimeEnd() {
		return createTimeEnd;
	}

	public void setCreateTimeEnd(Calendar createTimeEnd) {
		this.createTimeEnd = createTimeEnd;
	}

}
