package com.lanrobex.chart;

/**
 * A rectangle by its left, top, width and height, in whole units; RectSizes.Builder makes one.
 */
public final class RectSize {
	public final long x;
	public final long y;
	public final long width;
	public final long height;

	RectSize(long x, long y, long width, long height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
