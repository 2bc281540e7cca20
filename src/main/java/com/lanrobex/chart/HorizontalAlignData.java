package com.lanrobex.chart;

/**
 * A wp:align of a horizontal position (left, center, right, inside, outside), as written.
 */
public class HorizontalAlignData extends ChartElement3 {
	public String value;
}
