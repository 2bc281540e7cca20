package com.lanrobex.chart;

/**
 * A chart number source written as a c:numLit: its points only, with no formula.
 */
public class NumberLiteral extends ChartValue implements SeriesProvider<NumberPoint> {
	public final NumberCache values;

	public NumberLiteral(NumberCache values) {
		this.values = values;
	}

	/**
	 * Matching points (both absent counts as matching).
	 */
	@Override
	public boolean matches(ChartValue other) {
		if (other == null || other.getClass() != getClass()) {
			return false;
		}
		return Cache.samePoints(values, ((NumberLiteral) other).values);
	}

	@Override
	public ValueCollection<NumberPoint> get() {
		return values;
	}
}
