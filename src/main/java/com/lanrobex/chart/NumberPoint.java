package com.lanrobex.chart;

/**
 * A point of a chart's number data (c:pt of a numCache or numLit): its value and, when the point
 * names one, its own format code.
 */
public final class NumberPoint {
	private final String formatCode;
	private final double value;

	public NumberPoint(double value) {
		this(null, value);
	}

	public NumberPoint(String formatCode, double value) {
		this.formatCode = formatCode;
		this.value = value;
	}

	public final double getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof NumberPoint)) {
			return false;
		}
		NumberPoint p = (NumberPoint) o;
		return Double.compare(value, p.value) == 0
				&& (formatCode == null ? p.formatCode == null : formatCode.equals(p.formatCode));
	}

	@Override
	public int hashCode() {
		return Double.hashCode(value);
	}
}
