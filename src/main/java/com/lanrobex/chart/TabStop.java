package com.lanrobex.chart;

/**
 * A tab stop of a paragraph: its position (in master units, 576 an inch) and how text aligns on it.
 */
public final class TabStop {

	public enum Alignment {
		Left, Center, Right, Decimal
	}

	public final short position;
	public final Alignment alignment;

	public TabStop(short position, Alignment alignment) {
		this.position = position;
		this.alignment = alignment;
	}
}
