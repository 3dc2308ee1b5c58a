/*
 * Mutable pair of an image type code and its URL. The no-argument constructor leaves both null
 * until the setters are called.
 */
package com.braratra.roma.dto.common;

import com.braratra.roma.dto.Dto;

/**
 * url is relative to the image deploy address; type is an ImageType code.
 */
public class ImageInfo extends Dto {

	private static final long serialVersionUID = 6121803468507421370L;

	private String type;
	private String url;

	public ImageInfo() {
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
