/*
 * Reads the val attribute of a thickness element as text into a TextRef and, at the end of the
 * element, delivers it to the listener; FloorElement is that listener in the code shown.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ThicknessElement extends ChartLeafElement {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public TextRef model;

    public interface Listener {
        void accept(TextRef model);
    }

    public ThicknessElement(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new TextRef();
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
            // Kept as a string, so "25" stays "25" and text that is not a number is not rejected
            // here.
            model.value = val;
        }
    }

}
