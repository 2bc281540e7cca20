package com.lanrobex.chart;

import java.io.IOException;

/**
 * A metafile record of one type: read from its body, then played onto a canvas. Records override
 * the reading and playing steps under several names; each name calls the next, so whichever one a
 * record overrides is the one that runs.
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
		render(in, size);
	}

	public void render(BoundsSource in, int size) throws IOException {
		apply(in, size);
	}

	public void apply(BoundsSource in, int size) throws IOException {
	}

	/**
	 * Plays the record onto the canvas.
	 */
	public void draw(Canvas2 canvas) {
		write(canvas);
	}

	public void write(Canvas2 canvas) {
		layout(canvas);
	}

	public void layout(Canvas2 canvas) {
		render(canvas);
	}

	public void render(Canvas2 canvas) {
		apply(canvas);
	}

	public void apply(Canvas2 canvas) {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " type: " + type;
	}
}
