/*
 * Holds one order row and builds it through load from a raw column array, turning each null column
 * into an empty string. The isConstructing flag is derived from the status column by exact
 * comparison with CONSTRUCTING. userCode and hasPay are filled neither by load nor by the full
 * constructor, and they stay null until their setters run.
 */
package com.braratra.roma.dto.boss;

import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 大客户订单信息列表情报类
 *
 */
@XmlRootElement(name = "OrderInfo")
public class OrderInfo extends Dto implements ILoad<OrderInfo> {

	private static final long serialVersionUID = -971079396480266859L;
	
	/**
	 * This is the status text that load compares against. equals is case-sensitive and does no
	 * trimming, so a status with surrounding spaces yields false.
	 */
	private static final String CONSTRUCTING="施工中";

	private String orderCode; //订单号,
	private String bossCustomerCode;//大客户客户编码
	private String createTime;//订单创建时间
	private String orderType;//订单类型
	private String content;//订单内容
	private String orderStatus;//订单状态
	/**
	 * This is a boxed Boolean: it is null after the no-arg constructor, but load always supplies
	 * true or false.
	 */
	private Boolean isConstructing;//是否是施工中
	
	private String userCode;
	private Boolean hasPay;//是否已缴费
	
	public OrderInfo() {
	}

	public OrderInfo(String orderCode, String bossCustomerCode,
			String createTime, String orderType, String content,
			String orderStatus, Boolean isConstructing) {
		super();
		this.orderCode = orderCode;
		this.bossCustomerCode = bossCustomerCode;
		this.createTime = createTime;
		this.orderType = orderType;
		this.content = content;
		this.orderStatus = orderStatus;
		this.isConstructing = isConstructing;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public Boolean getIsConstructing() {
		return isConstructing;
	}

	public void setIsConstructing(Boolean isConstructing) {
		this.isConstructing = isConstructing;
	}

	public String getBossCustomerCode() {
		return bossCustomerCode;
	}

	public void setBossCustomerCode(String bossCustomerCode) {
		this.bossCustomerCode = bossCustomerCode;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public Boolean getHasPay() {
		return hasPay;
	}

	public void setHasPay(Boolean hasPay) {
		this.hasPay = hasPay;
	}

	@Override
	public OrderInfo load(Object[] rows) {
		
		// Needs at least six columns, mapped in order to order code, customer code, create time,
		// type, content and status. Column 5 is read twice, once as the status and once for the
		// flag. A status equal to CONSTRUCTING gives true, any other text gives false, and null
		// gives an empty status with false.
		return new OrderInfo(rows[0]==null?"":rows[0].toString(),rows[1]==null?"":rows[1].toString(),
				rows[2]==null?"":rows[2].toString(),rows[3]==null?"":rows[3].toString(),
				rows[4]==null?"":rows[4].toString(),rows[5]==null?"":rows[5].toString(),
				rows[5]!=null?rows[5].toString().equals(CONSTRUCTING):false);
	}

	@Override
	public String toString() {
		// The output includes userCode and hasPay, which show as null when never set.
		return "OrderInfo [orderCode=" + orderCode + ", bossCustomerCode="
				+ bossCustomerCode + ", createTime=" + createTime
				+ ", orderType=" + orderType + ", content=" + content
				+ ", orderStatus=" + orderStatus + ", isConstructing="
				+ isConstructing + ", userCode=" + userCode + ", hasPay="
				+ hasPay + "]";
	}

}
