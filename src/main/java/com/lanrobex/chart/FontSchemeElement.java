package com.lanrobex.chart;

/**
 * The highlight of a run (w:highlight): its colour's name (val), as written.
 */
public class FontSchemeElement extends ChartElement3 {
	public String val;
}
