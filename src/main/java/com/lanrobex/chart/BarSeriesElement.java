/*
 * Builds a BarSeries2 model for one series element. startChild maps each child's local name to a
 * parser class and starts that parser with this object as its listener. The parser's result comes
 * back through one of the accept, addChild or onModelReady callbacks, and each of them passes it
 * to model.addChild. finish then reports the whole series to the listener, which
 * StackedBarChartElement supplies when it meets a ser child.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BarSeriesElement extends ChartElement implements
        CategoryParser.CategoryListener,
        BooleanValueElement.BooleanValueListener,
        DataLabelsHandler.DataLabelsListener,
        DataPointHandler.DataPointListener,
        ErrBarParser.ErrBarListener,
        NumDataSource.Listener,
        PictureOptions.Listener,
        SeriesTextElement.Callback,
        TextValueElement2.Callback,
        TrendlineElement.Listener,
        AxisIdElement.Listener,
        ShapePropertiesElement.Listener
{
    public interface BarSeriesListener {
        public void onModelReady(BarSeries2 model);
    }

    /**
     * Stays null when the constructor gets null, and finish then notifies no one.
     */
    protected BarSeriesListener listener;
    public BarSeries2 model;

    public BarSeriesElement (BarSeriesListener listener, String ns) {
        super(-1003, ns);

        if (listener != null) {
            this.listener = listener;
        }

        this.model = new BarSeries2();
        this.model.setName(ns);
    }

    @Override
    public final void addChild(ChartLayout model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(ChartBoxShape model) {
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
    public final void accept(WallStyle model) {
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
        // The listener is called after super.finish, so it receives the series only once the base
        // class has finished the element.
        if (this.listener != null) {
            this.listener.onModelReady(this.model);
        }
    }
    @Override
    public final void startElement(String uri, Attributes atts,
                                   ParseContext ctx) throws ParseException2 {
        // Attributes of the series element itself are not read; only the base class sees them.
        super.startElement(uri, atts, ctx);
    }
    @Override
    public final void startChild(ParseContext ctx, String uri, Attributes atts) throws SAXException {
        // Resolves the child's local name with the same namespace constant given to the
        // constructor. The matching below is exact and case-sensitive.
        String ns = this.localName(uri, ctx.getNamespace(-1003));
        if (ns.compareTo("idx") == 0) {
            // idx and order both use AxisIdElement. The matched name passed as ns is the only
            // thing telling the two apart.
            AxisIdElement p = new AxisIdElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("order") == 0) {
            AxisIdElement p = new AxisIdElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("tx") == 0) {
            SeriesTextElement p = new SeriesTextElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("invertIfNegative") == 0) {
            // invertIfNegative comes back through onModelReady(BooleanValue) and is stored like
            // any other child. BooleanValueElement names its model after ns, which is what marks
            // this flag.
            BooleanValueElement p = new BooleanValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("pictureOptions") == 0) {
            PictureOptions p = new PictureOptions(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("dPt") == 0) {
            // Each dPt child gets a fresh DataPointHandler, so repeated dPt elements each have
            // their own parser and their own report.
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
        } else if (ns.compareTo("cat") == 0) {
            CategoryParser p = new CategoryParser(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("val") == 0) {
            NumDataSource p = new NumDataSource(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("shape") == 0) {
            TextValueElement2 p = new TextValueElement2(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else {
            // This branch is reached only when none of the names above matched. spPr is tried
            // last, and any other child is passed to ctx.skipElement.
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
