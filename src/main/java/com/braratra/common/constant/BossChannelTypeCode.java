/*
 * Channel codes for the external BOSS interface: 213 for the web hall, 214 for TV.
 */
package com.braratra.common.constant;

public interface BossChannelTypeCode {

	/**
	 * 网厅
	 */
	public String NET = "213";
	/**
	 * TV
	 */
	public String TV = "214";

}
