/*
 * Draws the picture of an image run into the rectangle held in bounds, which must be set before
 * render.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class InlineRenderer extends InlineObject {

	private Run run;
	public Rect bounds;
	private Content content;
	private ImageLoader2 loader;

	public InlineRenderer(Run run, Content content, ImageLoader2 loader) {
		this.run = run;
		this.content = content;
		this.loader = loader;
	}

	@Override
	public final void render(Canvas clip) {
		// The loader is asked for a drawable at the bounds' size with its origin at zero;
		// setBounds then places it.
		Rect bound = new Rect(0, 0, this.bounds.width(), this.bounds.height());
		Drawable drawable = loader.loadDrawable(run.property.getImageIndex(), bound, content);
		drawable.setBounds(this.bounds);
		drawable.draw(clip);
	}

}
