package com.lanrobex.chart;

/**
 * A cell's vertical alignment (w:vAlign): val top, center, both or bottom as written.
 */
public class CellAlignElement extends ChartElement3 {
	public String val;
}
