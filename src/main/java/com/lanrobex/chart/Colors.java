package com.lanrobex.chart;

/**
 * A fill by reference to the theme (a:fillRef): the index of the theme's fill style, 0 for none,
 * and the colour that fills it.
 */
public final class Colors {
	public final int index;
	public final Color3 color;

	private Colors(int index, Color3 color) {
		this.index = index;
		this.color = color;
	}

	public static Colors of(int index, Color3 color) {
		return new Colors(index, color);
	}

	/**
	 * The fill, or null for index 0, no colour or a theme fill style of noFill. Any other fill style
	 * of scheme's theme is taken as a solid fill in the colour, as scheme gives it.
	 */
	public final AxisSettings getFill(ColorScheme scheme) {
		return index == 0 || color == null || "noFill".equals(scheme.getFillStyle(index)) ? null
				: new AxisSettings.ColorFill(Color3.of(color.resolve(scheme)));
	}

	/**
	 * The reference's colour as the placeholder colour of its fill style, null without a colour.
	 */
	public final ColorMapOverride getColorMapOverride() {
		return color == null ? null : new ColorMapOverride(color);
	}
}
