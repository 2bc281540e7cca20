/*
 * Holds text styling (font, size, color, bold, italic, caps) together with a StylePaint, and
 * measures strings with that paint. Setters only record values and mark dirty bits.
 * applyPendingChanges pushes the marked changes into the paint lazily, before any measuring or
 * getPaint call. Width measuring uses two thirds of the font size when the scale is nonzero, while
 * font spacing and descent use the full size. Small-caps and all-caps text is measured on the
 * upper-cased string, with lower-case runs shrunk.
 */
package com.lanrobex.chart;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public final class TextMetrics {
	private String fontName;
	private int color;
	private float fontSize;
	private boolean bold;
	private boolean italic;
	/**
	 * Pending changes: 1 font name, 2 style, 4 size, 8 color.
	 */
	private byte dirtyFlags;
	private float appliedSize;
	private double scale;

	private final float[] glyphWidths = new float[256];
	private final float[] widthBuffer = new float[256];
	private StylePaint paint;
	private RunFormat.Style caps;
	private RunFormat.Strike strike;
	private RunFormat.Underline underline;
	private int underlineColor;
	private float cachedSize;

	/**
	 * Returns the end of the run starting at {@code start} in which every
	 * character either equals its counterpart in {@code reference} or differs
	 * from it. Surrogate pairs are compared as a whole.
	 */
	private static int matchRun(String reference, CharSequence text,
			int start, int end, FlagResult result) {
		boolean state;

		// The first character, or surrogate pair, decides the run's kind, and result.value reports
		// it. Example: with reference "HELLO" and text "Hello", start 0 returns 1 with value true,
		// and start 1 returns 5 with value false.
		char first = text.charAt(start);
		// A char in the surrogate range is compared together with the next char as one unit,
		// provided the pair fits before end.
		if (first >= 0xd800 && first <= 0xdfff && start + 1 < end) {
			state = reference.charAt(start) == text.charAt(start)
					&& reference.charAt(start + 1) == text.charAt(start + 1);
			start += 2;
		} else {
			state = reference.charAt(start) == text.charAt(start);
			start += 1;
		}
		if (result != null) {
			result.value = state;
		}
		if (start < end) {
			if (state) {
				while (start < end) {
					char c = text.charAt(start);
					if (c >= 0xd800 && c <= 0xdfff && start + 1 < end) {
						if (reference.charAt(start) == text.charAt(start)
								&& reference.charAt(start + 1) == text
										.charAt(start + 1)) {
							start += 2;
							continue;
						}
						else
							break;
					}
					if (reference.charAt(start) == text.charAt(start))
						start += 1;
					else
						break;
				}
			} else {
				// A mismatching run continues while chars differ, and stops at the first equal
				// char or equal pair.
				while (start < end) {
					char c = text.charAt(start);
					if (c >= 0xd800 && c <= 0xdfff && start + 1 < end) {
						if (reference.charAt(start) == text.charAt(start)
								&& reference.charAt(start + 1) == text
										.charAt(start + 1))
							break;
						start += 2;
					} else {
						if (reference.charAt(start) != text.charAt(start))
							start += 1;
						else
							break;
					}
				}
			}
		}
		return start;
	}

	private static final char[] defaultChars = new char[] { 'a' };

	private void applyPendingChanges() {
		if (dirtyFlags != 0) {
			// Font name and style changes share one step, because the typeface and the synthetic
			// bold and skew depend on both.
			if ((dirtyFlags & 0b1) == 1 || (dirtyFlags & 0b10) == 2) {

				int flags = 0;
				if (bold) {
					if (italic) {
						flags = Typeface.BOLD_ITALIC;
					} else {
						flags = Typeface.BOLD;
					}
				} else if (italic) {
					flags = Typeface.ITALIC;
				}
				Typeface typeface = CharProperties.resolveTypeface(fontName);
				paint.setTypeface(typeface);
				// only styles the typeface lacks are simulated
				flags &= ~(typeface.getStyle());
				if ((flags & Typeface.BOLD) == Typeface.BOLD) {
					paint.setFakeBoldText(true);
				} else {
					paint.setFakeBoldText(false);
				}
				if ((flags & Typeface.ITALIC) == Typeface.ITALIC) {
					// A negative skew slants the glyphs to the right, which simulates italic.
					paint.setTextSkewX(-0.25f);
				} else {
					paint.setTextSkewX(0);
				}
				// cachedSize is reset to -1 whenever the typeface or the size changes.
				cachedSize = -1;
			}
			if ((dirtyFlags & 0b1000) == 8) {
				paint.setColor(color);
			}
			if ((dirtyFlags & 0b100) == 4) {
				paint.setTextSize(fontSize);
				appliedSize = fontSize;
				cachedSize = -1;
			}
			// All bits clear together, so a later setter must set its bit again.
			dirtyFlags = 0;
		}
	}

	public TextMetrics() {
		fontName = "Times New Roman";
		color = 0xff000000;
		fontSize = 11;
		bold = false;
		italic = false;
		caps = RunFormat.Style.None;
		// All four bits are set so that the constructor's applyPendingChanges pushes every default
		// into the new paint.
		dirtyFlags = 0b1111;
		underline=RunFormat.Underline.NONE;
		underlineColor=color;
		strike=RunFormat.Strike.None;
		paint = new StylePaint();
		paint.setAntiAlias(true);
		applyPendingChanges();
	}

	/**
	 * @return the paint
	 */
	public StylePaint getPaint() {
		applyTextSize();
		return paint;
	}

	private void applyTextSize() {
		applyPendingChanges();
		// With a nonzero scale the paint uses two thirds of fontSize; for example, 18 gives 12.
		// With a zero scale, the size set by applyPendingChanges stays.
		if (scale != 0) {
			float value = 2 * fontSize / 3;
			if (appliedSize != value) {
				paint.setTextSize(value);
				appliedSize = value;
				cachedSize = -1;
			}
		}
	}

	private void applyFontSize() {
		applyPendingChanges();
		// Restores the full size after a two-thirds measurement, but only when the scale is
		// nonzero. At zero scale the paint already has fontSize.
		if (scale != 0) {
			if (appliedSize != fontSize) {
				paint.setTextSize(fontSize);
				appliedSize = fontSize;
			}
		}
	}

	private float measureWithCaps(String text) {
		applyTextSize();
		Rect rect = new Rect();
		int lengthall = text.length();
		String up = text.toString().toUpperCase();
		float result = 0;
		if (caps != RunFormat.Style.All) {
			int index = 0;
			FlagResult flag = new FlagResult();
			// Widths go into the shared 256-slot buffer, unless the text is longer, in which case
			// they go into a fresh array.
			float[] count = widthBuffer;
			if (index + lengthall > count.length) {
				count = new float[index + lengthall];
			}
			int start = 0;

			while (index < lengthall) {
				// matchRun compares the text with its upper-cased copy. Runs therefore alternate
				// between chars that upper-casing leaves unchanged and chars that it changes.
				index = matchRun(up, text, index, lengthall, flag);

				if (flag.value) {
					paint.getTextBounds(up, start, index, rect);
					int len = index - start;
					float sum1 = 0;
					paint.getTextWidths(up, start, start + len, count);
					for (int i = 0; i < len; i++) {
						sum1 += count[i];
					}
					result += sum1;
					start = index;
				} else {
					// lower-case runs are measured as small capitals
					float size = paint.getTextSize();
					// Example: at paint size 20, the lower-case run of "Hello" is measured as
					// "ELLO" at 14.4, and the size is restored afterwards.
					float value = 0.72f * size;
					paint.setTextSize(value);
					int len = index - start;
					paint.getTextWidths(up, start, start + len, count);
					float sum1 = 0;
					for (int i = 0; i < len; i++) {
						sum1 += count[i];
					}
					result += sum1;

					paint.setTextSize(size);
					start = index;
				}
			}
		} else {
			// For all caps, the width is the ink-bounds width of the upper-cased string.
			paint.getTextBounds(up, 0, lengthall, rect);
			result = rect.width();
		}
		return result;
	}

	public float measureWidth(String s) {
		float result = 0;
		if (s != null) {
			if (caps == RunFormat.Style.None) {
				applyTextSize();
				Rect rect = new Rect();
				int lengthall = s.length();
				// Without caps, the result is the tight bounds width of the glyphs, not their
				// advance width.
				paint.getTextBounds(s, 0, lengthall, rect);
				result = rect.width();
			} else {
				result = measureWithCaps(s);
			}
		}
		return result;
	}

	public float getFontSpacing() {
		applyFontSize();
		return paint.getFontSpacing();
	}

	public float getDescent() {
		applyFontSize();
		Paint.FontMetrics metrics = paint.getFontMetrics();
		return metrics.descent;
	}

	public void setFontName(String name) {
		// Null selects Times New Roman, which is also the default.
		if(name==null)name="Times New Roman";
		if (fontName.compareTo(name) != 0) {
			dirtyFlags |= 0b1;
			fontName = name;
		}
	}

	public void setColor(int color) {
		if (this.color != color) {
			dirtyFlags |= 0b1000;
			this.color = color;
		}
	}

	public void setFontSize(float size) {
		if (fontSize != size) {
			dirtyFlags |= 0b100;
			fontSize = size;
		}
	}

	public void setBold(boolean bold) {
		if (this.bold != bold) {
			dirtyFlags |= 0b10;
			this.bold = bold;
		}
	}

	public void setItalic(boolean italic) {
		if (this.italic != italic) {
			dirtyFlags |= 0b10;
			this.italic = italic;
		}
	}

	/**
	 * Caps changes mark the style bit. applyPendingChanges never reads caps, so the only effect is
	 * a typeface refresh.
	 */
	public void setCaps(RunFormat.Style caps) {
		if (this.caps != caps) {
			dirtyFlags |= 0b10;
			this.caps = caps;
		}
	}

	/**
	 * Scale changes mark the size bit, so the next apply rewrites the paint's text size.
	 */
	public void setScale(double scale) {
		if (this.scale != scale) {
			dirtyFlags |= 0b100;
			this.scale = scale;
		}
	}

	/**
	 * Underline, underline color and strike are only stored; they set no dirty bit.
	 */
	public void setUnderline(RunFormat.Underline v) {
		underline=v;
	}

	public void setUnderlineColor(int icv) {
		underlineColor=icv;
	}

	public void setStrike(RunFormat.Strike value) {
		strike=value;
	}

}
