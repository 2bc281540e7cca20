package com.lanrobex.chart;

/**
 * An integer property value: a chart builder's index, margin or rotation, or a simple escher shape
 * property (an FOPTE without complex data). It is an Angle, the int value that the run properties'
 * readers take: a chart's run properties are IntProperties.
 */
public final class IntProperty extends Angle {

	private IntProperty(int value) {
		super(value);
	}

	public static IntProperty of(int value) {
		return new IntProperty(value);
	}

	public final int getValue() {
		return value;
	}
}
