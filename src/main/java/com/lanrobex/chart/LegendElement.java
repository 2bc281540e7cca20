package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a ChartGroup3 from a legend element. startChild sends legendPos, legendEntry, layout,
 * overlay, spPr and txPr to their own handlers. Each handler reports its finished model through a
 * callback, which appends it to the group. finish then delivers the group to the listener.
 * Children are kept in the order they finish, and any other name is skipped.
 */
public final class LegendElement extends ChartElement implements BooleanValueElement.BooleanValueListener, LayoutElement2.LayoutListener, LegendEntryElement.LegendEntryListener, LegendPosElement.LegendPosListener, ShapePropertiesElement.ShapePropertiesListener, TextPropertiesElement.TextPropertiesListener
{
    /**
     * Stays null when the constructor gets null. The group is then reachable only through model.
     */
    protected LegendListener listener;
    /**
     * The single child list for every part of the legend. Entries, position, layout and properties
     * are told apart only by model type and name.
     */
    public ChartGroup3 model;
    
    public LegendElement(final LegendListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new ChartGroup3();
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
        
        // <legendPos>
        do
        {
            // The same do-while(false) chain as in the chart elements: the first exact,
            // case-sensitive match starts a handler, and the break plus the empty tails of the
            // outer blocks end the method.
            if (name.compareTo("legendPos") == 0)
            {
                startChild(new LegendPosElement(this, name), context, localName, atts);
                break;
            }
        
            // <legendEntry>
            do
            {
                if (name.compareTo("legendEntry") == 0)
                {
                    // Each legendEntry gets its own LegendEntryElement, so several entries give
                    // several ChartSpace3 children in document order.
                    startChild(new LegendEntryElement(this, name), context, localName, atts);
                    break;
                }
            
                // <layout>
                do
                {
                    if (name.compareTo("layout") == 0)
                    {
                        startChild(new LayoutElement2(this, name), context, localName, atts);
                        break;
                    }
                
                    // <overlay>
                    do
                    {
                        if (name.compareTo("overlay") == 0)
                        {
                            startChild(new BooleanValueElement(this, name), context, localName, atts);
                            break;
                        }
                    
                        {
                            // A second local-name lookup, used only by the spPr and txPr branches.
                            // It is also passed to those handlers as their name.
                            String otherName = localName(localName, context.getNamespace(-1003));

                            // <spPr>
                            do
                            {
                                if (otherName.compareTo("spPr") == 0)
                                {
                                    startChild(new ShapePropertiesElement(this, otherName), context, localName, atts);
                                    break;
                                }
                            
                                // <txPr>
                                do
                                {
                                    if (otherName.compareTo("txPr") == 0)
                                    {
                                        startChild(new TextPropertiesElement(this, otherName), context, localName, atts);
                                        break;
                                    }
                                
                                    // Reached only when none of the six names matched, so unknown
                                    // legend children add nothing.
                                    context.skipElement();
                                }
                                while(false);
                                
                            }
                            while (false);
                        }
                    }
                    while (false);
                }
                while (false);
            }
            while (false);
        }
        while (false);
    }

    @Override
    public final void accept(final AxisDisplayUnits model)
    {
        this.model.addChild(model);
    }

    /**
     * Appends to the same list as the other callbacks. The order therefore follows when each child
     * finished, not what kind of child it was.
     */
    @Override
    public final void addChild(final ChartLayout model)
    {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(final BooleanValue model)
    {
        this.model.addChild(model);
    }

    /**
     * Called by the LayoutElement2 started for a layout child.
     */
    @Override
    public final void accept(final Layout2 model)
    {
        this.model.addChild(model);
    }

    /**
     * Called by LegendEntryElement.finish once per legendEntry child.
     */
    @Override
    public final void accept(final ChartSpace3 model)
    {
        this.model.addChild(model);
    }

    /**
     * Called by LegendPosElement. The model's text holds the raw legendPos val string.
     */
    @Override
    public final void accept(final ChartStringValue model)
    {
        this.model.addChild(model);
    }

    /**
     * Implemented by the owner of the legend element, to receive the group when the legend closes.
     */
    public interface LegendListener
    {
        public abstract void accept(final ChartGroup3 model);
    }
}
