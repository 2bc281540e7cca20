/*
 * A measure pairs a type code from 0 to 5 with a long amount. The factory of hands out shared
 * instances for the automatic case and for type 1 with amount 0. toUnit converts amounts between
 * types 2, 3 and 4 using double arithmetic, while matches and toString use type and amount
 * together. copy and clone both go through of, so copying a shared AUTO or PROMILS instance
 * returns that same instance.
 */
package com.lanrobex.chart;

import junit.framework.Assert;

public final class MeasureValue extends ChartValue {
	public static final MeasureValue AUTO;

	public static final MeasureValue PROMILS;

	public static final MeasureValue NIL;

	public static final MeasureValue EMUS;

	private int type;

	private long amount;

	@Override
	public final Object clone() throws CloneNotSupportedException {

		return copy();

	}

	/**
	 * Type 5 always yields AUTO and drops the given amount, so of(5, 42) returns a value with
	 * amount 0. Type 1 with amount 0 yields PROMILS, while of(1, 7) builds a new value. NIL and
	 * EMUS are never returned here.
	 */
	public static MeasureValue of(final int type, final long value) {

		MeasureValue ret;
		if (type == 5) {
			ret = AUTO;
		} else {
			if (type == 1 && value == 0L) {
				ret = PROMILS;
			} else {
				ret = new MeasureValue(type, value);
			}
		}
		return ret;

	}

	static {
		AUTO = new MeasureValue(5, 0L);
		PROMILS = new MeasureValue(1, 0L);
		NIL = new MeasureValue(0, 0L);
		EMUS = new MeasureValue(3, 0L);
	}

	/**
	 * A type outside 0..5 fails the junit assertion with AssertionFailedError; the amount is never
	 * checked.
	 */
	public MeasureValue(final int type, final long amount) {
		Assert.assertTrue(type >= 0);
		Assert.assertTrue(type <= 5);
		this.type = type;
		this.amount = amount;
	}

	public final int getType() {
		return this.type;
	}

	public final long getAmount() {
		return this.amount;
	}

	/**
	 * Converts between types 2, 3 and 4. Examples: 12700 of type 3 gives 20 as type 2; 100 of type
	 * 4 gives 20 as type 2 and 12700 as type 3; 20 of type 2 gives 100 as type 4. Any other pair
	 * returns the amount unchanged.
	 */
	public final double toUnit(final int type) {
		double out;
		// Each target type picks a formula by source type. For example, converting 2 of type 2 to
		// type 3 multiplies by 635 and gives 1270.0; converting 6350 of type 3 to type 2 gives
		// 10.0, with no integer truncation.
		if (this.type == type) {
			out = this.amount;
		} else {
			if (2 == type) {
				switch (this.type) {
				case 3:
					out = this.amount / 12700.0 * 20.0;
					break;
				case 4:
					out = this.amount * 20.0 / 100.0;
					break;
				default:
					out = this.amount;
					break;
				}
			} else {
				if (3 == type) {
					switch (this.type) {
					case 2:
						out = this.amount * 127.0 * 100.0 / 20.0;
						break;
					case 4:
						out = this.amount * 127L;
						break;
					default:
						out = this.amount;
						break;
					}
				} else {
					if (4 == type) {
						switch (this.type) {
						case 2:
							out = this.amount * 100.0 / 20.0;
							break;
						case 3:
							out = this.amount / 127.0;
							break;
						default:
							out = this.amount;
							break;
						}
					} else {
						out = this.amount;
					}

				}
			}
		}
		return out;
	}

	@Override
	public final boolean matches(final ChartValue other) {
		boolean eq;
		if (other instanceof MeasureValue) {
			final MeasureValue otherMeasureValue = (MeasureValue) other;
			// Both the type code and the amount must be equal, so a shared constant matches a new
			// instance that holds the same fields.
			eq = this.type == otherMeasureValue.type
					&& this.amount == otherMeasureValue.amount;
		} else {
			eq = false;
		}
		return eq;
	}

	@Override
	public final String toString() {
		String s;
		switch (this.type) {
		case 0: {
			s = "Width: NIL value " + this.amount;
			break;
		}
		case 2: {
			// The amount is turned into EMUs and divided by 360000; for example, 20 gives 12700 /
			// 360000, about 0.0353.
			s = "Width: TWIPS value " + this.amount + " CM: "
					+ this.amount * 127.0 * 100.0 / 20.0 / 360000.0;
			break;
		}
		case 3: {
			s = "Width: EMUS value " + this.amount + "CM: " + this.amount
					/ 360000.0;
			break;
		}
		case 4: {
			s = "Width: POINT value " + this.amount;
			break;
		}
		case 5: {
			s = "Width: AUTO value " + this.amount;
			break;
		}
		case 1: {
			s = "Width: PROMILS value " + this.amount;
			break;
		}
		default: {
			// Values built through the constructor cannot reach this branch, because its
			// assertions keep the type within 0..5.
			throw new IllegalStateException("Illegal value type " + this.type);
		}
		}
		return s;

	}

	public final MeasureValue copy() throws CloneNotSupportedException {
		return of(type, amount);
	}
}
