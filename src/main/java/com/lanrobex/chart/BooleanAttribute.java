package com.lanrobex.chart;

/**
 * The on/off value (w:val) an element carries, or none: "false", "0" and "off" are off, any other
 * value is on.
 */
public final class BooleanAttribute {
	private final String value;

	BooleanAttribute(String value) {
		this.value = value;
	}

	public boolean isMissing() {
		return value == null;
	}

	public boolean getValue() {
		return !("false".equals(value) || "0".equals(value) || "off".equals(value));
	}
}
