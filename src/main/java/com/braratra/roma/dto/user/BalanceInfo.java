/*
 * Mutable pair of a balance type code and its amount, both kept as text.
 */
package com.braratra.roma.dto.user;

import com.braratra.roma.dto.Dto;

/**
 * One account book: balanceType "001".."006" and its amount as the server writes it.
 */
public class BalanceInfo extends Dto {

	private static final long serialVersionUID = 1652377014296431589L;

	private String balanceType;
	/**
	 * The amount stays a String, so the screen shows the server's digits unchanged, for example
	 * "120.50".
	 */
	private String amount;

	public String getBalanceType() {
		return balanceType;
	}

	public void setBalanceType(String balanceType) {
		this.balanceType = balanceType;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
