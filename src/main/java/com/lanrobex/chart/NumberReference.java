package com.lanrobex.chart;

import java.io.IOException;

/**
 * A chart number source read from a c:numRef: its formula and its cached points (a Cache), which
 * stay null when the reference had no numCache. A series reads its values from the cache, as the
 * sheet itself is not read.
 */
public class NumberReference extends ChartValue implements SeriesProvider<NumberPoint> {
	public final String formula;
	public final Cache<NumberPoint> cache;

	public NumberReference(String formula, Cache<NumberPoint> cache) {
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

	@Override
	public ValueCollection<NumberPoint> get() throws IOException {
		if (cache == null) {
			throw new IOException("no cached values for " + formula);
		}
		return cache.get();
	}
}
