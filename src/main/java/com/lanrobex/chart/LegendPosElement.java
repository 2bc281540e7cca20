/*
 * Copies the val attribute of a legendPos leaf into a ChartStringValue named after the element.
 * The model is reported to the listener, such as LegendElement, when the element ends.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class LegendPosElement extends ChartLeafElement
{
    protected LegendPosListener listener;
    public ChartStringValue model;
    
    public LegendPosElement(final LegendPosListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new ChartStringValue();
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

        // val
        {
            // Looked up by qualified name, so only an attribute written exactly as val is read.
            final String value = attrs.getValue("val");

            if (value != null)
            {
                // Stored as given, with no check against a set of positions. A missing val leaves
                // text as the model was constructed.
                model.text = value;
            }
        }
    }

    public interface LegendPosListener
    {
        public abstract void accept(final ChartStringValue model);
    }
}
