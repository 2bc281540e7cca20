package com.lanrobex.chart;

/**
 * A tab stop as a style level stores it: position in master units, alignment 0 left, 1 centre, 2
 * right, 3 decimal.
 */
public final class TabEntry {
	public short position;
	public short alignment;

	public TabEntry(short position, short alignment) {
		this.position = position;
		this.alignment = alignment;
	}
}
