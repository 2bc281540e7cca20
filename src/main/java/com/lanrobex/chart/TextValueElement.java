/*
 * Copies the val attribute of a leaf element into a SpacingPercent2 named after the element. The
 * model is reported to the listener when the element ends.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class TextValueElement extends ChartLeafElement
{
    protected TextValueListener listener;
    public SpacingPercent2 model;
    
    public TextValueElement(final TextValueListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new SpacingPercent2();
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
            // Looked up by qualified name, so a prefixed val attribute would not be found.
            final String value = attrs.getValue("val");

            if (value != null)
            {
                // Kept as the raw string, not converted to a number, so any text passes. A missing
                // val leaves value as the model was constructed.
                model.value = value;
            }
        }
    }

    public interface TextValueListener
    {
        public abstract void accept(final SpacingPercent2 model);
    }
}
