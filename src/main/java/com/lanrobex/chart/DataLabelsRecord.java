/*
 * Record handler constructed with 95 passed to ElementWriter. read takes five ints in a fixed
 * order, then builds a RecordBody from the same source, and write emits the first int together
 * with that body.
 */
package com.lanrobex.chart;

import java.io.IOException;

public final class DataLabelsRecord extends ElementWriter {

	public DataLabelsRecord() {
		super(95);
	}

	private int thirdValue;

	private int fourthValue;

	private int firstValue;

	private int secondValue;

	private int fifthValue;

	private RecordBody payload;

	@Override
	public final void write(Canvas2 w) {
		w.putObject(firstValue, payload);
	}

	@Override
	public final void read(BoundsSource r, int recordSize) throws IOException {
		firstValue = r.readInt();
		secondValue = r.readInt();
		thirdValue = r.readInt();
		fourthValue = r.readInt();
		fifthValue = r.readInt();
		payload = new RecordBody(r);
	}

	/**
	 * payload is assigned only in read, so read must have run before toString is called.
	 */
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder(super.toString());
		builder.append(payload.toString());
		return builder.toString();
	}
}
