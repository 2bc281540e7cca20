/*
 * Wraps one drawn object's ObjectProperties and converts its shape geometry into drawing units
 * through UnitConverter.convertUnits, while keeping its own layout position and highlight flag.
 * Layout code calls setPosition first; getCornerPoints and getRectSize then combine that position
 * with the stored offset, size, flips and rotation through an android Matrix. The setters pass
 * straight into the shared properties, so every later getter sees the change. Subclasses supply
 * the tree shape, copying and highlighting, and clone goes through copy.
 */
package com.lanrobex.chart;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.io.Serializable;
import java.util.List;

public abstract class ConvertedObject implements Serializable, Cloneable {

	/**
	 * Holds every value the getters read; nothing is cached here, so each getter reflects the
	 * properties as they are at call time.
	 */
	protected ObjectProperties properties;

	/**
	 * Whether this object is highlighted.
	 */
	protected boolean highlighted = false;
	
	/**
	 * Layout position from setPosition; getCornerPoints places floating wrap types here and
	 * centers inline and top-and-bottom ones on it, instead of using the stored offset.
	 */
	protected float posX;

	protected float posY;

	public ConvertedObject(ObjectProperties properties) {
		super();

		this.properties = properties;
	}

	public final boolean isHighlighted() {
		return highlighted;
	}

	/**
	 * Unlike isInline and isTopAndBottom, this reads the wrap type without checking hasTextBox, so
	 * it needs shape properties with a text box.
	 */
	public final WrapType getWrapType() {
		return (WrapType) properties.getShapeProperties().getTextBox().getWrapType().getValue();
	}

	private boolean hasTextBox() {
		return this.properties.getShapeProperties() != null
				&& this.properties.getShapeProperties().getTextBox() != null;
	}

	public final ShapeTextBox getShapeTextBox() {
		return this.properties.getShapeProperties().getTextBox();
	}

	/**
	 * @return <code>true</code> if this object is inline.
	 */
	public final boolean isInline() {
		// Returns false rather than reading the wrap type when there is no text box.
		return hasTextBox() && WrapType.Inline == properties.getShapeProperties().getTextBox().getWrapType().getValue();
	}

	/**
	 * @return <code>true</code> if this object is top and bottom.
	 */
	public final boolean isTopAndBottom() {
		return hasTextBox()
				&& WrapType.TopAndBottom == properties.getShapeProperties().getTextBox().getWrapType().getValue();
	}

	public final ShapeProperties2 getShapeProperties() {
		return properties.getShapeProperties();
	}

	public final RunProperties getRunProperties() {
		return this.properties.getRunProperties();
	}

	public final AxisSettings getAxisSettings() {
		return this.properties.getAxisSettings();
	}

	public final LineProperty getLineProperty() {
		return this.properties.getLineProperty();
	}

	public final ImageSettings getImageSettings() {
		return this.properties.getImageSettings();
	}

	public final boolean hasImage() {
		return this.properties.getImageSettings() != null
				&& this.properties.getImageSettings().getImage() != null;
	}

	/**
	 * Each crop getter reads the image settings without a null check, so getImageSettings() must
	 * be non-null; hasImage tests that and the image.
	 */
	public final long getCropLeft() {
		return UnitConverter.convertUnits(this.properties.getImageSettings()
				.getCropLeft());
	}

	public final long getCropTop() {
		return UnitConverter.convertUnits(this.properties.getImageSettings()
				.getCropTop());
	}

	public final long getCropRight() {
		return UnitConverter.convertUnits(this.properties.getImageSettings()
				.getCropRight());
	}

	public final long getCropBottom() {
		return UnitConverter.convertUnits(this.properties.getImageSettings()
				.getCropBottom());
	}

	public final void setHorizontal(MeasureValue value){
		this.properties.setHorizontal(value);
	}
	
	public final void setVertical(MeasureValue value){
		this.properties.setVertical(value);
	}
	
	public final void setRotation(Degree value){
		this.properties.setRotation(value);
	}
	
	public final void setFlipHorizontal(BoolProperty value){
		this.properties.setFlipHorizontal(value);
	}
	
	public final void setFlipVertical(BoolProperty value){
		this.properties.setFlipVertical(value);
	}
	
	public final void setPosition(float x, float y) {
		this.posX = x;
		this.posY = y;
	}

	public final float getPosX() {
		return this.posX;
	}

	public final float getPosY() {
		return this.posY;
	}

	/**
	 * Maps four corners plus one extra point and returns them as x,y pairs; the post calls stack,
	 * so each step applies after the ones before it.
	 */
	public final float[] getCornerPoints() {
		Matrix matrix = new Matrix();
		float ox = this.getOffsetX();
		float oy = this.getOffsetY();
		float w = this.getWidth();
		float h = this.getHeight();
		float rotation = this.getRotation();
		matrix.reset();
		// Mirrors within the unplaced box: postScale(-1, 1, w/2, 0) sends x to w - x, so with w =
		// 100 the corner at 0 goes to 100. A zero width or height skips the flip.
		if (this.isFlipHorizontal()) {
			if (w > 0.0f) {
				matrix.postScale(-1.0f, 1.0f, w / 2.0f, 0.0f);
			}
		}
		if (this.isFlipVertical()) {
			if (h > 0.0f) {
				matrix.postScale(1.0f, -1.0f, 0.0f, h / 2.0f);
			}
		}
		// Floating and wrapped types are moved to the layout position; the rest, such as Inline
		// and TopAndBottom, go to the stored offset first.
		WrapType type = this.getWrapType();
		if (WrapType.LineInTextBelow == type
				|| WrapType.FloatOverText == type
				|| WrapType.Square == type
				|| WrapType.Tight == type
				|| WrapType.Through == type) {
			matrix.postTranslate(this.posX, this.posY);
		} else {
			matrix.postTranslate(ox, oy);
		}
		// The pivot is always the middle of the offset box, even when the box was moved to
		// posX/posY above.
		matrix.postRotate(rotation, ox + w / 2.0f, oy + h / 2.0f);
		// Shifts the result so the offset box's middle lands on the middle of a getRectSize box
		// anchored at posX/posY.
		if ((WrapType.Inline == type) || WrapType.TopAndBottom == type) {
			RectSize rectSize = this.getRectSize();
			float centerX = ox + w / 2.0f;
			float centerY = oy + h / 2.0f;
			float dx = this.posX + rectSize.width / 2L - centerX;
			float dy = this.posY + rectSize.height / 2L - centerY;
			matrix.postTranslate(dx, dy);
		}
		// Top-left, top-right, bottom-left and bottom-right, then a point 50 units above the
		// middle of the top edge, all before mapping.
		float[] dst = new float[] { 0, 0, w, 0, 0, h, w, h, w / 2.0f, -50 };
		matrix.mapPoints(dst);
		return dst;
	}

