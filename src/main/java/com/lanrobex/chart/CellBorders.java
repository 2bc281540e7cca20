package com.lanrobex.chart;

/**
 * The borders of a table cell as drawn, one Line each.
 */
public final class CellBorders {
	private CellBorders() {
	}

	/**
	 * A border line: its width (in eighths of a point) and ARGB colour. UNSET (none given) and
	 * NONE (none drawn) are single instances, told apart by identity.
	 */
	public static final class Line {
		public static final Line UNSET = new Line(0, 0);
		public static final Line NONE = new Line(0, 0);

		public final int width;
		public final int color;

		public Line(int width, int color) {
			this.width = width;
			this.color = color;
		}

		/**
		 * The border property of this line, a single one when it is drawn.
		 */
		public BorderValue toValue() {
			return this == UNSET ? BorderValue.UNSET
					: this == NONE ? BorderValue.NONE : BorderValue.of(1, width, ColorValue.ofRgb(color));
		}
	}
}
