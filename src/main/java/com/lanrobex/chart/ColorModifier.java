package com.lanrobex.chart;

/**
 * A DrawingML colour transform (a:tint, a:shade): val is in 1/100000, so 100000 leaves the colour
 * as it is.
 */
public abstract class ColorModifier {
	protected final int val;

	protected ColorModifier(int val) {
		this.val = val;
	}

	/**
	 * One 0-255 channel transformed; alpha is kept by ColorModifiers.
	 */
	abstract int channel(int c);
}
