package com.lanrobex.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * A text apart from the document's main text (a ruby's guide text, the text of a shape) laid out
 * in a layout of its own and drawn where the object that holds it stands. Subclasses give the
 * content and the layout's size; a picture of the text that loads later redraws it.
 */
public class WordLayoutView extends View implements ImageLoader2.ImageLoadListener {
	protected Content content;
	protected final DrawerParams wordLayout = DrawerParams.create(0, 0, 0);
	protected final ImageLoader2 imageLoader;
	private final StylePaint paint = new StylePaint();

	public WordLayoutView(Context context) {
		super(context);
		imageLoader = new ImageLoader2(context, this);
		imageLoader.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		wordLayout.draw(canvas, paint, content, imageLoader);
	}

	@Override
	public void onImageLoaded(int listenerId, int imageId, int width, int height) {
		postInvalidate();
	}
}
