/*
 * Web session keys for the verification code and the user.
 */
package com.braratra.common.constant;

public interface Web {
    /**验证码的key*/
    public static final String VERIFICATION_CODE_KEY = "verification_code";

    public static final String USER = "user";
	
}
