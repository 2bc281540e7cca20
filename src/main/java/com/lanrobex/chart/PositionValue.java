package com.lanrobex.chart;

/**
 * A position property value: left and top, in EMU (as a frame's position, key 122, keeps them).
 */
public final class PositionValue extends ChartValue {
	public final int left;
	public final int top;

	public PositionValue(int left, int top) {
		this.left = left;
		this.top = top;
	}

	@Override
	public boolean matches(ChartValue other) {
		return other instanceof PositionValue && ((PositionValue) other).left == left
				&& ((PositionValue) other).top == top;
	}
}
