package com.lanrobex.chart;

/**
 * A DrawingML preset dash (prstDash): val as written.
 */
public class PresetDashData extends ChartElement3 {
	public String val;
}
