package com.lanrobex.chart;

/**
 * The document's lists, by the index a run's character properties give.
 */
public final class ListTable {
	public ListEntry[] entries;

	public ListTable(ListEntry[] entries) {
		this.entries = entries;
	}
}
