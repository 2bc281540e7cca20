package com.lanrobex.chart;

/**
 * A line by reference to the theme (a:lnRef): the index of the theme's line style, 0 for none,
 * and the colour of the line.
 */
public final class ColorSet {
	public final int index;
	public final Color3 color;

	private ColorSet(int index, Color3 color) {
		this.index = index;
		this.color = color;
	}

	public static ColorSet of(int index, Color3 color) {
		return new ColorSet(index, color);
	}

	/**
	 * The line, or null for index 0 or no colour: the width of palette's theme's line style and the
	 * colour as palette gives it.
	 */
	public final LineProperty toLineProperty(ColorScheme palette) {
		if (index == 0 || color == null) {
			return null;
		}
		LineProperty.LineBuilder builder = new LineProperty.LineBuilder();
		builder.width = MeasureValue.of(3, palette.getLineWidth(index));
		builder.fill = new AxisSettings.ColorFill(Color3.of(color.resolve(palette)));
		return builder.build();
	}
}
