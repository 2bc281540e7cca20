/*
 * Wraps a placeholder element: its only recognised child, docPart, is parsed by DocPartParser and
 * appended, and the resulting PlaceholderData goes to the listener when the element finishes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PlaceholderParser extends ChartElement implements DocPartParser.Listener {
    public interface Listener {
        void onPlaceholder(PlaceholderData v);
    }

    private Listener listener;
    private PlaceholderData placeholder;

    public PlaceholderParser(Listener listener) {
        super("placeholder");
        this.listener = listener;
        this.placeholder = new PlaceholderData();
        this.placeholder.setName("placeholder");
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);
        listener.onPlaceholder(placeholder);
    }

    /**
     * Adds nothing beyond the base class; placeholder attributes are not copied.
     */
    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
    }

    @Override
    public final void startChild(ParseContext context, String uri, Attributes a) throws SAXException {
        // docPart is matched with the context's default local-name lookup rather than a numbered
        // namespace; every other child is skipped.
        if ("docPart".equals(localName(uri, context))) {
            startChild(new DocPartParser(this, "docPart"), context, uri, a);
        } else {
            context.skipElement();
        }
    }

    @Override
    public final void onDocPart(StyleRefElement child) {
        placeholder.addChild(child);
    }
}
