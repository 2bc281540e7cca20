package com.lanrobex.chart;

/**
 * The kinds an axis's style takes: how its tick marks are drawn (c:majorTickMark/c:minorTickMark)
 * and which way its scale runs (c:orientation).
 */
public final class ChartStyles {

	private ChartStyles() {
	}

	/**
	 * Tick marks across the axis line, inside the plot, outside it, or none.
	 */
	public static enum TickStyle {
		Cross, In, Out, None
	}

	/**
	 * minMax runs the scale from its minimum, maxMin from its maximum (a reversed axis).
	 */
	public static enum ScaleMode {
		MinMax, MaxMin
	}

	/**
	 * An axis's laid-out scale (BaseChart.buildChart): its least and greatest value, its major
	 * unit, its ticks (values) and its minor ticks (ticks) from the least to the greatest, and the
	 * base of a logarithmic scale (null for a linear one).
	 */
	public static class Builder {

		private final double min;
		private final double max;
		public final double unit;
		public final java.util.List<Double> values;
		public final java.util.List<Double> ticks;
		public final Double logBase;

		public Builder(double min, double max, double unit, java.util.List<Double> values,
				java.util.List<Double> ticks, Double logBase) {
			this.min = min;
			this.max = max;
			this.unit = unit;
			this.values = values;
			this.ticks = ticks;
			this.logBase = logBase;
		}

		public double getMin() {
			return min;
		}

		public double getMax() {
			return max;
		}
	}
}
