/*
 * Lays out a Content document inside the size reported by an InlineFloatRenderer and draws it
 * shifted by that renderer's offsets. updateGeometry must run for the layout to reflect the
 * current size, while onDraw re-reads the offsets on every draw.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Rect;

public final class GeometryChartDrawable extends WordLayoutView {
	public GeometryChartDrawable(InlineFloatRenderer listener,
			ContentWriter2 dataSource) {
		super(LayoutConfig.getInstance().getDefaults());

		this.content = Content.create(dataSource.getDocument(), dataSource);

		this.geometryDrawable = listener;
	}

	public final void updateGeometry() {
		geometry = geometryDrawable.getShapeProperties();

		wordLayout.setWidth((int) geometry.getWidth());
		wordLayout.setHeight((int) geometry.getHeight());

		try {
			wordLayout.layoutDocument(content, imageLoader);

		} catch (InterruptedException e) {
			// Restores the interrupt flag that catching the exception cleared.
			Thread.currentThread().interrupt();
			e.printStackTrace();
		}
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		canvas.save();
		ConvertedObject g = this.geometryDrawable.getShapeProperties();
		// The translation sits inside save and restore, so it does not carry over to later drawing
		// on the same canvas.
		canvas.translate(g.getOffsetX(), g.getOffsetY());
		super.onDraw(canvas);
		canvas.restore();
	}

	public final InlineFloatRenderer getGeometryDrawable() {
		return geometryDrawable;
	}

	private LineWidthProvider parentWordLayout = null;
	private Rect bounds = new Rect();
	private InlineFloatRenderer geometryDrawable = null;
	private ConvertedObject geometry;
}
