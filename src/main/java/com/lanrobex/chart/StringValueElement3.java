/*
 * Reads the val attribute of a leaf element into a TextValue and hands the model to the listener
 * once the element ends.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class StringValueElement3 extends ChartLeafElement {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public TextValue model;

    public interface Listener {
        void accept(TextValue model);
    }

    public StringValueElement3(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new TextValue();
        model.setName(namespace);
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        // The listener only sees the model after super.finish has run.
        super.finish(context);

        if (listener != null) {
            listener.accept(model);
        }
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
        super.startElement(uri, attributes, context);

        // The string is stored exactly as given, with no trimming or parsing; without val the
        // field keeps its initial value.
        String val = attributes.getValue("val");
        if (val != null) {
            model.value = val;
        }
    }

}
