package com.lanrobex.chart;

/**
 * A table cell's borders (w:tcBorders): each side's, the inside lines' and the two diagonals' border
 * (tl2br, tr2bl), null when not given.
 */
public class CellBordersElement extends ChartElement3 {
	public BorderElement top;
	public BorderElement bottom;
	public BorderElement left;
	public BorderElement right;
	public BorderElement insideH;
	public BorderElement insideV;
	public BorderElement topLeftToBottomRight;
	public BorderElement topRightToBottomLeft;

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
		} else if ("insideH".equals(side)) {
			insideH = border;
		} else if ("insideV".equals(side)) {
			insideV = border;
		} else if ("tl2br".equals(side)) {
			topLeftToBottomRight = border;
		} else if ("tr2bl".equals(side)) {
			topRightToBottomLeft = border;
		}
	}
}
