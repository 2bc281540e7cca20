package com.lanrobex.chart;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The vertical measures of a character in a line, in pixels: ascent above and descent below the
 * baseline, the leading, the height (ascent plus descent), the underline's thickness and the
 * x-height, half of which is where a strike goes above the baseline.
 */
public final class CharMetrics {
	private static final CharMetrics ZERO = new CharMetrics(0, 0, 0, 0, 0);

	public final int ascent;
	public final int descent;
	public final int leading;
	public final int height;
	public final int underlineThickness;
	public final int strokeWidth;

	private CharMetrics(int ascent, int descent, int leading, int underlineThickness, int strokeWidth) {
		this.ascent = ascent;
		this.descent = descent;
		this.leading = leading;
		this.height = ascent + descent;
		this.underlineThickness = underlineThickness;
		this.strokeWidth = strokeWidth;
	}

	/**
	 * The measures of the text the paint draws. The underline is 1/18 of the text size thick, at
	 * least one pixel.
	 */
	public static CharMetrics measure(Paint paint) {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		Rect x = new Rect();
		paint.getTextBounds("x", 0, 1, x);
		int underline = Math.max(1, Math.round(paint.getTextSize() / 18));
		return new CharMetrics(-fm.ascent, fm.descent, fm.leading, underline, -x.top);
	}

	/**
	 * An inline picture or shape: it stands on the baseline with its whole height.
	 */
	public static CharMetrics forObject(int height) {
		return new CharMetrics(height, 0, 0, 0, 0);
	}

	/**
	 * A ruby: its box is height high and reaches descent below the baseline.
	 */
	public static CharMetrics forWordArt(int height, int descent) {
		return new CharMetrics(height - descent, descent, 0, 0, 0);
	}

	/**
	 * A character that takes no room (hidden by the review state).
	 */
	public static CharMetrics zero() {
		return ZERO;
	}

	public int getHeight() {
		return height;
	}
}
