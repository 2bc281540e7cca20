package com.lanrobex.chart;

import android.graphics.Typeface;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Character properties for {@link Content}.
 * 
 */
public final class CharProperties extends TextRange2 {
	
	/** Typeface cache. Soft reference is used so that unused typefaces are clean up automatically. */
	private static final ConcurrentMap<String, SoftReference<Typeface>> typefaceCache = new ConcurrentHashMap<String, SoftReference<Typeface>>();
	
	/**
	 * rawX and rawY are held in converted units, not pixels. getXPixels, getYPixels and setRaw
	 * convert between the two.
	 */
	protected int fontNameIndex, end, start, fontSize, color, highlight, emphasis, underlineType, rawX, rawY, strikeType, charset, pitch, charSpacing;
	protected String text;
	protected boolean bold, italic, complexScript, fontSet, rtl, allCaps,
		shadow, imprint, outline, smallCaps, emboss, vanish, hiddenText;
	protected boolean superscript, subscript;
	protected boolean overrideBold, overrideItalic, overrideSize, overrideColor, overrideStrike, overrideHidden,
		overrideScript, overrideSpacing, overrideUnderline, overrideEmphasis, overrideEffects, overrideFont, overrideTypeface, 
		overrideSkew;
	
	protected CharProperties baseStyle;

	/** The index of the part attached to this run (a picture or shape), -1 for none. */
	protected int attachedIndex = -1;
	
	protected boolean useAscii = false, useHAnsi= false, useComplex = false, useLatin = false, useEastAsia = false, useSymbol = false;
	protected boolean useAutoColor;

	/** Tracked changes: deleted (key 131), inserted (132), its format changed (138). */
	protected boolean deleted, inserted, formatChanged;

	/** A special character the reader wrote as a run of its own (key 126): a break, a soft hyphen, a note mark. */
	protected boolean symbol;

	/** The underline's color (key 113) and the text decoration (key 115: 4 primary, 2 secondary). */
	protected int underlineColor, decoration;

	/** A placed frame's rotation (key 121). */
	protected int rotation;

	/** A picture's index in the text's pictures (key 118 on U+E005), -1 for none; its size once measured. */
	protected int imageIndex = -1, imageWidth = -1, imageHeight = -1;

	/** The index of the ruby laid out over this run, -1 for none. */
	protected int wordArtIndex = -1;
	
	protected CharProperties() {
		// -1 marks "no raw position". hasBounds needs both coordinates set.
		rawX = -1;
		rawY = -1;
		text = " ";
		complexScript = false;
		fontSet = false;
		rtl = false;
	}

	public final boolean isFontSet() {
		return fontSet;
	}

	public final boolean hasBounds() {
		return rawX != -1 && rawY != -1; 
	}
	
	public final int getXPixels() {
		return UnitConverter.twipsToPx(rawX);
	}
	public final int getYPixels() {
		return UnitConverter.twipsToPx(rawY);
	}

	/** Get the character spacing */
	public final int getCharSpacing() {
		return charSpacing;
	}
	
	public final void setRaw(int rawx, int rawy) {		
		this.rawX = UnitConverter.pixelsToTwips(rawx);
		this.rawY = UnitConverter.pixelsToTwips(rawy);
	}
	
	public final boolean hasLatinFont() {
		return useAscii || useHAnsi;
	}
	
	public final boolean hasComplexFont() {
		return useComplex || useSymbol;
	}
	
	public final boolean hasEastAsiaFont() {
		return useLatin || useEastAsia; 		
	}
	
	public final String getText() {
		return text;
	}
	
	@Override
	public final int getStart() {
		return this.start;
	}
	
	@Override
	public final int getEnd() {
		return this.end;
	}
	
	@Override
	public final void shift(int delta) {
		// Moves both ends by delta, so the length of the range is unchanged.
		this.start += delta;
		this.end += delta;
	}

	public final int getFontNameIndex() {
		return fontNameIndex;
	}

	public final int getFontSize() {
		return fontSize;
	}
	
