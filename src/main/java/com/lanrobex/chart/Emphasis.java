package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The emphasis marks of a run (East Asian w:em): one mark a character's width along the line,
 * a dot (1), comma (2), circle (3) or dot below (4), drawn above or below the given line.
 */
public final class Emphasis {
	public static final int POSITION_ABOVE = 0;
	public static final int POSITION_BELOW = 1;

	private static final Emphasis instance = new Emphasis();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mark;
	private int position;

	public static Emphasis getInstance() {
		return instance;
	}

	public void configure(int mark, int position) {
		this.mark = mark;
		this.position = position;
	}

	/**
	 * Draws the marks over width from x, centred on one character's pitch each.
	 */
	public void draw(Canvas canvas, float x, float y, float width) {
		float size = Math.max(2f, UnitConverter.twipsToView(30));
		float pitch = size * 4;
		float cy = position == POSITION_BELOW ? y + size : y - size;
		for (float cx = x + pitch / 2; cx < x + width; cx += pitch) {
			switch (mark) {
			case 2:
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(cx, cy, size / 2, paint);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawLine(cx + size / 2, cy, cx, cy + size, paint);
				break;
			case 3:
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(cx, cy, size / 2, paint);
				break;
			default:
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(cx, cy, size / 2, paint);
				break;
			}
		}
	}
}
