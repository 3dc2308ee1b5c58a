/*
 * Defines the product status codes and sorts them into fixed sets that are filled once in the
 * static initializer and read through static getters. Every getter except getCanceledStatusCodes
 * returns a new HashSet copy, so a caller can change its result without touching the class's sets.
 * The sets overlap: the active set is the valid set without OPENING, and the interactive set is
 * the active set plus OPENING, so it holds the same seven codes as the valid set.
 */
package com.braratra.common.constant.boss;

import java.util.HashSet;
import java.util.Set;

public abstract class BossProductStatusCode {

	public static final String OPENING = "3601";

	public static final String NORMAL = "3602";

	public static final String CANCELLED = "3603";

	public static final String CUSTOMER_SUSPENDED = "3604";

	public static final String OWE_SUSPENDED = "3605";

	public static final String CHANGED = "3606";

	public static final String PRECLOSED = "3607";

	public static final String CLOSED = "3608";

	public static final String ASSOCIATE_SUSPENDED = "3609";

	public static final String CLOSING = "3610";

	/** 已搬出 */
	public static final String HAD_MOVE_OUT = "3611";

	/** 过期停机 */
	public static final String EXPIRED_SUSPEND = "3612";
	
	public static final String OWE_SUSPENDED_NOT_AUTHORIZE = "3613";
	
	/**
	 * 有效产品状态
	 */
	private static final Set<String> VALID_STATUS_CODES = new HashSet<String>();
	/**
	 * Filled with all thirteen status codes declared above, from OPENING through
	 * OWE_SUSPENDED_NOT_AUTHORIZE.
	 */
	private static final Set<String> ALL_STATUS_CODES = new HashSet<String>();
	private static final Set<String> INTERACTIVE_STATUS_CODES = new HashSet<String>();
	
	/**
	 * 无效产品状态
	 */
	private static final Set<String> INSTALL_UNSUCCESS_STATUS_CODES = new HashSet<String>();
	/**
	 * Holds PRECLOSED, CLOSED and CLOSING. These three also appear in
	 * INSTALL_UNSUCCESS_STATUS_CODES, which adds CANCELLED and OPENING.
	 */
	private static final Set<String> CLOSED_CODES = new HashSet<String>();
	/**
	 * This blank final is assigned in the static block, and it must be filled before
	 * INTERACTIVE_STATUS_CODES copies it; the order of the block ensures this.
	 */
	private static final Set<String> ACTIVE_STATUS_CODES;
	static {
		VALID_STATUS_CODES.add(OPENING);
		VALID_STATUS_CODES.add(NORMAL);
		VALID_STATUS_CODES.add(CUSTOMER_SUSPENDED);
		VALID_STATUS_CODES.add(ASSOCIATE_SUSPENDED);
		VALID_STATUS_CODES.add(OWE_SUSPENDED);
		VALID_STATUS_CODES.add(OWE_SUSPENDED_NOT_AUTHORIZE);
		VALID_STATUS_CODES.add(EXPIRED_SUSPEND);

		ALL_STATUS_CODES.add(OPENING);
		ALL_STATUS_CODES.add(NORMAL);
		ALL_STATUS_CODES.add(CANCELLED);

		ALL_STATUS_CODES.add(CUSTOMER_SUSPENDED);
		ALL_STATUS_CODES.add(OWE_SUSPENDED);
		ALL_STATUS_CODES.add(OWE_SUSPENDED_NOT_AUTHORIZE);

		ALL_STATUS_CODES.add(CHANGED);
		ALL_STATUS_CODES.add(CLOSED);
		ALL_STATUS_CODES.add(PRECLOSED);
		ALL_STATUS_CODES.add(ASSOCIATE_SUSPENDED);
		ALL_STATUS_CODES.add(CLOSING);
		ALL_STATUS_CODES.add(HAD_MOVE_OUT);
		ALL_STATUS_CODES.add(EXPIRED_SUSPEND);

		INSTALL_UNSUCCESS_STATUS_CODES.add(PRECLOSED);
		INSTALL_UNSUCCESS_STATUS_CODES.add(CANCELLED);
		INSTALL_UNSUCCESS_STATUS_CODES.add(CLOSED);
		INSTALL_UNSUCCESS_STATUS_CODES.add(CLOSING);
		INSTALL_UNSUCCESS_STATUS_CODES.add(OPENING);

		CLOSED_CODES.add(PRECLOSED);
		CLOSED_CODES.add(CLOSED);
		CLOSED_CODES.add(CLOSING);
		
		ACTIVE_STATUS_CODES = new HashSet<String>();
		ACTIVE_STATUS_CODES.add(NORMAL);
		ACTIVE_STATUS_CODES.add(CUSTOMER_SUSPENDED);
		ACTIVE_STATUS_CODES.add(ASSOCIATE_SUSPENDED);
		ACTIVE_STATUS_CODES.add(OWE_SUSPENDED);
		ACTIVE_STATUS_CODES.add(OWE_SUSPENDED_NOT_AUTHORIZE);
		ACTIVE_STATUS_CODES.add(EXPIRED_SUSPEND);
		
		// Must stay after the assignment and filling of ACTIVE_STATUS_CODES: above the assignment
		// it would not compile, and between the assignment and the adds it would copy an empty
		// set.
		INTERACTIVE_STATUS_CODES.addAll(ACTIVE_STATUS_CODES);
		INTERACTIVE_STATUS_CODES.add(OPENING);
		
	}
	
	/**
	 * Returns a copy holding the six active codes plus OPENING, seven codes in all.
	 */
	public static Set<String> getInteractiveStatusCodes() {
		return new HashSet<String>(INTERACTIVE_STATUS_CODES);
	}
	
	/**
	 * Returns CLOSED_CODES itself, not a copy.
	 */
	public static Set<String> getCanceledStatusCodes(){
		return CLOSED_CODES;
	}

	/**
	 * 获取有效产品状态.
	 */
	public static Set<String> getValidStatusCodes() {
		return new HashSet<String>(VALID_STATUS_CODES);
	}

	/**
	 * 获取所有产品状态
	 */
	public static Set<String> getAllStatusCodes() {
		return new HashSet<String>(ALL_STATUS_CODES);
	}
	
	/**
	 * Returns a copy of the six active codes, which leaves out OPENING, unlike the valid and
	 * interactive sets.
	 */
	public static Set<String> getActiveStautsCodes(){
		return new HashSet<String>(ACTIVE_STATUS_CODES);
	}
}
