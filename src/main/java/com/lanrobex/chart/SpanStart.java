package com.lanrobex.chart;

/**
 * Where a span begins: a span property sets index to the start of the value it closes.
 */
public class SpanStart {
	public int index;
}
