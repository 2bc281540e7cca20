/*
 * Builds a BarChart2 model while a SAX-style parse walks one bar chart element. The constructor
 * creates the model. startChild picks a parser class for each child by its local name and starts
 * that parser through the inherited startChild(p, ctx, uri, atts), with this object as its
 * listener. Each model a parser reports is passed straight to model.addChild, whether the callback
 * is named accept or onModelReady. finish then hands the completed chart to the listener given at
 * construction.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a bar chart element. Each recognised child goes to its own parser, and every model that
 * parser reports back is attached to this BarChart2 through one of the onModelReady callbacks.
 */
public final class BarChartElement extends ChartElement implements
        SeriesParser.SeriesListener,
        BarDirectionElement.BarDirectionListener,
        BooleanValueElement.BooleanValueListener,
        DataLabelsHandler.DataLabelsListener,
        StringValParser.StringValListener,
        ValParser.ValListener,
        TextValueElement2.Callback,
        AxisIdElement.Listener
{
    public interface BarChartListener {
        public void onModelReady(BarChart2 model);
    }

    /**
     * Stays null when the constructor receives null; finish then builds the model but reports it
     * to nobody.
     */
    protected BarChartListener listener;
    public BarChart2 model;

    public BarChartElement (BarChartListener listener, String ns) {
        super(-1003, ns);

        if (listener != null) {
            this.listener = listener;
        }

        this.model = new BarChart2();
        this.model.setName(ns);
    }

    @Override
    public final void accept(ChartBoxShape model) {
        // Like every callback below, this only calls addChild. None of them checks whether a model
        // of the same kind was already added, so every report reaches the chart.
        this.model.addChild(model);
    }

    @Override
    public final void accept(Index model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(SizeScale model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(BarDirection model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(DataLabelList model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(ChartSeries model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(BooleanValue model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(LayoutMode model) {
        this.model.addChild(model);
    }

    @Override
    protected final void finish(ParseContext ctx) throws ParseException2 {
        // Runs the base finish first, so the listener receives the chart only after the base class
        // is done with the element.
        super.finish(ctx);
        if (this.listener != null) {
            this.listener.onModelReady(this.model);
        }
    }
    @Override
    public final void startElement(String uri, Attributes atts,
                                   ParseContext ctx) throws ParseException2 {
        // Only defers to the base class; attributes of the chart element itself are not read here.
        super.startElement(uri, atts, ctx);
    }
    @Override
    public final void startChild(ParseContext ctx, String uri, Attributes atts) throws SAXException {
        // Resolves the child's local name with the same namespace constant passed to the
        // constructor. compareTo returning 0 below means an exact, case-sensitive match.
        String ns = this.localName(uri, ctx.getNamespace(-1003));
        if (ns.compareTo("barDir") == 0) {
            BarDirectionElement p = new BarDirectionElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("grouping") == 0) {
            ValParser p = new ValParser(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("varyColors") == 0) {
            BooleanValueElement p = new BooleanValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("ser") == 0) {
            SeriesParser p = new SeriesParser(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("dLbls") == 0) {
            DataLabelsHandler p = new DataLabelsHandler(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("gapWidth") == 0) {
            // gapWidth and gapDepth share StringValParser; only the ns argument, which is the
            // matched name, sets them apart.
            StringValParser p = new StringValParser(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("gapDepth") == 0) {
            StringValParser p = new StringValParser(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("shape") == 0) {
            TextValueElement2 p = new TextValueElement2(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("axId") == 0) {
            AxisIdElement p = new AxisIdElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else {
            // Any other name, including a known one written in another case, is handed to
            // ctx.skipElement.
            ctx.skipElement();
        }
    }
}
