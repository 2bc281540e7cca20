package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf handler that reads a short from the val attribute and gives the resulting ChartShortSetting
 * to the listener once the element ends.
 */
public final class ShortValueElement extends ChartLeafElement {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public ChartShortSetting model;

    public interface Listener {
        void accept(ChartShortSetting model);
    }

    public ShortValueElement(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new ChartShortSetting();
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

        // Without val the model keeps its default value. Text that is not numeric, or lies outside
        // -32768..32767, makes Short.parseShort throw NumberFormatException.
        String val = attributes.getValue("val");
        if (val != null) {
            model.value = Short.parseShort(val);
        }
    }

}
