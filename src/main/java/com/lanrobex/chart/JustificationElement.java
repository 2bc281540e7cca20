package com.lanrobex.chart;

/**
 * The alignment of a ruby's text over its base (w:rubyAlign): val as written.
 */
public class JustificationElement extends ChartElement3 {
	public String val;
}
