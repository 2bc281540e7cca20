package com.lanrobex.chart;

/**
 * A w:textboxTightWrap of a paragraph: val as written.
 */
public class SkippedParaPropElement extends ChartElement3 {
	public String value;
}
