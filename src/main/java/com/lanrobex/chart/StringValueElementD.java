/*
 * Copies the val attribute of a leaf element into a BaseTimeUnit and passes that model to the
 * listener when the element ends.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class StringValueElementD extends ChartLeafElement {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public BaseTimeUnit model;

    public interface Listener {
        void accept(BaseTimeUnit model);
    }

    public StringValueElementD(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new BaseTimeUnit();
        model.setName(namespace);
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        // The listener is called only after super.finish has completed.
        super.finish(context);

        if (listener != null) {
            listener.accept(model);
        }
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
        super.startElement(uri, attributes, context);

        // The time unit is stored as the raw string, not checked against any list; a missing val
        // leaves timeUnit unchanged.
        String val = attributes.getValue("val");
        if (val != null) {
            model.timeUnit = val;
        }
    }

}
