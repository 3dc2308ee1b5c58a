/*
 * Bundles a customer's fault report: the affected product and the fault phenomenon as TypeInfo
 * values, contact details and a remark. buildContent turns the selected parts into one multi-line
 * text. Its fields are public and also exposed through getters and setters, which read and write
 * the same state. There is no no-arg constructor.
 */
package com.braratra.roma.dto.user.feedback;

import com.braratra.common.StringUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.Dto;

public class FaultReportCommitInfo extends Dto {
	private static final long serialVersionUID = 4020451558203363563L;
	
	public String customerCode; //客户编码
	public TypeInfo product; //报障产品
	public TypeInfo faultPhenomenon; //故障现象
	public String contactMan; //用户联系人
	public String contactTel; //用户联系电话
	public String remark; //备注
	private String theid;
	
	public FaultReportCommitInfo(String customerCode, TypeInfo product,
			TypeInfo faultPhenomenon, String contactMan, String contactTel,
			String remark, String theid) {
		super();
		this.customerCode = customerCode;
		this.product = product;
		this.faultPhenomenon = faultPhenomenon;
		this.contactMan = contactMan;
		this.contactTel = contactTel;
		this.remark = remark;
		this.theid = theid;
	}

	/**
	 * Adds up to three label-and-value lines in a fixed order: product, phenomenon, remark. A null
	 * TypeInfo skips its line, and the remark appears only when StringUtil.isNotNil accepts it.
	 * Example: product named P, phenomenon named F and a remark that isNotNil rejects gives two
	 * lines, product then phenomenon, each ending in a newline.
	 */
	public String buildContent() {
		StringBuffer sb = new StringBuffer();
		if(product != null) {
			// A null name from getName becomes the text null after the label through string
			// concatenation.
			sb.append("报障产品:" + product.getName() + "\n");
		}
		if(faultPhenomenon != null) {
			sb.append("故障现象:" + faultPhenomenon.getName() + "\n");
		}
		if(StringUtil.isNotNil(remark)) {
			sb.append("备注:" + remark + "\n");
		}
		return sb.toString();
	}
	
	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public TypeInfo getProduct() {
		return product;
	}

	public void setProduct(TypeInfo product) {
		this.product = product;
	}

	public TypeInfo getFaultPhenomenon() {
		return faultPhenomenon;
	}

	public void setFaultPhenomenon(TypeInfo faultPhenomenon) {
		this.faultPhenomenon = faultPhenomenon;
	}

	public String getContactMan() {
		return contactMan;
	}

	public void setContactMan(String contactMan) {
		this.contactMan = contactMan;
	}

	public String getContactTel() {
		return contactTel;
	}

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	
	public String getTheid() {
		return theid;
	}

	public void setTheid(String theid) {
		this.theid = theid;
	}

	@Override
	public String toString() {
		return "FaultReportCommitInfo [customerCode=" + customerCode
				+ ", product=" + product + ", faultPhenomenon="
				+ faultPhenomenon + ", contactMan=" + contactMan
				+ ", contactTel=" + contactTel + ", remark=" + remark
				+ ", theid=" + theid + "]";
	}

}
