/*
 * Carries a terminal's type and identifier (kept in smartCard), with an optional product status,
 * for query results; JAXB maps it under the root "terminalInfo". The two-argument constructor
 * leaves productStatus null, and the three-argument one sets it as well.
 */
package com.braratra.roma.dto.boss;

import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.Dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 机顶盒、智能卡对象，被查询接口用
 */
@XmlRootElement(name = "terminalInfo")
public class TerminalInfo extends Dto {

	private static final long serialVersionUID = 6657448295821324589L;
	
	//终端类型
	private String terminalType;
	//终端id
	private String smartCard;
	private TypeInfo productStatus ;
	
	/**
	 * JAXB needs this no-argument constructor to unmarshal the element.
	 */
	public TerminalInfo(){}
	
	public TerminalInfo(String terminalType, String smartCard) {
		super();
		this.terminalType = terminalType;
		this.smartCard = smartCard;
	}
	
	public TerminalInfo(String terminalType, String smartCard,TypeInfo productStatus) {
		super();
		this.terminalType = terminalType;
		this.smartCard = smartCard;
		this.productStatus = productStatus;
	}

	public String getTerminalType() {
		return terminalType;
	}
	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}
	
	public String getSmartCard() {
		return smartCard;
	}
	public void setSmartCard(String smartCard) {
		this.smartCard = smartCard;
	}

	public TypeInfo getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(TypeInfo productStatus) {
		this.productStatus = productStatus;
	}

	@Override
	public String toString() {
		return "TerminalInfo [terminalType=" + terminalType + ", smartCard="
				+ smartCard + ", productStatus=" + productStatus + "]";
	}
	
	
		
}
