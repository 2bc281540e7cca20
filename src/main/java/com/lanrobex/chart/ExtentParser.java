/*
 * Reads an extent's cx and cy attributes into an ExtentData named after the caller's tag and
 * namespace id, and reports it at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ExtentParser extends ChartLeafElement {
    public interface Listener {
        void onExtent(ExtentData v);
    }

    private Listener listener;
    private ExtentData extent;

    public ExtentParser(Listener listener, int ns, String tag) {
        super(ns, tag);
        this.listener = listener;
        this.extent = new ExtentData();
        this.extent.setName(tag);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        String value;
        value = a.getValue("cx");
        if (value != null) {
            // Long.valueOf accepts only an optional sign and digits, so "1200" becomes 1200 and a
            // value containing spaces throws NumberFormatException.
            extent.cx = Long.valueOf(value);
        }
        value = a.getValue("cy");
        if (value != null) {
            extent.cy = Long.valueOf(value);
        }
        listener.onExtent(extent);
    }
}
