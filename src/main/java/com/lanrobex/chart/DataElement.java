/*
 * A record that passes a fixed code to RecordBase. When written, it sends its inherited value to
 * the canvas and then refreshes the viewport transform.
 */
package com.lanrobex.chart;

public class DataElement extends RecordBase {
	public DataElement() {
		super(9);
	}

	public DataElement(byte flags) {
		super(524);
	}

	@Override
	public final void write(Canvas2 canvas2) {
		canvas2.writeValue(value);
		canvas2.updateViewportTransform();
	}
}
