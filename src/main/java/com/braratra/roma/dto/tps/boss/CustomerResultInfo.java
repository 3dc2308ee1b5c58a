/*
 * Extends the shared result type with the list of customer order codes returned when several
 * accounts are opened, plus a shortcut for the first code.
 */
package com.braratra.roma.dto.tps.boss;

import com.braratra.common.CollectionUtil;
import com.braratra.roma.dto.common.ResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于开户（开多个账号）返回信息
 */
public class CustomerResultInfo extends ResultInfo {

	private static final long serialVersionUID = 5985298681653809036L;
	/**
	 * Starts as an empty list, so the no-argument and two-argument constructors never leave it
	 * null; the three-argument constructor or the setter can still store null.
	 */
	private List<String>      customerOrderCodes = new ArrayList<String>();

	public CustomerResultInfo() {
		super();
	}

	public CustomerResultInfo(String code, String message) {
		super(code, message);
	}

	public CustomerResultInfo(String code, String message, List<String> customerOrderCodes) {
		super(code, message);
		this.customerOrderCodes = customerOrderCodes;
	}

	public List<String> getCustomerOrderCodes() {
		return customerOrderCodes;
	}

	public String getCustomerOrderCode() {
		// Returns the first code when CollectionUtil.isNotNil accepts the list, otherwise an empty
		// string; for example, ["A1","B2"] gives "A1".
		return CollectionUtil.isNotNil(customerOrderCodes) ? customerOrderCodes.get(0) : "";
	}

	public void setCustomerOrderCodes(List<String> customerOrderCodes) {
		this.customerOrderCodes = customerOrderCodes;
	}

}
