/*
 * Wraps a boolean as a ChartValue with two shared instances, so copy and clone return the receiver
 * and matches compares the wrapped values.
 */
package com.lanrobex.chart;

/**
 * A boolean property value; only the two shared instances exist.
 */
public final class BoolProperty extends ChartValue {
	public static final BoolProperty TRUE = new BoolProperty(true);
	public static final BoolProperty FALSE = new BoolProperty(false);

	private final boolean value;

	private BoolProperty(boolean value) {
		this.value = value;
	}

	public static BoolProperty of(boolean value) {
		return value ? TRUE : FALSE;
	}

	public final boolean booleanValue() {
		return value;
	}

	/**
	 * Returning this works because value is final and never changes.
	 */
	public final BoolProperty copy() {
		return this;
	}

	@Override
	public Object clone() {
		return this;
	}

	/**
	 * A null other never matches.
	 */
	@Override
	public boolean matches(ChartValue other) {
		return other instanceof BoolProperty && ((BoolProperty) other).value == value;
	}

	@Override
	public String toString() {
		return "Bool(" + value + ")";
	}
}
