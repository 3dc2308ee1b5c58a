package com.braratra.common.constant;

/**
 * URL前缀
 */
public @interface UrlPrefix {
}
