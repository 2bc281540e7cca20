package com.lanrobex.chart;

/**
 * a:tint: lightens toward white, keeping val/100000 of each channel's distance from white (a 50000
 * tint of black is mid grey).
 */
public final class TintModifier extends ColorModifier {
	public TintModifier(int val) {
		super(val);
	}

	@Override
	final int channel(int c) {
		return 255 - Math.round((255 - c) * val / 100000f);
	}
}
