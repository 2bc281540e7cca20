package com.lanrobex.chart;

import android.graphics.Color;

/**
 * The paint a page is drawn with, with the page's colours: themed when a theme's scheme gives the
 * text colour, the background colour the page already has (a run's background of that colour is
 * not painted again), and noFill when no run background is painted at all.
 */
public class StylePaint extends CharPaint {
	public boolean themed;
	public int textColor = Color.BLACK;
	public int bgColor = Color.WHITE;
	public boolean noFill;
}
