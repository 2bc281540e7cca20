/*
 * Builds a DataLabels model from a title element by sending five known children, tx, layout,
 * overlay, spPr and txPr, to their own handlers, each created with this object as its listener.
 * Each handler's result comes back through an accept overload, addChild or onModelReady and is
 * added to the model. Unknown children are skipped, and once the element ends, finish passes the
 * model to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartTitleElement extends ChartElement
        implements
        BooleanValueElement.BooleanValueListener,
        LayoutElement2.LayoutListener,
        TitleTextElement.Listener,
        ShapePropertiesElement.Listener,
        TextPropertiesElement.Listener {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public DataLabels model;

    public interface Listener {
        void accept(DataLabels model);
    }

    public ChartTitleElement(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new DataLabels();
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

        // tx is parsed by TitleTextElement, whose finish delivers a TextBody to accept(TextBody)
        // below.
        if (name.compareTo("tx") == 0) {
            startChild(new TitleTextElement(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("layout") == 0) {
            startChild(new LayoutElement2(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("overlay") == 0) {
            startChild(new BooleanValueElement(this, name), context, suri, sa);
            return;
        }

        // Recomputes the local name from the same uri and namespace index, so name still holds the
        // value tested above when spPr and txPr are checked.
        name = localName(suri, context.getNamespace(-1003));

        if (name.compareTo("spPr") == 0) {
            startChild(new ShapePropertiesElement(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("txPr") == 0) {
            startChild(new TextPropertiesElement(this, name), context, suri, sa);
            return;
        }

        // Any child not matched by one of the five names falls through to skipElement.
        context.skipElement();
    }

    @Override
    public final void addChild(ChartLayout layout) {
        model.addChild(layout);
    }

    @Override
    public final void accept(AxisDisplayUnits axisDisplayUnits) {
        model.addChild(axisDisplayUnits);
    }

    @Override
    public final void accept(TextBody text) {
        // Called when the tx child's TitleTextElement finishes, so a title with two tx children
        // adds two text bodies.
        model.addChild(text);
    }

    @Override
    public final void accept(Layout2 layout) {
        model.addChild(layout);
    }

    @Override
    public final void onModelReady(BooleanValue flag) {
        model.addChild(flag);
    }

}
