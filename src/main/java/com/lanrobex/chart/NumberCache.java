package com.lanrobex.chart;

/**
 * The number points of a c:numCache or c:numLit by their own index, with the format code the
 * points share (null when none was written).
 */
public class NumberCache extends ValueCollection<NumberPoint> {
	public final String formatCode;

	public NumberCache() {
		this(null);
	}

	public NumberCache(String formatCode) {
		this.formatCode = formatCode;
	}
}
