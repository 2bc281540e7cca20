/*
 * Wraps an int percentage in which FULL holds 100000. valueOf, copy and clone return the shared
 * ZERO for a zero value, while the public constructor always makes a new object.
 */
package com.lanrobex.chart;

public final class Percentage extends ChartValue {
	public static final Percentage ZERO = new Percentage(0);
	public static final Percentage FULL = new Percentage(100000);

	private int value;

	
	/**
	 * @return a Percentage that contains same value as this 
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		return valueOf(value);
	}

	public Percentage(int value) {
		this.value = value;
	}

	public static Percentage valueOf(int value) {
		if (value == 0) {
			return ZERO;
		} else {
			return new Percentage(value);
		}
	}

	public final int getValue() {
		return value;
	}

	/**
	 * Divides by 1000, so FULL gives 100.0 and 12345 gives 12.345.
	 */
	public final double getFraction() {
		return value / 1000d;
	}

	@Override
	public final boolean matches(ChartValue val) {
		// Casts without checking the type, so the argument must be a non-null Percentage.
		final Percentage that = (Percentage) val;
		return that.value == this.value;
	}

	public final Percentage copy() throws CloneNotSupportedException {
		return Percentage.valueOf(value);
	}

	@Override
	public final String toString() {
		// Integer division drops the fraction, so 12345 prints as 12%.
		return "Percentage("+(value/1000)+"%)";
	}

}
