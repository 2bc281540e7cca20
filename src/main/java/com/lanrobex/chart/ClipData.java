package com.lanrobex.chart;

import android.graphics.Rect;

import java.io.IOException;

/**
 * A region's data: a header (its size, type, rectangle count, data size and bounds), then the
 * rectangles.
 */
public final class ClipData {
	public final Rect bounds;
	public final Rect[] rects;

	public ClipData(BoundsSource in) throws IOException {
		in.readInt();
		in.readInt();
		rects = new Rect[in.readInt()];
		in.readInt();
		bounds = in.readRect();
		for (int i = 0; i < rects.length; i++) {
			rects[i] = in.readRect();
		}
	}
}
