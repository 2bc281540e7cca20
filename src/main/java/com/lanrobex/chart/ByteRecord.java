/*
 * A record that carries one byte. write emits the byte and then refreshes the output's viewport
 * transform.
 */
package com.lanrobex.chart;

public class ByteRecord extends RecordBase {
	public ByteRecord() {
		super(11);
	}
	
	public ByteRecord(byte value) {
		super(0x20e);
	}

	@Override
	public final void write(Canvas2 bo) {
		bo.writeByte(value);
		bo.updateViewportTransform();
	}

}
