package com.lanrobex.chart;

/**
 * A structured document tag around block content (w:sdt in a body, cell or custom XML element): the
 * content of its sdtContent.
 */
public class AnnotatedBlockWrapper extends ChartElement3 {
	public BlockContainer content;
}
