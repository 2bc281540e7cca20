package com.lanrobex.chart;

/**
 * How a bar chart group's series stand together (c:barChart's c:grouping), as ChartConverter
 * reads it (there under the name BarGrouping).
 */
public enum SymbolType {
	Clustered, PercentStacked, Stacked, Standard
}
