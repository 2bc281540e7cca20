/*
 * Reads an element's val attribute as a Long into a LongValData named after the tag (hue, when
 * used by PresetColorParser) and reports it at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class LongValParser extends ChartLeafElement {
    public interface Listener {
        void onLongVal(LongValData v);
    }

    private Listener listener;
    private LongValData longVal;

    public LongValParser(Listener listener, String tag) {
        super(-1000, tag);
        this.listener = listener;
        this.longVal = new LongValData();
        this.longVal.setName(tag);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        String value;
        value = a.getValue("val");
        if (value != null) {
            // "-60000" parses to -60000L; non-numeric text throws NumberFormatException here, so
            // the listener is never called.
            longVal.val = Long.valueOf(value);
        }
        listener.onLongVal(longVal);
    }
}
