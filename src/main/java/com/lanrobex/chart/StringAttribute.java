package com.lanrobex.chart;

/**
 * The text value (w:val) an element carries, or none.
 */
public final class StringAttribute {
	private final String value;

	StringAttribute(String value) {
		this.value = value;
	}

	public boolean isMissing() {
		return value == null;
	}

	public String getValue() {
		return value;
	}
}
