package com.lanrobex.chart;

/**
 * a:shade: darkens toward black, keeping val/100000 of each channel (50000 halves it).
 */
public final class ShadeModifier extends ColorModifier {
	public ShadeModifier(int val) {
		super(val);
	}

	@Override
	final int channel(int c) {
		return Math.round(c * val / 100000f);
	}
}
