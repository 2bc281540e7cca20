package com.lanrobex.chart;

/**
 * Where a run of a .doc's text is stored: the byte offset of its first character in the
 * WordDocument stream and whether it takes two bytes a character (wide) or one (Cp1252).
 */
public class CharacterRun {
	public final int fileOffset;
	public final boolean wide;

	public CharacterRun(int offset, boolean wide) {
		this.fileOffset = offset;
		this.wide = wide;
	}
}
