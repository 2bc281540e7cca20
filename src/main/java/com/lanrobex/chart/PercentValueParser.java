package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads a percentage transform (sat, lum, red, green, blue and their Off and Mod forms; the tag
 * passed in says which): val is kept as written. The record is reported at the start tag.
 */
public final class PercentValueParser extends ChartLeafElement {
    public interface Listener {
        void onPercentValue(PercentValueData v);
    }

    private Listener listener;
    private PercentValueData percent;

    public PercentValueParser(Listener listener, String tag) {
        super(-1000, tag);
        this.listener = listener;
        this.percent = new PercentValueData();
        this.percent.setName(tag);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        String value = a.getValue("val");
        // A missing val leaves the field unset.
        if (value != null) {
            percent.val = value;
        }
        listener.onPercentValue(percent);
    }
}
