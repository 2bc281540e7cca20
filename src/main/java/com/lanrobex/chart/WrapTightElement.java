package com.lanrobex.chart;

/**
 * An anchor's wp:wrapTight or wp:wrapThrough: the sides text wraps on (the attribute's text) and
 * the left and right distances from the text in EMU (null when absent).
 */
public class WrapTightElement extends ChartElement3 {
	public String wrapText;
	public Long distLeft;
	public Long distRight;
}
