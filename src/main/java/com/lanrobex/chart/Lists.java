package com.lanrobex.chart;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Small list helpers of the layout: the first and last element of a list, the least of a collection.
 */
public final class Lists {
	private Lists() {
	}

	/**
	 * The first element; the list must not be empty.
	 */
	public static <T> T first(List<T> list) {
		return list.get(0);
	}

	/**
	 * The last element; the list must not be empty.
	 */
	public static <T> T last(List<T> list) {
		return list.get(list.size() - 1);
	}

	/**
	 * The least element; the collection must not be empty.
	 */
	public static <T extends Comparable<? super T>> T min(Collection<? extends T> values) {
		return Collections.min(values);
	}
}
