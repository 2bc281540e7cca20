package com.lanrobex.chart;

import java.util.Arrays;

/**
 * A property value made of bytes (a font's PANOSE classification).
 */
public final class ByteArrayProperty extends ChartValue {
	private final byte[] value;

	public ByteArrayProperty(byte[] value) {
		this.value = value;
	}

	/**
	 * Equal only to another byte value holding the same bytes.
	 */
	@Override
	public final boolean matches(ChartValue other) {
		return other instanceof ByteArrayProperty && Arrays.equals(value, ((ByteArrayProperty) other).value);
	}
}
