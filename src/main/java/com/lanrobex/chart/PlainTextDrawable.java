/*
 * Draws one styled run of text, using a single shared instance that callers set up through
 * withBounds and configure before each draw. The run's character properties decide several things:
 * which text is drawn (the symbol text or a slice of the line text), whether tracked deletions or
 * insertions are hidden in the current review state, whether the text is uppercased, and which
 * effect is used. The effect is one of shadow, imprint, emboss, outline, or a plain fill with
 * revision coloring.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class PlainTextDrawable extends CanvasDrawable {

	/**
	 * There is only one instance, and each configure call overwrites its fields. A draw therefore
	 * uses whatever was set last, so configure and draw must not be interleaved for different
	 * runs.
	 */
	private static final PlainTextDrawable instance = new PlainTextDrawable();

	public static PlainTextDrawable getInstance() {
		return instance;
	}

	private PlainTextDrawable() {
	}

	public final PlainTextDrawable withBounds(Rect bounds0) {
		bounds = bounds0;
		return this;
	}

	private Rect bounds;
	private Run layoutInfo;
	private int textOffset, baselineY;
	private CharSequence text;
	private StylePaint paint;
	private Content lineContext;
	private CharProperties style;

	public final PlainTextDrawable configure(Content lineContext0,
					   Run textPosition,
					   StylePaint paint0,
					   CharSequence text0,
                       int _textOffset,
					   int baseline) {
		layoutInfo = textPosition;
		// The style comes from the run, so the run passed in must be non-null.
		style = layoutInfo.property;
		text = text0;
		paint = paint0;
        textOffset = _textOffset;
		baselineY = baseline;
		lineContext = lineContext0;
		return this;
	}

	@Override
	public final void draw(final Canvas canvas) {
		CharSequence str;
		int s1, s2;
		// Symbol runs draw their symbol text whole and are never hidden by the review state.
		if (style.isSymbol() || style.isBreakSymbol()) {
			str = style.getSymbolText();
			s1 = 0;
			s2 = str.length();
		} else {
            if (style.isDeleted()) {
			    if (LayoutConfig.getInstance().reviewState == PageView.ReviewState.FinalStat) {
				    return;
			    }
            }
            if (style.isInserted()) {
			    if (LayoutConfig.getInstance().reviewState == PageView.ReviewState.OriginalStat) {
				    return;
			    }
            }

			str = text;
            // Run positions are absolute, and subtracting textOffset turns them into indexes into
            // the text. For example, a run from 105 to 110 with an offset of 100 draws characters
            // 5 to 10.
            s1 = layoutInfo.getStart() - textOffset;
			s2 = layoutInfo.getEnd() - textOffset;

			// strip page breaks
			final char lastChar = str.charAt(s2 - 1);
			if (lastChar == '\n' || lastChar == '\uE002') {
				s2--;
			}
		}

		// Nothing is drawn for an empty slice, such as a run that held only the stripped break
		// character.
		if (s2 - s1 <= 0) {
			return;
		}

		String res = null;

		// Small caps are drawn as plain capitals at the same size. The uppercased copy can differ
		// in length from the slice, so the indexes are reset to cover the copy.
		if (style.isAllCaps() || style.isSmallCaps()) {
			res = str.subSequence(s1, s2).toString().toUpperCase();

			s1 = 0;
			s2 = res.length();
		}

		if (style.isShadow()) {
			paint.setStyle(Paint.Style.FILL);

			// The run's color is saved and restored around the offset pass, so the main text keeps
			// that color.
			int temp = paint.getColor();
			paint.setColor(0xFFCCCCCC);
			// Draws a light grey copy 2 pixels down and to the right, then the text in place.
			// Imprint and emboss do the same with black, offset 1 pixel up-left or down-right.
			canvas.drawText((res != null) ? res : str, s1, s2, bounds.left + 2,
					baselineY + 2, paint);
			paint.setColor(temp);
			canvas.drawText((res != null) ? res : str, s1, s2, bounds.left,
					baselineY, paint);

		} else if (style.isImprint()) {
			paint.setStyle(Paint.Style.FILL);

			int temp = paint.getColor();
			paint.setColor(0xFF000000);
			canvas.drawText((res != null) ? res : str, s1, s2, bounds.left - 1,
					baselineY - 1, paint);
			paint.setColor(temp);
			canvas.drawText((res != null) ? res : str, s1, s2, bounds.left,
					baselineY, paint);

		} else if (style.isEmboss()) {
			paint.setStyle(Paint.Style.FILL);

			int temp = paint.getColor();
			paint.setColor(0xFF000000);
			canvas.drawText((res != null) ? res : str, s1, s2, bounds.left + 1,
					baselineY + 1, paint);
			paint.setColor(temp);
			canvas.drawText((res != null) ? res : str, s1, s2, bounds.left,
					baselineY, paint);
		} else if (style.isOutline()) {
			// Every branch sets the paint style, so the stroke left here does not reach the next
			// run.
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			canvas.drawText((res != null) ? res : str, s1, s2, bounds.left,
					baselineY, paint);
		} else {
			paint.setStyle(Paint.Style.FILL);

			// A format change applies the base style in the original views and the current style
			// in the final views. Deleted and inserted text turn red only in the two
			// show-revisions states and otherwise keep the run's color.
			if (style.isFormatChanged() || style.isDeleted() || style.isInserted()) {
				if (style.isFormatChanged()) {
					switch (LayoutConfig.getInstance().reviewState) {
						case OriginalShowReviStat:
						case OriginalStat:
							style.applyBaseStyle(lineContext, paint);
							break;
						case FinalShowReviStat:
						case FinalStat:
							style.setupPaint(lineContext, paint);
							break;
					}
				}
				if (style.isDeleted()) {
					switch (LayoutConfig.getInstance().reviewState) {
						case OriginalShowReviStat:
						case FinalShowReviStat:
							paint.setColor(0xFFFF0000);
							break;
						case OriginalStat:
						case FinalStat:
							paint.setColor(style.getColor());
							break;
					}
				} else if (style.isInserted()) {
					switch (LayoutConfig.getInstance().reviewState) {
						case OriginalShowReviStat:
						case FinalShowReviStat:
							paint.setColor(0xFFFF0000);
							break;
						case OriginalStat:
						case FinalStat:
							paint.setColor(style.getColor());
							break;
					}
				}
			} else {
				// Ordinary runs only set the color; the paint's other settings come from the
				// caller.
				paint.setColor(style.getColor());
			}

			canvas.drawText((res != null) ? res : str, s1, s2, bounds.left,
					baselineY, paint);
		}
	}

	@Override
	public final String toString() {
		return String.format("PlainTextDrawable layerLevel:%d",
				Integer.valueOf(0));
	}
}
