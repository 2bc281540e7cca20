package com.lanrobex.chart;

/**
 * Where a chart's legend stands (c:legendPos b, l, r, t, tr), as ChartConverter reads it and the
 * renderers place the legend box.
 */
public enum LegendPosition {
	Bottom, Left, Right, Top, TopRight
}
