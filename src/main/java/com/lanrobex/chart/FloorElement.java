/*
 * Builds a ChartTrendline model from an element with thickness, pictureOptions and spPr children,
 * each parsed by a handler that reports back to this object. ThicknessElement delivers its TextRef
 * to accept(TextRef), and results that arrive through the accept methods or addChild are all added
 * to the model. Other children are skipped; when the element ends, finish passes the model to the
 * listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FloorElement extends ChartElement
        implements
        PictureOptions.Listener,
        ThicknessElement.Listener,
        ShapePropertiesElement.Listener {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public ChartTrendline model;

    public interface Listener {
        void accept(ChartTrendline model);
    }

    public FloorElement(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new ChartTrendline();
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
        String name = localName(suri, context.getNamespace(-1003));

        if (name.compareTo("thickness") == 0) {
            // The thickness stays the raw val string, because ThicknessElement copies it without
            // parsing.
            startChild(new ThicknessElement(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("pictureOptions") == 0) {
            startChild(new PictureOptions(this, name), context, suri, sa);
            return;
        }

        name = localName(suri, context.getNamespace(-1003));

        if (name.compareTo("spPr") == 0) {
            startChild(new ShapePropertiesElement(this, name), context, suri, sa);
            return;
        }

        // A repeated thickness child builds a second handler and adds a second TextRef; nothing
        // here removes duplicates.
        context.skipElement();
    }

    @Override
    public final void addChild(ChartLayout layout) {
        model.addChild(layout);
    }

    @Override
    public final void accept(TextRef thickness) {
        // Called by ThicknessElement.finish once for each thickness child.
        model.addChild(thickness);
    }

    @Override
    public final void accept(WallStyle pictureOptions) {
        model.addChild(pictureOptions);
    }

}
