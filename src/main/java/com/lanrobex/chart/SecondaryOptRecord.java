package com.lanrobex.chart;

/**
 * A shape's secondary property table (escher secondary FOPT, type 0xF121), laid out as the primary
 * one; Word keeps the position properties (posh, posrelh, posv, posrelv) here.
 */
public final class SecondaryOptRecord extends OptRecord {
	public SecondaryOptRecord(byte[] data, int offset, int length) {
		super(data, offset, length);
	}
}
