/*
 * Builds a ChartBarGroup from a surface chart element, using the same child dispatch as
 * Surface3DChartElement; only the model type differs. wireframe, ser, bandFmts and axId each get a
 * handler that calls back into this object, and each returned model is added to the group. Series
 * come through accept(Series) and axis ids through accept(Index); finish then passes the group to
 * the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SurfaceChartElement extends ChartElement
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
    public ChartBarGroup model;

    public interface Listener {
        void accept(ChartBarGroup model);
    }

    public SurfaceChartElement(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new ChartBarGroup();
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

        if (name.compareTo("ser") == 0) {
            // A new SeriesElement3 is made for every ser child, so each series becomes its own
            // accept(Series) call.
            startChild(new SeriesElement3(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("bandFmts") == 0) {
            startChild(new SurfaceChartParser(this, name), context, suri, sa);
            return;
        }

        if (name.compareTo("axId") == 0) {
            // Every axId child yields a separate Index named "axId"; two axId children give two
            // Index entries told apart only by id.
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
