package com.lanrobex.chart;

/**
 * The rectangle of a shape inside its group (escher child anchor, type 0xF00F): left, top, right
 * and bottom as 32-bit integers, in the group's coordinates.
 */
public class ChildAnchor extends BaseRecord {
	public final int left;
	public final int top;
	public final int right;
	public final int bottom;

	public ChildAnchor(byte[] data, int offset, int length) {
		super(data, offset, length);
		left = readInt(data, offset + 8);
		top = readInt(data, offset + 12);
		right = readInt(data, offset + 16);
		bottom = readInt(data, offset + 20);
	}
}
