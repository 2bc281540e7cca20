/*
 * Reads the val attribute of a leaf element into a Crosses model and gives the model to the
 * listener once the element closes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class StringValueElementC extends ChartLeafElement {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public Crosses model;

    public interface Listener {
        void accept(Crosses model);
    }

    public StringValueElementC(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new Crosses();
        model.setName(namespace);
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        // super.finish runs before the listener gets the model.
        super.finish(context);

        if (listener != null) {
            listener.accept(model);
        }
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
        super.startElement(uri, attributes, context);

        // crossType gets the attribute text unchanged; without val it keeps whatever Crosses
        // started with.
        String val = attributes.getValue("val");
        if (val != null) {
            model.crossType = val;
        }
    }

}
