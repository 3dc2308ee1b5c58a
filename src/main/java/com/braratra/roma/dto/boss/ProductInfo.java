/*
 * Holds one customer's ordered or reserved product: a customer code, product, offering, base
 * product and status pairs, terminal identifiers and validity bounds, plus a balance, a repurchase
 * flag, a construction flag and a policy list that only setters fill. load turns a 14-column query
 * row into an instance through the ten-argument constructor, which leaves those extra fields at
 * their defaults. For export, title supplies the header and outPut supplies one matching data
 * line, so the two must list columns in the same order. JAXB maps the object under the root
 * element "productInfo".
 */
package com.braratra.roma.dto.boss;

import com.braratra.common.IOutPut;
import com.braratra.common.StringUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

import java.math.BigDecimal;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 客户订购产品、预约的产品
 */
@XmlRootElement(name = "productInfo")
public class ProductInfo extends Dto  implements IOutPut,ILoad<ProductInfo> {
	private static final long serialVersionUID = 1135438011545115394L;
	
	//余额
	private BigDecimal balanceAmount;
	//签约兼拆机名单
	private boolean canRepurchase;
	//周期标记
	private Boolean  isConstructing =false;
	
	//	客户编码
	private String customerCode;
	//	产品信息
	private TypeInfo product;
	//	产品销售品信息
	private TypeInfo productOffering;
	//	智能卡信息
	private String smartCard;
	//	机顶盒信息
	private String settopBox;
	//	cable modem信息
	private String cableModem;
	//	有效期开始时间
	private String startValidfor;
	//	有效期结束时间
	private String endValidfor;
	//	基本产品信息
	private TypeInfo baseProduct;
	//	状态信息
	private TypeInfo status;
	//	优惠政策展示信息
	private List<PreferentialPolicyDisplayInfo>  preferentialPolicyDisplayInfos;
	
	
	/**
	 * JAXB needs a public no-argument constructor to create the object when unmarshalling; all
	 * fields keep their defaults.
	 */
	public ProductInfo(){}
	
