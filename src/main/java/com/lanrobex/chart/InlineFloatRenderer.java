package com.lanrobex.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.io.IOException;

/**
 * A shape of the document drawn in its own frame, in the line (inline) or floating, or as a
 * group's child: its picture, if it has one, scaled into the frame that the transform places;
 * the base of the chart views, which draw over it.
 */
public class InlineFloatRenderer extends AbstractGeometryDrawable {

	public InlineFloatRenderer(int shapeId, ConvertedObject model, ChartSettings2 drawContext,
			ImageLoader2 layout, Scalable scaler, boolean isGroupChild) {
		super(shapeId, model, drawContext, layout, scaler, isGroupChild);
	}

	private RectF frame() {
		return new RectF(0, 0, (float) (model.getWidth() * getScaleX2()), (float) (model.getHeight() * getScaleY2()));
	}

	/**
	 * This renderer when the point (x, y) lies in its frame as placed, else null.
	 */
	@Override
	public InlineFloatRenderer measure(int x, int y) {
		Matrix inverse = new Matrix();
		if (!transform.invert(inverse)) {
			return null;
		}
		float[] point = { x, y };
		inverse.mapPoints(point);
		return frame().contains(point[0], point[1]) ? this : null;
	}

	/**
	 * A picture needs no view.
	 */
	@Override
	public void bind(WordView view) {
	}

	/**
	 * Decodes the picture ahead of the first draw.
	 */
	@Override
	public void prepare() {
		picture();
	}

	private Bitmap picture() {
		if (!model.hasImage()) {
			return null;
		}
		ImageResource image = model.getImageSettings().getImage();
		RectF frame = frame();
		try {
			return layout.loadBitmap(System.identityHashCode(image), image,
					new android.graphics.Rect(0, 0, Math.max(1, (int) frame.width()), Math.max(1, (int) frame.height())), null);
		} catch (IOException e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Bitmap bitmap = picture();
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, frame(), null);
		}
	}
}
