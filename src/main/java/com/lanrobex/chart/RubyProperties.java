package com.lanrobex.chart;

/**
 * The properties of a ruby (w:rubyPr): the alignment of its text (rubyAlign), the size of its text
 * (hps) and how far the text is raised above the base (hpsRaise), in half points.
 */
public class RubyProperties extends ChartElement3 {
	public JustificationElement align;
	public FontSizeElement size;
	public FontSizeElement raise;
}
