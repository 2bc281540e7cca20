package com.lanrobex.chart;

/**
 * A property value tagged with its kind; the kinds (StyleFlags) count up from BASE.
 */
public final class Constants extends ChartValue {
	public static final int BASE = 0;

	private final int kind;
	private final int value;

	public Constants(int kind, int value) {
		this.kind = kind;
		this.value = value;
	}

	@Override
	public boolean matches(ChartValue other) {
		return other instanceof Constants && ((Constants) other).kind == kind && ((Constants) other).value == value;
	}

	@Override
	public String toString() {
		return "Kind" + kind + "(" + value + ")";
	}
}
