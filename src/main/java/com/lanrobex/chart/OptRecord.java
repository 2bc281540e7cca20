package com.lanrobex.chart;

import android.util.SparseArray;

import java.util.Arrays;

/**
 * A shape's primary property table (escher FOPT, type 0xF00B): as many 6-byte entries as the
 * record's instance says (a 14-bit property id with the blip and complex flags, and a 32-bit
 * value), then the complex properties' data in entry order. A simple property is an IntProperty,
 * a complex one the bytes of its data.
 */
public class OptRecord extends BaseRecord {
	private final SparseArray<Object> properties = new SparseArray<Object>();

	public OptRecord(byte[] data, int offset, int length) {
		super(data, offset, length);
		int count = options >> 4;
		int at = offset + 8;
		int complex = at + 6 * count;
		for (int i = 0; i < count; i++, at += 6) {
			int id = readShort(data, at);
			int value = readInt(data, at + 2);
			if ((id & 0x8000) != 0) {
				properties.put(id & 0x3FFF, Arrays.copyOfRange(data, complex, complex + value));
				complex += value;
			} else {
				properties.put(id & 0x3FFF, IntProperty.of(value));
			}
		}
	}

	/**
	 * The property with id, or null when the table has none.
	 */
	public final Object getProperty(int id) {
		return properties.get(id);
	}
}