	/**
	 * Order matters: superscript wins over subscript, and subscript over small caps. The compound
	 * assignment truncates to int. Example: 15 px subscript gives 15 * 0.62 = 9.3, stored as 9.
	 * fontSize is in half-points (key 107), ten twips each: 24 (12 pt) is 16 px at scale 1.
	 */
	private float computeSize () {
		int tSize = UnitConverter.twipsToPx(fontSize * 10);
		if (superscript)
			tSize *= 0.6f;
		else if (subscript)
			tSize *= 0.62f;
		else if (smallCaps)
			tSize *= 0.75f;
		return tSize;
	}
	
	public final float getAscentOffset () {
		// Example: a 20 px superscript gives 12, and an ascent offset of 12 * 0.44 = 5.28.
		return computeSize() * 0.44f;
	}
	
	public final float getDescentOffset () {
		return computeSize () * 0.16f;
	}
	
	public final boolean isSuperscript() {
		return superscript;
	}
	
	public final boolean isSubscript() {
		return subscript;
	}
	
	public final boolean isImprint() {
		return imprint;
	}
	
	public final boolean isShadow() {
		return shadow;
	}
	
	public final boolean isEmboss() {
		return emboss;
	}
	
	public final boolean isOutline() {
		return outline;
	}
	
	public final boolean isAllCaps() {
		return allCaps;
	}
	
	public final boolean isSmallCaps() {
		return smallCaps;
	}
	
	public final int getColor() {
		return color;
	}
	
	public final int getColorValue() {
		return color;
	}
	
	public final int getHighlight() {
		return highlight;
	}
	
	/** Get the effective highlight color: a fixed color when useAutoColor is set, otherwise the highlight. */
	public final int getEffectiveHighlight() {
		return useAutoColor ? -6940 : highlight;
	}
	
	public final boolean isBold() {
		return bold;
	}
	
	public final boolean isItalic() {
		return italic;
	}
	
	public final boolean hasUnderline() {
		// Only positive types count as underlined. Zero or a negative value means none.
		return underlineType > 0;
	}
	
	public final int getUnderlineType() {
		return underlineType;
	}
	
	public final int getStrikeType() {
		return strikeType;
	}
	
	/**
	 * The emphasis mark: 1 dot, 2 comma, 3 circle, 4 dot below.
	 */
	public final int getEmphasis() {
		return emphasis;
	}
	
	public final boolean hasEmphasis() {
		return emphasis > 0;
	}

	public final boolean isSingleEmphasis() {
		return emphasis == 1;
	}

	public final boolean isAttached() {
		return attachedIndex >= 0;
	}

	public final int getAttachedIndex() {
		return attachedIndex;
	}

	public final boolean isDeleted() {
		return deleted;
	}

	public final boolean isInserted() {
		return inserted;
	}

	public final boolean isFormatChanged() {
		return formatChanged;
	}

	public final boolean isSymbol() {
		return symbol;
	}

	/**
	 * A page (U+E000), column (U+E001) or line (U+E002) break: the line ends after it.
	 */
	public final boolean isBreakSymbol() {
		return attachedIndex < 0 && text.length() > 0 && text.charAt(0) >= '\ue000' && text.charAt(0) <= '\ue002';
	}

	/**
	 * What a break or special character shows in place of its own character: nothing.
	 */
	public final String getSymbolText() {
		return "";
	}

	public final boolean isImage() {
		return imageIndex >= 0;
	}

	public final int getImageIndex() {
		return imageIndex;
	}

	public final boolean hasImageSize() {
		return imageWidth >= 0;
	}

	/**
	 * Keeps the picture's size once its bounds are read, so they are read once.
	 */
	public final void setImageSize(int width, int height) {
		imageWidth = width;
		imageHeight = height;
	}

	public final int getImageWidth() {
		return imageWidth;
	}

	public final int getImageHeight() {
		return imageHeight;
	}

	public final boolean hasWordArt() {
		return wordArtIndex >= 0;
	}

	public final int getWordArtIndex() {
		return wordArtIndex;
	}

	public final int getUnderlineColor() {
		return underlineColor;
	}

	public final boolean hasPrimaryDecoration() {
		return decoration == 4;
	}

	public final boolean hasSecondaryDecoration() {
		return decoration == 2;
	}

	public final int getRotation() {
		return rotation;
	}

	public final int getEmphasisPosition() {
		return emphasis == 4 ? Emphasis.POSITION_BELOW : Emphasis.POSITION_ABOVE;
	}

