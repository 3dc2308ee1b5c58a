/*
 * Describes a product offering for display as an XML-bindable DTO. It holds the offering's
 * identity as a TypeInfo, plus its price, pricing unit, ordered months, image, brief, detail text,
 * video address, bossCode and validity dates, all as strings. load builds a summary instance from
 * a positional row through the shorter constructor, which fills six fields. The longer constructor
 * also fills bossCode, detail and videoUrl, while the business type code and validity dates are
 * set only through setters.
 */
package com.braratra.roma.dto.productoffering;

import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.UrlPrefix;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "productOfferingDisplayInfo")
public class ProductOfferingDisplayInfo extends Dto implements ILoad<ProductOfferingDisplayInfo> {

	private static final long serialVersionUID = 6001121204407787949L;

	/**
	 * 业务规则表业务类型
	 */
	private String bussinessTypeCode;

	/** 产品失效时间 **/
	private String endValidFor;
	/** 产品生效时间 **/
	private String startValidFor;
	/** 产品类型信息 **/
	private TypeInfo productOffering;
	/** 产品价格 **/
	private String price;
	/** 计价单位 **/
	private String timeUnit;
	/** 用户订购月份 **/
	private String usingMonth;
	/** 产品图片 **/
    private String imageUrl;
    /**
     * 产品简介
     */
    private String brief;
    /**
     * 唯一编码
     */
    private String bossCode;
    /**
     * 详细介绍
     */
    private String detail;
    /**
     * 视频URL
     */
    private String videoUrl;

	public ProductOfferingDisplayInfo() {
		super();
	}

	/**
	 * This summary form is the one load uses, so bossCode, detail, videoUrl, both dates and the
	 * business type code stay null.
	 */
	public ProductOfferingDisplayInfo(TypeInfo productOffering, String price, String timeUnit, String usingMonth, String imageUrl, String brief) {
        super();
		this.productOffering = productOffering;
		this.price = price;
		this.timeUnit = timeUnit;
        this.usingMonth = usingMonth;
        this.imageUrl = imageUrl;
        this.brief = brief;
	}
	/** 订单对象结构体 产品更具体，增加了详情**/
	public ProductOfferingDisplayInfo(TypeInfo productOffering, String bossCode,
            String price, String timeUnit, String usingMonth, String brief,
            String detail, String videoUrl, String imageUrl) {
        // The argument order differs from the shorter constructor: imageUrl is last here but comes
        // before brief there, so callers must match each signature exactly.
        super();
        this.productOffering = productOffering;
        this.bossCode = bossCode;
        this.price = price;
        this.timeUnit = timeUnit;
        this.usingMonth = usingMonth;
        this.brief = brief;
        this.detail = detail;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
    }

    @Override
	public ProductOfferingDisplayInfo load(Object[] row) {

		// Row cells 0 and 1 form the offering's TypeInfo and cell 2 is the price. All three must
		// be non-null, or toString throws NullPointerException.
		TypeInfo productOffering = new TypeInfo(row[0].toString(), row[1].toString());
		String price = row[2].toString();
		// A missing unit falls back to a fixed placeholder text and a missing month count to "1",
		// so a row with nulls in cells 3 and 4 still yields a one-month offering.
		String timeUnit = row[3] == null ? "未知单位" : row[3].toString();
        String usingMonth = row[4] == null ? "1" : row[4].toString();
        // Cell 6 holds the image and cell 5 the brief, the reverse of their order as constructor
        // arguments. The named variables are passed in the constructor's order, which keeps each
        // value in its proper field.
        String imageUrl = row[6] == null ? "" : row[6].toString();
        String brief = row[5] == null ? "" : row[5].toString();
		return new ProductOfferingDisplayInfo(productOffering, price, timeUnit, usingMonth, imageUrl, brief);

	}

	public TypeInfo getProductOffering() {
		return productOffering;
	}

	public void setProductOffering(TypeInfo productOffering) {
		this.productOffering = productOffering;
	}
	public String getBrief() {
        return brief;
    }
    public void setBrief(String brief) {
        this.brief = brief;
    }
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    @UrlPrefix
    public String getVideoUrl() {
        return videoUrl;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    public String getVideoUrlData() {
        return videoUrl;
    }
	/**
	 * The explicit XML element names equal the property names, so these elements keep exactly this
	 * casing.
	 */
	@XmlElement(name = "startValidFor")
	public String getStartValidFor() {
		return startValidFor;
	}

	public void setStartValidFor(String startValidFor) {
		this.startValidFor = startValidFor;
	}

	@XmlElement(name = "endValidFor")
	public String getEndValidFor() {
		return endValidFor;
	}

	public void setEndValidFor(String endValidFor) {
		this.endValidFor = endValidFor;
	}
	
    public String getBossCode() {
        return bossCode;
    }

    public void setBossCode(String bossCode) {
        this.bossCode = bossCode;
    }

    public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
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

	public String getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}

	public String getUsingMonth() {
		return usingMonth;
	}

	public void setUsingMonth(String usingMonth) {
		this.usingMonth = usingMonth;
	}
}
