package com.lanrobex.chart;

/**
 * A table's default cell margins (w:tblCellMar): each side's width, null when not given.
 */
public class CellMarginsElement extends ChartElement3 {
	public WidthElement top;
	public WidthElement bottom;
	public WidthElement left;
	public WidthElement right;

	@Override
	public void addChild(ChartElement3 child) {
		String side = child.name();
		WidthElement width = (WidthElement) child;
		if ("top".equals(side)) {
			top = width;
		} else if ("bottom".equals(side)) {
			bottom = width;
		} else if ("left".equals(side)) {
			left = width;
		} else if ("right".equals(side)) {
			right = width;
		}
	}
}
