package com.lanrobex.chart;

/**
 * The properties of a run of characters (font 100-103, italic 104, bold 105, underline 106, size
 * 107, colours 108-113, ... and, under 138, the nested properties of a revision).
 */
public class CharacterProperties extends LinkTarget {
	/**
	 * A run with no property of its own: everything comes from its styles and the defaults.
	 */
	public static final CharacterProperties DEFAULT = new CharacterProperties();
}
