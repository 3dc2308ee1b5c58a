/*
 * Records, for one product, the preferential policy applied and the amount to be paid toward it.
 * UnionpayPayAdapterInfo keeps a list of these, one entry per product in the payment.
 */
package com.braratra.roma.dto.tps.boss;

/**
 * 各产品应部分支付的钱数
 *
 */
public class ProductPayAdapterInfo {

	private String productCode; //产品编号
	private String preferentialPolicyCode; // 优惠政策
	/**
	 * The amount is 0.0 when the no-argument constructor is used and nothing is set later.
	 */
	private double paymentMoney;// 缴费金额

	public ProductPayAdapterInfo() {
		super();
	}

	public ProductPayAdapterInfo(String productCode, String preferentialPolicyCode, double paymentMoney) {
		super();
		this.productCode = productCode;
		this.preferentialPolicyCode = preferentialPolicyCode;
		this.paymentMoney = paymentMoney;
	}

	public double getPaymentMoney() {
		return paymentMoney;
	}

	public void setPaymentMoney(double paymentMoney) {
		this.paymentMoney = paymentMoney;
	}

	public String getPreferentialPolicyCode() {
		return preferentialPolicyCode;
	}

	public void setPreferentialPolicyCode(String preferentialPolicyCode) {
		this.preferentialPolicyCode = preferentialPolicyCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	
	@Override
	public String toString() {
		// Fields print in a different order from the constructor's arguments: money first, then
		// policy, then product code.
		return "ProductPayAdapterInfo [paymentMoney=" + paymentMoney + ", preferentialPolicyCode=" + preferentialPolicyCode + ", productCode="
				+ productCode + "]";
	}

}
