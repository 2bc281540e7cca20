/*
 * Holds a paragraph's layout settings over a text range given by start and end positions. Lengths
 * are stored raw and converted through UnitConverter on every get: spacing to device or screen
 * units, and indents to view units. The line-spacing getters check the rule first, so callers must
 * read getLineSpacingRule before picking one.
 */
package com.lanrobex.chart;

public final class ParagraphProperties2 extends ExtendedTextRange {

	protected int startIndent, endIndent;
	protected Alignment alignment;
	protected LineSpacingRule lineSpacingRule;
	protected int lineSpacing;
	protected int spaceAfter, spaceBefore;
	protected int hangingIndent;
	protected CharProperties borders;
	protected int[] tabStops;
	protected int numberingId;
	protected int styleId;


	private int startPos, endPos;
	/**
	 * Built during field initialisation with this object, which happens before the constructor
	 * body sets startPos and endPos.
	 */
	public final ParagraphLayout helper = new ParagraphLayout(this);

	public boolean hasNumbering() {
		// A numbering id of -1 means the paragraph has no numbering.
		return numberingId != -1;
	}

	public int getNumberingId() {
		return numberingId;
	}

	public int getStyleId() {
		return styleId;
	}

	public int[] getTabStops() {
		return tabStops;
	}

	public CharProperties getBorders() {
		return borders;
	}

	public int getSpaceBefore() {
		return UnitConverter.twipsToDevice(spaceBefore);
	}

	public int getSpaceAfter() {
		return UnitConverter.twipsToDevice(spaceAfter);
	}

	public LineSpacingRule getLineSpacingRule() {
		return lineSpacingRule;
	}

	/**
	 * Throws unless the rule is MULTIPLIER; the raw value goes through unitsToInches rather than a
	 * twips conversion.
	 */
	public float getMultiplierSpacing() {
		if (lineSpacingRule != LineSpacingRule.MULTIPLIER) {
			throw new UnsupportedOperationException("wrong line spacing rule: "
					+ lineSpacingRule);
		}
		return UnitConverter.unitsToInches(lineSpacing);
	}

	public int getFixedSpacing() {
		if (lineSpacingRule != LineSpacingRule.FIXED) {
			throw new UnsupportedOperationException("wrong line spacing rule: "
					+ lineSpacingRule);

		}
		return UnitConverter.twipsToScreen(lineSpacing);
	}

	public int getStartIndent() {
		return UnitConverter.twipsToView(startIndent);
	}

	public int getEndIndent() {
		return UnitConverter.twipsToView(endIndent);
	}

	public int getHangingIndent() {
		return UnitConverter.twipsToView(hangingIndent);
	}

	protected ParagraphProperties2(int start, int end) {
		startPos = start;
		endPos = end;
	}

	@Override
	public final int getStart() {
		return startPos;
	}

	@Override
	public final int getEnd() {
		return endPos;
	}

	@Override
	public final void shift(int offset) {
		startPos += offset;
		endPos += offset;
	}

	/**
	 * True for the same paragraph of the text: the same range.
	 */
	public final boolean sameAs(ParagraphProperties2 other) {
		// Compares only the positions, so two paragraphs over the same range count as the same
		// even when their settings differ.
		return startPos == other.startPos && endPos == other.endPos;
	}

	public final Alignment getAlignment() {
		return alignment;
	}

	public static enum LineSpacingRule {
		FIXED, MULTIPLIER;
	}

	public static enum Alignment {
		LEFT, CENTER, RIGHT, BOTH, DISTRIBUTE;
	}
}
