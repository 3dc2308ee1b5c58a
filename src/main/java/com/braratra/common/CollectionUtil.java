/*
 * Null-tolerant collection helpers, where null counts as an empty collection. subList and diff
 * always return a fresh ArrayList, so a caller may change the result without touching the input.
 */
package com.braratra.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtil {

	public static boolean isNil(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isNotNil(Collection<?> c) {
		return !isNil(c);
	}

	/**
	 * A new mutable list of list[from, to), the bounds clamped to the list's size.
	 */
	public static <T> List<T> subList(List<T> list, int from, int to) {
		List<T> result = new ArrayList<T>();
		if (list == null) {
			return result;
		}
		// Both bounds are clamped. On a 5-item list, from=-2 and to=10 copy indexes 0..4, and a
		// from at or past to gives an empty list instead of throwing.
		to = Math.min(to, list.size());
		for (int i = Math.max(from, 0); i < to; i++) {
			result.add(list.get(i));
		}
		return result;
	}

	/**
	 * A new list of the items of all that are not in part, in order; all is left as it is.
	 */
	public static <T> List<T> diff(List<T> all, List<T> part) {
		List<T> result = new ArrayList<T>();
		if (all == null) {
			return result;
		}
		for (T t : all) {
			// Membership uses equals, and each item of all is checked on its own: all [a, b, a]
			// with part [a] gives [b].
			if (part == null || !part.contains(t)) {
				result.add(t);
			}
		}
		return result;
	}
}
