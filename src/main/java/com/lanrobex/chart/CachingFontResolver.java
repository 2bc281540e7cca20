package com.lanrobex.chart;

import android.util.SparseIntArray;

/**
 * Asks its source for each theme slot once and answers later lookups from what it kept.
 */
public final class CachingFontResolver implements FontResolver {
	private final FontResolver source;
	private final SparseIntArray colors = new SparseIntArray();

	public CachingFontResolver(FontResolver source) {
		this.source = source;
	}

	@Override
	public int getThemeColor(int theme) {
		int at = colors.indexOfKey(theme);
		if (at >= 0) {
			return colors.valueAt(at);
		}
		int color = source.getThemeColor(theme);
		colors.put(theme, color);
		return color;
	}
}
