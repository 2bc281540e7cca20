package com.lanrobex.chart;

/**
 * A structured document tag in a paragraph (w:sdt around runs): the content of its sdtContent.
 */
public class ParagraphContainer extends ChartElement3 {
	public ParagraphBody content;
}
