/*
 * Abstract base for vertically stacked layout items placed by the public offset field. getTop and
 * getEndOffset derive the item's span from offset and height (offset 100, height 20 spans 100 to
 * 120). asParagraph and asTable return the item as that subtype, or null otherwise. Subclasses
 * measure, report bounds and prepare themselves against a Content and ImageLoader2.
 */
package com.lanrobex.chart;

import android.graphics.Rect;

import java.util.List;

public abstract class ChartItem extends ShapeSizedDrawable implements
		Invalidatable, LineLocator {
	@Override
	public final int getTop() {
		return offset;
	}

	public final int getEndOffset() {
		return offset + height;
	}

	public final ParagraphLayout asParagraph() {
		return this instanceof ParagraphLayout ? (ParagraphLayout) this : null;
	}

	public final TableItem asTable() {
		return this instanceof TableItem ? (TableItem) this : null;
	}

	public abstract int measureSize(int width, int height, Content content,
			ImageLoader2 imageLoader);

	public abstract void fillBounds(int pos, Rect out, Content content,
			ImageLoader2 imageLoader);

	public abstract void collectBounds(TextRange2 range, List<Rect> dirty,
			Content content, ImageLoader2 imageLoader);

	public abstract void prepare(Content content, ImageLoader2 imageLoader);

	public abstract int getCount();

	public abstract void reset();

	public int offset;
}
