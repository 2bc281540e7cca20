/*
 * Collects a ChartScatterGroup from a surface chart element: wireframe, ser, bandFmts and axId
 * children each get a handler that reports back to this object, and every reported model is added
 * to the group. Series arrive from SeriesElement3 through accept(Series), and axis ids arrive from
 * AxisIdElement through accept(Index). Once the element ends, finish gives the group to the
 * listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Surface3DChartElement extends ChartElement
        implements
        SurfaceChartParser.SurfaceChartListener,
        BooleanValueElement.BooleanValueListener,
        SeriesElement3.Listener,
        AxisIdElement.Listener {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public ChartScatterGroup model;

    public interface Listener {
        void accept(ChartScatterGroup model);
    }

    public Surface3DChartElement(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new ChartScatterGroup();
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

        if (name.compareTo("wireframe") == 0) {
            startChild(new BooleanValueElement(this, name), context, suri, sa);
            return;
        }

        // Each ser child gets a fresh SeriesElement3, so a chart with three ser children produces
        // three accept(Series) calls.
        if (name.compareTo("ser") == 0) {
            startChild(new SeriesElement3(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("bandFmts") == 0) {
            startChild(new SurfaceChartParser(this, name), context, suri, sa);
            return;
        }

        // Each axId child makes its own AxisIdElement, and every resulting Index is named "axId",
        // so they differ only in id and arrival order.
        if (name.compareTo("axId") == 0) {
            startChild(new AxisIdElement(this, name), context, suri, sa);
            return;
        }

        // Children with any other name are skipped.
        context.skipElement();
    }

    @Override
    public final void accept(Index axisId) {
        model.addChild(axisId);
    }

    @Override
    public final void accept(DataLabels2 dataLabels) {
        model.addChild(dataLabels);
    }

    @Override
    public final void accept(Series series) {
        model.addChild(series);
    }

    @Override
    public final void onModelReady(BooleanValue flag) {
        model.addChild(flag);
    }

}
