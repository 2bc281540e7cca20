package com.lanrobex.chart;

/**
 * The height of a table row (w:trHeight): val in twips and rule (hRule: auto, exact, atLeast) as
 * written.
 */
public class RowHeightElement extends ChartElement3 {
	public String val;
	public String rule;
}
