package com.lanrobex.chart;

/**
 * A w:t (text of a run): its text and xml:space, as written.
 */
public class TextElement extends ChartElement3 {
	public String text;
	public String space;
}
