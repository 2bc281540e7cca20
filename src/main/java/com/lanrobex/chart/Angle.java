package com.lanrobex.chart;

/**
 * An int property value (indices, sizes, enum codes, angles). valueOf(0) gives the shared DEFAULT.
 */
public class Angle extends ChartValue {
	public static final Angle DEFAULT = new Angle(0);

	protected int value;

	public Angle(int value) {
		this.value = value;
	}

	public static Angle valueOf(int value) {
		return value == 0 ? DEFAULT : new Angle(value);
	}

	public final int intValue() {
		return value;
	}

	public Angle copyAngle() throws CloneNotSupportedException {
		return valueOf(value);
	}

	@Override
	public boolean matches(ChartValue other) {
		return other instanceof Angle && ((Angle) other).value == value;
	}

	@Override
	public String toString() {
		return "Int(" + value + ")";
	}
}
