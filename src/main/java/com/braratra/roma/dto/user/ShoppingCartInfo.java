/*
 * Represents one shopping-cart row for display, built from a raw query row by load. load reads
 * eight columns by position and turns the price into a float. It builds a readable duration string
 * from the price, count and unit columns, and formats the timestamp as date-time text. It returns
 * a new object and neither reads nor changes the instance it is called on, so a blank instance can
 * serve as the loader.
 */
package com.braratra.roma.dto.user;

import com.braratra.common.DateHelper;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="shoppingCartInfo")
public class ShoppingCartInfo extends Dto implements ILoad<ShoppingCartInfo>{
	private static final long serialVersionUID = 3658445060833450755L;
	private String code;
	private String cartId;
	private String bossCode;
	private String productName;
	private float productPrice;
	private String useDuration;
	private String time;
	
	/**
	 * JAXB needs a no-argument constructor to create the object when unmarshalling. All references
	 * stay null and the price 0.
	 */
	public ShoppingCartInfo(){
		
	}
	public ShoppingCartInfo(String cartId,String code,String bossCode,String productName,float productPrice,String useDuration,String time){
		this.code = code;
		this.cartId = cartId;;
		this.bossCode = bossCode;
		this.productName = productName;
		this.productPrice = productPrice;
		this.useDuration = useDuration;
		this.time = time;
	}
	
	@Override
	public ShoppingCartInfo load(Object[] row) {
		// Columns 0 to 3 must be non-null, since toString is called on each. Column 7 must be a
		// Timestamp or the cast fails.
		String cartId=row[0].toString();
		String code=row[1].toString();
		String bossCode=row[2].toString();
		String productName=row[3].toString();
		// A null price column gives 0.0, and a non-numeric one makes parseFloat throw
		// NumberFormatException.
		float productPrice=0.0f;
		if(row[4]!=null){
			productPrice=Float.parseFloat(row[4].toString());
		}
		// Without a count in column 5 the duration stays an empty string, whatever the unit column
		// holds.
		String useDuration="";
		if(row[5]!=null){
			// The unit is 月 whenever row[6] is null.
			String unit="月";
			if(row[6]!=null){
				unit=row[6].toString();
			}
			// Uses the raw text of row[4], not the parsed float. A count of "1" is left out. For
			// example, price "30" with count "1" and no unit gives "30元/月", and count "3" gives
			// "30元/3月".
			useDuration=(row[4]!=null?row[4].toString():"0")+"元/"+(row[5].toString().equals("1")?"":row[5].toString())+unit;
		}
		String time=DateHelper.toString((Timestamp)row[7], DateHelper.DATE_TIME);
		return new ShoppingCartInfo(cartId,code,bossCode, productName, productPrice, useDuration, time);
	}
	
	public String getCartId() {
		return cartId;
	}
	public void setCartId(String cartId) {
		this.cartId = cartId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public float getProductPrice() {
		return productPrice;
	}
	public void setProductPrice(float productPrice) {
		this.productPrice = productPrice;
	}
	public String getUseDuration() {
		return useDuration;
	}
	public void setUseDuration(String useDuration) {
		this.useDuration = useDuration;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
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
	

}
