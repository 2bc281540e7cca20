package com.lanrobex.chart;

import com.lanrobex.chart.ChartRenderContext.ThemeColorType;

/**
 * A colour of the drawing model: an ARGB value, or a slot of the theme's colour scheme, with the
 * transforms (tint, shade, lumMod...) applied to it.
 */
public final class Color3 {
	/**
	 * Black, the colour of what names none.
	 */
	public static final Color3 DEFAULT = fromRgb(0);

	private final int argb;
	private final ThemeColorType slot;
	private ColorModifiers modifiers;
	private AlphaList transforms;

	private Color3(int argb, ThemeColorType slot) {
		this.argb = argb;
		this.slot = slot;
	}

	public static Color3 of(int argb) {
		return new Color3(argb, null);
	}

	/**
	 * An opaque colour from 0xRRGGBB.
	 */
	public static Color3 fromRgb(int rgb) {
		return of(0xFF000000 | rgb);
	}

	public static Color3 rgb(int red, int green, int blue) {
		return fromRgb((red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
	}

	/**
	 * An ARGB colour with the transforms (its opacity) it carries apart from the value.
	 */
	public static Color3 of(int argb, AlphaList transforms) {
		Color3 color = of(argb);
		color.transforms = transforms;
		return color;
	}

	public static Color3 of(ThemeColorType slot) {
		return new Color3(0, slot);
	}

	public static Color3 of(ThemeColorType slot, ColorModifiers modifiers) {
		Color3 color = of(slot);
		color.modifiers = modifiers;
		return color;
	}

	/**
	 * The ARGB value, a slot's taken from scheme.
	 */
	public int resolve(ColorScheme scheme) {
		int c = slot == null ? argb : scheme.get(slot).resolve(scheme);
		return modifiers == null ? c : modifiers.apply(c);
	}

	/**
	 * The transforms kept apart from the value, or null.
	 */
	public AlphaList getTransforms() {
		return transforms;
	}

	/**
	 * The ARGB value; a slot's is that of the default scheme.
	 */
	public int getArgb() {
		return resolve(ThemeColors.defaultColorScheme());
	}
}
