package com.lanrobex.chart;

/**
 * The atom of a comment container (type 12001): 28 bytes of index, date and position, all zero
 * in a new one.
 */
public final class AtomRecord extends BaseRecord {
	public static final int TYPE = 12001;

	public AtomRecord() {
		this(new byte[] { 0, 0, (byte) TYPE, (byte) (TYPE >> 8), 28, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, 0, 36);
	}

	public AtomRecord(byte[] data, int offset, int length) {
		super(data, offset, length);
	}
}
