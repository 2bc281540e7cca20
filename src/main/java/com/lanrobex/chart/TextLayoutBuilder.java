/*
 * Measures a span of document text character by character so that a line breaker can lay it out.
 * layoutLine and measureRange both split the span into runs that share one CharProperties, set up
 * a paint for each run and measure its glyphs. Per character they store the width, vertical
 * metrics, properties and break flags in parallel arrays indexed by offset minus start. layoutLine
 * also sizes images, attached objects and word art and collects them as floating items.
 * measureRange reduces the arrays to a bounding size. Each call reallocates the arrays, so they
 * only describe the most recent call.
 */
package com.lanrobex.chart;

import android.graphics.Rect;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class TextLayoutBuilder {
	/**
	 * Document offset of the first measured character and the number of characters measured; every
	 * array below is indexed by offset minus start.
	 */
	public int start, length;
	/**
	 * Cleared and refilled by each layoutLine call with the attached objects and word art that are
	 * drawn apart from the text flow.
	 */
	public List<LayoutElement3> floatingItems = new ArrayList<LayoutElement3>();

	public char[] chars;
	public boolean[] canBreakAfter;
	/**
	 * True for spaces, tabs, newlines and break symbols.
	 */
	public boolean[] forceBreak;
	public float[] charWidths;
	public CharMetrics[] charStyles;
	public CharProperties[] charElements;

	/**
	 * Optional source of the available line width; when null, images and objects are never scaled
	 * or stretched to fit.
	 */
	public LineWidthProvider widthProvider;

	StylePaint measurePaint = new StylePaint();

	private final StylePaint textPaint = new StylePaint();

	/**
	 * Returns the next multiple of 30 that is strictly greater than x, because the integer cast
	 * truncates: 0 gives 30, 45 gives 60 and 60 gives 90.
	 */
	public static float snapToTabStop(float x) {
		int nStop = (int) ((x + 30) / 30);
		return nStop * 30;
	}

	/**
	 * Fills the per-character arrays for the document range startOff (inclusive) to endOff
	 * (exclusive) and rebuilds floatingItems. Glyph widths come from textPaint, which each run
	 * reconfigures; loader supplies image bounds and is handed to the object renderers.
	 */
	public final void layoutLine(Content chart, ImageLoader2 loader, int startOff,
			int endOff) {
		start = startOff;
		length = endOff - startOff;

		chars = new char[length];
		canBreakAfter = new boolean[length];
		forceBreak = new boolean[length];
		charWidths = new float[length];
		charStyles = new CharMetrics[length];
		charElements = new CharProperties[length];
		floatingItems.clear();

		CharSequence spanned = chart.getText(startOff, endOff);
		TextUtils.getChars(spanned, 0, length, chars, 0);
		float[] temps = new float[length];
		// i jumps a whole run at a time; the run is cut at endOff so that a style reaching past
		// the range is not overrun.
		for (int i = startOff; i < endOff;) {
			CharProperties ce = charElements[i - startOff];
			// The arrays are fresh, so the slot at a run start is always empty and properties are
			// fetched once per run.
			if (ce == null) {
				ce = charElements[i - startOff] = chart.getCharProperties(i);
			}
			int textLen = Math.min(ce.getEnd(), endOff) - i;
			final boolean hasTextItem = ce.isFormatChanged();
			if (hasTextItem) {
				// In the two Original review states, formatted text that is not deleted is
				// measured with applyBaseStyle instead of setupPaint.
				switch (LayoutConfig.getInstance().reviewState) {
				case FinalStat:
				case FinalShowReviStat:
					ce.setupPaint(chart, textPaint);
					break;
				case OriginalStat:
				case OriginalShowReviStat:
					if (ce.isDeleted())
						ce.setupPaint(chart, textPaint);
					else
						ce.applyBaseStyle(chart, textPaint);
					break;
				default:
					ce.setupPaint(chart, textPaint);
				}
			} else {
				ce.setupPaint(chart, textPaint);

			}

			CharMetrics style = CharMetrics.measure(textPaint);
			// Measures the whole run at once; the special cases below then overwrite single
			// widths.
			textPaint.getTextWidths(chars, i - startOff, textLen, temps);
			System.arraycopy(temps, 0, charWidths, i - startOff, textLen);
			for (int j = i; j < i + textLen; j++) {
				char c = chars[j - startOff];

				forceBreak[j - startOff] = isSpaceAt(j) || c == '\n'
						|| ce.isBreakSymbol();
				// Breaks are also allowed after hidden text, symbols, images and attached objects,
				// so each of these can end a line on its own.
				canBreakAfter[j - startOff] = canBreakAt(j, endOff)
						|| ce.isVanish() || ce.isBreakSymbol() || ce.isSymbol()
						|| ce.isImage() || ce.isAttached();
				charElements[j - startOff] = ce;
				charStyles[j - startOff] = style;
				if (c == '\n' || ce.isVanish()) {
					charWidths[j - startOff] = 0f;
				} else if (c == '\t') {
					// Tabs get a fixed width of 30 because they are snapped from position 0, not
					// from their real x position.
					charWidths[j - startOff] = snapToTabStop(0);
				} else if (ce.isBreakSymbol() || ce.isSymbol()) {
					String s = ce.getSymbolText();
					int width = s.length();
					float w = textPaint.measureText(s, 0, width);
					charWidths[j - startOff] = w;
					
				} else if (ce.isImage()) {
					// Image bounds are queried from the loader only once and cached on the
					// properties for later calls.
					if (!ce.hasImageSize()) {
						ImageResource image = chart.getImageResource(ce.getImageIndex());
						Rect rc = new Rect();
						loader.checkBounds(image, rc);
						ce.setImageSize(rc.width(), rc.height());
					}

					int targetWidth = ce.getImageWidth();
					// Clamped to at least 1 so that the scale below never divides by zero.
					targetWidth = Math.max(1, targetWidth);
					int targetHeight = ce.getImageHeight();
					targetHeight = Math.max(1, targetHeight);
					if (widthProvider != null) {
						int m = widthProvider.getWidth();
						if (targetWidth > m) {
							// Scales the height by the same ratio as the width: a 400x300 image on
							// a 200-wide line becomes 200x150.
							targetHeight = (int) ((double) m / targetWidth * targetHeight);
							targetWidth = m;
						}
					}

					charWidths[j - startOff] = targetWidth;
					charStyles[j - startOff] = CharMetrics.forObject(targetHeight);
				} else if (ce.isAllCaps() || ce.isSmallCaps()) {
					chars[j - startOff] = Character.toUpperCase(c);
					charWidths[j - startOff] = textPaint.measureText(chars,
							j - startOff, 1);
				} else if (ce.isAttached()) {
					ConvertedObject convobj = chart.getObject(ce.getAttachedIndex());
					RectSize size = convobj.getRectSize();
					WrapType type = convobj.getWrapType();
					// Inline objects take their own size in the line and TopAndBottom objects take
					// the whole line width. Every other wrap type gets zero width and height, so
					// the text flows as if the object were absent.
					switch (type) {
					case Inline:
						charStyles[j - startOff] = CharMetrics.forObject((int) size.height);
						charWidths[j - startOff] = size.width;
						break;
					case TopAndBottom:
						charStyles[j - startOff] = CharMetrics.forObject((int) size.height);
						if (widthProvider != null) {
							charWidths[j - startOff] = widthProvider.getWidth();
						} else {
							charWidths[j - startOff] = size.width;
						}
						break;
					case Square:
					case Tight:
					case Through:
					case FloatOverText:
					case LineInTextBelow:
						charStyles[j - startOff] = CharMetrics.forObject(0);
						charWidths[j - startOff] = 0;
						break;
					default:
						charStyles[j - startOff] = CharMetrics.forObject(0);
						charWidths[j - startOff] = 0;
						break;
					}

					// Chooses a renderer from the object's wrapper class. A wrapper class with no
					// case here leaves shape null, and no floating item is made.
					if (type != WrapType.UnKnown) {
						AbstractGeometryDrawable shape = null;
						UnitScalable l = new UnitScalable();
						if (ModelWrapper.class.isInstance(convobj)) {
							if (ParagraphWrapper2.class.isInstance(convobj)) {
								ParagraphWrapper2 m = ParagraphWrapper2
										.class.cast(convobj);
								shape = new CartesianChartView(ce.getAttachedIndex(), m,
										chart.getTextSource().settings, loader, l);
							} else if (ContainerWrapper.class
									.isInstance(convobj)) {
								ContainerWrapper m = ContainerWrapper.class
										.cast(convobj);
								shape = new CartesianChartView2(ce.getAttachedIndex(), m,
										chart.getTextSource().settings, loader, l);
							} else if (BarSeriesWrapper.class
									.isInstance(convobj)) {
								BarSeriesWrapper m = BarSeriesWrapper.class
										.cast(convobj);
								shape = new ChartView(ce.getAttachedIndex(),
										m, chart.getTextSource().settings, loader, l);
							} else if (DataSeriesWrapper.class
									.isInstance(convobj)) {
								DataSeriesWrapper m = DataSeriesWrapper.class
										.cast(convobj);
								shape = new ChartRenderer(ce.getAttachedIndex(),
										m, loader, chart.getTextSource().settings, l);
							}
						} else {
							if (convobj.isLeaf()) {
								shape = new InlineFloatRenderer(ce.getAttachedIndex(),
										convobj, chart.getTextSource().settings, loader, l, false);
							} else if (convobj.isGroup()) {
								shape = new GroupShape(ce.getAttachedIndex(),
										convobj, chart.getTextSource().settings, loader,
										l, false);
							
							}
						}
						if (shape != null) {
							shape.attachGroup(widthProvider);
							FloatingLayoutItem fItem = new FloatingLayoutItem(
									ce, shape);
							// Objects hidden by the review state (inserted text in OriginalStat,
							// deleted text in FinalStat) get no floating item; continue moves on
							// to the next character.
							if ((ce.isInserted() && LayoutConfig
									.getInstance().reviewState == PageView.ReviewState.OriginalStat)
									|| (ce.isDeleted() && LayoutConfig
											.getInstance().reviewState == PageView.ReviewState.FinalStat)) {
								continue;
							}
							floatingItems.add(fItem);
						}

					}
				} else if (ce.hasWordArt()) {
					int resId = ce.getWordArtIndex();
					RubyHolder info = chart.wordArts.get(resId);

					if (info.drawable != null) {
						// Gives the word art the line width provider before its layout size is
						// computed.
						info.drawable.setParentWordLayout(widthProvider);
					}
					FloatingWordItem floatItem = new FloatingWordItem(ce, info);
					floatingItems.add(floatItem);

					RectSize size = info.drawable.createLayout();

					charStyles[j - startOff] = CharMetrics.forWordArt(
							(int) size.height, Math.round(style.getHeight() / 2));
					charWidths[j - startOff] = size.width;
				}

			}
			// This local start shadows the field and holds the run's array index.
			int start = i - startOff;
			// Review state is applied after all per-character measuring, so it overrides every
			// width and metric set above, images and objects included.
			if (ce.isDeleted()) {
				switch (LayoutConfig.getInstance().reviewState) {
				case FinalStat:
					// 如果隐藏，直接输出零宽度的字符
					charStyles[start] = CharMetrics.zero();
					charWidths[start] = 0;

					for (int j = 1; j < textLen; j++) {
						charStyles[start + j] = charStyles[start];
						charWidths[start + j] = charWidths[start];
					}
					break;
				default:
					break;
				}
			} else if (ce.isInserted()) {
				switch (LayoutConfig.getInstance().reviewState) {
				case OriginalStat:
					// 如果隐藏，直接输出零宽度的字符
					charStyles[start] = CharMetrics.zero();
					charWidths[start] = 0;

					for (int j = 1; j < textLen; j++) {
						charStyles[start + j] = charStyles[start];
						charWidths[start + j] = charWidths[start];
					}
					break;
				default:
					break;
				}
			} else if (hasTextItem) {
				switch (LayoutConfig.getInstance().reviewState) {
				default:
					break;
				}
			}
			i += textLen;
		}
	}

	/**
	 * i is a document offset, not an array index.
	 */
	private boolean isSpaceAt(int i) {
		char c = chars[i - start];
		return c == ' ' || c == '\t';
	}

	/**
	 * Decides whether a line may break after the character at offset i. Code points below 0x2E80
	 * follow the Latin rules and the rest follow the CJK rules. Example: in "2024/05", the slash
	 * is followed by a digit and so gives no break. In "a/b" it does.
	 */
	private boolean canBreakAt(int i, int end) {
		char c = chars[i - start];
		if (c < 0x2E80) {
			if (c == ' ' || c == '\t' || c == '\n' || // space or new line
					c == '/' && (i + 1 >= end || !Character.isDigit(chars[i
							+ 1 - start])) || // not yyyy/mm/dd style date
					i + 1 < end && chars[i + 1 - start] >= 0x2E80) { // Break
																		// between
																		// Latin
																		// and
																		// CJK
				return true;
			}
			return false;
		} else {
			// A CJK character followed by a Latin letter or digit always allows a break. Between
			// two CJK characters, the first must permit breaking after it and the second must
			// permit breaking before it.
			if (i + 1 < end && chars[i + 1 - start] < 0x2E80
					&& Character.isLetterOrDigit(chars[i + 1 - start])) // Break
																		// between
																		// CJK
																		// and
																		// Latin
				return true;
			else
				return isBreakClass(c, true)
						&& i + 1 < end
						&& isBreakClass(chars[i + 1 - start], false);
		}
	}

	/**
	 * Tells whether c belongs to a class that permits a break on the given side. breakAfter true
	 * asks about the side after c, and false asks whether c may start a new line.
	 */
	private static boolean isBreakClass(char c, boolean breakAfter) {
		if (c >= 0x2E80 && c <= 0x2FFF || c == 0x3000) { // CJKV Ideographs
			return true;
		} else if (c >= 0x3040 && c <= 0x309F) { // Hiragana
			if (breakAfter) {
				return true;
			} else {
				// The listed code points may not begin a line, so no break is placed before them.
				switch (c) {
				case 0x3041:
				case 0x3043:
				case 0x3045:
				case 0x3047:
				case 0x3049:
				case 0x3063:
				case 0x3083:
				case 0x3085:
				case 0x3087:
				case 0x308E:
				case 0x3095:
				case 0x3096:
				case 0x309B:
				case 0x309C:
				case 0x309D:
				case 0x309E:
					return false;
				default:
					return true;
				}
			}
		} else if (c >= 0x30A0 && c <= 0x30FF) { // Katakana
			if (breakAfter) {
				return true;
			} else {
				switch (c) {
				case 0x30A0:
				case 0x30A1:
				case 0x30A3:
				case 0x30A5:
				case 0x30A7:
				case 0x30A9:
				case 0x30C3:
				case 0x30E3:
				case 0x30E5:
				case 0x30E7:
				case 0x30EE:
				case 0x30F5:
				case 0x30F6:
				case 0x30FB:
				case 0x30FC:
				case 0x30FD:
				case 0x30FE:
					return false;
				default:
					return true;
				}
			}
		} else if (c >= 0x3400 && c <= 0x4DB5) { // Ideographs Ext A
			return true;
		} else if (c >= 0x4E00 && c <= 0x9FBB) { // Ideographs
			return true;
		} else if (c >= 0xF900 && c <= 0xFAD9) { // Ideographs (Compatibility)
			return true;
		} else if (c >= 0xA000 && c <= 0xA48F) { // Yi
			return true;
		} else if (c >= 0xA490 && c <= 0xA4CF) { // Yi Radical
			return true;
		} else if (c >= 0xFE62 && c <= 0xFE66) { // Small Forms
			return true;
		} else if (c >= 0xFF10 && c <= 0xFF19) { // Fullwidth digits
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True when a break is allowed after index or when the character is one of the fixed set of
	 * punctuation characters in the string.
	 */
	public final boolean isClosingPunctuationAt(int index) {
		return canBreakAfter[index - start]
				|| "!%),.:;<>?]}\u00a2\u00a8\u00b0\u00b7\u02c7\u02c9+-\u2015\u2016\u2019\u201d\u2026\u2030\u2032\u2033\u203a\u3000\u2103\u2236\u3001\u3002\u3003\u3009\u300b\u300d\u300f\u3011\u3015\u3017\u301e\ufe36\ufe3a\ufe3e\ufe40\ufe44\ufe5a\ufe5c\ufe5e\uff01\uff02\uff05\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff40\uff5c\uff5d\uff5e\uffe0$([{\u00a3\u00a5\u00b7\u2018\u201c\u3008\u300a\u300c\u300e\u3010\u3014\u3016\u301d\ufe59\ufe5b\ufe5d\uff04\uff08\uff0e\uff3b\uff5b\uffe1\uffe5"
						.indexOf(chars[index - start]) != -1;
	}

	/**
	 * Repeats the run measuring of layoutLine without touching floatingItems. Images, attached
	 * objects and word art keep their plain glyph widths. It uses a local paint and returns an
	 * estimated size of the text on two lines.
	 */
	public final RectSize measureRange(Content chart, int startOff, int endOff) {
		start = startOff;
		length = endOff - startOff;

		chars = new char[length];
		canBreakAfter = new boolean[length];
		forceBreak = new boolean[length];
		charWidths = new float[length];
		charStyles = new CharMetrics[length];
		charElements = new CharProperties[length];

		// Paragraph properties are fetched only at run starts.
		ParagraphProperties2[] paras = new ParagraphProperties2[length];

		float[] temps = new float[length];

		StylePaint textPaint = new StylePaint();

		CharSequence spanned = chart.getText(startOff, endOff);
		TextUtils.getChars(spanned, 0, length, chars, 0);
		int lineBreakIndex = -1;
		for (int i = startOff; i < endOff;) {
			CharProperties ce = charElements[i - startOff];
			if (ce == null) {
				charElements[i - startOff] = ce = chart.getCharProperties(i);
			}
			if (paras[i - startOff] == null) {
				paras[i - startOff] = chart.getParagraphProperties(i);
			}
			int textLen = Math.min(ce.getEnd(), endOff) - i;
			final boolean hasTextItem = ce.isFormatChanged();
			if (hasTextItem) {
				PageView.ReviewState t = LayoutConfig
						.getInstance().reviewState;
				switch (t) {
				case FinalStat:
				case FinalShowReviStat:
					ce.setupPaint(chart, textPaint);
					break;
				case OriginalStat:
				case OriginalShowReviStat:
					if (ce.isDeleted())
						ce.setupPaint(chart, textPaint);
					else
						ce.applyBaseStyle(chart, textPaint);
					break;
				default:
					ce.setupPaint(chart, textPaint);
				}
			} else {
				ce.setupPaint(chart, textPaint);

			}
			CharMetrics style = CharMetrics.measure(textPaint);
			textPaint.getTextWidths(chars, i - startOff, textLen, temps);
			System.arraycopy(temps, 0, charWidths, i - startOff, textLen);
			for (int j = i; j < i + textLen; j++) {
				char c = chars[j - startOff];

				forceBreak[j - startOff] = isSpaceAt(j) || c == '\n'
						|| ce.isBreakSymbol();
				canBreakAfter[j - startOff] = canBreakAt(j, endOff)
						|| ce.isVanish() || ce.isBreakSymbol() || ce.isSymbol()
						|| ce.isImage() || ce.isAttached() || ce.hasWordArt();
				charElements[j - startOff] = ce;
				charStyles[j - startOff] = style;
				if (c == '\n' || ce.isVanish()) {
					charWidths[j - startOff] = 0f;
					// Overwritten for each newline or hidden character, so it ends up at the last
					// one.
					lineBreakIndex = j - startOff;
				} else if (c == '\t') {
					charWidths[j - startOff] = snapToTabStop(0);
				} else if (ce.isBreakSymbol() || ce.isSymbol()) {
					String s = ce.getSymbolText();
					int width = s.length();
					float w = textPaint.measureText(s, 0, width);
					charWidths[j - startOff] = w;

				} else if (ce.isImage()) {

				} else if (ce.isAllCaps() || ce.isSmallCaps()) {
					chars[j - startOff] = Character.toUpperCase(c);
					charWidths[j - startOff] = textPaint.measureText(chars,
							j - startOff, 1);
				} else if (ce.isAttached()) {
				} else if (ce.hasWordArt()) {

				}

			}
			int start = i - startOff;
			if (ce.isDeleted()) {
				switch (LayoutConfig.getInstance().reviewState) {
				case FinalStat:
					// 如果隐藏，直接输出零宽度的字符
					charStyles[start] = CharMetrics.zero();
					charWidths[start] = 0;

					for (int j = 1; j < textLen; j++) {
						charStyles[start + j] = charStyles[start];
						charWidths[start + j] = charWidths[start];
					}
					break;
				default:
					break;
				}
			} else if (ce.isInserted()) {
				switch (LayoutConfig.getInstance().reviewState) {
				case OriginalStat:
					// 如果隐藏，直接输出零宽度的字符
					charStyles[start] = CharMetrics.zero();
					charWidths[start] = 0;

					for (int j = 1; j < textLen; j++) {
						charStyles[start + j] = charStyles[start];
						charWidths[start + j] = charWidths[start];
					}
					break;
				default:
					break;
				}
			} else if (hasTextItem) {
				switch (LayoutConfig.getInstance().reviewState) {
				default:
					break;
				}
			}
			i += textLen;
		}

		if (lineBreakIndex >= 0) {
			// two lines split at the last line break: widest line, stacked heights
			double w1 = 0;
			double h1 = 0;
			for (int i = 0; i < lineBreakIndex; i++) {
				w1 += charWidths[i];
				h1 = Math.max(h1, charStyles[i].getHeight());
			}
			double w2 = 0;
			double h2 = 0;
			for (int i = lineBreakIndex + 1; i < chars.length; i++) {
				w2 += charWidths[i];
				h2 = Math.max(h2, charStyles[i].getHeight());
			}
			return new RectSizes.Builder(0, 0, Math.max(w1, w2), h1 + h2).build();
		} else {
			// no line break: the text is spread evenly over two lines
			double w = 0;
			double h = 0;
			for (int i = 0; i < chars.length; i++) {
				w += charWidths[i];
				h = Math.max(h, charStyles[i].getHeight());
			}
			// Example: a total width of 101 and a height of 20 give 51 by 40.
			w = Math.ceil(w / 2);
			return new RectSizes.Builder(0, 0, w, h * 2).build();
		}
	}
}
