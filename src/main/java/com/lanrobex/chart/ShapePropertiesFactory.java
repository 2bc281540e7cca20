/*
 * Builds a ShapeProperties2 for one shape container, covering rotation and flips, offset and size,
 * an optional child offset and size, and a text box. Rotation comes from the primary options and
 * becomes 360 minus itself when exactly one flip is set. Offset and size come from the given
 * bounds or, failing that, from the container's client anchor. Near 90 or 270 degrees they are
 * swapped about the centre, with exact 45/225 ties swapping only when both flips match and 135/315
 * ties only when they differ. The text box is delegated to GeometryFactory and is built only when
 * bounds were given.
 */
package com.lanrobex.chart;

/**
 * Creates ShapeProperties from the escher binary shape format.
 */
public final class ShapePropertiesFactory implements ShapeSource {
	/**
	 * When bounds is non-null, it supplies offset and size and enables the text box. When it is
	 * null, the client anchor is used instead and no text box is built.
	 */
	ShapeContainer shape;
	ShapeAnchor bounds;
	/**
	 * When true, child offset and size are added from the container's child anchor.
	 */
	boolean withTransform;

	public ShapePropertiesFactory(ShapeContainer shape,
			ShapeAnchor bounds, boolean withTransform) {
		this.shape = shape;
		this.bounds = bounds;
		this.withTransform = withTransform;
	}

	@Override
	public final ShapeProperties2 build() {
		boolean flipX = false;
		boolean flipY = false;
		ShapeProperties2.ShapePropertiesBuilder builder = new ShapeProperties2.ShapePropertiesBuilder();

		OptRecord fopt = shape.getOptions();
		SecondaryOptRecord sopt = shape.getSecondaryOptions();

		double rotation = 0.0;
		if (fopt != null) {
			rotation = PropertyConverter.getRotation(fopt);
		}
		ShapeRecord flip = shape.getShapeRecord();
		if (flip != null) {
			flipX = flip.isFlipHorizontal();
			flipY = flip.isFlipVertical();
		}
		if (flipX && !flipY) {
			// Example: with only flipX set, a rotation of 30 becomes 330. With both flips set, the
			// rotation is kept as read.
			rotation = 360.0 - rotation;
		} else if (!flipX && flipY) {
			rotation = 360.0 - rotation;
		}

		// Create offset and size
		long x = 0;
		long y = 0;
		long w = 0;
		long h = 0;

		if (bounds != null) {
			x = bounds.getLeft();
			y = bounds.getTop();

			// width and height are always positive
			w = Math.abs(bounds.getRight() - bounds.getLeft());
			h = Math.abs(bounds.getBottom() - bounds.getTop());
		} else {
			RectSize rect = null;
			
			ShapeContainer s = shape;
			ClientAnchor rectangle = null;
			// only a shape container record carries the anchor
			if (-4092 == s.getRecordId()) {
				// Only a container whose shape record reports a client anchor is asked for one.
				// Otherwise offset and size stay 0.
				if (s.getShapeRecord().hasClientAnchor()) {
					// get the client anchor
					rectangle = s.getClientAnchor();
					// without a client anchor the rectangle stays null
					if (rectangle != null)
						rect = new RectSizes.Builder(rectangle.left, rectangle.top,
								rectangle.right - rectangle.left, rectangle.bottom
										- rectangle.top).build();
				}
			}
			
			
			if (rect != null) {
				x = rect.x;
				y = rect.y;
				w = rect.width;
				h = rect.height;
			}
		}

		// rotated by about 90 or 270 degrees: swap width and height around the center
		if ((45.0 < rotation && rotation < 135.0)
				|| (225.0 < rotation && rotation < 315.0)
				|| (flipX && flipY && (rotation == 45 || rotation == 225))
				|| (!flipX && !flipY && (rotation == 45.0 || rotation == 225.0))
				|| (flipX && !flipY && (rotation == 135 || rotation == 315))
				|| (!flipX && flipY && (rotation == 135.0 || rotation == 315.0))) {
			// Calculate new offset
			long centerX = x + w / 2;
			long centerY = y + h / 2;
			long size = w + h;
			// The swap works without a temporary. For w=200 and h=100 at (0,0), the centre is
			// (100,50); h becomes 200 and w becomes 100, giving x=50 and y=-50.
			h = size - h;
			w = size - h;
			x = centerX - w / 2;
			y = centerY - h / 2;
		}

		// Now create the attributes
		Degree angle = Degree
				.of((int) Math.round(60000.0 * rotation));
		BoolProperty fx = BoolProperty.of(flipX);
		BoolProperty fy = BoolProperty.of(flipY);
		MeasureValue x1 = MeasureValue.of(2,
				x);
		MeasureValue y1 = MeasureValue.of(2,
				y);
		MeasureValue w1 = MeasureValue.of(2,
				w);
		MeasureValue h1 = MeasureValue.of(2,
				h);

		// Rotation is stored in 60000ths of a degree, so 90.0 becomes 5400000.
		builder.rotation = angle;
		builder.flipH = fx;
		builder.flipV = fy;
		builder.offsetX = x1;
		builder.offsetY = y1;
		builder.width = w1;
		builder.height = h1;
		if (withTransform) {
			RectSize wpRect = null;
			
			ShapeContainer s = shape;
			ChildAnchor childAnchor = null;
			// only a shape container record carries the anchor
			if (-4092 == s.getRecordId()) {
				// get the child anchor
				childAnchor = s.getChildAnchor();
				// without a child anchor the rectangle stays null
				if (childAnchor != null)
					wpRect = new RectSizes.Builder(childAnchor.left, childAnchor.top,
							childAnchor.right - childAnchor.left, childAnchor.bottom
									- childAnchor.top).build();
			}
			
			// Child values are copied without conversion, and are left unset when there is no
			// child anchor or the record id differs.
			if (wpRect != null) {
				long x2 = wpRect.x;
				long y2 = wpRect.y;
				long w2 = wpRect.width;
				long h2 = wpRect.height;
				builder.childOffsetX = MeasureValue.of(2,
						x2);
				builder.childOffsetY = MeasureValue.of(2,
						y2);
				builder.childWidth = MeasureValue.of(2,
						w2);
				builder.childHeight = MeasureValue.of(2,
						h2);
			}
		}
		if (this.bounds != null) {
			GeometryFactory factory = new GeometryFactory(fopt, sopt,
					this.bounds);
			ShapeTextBox tb = factory.build();
			if (tb != null) {
				builder.textBox = tb;
			}
		}
		return builder.build();
	}
}
