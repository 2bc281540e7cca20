package com.lanrobex.chart;

/**
 * A w:col of a section's columns: its width (w) and the space after it, as written.
 */
public class Col extends ChartElement3 {
	public String width;
	public String space;
}
