/*
 * Builds an AxisGroup from a series marker element. symbol goes to SymbolElement2, size goes to
 * SizeElement, and spPr goes to ShapePropertiesElement. Each reported model is appended to the
 * group. finish passes the group to the listener, such as SeriesElement, which adds it to its
 * series. Any other child name is skipped.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MarkerElement extends ChartElement implements SizeElement.SizeListener, SymbolElement2.SymbolListener, ShapePropertiesElement.ShapePropertiesListener
{
    /**
     * Stays null when the constructor gets null, and then finish reports nothing.
     */
    protected MarkerListener listener;
    public AxisGroup model;
    
    public MarkerElement(final MarkerListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new AxisGroup();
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
        
        // <symbol>
        do
        {
            // Same do-while(false) chain as the other elements. Exactly one branch runs per child.
            if (name.compareTo("symbol") == 0)
            {
                startChild(new SymbolElement2(this, name), context, localName, atts);
                break;
            }
        
            // <size>
            do
            {
                if (name.compareTo("size") == 0)
                {
                    // SizeElement parses val with Short.parseShort. A size child with val="7"
                    // therefore reaches accept(AxisId2) as an AxisId2 named size with id 7.
                    startChild(new SizeElement(this, name), context, localName, atts);
                    break;
                }
            
                {
                    // A second lookup, used only for the spPr branch and passed to
                    // ShapePropertiesElement as its name.
                    String otherName = localName(localName, context.getNamespace(-1003));

                    // <spPr>
                    do
                    {
                        if (otherName.compareTo("spPr") == 0)
                        {
                            startChild(new ShapePropertiesElement(this, otherName), context, localName, atts);
                            break;
                        }
                    
                        // Reached when the name is not symbol, size or spPr.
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
     * Called by SizeElement.finish.
     */
    @Override
    public final void accept(final AxisId2 model)
    {
        this.model.addChild(model);
    }

    /**
     * Called by SymbolElement2.finish. The model's value holds the raw symbol val string.
     */
    @Override
    public final void accept(final StringValue4 model)
    {
        this.model.addChild(model);
    }

    /**
     * Appends to the same list as the other callbacks, so children stay in finish order.
     */
    @Override
    public final void addChild(final ChartLayout model)
    {
        this.model.addChild(model);
    }

    public interface MarkerListener
    {
        public abstract void accept(final AxisGroup model);
    }
}
