package com.lanrobex.chart;

/**
 * A colour property that may hold no colour (NONE, or one made without a value).
 */
public final class ColorProperty extends ChartValue {
	public static final ColorProperty NONE = new ColorProperty();

	private final ColorValue color;

	public ColorProperty() {
		this(null);
	}

	public ColorProperty(ColorValue color) {
		this.color = color;
	}

	public static ColorProperty of(int argb) {
		return new ColorProperty(ColorValue.ofRgb(argb));
	}

	/**
	 * The colour, or null for none.
	 */
	public ColorValue getColor() {
		return color;
	}

	@Override
	public boolean matches(ChartValue other) {
		if (!(other instanceof ColorProperty)) {
			return false;
		}
		ColorValue that = ((ColorProperty) other).color;
		return color == null ? that == null : that != null && color.matches(that);
	}
}
