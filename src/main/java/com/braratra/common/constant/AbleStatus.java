/*
 * Filter values as text: both, enabled ("true") or disabled ("false").
 */
package com.braratra.common.constant;

public interface AbleStatus {
	static final String ALL = "all";
	static final String ENABLE = "true";
	static final String DISABLE = "false";
}