	/**
	 * The object's rotation (about its origin) as a Matrix's nine values.
	 */
	public final float[] getTransform() {
		// Uses rotation only; flips and offsets are left out of these values.
		Matrix matrix = new Matrix();
		matrix.setRotate(this.getRotation());
		float[] values = new float[9];
		matrix.getValues(values);
		return values;
	}

	/**
	 * 获取真实大小
	 */
	public final RectSize getRectSize() {
		Matrix matrix = new Matrix();
		float ox = this.getOffsetX();
		float oy = this.getOffsetY();
		float w = this.getWidth();
		float h = this.getHeight();
		float rotation = this.getRotation();
		RectSize result;
		// With no flip and no rotation, the stored offset and size are used as they are.
		if (false == this.isFlipHorizontal() && false == this.isFlipVertical()
				&& 0 == this.getRotation()) {
			result = new RectSizes.Builder(ox, oy, w, h).build();
		} else {
			// Otherwise the offset rectangle is mapped through the flip, translate and rotate
			// steps, and its axis-aligned bounds become the size. A 100 by 40 box turned 90
			// degrees gives bounds 40 wide and 100 high.
			matrix.reset();
			if (this.isFlipHorizontal()) {
				if (w > 0.0f) {
					matrix.postScale(-1.0f, 1.0f, w / 2.0f, 0.0f);
				}
			}
			if (this.isFlipVertical()) {
				if (h > 0.0f) {
					matrix.postScale(1.0f, -1.0f, 0.0f, h / 2.0f);
				}
			}
			matrix.postTranslate(ox, oy);
			matrix.postRotate(rotation, ox + w / 2.0f, oy + h / 2.0f);
			RectF srcRectF = new RectF(ox, oy, ox + w, oy + h);
			RectF dstRectF = new RectF();
			matrix.mapRect(dstRectF, srcRectF);
			ox = dstRectF.left;
			oy = dstRectF.top;
			w = dstRectF.width();
			h = dstRectF.height();
			result = new RectSizes.Builder(ox, oy, w, h).build();
		}
		return result;
	}

	/**
	 * 获得宽度
	 */
	public final long getWidth() {
		return UnitConverter.convertUnits(this.properties.getShapeProperties().getWidth());
	}

	/**
	 * 获得高度
	 */
	public final long getHeight() {
		return UnitConverter.convertUnits(this.properties.getShapeProperties().getHeight());
	}

	/**
	 * 获得水平坐标
	 */
	public final long getOffsetX() {
		return UnitConverter.convertUnits(this.properties.getShapeProperties().getOffsetX());
	}

	/**
	 * 获得竖直坐标
	 */
	public final long getOffsetY() {
		return UnitConverter.convertUnits(this.properties.getShapeProperties().getOffsetY());
	}

	/**
	 * A group's origin in its children's coordinates.
	 */
	public final long getChildOffsetX() {
		return UnitConverter.convertUnits(this.properties.getShapeProperties().getChildOffsetX());
	}

	public final long getChildOffsetY() {
		return UnitConverter.convertUnits(this.properties.getShapeProperties().getChildOffsetY());
	}

	/**
	 * 左边空白
	 */
	public final long getMarginLeft() {
		return UnitConverter.convertUnits(this.properties.getShapeProperties().getMarginLeft());
	}

	/**
	 * 顶部空白
	 */
	public final long getMarginTop() {
		return UnitConverter.convertUnits(this.properties.getShapeProperties()
				.getMarginTop());
	}

	/**
	 * 角度
	 */
	public final float getRotation() {
		// The stored rotation counts 60000 steps per degree: 5400000 / 60000 = 90 degrees.
		return this.properties.getShapeProperties().getRotation().intValue() / 60000.0f;
	}

	/**
	 * 是否水平翻转
	 */
	public final boolean isFlipHorizontal() {
		return this.properties.getShapeProperties().getFlipHorizontal().booleanValue();
	}

	/**
	 * 是否竖直翻转
	 */
	public final boolean isFlipVertical() {
		return this.properties.getShapeProperties().getFlipVertical().booleanValue();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Copying is left to copy(), so each subclass decides how deep a clone goes.
		return this.copy();
	}

	/**
	 * 是否是叶子
	 */
	public abstract boolean isLeaf();

	/**
	 * Whether this is a group of objects (GroupElement).
	 */
	public boolean isGroup() {
		return false;
	}

	public abstract boolean hasChildren();

	public abstract List<ConvertedObject> getChildren();

	public abstract ConvertedObject copy() throws CloneNotSupportedException;

	public abstract void highlight();

	public abstract void unhighlight();

}
