package com.lanrobex.chart;

/**
 * Where a dragged shape was taken: by its middle (Center, the shape moves) or by one of its
 * corners (the shape is resized from that corner, the opposite one staying put).
 */
public enum HandlePosition {
	Center, TopLeft, TopRight, BottomLeft, BottomRight;

	/**
	 * The handle of frame that (x, y) takes: a corner within slop of it, else the middle.
	 */
	public static HandlePosition at(android.graphics.Rect frame, int x, int y, int slop) {
		final boolean left = Math.abs(x - frame.left) <= slop;
		final boolean right = Math.abs(x - frame.right) <= slop;
		final boolean top = Math.abs(y - frame.top) <= slop;
		final boolean bottom = Math.abs(y - frame.bottom) <= slop;
		if (top && left) {
			return TopLeft;
		} else if (top && right) {
			return TopRight;
		} else if (bottom && left) {
			return BottomLeft;
		} else if (bottom && right) {
			return BottomRight;
		}
		return Center;
	}
}
