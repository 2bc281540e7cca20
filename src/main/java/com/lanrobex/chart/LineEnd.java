package com.lanrobex.chart;

/**
 * A line's end decoration (a:headEnd, a:tailEnd): its type, width and length as written, null
 * when absent.
 */
public class LineEnd extends ChartElement3 {
	public String type;
	public String width;
	public String length;
}
