/*
 * Bundles a customer's complaint submission: the complaint object and reason as TypeInfo values,
 * contact details and a free-text remark. buildContent turns the selected parts into one
 * multi-line text. The fields are public and also have getters and setters, so both routes read
 * and write the same state. There is no no-arg constructor, so every instance is built with all
 * seven values at once.
 */
package com.braratra.roma.dto.user.feedback;

import com.braratra.common.StringUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.Dto;

public class ComplainCommitInfo extends Dto {
	private static final long serialVersionUID = -2538741700674579099L;
	
	public String customerCode; //客户编码
	public TypeInfo complainObject; //投诉对象
	public TypeInfo complainReason; //投诉原因
	public String contactMan; //用户联系人
	public String contactTel; //用户联系电话
	public String remark; //备注
	private String theid;
	
	public ComplainCommitInfo(String customerCode, TypeInfo complainObject,
			TypeInfo complainReason, String contactMan, String contactTel,
			String remark, String theid) {
		super();
		this.customerCode = customerCode;
		this.complainObject = complainObject;
		this.complainReason = complainReason;
		this.contactMan = contactMan;
		this.contactTel = contactTel;
		this.remark = remark;
		this.theid = theid;
	}

	/**
	 * Appends one label-and-value line per part in a fixed order: object, reason, remark. A null
	 * TypeInfo skips its line, and the remark line appears only when StringUtil.isNotNil accepts
	 * it. Example: object named A, reason null and remark late gives the object line for A
	 * followed by the remark line for late, each ending in a newline. With all three absent the
	 * result is the empty string.
	 */
	public String buildContent() {
		StringBuffer sb = new StringBuffer();
		if(complainObject != null) {
			// getName is concatenated as is, so a TypeInfo whose name is null yields the text null
			// after the label.
			sb.append("投诉对象:" + complainObject.getName() + "\n");
		}
		if(complainReason != null) {
			sb.append("投诉原因:" + complainReason.getName() + "\n");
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

	public TypeInfo getComplainObject() {
		return complainObject;
	}

	public void setComplainObject(TypeInfo complainObject) {
		this.complainObject = complainObject;
	}

	public TypeInfo getComplainReason() {
		return complainReason;
	}

	public void setComplainReason(TypeInfo complainReason) {
		this.complainReason = complainReason;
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
		return "ComplainCommitInfo [customerCode=" + customerCode
				+ ", complainObject=" + complainObject + ", complainReason="
				+ complainReason + ", contactMan=" + contactMan
				+ ", contactTel=" + contactTel + ", remark=" + remark
				+ ", theid=" + theid + "]";
	}

}
