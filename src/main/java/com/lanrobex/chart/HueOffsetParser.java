package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads a hue offset (hueOff): val is parsed as a signed long, so non-numeric text throws
 * NumberFormatException. The record is reported at the start tag.
 */
public final class HueOffsetParser extends ChartLeafElement {
    public interface Listener {
        void onHueOffset(HueEffect v);
    }

    private Listener listener;
    private HueEffect hueOffset;

    public HueOffsetParser(Listener listener, String tag) {
        super(-1000, tag);
        this.listener = listener;
        this.hueOffset = new HueEffect();
        this.hueOffset.setName(tag);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        String value = a.getValue("val");
        // A missing val leaves the field unset.
        if (value != null) {
            hueOffset.offset = Long.valueOf(value);
        }
        listener.onHueOffset(hueOffset);
    }
}
