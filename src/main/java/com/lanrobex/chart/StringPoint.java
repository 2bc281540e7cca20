package com.lanrobex.chart;

/**
 * A point of a chart's text data (c:pt of a strCache or strLit): its text, shown as a category or
 * series name.
 */
public final class StringPoint extends CategoryLabel {
	private final String value;

	public StringPoint(String value) {
		this.value = value;
	}

	@Override
	public String getText() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StringPoint && (value == null ? ((StringPoint) o).value == null
				: value.equals(((StringPoint) o).value));
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}
}
