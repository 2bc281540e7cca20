/*
 * Builds a Legend2 for a trendline label from layout, tx, numFmt, spPr and txPr children, each
 * parsed by a handler created with this object as listener; other children are skipped. Each
 * result comes back through addChild or an accept overload and is added to the label. finish then
 * hands the label to its listener, which is TrendlineElement when this handler is created for a
 * trendlineLbl child.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TrendlineLabelElement extends ChartElement
        implements LayoutElement2.LayoutListener, NumFormatElement.Listener, TitleTextElement.Listener, ShapePropertiesElement.Listener, TextPropertiesElement.Listener {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public Legend2 model;

    public interface Listener {
        void accept(Legend2 model);
    }

    public TrendlineLabelElement(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new Legend2();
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

        if (name.compareTo("layout") == 0) {
            startChild(new LayoutElement2(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("tx") == 0) {
            // tx reuses TitleTextElement, the handler ChartTitleElement also uses, so the label
            // text is built as a TextBody and delivered to accept(TextBody).
            startChild(new TitleTextElement(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("numFmt") == 0) {
            startChild(new NumFormatElement(this, name), context, suri, sa);
            return;
        }

        // The local name is computed again from the same uri and namespace index, so spPr and txPr
        // are tested against an unchanged value.
        name = localName(suri, context.getNamespace(-1003));

        if (name.compareTo("spPr") == 0) {
            startChild(new ShapePropertiesElement(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("txPr") == 0) {
            startChild(new TextPropertiesElement(this, name), context, suri, sa);
            return;
        }

        // Unmatched children are skipped, so a label with only unknown children still yields a
        // Legend2 with no children added.
        context.skipElement();
    }

    @Override
    public final void addChild(ChartLayout layout) {
        model.addChild(layout);
    }

    @Override
    public final void accept(BoolFlag sourceLinked) {
        model.addChild(sourceLinked);
    }

    @Override
    public final void accept(AxisDisplayUnits axisDisplayUnits) {
        model.addChild(axisDisplayUnits);
    }

    @Override
    public final void accept(TextBody text) {
        // Receives the TextBody when the tx child's TitleTextElement finishes.
        model.addChild(text);
    }

    @Override
    public final void accept(Layout2 layout) {
        model.addChild(layout);
    }

}
