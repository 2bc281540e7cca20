package com.lanrobex.chart;

import android.graphics.Canvas;

/**
 * An object drawn inside a line of text, such as an inline picture: draw sets up the drawable's
 * space and the object renders itself in it.
 */
public abstract class InlineObject extends CanvasDrawable {

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		render(canvas);
	}

	public abstract void render(Canvas canvas);
}
