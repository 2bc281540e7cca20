package com.lanrobex.chart;

/**
 * The alignment of a table or table row (w:jc): val as written.
 */
public class AlignElement extends ChartElement3 {
	public String val;
}
