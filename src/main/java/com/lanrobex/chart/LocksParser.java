/*
 * Gathers the eleven lock flags of a drawing element from its start tag into a LocksData, ignores
 * every child element, and reports the record when the element finishes. The namespace id and tag
 * come from the caller, so the same parser serves whatever tag the caller names.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LocksParser extends ChartElement {
    public interface Listener {
        void onLocks(LocksData v);
    }

    private Listener listener;
    /**
     * One record per parser instance; it is named after the tag and filled only from attributes.
     */
    private LocksData locks;

    /**
     * ns and tag go straight to the base class, and tag also becomes the record's name.
     */
    public LocksParser(Listener listener, int ns, String tag) {
        super(ns, tag);
        this.listener = listener;
        this.locks = new LocksData();
        this.locks.setName(tag);
    }

    /**
     * Because startChild adds nothing, the record reported here holds exactly what startElement
     * read.
     */
    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);
        listener.onLocks(locks);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        // Attribute lookup goes through getAttribute with the parse context. Each flag is kept
        // as the raw attribute string, not converted to a boolean. An absent flag keeps whatever
        // the record already held.
        super.startElement(uri, a, context);
        String value;
        // Example: a start tag carrying only noMove="1" sets noMove to "1" and touches none of the
        // ten other fields.
        value = getAttribute(a, "noGrp", context);
        if (value != null) {
            locks.noGrp = value;
        }
        value = getAttribute(a, "noSelect", context);
        if (value != null) {
            locks.noSelect = value;
        }
        value = getAttribute(a, "noRot", context);
        if (value != null) {
            locks.noRot = value;
        }
        value = getAttribute(a, "noChangeAspect", context);
        if (value != null) {
            locks.noChangeAspect = value;
        }
        value = getAttribute(a, "noMove", context);
        if (value != null) {
            locks.noMove = value;
        }
        value = getAttribute(a, "noResize", context);
        if (value != null) {
            locks.noResize = value;
        }
        value = getAttribute(a, "noEditPoints", context);
        if (value != null) {
            locks.noEditPoints = value;
        }
        value = getAttribute(a, "noAdjustHandles", context);
        if (value != null) {
            locks.noAdjustHandles = value;
        }
        value = getAttribute(a, "noChangeArrowheads", context);
        if (value != null) {
            locks.noChangeArrowheads = value;
        }
        value = getAttribute(a, "noChangeShapeType", context);
        if (value != null) {
            locks.noChangeShapeType = value;
        }
        value = getAttribute(a, "noCrop", context);
        if (value != null) {
            locks.noCrop = value;
        }
    }

    /**
     * Every child, whatever its name, is skipped, so nested content never reaches the record.
     */
    @Override
    public final void startChild(ParseContext context, String uri, Attributes a) throws SAXException {
        context.skipElement();
    }
}
