/*
 * Builds a BubbleSeries model for one series of a bubble chart. startChild chooses a parser class
 * for each child by its local name and starts it with this object as its listener. Every callback
 * hands the reported model to model.addChild, and finish passes the whole series to the listener.
 * BubbleChartElement creates one of these for each ser child it meets.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BubbleSeriesElement extends ChartElement implements
        CategoryParser.CategoryListener,
        BooleanValueElement.BooleanValueListener,
        DataLabelsHandler.DataLabelsListener,
        DataPointHandler.DataPointListener,
        ErrBarParser.ErrBarListener,
        NumDataSource.Listener,
        SeriesTextElement.Callback,
        TrendlineElement.Listener,
        AxisIdElement.Listener,
        ShapePropertiesElement.Listener
{
    public interface BubbleSeriesListener {
        public void onModelReady(BubbleSeries model);
    }

    /**
     * Stays null when the constructor gets null; finish then reports nothing.
     */
    protected BubbleSeriesListener listener;
    public BubbleSeries model;

    public BubbleSeriesElement (BubbleSeriesListener listener, String ns) {
        super(-1003, ns);

        if (listener != null) {
            this.listener = listener;
        }

        this.model = new BubbleSeries();
        this.model.setName(ns);
    }

    @Override
    public final void addChild(ChartLayout model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(DataHolder model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(ChartTitle model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(ErrorBars model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(Trendline model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(DataLabelList model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(DataPoint3 model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(BooleanValue model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(DataSourceRef model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(Index model) {
        this.model.addChild(model);
    }

    @Override
    protected final void finish(ParseContext ctx) throws ParseException2 {
        super.finish(ctx);
        // The listener is called after super.finish, so BubbleChartElement adds the series only
        // once the base class has finished the element.
        if (this.listener != null) {
            this.listener.onModelReady(this.model);
        }
    }
    @Override
    public final void startElement(String uri, Attributes atts,
                                   ParseContext ctx) throws ParseException2 {
        // No attribute of the series element itself is read here.
        super.startElement(uri, atts, ctx);
    }
    @Override
    public final void startChild(ParseContext ctx, String uri, Attributes atts) throws SAXException {
        // Child names are matched exactly and case-sensitively against the names below. The
        // namespace is looked up with the same constant given to the constructor.
        String ns = this.localName(uri, ctx.getNamespace(-1003));
        if (ns.compareTo("idx") == 0) {
            // idx and order share AxisIdElement and are told apart only by the ns passed in.
            AxisIdElement p = new AxisIdElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("order") == 0) {
            AxisIdElement p = new AxisIdElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("tx") == 0) {
            SeriesTextElement p = new SeriesTextElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("invertIfNegative") == 0) {
            BooleanValueElement p = new BooleanValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("dPt") == 0) {
            DataPointHandler p = new DataPointHandler(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("dLbls") == 0) {
            DataLabelsHandler p = new DataLabelsHandler(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("trendline") == 0) {
            TrendlineElement p = new TrendlineElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("errBars") == 0) {
            ErrBarParser p = new ErrBarParser(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("xVal") == 0) {
            // xVal goes to CategoryParser, while yVal and bubbleSize both go to NumDataSource.
            // Those two therefore differ only by the name each parser receives.
            CategoryParser p = new CategoryParser(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("yVal") == 0) {
            NumDataSource p = new NumDataSource(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("bubbleSize") == 0) {
            NumDataSource p = new NumDataSource(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("bubble3D") == 0) {
            BooleanValueElement p = new BooleanValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else {
            // This branch is reached when no name above matched. spPr is the last name tried, and
            // anything else is skipped through the context.
            ns = this.localName(uri, ctx.getNamespace(-1003));
            if (ns.compareTo("spPr") == 0) {
                ShapePropertiesElement p = new ShapePropertiesElement(this, ns);
                this.startChild(p, ctx, uri, atts);
            } else {
                ctx.skipElement();
            }
        }
    }
}
