/*
 * Reads the val attribute of a leaf element as a double into a NumericValue named after the
 * element. The value is handed to the listener when the element ends.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class DoubleValueElement extends ChartLeafElement
{
    protected DoubleValueListener listener;
    public NumericValue model;
    
    public DoubleValueElement(final DoubleValueListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new NumericValue();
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
            // Attributes.getValue(String) looks up by qualified name, so only an attribute written
            // exactly as val is read.
            final String value = attrs.getValue("val");

            if (value != null)
            {
                // Double.parseDouble trims surrounding whitespace and accepts forms such as "0.25"
                // or "1e-3". A non-numeric value such as "auto" throws NumberFormatException out
                // of startElement. A missing val leaves number as the model was constructed.
                model.number = Double.parseDouble(value);
            }
        }
    }

    public interface DoubleValueListener
    {
        public abstract void accept(final NumericValue model);
    }
}
