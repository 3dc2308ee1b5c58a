/*
 * Serializable holder for two final values, with equality based on both values.
 */
package com.braratra.common;

import java.io.Serializable;

public class Pair<A, B> implements Serializable {
	private static final long serialVersionUID = 2119656040524815491L;

	public final A a;
	public final B b;

	public Pair(A a, B b) {
		this.a = a;
		this.b = b;
	}

	@Override
	public boolean equals(Object obj) {
		// Only an object whose class is exactly Pair can be equal, so a subclass instance is never
		// equal to a Pair.
		if (obj != null && obj.getClass() == Pair.class) {
			Pair other = (Pair) obj;
			// Both components must be non-null here and in hashCode, because each method calls
			// them directly.
			return a.equals(other.a) && b.equals(other.b);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return a.hashCode() + b.hashCode();
	}
}
