package com.lanrobex.chart;

/**
 * A DrawingML colour transform (a:tint, a:shade, a:lumMod...): val is in 1/100000, so 100000 leaves
 * the colour as it is.
 */
public abstract class ColorModifier {
	protected final int val;

	protected ColorModifier(int val) {
		this.val = val;
	}

	/**
	 * The 0xRRGGBB colour transformed, each channel through channel; alpha is kept by ColorModifiers.
	 */
	int apply(int rgb) {
		return channel(rgb >> 16 & 0xFF) << 16 | channel(rgb >> 8 & 0xFF) << 8 | channel(rgb & 0xFF);
	}

	/**
	 * One 0-255 channel transformed; a transform of the whole colour overrides apply instead.
	 */
	int channel(int c) {
		return c;
	}
}
