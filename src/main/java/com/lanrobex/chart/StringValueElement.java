/*
 * Parses a leaf element: its val attribute is copied into the unit field of a new
 * BuiltInUnitValue, and finish then passes that model to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class StringValueElement extends ChartLeafElement {
    public interface StringValueListener {
        public void onModelReady(BuiltInUnitValue model);
    }

    protected StringValueListener listener;
    public BuiltInUnitValue model;

    public StringValueElement (StringValueListener listener, String ns) {
        super(-1003, ns);

        if (listener != null) {
            this.listener = listener;
        }

        this.model = new BuiltInUnitValue();
        this.model.setName(ns);
    }

    @Override
    protected final void finish(ParseContext ctx) throws ParseException2 {
        super.finish(ctx);
        // With a null listener the model is dropped.
        if (this.listener != null) {
            this.listener.onModelReady(this.model);
        }
    }
    @Override
    public final void startElement(String uri, Attributes atts,
                                   ParseContext ctx) throws ParseException2 {
        super.startElement(uri, atts, ctx);

        String val = atts.getValue("val");
        // Without val, unit keeps its BuiltInUnitValue default. The string is stored as given,
        // with no check against a set of units.
        if (val != null) {
            this.model.unit = val;
        }
    }
}
