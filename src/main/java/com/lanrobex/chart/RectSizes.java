package com.lanrobex.chart;

/**
 * Makes RectSize values from their bounds.
 */
public final class RectSizes {

	private RectSizes() {
	}

	/**
	 * Takes left, top, width and height and rounds each to the nearest whole unit.
	 */
	public static final class Builder {
		private final double x, y, width, height;

		public Builder(double x, double y, double width, double height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		public RectSize build() {
			return new RectSize(Math.round(x), Math.round(y), Math.round(width), Math.round(height));
		}
	}
}
