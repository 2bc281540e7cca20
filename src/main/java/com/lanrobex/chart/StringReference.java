package com.lanrobex.chart;

import java.io.IOException;
import java.io.Serializable;

/**
 * A chart text or category source as the chart model holds it: the formula of a c:strRef and its
 * cached points (a Cache), or only the cache when the text was written literally (formula null).
 * A series or title reads its text from the cache, as the sheet itself is not read.
 */
public class StringReference extends ChartValue implements SeriesProvider<Serializable> {
	public final String formula;
	public final Cache<Serializable> cache;

	public StringReference(String formula) {
		this(formula, null);
	}

	public StringReference(String formula, Cache<Serializable> cache) {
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
		StringReference o = (StringReference) other;
		return (formula == null ? o.formula == null : formula.equals(o.formula))
				&& (cache == null ? o.cache == null : cache.matches(o.cache));
	}

	@Override
	public ValueCollection<Serializable> get() throws IOException {
		if (cache == null) {
			throw new IOException("no cached text for " + formula);
		}
		return cache.get();
	}
}
