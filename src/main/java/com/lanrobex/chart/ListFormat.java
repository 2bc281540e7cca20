package com.lanrobex.chart;

/**
 * How a list of the list table marks its paragraphs: kind 1 numbers them (with numbering's scheme
 * and start, 1. 2. 3. from 1 without it), any other kind gives no numbers; a list that is not
 * enabled marks nothing.
 */
public final class ListFormat {
	public int kind;
	public boolean enabled;
	public NumberingStyle numbering;

	public ListFormat(int kind, boolean enabled, NumberingStyle numbering) {
		this.kind = kind;
		this.enabled = enabled;
		this.numbering = numbering;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean hasNumbering() {
		return numbering != null;
	}
}
