/*
 * Holds a rectangle as four shorts, read from a ByteReader in left, top, right, bottom order, or
 * left at zero by default.
 */
package com.lanrobex.chart;

import java.io.IOException;

public final class ShortBounds {

	public short left;
	public short top;
	short right;
	short bottom;

	public ShortBounds() {
	}

	public ShortBounds(ByteReader reader) throws IOException {
		left = reader.readShort();
		top = reader.readShort();
		right = reader.readShort();
		bottom = reader.readShort();
	}
}
