/*
 * Lays out the ruby text held in a RubyHolder as an inline element whose bounds follow the ruby
 * drawable's own layout. It is always selectable and never resizable, locked or rotatable.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.RectF;

public class FloatingWordItem extends LayoutElement3 {
	
	private RubyHolder holder;
	
	public FloatingWordItem(CharProperties style, RubyHolder geometry) {
		super(style);
		this.holder = geometry;
	}

	@Override
	public final void render(Canvas clip) {
		if(holder.drawable != null)
		    holder.drawable.draw(clip);
	}

	@Override
	public final void moveTo(float currentLeft, float currentTop) {		
	    // createLayout gives the ruby's size, which fixes the bounds from the given top-left
	    // before the drawable is moved there.
	    RectSize rectSize = holder.drawable.createLayout();
		this.bounds = new RectF(currentLeft, currentTop, currentLeft + rectSize.width, currentTop + rectSize.height);
		if(holder.drawable != null) {
	        holder.drawable.setOffset(currentLeft, currentTop);
		}
	}
	
	@Override
	public final RectF offsetBounds(float offsetX, float offsetY) {
		// After the base class shifts the bounds, the drawable is moved to their new top-left.
		RectF ret = super.offsetBounds(offsetX, offsetY);
		if(holder.drawable != null) {
	        holder.drawable.setOffset(bounds.left, bounds.top);
		}
		return ret;
	}

	@Override
	public final WrapType getKind() {
		return WrapType.Inline;
	}
	
	@Override
	public String toString() {
		return String.format("RubyFloatable layerLevel:%d", getKind().getLayerLevel());
	}

	@Override
	public final String getName() {
		return "ruby-" + style.getStart();
	}

	@Override
	public final boolean isSelectable() {
		return true;
	}

	@Override
	public final boolean isResizable() {
		return false;
	}

	@Override
	public final boolean isLocked() {
		return false;
	}

	@Override
	public final boolean isRotatable() {
		return false;
	}

	@Override
	public final LineWidthProvider getGeometry() {
		// Without a drawable there is no line width provider, so null is returned.
		if(holder.drawable != null) {
		    return holder.drawable.getParentWordLayout();
		} else {
			return null;
		}
	}

}
