/*
 * A color value that also stores a name and two ints taken from the begin and end arguments.
 */
package com.lanrobex.chart;

public final class NamedValueRange extends ColorValue {
	protected String name = null;

	protected int first = 0;

	protected int second = 0;

	public NamedValueRange(final int value, final String name, final int begin,
			final int end) {
		super(value);
		this.name = name;
		this.first = begin;
		this.second = end;
	}

}
