package com.lanrobex.chart;

/**
 * A colour as one ARGB int (alpha in the top byte).
 */
public final class Color {
	public final int argb;

	/**
	 * Without hasAlpha the colour is opaque, whatever the top byte holds.
	 */
	public Color(int argb, boolean hasAlpha) {
		this.argb = hasAlpha ? argb : 0xFF000000 | argb;
	}

	/**
	 * Each component is cut to its low 8 bits.
	 */
	public Color(int red, int green, int blue, int alpha) {
		this.argb = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
	}

	public int getRed() {
		return argb >> 16 & 0xFF;
	}

	public int getGreen() {
		return argb >> 8 & 0xFF;
	}

	public int getBlue() {
		return argb & 0xFF;
	}

	public int getRGB() {
		return argb;
	}
}
