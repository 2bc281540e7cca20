package com.lanrobex.chart;

/**
 * A size in half points (w:sz, w:szCs, w:kern of a run; w:hps, w:hpsRaise of a ruby), told apart by the
 * element's name: val as written.
 */
public class FontSizeElement extends ChartElement3 {
	public String val;
}
