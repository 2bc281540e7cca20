/*
 * Builds a ChartSpace3 for one legend entry from its idx, delete and txPr children. The entry is
 * reported to the listener when it ends. LegendElement is one such listener and adds each entry to
 * its legend group. Any other child name is skipped.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LegendEntryElement extends ChartElement implements BooleanValueElement.BooleanValueListener, AxisIdElement.Listener, TextPropertiesElement.TextPropertiesListener
{
    /**
     * Stays null when the constructor gets null, and then finish reports nothing.
     */
    protected LegendEntryListener listener;
    public ChartSpace3 model;
    
    public LegendEntryElement(final LegendEntryListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new ChartSpace3();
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
        
        // <idx>
        do
        {
            // idx uses the same AxisIdElement handler class that the chart-group elements use for
            // axId. Its result arrives through whichever callback that handler calls.
            if (name.compareTo("idx") == 0)
            {
                startChild(new AxisIdElement(this, name), context, localName, atts);
                break;
            }
        
            // <delete>
            do
            {
                // delete is handled as a boolean leaf, so its result comes back through
                // onModelReady.
                if (name.compareTo("delete") == 0)
                {
                    startChild(new BooleanValueElement(this, name), context, localName, atts);
                    break;
                }
            
                {
                    // A second lookup, used only for the txPr branch and passed to
                    // TextPropertiesElement as its name.
                    String otherName = localName(localName, context.getNamespace(-1003));

                    // <txPr>
                    do
                    {
                        if (otherName.compareTo("txPr") == 0)
                        {
                            startChild(new TextPropertiesElement(this, otherName), context, localName, atts);
                            break;
                        }
                    
                        // Reached only when the name is not idx, delete or txPr.
                        context.skipElement();
                    }
                    while(false);
                    
                }
            }
            while (false);
        }
        while (false);
    }

    /**
     * All three callbacks append to one list in finish order. A repeated delete or idx child is
     * kept as an extra child.
     */
    @Override
    public final void onModelReady(final BooleanValue model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void accept(final Index model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void accept(final AxisDisplayUnits model)
    {
        this.model.addChild(model);
    }

    public interface LegendEntryListener
    {
        public abstract void accept(final ChartSpace3 model);
    }
}
