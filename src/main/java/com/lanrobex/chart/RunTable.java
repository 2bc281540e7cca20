package com.lanrobex.chart;

/**
 * The list levels of a paragraph node's text, as runs that replace the layout's formatting.
 */
public final class RunTable {
	private final RunEntry[] runs;

	public RunTable(RunEntry[] runs) {
		this.runs = runs;
	}

	public RunEntry[] getRuns() {
		return runs;
	}
}
