/*
 * Combines two boolean text properties into one StyleSpan style, so bold and italic share a single
 * run.
 */
package com.lanrobex.chart;

import android.text.style.StyleSpan;

final class BoldItalicProperty extends AbstractSpanProperty {
    @Override
    protected final Object createSpan(Object value,
            TextBuffer textBuffer) {
        Integer style = (Integer) value;
        return new StyleSpan(style.intValue());
    }


    @Override
    protected final Object computeValue(BaseTextProperties properties,
            SpanStack spanStack) {
        // A missing property counts as false.
        BoolProperty boldProperty = (BoolProperty) properties
                .lookup(105);
        BoolProperty italicProperty = (BoolProperty) properties
                .lookup(104);
        boolean bold = (boldProperty != null)
                && (boldProperty.booleanValue());
        boolean italic = (italicProperty != null)
                && (italicProperty.booleanValue());
        // The results match android.graphics.Typeface style values: 1 is bold, 2 is italic and 3
        // is both. Neither gives null, so no span is made.
        if (bold == false) {
            if (italic == false) {
                return null;
            }
            return Integer.valueOf(2);
        }
        if (italic == false)
            return Integer.valueOf(1);
        return Integer.valueOf(3);
    }
}
