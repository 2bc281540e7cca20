/*
 * Collects the text of an align element and passes a HorizontalAlignData to the listener once the
 * element ends.
 */
package com.lanrobex.chart;

/**
 * Reads the text of a wp:align under positionH into a HorizontalAlignData, reported at the end
 * tag.
 */
public final class HorizontalAlignParser extends ChartLeafElement {
    public interface Listener {
        void onHorizontalAlign(HorizontalAlignData v);
    }

    private Listener listener;
    private HorizontalAlignData align;

    public HorizontalAlignParser(Listener listener) {
        super(-1001, "align");
        this.listener = listener;
        this.align = new HorizontalAlignData();
        this.align.setName("align");
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);
        listener.onHorizontalAlign(align);
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws ParseException2 {
        // Each call replaces the value, so if the text arrives in several chunks only the last one
        // is kept.
        align.value = new String(ch, start, length);
    }
}
