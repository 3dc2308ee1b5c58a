/*
 * Holds one preferential package for page display: code and name, price, subsidy, minimum deposit,
 * duration and validity text, and the linked product offering. The two positional constructors
 * differ only in the trailing price, which the shorter one leaves at 0.0. The string getters turn
 * the price and month count into page text, either dropping a zero fraction or truncating.
 * timeUnit is set only through its setter.
 */
package com.braratra.roma.dto.boss;

import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.Dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 *
 * SOA-Boss查询优惠包返回的优惠包信息，可以直接被JSP页面使用
 *
 */
@XmlRootElement(name = "preferentialPolicyDisplayInfo")
public class PreferentialPolicyDisplayInfo extends Dto {

	private static final long serialVersionUID = 8918450677067701778L;
	private String	code;
	private String	name;
	/**
	 * Stays at 0.0 when the ten-argument constructor or the no-arg constructor is used.
	 */
	private double price;					//资费

	/**
	 * No constructor sets this field; it stays null until setTimeUnit is called.
	 */
	private String timeUnit; // 包时月 或 包时年

	/**
	 * Kept as a double, but shown as a whole number by getUsingMonthString.
	 */
	private double usingMonth;
	private double allowanceMoney;			//补贴
	/**
	 * The validity bounds are held as text and are not parsed here, unlike the Calendar dates of
	 * BossProductOfferingDisplayInfo.
	 */
	private String startValidFor;
	private String endValidFor;
	private String poDurationUnit;
	private double poDurationAmount;
	private TypeInfo bossProductOffering;
	private double minDepositeMoney; // 最低预存款

	/**
	 * 0.2. 新增的时候使用的构造函数
	 */
	public PreferentialPolicyDisplayInfo(){

	}

	/**
	 * 0.1. 创建代理的时候使用的构造函数
	 * @param code
	 * @param name
	 * @param usingMonth
	 * @param allowanceMoney
	 * @param startValidFor
	 * @param endValidFor
	 * @param poDurationUnit
	 * @param poDurationAmount
	 * @param bossProductOffering
	 * @param minDepositeMoney
	 */
	public PreferentialPolicyDisplayInfo(String code,
			                             String name,
			                             double usingMonth,
			                             double allowanceMoney,
			                             String startValidFor,
			                             String endValidFor,
			                             String poDurationUnit,
			                             double poDurationAmount,
			                             TypeInfo bossProductOffering,
			                             double minDepositeMoney) {

		// price is not assigned in this constructor, so it keeps 0.0 and getPriceString returns
		// "0".
		this.code = code;
		this.name = name;

		this.usingMonth = usingMonth;
		this.allowanceMoney = allowanceMoney;
		this.startValidFor = startValidFor;
		this.endValidFor = endValidFor;
		this.poDurationUnit = poDurationUnit;
		this.poDurationAmount = poDurationAmount;

		this.bossProductOffering = bossProductOffering;
		this.minDepositeMoney = minDepositeMoney;
	}

	/**
	 * 0. 从接口读取优惠的时候使用的构造函数
	 * @param code
	 * @param name
	 * @param usingMonth
	 * @param allowanceMoney
	 * @param startValidFor
	 * @param endValidFor
	 * @param poDurationUnit
	 * @param poDurationAmount
	 * @param bossProductOffering
	 * @param minDepositeMoney
	 * @param price
	 */
	public PreferentialPolicyDisplayInfo(String code,
		                             	 String name,
		                             	 double usingMonth,
		                             	 double allowanceMoney,
		                             	 String startValidFor,
		                             	 String endValidFor,
		                             	 String poDurationUnit,
		                             	 double poDurationAmount,
		                             	 TypeInfo bossProductOffering,
		                             	 double minDepositeMoney,
										 double price) {

		// usingMonth, allowanceMoney, poDurationAmount, minDepositeMoney and price are all doubles
		// passed by position, so mixing up their order still compiles.
		this.code = code;
		this.name = name;
		this.price = price;
		this.usingMonth = usingMonth;
		this.allowanceMoney = allowanceMoney;
		this.startValidFor = startValidFor;
		this.endValidFor = endValidFor;
		this.poDurationUnit = poDurationUnit;
		this.poDurationAmount = poDurationAmount;

		this.bossProductOffering = bossProductOffering;
		this.minDepositeMoney = minDepositeMoney;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getPrice() {
		return price;
	}

	public String getPriceString() {
		// A whole value prints without decimals, and any other value prints through
		// String.valueOf(double). For example, 30.0 gives "30" and 30.5 gives "30.5". -5.0 gives
		// "-5", because its remainder is -0.0, which compares equal to 0.
		return price % 1.0 == 0 ? String.valueOf((int) price) : String.valueOf(price);
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}


	public String getUsingMonthString() {
		// The cast to int truncates toward zero, so 6.9 shows as "6" and 0.5 as "0".
		return String.valueOf((int)usingMonth);
	}

	public double getUsingMonth() {
		return usingMonth;
	}

	public void setUsingMonth(double usingMonth) {
		this.usingMonth = usingMonth;
	}

	public double getAllowanceMoney() {
		return allowanceMoney;
	}

	public void setAllowanceMoney(double allowanceMoney) {
		this.allowanceMoney = allowanceMoney;
	}

	public String getStartValidFor() {
		return startValidFor;
	}

	public void setStartValidFor(String startValidFor) {
		this.startValidFor = startValidFor;
	}

	public String getEndValidFor() {
		return endValidFor;
	}

	public void setEndValidFor(String endValidFor) {
		this.endValidFor = endValidFor;
	}

	public String getPoDurationUnit() {
		return poDurationUnit;
	}

	public void setPoDurationUnit(String poDurationUnit) {
		this.poDurationUnit = poDurationUnit;
	}

	public double getPoDurationAmount() {
		return poDurationAmount;
	}

	public void setPoDurationAmount(double poDurationAmount) {
		this.poDurationAmount = poDurationAmount;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public TypeInfo getBossProductOffering() {
		return bossProductOffering;
	}

	public void setBossProductOffering(TypeInfo bossProductOffering) {
		this.bossProductOffering = bossProductOffering;
	}

	public double getMinDepositeMoney() {
		return minDepositeMoney;
	}

	public void setMinDepositeMoney(double minDepositeMoney) {
		this.minDepositeMoney = minDepositeMoney;
	}

	@Override
	public String toString() {
		// Prints every field, timeUnit and price included, with doubles in their String.valueOf
		// form such as 30.0.
		return "PreferentialPolicyDisplayInfo [code=" + code + ", name="
				+ name + ", price=" + price + ", timeUnit=" + timeUnit
				+ ", usingMonth=" + usingMonth + ", allowanceMoney="
				+ allowanceMoney + ", startValidFor=" + startValidFor
				+ ", endValidFor=" + endValidFor + ", poDurationUnit="
				+ poDurationUnit + ", poDurationAmount=" + poDurationAmount
				+ ", bossProductOffering=" + bossProductOffering
				+ ", minDepositeMoney=" + minDepositeMoney + "]";
	}
}
