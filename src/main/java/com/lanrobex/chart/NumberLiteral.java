package com.lanrobex.chart;

/**
 * A chart number source written as a c:numLit: its points only, with no formula.
 */
public class NumberLiteral extends ChartValue {
	public final ChartValue values;

	public NumberLiteral(ChartValue values) {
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
		ChartValue v = ((NumberLiteral) other).values;
		return values == null ? v == null : values.matches(v);
	}
}
