package com.lanrobex.chart;

/**
 * The kinds of RangeMarker a DocumentPart keeps over its recorded markup.
 */
public final class RangeTypes {
	/**
	 * The markup of a drawing element.
	 */
	public static final int DRAWING = 1;
	/**
	 * A bookmark, from its start to its end.
	 */
	public static final int BOOKMARK = 2;

	private RangeTypes() {
	}
}
