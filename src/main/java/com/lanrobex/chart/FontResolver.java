package com.lanrobex.chart;

/**
 * The document's resources a renderer looks up: here the colours of the theme.
 */
public interface FontResolver {
	/**
	 * The RGB colour of theme slot 0 to 7.
	 */
	int getThemeColor(int theme);
}
