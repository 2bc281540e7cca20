/*
 * Turns a tint, shade or alpha element into a ColorTransformValData named after the given tag,
 * copying val as an unparsed string.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ColorTransformValParser extends ChartLeafElement {
    public interface Listener {
        void onColorTransformVal(ColorTransformValData v);
    }

    private Listener listener;
    private ColorTransformValData colorTransformVal;

    public ColorTransformValParser(Listener listener, String tag) {
        super(-1000, tag);
        this.listener = listener;
        this.colorTransformVal = new ColorTransformValData();
        this.colorTransformVal.setName(tag);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        String value;
        value = a.getValue("val");
        if (value != null) {
            colorTransformVal.val = value;
        }
        // The listener gets the record from startElement, before any content or end tag; an absent
        // val still reports it, with val left as constructed.
        listener.onColorTransformVal(colorTransformVal);
    }
}
