package com.lanrobex.chart;

import android.graphics.Canvas;

/**
 * Base of what is drawn on a page: draw applies the drawable's transform (none unless a subclass
 * gives one), and subclasses draw themselves in the space it sets up.
 */
public abstract class CanvasDrawable {

	public void draw(Canvas canvas) {
		applyTransform(canvas);
	}

	public void applyTransform(Canvas canvas) {
	}
}
