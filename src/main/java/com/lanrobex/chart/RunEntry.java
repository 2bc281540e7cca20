package com.lanrobex.chart;

/**
 * A run of a RunTable: the text up to position (one past its last character) is at list level
 * level.
 */
public final class RunEntry {
	public int position;
	public short level;

	public RunEntry(int position, short level) {
		this.position = position;
		this.level = level;
	}
}
