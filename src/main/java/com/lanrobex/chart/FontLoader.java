package com.lanrobex.chart;

import android.graphics.Typeface;

/**
 * Gives the typeface of a font by its name (the platform's default for an unknown name or none).
 */
public final class FontLoader {

	private FontLoader() {
	}

	public static Typeface load(String name) {
		return name == null ? Typeface.DEFAULT : Typeface.create(name, Typeface.NORMAL);
	}
}
