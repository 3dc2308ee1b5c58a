/*
 * Lets a type build an instance of itself from one row of column values.
 */
package com.braratra.common.page;

public interface ILoad<X extends ILoad> {
	public X load(Object[] row);
}
