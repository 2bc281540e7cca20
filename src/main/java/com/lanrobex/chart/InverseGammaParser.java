package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads the inverse gamma transform (invGamma), which has no attributes; the record is reported at
 * the start tag.
 */
public final class InverseGammaParser extends ChartLeafElement {
    public interface Listener {
        void onInverseGamma(InverseGammaData v);
    }

    private Listener listener;
    private InverseGammaData inverseGamma;

    public InverseGammaParser(Listener listener) {
        super(-1000, "invGamma");
        this.listener = listener;
        this.inverseGamma = new InverseGammaData();
        this.inverseGamma.setName("invGamma");
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        listener.onInverseGamma(inverseGamma);
    }
}
