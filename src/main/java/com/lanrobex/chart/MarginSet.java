package com.lanrobex.chart;

/**
 * A text's own ruler: its levels' margins, which replace those of the styles outside tables.
 */
public final class MarginSet {
	public ParaMargins margins;

	public MarginSet(ParaMargins margins) {
		this.margins = margins;
	}
}
