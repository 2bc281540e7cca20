/*
 * Parses a leaf element whose val attribute holds a whole number into an Index, then hands that
 * Index to the listener when the element finishes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class AxisIdElement extends ChartLeafElement {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public Index model;

    public interface Listener {
        void accept(Index model);
    }

    public AxisIdElement(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        // The constructor argument becomes the model's name; SeriesElement3 passes "idx" or
        // "order" here, so that name is what tells the two Index results apart.
        model = new Index();
        model.setName(namespace);
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);

        if (listener != null) {
            listener.accept(model);
        }
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
        super.startElement(uri, attributes, context);

        // Without val, id is left as it was; for val="7" id becomes 7, and text that is not a
        // valid long makes Long.parseLong throw NumberFormatException.
        String val = attributes.getValue("val");
        if (val != null) {
            model.id = Long.parseLong(val);
        }
    }

}
