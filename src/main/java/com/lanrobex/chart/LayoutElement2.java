/*
 * Builds a Layout2 from a layout element whose only handled child is manualLayout. That child's
 * ManualLayoutElement reports a ManualLayout3, which is added here. finish then passes the Layout2
 * to the listener, even when no manualLayout child was present.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LayoutElement2 extends ChartElement implements ManualLayoutElement.ManualLayoutListener
{
    protected LayoutListener listener;
    public Layout2 model;
    
    public LayoutElement2(final LayoutListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new Layout2();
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
        
        // <manualLayout>
        do
        {
            // Only manualLayout gets a handler. Any other child name is passed to skipElement.
            if (name.compareTo("manualLayout") == 0)
            {
                startChild(new ManualLayoutElement(this, name), context, localName, atts);
                break;
            }
        
            context.skipElement();
        }
        while (false);
    }

    /**
     * Called from ManualLayoutElement.finish once for each manualLayout child, so a second
     * manualLayout would add a second child.
     */
    @Override
    public final void accept(final ManualLayout3 model)
    {
        this.model.addChild(model);
    }

    /**
     * LegendElement implements this and adds the finished Layout2 to its legend group.
     */
    public interface LayoutListener
    {
        public abstract void accept(final Layout2 model);
    }
}
