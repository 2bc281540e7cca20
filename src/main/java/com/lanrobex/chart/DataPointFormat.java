package com.lanrobex.chart;

/**
 * How one point of a chart series is drawn (a c:dPt as ChartConverter converts it): its index,
 * whether its bar is inverted when negative, a 3-D bubble, how far its pie slice is pulled out of
 * the pie (explosion, in percent of the radius), its fill and its line. Unset values are null.
 */
public final class DataPointFormat {
	public final int index;
	public BoolProperty invertIfNegative;
	public BoolProperty bubble3D;
	public IntProperty explosion;
	public AxisSettings fill;
	public LineProperty line;

	public DataPointFormat(int index) {
		this.index = index;
	}

	/**
	 * The explosion in percent of the radius, 0 when unset.
	 */
	public final int getExplosion() {
		return explosion != null ? explosion.getValue() : 0;
	}

	/**
	 * The values of a point's format as they are read, before the format is made.
	 */
	public static final class Builder {
		public final int index;
		public BoolProperty invertIfNegative;
		public BoolProperty bubble3D;
		public IntProperty explosion;
		public AxisSettings fill;
		public LineProperty line;

		public Builder(int index) {
			this.index = index;
		}
	}
}
