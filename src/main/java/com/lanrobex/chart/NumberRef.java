package com.lanrobex.chart;

/**
 * A paragraph node's reference to an entry of the style sheet table: the node's text and
 * formatting are that entry's.
 */
public final class NumberRef {
	private final int index;

	public NumberRef(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
