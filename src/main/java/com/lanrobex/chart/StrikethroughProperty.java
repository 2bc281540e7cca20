/*
 * Adds a StrikethroughSpan when the key 114 value is nonzero. Zero yields null, so such runs stay
 * unstruck, yet a change between zero and nonzero still splits runs.
 */
package com.lanrobex.chart;

import android.text.style.StrikethroughSpan;

final class StrikethroughProperty extends KeyedSpanProperty {
	@Override
	protected final Object createSpan(Object value,
			TextBuffer textBuffer) {
		Angle angle = (Angle) value;

		if (angle.intValue() != 0){
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            return strikethroughSpan;
        }else {
            return null;
        }
	}

	@Override
	protected int getTypeId() {
		return 114;
	}
}
