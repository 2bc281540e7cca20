package com.lanrobex.chart;

/**
 * Where a run of a .doc's text is stored: the byte offset of its first character in the
 * WordDocument stream (offset, also read as fileOffset) and whether it takes two bytes a
 * character (wide, also read as unicode) or one (Cp1252).
 */
public class CharacterRun {
	public final int offset;
	public final int fileOffset;
	public final boolean wide;
	public final boolean unicode;

	public CharacterRun(int offset, boolean wide) {
		this.offset = this.fileOffset = offset;
		this.wide = this.unicode = wide;
	}
}
