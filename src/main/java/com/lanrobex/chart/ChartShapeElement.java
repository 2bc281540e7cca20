/*
 * Builds an UpDownBar from a chart element whose only recognised child is spPr, which a
 * ShapePropertiesElement parses with this object as its listener; every other child is skipped.
 * When the element ends, finish hands the model to the listener, if one was given.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartShapeElement extends ChartElement
        implements
        ShapePropertiesElement.Listener {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public UpDownBar model;

    public interface Listener {
        void accept(UpDownBar model);
    }

    public ChartShapeElement(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new UpDownBar();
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

    }

    @Override
    public final void startChild(ParseContext context, String suri, Attributes sa) throws SAXException {
        // The child's local name is resolved against the namespace at index -1003, the same index
        // the constructor passes to super.
        String name = localName(suri, context.getNamespace(-1003));

        if (name.compareTo("spPr") == 0) {
            startChild(new ShapePropertiesElement(this, name), context, suri, sa);
            return;
        }

        // Any child other than spPr ends here.
        context.skipElement();
    }

    @Override
    public final void addChild(ChartLayout layout) {
        // Each call hands one layout to model.addChild; nothing here filters or merges repeated
        // layouts.
        model.addChild(layout);
    }

}
