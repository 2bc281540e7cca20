package com.lanrobex.chart;

/**
 * A w:w (character scale of a run): val as written.
 */
public class CharSpacingElement extends ChartElement3 {
	public String value;
}
