package com.lanrobex.chart;

/**
 * A rectangle in a shape's geometry, such as its text box.
 */
public final class GeometryRect {
	public final int left;
	public final int top;
	public final int right;
	public final int bottom;

	public GeometryRect(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
