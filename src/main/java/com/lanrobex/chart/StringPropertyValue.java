/*
 * Wraps a non-null string as a chart value; it matches by exact content, and copies go into a
 * fresh String.
 */
package com.lanrobex.chart;

import javax.annotation.Nonnull;

import junit.framework.Assert;

public final class StringPropertyValue extends ChartValue {
	private String value;

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public StringPropertyValue(final @Nonnull String value) {
		// The field is assigned before the check runs, so a null argument throws
		// AssertionFailedError.
		Assert.assertNotNull(this.value = value);
	}

	public static StringPropertyValue of(final @Nonnull String value) {
		return new StringPropertyValue(value);
	}

	public final String getValue() {
		return this.value;
	}

	@Override
	public final boolean matches(final ChartValue other) {
		// Matching is case-sensitive, and compareTo returning 0 means the contents are identical;
		// any non-string value never matches.
		return other instanceof StringPropertyValue ? this.value
				.compareTo(((StringPropertyValue) other).value) == 0 : false;
	}

	@Override
	public final String toString() {
		return "S(" + this.value + ")";
	}

	public final StringPropertyValue copy() throws CloneNotSupportedException {
		final String copied = new String(value);
		return new StringPropertyValue(copied);
	}
}
