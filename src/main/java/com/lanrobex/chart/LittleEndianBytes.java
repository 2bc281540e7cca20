package com.lanrobex.chart;

/**
 * Reads little-endian numbers out of a byte array.
 */
public final class LittleEndianBytes {
	private LittleEndianBytes() {
	}

	public static short readShort(byte[] bytes, int offset) {
		return (short) ((bytes[offset] & 0xFF) | (bytes[offset + 1] << 8));
	}
}
