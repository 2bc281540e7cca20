package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Leaf parser of the docPart of a placeholder: the name of the document part in its val is kept
 * in a StyleRefElement, reported at the start tag.
 */
public final class DocPartParser extends BaseParser {
    public interface Listener {
        void onDocPart(StyleRefElement v);
    }

    private Listener listener;
    private StyleRefElement docPart;

    public DocPartParser(Listener listener, String tag) {
        super(tag);
        this.listener = listener;
        this.docPart = new StyleRefElement();
        this.docPart.setName(tag);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        // val is named with the prefix of namespace -1; without it val stays null.
        String value = a.getValue(context.getNamespace(-1).prefix + "val");
        if (value != null) {
            docPart.val = value;
        }
        listener.onDocPart(docPart);
    }
}
