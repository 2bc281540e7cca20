package com.lanrobex.chart;

/**
 * A DrawingML colour transform with a whole-number val (hue...).
 */
public class LongValData extends ChartElement3 {
	public Long val;
}
