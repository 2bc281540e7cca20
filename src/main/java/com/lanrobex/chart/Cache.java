package com.lanrobex.chart;

import java.util.Arrays;

/**
 * The cached points of a chart reference (NumberReference, StringReference): the values the file
 * last computed for its formula, which a series reads in place of the sheet.
 */
public class Cache<T> extends ChartValue implements SeriesProvider<T> {
	private final ValueCollection<T> points;

	public Cache(ValueCollection<T> points) {
		this.points = points;
	}

	@Override
	public ValueCollection<T> get() {
		return points;
	}

	/**
	 * The same points at the same indices (and, for numbers, the same format code).
	 */
	@Override
	public boolean matches(ChartValue other) {
		if (other == null || other.getClass() != getClass()) {
			return false;
		}
		return samePoints(points, ((Cache<?>) other).points);
	}

	static boolean samePoints(ValueCollection<?> a, ValueCollection<?> b) {
		if (a == null || b == null) {
			return a == b;
		}
		if (a.getClass() != b.getClass() || !Arrays.equals(a.indices(), b.indices())) {
			return false;
		}
		if (a instanceof NumberCache) {
			String fa = ((NumberCache) a).formatCode, fb = ((NumberCache) b).formatCode;
			if (fa == null ? fb != null : !fa.equals(fb)) {
				return false;
			}
		}
		for (int i : a.indices()) {
			Object p = a.get(i), q = b.get(i);
			if (p == null ? q != null : !p.equals(q)) {
				return false;
			}
		}
		return true;
	}
}
