/*
 * Describes one purchase paid from up to three sources: a UnionPay amount with its serial number,
 * a prepaid card's number, password and amount, and common balance. It also carries the products
 * bought, each a PurchaseProductAdapterInfo. The full constructor sets all seven fields, while the
 * no-argument one leaves strings null, amounts at 0.0 and the product list empty. Nothing here
 * checks that the amounts agree with one another or with the products.
 */
package com.braratra.roma.dto.tps.boss;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapterInfo {

	private double unionPayMoney;// 银联
	private String unionPaySN;//银联
	private String paymentCardCode;// 充值卡卡号
	private String paymentCardPassword;// 充值卡密码
	private double paymentCardMoney;// 充值卡
	/**
	 * The explicit 0.0 equals the default for a double field, and the full constructor overwrites
	 * it.
	 */
	private double commonBalanceMoney = 0.0; //普通余额
	/**
	 * Starts empty, so the no-argument constructor gives a non-null list; the full constructor or
	 * setProductInfos can still store null. The getter returns this same list, so changes made
	 * through it change this object.
	 */
	private List<PurchaseProductAdapterInfo> productInfos = new ArrayList<PurchaseProductAdapterInfo>();

	/**
	 * Three double amounts are mixed in among the string arguments, so passing them in the wrong
	 * order still compiles.
	 */
	public PurchaseAdapterInfo(double unionPayMoney, String unionPaySN, String paymentCardCode, String paymentCardPassword, double paymentCardMoney,	double commonBalanceMoney, List<PurchaseProductAdapterInfo> productInfos) {
		super();
		this.unionPayMoney = unionPayMoney;
		this.unionPaySN = unionPaySN;
		this.paymentCardCode = paymentCardCode;
		this.paymentCardPassword = paymentCardPassword;
		this.paymentCardMoney = paymentCardMoney;
		this.commonBalanceMoney = commonBalanceMoney;
		this.productInfos = productInfos;
	}

	public PurchaseAdapterInfo() {
		super();
	}

	public double getUnionPayMoney() {
		return unionPayMoney;
	}

	public void setUnionPayMoney(double unionPayMoney) {
		this.unionPayMoney = unionPayMoney;
	}

	public String getUnionPaySN() {
		return unionPaySN;
	}

	public void setUnionPaySN(String unionPaySN) {
		this.unionPaySN = unionPaySN;
	}

	public String getPaymentCardCode() {
		return paymentCardCode;
	}

	public void setPaymentCardCode(String paymentCardCode) {
		this.paymentCardCode = paymentCardCode;
	}

	public String getPaymentCardPassword() {
		return paymentCardPassword;
	}

	public void setPaymentCardPassword(String paymentCardPassword) {
		this.paymentCardPassword = paymentCardPassword;
	}

	public double getPaymentCardMoney() {
		return paymentCardMoney;
	}

	public void setPaymentCardMoney(double paymentCardMoney) {
		this.paymentCardMoney = paymentCardMoney;
	}

	public List<PurchaseProductAdapterInfo> getProductInfos() {
		return productInfos;
	}

	public void setProductInfos(List<PurchaseProductAdapterInfo> productInfos) {
		this.productInfos = productInfos;
	}

	public double getCommonBalanceMoney() {
		return commonBalanceMoney;
	}

	public void setCommonBalanceMoney(double commonBalanceMoney) {
		this.commonBalanceMoney = commonBalanceMoney;
	}

	@Override
	public String toString() {
		// Masks the card password: a null password prints as null, and any other value, even an
		// empty one, prints as six asterisks. productInfos prints through each element's own
		// toString.
		return "PurchaseAdapterInfo [unionPayMoney=" + unionPayMoney + ", unionPaySN=" + unionPaySN + ", paymentCardCode=" + paymentCardCode + ", paymentCardPassword="
				+ (paymentCardPassword == null ? null : "******") + ", paymentCardMoney=" + paymentCardMoney + ", commonBalanceMoney=" + commonBalanceMoney + ", productInfos=" + productInfos + "]";
	}
}
