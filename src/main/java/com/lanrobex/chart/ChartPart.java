package com.lanrobex.chart;

/**
 * How a line chart group's series stand together (c:lineChart's c:grouping), as ChartConverter
 * reads it (there under the name LineGrouping).
 */
public enum ChartPart {
	PercentStacked, Stacked, Standard
}
