package com.lanrobex.chart;

/**
 * A w:textDirection of a table cell: val as written.
 */
public class SkippedCellElement extends ChartElement3 {
	public String value;
}
