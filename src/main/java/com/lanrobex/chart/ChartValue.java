package com.lanrobex.chart;

/**
 * Base of every property value kept in a LinkTarget. Values are compared with matches, not equals.
 */
public abstract class ChartValue implements Cloneable {

	/**
	 * True when other holds the same value; subclasses decide what counts as the same.
	 */
	public abstract boolean matches(ChartValue other);

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
