/*
 * Holds one user complaint as plain strings: organization unit, reason and type codes, a free-text
 * description, and a mobile and a fixed-line number. Only the implicit no-argument constructor
 * exists, so callers fill fields through the setters, and any field left unset stays null.
 */
package com.braratra.roma.dto.tps.boss;

/**
 * 用户投诉信息
 *
 */
public class ComplainAdapterInfo {

	/**
	 * The setters assign values directly, so no code or number format is checked here.
	 */
	private String organizationUnitCode; // 组织单元
	private String reasonCode; // 原因
	private String typeCode; // 类型
	private String description; // 描述
	private String mobileNO;// 移动电话
	private String telephoneNO; // 固定电话

	public String getOrganizationUnitCode() {
		return organizationUnitCode;
	}

	public void setOrganizationUnitCode(String organizationUnitCode) {
		this.organizationUnitCode = organizationUnitCode;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMobileNO() {
		return mobileNO;
	}

	public void setMobileNO(String mobileNO) {
		this.mobileNO = mobileNO;
	}

	public String getTelephoneNO() {
		return telephoneNO;
	}

	public void setTelephoneNO(String telephoneNO) {
		this.telephoneNO = telephoneNO;
	}

}
