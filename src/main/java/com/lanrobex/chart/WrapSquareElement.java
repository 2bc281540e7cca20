package com.lanrobex.chart;

/**
 * An anchor's wp:wrapSquare: the sides text wraps on (the attribute's text) and the distances
 * from the text in EMU (null when absent).
 */
public class WrapSquareElement extends ChartElement3 {
	public String wrapText;
	public Long distLeft;
	public Long distRight;
	public Long distTop;
	public Long distBottom;
}
