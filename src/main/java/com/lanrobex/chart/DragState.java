package com.lanrobex.chart;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * A shape taken by a touch in a WordView: the shape's character (offset), the frame it is drawn
 * in while it is dragged, the transform it had when taken (its angle and scale), the frame it had
 * then, the last touch point and the caret where it would be dropped. The view's gesture handler
 * keeps an idle one, without shape, for when no shape is taken.
 */
public class DragState {
	protected final WordView view;
	public final int offset;
	private final CharProperties shape;
	private final Rect frame = new Rect();

	/** The frame as the drag began. */
	public final Rect origin = new Rect();

	/** Where the shape would land; empty while nothing is dragged. */
	public final Rect caret = new Rect();

	public float lastX;
	public float lastY;
	private float angle;
	private float scale = 1.0f;

	public DragState(WordView view, int offset, CharProperties shape) {
		this.view = view;
		this.offset = offset;
		this.shape = shape;
	}

	public final CharProperties getShape() {
		return shape;
	}

	public final Rect getFrame() {
		return frame;
	}

	/**
	 * Takes a copy of frame; the first frame set is also the drag's origin.
	 */
	public final void setFrame(Rect frame) {
		if (this.origin.isEmpty()) {
			this.origin.set(frame);
		}
		this.frame.set(frame);
	}

	/**
	 * Takes the angle (degrees) and scale out of a transform given as a Matrix's nine values.
	 */
	public final void setTransform(float[] transform) {
		final float scaleX = transform[Matrix.MSCALE_X];
		final float skewY = transform[Matrix.MSKEW_Y];
		this.angle = (float) Math.toDegrees(Math.atan2(skewY, scaleX));
		this.scale = (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
	}

	public final float getAngle() {
		return angle;
	}

	public final float getScale() {
		return scale;
	}
}
