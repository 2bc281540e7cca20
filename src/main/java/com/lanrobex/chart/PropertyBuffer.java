package com.lanrobex.chart;

/**
 * The property operands of one run, copied out of a 512-byte property page so they can be read
 * alone: reading stops at their end.
 */
public final class PropertyBuffer extends ByteReader {

	public PropertyBuffer() {
		super(new byte[512]);
	}

	/**
	 * Takes length bytes of source from offset, and reads from their start.
	 */
	public final void load(byte[] source, int offset, int length) {
		System.arraycopy(source, offset, data, 0, length);
		this.offset = 0;
		this.limit = length;
	}
}
