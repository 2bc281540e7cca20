package com.lanrobex.chart;

import java.util.GregorianCalendar;

/**
 * A date property value (a comment's date).
 */
public final class DatePropertyValue extends ChartValue {
	private final GregorianCalendar value;

	public DatePropertyValue(GregorianCalendar value) {
		this.value = value;
	}

	/**
	 * Equal only to another date value at the same instant.
	 */
	@Override
	public final boolean matches(ChartValue other) {
		return other instanceof DatePropertyValue
				&& value.getTimeInMillis() == ((DatePropertyValue) other).value.getTimeInMillis();
	}
}
