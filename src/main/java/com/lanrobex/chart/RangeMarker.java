package com.lanrobex.chart;

/**
 * A span of a DocumentPart's recorded markup: its kind (one of RangeTypes), where it starts and
 * how long it is.
 */
public final class RangeMarker {
	public final int type;
	public final int start;
	public final int length;

	public RangeMarker(int type, int start, int length) {
		this.type = type;
		this.start = start;
		this.length = length;
	}
}
