/*
 * Makes a ForegroundColorSpan from the ColorValue at key 108, the same key that the background
 * property inverts for an automatic background.
 */
package com.lanrobex.chart;

import android.text.style.ForegroundColorSpan;

final class ForegroundColorProperty extends KeyedSpanProperty {
	@Override
	protected int getTypeId() {
		return 108;
	}

	@Override
	protected final Object createSpan(Object value,
			TextBuffer textBuffer) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(((ColorValue) value).getColor());
        return foregroundColorSpan;
	}
}
