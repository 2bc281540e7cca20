package com.lanrobex.chart;

/**
 * A break in a run (w:br): its type (textWrapping, page or column), as written; textWrapping when
 * not written.
 */
public class BreakElement extends ChartElement3 {
	public String type;
}
