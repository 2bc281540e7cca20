package com.lanrobex.chart;

/**
 * An int property value (indices, sizes, enum codes, angles). of(0) gives the shared ZERO; of and
 * valueOf, intValue and getValue are the same under the two names the engine's files use.
 */
public class Angle extends ChartValue {
	public static final Angle ZERO = new Angle(0);
	public static final Angle DEFAULT = ZERO;
	/**
	 * Default of the table row height (1102): 0, no fixed height.
	 */
	public static final Angle DEFAULT_WIDTH_TYPE = ZERO;

	protected int value;

	public Angle(int value) {
		this.value = value;
	}

	public static Angle of(int value) {
		return value == 0 ? ZERO : new Angle(value);
	}

	public static Angle valueOf(int value) {
		return of(value);
	}

	public final int intValue() {
		return value;
	}

	public final int getValue() {
		return value;
	}

	public Angle copyAngle() throws CloneNotSupportedException {
		return of(value);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyAngle();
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