	/**
	 * Fills only the row-backed fields, so balanceAmount and preferentialPolicyDisplayInfos stay
	 * null, canRepurchase stays false and isConstructing stays false.
	 */
	public ProductInfo(String customerCode,
				TypeInfo product,
				TypeInfo productOffering,
				String smartCard,
				String settopBox,
				String cableModem,
				String startValidfor,
				String endValidfor,
				TypeInfo baseProduct,
				TypeInfo status) {
		super();
		this.customerCode = customerCode;
		this.product = product;
		this.productOffering = productOffering;
		this.smartCard = smartCard;
		this.settopBox = settopBox;
		this.cableModem = cableModem;
		this.startValidfor = startValidfor;
		this.endValidfor = endValidfor;
		this.baseProduct = baseProduct;
		this.status = status;
	}
	
	
	public String getCustomerCode() {
		return customerCode;
	}
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}
	public TypeInfo getProduct() {
		return product;
	}
	public void setProduct(TypeInfo product) {
		this.product = product;
	}
	public TypeInfo getProductOffering() {
		return productOffering;
	}
	public void setProductOffering(TypeInfo productOffering) {
		this.productOffering = productOffering;
	}
	public String getSmartCard() {
		return smartCard;
	}
	public void setSmartCard(String smartCard) {
		this.smartCard = smartCard;
	}
	public String getSettopBox() {
		return settopBox;
	}
	public void setSettopBox(String settopBox) {
		this.settopBox = settopBox;
	}
	public String getCableModem() {
		return cableModem;
	}
	public void setCableModem(String cableModem) {
		this.cableModem = cableModem;
	}
	public String getStartValidfor() {
		return startValidfor;
	}
	public void setStartValidfor(String startValidfor) {
		this.startValidfor = startValidfor;
	}
	public String getEndValidfor() {
		return endValidfor;
	}
	public void setEndValidfor(String endValidfor) {
		this.endValidfor = endValidfor;
	}
	public TypeInfo getBaseProduct() {
		return baseProduct;
	}
	public void setBaseProduct(TypeInfo baseProduct) {
		this.baseProduct = baseProduct;
	}
	public TypeInfo getStatus() {
		return status;
	}
	public void setStatus(TypeInfo status) {
		this.status = status;
	}
	
	
	
	
	public BigDecimal getBalanceAmount() {
		return balanceAmount;
	}
	
	/**
	 * Display form of the balance, with the formatting left to StringUtil; use getBalanceAmount
	 * for arithmetic.
	 */
	public String getBalanceAmountString() {
		 return StringUtil.convertBigDecimalToString(balanceAmount);
	}
	
	public void setBalanceAmount(BigDecimal balanceAmount) {
		this.balanceAmount = balanceAmount;
	}
	
	
	public List<PreferentialPolicyDisplayInfo> getPreferentialPolicyDisplayInfos() {
		return preferentialPolicyDisplayInfos;
	}

	public void setPreferentialPolicyDisplayInfos(
			List<PreferentialPolicyDisplayInfo> preferentialPolicyDisplayInfos) {
		this.preferentialPolicyDisplayInfos = preferentialPolicyDisplayInfos;
	}
	
	public boolean isCanRepurchase() {
		return canRepurchase;
	}

	public void setCanRepurchase(boolean canRepurchase) {
		this.canRepurchase = canRepurchase;
	}


	/**
	 * Boxed Boolean: it starts as false, but the setter accepts null, so callers that unbox must
	 * allow for that.
	 */
	public Boolean getIsConstructing() {
		return isConstructing;
	}


	public void setIsConstructing(Boolean isConstructing) {
		this.isConstructing = isConstructing;
	}

	
	
	

	/**
	 * Builds six tab-prefixed values joined by commas, in the same order as title(); for example
	 * product ("P1", "Basic"), box "STB9" and status name "Active" give
	 * "\tP1,\tBasic,\tSTB9,\t<start>,\t<end>,\tActive". product and status must be set, since
	 * their getters are called directly; a null settopBox or date prints as "null".
	 */
	@Override
	public String outPut() {
		return "\t"+this.product.getCode()
	    		+",\t"+this.product.getName()+",\t"+this.settopBox+",\t"+this.startValidfor+",\t"
	    		+this.endValidfor+",\t"+this.status.getName() ;
	}
	
	
	/**
	 * CSV header for outPut; add, drop or reorder columns in both methods together.
	 */
	@Override
	public String title() {
		return "产品编号,产品名称,机顶盒号,有效期开始时间,有效期结束时间,产品状态";
	}
	
	/**
	 * Acts as a factory and ignores this instance's state; rows must hold at least 14 cells.
	 * Column map: 0 customer code, 1–2 product, 3–4 offering, 5 smart card, 6 set-top box, 7 cable
	 * modem, 8–9 validity start and end, 10–11 base product, 12–13 status. A null cell becomes "",
	 * except column 0, which stays null, so loaded rows never print "null" in outPut.
	 */
	@Override
	public ProductInfo load(Object[] rows) {
		
		return new ProductInfo(
				rows[0] == null?null:rows[0].toString(),
				new TypeInfo(rows[1]==null?"":rows[1].toString(),rows[2]==null?"":rows[2].toString()),
				new TypeInfo(rows[3]==null?"":rows[3].toString(),rows[4]==null?"":rows[4].toString()),
				rows[5]==null?"":rows[5].toString(),
				rows[6]==null?"":rows[6].toString(),
				rows[7]==null?"":rows[7].toString(),
				rows[8]==null?"":rows[8].toString(),
				rows[9]==null?"":rows[9].toString(),
				new TypeInfo(rows[10]==null?"":rows[10].toString(),rows[11]==null?"":rows[11].toString()),
				new TypeInfo(rows[12]==null?"":rows[12].toString(),rows[13]==null?"":rows[13].toString())
				);
		
	}

	


	/**
	 * Lists every field, including those that load does not fill.
	 */
	@Override
	public String toString() {
		return "ProductInfo [customerCode=" + customerCode + ", product="
				+ product + ", productOffering=" + productOffering
				+ ", smartCard=" + smartCard + ", settopBox=" + settopBox
				+ ", cableModem=" + cableModem + ", startValidfor="
				+ startValidfor + ", endValidfor=" + endValidfor
				+ ", baseProduct=" + baseProduct + ", status=" + status
				+ ", balanceAmount=" + balanceAmount + ", canRepurchase="
				+ canRepurchase + ", isConstructing=" + isConstructing
				+ ", preferentialPolicyDisplayInfos="
				+ preferentialPolicyDisplayInfos + "]";
	}
	
	

	
}
