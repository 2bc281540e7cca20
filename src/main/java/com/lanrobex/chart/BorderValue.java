package com.lanrobex.chart;

/**
 * A border property: its style (the .doc code, see StyleUtil; 0 none), width (in eighths of a
 * point) and colour (null when none is given). UNSET (no border given) and NONE (no border drawn)
 * are single instances, told apart by identity.
 */
public final class BorderValue extends ChartValue {
	public static final BorderValue UNSET = new BorderValue(0, 0, null);
	public static final BorderValue NONE = new BorderValue(0, 0, null);

	private final int style;
	private final int width;
	private final ColorValue color;

	private BorderValue(int style, int width, ColorValue color) {
		this.style = style;
		this.width = width;
		this.color = color;
	}

	/**
	 * A border of style 0 is NONE.
	 */
	public static BorderValue of(int style, int width, ColorValue color) {
		return style == 0 ? NONE : new BorderValue(style, width, color);
	}

	public int getWidth() {
		return width;
	}

	public ColorValue getColor() {
		return color;
	}

	@Override
	public boolean matches(ChartValue other) {
		if (this == other || this == UNSET || other == UNSET || !(other instanceof BorderValue)) {
			return this == other;
		}
		BorderValue that = (BorderValue) other;
		return style == that.style && width == that.width
				&& (color == null ? that.color == null : that.color != null && color.matches(that.color));
	}
}
