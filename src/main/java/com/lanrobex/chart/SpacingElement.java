package com.lanrobex.chart;

/**
 * A paragraph's spacing (w:spacing in w:pPr): before, after and line in twips (line in 240ths of a
 * line when auto), and lineRule, as written.
 */
public class SpacingElement extends ChartElement3 {
	public String before;
	public String after;
	public String line;
	public String lineRule;
}
