package com.lanrobex.chart;

import java.io.Serializable;

/**
 * A chart text source written as a c:strLit: its points only, with no formula.
 */
public class StringLiteral extends ChartValue implements SeriesProvider<Serializable> {
	private final StringCache points;

	public StringLiteral(StringCache points) {
		this.points = points;
	}

	@Override
	public ValueCollection<Serializable> get() {
		return points;
	}

	/**
	 * The same points at the same indices.
	 */
	@Override
	public boolean matches(ChartValue other) {
		return other != null && other.getClass() == getClass()
				&& Cache.samePoints(points, ((StringLiteral) other).points);
	}
}
