package com.lanrobex.chart;

/**
 * The colours a chart style (c:style 1 to 48) gives the parts of a chart: number is a series'
 * index and total the highest index. The renderers ask under several names: getDefaultColors is
 * fillColor, getSeriesColors and getColor are shadeColor, getSeriesLine is tintColor.
 */
public interface ColorProvider {
	/** The fill of the chart and plot areas. */
	Colors fillColor();

	/** Axis and grid lines. */
	ColorSet lineColor();

	/** Outlines of the chart parts. */
	ColorSet outlineColor();

	ColorSet textColor();

	/** The outline of a series' shapes (bars, slices). */
	ColorSet tintColor(int number, int total);

	/** The fill of a series' shapes. */
	Colors shadeColor(int number, int total);

	/** The line of a line series. */
	ColorSet fillTintColor(int number, int total);

	default Colors getDefaultColors() {
		return fillColor();
	}

	default Colors getSeriesColors(int number, int total) {
		return shadeColor(number, total);
	}

	default Colors getColor(int number, int total) {
		return shadeColor(number, total);
	}

	default ColorSet getSeriesLine(int number, int total) {
		return tintColor(number, total);
	}
}
