/*
 * Mutable holder of one news item: its code, type code, title, images and creation time. It can be
 * filled through the five-argument constructor or through the setters.
 */
package com.braratra.roma.dto.information;

import com.braratra.roma.dto.Dto;
import com.braratra.roma.dto.common.ImageInfo;

import java.util.Calendar;
import java.util.List;

/**
 * 资讯详情
 */
public class InformationInfo extends Dto {

	private static final long serialVersionUID = -2071830452389412257L;

	private String code;
	private String typeCode;
	private String title;
	private List<ImageInfo> images;
	private Calendar createTime;

	public InformationInfo() {
	}

	public InformationInfo(String code, String typeCode, String title, List<ImageInfo> images, Calendar createTime) {
		this.code = code;
		this.typeCode = typeCode;
		this.title = title;
		// The constructor and setImages keep the caller's list itself, not a copy, so later
		// changes to that list show through getImages.
		this.images = images;
		// The Calendar is also kept by reference; DateHelper.clone gives an independent copy when
		// one is needed.
		this.createTime = createTime;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<ImageInfo> getImages() {
		return images;
	}

	public void setImages(List<ImageInfo> images) {
		this.images = images;
	}

	public Calendar getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Calendar createTime) {
		this.createTime = createTime;
	}
}
