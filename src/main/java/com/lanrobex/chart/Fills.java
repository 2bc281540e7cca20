package com.lanrobex.chart;

/**
 * The fills a run's text is painted with, as property values.
 */
public final class Fills {

	/**
	 * One colour all over.
	 */
	public static final class SolidFill extends ChartValue {
		public final ColorValue color;

		public SolidFill(ColorValue color) {
			this.color = color;
		}

		@Override
		public boolean matches(ChartValue other) {
			return other instanceof SolidFill && color.matches(((SolidFill) other).color);
		}
	}

	private Fills() {
	}
}
