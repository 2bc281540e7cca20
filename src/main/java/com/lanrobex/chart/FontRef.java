package com.lanrobex.chart;

/**
 * A run's or a bullet's font as a property value: the font table's entry, or null for none.
 */
public final class FontRef extends ChartValue {
	public final FillStyle font;

	public FontRef(FillStyle font) {
		this.font = font;
	}

	@Override
	public boolean matches(ChartValue other) {
		return other instanceof FontRef && ((FontRef) other).font == font;
	}
}
