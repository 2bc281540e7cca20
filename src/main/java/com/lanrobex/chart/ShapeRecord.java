package com.lanrobex.chart;

/**
 * A shape's escher FSP record (type 0xF00A): its id and its flags, of which the flips and whether
 * it has an anchor are read.
 */
public final class ShapeRecord extends BaseRecord {
	private final int flags;

	public ShapeRecord(byte[] data, int offset, int length) {
		super(data, offset, length);
		flags = readInt(data, offset + 12);
	}

	public final boolean isFlipHorizontal() {
		return (flags & 0x40) != 0;
	}

	public final boolean isFlipVertical() {
		return (flags & 0x80) != 0;
	}

	public final boolean hasClientAnchor() {
		return (flags & 0x200) != 0;
	}
}
