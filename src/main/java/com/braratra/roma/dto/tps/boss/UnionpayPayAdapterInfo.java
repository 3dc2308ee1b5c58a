/*
 * Records one UnionPay payment: its trade date as a string, its serial number, and how it is split
 * per product as ProductPayAdapterInfo entries. The three-argument constructor is the only one.
 */
package com.braratra.roma.dto.tps.boss;

import java.util.ArrayList;
import java.util.List;

public class UnionpayPayAdapterInfo {

	private String tradeDate; //时间
	private String unionpaySN;
	private List<ProductPayAdapterInfo> productPayInfos;
	
	public UnionpayPayAdapterInfo(String tradeDate, String unionpaySN, List<ProductPayAdapterInfo> productPayInfos) {
		super();
		this.tradeDate = tradeDate;
		this.unionpaySN = unionpaySN;
		this.productPayInfos = productPayInfos;
	}
	
	public List<ProductPayAdapterInfo> getProductPayInfos() {
		// Replaces a null list with a new empty one, so callers can add to the result; for
		// example, after building with null, two calls return the same list.
		if(productPayInfos == null) {
			productPayInfos = new ArrayList<ProductPayAdapterInfo>();
		}
		return productPayInfos;
	}
	
	public String getTradeDate() {
		return tradeDate;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	public String getUnionpaySN() {
		return unionpaySN;
	}
	public void setUnionpaySN(String unionpaySN) {
		this.unionpaySN = unionpaySN;
	}
	public void setProductPayInfos(List<ProductPayAdapterInfo> productPayInfos) {
		this.productPayInfos = productPayInfos;
	}
	
	@Override
	public String toString() {
		// Reads the field directly, so a null list that was never requested through the getter
		// prints as null.
		return "UnionpayPayAdapterInfo [productPayInfos=" + productPayInfos + ", tradeDate=" + tradeDate + ", unionpaySN=" + unionpaySN + "]";
	}
}
