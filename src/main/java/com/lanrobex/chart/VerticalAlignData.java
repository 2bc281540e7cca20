package com.lanrobex.chart;

/**
 * A wp:align of a vertical position (top, center, bottom, inside, outside), as written.
 */
public class VerticalAlignData extends ChartElement3 {
	public String value;
}
