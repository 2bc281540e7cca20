package com.lanrobex.chart;

/**
 * An integer property value: a chart builder's index, margin or rotation, or a simple escher shape
 * property (an FOPTE without complex data).
 */
public final class IntProperty extends ChartValue {
	private final int value;

	private IntProperty(int value) {
		this.value = value;
	}

	public static IntProperty of(int value) {
		return new IntProperty(value);
	}

	public final int getValue() {
		return value;
	}

	@Override
	public boolean matches(ChartValue other) {
		return other instanceof IntProperty && ((IntProperty) other).value == value;
	}
}
