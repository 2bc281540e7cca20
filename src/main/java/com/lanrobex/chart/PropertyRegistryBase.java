package com.lanrobex.chart;

/**
 * A set of properties that checks what it takes: set refuses a value that matches says the key
 * does not take. Here every key takes any value; subclasses narrow it.
 */
public class PropertyRegistryBase extends LinkTarget {

	/**
	 * True when value is of the kind the key prop holds.
	 */
	public boolean matches(int prop, ChartValue value) {
		return true;
	}

	@Override
	public void set(int key, ChartValue value) {
		if (!matches(key, value)) {
			throw new IllegalArgumentException(key + "=" + value);
		}
		super.set(key, value);
	}
}
