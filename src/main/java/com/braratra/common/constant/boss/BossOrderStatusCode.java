/*
 * Defines order status codes and groups them for display: three display entries, of which
 * COMPLETED and CONSTRUCTING stand for themselves while OTHER covers the five remaining codes.
 */
package com.braratra.common.constant.boss;

import com.braratra.common.basetype.TypeInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface BossOrderStatusCode {
	
	String COMPLETED = "3516", CONSTRUCTING = "3521", SENT_BACK = "3517",
			TAKEN_BACK = "3518", CANCELED = "3519", SUSPENDED = "3520",
			REORDERED = "3522";
	String OTHER = "other";
	public static final List<TypeInfo> ORDERSTATUSES = Arrays.asList(
			new TypeInfo(COMPLETED, "已完成"),new TypeInfo(CONSTRUCTING, "施工中"),new TypeInfo(OTHER, "其它"));
	
	public static final List<String> OTHERORDERSTATUSES = Arrays.asList(SENT_BACK,TAKEN_BACK,
			CANCELED,SUSPENDED,REORDERED);
	
	/**
	 * Maps each display code in ORDERSTATUSES to the raw codes it covers; for example, OTHER
	 * expands to the five codes in OTHERORDERSTATUSES.
	 */
	public static final Map<String, List<String>> ORDERSTATUSMAP = new HashMap<String, List<String>>(){{
		put(COMPLETED, Arrays.asList(COMPLETED));
		put(CONSTRUCTING, Arrays.asList(CONSTRUCTING));
		put(OTHER, OTHERORDERSTATUSES);
	}};
	
}
