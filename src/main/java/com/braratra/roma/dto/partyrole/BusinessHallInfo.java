/*
 * Holds the descriptive data of a business hall. The organization unit and its type are each a
 * TypeInfo, and the place and telephone are plain strings. Three of the four constructors fill
 * different subsets of these fields, accessors read or replace each one, and toString prints all
 * four.
 */
package com.braratra.roma.dto.partyrole;

import com.braratra.common.basetype.TypeInfo;

/**
 * 营业厅信息
 * 
 */
public class BusinessHallInfo {

	/**
	 * 组织编码+名称
	 */
	private TypeInfo organizationUnit = new TypeInfo();
	/**
	 * 组织类型
	 */
	private TypeInfo organizationUnitType = new TypeInfo();
	/**
	 * 营业厅地点
	 */
	private String place;

	/**
	 * 营业厅电话
	 */
	private String telephone;

	/**
	 * Both TypeInfo fields keep the instances created by their initializers, so they are empty
	 * objects rather than null; place and telephone stay null.
	 */
	public BusinessHallInfo() {
	}

	/**
	 * The argument order puts the unit type before the unit itself, the reverse of the field
	 * order.
	 */
	public BusinessHallInfo(TypeInfo organizationUnitType, TypeInfo organizationUnit, String place, String telephone) {
		this.organizationUnit = organizationUnit;
		this.organizationUnitType = organizationUnitType;
		this.place = place;
		this.telephone = telephone;
	}

	/**
	 * organizationUnitType is not assigned here, so it keeps the empty TypeInfo created by its
	 * field initializer.
	 */
	public BusinessHallInfo(String place, String telephone, TypeInfo organizationUnit) {
		this.place = place;
		this.telephone = telephone;
		this.organizationUnit = organizationUnit;
	}

	/**
	 * 构造方法, 进行营业厅基本类型信息
	 * 
	 * @param typeCode
	 *            组织类型编码
	 * @param code
	 *            组织编码
	 * @param name
	 *            组织名称
	 * @param place
	 *            地点
	 * @param telephone
	 *            联系电话
	 */
	public BusinessHallInfo(String typeCode, String code, String name, String place, String telephone) {
		this.organizationUnit = new TypeInfo(code, name);
		// Only a code is known for the type, so its TypeInfo gets a null name.
		this.organizationUnitType = new TypeInfo(typeCode, null);
		this.place = place;
		this.telephone = telephone;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public TypeInfo getOrganizationUnit() {
		return organizationUnit;
	}

	public void setOrganizationUnit(TypeInfo organizationUnit) {
		this.organizationUnit = organizationUnit;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public TypeInfo getOrganizationUnitType() {
		return organizationUnitType;
	}

	public void setOrganizationUnitType(TypeInfo organizationUnitType) {
		this.organizationUnitType = organizationUnitType;
	}

	@Override
	public String toString() {
		return "BusinessHallInfo [place=" + place + ", organizationUnit=" + organizationUnit + ", organizationUnitType=" + organizationUnitType + ", telephone=" + telephone
				+ "]";
	}

}
