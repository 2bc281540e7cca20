package com.lanrobex.chart;

import java.io.IOException;

/**
 * One 512-byte page of a stream: bytes[0] is the stream's byte start (page * 512), and length
 * bytes are valid, fewer than 512 only on the stream's last page.
 */
public class PageBuffer {
	protected final byte[] bytes = new byte[512];
	protected int start;
	protected int length;
	/**
	 * The page held, -1 before the first load.
	 */
	public int page = -1;

	/**
	 * Reads page page of reader (moving reader to its end).
	 */
	protected void load(RecordReader reader, int page) throws IOException {
		this.page = page;
		start = page * 512;
		reader.seek(StreamCursor.PositionOrigin.begin, start);
		length = 0;
		while (length < 512 && !reader.isAtEnd()) {
			bytes[length++] = reader.readByte();
		}
	}
}
