/*
 * An Angle with an extra int; it matches only another TypedIntValue whose base Angle matches and
 * whose extra int is equal.
 */
package com.lanrobex.chart;

public final class TypedIntValue extends Angle {
	private int value;
	public TypedIntValue(final int base, final int value)
	{
		super(base);
		this.value = value;
	}
	@Override
	public final boolean matches(final ChartValue other)
	{
		return other instanceof TypedIntValue && super.matches(other) && this.value == ((TypedIntValue) other).value;
	}

}
