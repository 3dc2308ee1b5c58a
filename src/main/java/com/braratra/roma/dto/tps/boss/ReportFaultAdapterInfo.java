/*
 * Carries a fault report for one product: the product code, the fault type, the latest contact
 * number and a description. The four-argument constructor is the only one, so every instance is
 * built with all four values passed in, though any of them may be null. The setters can change
 * them later.
 */
package com.braratra.roma.dto.tps.boss;

public class ReportFaultAdapterInfo {

	private String productCode; // 产品编号
	private String faultTypeCode; // 故障类型
	private String newestTel; // 最新联系电话
	private String description; // 描述故障信息

	public ReportFaultAdapterInfo(String productCode, String faultTypeCode, String newestTel, String description) {
		super();
		this.productCode = productCode;
		this.faultTypeCode = faultTypeCode;
		this.newestTel = newestTel;
		this.description = description;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getFaultTypeCode() {
		return faultTypeCode;
	}

	public void setFaultTypeCode(String faultTypeCode) {
		this.faultTypeCode = faultTypeCode;
	}

	public String getNewestTel() {
		return newestTel;
	}

	public void setNewestTel(String newestTel) {
		this.newestTel = newestTel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		// All four fields are printed as they are, including the contact number and the
		// description.
		return "ReportFaultAdapterInfo [productCode=" + productCode + ", faultTypeCode=" + faultTypeCode + ", newestTel=" + newestTel + ", description="
				+ description + "]";
	}

}