	/**
	 * A strike through: 1 single, 2 double.
	 */
	public final boolean hasStrike() {
		return strikeType == 1 || strikeType == 2;
	}

	public final boolean isSingleStrike() {
		return strikeType == 1;
	}
	
	/** Apply the properties overridden by the base style to the paint */
	public final void applyBaseStyle(Content content, CharPaint paint) {
		// Runs only when the font is overridden and a base style exists. Each aspect is applied
		// only if the base style overrides it.
		if(overrideFont && baseStyle != null) {
			if(baseStyle.overrideTypeface) {
				String fname = content.getFontName(baseStyle.fontNameIndex);
				//Look up the typeface in the cache.
				SoftReference<Typeface> ref = typefaceCache.get(fname);
				Typeface tf = null;
				if (ref != null)
					tf = ref.get();
				if (tf == null) {
					tf = FontLoader.load(fname);
					typefaceCache.put(fname, new SoftReference<Typeface>(tf));
				}
				
				paint.setTypeface(tf);
			}
			paint.reducedSize = baseStyle.superscript || baseStyle.subscript || baseStyle.smallCaps;
			// baseFontSize keeps the unscaled size only when the base style both reduces and
			// overrides the size.
			if (paint.reducedSize && baseStyle.overrideSize)
				paint.baseFontSize = baseStyle.fontSize;
			if(baseStyle.overrideSize) {
				paint.setTextSize(baseStyle.computeSize());
			}
			if(baseStyle.overrideColor ) {
				// A forced paint color always wins over the style color.
				paint.setColor(paint.useForcedColor ? paint.forcedColor : baseStyle.color);
			}
			if(baseStyle.overrideBold) {
				paint.setFakeBoldText(baseStyle.bold);
			}
			if(baseStyle.overrideSkew) {
					paint.setTextSkewX(baseStyle.italic ? -0.25f : 0);
			}

		}
	}

	/** Setup the text drawing object with the correct font, color, and style */
	public final void setupPaint(Content content, CharPaint paint) {
		String fname = content.getFontName(fontNameIndex);

		//Look up the typeface in the cache.
		SoftReference<Typeface> ref = typefaceCache.get(fname);
		Typeface tf = null;
		if (ref != null)
			tf = ref.get();
		if (tf == null) {
			tf = FontLoader.load(fname);
			typefaceCache.put(fname, new SoftReference<Typeface>(tf));
		}

		paint.setTypeface(tf);
		// For reduced sizes, the unscaled font size is kept in baseFontSize before computeSize
		// scales it.
		paint.reducedSize = superscript || subscript || smallCaps;
		if (paint.reducedSize)
			paint.baseFontSize = fontSize;
		paint.setTextSize(computeSize());
		paint.setColor(paint.useForcedColor ? paint.forcedColor : color); 
		paint.setFakeBoldText(bold);
		// Italic is synthesized by skewing the text by -0.25.
		paint.setTextSkewX(italic ? -0.25f : 0);
	}

	@Override
	public final String toString() {
		return String.format("%s[%d, %d)", getClass().getSimpleName(), start, end);
	}

	/** Resolve a typeface by name. Use cache to speed up font loading. */
	public static Typeface resolveTypeface(String fname) {
		//Look up the typeface in the cache.
		SoftReference<Typeface> ref = typefaceCache.get(fname);
		Typeface tf = null;
		if (ref != null)
			tf = ref.get();
		if (tf == null) {
			tf = FontLoader.load(fname);
			typefaceCache.put(fname, new SoftReference<Typeface>(tf));
		}
		return tf;
	}

	public final boolean isIncomplete() {
		return rtl;
	}

	public final int getCharset() {
		return charset;
	}

	public final boolean isComplexScript() {
		return complexScript;
	}

	public final int getPitch() {
		return pitch;
	}

	public final boolean isVanish() {
		return vanish;
	}

	public final boolean isHiddenText() {
		return hiddenText;
	}

	public final boolean isOverrideFont() {
		return overrideFont;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final CharProperties other = (CharProperties) obj;
		if (this.end != other.end) {
			return false;
		}
		if (this.start != other.start) {
			return false;
		}
		return true;
	}
	
}
