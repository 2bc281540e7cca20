/*
 * Collects the pt children of one element into a DataSourceList. Each pt gets a
 * StringPointElement, the point it reports is appended through accept, and finish passes the list
 * to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DataSourceListElement extends ChartElement implements StringPointElement.Callback
{
    /**
     * Stays null when none is given, and then finish reports nothing.
     */
    protected DataSourceListListener listener;
    public DataSourceList model;
    
    public DataSourceListElement(final DataSourceListListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new DataSourceList();
        model.setName(name);
    }
    
    @Override
    protected final void finish(final ParseContext context) throws ParseException2
    {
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
        
        // <pt>
        do
        {
            // pt is the only child name handled. Any other name reaches skipElement and adds
            // nothing.
            if (name.compareTo("pt") == 0)
            {
                startChild(new StringPointElement(this, name), context, localName, atts);
                break;
            }
        
            context.skipElement();
        }
        while (false);
    }

    /**
     * Points are appended in the order they are reported. No sorting is done here, so out-of-order
     * pt elements stay out of order.
     */
    @Override
    public final void accept(final ChartDataPoint2 model)
    {
        this.model.addChild(model);
    }

    public interface DataSourceListListener
    {
        public abstract void accept(final DataSourceList model);
    }
}
