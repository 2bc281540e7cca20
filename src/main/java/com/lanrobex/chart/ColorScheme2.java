/*
 * Maps a PageView theme mode to a fixed pair of ARGB text and background colors. GREEN and NIGHT
 * have their own pairs, and any other mode, including null, falls back to DEFAULT. The three
 * instances are immutable and shared by every caller.
 */
package com.lanrobex.chart;

public final class ColorScheme2 {
	private static final ColorScheme2 DEFAULT = new ColorScheme2(0xFF000000, 0xFFFFFFFF);
	private static final ColorScheme2 GREEN = new ColorScheme2(0xFF24612C, 0xFFC6EFCD);
	private static final ColorScheme2 NIGHT = new ColorScheme2(0xFF8D8D8D, 0xFF4F4F4F);

	public static ColorScheme2 forTheme(PageView.ThemeMode theme) {
		return theme == PageView.ThemeMode.GREEN ? GREEN : theme == PageView.ThemeMode.NIGHT ? NIGHT : DEFAULT;
	}


	private final int textColor;
	private final int backColor;

	private ColorScheme2(int textColor, int backColor) {
		this.textColor = textColor;
		this.backColor = backColor;
	}


	public final int getTextColor() {
		return textColor;
	}

	public final int getBackColor() {
		return backColor;
	}
}
