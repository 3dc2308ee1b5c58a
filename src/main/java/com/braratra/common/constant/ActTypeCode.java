/*
 * Codes telling a purchase action apart from a payment action.
 */
package com.braratra.common.constant;

public interface ActTypeCode {

    /**
     * 购买
     */
    String PURCHASE = "purchase";
    /**
     * 支付
     */
    String PAYMENT = "payment";


}
