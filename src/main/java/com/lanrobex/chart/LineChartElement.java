/*
 * Builds a LineChart3 from a line-chart group element. startChild routes each of ten known child
 * names to a handler. Each handler reports its finished model through one of the callbacks, and
 * that model is appended to the chart. finish passes the chart to the listener. Several names
 * share a handler class, so the models they produce are told apart only by the name passed in.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LineChartElement extends ChartElement implements BooleanValueElement.BooleanValueListener, ShapeHandler.ShapeListener, DataLabelsHandler.DataLabelsListener, ValParser.ValListener, SeriesElement.SeriesListener, AxisIdElement.Listener, BarChartHandler.ChartListener
{
    /**
     * Stays null when the constructor gets null. The chart is then reachable only through model.
     */
    protected LineChartListener listener;
    /**
     * Named after the element and filled by the callbacks. It is complete only once finish has
     * run.
     */
    public LineChart3 model;
    
    public LineChartElement(final LineChartListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new LineChart3();
        model.setName(name);
    }
    
    @Override
    protected final void finish(final ParseContext context) throws ParseException2
    {
        // super.finish runs first, so the listener sees the chart only after this element's
        // inherited end handling.
        super.finish(context);
        
        if (listener != null)
        {
            listener.accept(model);
        }
    }    

    @Override
    public final void startElement(final String uri, final Attributes attrs, final ParseContext context) throws ParseException2
    {
        super.startElement(uri, attrs, context);
    }

    @Override
    public final void startChild(final ParseContext context, final String localName, final Attributes atts) throws SAXException
    {
        
        String name = localName(localName, context.getNamespace(-1003));
        
        // <grouping>
        do
        {
            // Same do-while(false) chain as the other elements. Exactly one branch runs for each
            // child, and compareTo(...) == 0 requires an exact, case-sensitive match.
            if (name.compareTo("grouping") == 0)
            {
                startChild(new ValParser(this, name), context, localName, atts);
                break;
            }
        
            // <varyColors>
            do
            {
                if (name.compareTo("varyColors") == 0)
                {
                    startChild(new BooleanValueElement(this, name), context, localName, atts);
                    break;
                }
            
                // <ser>
                do
                {
                    if (name.compareTo("ser") == 0)
                    {
                        startChild(new SeriesElement(this, name), context, localName, atts);
                        break;
                    }
                
                    // <dLbls>
                    do
                    {
                        if (name.compareTo("dLbls") == 0)
                        {
                            startChild(new DataLabelsHandler(this, name), context, localName, atts);
                            break;
                        }
                    
                        // <dropLines>
                        do
                        {
                            if (name.compareTo("dropLines") == 0)
                            {
                                // dropLines and hiLowLines below both go to ShapeHandler. Only the
                                // name passed in separates their results.
                                startChild(new ShapeHandler(this, name), context, localName, atts);
                                break;
                            }
                        
                            // <hiLowLines>
                            do
                            {
                                if (name.compareTo("hiLowLines") == 0)
                                {
                                    startChild(new ShapeHandler(this, name), context, localName, atts);
                                    break;
                                }
                            
                                // <upDownBars>
                                do
                                {
                                    if (name.compareTo("upDownBars") == 0)
                                    {
                                        // upDownBars is read by BarChartHandler, which is why this
                                        // class also implements BarChartHandler.ChartListener.
                                        startChild(new BarChartHandler(this, name), context, localName, atts);
                                        break;
                                    }
                                
                                    // <marker>
                                    do
                                    {
                                        if (name.compareTo("marker") == 0)
                                        {
                                            // Here marker is a boolean leaf, unlike a series
                                            // marker, which SeriesElement reads with
                                            // MarkerElement. marker and smooth share
                                            // BooleanValueElement and differ only by name.
                                            startChild(new BooleanValueElement(this, name), context, localName, atts);
                                            break;
                                        }
                                    
                                        // <smooth>
                                        do
                                        {
                                            if (name.compareTo("smooth") == 0)
                                            {
                                                startChild(new BooleanValueElement(this, name), context, localName, atts);
                                                break;
                                            }
                                        
                                            // <axId>
                                            do
                                            {
                                                if (name.compareTo("axId") == 0)
                                                {
                                                    startChild(new AxisIdElement(this, name), context, localName, atts);
                                                    break;
                                                }
                                            
                                                // Reached when none of the ten names matched. For
                                                // example, an extension child is passed to
                                                // skipElement and adds nothing.
                                                context.skipElement();
                                            }
                                            while(false);
                                            
                                        }
                                        while (false);
                                    }
                                    while (false);
                                }
                                while (false);
                            }
                            while (false);
                        }
                        while (false);
                    }
                    while (false);
                }
                while (false);
            }
            while (false);
        }
        while (false);
    }

    /**
     * Each callback appends in finish order. Nothing is replaced, so repeated children such as two
     * axId elements are all kept.
     */
    @Override
    public final void accept(final Index model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void accept(final UpDownBars model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(final Gridlines2 model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(final DataLabelList model)
    {
        this.model.addChild(model);
    }

    /**
     * Called by the SeriesElement started for each ser child, so the chart holds one ChartSeries
     * per series, in document order.
     */
    @Override
    public final void accept(final ChartSeries model)
    {
        this.model.addChild(model);
    }

    /**
     * Receives the results of varyColors, marker and smooth alike. They are told apart only by the
     * names given to their handlers.
     */
    @Override
    public final void onModelReady(final BooleanValue model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void accept(final LayoutMode model)
    {
        this.model.addChild(model);
    }

    /**
     * Implemented by the owner of the line-chart element, to receive the finished chart.
     */
    public interface LineChartListener
    {
        public abstract void accept(final LineChart3 model);
    }
}
