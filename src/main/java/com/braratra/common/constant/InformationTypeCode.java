package com.braratra.common.constant;

import java.util.Arrays;
import java.util.List;

/**
 * 资讯类型
 */
public interface InformationTypeCode {
	/**
	 * 活动
	 */
	public final static String ACTIVITY = "activity";
	/**
	 * 公告
	 */
	public final static String BULLETIN = "bulletin";

	/**
	 * 促销
	 */
	public final static String PROMOTION = "promotion";
	
	/**
	 * 企业新闻
	 */
	public final static String ENTERPRISE = "enterprise";
	

	/**
	 * 资讯类型
	 * 
	 * <ul>
	 * <li>codes:{@link #ACTIVITY}，{@link #BULLETIN}
	 * ，{@link #PROMOTION}，{@link #ENTERPRISE}
	 * </ul>
	 */
	public final static List<String> all_typeCodes = Arrays.asList(ACTIVITY,
			BULLETIN, PROMOTION, ENTERPRISE);

	
}
