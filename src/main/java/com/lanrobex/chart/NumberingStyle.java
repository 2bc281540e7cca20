package com.lanrobex.chart;

/**
 * How a list numbers its paragraphs: the number format (scheme, as the .doc files code it and
 * NumberFormatter writes it: 0 decimal, 1 and 2 upper and lower roman, 3 and 4 upper and lower
 * letters, 23 bullet) and the number the list starts at.
 */
public final class NumberingStyle {
	public static final int DECIMAL = 0;
	public static final int BULLET = 23;

	public final int scheme;
	public final short startAt;

	public NumberingStyle(int scheme, short startAt) {
		this.scheme = scheme;
		this.startAt = startAt;
	}

	/**
	 * Kind 0 is a numbered list (1, 2, 3...), any other kind a bulleted one.
	 */
	public static NumberingStyle of(int kind) {
		return new NumberingStyle(kind == 0 ? DECIMAL : BULLET, (short) 1);
	}
}
