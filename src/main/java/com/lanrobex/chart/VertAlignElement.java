package com.lanrobex.chart;

/**
 * A run's vertical alignment (w:vertAlign): baseline, superscript or subscript, as written.
 */
public class VertAlignElement extends ChartElement3 {
	public String val;
}
