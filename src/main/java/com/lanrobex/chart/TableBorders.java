/*
 * Fills the border fields from the child elements as they are added, choosing the field by the
 * child's element name.
 */
package com.lanrobex.chart;

/**
 * A table's borders (w:tblBorders): each side's and the inside lines' border, null when not given.
 */
public class TableBorders extends ChartElement3 {
	public BorderElement top;
	public BorderElement bottom;
	public BorderElement left;
	public BorderElement right;
	public BorderElement insideH;
	public BorderElement insideV;

	@Override
	public void addChild(ChartElement3 child) {
		// A child whose name is none of the six is ignored, and a repeated name replaces the
		// earlier border. Every child must be a BorderElement, or the cast throws.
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
		} else if ("insideH".equals(side)) {
			insideH = border;
		} else if ("insideV".equals(side)) {
			insideV = border;
		}
	}
}
