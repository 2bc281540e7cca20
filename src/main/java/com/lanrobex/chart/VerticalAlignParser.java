/*
 * The one VerticalAlignData is made with the parser and named after the element, filled from the
 * element's character data, then passed to the listener when the end tag arrives, after the base
 * class has finished the element.
 */
package com.lanrobex.chart;

/**
 * Reads the text of a wp:align under positionV into a VerticalAlignData, reported at the end tag.
 */
public final class VerticalAlignParser extends ChartLeafElement {
    public interface Listener {
        void onVerticalAlign(VerticalAlignData v);
    }

    private Listener listener;
    private VerticalAlignData align;

    public VerticalAlignParser(Listener listener) {
        super(-1001, "align");
        this.listener = listener;
        this.align = new VerticalAlignData();
        this.align.setName("align");
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);
        // The listener is called once per end tag and gets this parser's own object, with value as
        // the last characters call left it.
        listener.onVerticalAlign(align);
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws ParseException2 {
        align.value = new String(ch, start, length);
    }
}
