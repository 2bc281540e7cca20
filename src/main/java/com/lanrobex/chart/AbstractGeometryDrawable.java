/*
 * Places a shape on an Android Canvas through one Matrix that updateTransform builds from the
 * model's offset, size, flips, rotation and wrap type, with sizes multiplied by the Scalable's
 * factors. The constructor, setPosition and the lock methods rebuild it, and applyTransform
 * concatenates it onto the canvas. Group children keep positionX/Y at zero and are placed by the
 * model offset alone. attachGroup binds to a group's view only the first time a group is given.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Places a shape through a single Matrix. The matrix is rebuilt from model on every
 * position or lock change, so direct edits to transform are lost.
 */
public abstract class AbstractGeometryDrawable extends CanvasDrawable {

	protected int shapeId = -1;
	protected ConvertedObject model;
	protected Scalable scaler;
	protected ChartSettings2 drawContext;
	protected ImageLoader2 layout;

	// region 变换矩阵
	private boolean transformLocked = false;

	/**
	 * While locked, the rebuilt matrix skips both flips and the rotation and keeps only
	 * translation; unlocking rebuilds with them again.
	 */
	public final void lockTransform() {
		transformLocked = true;
		updateTransform();
	}

	public final void unlockTransform() {
		transformLocked = false;
		updateTransform();
	}

	// endregion
	protected float positionX;
	protected float positionY;

	boolean isGroupChild = false;
	public LineWidthProvider group = null;

	public AbstractGeometryDrawable(int shapeId,
			ConvertedObject shapeProperties, ChartSettings2 drawContext,
			ImageLoader2 layout, Scalable scaler, boolean isGroupChild) {
		this.shapeId = shapeId;
		this.model = shapeProperties;
		this.drawContext = drawContext;
		this.layout = layout;
		this.scaler = scaler;
		this.isGroupChild = isGroupChild;
		if (!this.isGroupChild) {
			this.positionX = this.model.getPosX();
			this.positionY = this.model.getPosY();
		}
		// The matrix must exist before updateTransform runs, because that method resets and edits
		// it in place, and its field declaration has no initializer.
		transform = new Matrix();
		updateTransform();
	}

	/**
	 * Post-calls apply in call order: flips act in the shape's local box, then the box is moved,
	 * then it is rotated about its moved center, and finally Inline and TopAndBottom shapes get a
	 * centering shift.
	 */
	private void updateTransform() {
		float cx = (float) (model.getOffsetX() * getScaleX2());
		float cy = (float) (model.getOffsetY() * getScaleY2());
		float cw = (float) (model.getWidth() * getScaleX2());
		float ch = (float) (model.getHeight() * getScaleY2());
		float angle = model.getRotation();
		transform.reset();
		// Mirrors inside the box about x = cw/2, so with cw 20 a point at x 5 maps to 15; a zero
		// width skips the flip.
		if (model.isFlipHorizontal() && cw > 0 && !transformLocked) {
			transform.postScale(-1.0f, 1.0f, cw / 2.0f, 0);
		}
		if (model.isFlipVertical() && ch > 0 && !transformLocked) {
			transform.postScale(1.0f, -1.0f, 0, ch / 2.0f);
		}
		if (!isGroupChild) {
			WrapType type = model.getWrapType();
			// These wrap types sit at the stored position and ignore the model offset.
			if (WrapType.LineInTextBelow == type
					|| WrapType.FloatOverText == type
					|| WrapType.Square == type || WrapType.Tight == type
					|| WrapType.Through == type) {
				transform.postTranslate(positionX, positionY);
				if (!transformLocked) {
					// The pivot is the moved box's center, so position (100, 50) with cw 40 and ch
					// 20 rotates about (120, 60).
					transform.postRotate(angle, positionX + cw / 2, positionY
							+ ch / 2);
				}
			} else {
				transform.postTranslate(cx, cy);
				if (!transformLocked) {
					transform.postRotate(angle, cx + cw / 2, cy + ch / 2);
				}
			}
		} else {
			transform.postTranslate(cx, cy);
			if (!transformLocked) {
				transform.postRotate(angle, cx + cw / 2, cy + ch / 2);
			}
		}

		if (!isGroupChild) {
			WrapType type = model.getWrapType();

			// Moves the shape's center onto the center of a getRectSize() box at positionX/Y. Example:
			// position 100, size width 40, cx 0, cw 20 gives dx = 100 + 20 - 10 = 110.
			if (WrapType.Inline == type || WrapType.TopAndBottom == type) {
				RectSize size = model.getRectSize();
				float dx = positionX + (size.width / 2) - (cx + cw / 2);
				float dy = positionY + (size.height / 2) - (cy + ch / 2);
				transform.postTranslate(dx, dy);

			}
		}

	}

	protected final double getScaleX2() {
		return scaler.getScaleX();
	}

	protected final double getScaleY2() {
		return scaler.getScaleY();
	}

	public abstract InlineFloatRenderer measure(int greatestWidth,
			int greatestHeight);

	/**
	 * Returns the unscaled model size, unlike the scaled cw/ch that the matrix uses.
	 */
	public final long[] getExtent() {
		return new long[] { model.getRectSize().width,
				model.getRectSize().height };
	}

	public abstract void bind(WordView view);

	/**
	 * Group children ignore the arguments but still get a rebuilt matrix.
	 */
	public final void setPosition(float x, float y) {
		if (!isGroupChild) {
			this.positionX = x;
			this.positionY = y;
			model.setPosition(x, y);
		}
		updateTransform();
	}

	public abstract void prepare();

	// 使用的matrix
	protected Matrix transform;

	@Override
	public void applyTransform(Canvas canvas) {
		canvas.concat(transform);
	}

	@Override
	public String toString() {
		return String.format(
				"AbstractGeometryDrawable ShapeAroundType[%s],WordX[%f],WordY[%f]",
				model.getWrapType().toString(), positionX, positionY);

	}

	public ConvertedObject getShapeProperties() {
		return model;
	}

	/**
	 * Once a group is attached, later groups are ignored; returns this so the call can be chained.
	 */
	public AbstractGeometryDrawable attachGroup(LineWidthProvider group) {
		if (this.group == null && group != null) {
			this.group = group;
			this.bind(group.getView());
		}
		return this;
	}

	public final int getShapeId() {
		return shapeId;
	}
}
