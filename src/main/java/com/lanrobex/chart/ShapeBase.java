package com.lanrobex.chart;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

/**
 * A record of points: bounds, a count, then the points, as ints or, in the 16-bit records (types
 * 85 to 92), as shorts.
 */
public abstract class ShapeBase extends ElementWriter {
	protected Rect bounds;
	protected Point[] points;

	protected ShapeBase(int type) {
		super(type);
	}

	/**
	 * Reads the bounds and the points.
	 */
	public void read(BoundsSource in) throws IOException {
		bounds = in.readRect();
		points = new Point[in.readInt()];
		boolean shorts = type >= 85 && type <= 92;
		for (int i = 0; i < points.length; i++) {
			points[i] = shorts ? new Point(in.readShort(), in.readShort()) : new Point(in.readInt(), in.readInt());
		}
	}

	@Override
	public void read(BoundsSource in, int size) throws IOException {
		read(in);
	}

	public final Point[] getPoints() {
		return points;
	}

	public final int getPointCount() {
		return points == null ? 0 : points.length;
	}

	/**
	 * Strokes an open figure (or, while the path bracket is open, gathers it).
	 */
	protected final void renderPath(Canvas2 canvas, Path path) {
		canvas.strokePath(path);
	}

	/**
	 * A metafile's closed figure carries no text: nothing to draw.
	 */
	protected final void drawText(Canvas2 canvas, Path path) {
	}
}
