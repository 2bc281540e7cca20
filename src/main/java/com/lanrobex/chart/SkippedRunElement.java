package com.lanrobex.chart;

/**
 * A w:effect (animated text effect) of a run: val as written.
 */
public class SkippedRunElement extends ChartElement3 {
	public String value;
}
