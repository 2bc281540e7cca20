package com.lanrobex.chart;

/**
 * A line's join (a:round, a:bevel or a:miter, told apart by the field of LineProperties that holds
 * it): a miter's limit as written, null when absent or for the other two.
 */
public class LineJoinData extends ChartElement3 {
	public String limit;
}
