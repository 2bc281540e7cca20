package com.lanrobex.chart;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's display metrics (density, size in pixels) as the system gives them.
 */
final class ScreenMetrics {
	static DisplayMetrics get() {
		return Resources.getSystem().getDisplayMetrics();
	}
}
