package com.lanrobex.chart;

import java.util.Iterator;

/**
 * Walks property sets in order, e.g. the field chunks from a position on.
 */
public final class PropertyIterator<T> {
	private final Iterator<? extends T> items;

	public PropertyIterator(Iterable<? extends T> items) {
		this.items = items.iterator();
	}

	public final boolean hasNext() {
		return items.hasNext();
	}

	public final T next() {
		return items.next();
	}
}
