/*
 * Parses a leaf element: its val attribute is copied as a string into the scale field of a new
 * BubbleScale, and finish passes that model to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class BubbleScaleElement extends ChartLeafElement {
    public interface BubbleScaleListener {
        public void onModelReady(BubbleScale model);
    }

    protected BubbleScaleListener listener;
    public BubbleScale model;

    public BubbleScaleElement (BubbleScaleListener listener, String ns) {
        super(-1003, ns);

        if (listener != null) {
            this.listener = listener;
        }

        this.model = new BubbleScale();
        this.model.setName(ns);
    }

    @Override
    protected final void finish(ParseContext ctx) throws ParseException2 {
        super.finish(ctx);
        // This is skipped for a null listener, so the model goes nowhere.
        if (this.listener != null) {
            this.listener.onModelReady(this.model);
        }
    }
    @Override
    public final void startElement(String uri, Attributes atts,
                                   ParseContext ctx) throws ParseException2 {
        super.startElement(uri, atts, ctx);

        String val = atts.getValue("val");
        // A missing val leaves scale at the BubbleScale default. No numeric parsing or range check
        // happens here.
        if (val != null) {
            this.model.scale = val;
        }
    }
}
