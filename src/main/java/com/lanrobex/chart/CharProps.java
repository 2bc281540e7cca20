package com.lanrobex.chart;

/**
 * The character properties a text record or a style level gives: mask tells which are given, flags
 * the on/off ones among them (bold 1, italic 2, underline 4, ...); size, colour, baseline and the
 * four fonts (indexes in the font table) go with their mask bits.
 */
public final class CharProps {
	public static final int SIZE = 0x20000;
	public static final int COLOR = 0x40000;
	public static final int BASELINE = 0x80000;
	public static final int LATIN_FONT = 0x10000;
	public static final int EAST_ASIAN_FONT = 0x200000;
	public static final int COMPLEX_FONT = 0x400000;
	public static final int SYMBOL_FONT = 0x800000;

	public int mask;
	public int flags;
	public short size;
	/**
	 * An RGB colour, or a scheme slot 0 to 7 in the top byte.
	 */
	public ColorValue color;
	public short baseline;
	public short latinFont;
	public short eastAsianFont;
	public short complexFont;
	public short symbolFont;
	/**
	 * The entry of the list table the text's numbering takes, -1 for none.
	 */
	public short listIndex = -1;

	public boolean has(int bit) {
		return (mask & bit) != 0;
	}

	/**
	 * Whether the on/off property is on (whether it is given or not).
	 */
	public boolean isSet(int bit) {
		return (flags & bit) != 0;
	}

	public boolean hasListIndex() {
		return listIndex >= 0;
	}

	public short getListIndex() {
		return listIndex;
	}
}
