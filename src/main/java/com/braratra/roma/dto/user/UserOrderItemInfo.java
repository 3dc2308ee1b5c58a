/*
 * Describes one product line of an order in one of two shapes, chosen by factory method. The
 * purchase shape keeps the local offering code and a smart-card number and leaves both boss
 * product codes null. The payment shape keeps the boss offering and product codes and leaves the
 * local code and smart-card number null. Both shapes carry the boss preferential-policy code, its
 * price and its count. The public constructor takes all seven values, and setters can change any
 * of them afterwards.
 */
package com.braratra.roma.dto.user;

import com.braratra.roma.dto.Dto;

import java.math.BigDecimal;

public class UserOrderItemInfo extends Dto {

	private static final long serialVersionUID = 1376388024923109487L;

	// 本地产品销售品编码
	private String productOfferingCode;
	// boss产品销售品编码
	private String bossProductOfferingCode;
	// boss产品编码
	private String bossProductCode;
	// 智能卡号
	private String smartCardNo;
	// boss优惠政策编码
	private String bossPreferentialPolicyCode;
	// 优惠政策金额
	private BigDecimal preferentialPolicyPrice;
	// 优惠政策次数
	private int preferentialPolicyCount;

	/**
	 * Leaves all references null and the policy count 0.
	 */
	public UserOrderItemInfo() {
	}

	/**
	 * Purchase shape. For example, offering code P1, card C1, policy X, price 30 and count 3 give
	 * an item whose bossProductOfferingCode and bossProductCode are null and whose other five
	 * fields hold those values.
	 */
	public static UserOrderItemInfo getInstanceForPurchase(String productOfferingCode, String smartCardNo,
			String bossPreferentialPolicyCode, BigDecimal preferentialPolicyPrice, int preferentialPolicyCount) {
		return new UserOrderItemInfo(productOfferingCode, null, null, smartCardNo, bossPreferentialPolicyCode,
				preferentialPolicyPrice, preferentialPolicyCount);
	}

	/**
	 * Payment shape, the mirror of getInstanceForPurchase: the boss offering and product codes are
	 * set, while productOfferingCode and smartCardNo are null.
	 */
	public static UserOrderItemInfo getInstanceForPayment(String bossProductOfferingCode, String bossProductCode,
			String bossPreferentialPolicyCode, BigDecimal preferentialPolicyPrice, int preferentialPolicyCount) {
		return new UserOrderItemInfo(null, bossProductOfferingCode, bossProductCode, null, bossPreferentialPolicyCode,
				preferentialPolicyPrice, preferentialPolicyCount);
	}

	/**
	 * Parameters follow field order: local offering code, boss offering code, boss product code,
	 * smart-card number, policy code, price, count. Both factories depend on this order to put
	 * their nulls in the right places.
	 */
	public UserOrderItemInfo(String productOfferingCode, String bossProductOfferingCode, String bossProductCode,
			String smartCardNo, String bossPreferentialPolicyCode, BigDecimal preferentialPolicyPrice,
			int preferentialPolicyCount) {
		super();
		this.productOfferingCode = productOfferingCode;
		this.bossProductOfferingCode = bossProductOfferingCode;
		this.bossProductCode = bossProductCode;
		this.smartCardNo = smartCardNo;
		this.bossPreferentialPolicyCode = bossPreferentialPolicyCode;
		this.preferentialPolicyPrice = preferentialPolicyPrice;
		this.preferentialPolicyCount = preferentialPolicyCount;
	}

	/**
	 * 获取productOfferingCode值
	 */
	public String getProductOfferingCode() {
		return productOfferingCode;
	}

	/**
	 * 设置productOfferingCode值
	 */
	public void setProductOfferingCode(String productOfferingCode) {
		this.productOfferingCode = productOfferingCode;
	}

	/**
	 * 获取bossProductOfferingCode值
	 */
	public String getBossProductOfferingCode() {
		return bossProductOfferingCode;
	}

	/**
	 * 设置bossProductOfferingCode值
	 */
	public void setBossProductOfferingCode(String bossProductOfferingCode) {
		this.bossProductOfferingCode = bossProductOfferingCode;
	}

	/**
	 * 获取bossProductCode值
	 */
	public String getBossProductCode() {
		return bossProductCode;
	}

	/**
	 * 设置bossProductCode值
	 */
	public void setBossProductCode(String bossProductCode) {
		this.bossProductCode = bossProductCode;
	}

	/**
	 * 获取smartCardNo值
	 */
	public String getSmartCardNo() {
		return smartCardNo;
	}

	/**
	 * 设置smartCardNo值
	 */
	public void setSmartCardNo(String smartCardNo) {
		this.smartCardNo = smartCardNo;
	}

	/**
	 * 获取bossPreferentialPolicyCode值
	 */
	public String getBossPreferentialPolicyCode() {
		return bossPreferentialPolicyCode;
	}

	/**
	 * 设置bossPreferentialPolicyCode值
	 */
	public void setBossPreferentialPolicyCode(String bossPreferentialPolicyCode) {
		this.bossPreferentialPolicyCode = bossPreferentialPolicyCode;
	}

	/**
	 * 获取preferentialPolicyPrice值
	 */
	public BigDecimal getPreferentialPolicyPrice() {
		return preferentialPolicyPrice;
	}

	/**
	 * 设置preferentialPolicyPrice值
	 */
	public void setPreferentialPolicyPrice(BigDecimal preferentialPolicyPrice) {
		this.preferentialPolicyPrice = preferentialPolicyPrice;
	}

	/**
	 * 获取preferentialPolicyCount值
	 */
	public int getPreferentialPolicyCount() {
		// The count is an int, so an unset count reads as 0 rather than null, unlike the
		// BigDecimal price.
		return preferentialPolicyCount;
	}

	/**
	 * 设置preferentialPolicyCount值
	 */
	public void setPreferentialPolicyCount(int preferentialPolicyCount) {
		this.preferentialPolicyCount = preferentialPolicyCount;
	}
}
