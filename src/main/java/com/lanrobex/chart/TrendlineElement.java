/*
 * Builds a Trendline model from a trendline element. startChild maps eleven child names, name,
 * trendlineType, order, period, forward, backward, intercept, dispRSqr, dispEq, trendlineLbl and
 * spPr, to handlers that all report back to this object, and skips anything else. Each result is
 * added to the model as a child, except the name text, which is stored in model.name. When the
 * element ends, finish passes the trendline to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TrendlineElement extends ChartElement
        implements
        BooleanValueElement.BooleanValueListener,
        DoubleValParser.DoubleValListener,
        ShortValue.Listener,
        IntValue.Listener,
        TrendlineLabelElement.Listener,
        TrendlineTypeElement.Listener,
        ShapePropertiesElement.Listener,
        NameElement.Listener {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public Trendline model;

    public interface Listener {
        void accept(Trendline model);
    }

    public TrendlineElement(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new Trendline();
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

        if (name.compareTo("name") == 0) {
            // Unlike the other handlers here, NameElement is also given the -1003 namespace index.
            startChild(new NameElement(this, -1003, name), context, suri, sa);
            return;
        }

        if (name.compareTo("trendlineType") == 0) {
            // TrendlineTypeElement keeps the val string unparsed and reports it to
            // accept(TrendlineType).
            startChild(new TrendlineTypeElement(this, name), context, suri, sa);
            return;
        }

        // Here "order" goes to ShortValue, while SeriesElement3 sends an "order" child to
        // AxisIdElement; the same local name maps to different handlers depending on the parent.
        if (name.compareTo("order") == 0) {
            startChild(new ShortValue(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("period") == 0) {
            startChild(new IntValue(this, name), context, suri, sa);
            return;
        }

        // forward, backward and intercept share DoubleValParser. Only the name argument differs
        // between the three handlers, and every result arrives through accept(DoubleValue4).
        if (name.compareTo("forward") == 0) {
            startChild(new DoubleValParser(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("backward") == 0) {
            startChild(new DoubleValParser(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("intercept") == 0) {
            startChild(new DoubleValParser(this, name), context, suri, sa);
            return;
        }

        // dispRSqr and dispEq share one handler type, so the element name passed as its name
        // argument is what distinguishes their results.
        if (name.compareTo("dispRSqr") == 0) {
            startChild(new BooleanValueElement(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("dispEq") == 0) {
            startChild(new BooleanValueElement(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("trendlineLbl") == 0) {
            // TrendlineLabelElement builds a Legend2 that comes back through accept(Legend2).
            startChild(new TrendlineLabelElement(this, name), context, suri, sa);
            return;
        }

        // Recomputes the local name from unchanged inputs, so the spPr check sees the same name as
        // the checks above.
        name = localName(suri, context.getNamespace(-1003));

        if (name.compareTo("spPr") == 0) {
            startChild(new ShapePropertiesElement(this, name), context, suri, sa);
            return;
        }

        context.skipElement();
    }

    @Override
    public final void accept(String characters, String uri) {
        // Stores the text itself rather than adding a child, so a second name element overwrites
        // the first.
        model.name = characters;
    }

    @Override
    public final void accept(RadiusRatio order) {
        model.addChild(order);
    }

    @Override
    public final void accept(Legend2 trendlineLabel) {
        model.addChild(trendlineLabel);
    }

    @Override
    public final void addChild(ChartLayout layout) {
        model.addChild(layout);
    }

    @Override
    public final void accept(DoubleValue4 doubleValue) {
        // Called once for each forward, backward or intercept child present, so a trendline with
        // all three adds three values.
        model.addChild(doubleValue);
    }

    @Override
    public final void accept(GapWidth period) {
        model.addChild(period);
    }

    @Override
    public final void onModelReady(BooleanValue flag) {
        model.addChild(flag);
    }

    @Override
    public final void accept(TrendlineType trendlineType) {
        model.addChild(trendlineType);
    }

}
