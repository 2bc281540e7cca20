package com.lanrobex.chart;

import java.io.IOException;

/**
 * A metafile reader that knows the picture's bounds: the header record's bounds rectangle
 * (after its type and size), read at construction. The reader stays at the start.
 */
public class Bounds extends BoundsSource {
	public float left;
	public float top;
	public float right;
	public float bottom;

	public Bounds(byte[] data) throws IOException {
		super(data);
		offset = 8;
		left = readInt();
		top = readInt();
		right = readInt();
		bottom = readInt();
		offset = 0;
	}
}
