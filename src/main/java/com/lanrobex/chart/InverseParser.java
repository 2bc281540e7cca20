package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads the inverse transform (inv), which has no attributes; the record is reported at the start
 * tag.
 */
public final class InverseParser extends ChartLeafElement {
    public interface Listener {
        void onInverse(InverseData v);
    }

    private Listener listener;
    private InverseData inverse;

    public InverseParser(Listener listener) {
        super(-1000, "inv");
        this.listener = listener;
        this.inverse = new InverseData();
        this.inverse.setName("inv");
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        listener.onInverse(inverse);
    }
}
