package com.lanrobex.chart;

/**
 * A simple escher shape property (an FOPTE without complex data): its value as a 32-bit integer.
 */
public final class IntProperty {
	private final int value;

	public IntProperty(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}
}
