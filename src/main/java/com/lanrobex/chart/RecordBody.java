package com.lanrobex.chart;

import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;

/**
 * A pen created by a metafile (EXTCREATEPEN's body): style, width, brush style, colour
 * (0x00BBGGRR), hatch and the user's dash entries (skipped). Selecting it makes it the stroke
 * paint; the null pen (style 5) draws nothing.
 */
public final class RecordBody implements GraphicObject {
	private final int style;
	private final int width;
	private final int color;

	public RecordBody(BoundsSource in) throws IOException {
		style = in.readInt();
		width = in.readInt();
		in.readInt();
		int bgr = in.readInt();
		color = Color.rgb(bgr & 0xFF, bgr >> 8 & 0xFF, bgr >> 16 & 0xFF);
		in.readInt();
		for (int n = in.readInt(); n > 0; n--) {
			in.readInt();
		}
	}

	@Override
	public void select(Canvas2 canvas) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor((style & 0xF) == 5 ? Color.TRANSPARENT : color);
		paint.setStrokeWidth(width);
		canvas.setStrokePaint(paint);
	}

	@Override
	public String toString() {
		return " pen style: " + style + " width: " + width + " color: " + Integer.toHexString(color);
	}
}
