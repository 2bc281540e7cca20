package com.lanrobex.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Makes the objects the stock objects stand for: brushes set the fill paint, pens the stroke
 * paint, fonts the text paint.
 */
public final class StockObjectFactory {
	private StockObjectFactory() {
	}

	/**
	 * Null for a null stock object and for the palette. The DC brush and pen are the white brush
	 * and the black pen; the null brush and pen are transparent.
	 */
	public static GraphicObject create(StockObject stock) {
		if (stock == null) {
			return null;
		}
		switch (stock) {
		case WHITE_BRUSH:
		case DC_BRUSH:
			return brush(Color.WHITE);
		case LTGRAY_BRUSH:
			return brush(Color.LTGRAY);
		case GRAY_BRUSH:
			return brush(Color.GRAY);
		case DKGRAY_BRUSH:
			return brush(Color.DKGRAY);
		case BLACK_BRUSH:
			return brush(Color.BLACK);
		case NULL_BRUSH:
			return brush(Color.TRANSPARENT);
		case WHITE_PEN:
			return pen(Color.WHITE);
		case BLACK_PEN:
		case DC_PEN:
			return pen(Color.BLACK);
		case NULL_PEN:
			return pen(Color.TRANSPARENT);
		case DEFAULT_PALETTE:
			return null;
		default:
			final boolean fixed = stock == StockObject.OEM_FIXED_FONT || stock == StockObject.ANSI_FIXED_FONT
					|| stock == StockObject.SYSTEM_FIXED_FONT;
			return new GraphicObject() {
				@Override
				public void select(Canvas2 canvas) {
					TextPaint paint = new TextPaint();
					paint.setTypeface(fixed ? Typeface.MONOSPACE : Typeface.DEFAULT);
					canvas.setTextPaint(paint);
				}
			};
		}
	}

	private static GraphicObject brush(final int color) {
		return new GraphicObject() {
			@Override
			public void select(Canvas2 canvas) {
				Paint paint = new Paint();
				paint.setColor(color);
				canvas.setFillPaint(paint);
			}
		};
	}

	private static GraphicObject pen(final int color) {
		return new GraphicObject() {
			@Override
			public void select(Canvas2 canvas) {
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(color);
				canvas.setStrokePaint(paint);
			}
		};
	}
}
