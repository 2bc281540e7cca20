/*
 * Holds four int edges, left, top, right and bottom, fixed at construction since there are no
 * setters. matches compares all four edges, and clone returns a new instance through copy.
 */
package com.lanrobex.chart;

public final class PercentageBound extends ChartValue {
	private int left;
	private int top;
	private int right;
	private int bottom;

	
	/**
	 * @return new PercentageBound that contains same value as this 
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	/**
	 * The values are stored without checks, so left may exceed right and edges may be negative.
	 */
	public PercentageBound(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}


	public final int getLeft() {
		return left;
	}

	public final int getTop() {
		return top;
	}

	public final int getRight() {
		return right;
	}

	public final int getBottom() {
		return bottom;
	}

	@Override
	public final String toString() {
		return "PercentageBound: [ left: " + this.left
			+ " top: " + this.top
			+ " right: " + this.right 
			+ " bottom: " + this.bottom
			+ " ]";
	}

	/**
	 * @return true, if val is a PercentageBound with the same four bounds, otherwise false.
	 */
	@Override
	public final boolean matches(ChartValue val) {
		if (val instanceof PercentageBound) {
			final PercentageBound that = (PercentageBound) val;
			return this.left == that.left 
					&& this.top == that.top 
					&& this.right == that.right 
					&& this.bottom == that.bottom;
		}
		return false;
	}

	/**
	 * Returns a distinct object with the same four edges, which therefore matches this one.
	 */
	public final PercentageBound copy() throws CloneNotSupportedException {
		return new PercentageBound(left, top, right, bottom);
	}

}
