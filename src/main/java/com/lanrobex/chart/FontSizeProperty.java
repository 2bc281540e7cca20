/*
 * Makes an AbsoluteSizeSpan from the key 107 value times screen density, truncated to whole
 * pixels: at density 1.5, 12 gives 18 and 11 gives 16.
 */
package com.lanrobex.chart;

import android.text.style.AbsoluteSizeSpan;

final class FontSizeProperty extends KeyedSpanProperty {
	@Override
	protected final Object createSpan(Object value,
			TextBuffer textBuffer) {
		Angle angle = (Angle) value;

		int fz = (int) (angle.intValue() * ScreenMetrics
				.get().density);

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(fz);
        return absoluteSizeSpan;
	}

	@Override
	protected int getTypeId() {
		return 107;
	}
}
