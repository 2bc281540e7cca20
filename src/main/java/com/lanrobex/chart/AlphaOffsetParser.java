package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads an alpha offset (alphaOff): val is kept as written. The record is reported at the start
 * tag.
 */
public final class AlphaOffsetParser extends ChartLeafElement {
    public interface Listener {
        void onAlphaOffset(Underline v);
    }

    private Listener listener;
    private Underline offset;

    public AlphaOffsetParser(Listener listener, String tag) {
        super(-1000, tag);
        this.listener = listener;
        this.offset = new Underline();
        this.offset.setName(tag);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        String value = a.getValue("val");
        // A missing val leaves the field unset.
        if (value != null) {
            offset.value = value;
        }
        listener.onAlphaOffset(offset);
    }
}
