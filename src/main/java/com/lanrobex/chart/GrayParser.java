package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads the grayscale transform (gray), which has no attributes; the record is reported at the
 * start tag.
 */
public final class GrayParser extends ChartLeafElement {
    public interface Listener {
        void onGray(GrayScale v);
    }

    private Listener listener;
    private GrayScale gray;

    public GrayParser(Listener listener) {
        super(-1000, "gray");
        this.listener = listener;
        this.gray = new GrayScale();
        this.gray.setName("gray");
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        listener.onGray(gray);
    }
}
