package com.lanrobex.chart;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads little-endian values from bytes in memory, up to a limit.
 */
public class ByteReader implements StreamCursor {
	protected final byte[] data;
	/** Position of the next byte to read. */
	public int offset;
	/** Reading stops here; it starts at the end of the data. */
	protected int limit;

	public ByteReader(byte[] data) {
		this.data = data;
		this.limit = data.length;
	}

	@Override
	public final long getPosition() {
		return offset;
	}

	@Override
	public final void seek(PositionOrigin origin, long delta) {
		offset = (int) (origin == PositionOrigin.begin ? delta : offset + delta);
	}

	@Override
	public final boolean isAtEnd() {
		return offset >= limit;
	}

	/**
	 * Moves past n bytes and returns where they start; reading past the limit throws EOFException.
	 */
	protected final int take(int n) throws IOException {
		if (offset < 0 || offset + n > limit) {
			throw new EOFException("offset " + offset + " + " + n + " past " + limit);
		}
		offset += n;
		return offset - n;
	}

	public final byte readByte() throws IOException {
		return data[take(1)];
	}

	public final short readUnsignedByte() throws IOException {
		return (short) (data[take(1)] & 0xFF);
	}

	public final short readShort() throws IOException {
		int at = take(2);
		return (short) ((data[at] & 0xFF) | (data[at + 1] << 8));
	}

	public final int readUnsignedShort() throws IOException {
		return readShort() & 0xFFFF;
	}

	public final int readInt() throws IOException {
		int at = take(4);
		return (data[at] & 0xFF) | (data[at + 1] & 0xFF) << 8 | (data[at + 2] & 0xFF) << 16 | data[at + 3] << 24;
	}
}
