package com.lanrobex.chart;

/**
 * 一个ChartValue, 可以取一系列离散的值
 * @param <E> 取值的类型
 */
public class EnumValue<E extends Enum<E>> extends ChartValue
{
	public static <T extends Enum<T>> EnumValue<T> of(T value)
	{
		return new EnumValue<T>(value);
	}

	protected E value;

	public EnumValue(E value)
	{
		super();
		this.value = value;
	}

	@Override
	public final boolean matches(ChartValue other)
	{
		// Enum equals compares identity. Constants from different enum types do not match, and a
		// null value in this instance throws NullPointerException.
		return other instanceof EnumValue<?>
				&& this.value.equals(((EnumValue<?>)other).value);
	}

	@Override
	public String toString()
	{
		return value.toString();
	}

	public final E getValue()
	{
		return value;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// This wraps the same enum constant in a new EnumValue.
		return of(value);
	}

	public final EnumValue<E> copy() throws CloneNotSupportedException
	{
		return of(value);
	}
}
