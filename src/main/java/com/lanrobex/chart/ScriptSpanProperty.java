/*
 * Turns the key 112 value into a vertical-position span: 1 gives superscript and 2 subscript. Any
 * other value gives null, which leaves that run without a span.
 */
package com.lanrobex.chart;

import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

final class ScriptSpanProperty extends KeyedSpanProperty {
    @Override
    protected int getTypeId() {
        return 112;
    }

    @Override
    protected final Object createSpan(Object value,
            TextBuffer textBuffer) {
        Angle angle = (Angle) value;
        switch (angle.intValue()) {
            default:
                return null;
            case 1:
                return new SuperscriptSpan();
            case 2:
                return new SubscriptSpan();
        }
    }
}
