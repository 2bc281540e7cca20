package com.lanrobex.chart;

import android.graphics.Rect;

import java.io.IOException;

/**
 * A record whose body is an extent (width and height, as ints), kept as a rectangle at 0,0.
 */
public abstract class RecordBase extends ElementWriter {
	protected Rect value;

	protected RecordBase(int type) {
		super(type);
	}

	@Override
	public void read(BoundsSource in, int size) throws IOException {
		value = new Rect(0, 0, in.readInt(), in.readInt());
	}
}
