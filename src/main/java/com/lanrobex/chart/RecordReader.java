package com.lanrobex.chart;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Reads the records of a .doc stream. A record's bytes can be fenced off with pushLimit, and
 * popLimit restores the limit that stood before.
 */
public class RecordReader extends ByteReader {
	private final ArrayDeque<Integer> limits = new ArrayDeque<Integer>();

	public RecordReader(byte[] data) {
		super(data);
	}

	/**
	 * Reading stops at end (an absolute position) until popLimit; a limit never reaches past the
	 * one already in force.
	 */
	public final void pushLimit(int end) {
		limits.push(limit);
		limit = Math.min(end, limit);
	}

	public final void popLimit() {
		limit = limits.pop();
	}

	public final String readString(int byteCount, String charsetName) throws IOException {
		return new String(data, take(byteCount), byteCount, charsetName);
	}
}
