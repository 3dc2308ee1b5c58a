/*
 * Carrier of Alipay settings: account, partner, private key and notify address. It has getters
 * only and no constructor arguments, so the class itself never assigns these fields.
 */
package com.braratra.roma.dto.common;

import com.braratra.roma.dto.Dto;

public class AlipayInfo extends Dto {

	private static final long serialVersionUID = -1865036471253384214L;

	private String account;
	private String partner;
	private String private_key;
	private String notify_url;

	public String getAccount() {
		return account;
	}

	public String getPartner() {
		return partner;
	}

	public String getPrivate_key() {
		return private_key;
	}

	public String getNotify_url() {
		return notify_url;
	}
}
