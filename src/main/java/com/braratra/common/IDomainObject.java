/*
 * Contract for objects that expose a Long identifier.
 */
package com.braratra.common;

public interface IDomainObject {
	public Long getId();
}
