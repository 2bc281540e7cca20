package com.lanrobex.chart;

import android.content.Context;

import com.lanrobex.chart.ChartRenderContext.ThemeColorType;

/**
 * The theme colours of a drawing that has no document of its own: slots 0 to 7 (dark 1, light 1,
 * dark 2, light 2, accents 1 to 4) of the engine's default colour scheme, as 0xRRGGBB.
 */
public final class AssetFontSource implements FontResolver {
	private static final ThemeColorType[] SLOTS = { ThemeColorType.Dark1, ThemeColorType.Light1, ThemeColorType.Dark2,
			ThemeColorType.Light2, ThemeColorType.Accent1, ThemeColorType.Accent2, ThemeColorType.Accent3,
			ThemeColorType.Accent4 };

	private final ColorScheme scheme = ThemeColors.defaultColorScheme();

	public AssetFontSource(Context context) {
	}

	/**
	 * A slot outside 0 to 7 throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public int getThemeColor(int theme) {
		return scheme.get(SLOTS[theme]).getArgb() & 0xFFFFFF;
	}
}
