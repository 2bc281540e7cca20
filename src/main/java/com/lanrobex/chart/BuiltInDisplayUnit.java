package com.lanrobex.chart;

/**
 * Display units named by one of the built-in units (c:builtInUnit).
 */
public final class BuiltInDisplayUnit extends Zone {

	/**
	 * The values of c:builtInUnit.
	 */
	public static enum Unit {
		Hundreds, Thousands, TenThousands, HundredThousands, Millions, TenMillions, HundredMillions, Billions,
		Trillions
	}

	public final Unit unit;

	public BuiltInDisplayUnit(Unit unit) {
		this.unit = unit;
	}
}
