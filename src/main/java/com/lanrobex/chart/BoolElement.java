package com.lanrobex.chart;

/**
 * An on/off property of WordprocessingML (cantSplit, b, keepNext...), told apart by its name: val
 * as written, null when absent (which means on).
 */
public class BoolElement extends ChartElement3 {
	public String val;
}
