/*
 * Builds a ChartSeries from one ser element. startChild routes twelve known child names to their
 * handlers. Each handler reports its finished model through one of the callbacks, and that model
 * is appended to the series. finish passes the series to the listener; BarChartElement2 and
 * LineChartElement both add it to their group. Every part of the series shares one child list, and
 * parts of the same kind are told apart only by the name given to their handler.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SeriesElement extends ChartElement implements CategoryParser.CategoryListener, BooleanValueElement.BooleanValueListener, DataLabelsHandler.DataLabelsListener, DataPointHandler.DataPointListener, ErrBarParser.ErrBarListener, MarkerElement.MarkerListener, NumDataSource.Listener, SeriesTextElement.Callback, TrendlineElement.Listener, AxisIdElement.Listener, ShapePropertiesElement.ShapePropertiesListener
{
    /**
     * Stays null when the constructor gets null, and then the series is reachable only through
     * model.
     */
    protected SeriesListener listener;
    /**
     * Named after the element and filled in the order the children finish. It is complete only
     * once finish has run.
     */
    public ChartSeries model;
    
    public SeriesElement(final SeriesListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new ChartSeries();
        model.setName(name);
    }
    
    @Override
    protected final void finish(final ParseContext context) throws ParseException2
    {
        // The listener receives the series only after the inherited finish step, so a parent chart
        // adds it as one finished unit.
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
        
        // <idx>
        do
        {
            // Same do-while(false) chain as the other elements. The first exact, case-sensitive
            // match starts one handler, and the empty tails of the outer blocks then end the
            // method.
            if (name.compareTo("idx") == 0)
            {
                startChild(new AxisIdElement(this, name), context, localName, atts);
                break;
            }
        
            // <order>
            do
            {
                if (name.compareTo("order") == 0)
                {
                    // idx and order both use AxisIdElement and report through the same callback.
                    // Their models differ only by the name passed here.
                    startChild(new AxisIdElement(this, name), context, localName, atts);
                    break;
                }
            
                // <tx>
                do
                {
                    if (name.compareTo("tx") == 0)
                    {
                        startChild(new SeriesTextElement(this, name), context, localName, atts);
                        break;
                    }
                
                    // <marker>
                    do
                    {
                        if (name.compareTo("marker") == 0)
                        {
                            // A series marker is a structured element read by MarkerElement, which
                            // returns an AxisGroup through accept(AxisGroup).
                            startChild(new MarkerElement(this, name), context, localName, atts);
                            break;
                        }
                    
                        // <dPt>
                        do
                        {
                            if (name.compareTo("dPt") == 0)
                            {
                                startChild(new DataPointHandler(this, name), context, localName, atts);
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
                            
                                // <trendline>
                                do
                                {
                                    if (name.compareTo("trendline") == 0)
                                    {
                                        startChild(new TrendlineElement(this, name), context, localName, atts);
                                        break;
                                    }
                                
                                    // <errBars>
                                    do
                                    {
                                        if (name.compareTo("errBars") == 0)
                                        {
                                            startChild(new ErrBarParser(this, name), context, localName, atts);
                                            break;
                                        }
                                    
                                        // <cat>
                                        do
                                        {
                                            if (name.compareTo("cat") == 0)
                                            {
                                                startChild(new CategoryParser(this, name), context, localName, atts);
                                                break;
                                            }
                                        
                                            // <val>
                                            do
                                            {
                                                if (name.compareTo("val") == 0)
                                                {
                                                    // This val is a child element name holding the
                                                    // series values, unrelated to the val attribute read
                                                    // by the leaf elements.
                                                    startChild(new NumDataSource(this, name), context, localName, atts);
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
                                                
                                                    {
                                                        // A second lookup, used only for the spPr branch and
                                                        // passed to ShapePropertiesElement as its name.
                                                        String otherName = localName(localName, context.getNamespace(-1003));

                                                        // <spPr>
                                                        do
                                                        {
                                                            if (otherName.compareTo("spPr") == 0)
                                                            {
                                                                startChild(new ShapePropertiesElement(this, otherName), context, localName, atts);
                                                                break;
                                                            }
                                                        
                                                            // Reached when no name matched. For example, xVal or
                                                            // yVal children of a scatter series are passed to
                                                            // skipElement here and add nothing.
                                                            context.skipElement();
                                                        }
                                                        while(false);
                                                        
                                                    }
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
            while (false);
        }
        while (false);
    }

    /**
     * Each callback appends to the series' single list. Repeated dPt, trendline or errBars
     * children therefore each become a separate child, in finish order.
     */
    @Override
    public final void addChild(final ChartLayout model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void accept(final Index model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(final BooleanValue model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void accept(final DataHolder model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void accept(final ChartTitle model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void accept(final ErrorBars model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void accept(final Trendline model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(final DataLabelList model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(final DataPoint3 model)
    {
        this.model.addChild(model);
    }

    /**
     * Called by MarkerElement.finish for the marker child.
     */
    @Override
    public final void accept(final AxisGroup model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void accept(final DataSourceRef model)
    {
        this.model.addChild(model);
    }

    /**
     * BarChartElement2 and LineChartElement implement this to collect each finished series.
     */
    public interface SeriesListener
    {
        public abstract void accept(final ChartSeries model);
    }
}
