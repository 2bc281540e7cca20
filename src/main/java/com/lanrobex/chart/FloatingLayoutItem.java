/*
 * Places one geometry drawable in the text layout as a floating element and keeps the drawable's
 * position in step with the element's bounds. moveTo sizes the bounds from the drawable's extent
 * and moves the drawable there. offsetBounds moves the bounds through the base class and then
 * pushes the new top-left into the drawable. The wrap type of the drawable's shape decides the
 * element's kind and whether it can be selected or resized. That wrap type, together with the text
 * box's anchoring, also decides whether the element is locked or rotatable.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

public class FloatingLayoutItem extends LayoutElement3 {
	
	private AbstractGeometryDrawable drawable;
	/**
	 * Mirror of the bounds' top-left, updated on every move.
	 */
	private PointF origin = new PointF(0, 0);
	
	public FloatingLayoutItem(CharProperties style,
			AbstractGeometryDrawable geometry) {
		super(style);
		this.drawable = geometry;
	}

	@Override
	public final void render(Canvas clip) {
		drawable.draw(clip);
	}

	@Override
	public final void moveTo(float currentLeft, float currentTop) {
		// extent[0] is the width and extent[1] the height, added to the top-left; at (10, 20) with
		// extent {100, 40} the bounds are (10, 20, 110, 60).
		long[] extent = this.drawable.getExtent();
		this.bounds = new RectF(currentLeft, currentTop,
				currentLeft + extent[0], currentTop + extent[1]);
		/* Move the drawable to the location. */
		drawable.setPosition(currentLeft, currentTop);
		origin.set(currentLeft, currentTop);
	}
	
	@Override
	public final RectF offsetBounds(float offsetX, float offsetY) {
		RectF ret = super.offsetBounds(offsetX, offsetY);
		// Runs after the base class has moved the bounds, so the drawable gets the new top-left
		// rather than the old one.
		drawable.setPosition(this.bounds.left, this.bounds.top);
		origin.set(this.bounds.left, this.bounds.top);
		return ret;
	}

	@Override
	public final WrapType getKind() {
		return drawable.getShapeProperties().getWrapType();
	}
	
	@Override
	public String toString() {
		return String.format("ShapeFloatable layerLevel:%d", getKind().getLayerLevel());
	}

	@Override
	public final String getName() {
		// Named by where the run starts: a run starting at 12 gives shape-12.
		return "shape-" + style.getStart();
	}

	@Override
	public final boolean isSelectable() {
		// Selectable only when the shape's wrap type is Inline; without a text box this is false.
		return drawable.getShapeProperties().isInline();
	}

	@Override
	public final boolean isResizable() {
		return drawable.getShapeProperties().isTopAndBottom();
	}

	@Override
	public final boolean isLocked() {
		// Locked only when the vertical position is measured from the line, and Inline is never
		// locked. Each case casts the text box to the class matching its wrap type, so the two
		// must agree.
		ConvertedObject shapeProperties = drawable.getShapeProperties();
		WrapType wrapType = shapeProperties.getWrapType();
		ShapeTextBox shapeTextBox = shapeProperties.getShapeTextBox();
		boolean allowed = false;

		switch (wrapType) {
		case Inline:
			break;
		case Square:
			allowed = ((ShapeTextBox.Square) shapeTextBox).getVerticalPosition().getRelativeFrom()
					.getValue() == VerticalRelativeFrom.Line;
			break;
		case Tight:
			allowed = ((ShapeTextBox.Tight) shapeTextBox).getVerticalPosition().getRelativeFrom().getValue() == VerticalRelativeFrom.Line;
			break;
		case Through:
			allowed = ((ShapeTextBox.Through) shapeTextBox).getVerticalPosition().getRelativeFrom().getValue() == VerticalRelativeFrom.Line;
			break;
		case TopAndBottom:
			allowed = ((ShapeTextBox.TopAndBottom) shapeTextBox).getVerticalPosition()
					.getRelativeFrom().getValue() == VerticalRelativeFrom.Line;
			break;
		case LineInTextBelow:
			allowed = ((ShapeTextBox.LineInTextBelow) shapeTextBox).getVerticalPosition().getRelativeFrom()
					.getValue() == VerticalRelativeFrom.Line;
			break;
		case FloatOverText:
			allowed = ((ShapeTextBox.FloatOverText) shapeTextBox).getVerticalPosition().getRelativeFrom().getValue() == VerticalRelativeFrom.Line;
			break;
		}
		return allowed;
	}

	@Override
	public final boolean isRotatable() {
		// Rotatable only when the horizontal position is measured from the character; the casts
		// follow the same rule as in isLocked.
		ConvertedObject shapeProperties = drawable.getShapeProperties();
		WrapType wrapType = shapeProperties.getWrapType();
		ShapeTextBox shapeTextBox = shapeProperties.getShapeTextBox();
		boolean allowed = false;

		switch (wrapType) {
		case Inline:
			break;
		case Square:
			allowed = ((ShapeTextBox.Square) shapeTextBox).getHorizontalPosition()
					.getRelativeFrom().getValue() == HorizontalRelativeFrom.Character;
			break;
		case Tight:
			allowed = ((ShapeTextBox.Tight) shapeTextBox).getHorizontalPosition().getRelativeFrom()
					.getValue() == HorizontalRelativeFrom.Character;
			break;
		case Through:
			allowed = ((ShapeTextBox.Through) shapeTextBox).getHorizontalPosition().getRelativeFrom()
					.getValue() == HorizontalRelativeFrom.Character;
			break;
		case TopAndBottom:
			allowed = ((ShapeTextBox.TopAndBottom) shapeTextBox).getHorizontalPosition()
					.getRelativeFrom().getValue() == HorizontalRelativeFrom.Character;
			break;
		case LineInTextBelow:
			allowed = ((ShapeTextBox.LineInTextBelow) shapeTextBox).getHorizontalPosition()
					.getRelativeFrom().getValue() == HorizontalRelativeFrom.Character;
			break;
		case FloatOverText:
			allowed = ((ShapeTextBox.FloatOverText) shapeTextBox).getHorizontalPosition().getRelativeFrom()
					.getValue() == HorizontalRelativeFrom.Character;
			break;
		}
		return allowed;
	}

	public final AbstractGeometryDrawable getDrawable() {
		return drawable;
	}

	@Override
	public final LineWidthProvider getGeometry() {
		return drawable.group;
	}

}
