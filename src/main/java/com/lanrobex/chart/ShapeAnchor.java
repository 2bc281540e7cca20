package com.lanrobex.chart;

/**
 * Where a floating shape of a .doc stands on the page (its FSPA, 26 bytes: shape id, left, top,
 * right and bottom in twips, then flags holding the wrap type wr, the wrapped sides wrk and
 * whether it lies behind the text), with whether the shape itself is hidden.
 */
public final class ShapeAnchor {
	private final int left;
	private final int top;
	private final int right;
	private final int bottom;
	private final int flags;
	private final boolean hidden;

	public ShapeAnchor(byte[] data, int offset, boolean hidden) {
		left = BaseRecord.readInt(data, offset + 4);
		top = BaseRecord.readInt(data, offset + 8);
		right = BaseRecord.readInt(data, offset + 12);
		bottom = BaseRecord.readInt(data, offset + 16);
		flags = BaseRecord.readShort(data, offset + 20);
		this.hidden = hidden;
	}

	public final int getLeft() {
		return left;
	}

	public final int getTop() {
		return top;
	}

	public final int getRight() {
		return right;
	}

	public final int getBottom() {
		return bottom;
	}

	/**
	 * wr: 1 top and bottom, 2 square, 3 none (behind or in front of the text), 4 tight, 5 through.
	 */
	public final short getWrapType() {
		return (short) (flags >> 5 & 0xF);
	}

	/**
	 * wrk: 0 both sides, 1 left only, 2 right only, 3 the larger side.
	 */
	public final int getWrapSides() {
		return flags >> 9 & 0xF;
	}

	public final boolean isBehindText() {
		return (flags & 0x4000) != 0;
	}

	public final boolean isHidden() {
		return hidden;
	}
}
