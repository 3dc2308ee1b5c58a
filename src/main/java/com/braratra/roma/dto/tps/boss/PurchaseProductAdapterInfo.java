/*
 * Describes one product line in a purchase: the product offering, the smart card it applies to,
 * the preferential policy, the number of months bought and the date it takes effect.
 * PurchaseAdapterInfo keeps a list of these. Fields are set by the five-argument constructor or by
 * the setters.
 */
package com.braratra.roma.dto.tps.boss;

import java.util.Calendar;

public class PurchaseProductAdapterInfo {
	
	/**
	 * The Calendar is stored by reference in both the constructor and the setter, so if the caller
	 * later changes that Calendar, this value changes too.
	 */
	private Calendar bookingDate;//生效时间
	/**
	 * Stays 0 when not set, and this class enforces no range on it.
	 */
	private int month;//购买月份
	private String preferentialPolicyCode;// 优惠政策
	private String productOfferingCode;// 产品编号
	private String smartCardCode;// 智能卡编号
	
	public PurchaseProductAdapterInfo() {
		super();
	}
	
	public PurchaseProductAdapterInfo(Calendar bookingDate, int month, String preferentialPolicyCode, String productOfferingCode, String smartCardCode) {
		super();
		this.bookingDate = bookingDate;
		this.month = month;
		this.preferentialPolicyCode = preferentialPolicyCode;
		this.productOfferingCode = productOfferingCode;
		this.smartCardCode = smartCardCode;
	}

	public Calendar getBookingDate() {
		return bookingDate;
	}
	
	public void setBookingDate(Calendar bookingDate) {
		this.bookingDate = bookingDate;
	}
	
	public int getMonth() {
		return month;
	}
	
	public void setMonth(int month) {
		this.month = month;
	}
	
	public String getPreferentialPolicyCode() {
		return preferentialPolicyCode;
	}
	public void setPreferentialPolicyCode(String preferentialPolicyCode) {
		this.preferentialPolicyCode = preferentialPolicyCode;
	}
	public String getProductOfferingCode() {
		return productOfferingCode;
	}
	public void setProductOfferingCode(String productOfferingCode) {
		this.productOfferingCode = productOfferingCode;
	}
	public String getSmartCardCode() {
		return smartCardCode;
	}
	public void setSmartCardCode(String smartCardCode) {
		this.smartCardCode = smartCardCode;
	}
	
	@Override
	public String toString() {
		// bookingDate is printed with Calendar's own toString, which dumps its internal fields
		// instead of giving a formatted date.
		return "PurchaseProductAdapterInfo [bookingDate=" + bookingDate + ", month=" + month + ", preferentialPolicyCode=" + preferentialPolicyCode
				+ ", productOfferingCode=" + productOfferingCode + ", smartCardCode=" + smartCardCode + "]";
	}

}
