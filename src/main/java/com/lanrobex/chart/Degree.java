/*
 * An integer Angle whose factory reuses one shared ZERO, and whose copies go through that factory.
 */
package com.lanrobex.chart;

/**
 * 用于存储一个角度
 */
public final class Degree extends Angle
{
	public static final Degree ZERO = new Degree(0);

	@Override
	public final Angle copyAngle() throws CloneNotSupportedException
	{
		// Copying zero hands back ZERO itself rather than a new object.
		return of(value);
	}

	public static Degree of(int degree)
	{
		return degree == 0 ? ZERO : new Degree(degree);
	}

	public Degree(int n)
	{
		super(n);
	}

	@Override
	public final String toString()
	{
		// Integer division truncates, so 90000 prints as 1 and 59999 as 0.
		return "Degree(" + value / 60000 + "°)";
	}

	public final Degree copyDegree() throws CloneNotSupportedException
	{
		return of(value);
	}
}
