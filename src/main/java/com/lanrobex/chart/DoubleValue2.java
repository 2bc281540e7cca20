/*
 * Wraps a double, and the factory of snaps every value in the closed range -1e-05 to 1e-05 onto
 * the shared ZERO instance.
 */
package com.lanrobex.chart;

/**
 * 存储一个双精度浮点数, 接近0.0的值统一使用ZERO.
 */
public class DoubleValue2 extends ChartValue
{
	public static final DoubleValue2 ZERO = new DoubleValue2(0);

	public static DoubleValue2 of(double value)
	{
		// The bounds are inclusive, so of(1e-05) and of(-3e-06) both return ZERO, while of(2e-05)
		// builds a new object.
		if (-1e-05 <= value && value <= 1e-05)
			return ZERO;
		return new DoubleValue2(value);
	}

	private double value;

	private DoubleValue2(double value)
	{
		super();
		this.value = value;
	}

	@Override
	public final boolean matches(ChartValue other)
	{
		// Uses an exact == comparison, so 0.5 matches 0.5 but not 0.5000001, and a NaN value never
		// matches anything, itself included.
		return (other instanceof DoubleValue2) &&
				(value == ((DoubleValue2)other).getValue());
	}

	public final double getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return "Double(" + value + ")";
	}

}
