package com.lanrobex.chart;

/**
 * Display units given as a number of their own (c:custUnit).
 */
public final class CustomDisplayUnit extends Zone {

	public final double value;

	public CustomDisplayUnit(double value) {
		this.value = value;
	}
}
