package com.lanrobex.chart;

/**
 * A colour transform that sets a component (alpha, lum...): val as written.
 */
public class ColorTransformValData extends ChartElement3 {
	public String val;
}
