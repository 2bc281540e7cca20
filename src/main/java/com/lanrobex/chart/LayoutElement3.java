/*
 * Abstract base for inline layout elements that carry character properties, a bounding rectangle
 * and a geometry slot. Subclasses supply moveTo and getName. Equality and the hash code depend
 * only on the class and name, and every capability query returns false unless overridden.
 */
package com.lanrobex.chart;

import android.graphics.RectF;

public abstract class LayoutElement3 extends InlineObject {


	protected CharProperties style;
	protected RectF bounds = new RectF();
	protected LineWidthProvider geometry = null;


	public LayoutElement3(CharProperties style) {
		this.style = style;
	}

	public abstract void moveTo(float x, float y);

	public final int getStyleId() {
		// A null style gives 0; otherwise the style's start position serves as the id.
		return (style == null) ? 0 : style.getStart();
	}

	/**
	 * Both copy methods return new rectangles, so callers cannot move the element through them.
	 * offsetBounds instead shifts the live rectangle and returns it.
	 */
	public final RectF getBoundsCopy() {
		return (bounds == null) ? null : new RectF(bounds);
	}

	public final RectF getBoundsSnapshot() {
		return (bounds == null) ? null : new RectF(bounds.left, bounds.top,
				bounds.right, bounds.bottom);
	}

	public RectF offsetBounds(float dx, float dy) {
		if (bounds != null) {
			bounds.offset(dx, dy);
		}
		return bounds;
	}

	public WrapType getKind() {
		return WrapType.UnKnown;
	}

	/**
	 * Hashes only the name, to match equals. Two elements of the same class with equal names are
	 * equal even when their bounds differ.
	 */
	@Override
	public int hashCode() {
		String name = getName();
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		String name = getName();
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LayoutElement3 other = (LayoutElement3) obj;
		if (name == null) {
			if (other.getName() != null)
				return false;
		} else if (!name.equals(other.getName()))
			return false;
		return true;
	}

	public boolean isSelectable() {
		return false;
	}

	public boolean isResizable() {
		return false;
	}

	public boolean isRotatable() {
		return false;
	}

	public boolean isLocked() {
		return false;
	}

	public abstract String getName();

	public final void applyStyleOffset(Content content, int offs) {
		// Looks the properties up again at the old start plus offs; unlike getStyleId, this needs
		// a non-null style.
		style = content.getCharProperties(style.getStart() + offs);
	}

	/**
	 * Returns null whatever the geometry field holds, unless a subclass overrides it.
	 */
	public LineWidthProvider getGeometry() {
		return null;
    }
}
