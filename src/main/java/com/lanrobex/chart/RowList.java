package com.lanrobex.chart;

import java.util.TreeMap;

/**
 * Runs over positions 0..n-1, each keyed by its last position: a run covers the positions after
 * the previous run's end up to its own.
 */
public final class RowList {
	private final TreeMap<Integer, Row> runs = new TreeMap<Integer, Row>();

	/**
	 * The end of the run holding position, or -1 past the last run.
	 */
	public final int resolve(int position) {
		Integer end = runs.ceilingKey(position);
		return end != null ? end : -1;
	}

	/**
	 * The run ending at end, or null.
	 */
	public final Row get(int end) {
		return runs.get(end);
	}

	/**
	 * Ends a run at position: the positions from the previous end up to position take row, the
	 * rest of the run they were in keeps its row.
	 */
	public final void insert(Row row, int position) {
		runs.put(position, row);
	}

	/**
	 * Removes the run ends from start up to, not including, end; each removed run joins the next.
	 */
	public final void move(int start, int end) {
		runs.subMap(start, end).clear();
	}

	/**
	 * One past the last position.
	 */
	final int length() {
		return runs.isEmpty() ? 0 : runs.lastKey() + 1;
	}

	/**
	 * The runs from the one holding position on.
	 */
	public final RowIterator iterator(int position) {
		return new RowIterator(runs.tailMap(position, true).entrySet().iterator());
	}
}
