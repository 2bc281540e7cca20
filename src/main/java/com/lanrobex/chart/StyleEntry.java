package com.lanrobex.chart;

/**
 * The header and footer settings record of a text's fields, read as it is asked for: prepare reads
 * its head (little-endian: the index of its pooled string, then flags 1 (the field shows the
 * pooled string) and 2 (it shows the field entry's text)), prepareParagraph and prepareCharacters
 * the masks of the paragraph and character properties its field text has (at 4 and 8).
 */
public final class StyleEntry {
	private final byte[] data;
	private short stringIndex;
	private int flags;
	public int paragraphMask;
	public int characterMask;

	public StyleEntry(byte[] data) {
		this.data = data;
	}

	private int read(int offset, int length) {
		int value = 0;
		for (int k = length - 1; k >= 0; k--)
			value = value << 8 | data[offset + k] & 0xFF;
		return value;
	}

	public void prepare() {
		stringIndex = (short) read(0, 2);
		flags = read(2, 2);
	}

	public void prepareParagraph() {
		paragraphMask = read(4, 4);
	}

	public void prepareCharacters() {
		characterMask = read(8, 4);
	}

	public boolean hasNumberString() {
		return (flags & 1) != 0;
	}

	public boolean hasFieldString() {
		return (flags & 2) != 0;
	}

	public short getStringIndex() {
		return stringIndex;
	}
}
