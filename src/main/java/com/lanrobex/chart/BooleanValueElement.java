/*
 * Parses a leaf element into a BooleanValue: startElement converts the val attribute with
 * Defaults.BOOLEAN.parse into model.flag, and finish hands the model to the listener. Several
 * parents reuse this class for differently named flags, such as varyColors, delete and bubble3D.
 * The ns name set on each model keeps those flags apart.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class BooleanValueElement extends ChartLeafElement {
    public interface BooleanValueListener {
        public void onModelReady(BooleanValue model);
    }

    protected BooleanValueListener listener;
    public BooleanValue model;

    public BooleanValueElement (BooleanValueListener listener, String ns) {
        super(-1003, ns);

        if (listener != null) {
            this.listener = listener;
        }

        this.model = new BooleanValue();
        this.model.setName(ns);
    }

    @Override
    protected final void finish(ParseContext ctx) throws ParseException2 {
        super.finish(ctx);
        // With a null listener the parsed flag is discarded.
        if (this.listener != null) {
            this.listener.onModelReady(this.model);
        }
    }
    @Override
    public final void startElement(String uri, Attributes atts,
                                   ParseContext ctx) throws ParseException2 {
        super.startElement(uri, atts, ctx);

        String val = atts.getValue("val");
        if (val != null) {
            // "true" and "1" are true, as in XML Schema. A missing val leaves flag unchanged.
            this.model.flag = Defaults.BOOLEAN.parse(val);
        }
    }
}
