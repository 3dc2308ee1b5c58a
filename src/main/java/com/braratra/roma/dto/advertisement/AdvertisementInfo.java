/*
 * Carries one advertisement: its code, image address, display order, and three code-label pairs
 * for subject, subject type and information type. It is an XML root element and can be built
 * through its setters or from a row of nine column values via load. load returns a new object and
 * does not fill the one it is called on.
 */
package com.braratra.roma.dto.advertisement;

import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.UrlPrefix;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "advertisementInfo")
public class AdvertisementInfo extends Dto implements
		ILoad<AdvertisementInfo> {
	private static final long serialVersionUID = 2866354637781293807L;
	private String code;
	private String imageUrl;
	private int sequence;
	private TypeInfo subject;
	/** 是newsType */
	private TypeInfo subjectType;
	/** 是 资讯，动态，政策之类，数据库中是 信息维护类型 */
	private TypeInfo informationType;

	public AdvertisementInfo() {

	}

	public AdvertisementInfo(String code, String imageUrl, int sequence,
			TypeInfo subject, TypeInfo subjectType, TypeInfo informationType) {
		this.code = code;
		this.imageUrl = imageUrl;
		this.sequence = sequence;
		this.subject = subject;
		this.subjectType = subjectType;
		this.informationType = informationType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@UrlPrefix
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Returns the stored image address directly, without the UrlPrefix annotation that getImageUrl
	 * carries.
	 */
	public String getImageUrlData() {
		return this.imageUrl;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public TypeInfo getSubject() {
		return subject;
	}

	public void setSubject(TypeInfo subject) {
		this.subject = subject;
	}

	public TypeInfo getSubjectType() {
		return subjectType;
	}

	public void setSubjectType(TypeInfo subjectType) {
		this.subjectType = subjectType;
	}

	public TypeInfo getInformationType() {
		return informationType;
	}

	public void setInformationType(TypeInfo informationType) {
		this.informationType = informationType;
	}

	@Override
	public String toString() {
		return "AdvertisementInfo [code=" + code + ", imageUrl=" + imageUrl
				+ ", sequence=" + sequence + ", subject=" + subject
				+ ", subjectType=" + subjectType + ", informationType="
				+ informationType + "]";
	}

	/**
	 * Expects at least nine columns in this order: code, image address, sequence, then code and
	 * label pairs for subject, subject type and information type. Columns 0, 1 and 3 to 6 must be
	 * non-null, or toString throws NullPointerException; a null in column 7 or 8 becomes an empty
	 * string. The sequence is parsed from its text, so 5 or "5" both give 5, and non-numeric text
	 * throws NumberFormatException.
	 */
	@Override
	public AdvertisementInfo load(Object[] rows) {
		// a missing sequence column falls back to 0
		return new AdvertisementInfo(
				rows[0].toString(), rows[1].toString(),
				rows[2] != null ? Integer.valueOf(rows[2].toString())
						.intValue() : 0,
				new TypeInfo(rows[3].toString(), rows[4].toString()),
				new TypeInfo(rows[5].toString(), rows[6].toString()),
				new TypeInfo(rows[7] == null ? "" : rows[7].toString(),
						rows[8] == null ? "" : rows[8].toString()));

	}

}
