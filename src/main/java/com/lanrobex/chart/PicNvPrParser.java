/*
 * Assembles the non-visual part of a picture: cNvPr and cNvPicPr children in namespace -1002 are
 * parsed by their own parsers and appended to one SeriesCollection, which the listener receives
 * when the element finishes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PicNvPrParser extends ChartElement implements NonVisualPropertiesParser.Listener, NonVisualPicturePropertiesParser.Listener {
    public interface Listener {
        void onNvPicPr(SeriesCollection v);
    }

    private Listener listener;
    private SeriesCollection nvPicPr;

    public PicNvPrParser(Listener listener) {
        super(-1002, "nvPicPr");
        this.listener = listener;
        this.nvPicPr = new SeriesCollection();
        this.nvPicPr.setName("nvPicPr");
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);
        listener.onNvPicPr(nvPicPr);
    }

    /**
     * Only delegates; this element's own attributes are not read here.
     */
    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
    }

    /**
     * The local name is computed once and both comparisons reuse it; unmatched children are
     * skipped and add nothing.
     */
    @Override
    public final void startChild(ParseContext context, String uri, Attributes a) throws SAXException {
        String s;
        if ("cNvPr".equals(s = localName(uri, context.getNamespace(-1002)))) {
            startChild(new NonVisualPropertiesParser(this, "cNvPr", (byte) 0), context, uri, a);
        } else if ("cNvPicPr".equals(s)) {
            startChild(new NonVisualPicturePropertiesParser(this), context, uri, a);
        } else {
            context.skipElement();
        }
    }

    /**
     * Both callbacks feed the same collection, so its order follows the order in which the child
     * parsers report.
     */
    @Override
    public final void onNonVisualProperties(NonVisualPropertiesData child) {
        nvPicPr.addChild(child);
    }

    @Override
    public final void onNonVisualPictureProperties(NonVisualPicturePropertiesData child) {
        nvPicPr.addChild(child);
    }
}
