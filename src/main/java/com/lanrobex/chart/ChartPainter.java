/*
 * Callback that draws one item onto a Canvas with the shared style paint, content and image
 * loader.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;

public interface ChartPainter
{
  public abstract void drawItem(Canvas canvas, StylePaint stylePaint, Content content, ImageLoader2 imageLoader2);
}
