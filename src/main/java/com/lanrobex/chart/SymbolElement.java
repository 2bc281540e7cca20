package com.lanrobex.chart;

/**
 * A symbol character in a run (w:sym): its font and the character's code in hex, as written.
 */
public class SymbolElement extends ChartElement3 {
	public String font;
	public String character;
}
