/*
 * Declares an empty interface with no constants or methods.
 */
package com.braratra.common.constant.boss;

public interface BossProductTypeCode {

}
