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
		int rgb = argb & 0xFFFFFF;
		for (ColorModifier m : modifiers) {
			rgb = m.apply(rgb);
		}
		return (argb & 0xFF000000) | rgb;
	}
}
