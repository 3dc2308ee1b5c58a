/*
 * Holds the filter values for listing advertisements: an advertising space code, a type and an
 * enabled status. The fields are public and also have getters and setters, so both routes read and
 * write the same value.
 */
package com.braratra.roma.dto.advertisement;

import com.braratra.roma.dto.Dto;

public class AdvertisementListCondition extends Dto {
	private static final long serialVersionUID = 4595192697379384551L;
	public String advertisingSpaceCode;
	public String type;
	public String ableStatus;

	public AdvertisementListCondition() {

	}

	public AdvertisementListCondition(String advertisingSpaceCode, String type,
			String ableStatus) {
		this.advertisingSpaceCode = advertisingSpaceCode;
		this.type = type;
		this.ableStatus = ableStatus;
	}

	public String getAdvertisingSpaceCode() {
		return advertisingSpaceCode;
	}

	public void setAdvertisingSpaceCode(String advertisingSpaceCode) {
		this.advertisingSpaceCode = advertisingSpaceCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAbleStatus() {
		return ableStatus;
	}

	public void setAbleStatus(String ableStatus) {
		this.ableStatus = ableStatus;
	}

}
