/*
 * Builds a ManualLayout3 from a manualLayout element. layoutTarget goes to LayoutTargetElement,
 * xMode, yMode, wMode and hMode go to ModeElement, and x, y, w and h go to DoubleValParser. Each
 * handler reports its model through a callback, and the model is appended to one child list.
 * finish passes the layout to the listener, such as LayoutElement2. Because all four modes and all
 * four sizes share a handler and a callback, the only thing telling them apart is the name each
 * handler is given.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ManualLayoutElement extends ChartElement implements DoubleValParser.DoubleValListener, ModeElement.ModeListener, LayoutTargetElement.LayoutTargetListener
{
    /**
     * Stays null when the constructor gets null, and then the layout is reachable only through
     * model.
     */
    protected ManualLayoutListener listener;
    /**
     * Named after the element. The three callbacks fill its single child list in the order the
     * children finish.
     */
    public ManualLayout3 model;
    
    public ManualLayoutElement(final ManualLayoutListener listener, final String name)
    {
        super(-1003, name);
        
        if (listener != null)
        {
            this.listener = listener;
        }
        
        model = new ManualLayout3();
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
        
        // <layoutTarget>
        do
        {
            // Same do-while(false) chain as the other elements. The nine names are all distinct,
            // so at most one branch can match, and the order of the tests does not change the
            // result.
            if (name.compareTo("layoutTarget") == 0)
            {
                startChild(new LayoutTargetElement(this, name), context, localName, atts);
                break;
            }
        
            // <xMode>
            do
            {
                if (name.compareTo("xMode") == 0)
                {
                    // ModeElement names its FactorType after the name passed here. A yMode child
                    // therefore becomes a FactorType named yMode, holding the raw val string.
                    startChild(new ModeElement(this, name), context, localName, atts);
                    break;
                }
            
                // <yMode>
                do
                {
                    if (name.compareTo("yMode") == 0)
                    {
                        startChild(new ModeElement(this, name), context, localName, atts);
                        break;
                    }
                
                    // <wMode>
                    do
                    {
                        if (name.compareTo("wMode") == 0)
                        {
                            startChild(new ModeElement(this, name), context, localName, atts);
                            break;
                        }
                    
                        // <hMode>
                        do
                        {
                            if (name.compareTo("hMode") == 0)
                            {
                                startChild(new ModeElement(this, name), context, localName, atts);
                                break;
                            }
                        
                            // <x>
                            do
                            {
                                if (name.compareTo("x") == 0)
                                {
                                    // x, y, w and h share DoubleValParser. Each result is appended
                                    // through accept(DoubleValue4) with no slot of its own, so
                                    // only its name tells x from y.
                                    startChild(new DoubleValParser(this, name), context, localName, atts);
                                    break;
                                }
                            
                                // <y>
                                do
                                {
                                    if (name.compareTo("y") == 0)
                                    {
                                        startChild(new DoubleValParser(this, name), context, localName, atts);
                                        break;
                                    }
                                
                                    // <w>
                                    do
                                    {
                                        if (name.compareTo("w") == 0)
                                        {
                                            startChild(new DoubleValParser(this, name), context, localName, atts);
                                            break;
                                        }
                                    
                                        // <h>
                                        do
                                        {
                                            if (name.compareTo("h") == 0)
                                            {
                                                startChild(new DoubleValParser(this, name), context, localName, atts);
                                                break;
                                            }
                                        
                                            // Reached when none of the nine names matched, so an
                                            // unknown child adds nothing to the layout.
                                            context.skipElement();
                                        }
                                        while(false);
                                        
                                    }
                                    while (false);
                                }
                                while (false);
                            }
                            while (false);
                        }
                        while (false);
                    }
                    while (false);
                }
                while (false);
            }
            while (false);
        }
        while (false);
    }

    /**
     * Appends one model per x, y, w or h child. A repeated child adds another entry rather than
     * replacing the first.
     */
    @Override
    public final void accept(final DoubleValue4 model)
    {
        this.model.addChild(model);
    }

    /**
     * Called by ModeElement.finish for each of xMode, yMode, wMode and hMode.
     */
    @Override
    public final void accept(final FactorType model)
    {
        this.model.addChild(model);
    }

    /**
     * Called by LayoutTargetElement.finish for a layoutTarget child.
     */
    @Override
    public final void accept(final PositionType model)
    {
        this.model.addChild(model);
    }

    public interface ManualLayoutListener
    {
        public abstract void accept(final ManualLayout3 model);
    }
}
