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
}
