/*
 * Represents one product order as an XML-bindable DTO whose dates are stored as preformatted
 * strings. load turns a positional result row into a new instance by converting each cell. Three
 * cells are dates formatted by DateHelper, with a dash placeholder when absent. The status is
 * built into a TypeInfo from two cells, and the channel cell is translated through
 * OrderChannelCode.CHANNELCODE_MAPS. load does not modify its receiver, so any instance, even an
 * empty one, can act as the row loader.
 */
package com.braratra.roma.dto.product;

import com.braratra.common.DateHelper;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.OrderChannelCode;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "productOrderInfo")
public class ProductOrderInfo extends Dto implements ILoad<ProductOrderInfo> {

	private static final long serialVersionUID = 8383567573912650206L;

	/** 订单编号 */
	private String name;

	/** 订单状态 */
	private TypeInfo status;

	/** 订单有效期 */
	private String datetime;

	/** 订购时间 */
	private String startvalidfor;

	/** 订单到期时间 */
	private String endvalidfor;
	/** 订单 Code */
	private String code;
	/** boss code */
	private String bossCode;

	/** 外部订单号 */
	private String userCode;

	/** 副卡号 */
	private String tvn;

	/** 客户号 */
	private String customerCode;
	/** 订单渠道 **/
	private String orderChannel;

	/**
	 * JAXB needs a no-argument constructor to create instances when unmarshalling. This
	 * constructor also provides an empty instance on which load can be called.
	 */
	public ProductOrderInfo() {
	}

	/**
	 * The parameters are not in field order. code comes first, endvalidfor comes before bossCode,
	 * and startvalidfor comes after tvn; load depends on exactly this order.
	 */
	public ProductOrderInfo(String code, String name, TypeInfo status, String datetime, String endvalidfor, String bossCode, String userCode, String tvn, String startvalidfor,
			String customerCode, String orderChannel) {
		super();
		this.name = name;
		this.status = status;
		this.datetime = datetime;
		this.code = code;
		this.bossCode = bossCode;
		this.userCode = userCode;
		this.tvn = tvn;
		this.endvalidfor = endvalidfor;
		this.startvalidfor = startvalidfor;
		this.customerCode = customerCode;
		this.orderChannel = orderChannel;
	}

	@Override
	public ProductOrderInfo load(Object[] row) {
		// Expects at least twelve cells: 0 code, 1 name, 2 and 3 status code and name, 4 datetime,
		// 5 endvalidfor, 6 bossCode, 7 userCode, 8 tvn, 9 startvalidfor, 10 customerCode, 11
		// channel key. Cells 4, 5 and 9 must be Date when present and become "--" when null, while
		// 7 and 8 become "" when null. Every other cell must be non-null, or toString throws
		// NullPointerException. The stored orderChannel is the entry found in CHANNELCODE_MAPS for
		// cell 11, not the raw key.
		return new ProductOrderInfo(row[0].toString(), row[1].toString(), new TypeInfo(row[2].toString(), row[3].toString()),
				row[4] == null ? "--" : DateHelper.toString((Date) row[4], DateHelper.DATE), row[5] == null ? "--" : DateHelper.toString((Date) row[5], DateHelper.DATE), row[6].toString(),
				row[7] == null ? "" : row[7].toString(), row[8] == null ? "" : row[8].toString(), row[9] == null ? "--" : DateHelper.toString((Date) row[9], DateHelper.DATE), row[10]
						.toString(), OrderChannelCode.CHANNELCODE_MAPS.get(row[11].toString()));
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TypeInfo getStatus() {
		return status;
	}

	public void setStatus(TypeInfo status) {
		this.status = status;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getBossCode() {
		return bossCode;
	}

	public void setBossCode(String bossCode) {
		this.bossCode = bossCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getTvn() {
		return tvn;
	}

	public void setTvn(String tvn) {
		this.tvn = tvn;
	}

	public String getEndvalidfor() {
		return endvalidfor;
	}

	public void setEndvalidfor(String endvalidfor) {
		this.endvalidfor = endvalidfor;
	}

	public String getStartvalidfor() {
		return startvalidfor;
	}

	public void setStartvalidfor(String startvalidfor) {
		this.startvalidfor = startvalidfor;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getOrderChannel() {
		return orderChannel;
	}

	public void setOrderChannel(String orderChannel) {
		this.orderChannel = orderChannel;
	}

	@Override
	public String toString() {
		return "ProductOrderInfo [code=" + code + ", name=" + name + ", status=" + status + ", datetime=" + datetime + ", startvalidfor=" + startvalidfor + ", endvalidfor=" + endvalidfor
				+ ", bossCode=" + bossCode + ", userCode=" + userCode + ", tvn=" + tvn + ", customerCode=" + customerCode + ", orderChannel=" + orderChannel + "]";
	}

}
