package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads the gamma transform (gamma), which has no attributes; the record is reported at the start
 * tag.
 */
public final class GammaParser extends ChartLeafElement {
    public interface Listener {
        void onGamma(GammaCorrection v);
    }

    private Listener listener;
    private GammaCorrection gamma;

    public GammaParser(Listener listener) {
        super(-1000, "gamma");
        this.listener = listener;
        this.gamma = new GammaCorrection();
        this.gamma.setName("gamma");
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        listener.onGamma(gamma);
    }
}
