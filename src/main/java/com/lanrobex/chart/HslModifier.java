package com.lanrobex.chart;

/**
 * a:lumMod, a:lumOff and a:satMod: the colour's luminance times val/100000, its luminance plus
 * val/100000, or its saturation times val/100000, in HSL (a lumMod of 50000 halves the lightness).
 */
public final class HslModifier extends ColorModifier {
	private final String kind;

	public HslModifier(String kind, int val) {
		super(val);
		this.kind = kind;
	}

	@Override
	int apply(int rgb) {
		float r = (rgb >> 16 & 0xFF) / 255f, g = (rgb >> 8 & 0xFF) / 255f, b = (rgb & 0xFF) / 255f;
		float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b)), d = max - min;
		float lum = (max + min) / 2, sat = 0, hue = 0;
		if (d > 0) {
			sat = lum < 0.5f ? d / (max + min) : d / (2 - max - min);
			hue = 60 * (max == r ? (g - b) / d : max == g ? (b - r) / d + 2 : (r - g) / d + 4);
		}
		float f = val / 100000f;
		if ("lumMod".equals(kind)) {
			lum *= f;
		} else if ("lumOff".equals(kind)) {
			lum += f;
		} else {
			sat *= f;
		}
		return OoxmlValues.hsl(hue, Math.max(0, Math.min(1, sat)), Math.max(0, Math.min(1, lum)));
	}
}
