/*
 * Copies the val attribute of a mode leaf into a FactorType named after the element.
 * ManualLayoutElement creates one for each of xMode, yMode, wMode and hMode and is notified when
 * the element ends.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ModeElement extends ChartLeafElement
{
    protected ModeListener listener;
    public FactorType model;
    
    public ModeElement(final ModeListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new FactorType();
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
                // Stored unchanged and not checked. A missing val leaves value as the model was
                // constructed.
                model.value = value;
            }
        }
    }

    public interface ModeListener
    {
        public abstract void accept(final FactorType model);
    }
}
