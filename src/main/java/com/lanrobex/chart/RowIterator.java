package com.lanrobex.chart;

import java.util.Iterator;
import java.util.Map;

/**
 * Walks the runs of a RowList in order; index is the end of the run next returns.
 */
public final class RowIterator {
	private final Iterator<Map.Entry<Integer, Row>> entries;
	private Map.Entry<Integer, Row> next;

	RowIterator(Iterator<Map.Entry<Integer, Row>> entries) {
		this.entries = entries;
		next = entries.hasNext() ? entries.next() : null;
	}

	public final boolean hasNext() {
		return next != null;
	}

	public final int index() {
		return next.getKey();
	}

	public final Row next() {
		Row row = next.getValue();
		next = entries.hasNext() ? entries.next() : null;
		return row;
	}
}
