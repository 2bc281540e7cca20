/*
 * Reads the val attribute of a trendlineType element into a TrendlineType and, when the element
 * ends, passes it to the listener, which TrendlineElement supplies.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class TrendlineTypeElement extends ChartLeafElement {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public TrendlineType model;

    public interface Listener {
        void accept(TrendlineType model);
    }

    public TrendlineTypeElement(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new TrendlineType();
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

        String val = attributes.getValue("val");
        if (val != null) {
            // The type stays the raw string, so "linear" is stored as "linear"; without val, type
            // keeps its initial value.
            model.type = val;
        }
    }

}
