/*
 * Builds a Series model from a series element by sending idx, order, tx, cat, val and spPr
 * children to dedicated handlers that all report back to this object, and skipping anything else.
 * Results come back through the accept overloads and addChild and are added to the series model.
 * finish then hands the series to the listener; both surface chart handlers act as that listener
 * and add the series to their group.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SeriesElement3 extends ChartElement
        implements
        CategoryParser.CategoryListener,
        NumDataSource.Listener,
        SeriesTextElement.Callback,
        AxisIdElement.Listener,
        ShapePropertiesElement.Listener {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public Series model;

    public interface Listener {
        void accept(Series model);
    }

    public SeriesElement3(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new Series();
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

        // idx and order both use AxisIdElement, which names its Index after the element, so both
        // arrive at accept(Index) and only the names "idx" and "order" separate them.
        if (name.compareTo("idx") == 0) {
            startChild(new AxisIdElement(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("order") == 0) {
            startChild(new AxisIdElement(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("tx") == 0) {
            startChild(new SeriesTextElement(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("cat") == 0) {
            startChild(new CategoryParser(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("val") == 0) {
            startChild(new NumDataSource(this, name), context, suri, sa);
            return;
        }

        name = localName(suri, context.getNamespace(-1003));

        if (name.compareTo("spPr") == 0) {
            startChild(new ShapePropertiesElement(this, name), context, suri, sa);
            return;
        }

        // Any other child name is skipped.
        context.skipElement();
    }

    @Override
    public final void accept(DataHolder data) {
        model.addChild(data);
    }

    @Override
    public final void accept(ChartTitle title) {
        model.addChild(title);
    }

    @Override
    public final void accept(DataSourceRef dataSourceRef) {
        model.addChild(dataSourceRef);
    }

    @Override
    public final void accept(Index axisId) {
        // Receives both idx and order results; for an idx element with val="2", an Index named
        // "idx" with id 2 is added.
        model.addChild(axisId);
    }

    @Override
    public final void addChild(ChartLayout layoutTarget) {
        model.addChild(layoutTarget);
    }

}
