/*
 * Copies the val attribute of a leaf element into a LabelPosition and passes that model to the
 * listener once the element ends.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class StringValueElementB extends ChartLeafElement {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public LabelPosition model;

    public interface Listener {
        void accept(LabelPosition model);
    }

    public StringValueElementB(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new LabelPosition();
        model.setName(namespace);
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        // super.finish runs before the listener is called.
        super.finish(context);

        if (listener != null) {
            listener.accept(model);
        }
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
        super.startElement(uri, attributes, context);

        // The label position is kept as raw text; a missing val leaves labelPosition at the value
        // LabelPosition started with.
        String val = attributes.getValue("val");
        if (val != null) {
            model.labelPosition = val;
        }
    }

}
