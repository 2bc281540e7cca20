/*
 * Decodes characters from the inherited byte buffer, either as little-endian two-byte units or as
 * single bytes, where 0x80..0x9F go through a lookup table and other bytes map directly. A caller
 * loads a range with begin or beginWithCurrentMode, bounds it with setLimit or seek, then
 * alternates read and advance until isEnd. Positions are absolute offsets, while bytes is indexed
 * relative to start.
 */
package com.lanrobex.chart;

import java.io.IOException;

import junit.framework.Assert;

public final class Cp1252Reader extends PageBuffer {
	/**
	 * Starts in single-byte mode at start; pendingCount is still 0, so isEnd holds until a limit
	 * is set.
	 */
	public Cp1252Reader() {
		this((byte) 0);
		mode = 1;
		position = start;
	}
	private Cp1252Reader(byte flag) {
		super();
	}
	public final void begin(RecordReader reader, int limit, boolean multiByte) throws IOException {
		super.load(reader, limit);
		// mode is also the byte width of one character, used by advance and the limit arithmetic.
		mode = multiByte ? 2 : 1;
		position = start;
	}
	public final void beginWithCurrentMode(RecordReader reader, int limit)
			throws IOException {
		super.load(reader, limit);
		position = start;
	}

	/**
	 * count is in characters and is measured from start, not from position; with mode 2, count 10
	 * and length 16 the limit is 16 bytes.
	 */
	public final void setLimit(int count) {
		// push forward the end if needed.
		pendingCount = Math.min(length, mode * count);
	}

	public final void seek(int offset, int count) {
		Checks.verify(offset - start <= length);
		// With start 100, offset 104, mode 1 and count 5, pendingCount becomes 9, so reading ends
		// at 109.
		pendingCount = Math.min(length, (offset - start) + mode * count);
		position = offset;
	}

	public final char read() {
		Assert.assertTrue(position < (start + pendingCount));
		char result;
		if(mode == 2) {
			result = (char) LittleEndianBytes.readShort(bytes, position - start);
		}
		else {
			// A Java byte is signed, so 0x80..0x9F arrive as -128..-97 and every byte from -96 up
			// is used as its unsigned value.
			int base = bytes[position - start];
			// bytes 0x80..0x9F map through the code page table.
			if(base >= -96) {
				result = (char) (base & 0xFF);
			}
			else {
				// A byte of 0x85 is -123 here, giving index 5.
				result = cp1252Table[base + 128];
			}
		}
		return result;
	}

	public final int advance() {
		position += mode;
		return position;
	}

	public final boolean isEnd() {
		return position == start + pendingCount;
	}

	private int mode;
	private int position;
	private int pendingCount;
	/**
	 * One entry per byte 0x80..0x9F, indexed by the byte minus 0x80.
	 */
	private static final char[] cp1252Table = new char[32];
	static {
		cp1252Table[0x00] = 0x20ac;
		cp1252Table[0x01] = 0x0081;
		cp1252Table[0x02] = 0x201a;
		cp1252Table[0x03] = 0x0192;
		cp1252Table[0x04] = 0x201e;
		cp1252Table[0x05] = 0x2026;
		cp1252Table[0x06] = 0x2020;
		cp1252Table[0x07] = 0x2021;
		cp1252Table[0x08] = 0x02c6;
		cp1252Table[0x09] = 0x2030;
		cp1252Table[0x0A] = 0x0160;
		cp1252Table[0x0B] = 0x2039;
		cp1252Table[0x0C] = 0x0152;
		cp1252Table[0x0D] = 0x008d;
		cp1252Table[0x0E] = 0x017d;
		cp1252Table[0x0F] = 0x008f;
		cp1252Table[0x10] = 0x0090;
		cp1252Table[0x11] = 0x2018;
		cp1252Table[0x12] = 0x2019;
		cp1252Table[0x13] = 0x201c;
		cp1252Table[0x14] = 0x201d;
		cp1252Table[0x15] = 0x2022;
		cp1252Table[0x16] = 0x2013;
		cp1252Table[0x17] = 0x2014;
		cp1252Table[0x18] = 0x02dc;
		cp1252Table[0x19] = 0x2122;
		cp1252Table[0x1A] = 0x0161;
		cp1252Table[0x1B] = 0x203a;
		cp1252Table[0x1C] = 0x0153;
		cp1252Table[0x1D] = 0x009d;
		cp1252Table[0x1E] = 0x017e;
		cp1252Table[0x1F] = 0x0178;
	}
}
