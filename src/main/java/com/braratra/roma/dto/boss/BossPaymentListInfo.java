/*
 * Represents one payment record and builds it from a raw column array through load. load turns the
 * columns into a Calendar, two TypeInfo pairs, three amounts and a print count. The getters expose
 * these values, and getPayTimeString gives a display date or an empty string when no time is set.
 * A bare instance from the no-arg constructor can serve as the loader, because load reads only its
 * argument and never the receiver's fields.
 */
package com.braratra.roma.dto.boss;

import com.braratra.common.DateHelper;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

import java.util.Calendar;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 缴费记录查询（取自 BOSS 系统反馈）
 *
 */
@XmlRootElement(name = "bossPaymentListInfo")
public class BossPaymentListInfo extends Dto implements ILoad<BossPaymentListInfo>{

	/**
	 * Leaves every field at its default: references null, amounts 0.0 and printedTimes 0. It is
	 * used for binding and as the object that load is called on.
	 */
	public BossPaymentListInfo() {
	}

	private String flow;//流水号
	private Calendar payTime;//缴费时间
	private String paySite;//缴费场所
	private TypeInfo way;//缴费方式，即支付渠道
	private TypeInfo type;//缴费类型，ex：交预存款
	private String operation;//缴费事务，ex：交一个月预存
	private String employeeCode;//营业员
	/**
	 * amount, deposit and fulfilled are primitives, so a missing column becomes 0.0 rather than
	 * null.
	 */
	private double amount; //实缴金额
	private double deposit; //存入预存帐户金额
	private double fulfilled; //实际冲抵大客户账户金额
	private int printedTimes; //打印次数
	private String hasReversed; //是否已经冲正

	public BossPaymentListInfo(String flow, Calendar payTime, String paySite,
			TypeInfo way, TypeInfo type,
			String operation, String employeeCode, double amount,
			double deposit, double fulfilled, int printedTimes,
			String hasReversed) {
		this.flow = flow;
		this.payTime = payTime;
		this.paySite = paySite;
		this.way = way;
		this.type = type;
		this.operation = operation;
		this.employeeCode = employeeCode;
		this.amount = amount;
		this.deposit = deposit;
		this.fulfilled = fulfilled;
		this.printedTimes = printedTimes;
		this.hasReversed = hasReversed;
	}
	@Override
	public BossPaymentListInfo load(Object[] o) {
		// Expects at least 14 columns. Columns 0, 2, 7, 8 and 13 are dereferenced directly and
		// must not be null. Column 1 may be null; otherwise its text is parsed by
		// DateHelper.toCalendar. Columns 3 and 4 build way and columns 5 and 6 build type, with
		// each null piece becoming "". Columns 9 to 11 parse as doubles and column 12 as an int,
		// and a null in any of them means zero. For example, "3" in column 12 gives 3 printings,
		// while "3.0" throws NumberFormatException.
		return new BossPaymentListInfo(o[0].toString(),(o[1]!=null?DateHelper.toCalendar(o[1].toString()):null),o[2].toString(),
				new TypeInfo(o[3]!=null?o[3].toString():"",o[4]!=null?o[4].toString():""),
				new TypeInfo(o[5]!=null?o[5].toString():"",o[6]!=null?o[6].toString():""),
				o[7].toString(),o[8].toString(),(o[9]==null ? 0.0 : Double.valueOf(o[9].toString())),(o[10]==null ? 0.0 : Double.valueOf(o[10].toString())),(o[11]==null ? 0.0 : Double.valueOf(o[11].toString())),(o[12]==null ? 0 : Integer.valueOf(o[12].toString())),o[13].toString());
	}
	public String getFlow() {
		return flow;
	}

	public void setFlow(String flow) {
		this.flow = flow;
	}

	public Calendar getPayTime() {
		return payTime;
	}
	
	/**
	 * Returns an empty string for a missing time, and otherwise DateHelper's date text.
	 */
	public String getPayTimeString() {
		return payTime == null ? "":DateHelper.toDateString(payTime);
	}
	

	public void setPayTime(Calendar payTime) {
		this.payTime = payTime;
	}

	public String getPaySite() {
		return paySite;
	}

	public void setPaySite(String paySite) {
		this.paySite = paySite;
	}

	public TypeInfo getWay() {
		return way;
	}

	public void setWay(TypeInfo way) {
		this.way = way;
	}

	public TypeInfo getType() {
		return type;
	}

	public void setType(TypeInfo type) {
		this.type = type;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getDeposit() {
		return deposit;
	}

	public void setDeposit(double deposit) {
		this.deposit = deposit;
	}

	public double getFulfilled() {
		return fulfilled;
	}

	public void setFulfilled(double fulfilled) {
		this.fulfilled = fulfilled;
	}

	public int getPrintedTimes() {
		return printedTimes;
	}

	public void setPrintedTimes(int printedTimes) {
		this.printedTimes = printedTimes;
	}

	public String getHasReversed() {
		return hasReversed;
	}

	public void setHasReversed(String hasReversed) {
		this.hasReversed = hasReversed;
	}
	

	@Override
	public String toString() {
		// payTime is printed through Calendar's own toString, not in the display format of
		// getPayTimeString.
		return "BossPaymentListInfo [amount=" + amount + ", deposit=" + deposit
				+ ", employeeCode=" + employeeCode + ", flow=" + flow
				+ ", fulfilled=" + fulfilled + ", hasReversed=" + hasReversed
				+ ", operation=" + operation + ", paySite=" + paySite
				+ ", payTime=" + payTime + ", printedTimes=" + printedTimes
				+ ", type=" + type + ", way=" + way + "]";
	}

}
