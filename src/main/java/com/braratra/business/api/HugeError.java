/*
 * Error thrown with a message for the user; callers such as NetWorkUtil catch it by name.
 */
package com.braratra.business.api;

/**
 * Checked error with a message for the user; catch (Exception e) does not catch it.
 */
public class HugeError extends Throwable {

	private static final long serialVersionUID = 4204125379135468432L;

	public HugeError(String message) {
		super(message);
	}
}
