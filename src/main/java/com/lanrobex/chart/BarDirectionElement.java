/*
 * Parses a leaf element: startElement copies its val attribute into the barDirection string of a
 * new BarDirection model, and finish hands that model to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class BarDirectionElement extends ChartLeafElement {
    public interface BarDirectionListener {
        public void onModelReady(BarDirection model);
    }

    protected BarDirectionListener listener;
    public BarDirection model;

    public BarDirectionElement (BarDirectionListener listener, String ns) {
        super(-1003, ns);

        if (listener != null) {
            this.listener = listener;
        }

        this.model = new BarDirection();
        this.model.setName(ns);
    }

    @Override
    protected final void finish(ParseContext ctx) throws ParseException2 {
        super.finish(ctx);
        // With a null listener the model is built and then dropped.
        if (this.listener != null) {
            this.listener.onModelReady(this.model);
        }
    }
    @Override
    public final void startElement(String uri, Attributes atts,
                                   ParseContext ctx) throws ParseException2 {
        super.startElement(uri, atts, ctx);

        String val = atts.getValue("val");
        // Without a val attribute, barDirection keeps whatever BarDirection starts with; a present
        // value is stored as given, with no check here.
        if (val != null) {
            this.model.barDirection = val;
        }
    }
}
