package com.lanrobex.chart;

import com.lanrobex.chart.ChartRenderContext.ThemeColorType;

/**
 * A document's theme: its colour scheme and its major (headings) and minor (body) fonts, each
 * given for Latin, East Asian and complex scripts, in that order.
 */
public final class FontTable {
	private final ColorScheme colors;
	private final String[] majorFonts;
	private final String[] minorFonts;

	public FontTable(ColorScheme colors, String[] majorFonts, String[] minorFonts) {
		this.colors = colors;
		this.majorFonts = majorFonts;
		this.minorFonts = minorFonts;
	}

	/**
	 * The colour of the theme colour named (dk1, accent1, text1, hyperlink...; black for a name
	 * it does not know), lightened by tint or, with tint 0, darkened by shade. Both count in
	 * 255ths of the colour that is kept: 255 keeps it whole; a tint mixes in white for the rest,
	 * a shade black.
	 */
	public Color3 getThemeColor(String name, int shade, int tint) {
		ThemeColorType slot = ThemeColors.parseThemeColorSlot(name);
		Color3 color = slot == null ? Color3.DEFAULT : colors.get(slot);
		int argb = color.resolve(colors);
		int result = argb & 0xFF000000;
		for (int shift = 16; shift >= 0; shift -= 8) {
			int c = argb >> shift & 0xFF;
			c = tint != 0 ? 255 - (255 - c) * tint / 255 : c * shade / 255;
			result |= c << shift;
		}
		return Color3.of(result);
	}

	/**
	 * The font a theme font id names (majorAscii, majorHAnsi, majorEastAsia, majorBidi and the
	 * minor ones), or null.
	 */
	public String themeFontName(String id) {
		String[] fonts = id.startsWith("major") ? majorFonts : id.startsWith("minor") ? minorFonts : null;
		if (fonts == null) {
			return null;
		}
		String script = id.substring(5);
		int index = "Ascii".equals(script) || "HAnsi".equals(script) ? 0
				: "EastAsia".equals(script) ? 1 : "Bidi".equals(script) ? 2 : -1;
		return index < 0 || index >= fonts.length ? null : fonts[index];
	}
}
