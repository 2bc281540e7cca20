/*
 * Builds a BubbleChart model from a bubble chart element. Each recognised child gets a parser with
 * this object as its listener, and every callback passes the reported model to model.addChild.
 * finish then reports the finished chart to the listener, and unrecognised children are skipped.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BubbleChartElement extends ChartElement implements
        BooleanValueElement.BooleanValueListener,
        BubbleScaleElement.BubbleScaleListener,
        BubbleSeriesElement.BubbleSeriesListener,
        DataLabelsHandler.DataLabelsListener,
        BoolValueElement.Callback,
        AxisIdElement.Listener
{
    public interface BubbleChartListener {
        public void onModelReady(BubbleChart model);
    }

    /**
     * Stays null when constructed with null; the chart is then built but reported to nobody.
     */
    protected BubbleChartListener listener;
    public BubbleChart model;

    public BubbleChartElement (BubbleChartListener listener, String ns) {
        super(-1003, ns);

        if (listener != null) {
            this.listener = listener;
        }

        this.model = new BubbleChart();
        this.model.setName(ns);
    }

    @Override
    public final void accept(Index model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(ChartAreaShape model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(BubbleScale model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(DataLabelList model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(BubbleSeries model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(BooleanValue model) {
        this.model.addChild(model);
    }

    @Override
    protected final void finish(ParseContext ctx) throws ParseException2 {
        // super.finish runs before the listener, so the base class completes its work on the
        // element before the chart is handed on.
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
        // The local name is compared exactly, case included, and a child matching none of the
        // names below is skipped.
        String ns = this.localName(uri, ctx.getNamespace(-1003));
        if (ns.compareTo("bubble3D") == 0) {
            // bubble3D, varyColors and showNegBubbles all share BooleanValueElement and come back
            // through onModelReady(BooleanValue). Only the model name, set from ns, tells them
            // apart.
            BooleanValueElement p = new BooleanValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("varyColors") == 0) {
            BooleanValueElement p = new BooleanValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("ser") == 0) {
            BubbleSeriesElement p = new BubbleSeriesElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("dLbls") == 0) {
            DataLabelsHandler p = new DataLabelsHandler(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("bubbleScale") == 0) {
            BubbleScaleElement p = new BubbleScaleElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("showNegBubbles") == 0) {
            BooleanValueElement p = new BooleanValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("sizeRepresents") == 0) {
            // sizeRepresents uses BoolValueElement, a different class from the BooleanValueElement
            // used for the flags above.
            BoolValueElement p = new BoolValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("axId") == 0) {
            AxisIdElement p = new AxisIdElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else {
            ctx.skipElement();
        }
    }
}
