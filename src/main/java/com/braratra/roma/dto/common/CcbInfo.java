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

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public String getPosid() {
		return posid;
	}

	public void setPosid(String posid) {
		this.posid = posid;
	}

	public String getBranchid() {
		return branchid;
	}

	public void setBranchid(String branchid) {
		this.branchid = branchid;
	}

	public String getTxcode() {
		return txcode;
	}

	public void setTxcode(String txcode) {
		this.txcode = txcode;
	}

	public String getBankurl() {
		return bankurl;
	}

	public void setBankurl(String bankurl) {
		this.bankurl = bankurl;
	}

	public String getPub() {
		return pub;
	}

	public void setPub(String pub) {
		this.pub = pub;
	}
}
