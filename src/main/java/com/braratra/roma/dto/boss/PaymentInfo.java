/*
 * Holds one payment with its amount as a BigDecimal, and builds it through load from a raw column
 * array. getAmount returns the exact value, while getAmountString gives display text through
 * StringUtil.
 */
package com.braratra.roma.dto.boss;

import com.braratra.common.StringUtil;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "paymentInfo")
public class PaymentInfo extends Dto implements ILoad<PaymentInfo>{
	
	private static final long serialVersionUID = 5449090986571810921L;
	
	private String payTime;//支付时间
	private String priceType;//支付类型
	/**
	 * BigDecimal keeps the scale of the source text, so "12.50" stays 12.50 instead of becoming a
	 * binary double.
	 */
	private BigDecimal amount;//支付费用
	private String paymentChannel;//支付渠道
	private String productName;//产品名称
	private String accountType;//账户类型
	
	
	public PaymentInfo() {
	}


	public PaymentInfo(String payTime, String priceType, BigDecimal amount,
			String paymentChannel, String productName, String accountType) {
		super();
		this.payTime = payTime;
		this.priceType = priceType;
		this.amount = amount;
		this.paymentChannel = paymentChannel;
		this.productName = productName;
		this.accountType = accountType;
	}


	public String getPayTime() {
		return payTime;
	}


	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}


	public String getPriceType() {
		return priceType;
	}


	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}


	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * Text conversion is delegated to StringUtil.convertBigDecimalToString, and the stored amount
	 * is left unchanged.
	 */
	public String getAmountString() {
		return StringUtil.convertBigDecimalToString(amount);
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}


	public String getPaymentChannel() {
		return paymentChannel;
	}


	public void setPaymentChannel(String paymentChannel) {
		this.paymentChannel = paymentChannel;
	}


	public String getProductName() {
		return productName;
	}


	public void setProductName(String productName) {
		this.productName = productName;
	}


	public String getAccountType() {
		return accountType;
	}


	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}


	@Override
	public String toString() {
		return "PaymentInfo [payTime=" + payTime + ", priceType=" + priceType
				+ ", amount=" + amount + ", paymentChannel=" + paymentChannel
				+ ", productName=" + productName + ", accountType="
				+ accountType + "]";
	}


	@Override
	public PaymentInfo load(Object[] rows) {
		// Needs at least six columns. Columns 0, 1, 2 and 3 are used without a null check, and
		// column 2 must be decimal text, since new BigDecimal throws NumberFormatException on
		// anything else. A null column 4 becomes "" before StringUtil.dashWhenNull sees it, so
		// that call always receives a non-null string. A null column 5 also becomes "".
		return new PaymentInfo(rows[0].toString(),
				rows[1].toString(), new BigDecimal(rows[2].toString()),
				rows[3].toString(), StringUtil.dashWhenNull(rows[4]==null?"":rows[4].toString()), rows[5]==null?"":rows[5].toString());
	}

}
