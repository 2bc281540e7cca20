package com.lanrobex.chart;

import android.graphics.Bitmap;

/**
 * Gives the pixel format of the bitmaps a metafile canvas makes.
 */
public interface BitmapConfigProvider {
	Bitmap.Config getConfig();
}
