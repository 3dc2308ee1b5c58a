/*
 * Collects a billing cycle's bill lines together with two running money totals, a billed amount
 * and a failed amount, for XML binding under its root element. The add methods grow the totals in
 * place, and the amount getters return them as two-decimal text, so both totals need a starting
 * value before the first add.
 */
package com.braratra.roma.dto.boss;

import com.braratra.roma.dto.Dto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "bossBillBuilder")
public class BossBillBuilder extends Dto {

	private static final long serialVersionUID = 2723706197747035314L;

	private List<BossBillInfo> bills;

	private String bossBillingCycle;

	private Double billAmount;
	
	private Double failAmount;
	
	/**
	 * billAmount must be set first, because unboxing a null total throws NullPointerException; for
	 * example, 10.0 plus 2.5 stores and returns 12.5.
	 */
	public Double addBillAmount(Double amount){
		this.billAmount = this.billAmount + amount;
		return this.billAmount;
	}
	
	/**
	 * The same rule as addBillAmount applies here: failAmount must not be null before the first
	 * call.
	 */
	public Double addFailAmount(Double amount){
		this.failAmount = this.failAmount + amount;
		return this.failAmount;
	}
	
	public BossBillBuilder() {

	}

	public BossBillBuilder(List<BossBillInfo> bills, String bossBillingCycle,
			Double billAmount,Double failAmount) {
		this.bills = bills;
		this.bossBillingCycle = bossBillingCycle;
		this.billAmount = billAmount;
		this.failAmount = failAmount;
	}

	public String getBossBillingCycle() {
		return bossBillingCycle;
	}

	public void setBossBillingCycle(String bossBillingCycle) {
		this.bossBillingCycle = bossBillingCycle;
	}

	public List<BossBillInfo> getBills() {
		return bills;
	}

	public void setBills(List<BossBillInfo> bills) {
		this.bills = bills;
	}

	/**
	 * Formats with two decimals, so 12.5 reads as "12.50", and an unset total reads as an empty
	 * string rather than "null".
	 */
	public String getBillAmount() {
		return this.billAmount != null? String.format("%.2f", this.billAmount):"";
	}

	public void setBillAmount(Double billAmount) {
		this.billAmount = billAmount;
	}

	public String getFailAmount() {
		return this.failAmount != null? String.format("%.2f", this.failAmount):"";
	}

	public void setFailAmount(Double failAmount) {
		this.failAmount = failAmount;
	}

}
