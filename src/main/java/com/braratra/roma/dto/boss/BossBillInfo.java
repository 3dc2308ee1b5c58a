/*
 * Holds one bill line as plain text fields: customer, account, billing cycle, two number fields,
 * charge item, the receivable, debt and late-fee amounts, and a special-cycle flag. Every value is
 * a String, the money ones included, so callers must parse the amounts before summing them, for
 * example into the totals of BossBillBuilder.
 */
package com.braratra.roma.dto.boss;

import com.braratra.roma.dto.Dto;

public class BossBillInfo extends Dto {

	private static final long serialVersionUID = 8806305680371300036L;

	private String cusId;// 客户ID
	private String account; // 账户id
	private String billingcycle;// 账期
	private String businessNo;// 接入方式
	private String deviceNo;// 业务号码
	private String itemSource;// 计费项目
	/**
	 * receivableAmount, debtAmount and lateFee are text. Nothing here parses or formats them, so
	 * they come back exactly as given.
	 */
	private String receivableAmount;// 应收金额
	private String debtAmount;// 欠费金额
	private String lateFee;// 滞纳金
	/**
	 * isSpecial is a String, not a Boolean, so its getter returns whatever text was stored, null
	 * included.
	 */
	private String isSpecial;//是否是特殊账期

	public BossBillInfo() {
	}

	/**
	 * Every argument is a String assigned by position, so swapping two of them still compiles. The
	 * order follows the field list and ends with isSpecial.
	 */
	public BossBillInfo(String cusId, String account, String billingcycle,
			String businessNo, String deviceNo, String itemSource,
			String receivableAmount, String debtAmount, String lateFee,String isSpecial) {
		this.cusId = cusId;
		this.account = account;
		this.billingcycle = billingcycle;
		this.businessNo = businessNo;
		this.deviceNo = deviceNo;
		this.itemSource = itemSource;
		this.receivableAmount = receivableAmount;
		this.debtAmount = debtAmount;
		this.lateFee = lateFee;
		this.isSpecial = isSpecial;
	}

	public String getCusId() {
		return cusId;
	}

	public void setCusId(String cusId) {
		this.cusId = cusId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getBillingcycle() {
		return billingcycle;
	}

	public void setBillingcycle(String billingcycle) {
		this.billingcycle = billingcycle;
	}

	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getItemSource() {
		return itemSource;
	}

	public void setItemSource(String itemSource) {
		this.itemSource = itemSource;
	}

	public String getReceivableAmount() {
		return receivableAmount;
	}

	public void setReceivableAmount(String receivableAmount) {
		this.receivableAmount = receivableAmount;
	}

	public String getDebtAmount() {
		return debtAmount;
	}

	public void setDebtAmount(String debtAmount) {
		this.debtAmount = debtAmount;
	}

	public String getLateFee() {
		return lateFee;
	}

	public void setLateFee(String lateFee) {
		this.lateFee = lateFee;
	}

	public String getIsSpecial() {
		return isSpecial;
	}

	public void setIsSpecial(String isSpecial) {
		this.isSpecial = isSpecial;
	}

}
