package com.lanrobex.chart;

/**
 * The colours a chart style (c:style 1 to 48) gives the parts of a chart: number is a series'
 * index and total the highest index.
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
}
