package com.lanrobex.chart;

/**
 * A colour's a:alpha transform: its opacity in thousandths of a percent (100000 is opaque).
 */
public class AlphaTransform extends ColorTransform {
	private final int amount;

	public AlphaTransform(int amount) {
		this.amount = amount;
		this.value = String.valueOf(amount);
	}

	public final int getValue() {
		return amount;
	}
}
