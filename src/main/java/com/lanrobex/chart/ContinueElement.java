package com.lanrobex.chart;

/**
 * A cell's vertical merge (w:vMerge): val restart or continue as written; none means continue.
 */
public class ContinueElement extends ChartElement3 {
	public String val;
}
