package com.lanrobex.chart;

/**
 * The frame of a converted shape or picture: its offset, margins and size, the extent of its
 * children's coordinate space (for a group), its rotation in 60000ths of a degree, its flips and
 * its text box (how it wraps). Lengths are MeasureValues; a builder's unset lengths are 0 twips, no
 * rotation and no flips.
 */
public final class ShapeProperties2 {

	private final MeasureValue offsetX, offsetY, marginLeft, marginTop, width, height;
	private final MeasureValue childOffsetX, childOffsetY, childWidth, childHeight;
	private final Degree rotation;
	private final BoolProperty flipH, flipV;
	private final ShapeTextBox textBox;

	ShapeProperties2(ShapePropertiesBuilder b) {
		this.offsetX = b.offsetX;
		this.offsetY = b.offsetY;
		this.marginLeft = b.marginLeft;
		this.marginTop = b.marginTop;
		this.width = b.width;
		this.height = b.height;
		this.childOffsetX = b.childOffsetX;
		this.childOffsetY = b.childOffsetY;
		this.childWidth = b.childWidth;
		this.childHeight = b.childHeight;
		this.rotation = b.rotation;
		this.flipH = b.flipH;
		this.flipV = b.flipV;
		this.textBox = b.textBox;
	}

	public MeasureValue getOffsetX() {
		return offsetX;
	}

	public MeasureValue getOffsetY() {
		return offsetY;
	}

	public MeasureValue getMarginLeft() {
		return marginLeft;
	}

	public MeasureValue getMarginTop() {
		return marginTop;
	}

	public MeasureValue getWidth() {
		return width;
	}

	public MeasureValue getHeight() {
		return height;
	}

	public MeasureValue getChildOffsetX() {
		return childOffsetX;
	}

	public MeasureValue getChildOffsetY() {
		return childOffsetY;
	}

	public MeasureValue getChildWidth() {
		return childWidth;
	}

	public MeasureValue getChildHeight() {
		return childHeight;
	}

	public Degree getRotation() {
		return rotation;
	}

	public BoolProperty getFlipHorizontal() {
		return flipH;
	}

	public BoolProperty getFlipVertical() {
		return flipV;
	}

	/**
	 * Null for a shape that has no text box.
	 */
	public ShapeTextBox getTextBox() {
		return textBox;
	}

	/**
	 * A builder holding this frame's values, to make a changed copy.
	 */
	ShapePropertiesBuilder edit() {
		ShapePropertiesBuilder b = new ShapePropertiesBuilder();
		b.offsetX = offsetX;
		b.offsetY = offsetY;
		b.marginLeft = marginLeft;
		b.marginTop = marginTop;
		b.width = width;
		b.height = height;
		b.childOffsetX = childOffsetX;
		b.childOffsetY = childOffsetY;
		b.childWidth = childWidth;
		b.childHeight = childHeight;
		b.rotation = rotation;
		b.flipH = flipH;
		b.flipV = flipV;
		b.textBox = textBox;
		return b;
	}

	public static final class ShapePropertiesBuilder {
		private static final MeasureValue ZERO = MeasureValue.of(2, 0);

		public MeasureValue offsetX = ZERO, offsetY = ZERO, marginLeft = ZERO, marginTop = ZERO;
		public MeasureValue width = ZERO, height = ZERO;
		public MeasureValue childOffsetX = ZERO, childOffsetY = ZERO, childWidth = ZERO, childHeight = ZERO;
		public Degree rotation = Degree.ZERO;
		public BoolProperty flipH = BoolProperty.FALSE, flipV = BoolProperty.FALSE;
		public ShapeTextBox textBox;

		public ShapeProperties2 build() {
			return new ShapeProperties2(this);
		}
	}
}
