package com.lanrobex.chart;

/**
 * A text record (type 4026): UTF-16LE text; its instance (options above the low four bits) says
 * which text of its container it is.
 */
public final class PropertyRecord extends BaseRecord {
	public static final int TYPE = 4026;

	public PropertyRecord(byte[] data, int offset, int length) {
		super(data, offset, length);
	}
}
