package com.lanrobex.chart;

/**
 * Reads the hexadecimal numbers of the Word markup: colours (RRGGBB), tints and shades (one
 * byte), symbol codes. A value that is no hexadecimal number throws NumberFormatException.
 */
public final class ColorUtil {
	private ColorUtil() {
	}

	public static int parseHex(String value) {
		return (int) Long.parseLong(value.trim(), 16);
	}

	/**
	 * 0xRRGGBB, with no alpha.
	 */
	public static int parseRgb(String value) {
		return parseHex(value) & 0xFFFFFF;
	}

	public static int parseHexByte(String value) {
		return parseHex(value) & 0xFF;
	}
}
