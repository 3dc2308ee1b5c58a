/*
 * Organization unit type codes; only the business hall type is defined.
 */
package com.braratra.common.constant;

public interface ISimpleType {
	/**========================  Organization Unit Type ================================*/
	public static final String ORGANIZATIONUNIT_TYPE_BUSINESS_HALL = "businesshall";
}
