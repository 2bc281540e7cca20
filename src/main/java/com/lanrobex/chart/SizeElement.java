/*
 * Parses the val attribute of a size leaf into the short id of an AxisId2 named after the element.
 * The model is reported to the listener, such as MarkerElement, when the element ends.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class SizeElement extends ChartLeafElement
{
    protected SizeListener listener;
    public AxisId2 model;
    
    public SizeElement(final SizeListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new AxisId2();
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
                // Short.parseShort accepts only whole numbers from -32768 to 32767, so "7" gives
                // 7. "40000", "7.5" or " 7" throw NumberFormatException out of startElement. A
                // missing val leaves id as the model was constructed.
                model.id = Short.parseShort(value);
            }
        }
    }

    public interface SizeListener
    {
        public abstract void accept(final AxisId2 model);
    }
}
