/*
 * Reads x and y attributes as Long values into an OffsetData named after the caller's tag and
 * namespace, and reports it at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class OffsetParser extends ChartLeafElement {
    public interface Listener {
        void onOffset(OffsetData v);
    }

    private Listener listener;
    private OffsetData offset;

    public OffsetParser(Listener listener, int ns, String tag) {
        super(ns, tag);
        this.listener = listener;
        this.offset = new OffsetData();
        this.offset.setName(tag);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        String value;
        value = a.getValue("x");
        if (value != null) {
            offset.x = Long.valueOf(value);
        }
        value = a.getValue("y");
        if (value != null) {
            offset.y = Long.valueOf(value);
        }
        // Either coordinate may be absent and the record is still reported; a non-numeric value
        // throws NumberFormatException earlier, so this call is never reached.
        listener.onOffset(offset);
    }
}
