/*
 * Builds a ChartTypeGroup from one chart-group element while SAX parsing runs. startChild picks a
 * handler for each child by its local name. Each handler reports its finished model through one of
 * the callback methods, and that model is appended to the group. When the element ends, finish
 * hands the group to the listener given at construction. The group is created once in the
 * constructor and never reset, so it holds every child model reported between startElement and
 * finish.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BarChartElement2 extends ChartElement implements BooleanValueElement.BooleanValueListener, ShapeHandler.ShapeListener, DataLabelsHandler.DataLabelsListener, StringValParser.StringValListener, ValParser.ValListener, SeriesElement.SeriesListener, AxisIdElement.Listener
{
    /**
     * Receives the finished group. It stays null when the constructor gets null, and then the
     * result can be reached only through the public model field.
     */
    protected BarChartListener listener;
    /**
     * Named after the element's local name. The callbacks below fill it, so it is complete only
     * once finish runs.
     */
    public ChartTypeGroup model;
    
    public BarChartElement2(final BarChartListener listener, final String name)
    {
        // startChild passes this same key to getNamespace, so child names are resolved against the
        // namespace this element was registered with.
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new ChartTypeGroup();
        model.setName(name);
    }
    
    @Override
    protected final void finish(final ParseContext context) throws ParseException2
    {
        // The listener runs only after the inherited finish step, so the parent receives the group
        // once this element's own end handling is done.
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
            // The nested do-while(false) blocks work as an if/else chain. A match starts one
            // handler, and its break leaves only the innermost block. No enclosing block has
            // statements after its inner block, so control then falls to the end of the method.
            // compareTo(...) == 0 is an exact, case-sensitive match, so each child gets exactly
            // one handler or is skipped.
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
                                startChild(new ShapeHandler(this, name), context, localName, atts);
                                break;
                            }
                        
                            // <gapDepth>
                            do
                            {
                                if (name.compareTo("gapDepth") == 0)
                                {
                                    // gapDepth goes to the string-valued parser, while grouping
                                    // above goes to ValParser. These two names are the only ones
                                    // routed to these parsers here.
                                    startChild(new StringValParser(this, name), context, localName, atts);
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
                                
                                    // Reached only when none of the seven names matched. For
                                    // example, a gapWidth child is passed to skipElement, and no
                                    // model is added for it.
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

    /**
     * Every callback appends to the same child list in the order the child handlers finish.
     * Nothing here sorts or removes duplicates, so repeated children of one kind are all kept.
     */
    @Override
    public final void accept(final Index model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void accept(final SizeScale model)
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
     * Called by the SeriesElement started for each ser child, so the group gets one ChartSeries
     * per series, in document order.
     */
    @Override
    public final void accept(final ChartSeries model)
    {
        this.model.addChild(model);
    }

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
     * Implemented by whatever owns this element, to receive the group after the element closes.
     */
    public interface BarChartListener
    {
        public abstract void accept(final ChartTypeGroup model);
    }
}
