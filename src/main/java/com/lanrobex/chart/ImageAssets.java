package com.lanrobex.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The engine's own pictures.
 */
public final class ImageAssets {

	/**
	 * Keeps the pictures once made, for the whole process.
	 */
	public static final class ImageAssetsHolder {
		private static final ImageAssetsHolder INSTANCE = new ImageAssetsHolder();

		private Bitmap defaultImage;

		public static ImageAssetsHolder getInstance() {
			return INSTANCE;
		}

		/**
		 * What a picture shows while it is not (or cannot be) decoded: a light grey frame of 32 by
		 * 32 dp with a darker border.
		 */
		public synchronized Bitmap getDefaultImage(Context context) {
			if (defaultImage == null) {
				int size = Math.round(32 * context.getResources().getDisplayMetrics().density);
				defaultImage = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(defaultImage);
				canvas.drawColor(Color.LTGRAY);
				Paint border = new Paint();
				border.setStyle(Paint.Style.STROKE);
				border.setColor(Color.GRAY);
				border.setStrokeWidth(2);
				canvas.drawRect(1, 1, size - 1, size - 1, border);
			}
			return defaultImage;
		}
	}
}
