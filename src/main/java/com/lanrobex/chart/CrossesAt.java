package com.lanrobex.chart;

/**
 * Where an axis crosses its partner when given as a value on that axis (c:crossesAt), in place of
 * one of the Crosses modes.
 */
public final class CrossesAt {

	public final double value;

	public CrossesAt(double value) {
		this.value = value;
	}
}
