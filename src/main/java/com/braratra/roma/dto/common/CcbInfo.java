/*
 * Carrier of bank payment settings for the merchant, counter, branch, transaction code, interface
 * address and public key. It exposes getters only, so the class itself never assigns these fields.
 */
package com.braratra.roma.dto.common;

import com.braratra.roma.dto.Dto;

public class CcbInfo extends Dto {

	private static final long serialVersionUID = 2786904553071935216L;

	private String merchantid;// 商户号
	private String posid;// 商户柜台代码
	private String branchid;// 分行代码
	private String txcode;// 交易代码
	private String bankurl;// 建行接口地址
	private String pub;// 建行公钥

	public String getMerchantid() {
		return merchantid;
	}

	public String getPosid() {
		return posid;
	}

	public String getBranchid() {
		return branchid;
	}

	public String getTxcode() {
		return txcode;
	}

	public String getBankurl() {
		return bankurl;
	}

	public String getPub() {
		return pub;
	}
}
