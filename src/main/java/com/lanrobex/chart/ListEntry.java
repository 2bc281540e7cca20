package com.lanrobex.chart;

/**
 * A list of the list table, which a run's character properties name by index.
 */
public final class ListEntry {
	public ListFormat format;

	public ListEntry(ListFormat format) {
		this.format = format;
	}
}
