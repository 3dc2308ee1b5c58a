/*
 * Describes one product offering for XML output: two TypeInfo codes, a validity window, and two
 * lists of preferential policies and service channels. The date getters go through
 * CalendarAdapter, which gives the Calendars a text form in XML. Both lists start empty, and the
 * getters return the stored list itself, so callers fill them by adding to the returned list.
 */
package com.braratra.roma.dto.boss;

import com.braratra.common.CalendarAdapter;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.Dto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "bossProductOfferingDisplayInfo")
public class BossProductOfferingDisplayInfo extends Dto {

	private static final long serialVersionUID = 7979013094454116440L;
	private TypeInfo productOffering;
	private TypeInfo bussinessType;
	private Calendar startValidFor;
	private Calendar endValidFor;
	/**
	 * Initialised here so that neither constructor leaves the list null; only a setter call
	 * passing null can make it null.
	 */
	private List<PreferentialPolicyDisplayInfo> preferentialPolicies = new ArrayList<PreferentialPolicyDisplayInfo>();
	private List<TypeInfo> serviceChannels = new ArrayList<TypeInfo>();
	
	public BossProductOfferingDisplayInfo() {
		super();
	}

	/**
	 * Sets the offering, business type and dates only; both lists stay empty.
	 */
	public BossProductOfferingDisplayInfo(TypeInfo productOffering,TypeInfo bussinessType, Calendar startValidFor,
			Calendar endValidFor) {
		super();
		this.productOffering = productOffering;
		this.bussinessType = bussinessType;
		this.startValidFor = startValidFor;
		this.endValidFor = endValidFor;
	}

	public TypeInfo getProductOffering() {
		return productOffering;
	}

	public void setProductOffering(TypeInfo productOffering) {
		this.productOffering = productOffering;
	}

	public TypeInfo getBussinessType() {
		return bussinessType;
	}

	public void setBussinessType(TypeInfo bussinessType) {
		this.bussinessType = bussinessType;
	}

	/**
	 * The element name and adapter sit on the getter, which is where the binding reads this
	 * property.
	 */
	@XmlElement(name = "startValidFor")
	@XmlJavaTypeAdapter(CalendarAdapter.class)
	public Calendar getStartValidFor() {
		return startValidFor;
	}

	public void setStartValidFor(Calendar startValidFor) {
		this.startValidFor = startValidFor;
	}

	@XmlElement(name = "endValidFor")
	@XmlJavaTypeAdapter(CalendarAdapter.class)
	public Calendar getEndValidFor() {
		return endValidFor;
	}

	public void setEndValidFor(Calendar endValidFor) {
		this.endValidFor = endValidFor;
	}

	public List<PreferentialPolicyDisplayInfo> getPreferentialPolicies() {
		return preferentialPolicies;
	}

	public void setPreferentialPolicies(
			List<PreferentialPolicyDisplayInfo> preferentialPolicies) {
		// Stores the given list itself rather than a copy, so later changes the caller makes to
		// that list show through here.
		this.preferentialPolicies = preferentialPolicies;
	}

	public List<TypeInfo> getServiceChannels() {
		return serviceChannels;
	}

	public void setServiceChannels(List<TypeInfo> serviceChannels) {
		this.serviceChannels = serviceChannels;
	}
}
