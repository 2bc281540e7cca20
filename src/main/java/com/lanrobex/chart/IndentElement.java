package com.lanrobex.chart;

/**
 * A paragraph's indents (w:ind): left, right, hanging and firstLine in twips as written.
 */
public class IndentElement extends ChartElement3 {
	public String left;
	public String right;
	public String hanging;
	public String firstLine;
}
