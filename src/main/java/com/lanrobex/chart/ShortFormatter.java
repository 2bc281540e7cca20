package com.lanrobex.chart;

/**
 * The text form of a short id.
 */
public final class ShortFormatter {

	private ShortFormatter() {
	}

	/**
	 * The id in decimal, so 75 gives "75".
	 */
	public static String format(short value) {
		return Short.toString(value);
	}
}
