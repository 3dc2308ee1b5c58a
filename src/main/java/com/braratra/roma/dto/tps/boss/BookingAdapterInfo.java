/*
 * Display row for one hall booking. All values are set once through the constructor and there are
 * no setters, and unlike the other holders it does not extend Dto.
 */
package com.braratra.roma.dto.tps.boss;

/**
 * A booking at a business hall. The business type, hall and id type are display names.
 */
public class BookingAdapterInfo {

	/**
	 * The booking date is kept as text; DateHelper.toDateMinuteString writes this same pattern.
	 */
	private String bookingDate;// yyyy-MM-dd HH:mm
	private String businessType;
	private String businessHall;
	private String identificationNo;
	private String identificationType;
	private String name;

	public BookingAdapterInfo() {
		super();
	}

	/**
	 * The arguments follow the field order, with identificationNo before identificationType.
	 * Because every argument is a String, swapped values compile without error.
	 */
	public BookingAdapterInfo(String bookingDate, String businessType, String businessHall, String identificationNo, String identificationType, String name) {
		super();
		this.bookingDate = bookingDate;
		this.businessType = businessType;
		this.businessHall = businessHall;
		this.identificationNo = identificationNo;
		this.identificationType = identificationType;
		this.name = name;
	}

	public String getBookingDate() {
		return bookingDate;
	}

	public String getBusinessType() {
		return businessType;
	}

	public String getBusinessHall() {
		return businessHall;
	}

	public String getIdentificationNo() {
		return identificationNo;
	}

	public String getIdentificationType() {
		return identificationType;
	}

	public String getName() {
		return name;
	}
}
