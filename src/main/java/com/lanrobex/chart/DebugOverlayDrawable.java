/*
 * Draws a red notice on a canvas only while ActivationState reports that it is not activated; once
 * activated, draw paints nothing. Three lines of text are stacked at the top-left, then a
 * half-transparent line is centered on the given view.
 */
package com.lanrobex.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class DebugOverlayDrawable extends CanvasDrawable {
	private Paint p;
	private WordView view;
    private ActivationState settings = ActivationState.INSTANCE;

	public DebugOverlayDrawable(Context context, WordView view0) {
        // The shared ActivationState is initialised here, before any draw call queries it.
        settings.init(context);
		p = new Paint();
		view = view0;
	}

	@Override
	public final void draw(final Canvas canvas) {
        boolean enabled = settings.isActivated();
        OverlayText text = OverlayText.INSTANCE;
		// The paint is reset on each draw, so the center alignment and alpha from the previous
		// call do not carry into the top lines.
		p.reset();
		p.setAntiAlias(true);

		if (!enabled) {
			p.setColor(0xFFFF0000);
			p.setTextSize(22);

            // Baselines step by the text size: at size 22 the lines sit at y = 22, 44 and 66, so
            // the first line does not rise above the top edge.
            int y = (int) p.getTextSize();
            canvas.drawText(text.getFirstLine(), 0, y, p);
            canvas.drawText(text.getSecondLine(), 0, y + p.getTextSize(), p);
            canvas.drawText(text.getThirdLine(), 0, y + 2 * p.getTextSize(), p);

			p.setTextAlign(Paint.Align.CENTER);
			p.setColor(0xFFFF0000);
			p.setAlpha(0x7F);
			p.setTextSize(26);

            int x = view.getLeft() + view.getWidth() / 2;
            y = view.getTop() + view.getHeight() / 2;
            canvas.drawText(text.getCenterText(), x, y, p);
		}
	}
}
