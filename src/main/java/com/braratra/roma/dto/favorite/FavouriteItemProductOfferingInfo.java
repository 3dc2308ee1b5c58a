/*
 * Describes an offering a user has favourited: the offering pair, business type, image, price,
 * time and amount units, the linked boss offering code, a brief, a favourite count and a creation
 * time. load builds instances from an 11-column query row, converting numeric and date cells, and
 * getPriceString shows whole prices without a decimal part. JAXB maps it under
 * "favouriteItemProductOfferingInfo".
 */
package com.braratra.roma.dto.favorite;

import com.braratra.common.DateHelper;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

import java.util.Calendar;

import javax.xml.bind.annotation.XmlRootElement;

// 收藏内容（关联销售品）
@XmlRootElement(name = "favouriteItemProductOfferingInfo")
public class FavouriteItemProductOfferingInfo extends Dto implements ILoad<FavouriteItemProductOfferingInfo>{
	private static final long serialVersionUID = -9222850373103635112L;
	
	//销售品信息
	private TypeInfo productOffering;
	//业务类型编码
	private String bussinessTypeCode;
	//图片Url
	private String imageUrl;
	//价格
	private double price;
	//该内容表示 时间类 的商品单位
	private String timeUnit;
	//该内容表示 流量类 的商品单位
	private double amountUnit;
	//所属 boss 商品销售品编码
	private String bossProductOfferingCode;
	//商品介绍
	private String brief;
	//收藏数量
	private int favouriteNum;
	//收藏时间
	private Calendar createTime;
	

	
	
	
	/**
	 * JAXB needs a public no-argument constructor; the numbers start at 0 and the references at
	 * null.
	 */
	public FavouriteItemProductOfferingInfo() {
	}
	
	public FavouriteItemProductOfferingInfo(TypeInfo productOffering,String bussinessTypeCode,
						String imageUrl, double price,String timeUnit,double amountUnit,
						String bossProductOfferingCode, String brief,int favouriteNum,Calendar createTime) {
		this.productOffering = productOffering;
		this.bussinessTypeCode = bussinessTypeCode;
		this.imageUrl = imageUrl;
		this.price = price;
		this.timeUnit = timeUnit;
		this.amountUnit = amountUnit;
		this.bossProductOfferingCode = bossProductOfferingCode;
		this.brief = brief;
		this.favouriteNum = favouriteNum;
		this.createTime = createTime;
	}

	
	
	/**
	 * Factory that ignores this instance's state. Cells 0, 1, 2 and 10 must be non-null because
	 * toString is called on them directly. Cells 3, 5, 7 and 8 become "" when null. Cells 4 and 6
	 * are parsed as double and cell 9 as int, each defaulting to 0 when null, and text that does
	 * not parse throws NumberFormatException (for example "12.5" gives price 12.5). Cell 10 is
	 * converted by DateHelper.toCalendar2.
	 */
	@Override
	public FavouriteItemProductOfferingInfo load(Object[] rows) {
		
		return new FavouriteItemProductOfferingInfo(
				new TypeInfo(rows[0].toString(),rows[1].toString()),rows[2].toString(),
				rows[3]==null?"":rows[3].toString(),
				rows[4]==null?0d:Double.valueOf(rows[4].toString()),
				rows[5]==null?"":rows[5].toString(),
				rows[6]==null?0d:Double.valueOf(rows[6].toString()),
				rows[7]==null?"":rows[7].toString(),
				rows[8]==null?"":rows[8].toString(),
				rows[9]==null?0:Integer.valueOf(rows[9].toString()),
				DateHelper.toCalendar2(rows[10].toString())
				);
	}
	
	public TypeInfo getProductOffering() {
		return productOffering;
	}

	public void setProductOffering(TypeInfo productOffering) {
		this.productOffering = productOffering;
	}

	

	public Calendar getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Calendar createTime) {
		this.createTime = createTime;
	}

	public String getBussinessTypeCode() {
		return bussinessTypeCode;
	}

	public void setBussinessTypeCode(String bussinessTypeCode) {
		this.bussinessTypeCode = bussinessTypeCode;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public double getPrice() {
		return price;
	}
	
	/**
	 * A price with no fractional part prints as an int, so 30.0 gives "30", while 12.5 keeps its
	 * decimals as "12.5".
	 */
	public String getPriceString() {
		return price%1 == 0? String.valueOf((int) price):String.valueOf(price);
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

	public double getAmountUnit() {
		return amountUnit;
	}

	public void setAmountUnit(double amountUnit) {
		this.amountUnit = amountUnit;
	}

	public String getBossProductOfferingCode() {
		return bossProductOfferingCode;
	}

	public void setBossProductOfferingCode(String bossProductOfferingCode) {
		this.bossProductOfferingCode = bossProductOfferingCode;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public int getFavouriteNum() {
		return favouriteNum;
	}

	public void setFavouriteNum(int favouriteNum) {
		this.favouriteNum = favouriteNum;
	}

	/**
	 * createTime is formatted through DateHelper rather than Calendar's own toString.
	 */
	@Override
	public String toString() {
		return "FavouriteItemProductOfferingInfo [productOffering="
				+ productOffering + ", bussinessTypeCode=" + bussinessTypeCode
				+ ", imageUrl=" + imageUrl + ", price=" + price
				+ ", timeUnit=" + timeUnit + ", amountUnit=" + amountUnit
				+ ", bossProductOfferingCode=" + bossProductOfferingCode
				+ ", brief=" + brief + ", favouriteNum=" + favouriteNum
				+ ", createTime=" + DateHelper.toDateTimeString(createTime)
				+ "]";
	}

	
	
	
}
