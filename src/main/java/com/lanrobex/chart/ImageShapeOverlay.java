package com.lanrobex.chart;

import android.graphics.Canvas;

/**
 * The overlay of a picture being dragged: the picture itself, drawn half see-through at its own
 * size (scale 1, as a group's child at the frame's corner) through a renderer of its model.
 */
public final class ImageShapeOverlay extends ShapeOverlay implements Scalable {
	private final InlineFloatRenderer renderer;

	public ImageShapeOverlay(ConvertedObject image, ChartSettings2 drawContext, ImageLoader2 loader) {
		renderer = new InlineFloatRenderer(-1, image, drawContext, loader, this, true);
		renderer.prepare();
	}

	@Override
	public final double getScaleX() {
		return 1;
	}

	@Override
	public final double getScaleY() {
		return 1;
	}

	@Override
	protected final void drawShape(Canvas canvas) {
		canvas.saveLayerAlpha(frame.left, frame.top, frame.right, frame.bottom, 0x80);
		canvas.translate(frame.left, frame.top);
		renderer.draw(canvas);
		canvas.restore();
	}
}
