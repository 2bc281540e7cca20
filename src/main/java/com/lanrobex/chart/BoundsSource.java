package com.lanrobex.chart;

import android.graphics.Rect;

import java.io.IOException;

/**
 * Reads the little-endian bodies of metafile (EMF) records: ints, bytes and rectangles.
 */
public class BoundsSource extends ByteReader {

	public BoundsSource(byte[] data) {
		super(data);
	}

	/**
	 * A RECTL: left, top, right and bottom as four ints.
	 */
	public final Rect readRect() throws IOException {
		return new Rect(readInt(), readInt(), readInt(), readInt());
	}

	public final byte[] readBytes(int count) throws IOException {
		byte[] bytes = new byte[count];
		System.arraycopy(data, take(count), bytes, 0, count);
		return bytes;
	}
}
