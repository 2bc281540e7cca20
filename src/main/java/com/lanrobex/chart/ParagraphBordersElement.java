package com.lanrobex.chart;

/**
 * A paragraph's borders (w:pBdr): each side's, the bar's and the border between paragraphs, null
 * when not given.
 */
public class ParagraphBordersElement extends ChartElement3 {
	public BorderElement top;
	public BorderElement bottom;
	public BorderElement left;
	public BorderElement right;
	public BorderElement bar;
	public BorderElement between;

	@Override
	public void addChild(ChartElement3 child) {
		String side = child.name();
		BorderElement border = (BorderElement) child;
		if ("top".equals(side)) {
			top = border;
		} else if ("bottom".equals(side)) {
			bottom = border;
		} else if ("left".equals(side)) {
			left = border;
		} else if ("right".equals(side)) {
			right = border;
		} else if ("bar".equals(side)) {
			bar = border;
		} else if ("between".equals(side)) {
			between = border;
		}
	}
}
