/*
 * Wraps a Content document at its natural measured size and draws it at a movable offset. The
 * constructor measures the full text range and lays the document out at that size. setOffset
 * stores the draw offset and lays out again at the size scaled by UnitConverter.getScale(), and
 * createLayout reports that same scaled size at the origin. draw skips the usual view path and
 * calls onDraw, which translates by the stored offset.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Rect;

public final class ScaledChartDrawable extends WordLayoutView {
	public ScaledChartDrawable(ContentWriter2 dataSource) {
		super(LayoutConfig.getInstance().getDefaults());
		content = Content.create(dataSource.getDocument(), dataSource);

		try {
			RectSize size = new TextLayoutBuilder().measureRange(content,
					0, content.getLength());

			this.layout = size;
			wordLayout.setWidth((int) (layout.width));
			wordLayout.setHeight((int) (layout.height));
			wordLayout.setDirty(true);
			wordLayout.layoutDocument(content, imageLoader);
		} catch (InterruptedException exc) {
			// Restores the interrupt flag that catching the exception cleared.
			Thread.currentThread().interrupt();
		}

	}

	public final void setOffset(float offsetX, float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		try {
			// Scaled sizes round up: a width of 100.2 at scale 2 gives ceil(200.4) = 201.
			int w = (int) Math.ceil(layout.width * UnitConverter.getScale());
			int h = (int) Math.ceil(layout.height * UnitConverter.getScale());
			wordLayout.setWidth(w);
			wordLayout.setHeight(h);
			wordLayout.setDirty(true);
			wordLayout.layoutDocument(content, imageLoader);
		} catch (InterruptedException exc) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public final void draw(Canvas canvas) {
		onDraw(canvas);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(offsetX, offsetY);
		super.onDraw(canvas);
		canvas.restore();
	}

	public final RectSize createLayout() {
		int w = (int) Math.ceil(layout.width * UnitConverter.getScale());
		int h = (int) Math.ceil(layout.height * UnitConverter.getScale());
		return new RectSizes.Builder(0.0, 0.0, w, h).build();
	}

	public final LineWidthProvider getParentWordLayout() {
		return parentWordLayout;
	}

	public final void setParentWordLayout(LineWidthProvider parentWordLayout) {
		this.parentWordLayout = parentWordLayout;
	}

	private LineWidthProvider parentWordLayout;
	private Rect bounds = new Rect();

	private RectSize layout;

	private float offsetX, offsetY;
}
