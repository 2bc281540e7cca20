package com.lanrobex.chart;

/**
 * The style a shape refers to for its line, fill, effects and font; the defaults refer to none, so
 * the shape's own properties alone apply.
 */
public final class ShapeStyle {

	private static final ShapeStyle DEFAULTS = new ShapeStyle();

	private ShapeStyle() {
	}

	public static ShapeStyle defaults() {
		return DEFAULTS;
	}
}
