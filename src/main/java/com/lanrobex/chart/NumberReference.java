package com.lanrobex.chart;

/**
 * A chart number source read from a c:numRef: its formula and its cached points (a Cache), which
 * stay null when the reference had no numCache.
 */
public class NumberReference extends ChartValue {
	public final String formula;
	public final ChartValue cache;

	public NumberReference(String formula, ChartValue cache) {
		this.formula = formula;
		this.cache = cache;
	}

	/**
	 * Same formula and matching caches (both absent counts as matching).
	 */
	@Override
	public boolean matches(ChartValue other) {
		if (other == null || other.getClass() != getClass()) {
			return false;
		}
		NumberReference o = (NumberReference) other;
		return (formula == null ? o.formula == null : formula.equals(o.formula))
				&& (cache == null ? o.cache == null : cache.matches(o.cache));
	}
}
