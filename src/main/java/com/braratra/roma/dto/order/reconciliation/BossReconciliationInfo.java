/*
 * Holds one order line for reconciliation as nine text fields: code, payment channel code, channel
 * type code, user code, boss customer code, certificate type, certificate number, boss time and
 * amount. load fills an instance from one positional row in that order. export writes the fields
 * back out as one pipe-separated line in the same order, so each column keeps its position from
 * the loaded row to the exported line.
 */
package com.braratra.roma.dto.order.reconciliation;

import com.braratra.common.IFileExport;
import com.braratra.common.StringUtil;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

public class BossReconciliationInfo extends Dto implements ILoad<BossReconciliationInfo>,IFileExport {
    /**
     * Column separator placed by export between fields; field values must not contain it for the
     * nine columns to split back apart.
     */
    private final static String F="|";
	private static final long serialVersionUID = -6723216915050880974L;
	
	private String code;
	private String paymentChannelCode;
	private String  channelTypeCode;
	private String userCode;
	private String bossCustomerCode;
	private String certType;
	private String certNo;
	private String bossTime;
	private String amount;
	
	public BossReconciliationInfo(){}
	
	public BossReconciliationInfo(String code, String paymentChannelCode, String  channelTypeCode,String userCode
			,String bossCustomerCode,String certType,String certNo,String bossTime,String amount)
	{
		this.code=code;
		this.paymentChannelCode=paymentChannelCode;
		this.channelTypeCode=channelTypeCode;
		this.userCode=userCode;
		this.bossCustomerCode=bossCustomerCode;
		this.certType=certType;
		this.certNo=certNo;
		this.bossTime=bossTime;
		this.amount=amount;
	}
	

	@Override
	public BossReconciliationInfo load(Object[] o) {
		// Positions 0, 1, 7 and 8 call toString directly and must be non-null; positions 2 to 6
		// pass through StringUtil.objToStr.
		return new BossReconciliationInfo(o[0].toString(), o[1].toString(), StringUtil.objToStr(o[2]), StringUtil.objToStr(o[3]),
				StringUtil.objToStr(o[4]),StringUtil.objToStr(o[5]),StringUtil.objToStr(o[6]),o[7].toString(),o[8].toString());
	}
    
	/**
	 * Joins nine fields with eight separators and no trailing one. For example, code A1, amount
	 * 10.00 and every other field x give A1|x|x|x|x|x|x|x|10.00, and StringBuilder appends a null
	 * field as the text null.
	 */
	public String export(){
		return new StringBuilder()
			.append(code).append(F)
			.append(paymentChannelCode).append(F)
			.append(channelTypeCode).append(F)
			.append(userCode).append(F)
			.append(bossCustomerCode).append(F)
			.append(certType).append(F)
			.append(certNo).append(F)
			.append(bossTime).append(F)
			.append(amount)
			.toString();
	}
	
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPaymentChannelCode() {
		return paymentChannelCode;
	}

	public void setPaymentChannelCode(String paymentChannelCode) {
		this.paymentChannelCode = paymentChannelCode;
	}

	public String getChannelTypeCode() {
		return channelTypeCode;
	}

	public void setChannelTypeCode(String channelTypeCode) {
		this.channelTypeCode = channelTypeCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getBossCustomerCode() {
		return bossCustomerCode;
	}

	public void setBossCustomerCode(String bossCustomerCode) {
		this.bossCustomerCode = bossCustomerCode;
	}

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getBossTime() {
		return bossTime;
	}

	public void setBossTime(String bossTime) {
		this.bossTime = bossTime;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

}
