package com.lanrobex.chart;

/**
 * The transforms of one colour, applied in the order given.
 */
public final class ColorModifiers {
	private final ColorModifier[] modifiers;

	private ColorModifiers(ColorModifier[] modifiers) {
		this.modifiers = modifiers;
	}

	public static ColorModifiers of(ColorModifier... modifiers) {
		return new ColorModifiers(modifiers.clone());
	}

	/**
	 * The ARGB colour after every transform; alpha is left as it is.
	 */
	public final int apply(int argb) {
		int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
		for (ColorModifier m : modifiers) {
			r = m.channel(r);
			g = m.channel(g);
			b = m.channel(b);
		}
		return (argb & 0xFF000000) | (r << 16) | (g << 8) | b;
	}
}
