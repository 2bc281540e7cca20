package com.lanrobex.chart;

/**
 * Where an axis crosses its partner: one of the Crosses modes (c:crosses), or a value on the
 * partner axis (c:crossesAt), when mode is null.
 */
public final class CrossesAt {

	public final Crosses.Mode mode;

	public final double value;

	public CrossesAt(Crosses.Mode mode) {
		this.mode = mode;
		this.value = 0;
	}

	public CrossesAt(double value) {
		this.mode = null;
		this.value = value;
	}
}
