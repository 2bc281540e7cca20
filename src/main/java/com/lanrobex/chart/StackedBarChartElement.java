/*
 * Builds a StackedBarChart model from one chart element. startChild picks a parser for each
 * recognised child by its local name and starts it with this object as its listener. Every
 * callback passes the reported model to model.addChild, and finish hands the finished chart to the
 * listener. Series are parsed by BarSeriesElement, whose own finish reports each BarSeries2 back
 * here.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StackedBarChartElement extends ChartElement implements
        BarDirectionElement.BarDirectionListener,
        BarSeriesElement.BarSeriesListener,
        BooleanValueElement.BooleanValueListener,
        ShapeHandler.ShapeListener,
        DataLabelsHandler.DataLabelsListener,
        StringValParser.StringValListener,
        ValParser.ValListener,
        TextValue2.Listener,
        AxisIdElement.Listener
{
    public interface StackedBarChartListener {
        public void onModelReady(StackedBarChart model);
    }

    /**
     * Stays null when the constructor gets null; the chart is then built but not reported.
     */
    protected StackedBarChartListener listener;
    public StackedBarChart model;

    public StackedBarChartElement (StackedBarChartListener listener, String ns) {
        super(-1003, ns);

        if (listener != null) {
            this.listener = listener;
        }

        this.model = new StackedBarChart();
        this.model.setName(ns);
    }

    @Override
    public final void onModelReady(Gridlines2 model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(SizeScale model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(Index model) {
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
    public final void onModelReady(BarSeries2 model) {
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
    public final void accept(PercentFormat model) {
        this.model.addChild(model);
    }

    @Override
    protected final void finish(ParseContext ctx) throws ParseException2 {
        // super.finish runs first, so the base class completes the element before the chart
        // reaches the listener.
        super.finish(ctx);
        if (this.listener != null) {
            this.listener.onModelReady(this.model);
        }
    }
    @Override
    public final void startElement(String uri, Attributes atts,
                                   ParseContext ctx) throws ParseException2 {
        // The chart element's own attributes are not read here.
        super.startElement(uri, atts, ctx);
    }
    @Override
    public final void startChild(ParseContext ctx, String uri, Attributes atts) throws SAXException {
        // Child names are compared exactly and case-sensitively. The namespace is fetched with the
        // same constant given to the constructor.
        String ns = this.localName(uri, ctx.getNamespace(-1003));
        if (ns.compareTo("grouping") == 0) {
            ValParser p = new ValParser(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("varyColors") == 0) {
            BooleanValueElement p = new BooleanValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("ser") == 0) {
            BarSeriesElement p = new BarSeriesElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("dLbls") == 0) {
            DataLabelsHandler p = new DataLabelsHandler(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("barDir") == 0) {
            BarDirectionElement p = new BarDirectionElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("overlap") == 0) {
            TextValue2 p = new TextValue2(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("axId") == 0) {
            AxisIdElement p = new AxisIdElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("gapWidth") == 0) {
            StringValParser p = new StringValParser(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("serLines") == 0) {
            // serLines gets a ShapeHandler, the same class ChartAxisElement uses for its gridlines
            // children.
            ShapeHandler p = new ShapeHandler(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else {
            // Unmatched children, including names written in another case, go to ctx.skipElement.
            ctx.skipElement();
        }
    }
}
