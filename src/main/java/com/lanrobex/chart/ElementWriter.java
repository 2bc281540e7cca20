package com.lanrobex.chart;

import java.io.IOException;

/**
 * A metafile record of one type: read from its body, then played onto a canvas. Records override
 * the reading and playing steps, read and write.
 */
public abstract class ElementWriter {
	/** The record type. */
	public final int type;

	protected ElementWriter(int type) {
		this.type = type;
	}

	/**
	 * Reads the record's body of size bytes.
	 */
	public void read(BoundsSource in, int size) throws IOException {
	}

	/**
	 * Plays the record onto the canvas.
	 */
	public void write(Canvas2 canvas) {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " type: " + type;
	}
}
