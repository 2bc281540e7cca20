package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * What a WordView draws over a shape being dragged, while visible: the shape's outline in the
 * drag's frame, turned by its angle and scaled about the frame's centre as update last set them.
 * Subclasses draw the shape itself inside (drawShape).
 */
public class ShapeOverlay {
	public boolean visible = true;
	protected final Rect frame = new Rect();
	protected final Matrix matrix = new Matrix();
	private float angle;
	private float scale = 1.0f;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ShapeOverlay() {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFF3F7FDF);
		paint.setStrokeWidth(2);
	}

	public final void setFrame(Rect frame) {
		this.frame.set(frame);
	}

	public final void setAngle(float angle) {
		this.angle = angle;
	}

	public final void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Sets the transform from the frame, angle and scale.
	 */
	public final void update() {
		matrix.setRotate(angle, frame.exactCenterX(), frame.exactCenterY());
		matrix.preScale(scale, scale, frame.exactCenterX(), frame.exactCenterY());
	}

	public final void draw(Canvas canvas) {
		if (!visible) {
			return;
		}
		canvas.save();
		canvas.concat(matrix);
		drawShape(canvas);
		canvas.drawRect(new RectF(frame), paint);
		canvas.restore();
	}

	protected void drawShape(Canvas canvas) {
	}
}
