/*
 * Turns one colour-modifier element into a ColorTransformModData named after the tag it was built
 * with, keeping val as a raw string.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ColorTransformModParser extends ChartLeafElement {
    public interface Listener {
        void onColorTransformMod(ColorTransformModData v);
    }

    private Listener listener;
    private ColorTransformModData colorTransformMod;

    public ColorTransformModParser(Listener listener, String tag) {
        super(-1000, tag);
        this.listener = listener;
        this.colorTransformMod = new ColorTransformModData();
        this.colorTransformMod.setName(tag);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        String value;
        value = a.getValue("val");
        if (value != null) {
            colorTransformMod.val = value;
        }
        // Reporting happens in startElement, before any content or end tag; a missing val still
        // reports the record, with val left as constructed.
        listener.onColorTransformMod(colorTransformMod);
    }
}
