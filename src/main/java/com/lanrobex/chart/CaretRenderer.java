package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Draws, while a shape is dragged (drag, the view's drag under way), the caret where the shape
 * would be dropped.
 */
public final class CaretRenderer {
	private final Drawable caret;
	public DragState drag;

	public CaretRenderer(Drawable caret) {
		this.caret = caret;
	}

	public final void draw(Canvas canvas) {
		if (drag == null || drag.getFrame().isEmpty() || drag.caret.isEmpty()) {
			return;
		}
		caret.setBounds(drag.caret.left, drag.caret.top,
				drag.caret.left + caret.getIntrinsicWidth(), drag.caret.bottom);
		caret.draw(canvas);
	}
}
