package com.lanrobex.chart;

/**
 * The character spacing of a run (w:spacing), in twentieths of a point: val as written.
 */
public class CharScaleElement extends ChartElement3 {
	public String val;
}
