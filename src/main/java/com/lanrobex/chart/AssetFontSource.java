package com.lanrobex.chart;

import android.content.Context;

/**
 * The theme colours of a drawing that has no document of its own: those of the default Office
 * theme, slots 0 to 7 (dark 1, light 1, dark 2, light 2, accents 1 to 4) as 0xRRGGBB.
 */
public final class AssetFontSource implements FontResolver {
	private static final int[] COLORS = {
		0x000000, 0xFFFFFF, 0x1F497D, 0xEEECE1, 0x4F81BD, 0xC0504D, 0x9BBB59, 0x8064A2 };

	public AssetFontSource(Context context) {
	}

	/**
	 * A slot outside 0 to 7 throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public int getThemeColor(int theme) {
		return COLORS[theme];
	}
}
