package com.lanrobex.chart;

/**
 * A paragraph's alignment (w:jc in w:pPr): val as written.
 */
public class ParagraphAlignElement extends ChartElement3 {
	public String val;
}
