/*
 * Makes a TypefaceSpan from the key 100 value, whose int selects a font name from the TextSource
 * settings; the buffer must be a TextSource.
 */
package com.lanrobex.chart;

import android.text.style.TypefaceSpan;

final class FontFamilyProperty extends KeyedSpanProperty {
    @Override
    protected final Object createSpan(Object value,
            TextBuffer textBuffer) {
        Angle angle = (Angle) value;

        return new TypefaceSpan(((TextSource) textBuffer).settings.getFontName(angle.intValue()));
    }

    @Override
    protected int getTypeId() {
        return 100;
    }
}
