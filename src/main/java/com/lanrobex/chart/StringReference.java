package com.lanrobex.chart;

/**
 * A chart text or category source as the chart model holds it: the formula of a c:strRef and its
 * cached points (a Cache), or only the cache when the text was written literally (formula null).
 */
public class StringReference extends ChartValue {
	public final String formula;
	public final ChartValue cache;

	public StringReference(String formula) {
		this(formula, null);
	}

	public StringReference(String formula, ChartValue cache) {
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
}
